/*
 * Builds the part of the liquidation tree that covers foreign tax credits. It adds quadri NR, MR,
 * NE and ME, each with its sections, and always ends with the summary quadri MC and NC. A Quadro
 * and its sections are added only when its isAggiungibile flag is true; the two
 * QuadroRiepilogativo are added without that check. Inside NE and ME, a new
 * TabellaCreditiEsteriComma6 is handed to each section built after it, so those sections share
 * state through it. The caller's tabellaEccedenze is passed on to the NE "Precedenti" section and
 * to SezioneICQuadroME.
 */
package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.QuadroRiepilogativo;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.SezioneCreditiRedditiEsteriComma6;
import zallavo.IDTE.modUNICO2008.SezioneDeterminazioneCreditiRedditiEsteri;
import zallavo.IDTE.modUNICO2008.SezioneDeterminazioneCreditiRedditiEsteriComma6;
import zallavo.IDTE.modUNICO2008.SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti;
import zallavo.IDTE.modUNICO2008.TabellaCreditiEsteriComma6;

public class CreditiImpostaEsteri extends Liquidatore {

	/**
	 * tabellaEccedenze comes from the caller, and in ModelloCNM NX and MX sections may already
	 * hold it; eseguiControlloNetta is passed unchanged to both summary sections.
	 */
	public CreditiImpostaEsteri(ContenutoDocumento doc, String quadroDaLiquidare, TabellaCreditiEsteriComma6 tabellaEccedenze, boolean eseguiControlloNetta ) {
		super(doc);
		Quadro q = new Quadro(doc, "NR", quadroDaLiquidare);
		Sezione sez;
		if (q.isAggiungibile) {
			aggiungi(q);
			sez = new SezioneRedditiEsteriComma1(doc, q.getQuadro(), q.getNumMaxMod(), 1, 8, "CNM08_SezioneRedditiEsteri_NR",
					D("CN00400100000001"), D("CN00500100000001"), D("CN00700100000001"));
			q.aggiungi(sez);
		}
		// Keeps the requested quadro, because the next step may rewrite quadroDaLiquidare for MR
		// only.
		String q_appoggio = quadroDaLiquidare;
		// In assistance mode for a return flagged both national and worldwide, a request for NR
		// also selects MR. For example, asking for "NR" builds MR's three sections too.
		if ( Costanti.ASSISTENZA && Inf.NAZIONALE_MONDIALE && quadroDaLiquidare.equals("NR") ) {
			quadroDaLiquidare = "MR";
		}
		q = new Quadro(doc, "MR", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);			
			sez = new SezioneIAQuadroMR(doc, q.getNumMaxMod(), "CNM08_SezioneRedditiEsteri_MR_IA",
					D("CN00400100000001"), D("CN00500100000001"), D("CN00700100000001"));
			q.aggiungi(sez);
			sez = new SezioneIBQuadroMR(doc, q.getNumMaxMod(), "CNM08_SezioneRedditiEsteri_MR_IB",
					D("CN00400100000001"), D("CN00500100000001"), D("CN00700100000001"));
			q.aggiungi(sez);
			sez = new SezioneIIQuadroMR(doc, q.getNumMaxMod());
			q.aggiungi(sez);
		}
		// Restores the original value so that NE, ME, MC and NC see what the caller asked for and
		// not "MR".
		quadroDaLiquidare = q_appoggio;
		// This section is added to the liquidator directly, not to a quadro. It is added when NR
		// is requested, or in a full run ("" request) of a return that is not worldwide only.
		if ( quadroDaLiquidare.equals("NR") || ( !Inf.MONDIALE && quadroDaLiquidare.equals("") ) ) {
			sez = new SezioneDeterminazioneCreditiRedditiEsteri(doc, "NR", doc.dich.maxModuliDaQuadro("NR"), 9, 11);
			aggiungi(sez);
		}
		q = new Quadro(doc, "NE", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			// The table is local to NE and links the comma 6 section to the two determination
			// sections built after it.
			TabellaCreditiEsteriComma6 tabellaCrediti = new TabellaCreditiEsteriComma6();
			sez = new SezioneCreditiRedditiEsteriComma6(doc, q.getQuadro(), q.getNumMaxMod(), 2, 6, "CNM08_SezioneRedditiEsteri_NE",
					L("CN00400100000001"), L("CN00500100000001"), tabellaCrediti);
			q.aggiungi(sez);
			sez = new SezioneDeterminazioneCreditiRedditiEsteriComma6(doc, q.getQuadro(), q.getNumMaxMod(),
					new int[]{7,8,9}, new String[]{"NE001001", "NE001001", "NE001001"}, true, tabellaCrediti); 
			q.aggiungi(sez);
			sez = new SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti(doc, q.getQuadro(), q.getNumMaxMod(),
					new int[]{10, 16, 22}, new String[]{"NE001001", "NE001001", "NE001001"}, tabellaCrediti, tabellaEccedenze); 
			q.aggiungi(sez);
		}
		q = new Quadro(doc, "ME", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			TabellaCreditiEsteriComma6 tabellaCrediti = new TabellaCreditiEsteriComma6();
			sez = new SezioneIAQuadroME(doc, q.getNumMaxMod(), "CNM08_SezioneRedditiEsteri_ME_I", L("CN00400100000001"), L("CN00500100000001"), tabellaCrediti);
			q.aggiungi(sez);
		    sez = new SezioneIBQuadroME(doc, q.getNumMaxMod(), tabellaCrediti);
			q.aggiungi(sez);
		    sez = new SezioneICQuadroME(doc, q.getNumMaxMod(), tabellaCrediti, tabellaEccedenze);
			q.aggiungi(sez);
			// ME section II gets a fresh table, so it does not share state with the table used by
			// sections IA to IC.
			tabellaCrediti = new TabellaCreditiEsteriComma6();
			sez = new SezioneCreditiRedditiEsteriComma6(doc, q.getQuadro(), q.getNumMaxMod(), 28, 30, "CNM08_SezioneRedditiEsteri_ME_II", L("CN00400100000001"), L("CN00500100000001"), tabellaCrediti);
			q.aggiungi(sez);
			sez = new SezioneDeterminazioneCreditiRedditiEsteriComma6(doc, q.getQuadro(), q.getNumMaxMod(),
					new int[]{31}, new String[]{"ME027001"}, false, tabellaCrediti); 
			q.aggiungi(sez);
			sez = new SezioneIICQuadroME(doc, q.getQuadro(), q.getNumMaxMod());
			q.aggiungi(sez);
		}
		// Both summary quadri are added whatever quadroDaLiquidare holds.
		q = new QuadroRiepilogativo(doc, "MC", quadroDaLiquidare);
		aggiungi(q);
		sez = new SezioneRiepilogoCrediti165(doc, q.getQuadro(), eseguiControlloNetta);
		q.aggiungi(sez);

		q = new QuadroRiepilogativo(doc, "NC", quadroDaLiquidare);
		aggiungi(q);
		sez = new SezioneRiepilogoCrediti165(doc, q.getQuadro(), eseguiControlloNetta);
		q.aggiungi(sez);		
	}
	
 }
