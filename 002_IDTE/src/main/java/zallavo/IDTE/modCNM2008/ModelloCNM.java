/*
 * Builds the whole liquidation tree for the 2008 CNM return, starting from the frontispiece and
 * going through quadri NF, NX, NI, MF, MX, the foreign-credit block, CC, CK, CN, CS and CX. The
 * global flags in Inf and Costanti are set first, because later steps branch on them;
 * Costanti.ASSISTENZA decides which frontispiece sections are attached and which quadri exist. An
 * empty quadroDaLiquidare means a full run, and any other value means assistance mode for that
 * quadro. One TabellaCreditiEsteriComma6 is created before NX and shared by the NX and MX sections
 * and CreditiImpostaEsteri. A final step may rewrite the integrative-quadri fields and reattach
 * sections for CX.
 */
package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.AnagraficaPNFContribuente;
import zallavo.IDTE.liquidatori2008.CodiciStatistici;
import zallavo.IDTE.liquidatori2008.ColonneSezioneTuttePresenti;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ControlloContabile;
import zallavo.IDTE.liquidatori2008.CorrettivaIntegrativa;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.DatePeriodoImposta;
import zallavo.IDTE.liquidatori2008.FirmaDichiarante;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.QuadriCompilati;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2008.VistoConformita;
import zallavo.IDTE.modUNICO2008.SezioneRedditiEsteriComma6DaImputare;
import zallavo.IDTE.modUNICO2008.TabellaCreditiEsteriComma6;
import zallavo.IDTE.modUNICO2008.TipoDichiarazione;

public class ModelloCNM extends Liquidatore {
	
	/**
	 * Field code of the period start date, read in impostaCostanti and passed to
	 * DatePeriodoImposta, SezioneIQuadroNI and QuadroCN.
	 */
	String dataInizio = "B62";
	
	/**
	 * Field code of the period end date, used in the same places as dataInizio and also read for
	 * CorrettivaIntegrativa.
	 */
	String dataFine = "B63";

	/**
	 * Single-quadro entry point: uses provider type 1 and a fixed provider code, and passes the
	 * quadro on, which switches to assistance mode.
	 */
	public ModelloCNM(ContenutoDocumento doc, String quadroDaLiquidare) {
		this(doc, quadroDaLiquidare, 1, "XXXXXXXXXXX");
		
	}
	
	/**
	 * Full-run entry point: the empty quadro code makes impostaCostanti turn assistance mode off.
	 */
	public ModelloCNM(ContenutoDocumento doc, int tipo_fornitore, String cf_fornitore) {
		this(doc, "", tipo_fornitore, cf_fornitore);
	}
	
	private ModelloCNM(ContenutoDocumento doc, String quadroDaLiquidare, int tipo_fornitore, String cf_fornitore) {
		
		super(doc);
		Quadro q;
		Sezione sez;
		Liquidatore liq;
		
		int prog_invio = 0;
		int num_invio = 0;
		
		String quadro_maschera_integrativa = "MS";
		// Must run before anything else, because every later ASSISTENZA, NAZIONALE_MONDIALE,
		// CONFERMA and DATA_INIZIO check reads what it sets.
		impostaCostanti(quadroDaLiquidare);
		if (! S("B5").equals("")) {
			DIA(16,"5720", "XXB",  S("B5"));
		}

		Frontespizio frontespizio = new Frontespizio(doc, quadroDaLiquidare);
		aggiungi(frontespizio);

		// These four sections are always built, but they are attached to the frontispiece only
		// outside assistance mode. sezCorrettivaIntegrativa can still be added to the liquidator
		// at the end for CX.
		Sezione sezTipoNazionale = new TipoDichiarazione(doc, frontespizio.getQuadro(),
				new String[]{"NF", "NX", "NI", "NR", "NE", "NC"}, prog_invio, num_invio, "B19");
		
		Sezione sezTipoMondiale = new TipoDichiarazione(doc, frontespizio.getQuadro(),
				new String[]{"MF", "MX", "MR", "ME", "MC"}, prog_invio, num_invio, "B20");		
		
		Sezione sezNazionaleMondiale = new NazionaleMondiale(doc, frontespizio.getQuadro(), "B19", "B20");
		// Fifteen codes, 130 to 144, matching the range given to QuadriCompilati. The final AN
		// step also turns each code into a field code such as "B130".
		String[] quadri_da_integrare = {"130","131","132","133","134","135","136","137","138","139","140","141","142","143","144"};
		Sezione sezCorrettivaIntegrativa = new CorrettivaIntegrativa(doc, frontespizio.getQuadro(), "B21",
						"B22", "B23", S(dataFine), quadri_da_integrare, quadro_maschera_integrativa);
		
		if ( ! Costanti.ASSISTENZA ) {
			frontespizio.aggiungi(sezTipoNazionale);
			frontespizio.aggiungi(sezTipoMondiale);
			frontespizio.aggiungi(sezNazionaleMondiale);
			frontespizio.aggiungi(sezCorrettivaIntegrativa);
		}

		sez = new AnagraficaPNFContribuente(doc, frontespizio.getQuadro(), tipo_fornitore, "B2", "B27");
		frontespizio.aggiungi(sez);

		sez = new ResidenzaPNFContribuente(doc, frontespizio.getQuadro(), "CNM08_ResidenzaPNFContribuente",false);
		frontespizio.aggiungi(sez);

		sez = new DatePeriodoImposta(doc, frontespizio.getQuadro(), dataInizio, dataFine, Inf.ANNO_MODELLO);
		frontespizio.aggiungi(sez);

		// The last argument is true only when B20 yields 1.
		sez = new CodiciStatistici(doc, frontespizio.getQuadro(), "", "B65", "B66", "B74", L("B20")==1);
		frontespizio.aggiungi(sez);

		sez = new TelefonoFaxEmail(doc, frontespizio.getQuadro(), "U08_TelefonoFaxEmail");
		frontespizio.aggiungi(sez);

		sez = new Rappresentante(doc, frontespizio.getQuadro(), tipo_fornitore, "U08_Rappresentante",true,false);
		frontespizio.aggiungi(sez);

		Sezione quadri = new QuadriCompilati(doc, frontespizio.getQuadro(),
				new String[]{"NF", "NX", "NI", "NR", "NE", "NC", "MF", "MX", "MR", "ME", "MC", "CC", "CN", "CK", "CS"},
				130, 144, prog_invio, num_invio, "B23", quadro_maschera_integrativa);
		frontespizio.aggiungi(quadri);

		sez = new FirmaDichiarante(doc, frontespizio.getQuadro(), "B148");
		frontespizio.aggiungi(sez);

		sez = new ControlloContabile(doc, frontespizio.getQuadro(), "B149", "B150", "B151");
		frontespizio.aggiungi(sez);

		sez = new ImpegnoTrasmettere(doc, frontespizio.getQuadro(), "U08_ImpegnoTrasmettere",
				tipo_fornitore, cf_fornitore, Inf.DATA_INIZIO);
		frontespizio.aggiungi(sez);

		sez = new VistoConformita(doc, frontespizio.getQuadro(), "B203", "B204", "B205", "B206", tipo_fornitore);
		frontespizio.aggiungi(sez);
		
		// In assistance mode the blocking level passed to TrasferimentoEccedenza is 4; otherwise
		// it is Costanti.BLOCCANTE_NO_BP.
		int rcAppoBlok = Costanti.BLOCCANTE_NO_BP;
		if ( Costanti.ASSISTENZA ) rcAppoBlok = 4;

		
		q = new Quadro(doc, "NF", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			sez = new SezioneIQuadroNF(doc, q.getNumMaxMod());
			q.aggiungi(sez);
			sez = new SezioneIIQuadroNF(doc);
			q.aggiungi(sez);
			sez = new ColonneSezioneTuttePresenti(doc, q.getQuadro(), q.getNumMaxMod(), 13, 16, new int[]{1,2,3}, Costanti.CONFERMA);
			q.aggiungi(sez);
		}	

		// Shared across NX, MX and CreditiImpostaEsteri. It is created even when none of them is
		// added, so those constructors never receive null.
		TabellaCreditiEsteriComma6 tabellaEccedenze = new TabellaCreditiEsteriComma6();

		q = new Quadro(doc, "NX", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			sez = new SezioneIQuadroNX(doc, q.getNumMaxMod());
			q.aggiungi(sez);
			sez = new SezioneConImportoObbligatorio(doc, q.getQuadro(), q.getNumMaxMod(), 8, 14, new int[]{2}, true);
			q.aggiungi(sez);
			sez = new SezioneConImportoObbligatorio(doc, q.getQuadro(), q.getNumMaxMod(), 15, 21, new int[]{2}, true);
			q.aggiungi(sez);
			sez = new SezioneConImportoObbligatorio(doc, q.getQuadro(), q.getNumMaxMod(), 22, 28, new int[]{2}, true);
			q.aggiungi(sez);
			sez = new SezioneConImportoObbligatorio(doc, q.getQuadro(), q.getNumMaxMod(), 29, 35, new int[]{2}, true);
			q.aggiungi(sez);
			sez = new SezioneCreditiImpostaImpreseTrasferite(doc, q.getQuadro(), q.getNumMaxMod(), 36, 40, "001", "002", "003", "004");
			q.aggiungi(sez);
			sez = new SezioneConImportoObbligatorio(doc, q.getQuadro(), q.getNumMaxMod(), 41, 47, new int[]{2}, true);
			q.aggiungi(sez);
			sez = new SezioneConImportoObbligatorio(doc, q.getQuadro(), q.getNumMaxMod(), 48, 54, new int[]{2}, true);
			q.aggiungi(sez);
			Riga riga = new TrasferimentoEccedenza(doc, q.getQuadro(), 55, rcAppoBlok);
			q.aggiungi(riga);
			sez = new SezioneAccontiVersati(doc, q.getNumMaxMod());
			q.aggiungi(sez);
			sez = new SezioneEccedenzeNoIres(doc, q.getQuadro(), q.getNumMaxMod(), 63, 68, "001", "002", "003");
			q.aggiungi(sez);
			// Only in assistance mode. The NX call passes an extra true that the MX call leaves
			// out.
			if ( Costanti.ASSISTENZA ) {
				sez = new SezioneRedditiEsteriComma6DaImputare(doc, q.getQuadro(), q.getNumMaxMod(), 69, 73, Costanti.CONFERMA, tabellaEccedenze, true);
				q.aggiungi(sez);
			}
		}	

		q = new Quadro(doc, "NI", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			sez = new SezioneIQuadroNI(doc, q.getNumMaxMod(), dataInizio, dataFine);
			q.aggiungi(sez);
			sez = new SezioneConImportoObbligatorio(doc, "NI", q.getNumMaxMod(), 8, 13, new int[]{2}, false);
			q.aggiungi(sez);
			sez = new SezioneIIIQuadroNI(doc, q.getNumMaxMod());
			q.aggiungi(sez);
		}

		// QuadroMF is added here without an isAggiungibile check.
		q = new QuadroMF(doc, quadroDaLiquidare);
		aggiungi(q);
		
		q = new Quadro(doc, "MX", quadroDaLiquidare);
		if (q.isAggiungibile) {
			// MX on a combined national and worldwide return passes code 5710 to DIA before the
			// quadro is added.
			if ( Inf.NAZIONALE_MONDIALE ) DIA( Costanti.BLOCCANTE_NO_BP, "5710", q.getQuadro(),"");
			aggiungi(q);
			sez = new SezioneIQuadroMX(doc, q.getNumMaxMod());
			q.aggiungi(sez);
			Riga riga = new TrasferimentoEccedenza(doc, q.getQuadro(), 7, rcAppoBlok);
			q.aggiungi(riga);
			sez = new SezioneCreditiImpostaImpreseTrasferite(doc, q.getQuadro(), q.getNumMaxMod(), 9, 13, "001", "002", "", "003");
			q.aggiungi(sez);
			sez = new SezioneEccedenzeNoIres(doc, q.getQuadro(), q.getNumMaxMod(), 14, 18, "001", "", "002");
			q.aggiungi(sez);
			if ( Costanti.ASSISTENZA ) {
				sez = new SezioneRedditiEsteriComma6DaImputare(doc, q.getQuadro(), q.getNumMaxMod(), 19, 23, Costanti.CONFERMA, tabellaEccedenze);
				q.aggiungi(sez);
			}
		}

		// The foreign-credit block exists only in assistance mode; its net check flag is passed as
		// false.
		if ( Costanti.ASSISTENZA ) {
			liq = new CreditiImpostaEsteri(doc, quadroDaLiquidare, tabellaEccedenze,false);
			aggiungi(liq);
		}

		int rcAppoBloccante = Costanti.BLOCCANTE_NO_BP;
		if ( Costanti.ASSISTENZA ) rcAppoBloccante = 4;
		q = new QuadroCC(doc, quadroDaLiquidare,rcAppoBloccante);
		aggiungi(q);

		q = new Quadro(doc, "CK", quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			sez = new ColonneSezioneTuttePresenti(doc, q.getQuadro(), q.getNumMaxMod(), 1, 20, new int[]{1,2}, Costanti.CONFERMA);
			q.aggiungi(sez);
		}	

		q = new QuadroCN(doc, quadroDaLiquidare, dataInizio, dataFine);
		aggiungi(q);

		q = new QuadroCS(doc, quadroDaLiquidare);
		aggiungi(q);

		if ( Costanti.ASSISTENZA ) {
			q = new QuadroCX(doc, quadroDaLiquidare);
			aggiungi(q);
		}

		// For an AN request with B23 at 0, each integrative code is normalised. For code "130", a
		// value of 2 in B130 is rewritten to "1" and a value of 3 to "0". The value is then read
		// again and stored under "MS" + Util.formNum(6, "130") + "00000001".
		if ( quadroDaLiquidare.equals("AN") && L("B23") == 0 ) {
			for (int ind = 0; ind < quadri_da_integrare.length; ind++) {
				String codice_casella_quadro = "B" + quadri_da_integrare[ind];
				if (I(codice_casella_quadro) == 2) inserisciCampo(codice_casella_quadro, "1");
				if (I(codice_casella_quadro) == 3) inserisciCampo(codice_casella_quadro, "0");
				inserisciCampo(quadro_maschera_integrativa + Util.formNum(6, quadri_da_integrare[ind]) + "00000001",
						I(codice_casella_quadro));
			}
		}

		// For CX, the QuadriCompilati and CorrettivaIntegrativa sections are also added to the
		// liquidator itself; in assistance mode they were never attached to the frontispiece.
		if ( quadroDaLiquidare.equals("CX")) {
			aggiungi(quadri);
			aggiungi(sezCorrettivaIntegrativa);
		}
	}

	/**
	 * Resets and derives the global flags, the period dates, the reference and presentation years
	 * and the confirmation levels for this run.
	 */
	private void impostaCostanti(String quadroDaLiquidare) {
		Inf.ANNO_MODELLO = 2008;
		Inf.NAZIONALE_MONDIALE = false;
		Inf.NAZIONALE = false;
		Inf.MONDIALE = false;
		// Exactly one of the three flags ends up true. B19 and B20 both at 1 means combined, only
		// B19 at 1 means national, and any other case, including neither, means worldwide.
		if (L("B19") == 1 && L("B20") == 1) Inf.NAZIONALE_MONDIALE = true;
		else if (L("B19") == 1) Inf.NAZIONALE = true;
		else Inf.MONDIALE = true;
		// A zero date falls back to the year before the model year. With ANNO_MODELLO 2008 the
		// defaults are "01012007" and "31122007".
		if (L(dataInizio) == 0) {
			Inf.DATA_INIZIO = "0101" + (Inf.ANNO_MODELLO - 1);
		} else {
			Inf.DATA_INIZIO = S(dataInizio);
		}
		if (L(dataFine) == 0) {
			Inf.DATA_FINE = "3112" + (Inf.ANNO_MODELLO - 1);
		} else {
			Inf.DATA_FINE = S(dataFine);
		}

		// Characters 4 to 7 are the year of a DDMMYYYY string, with a floor of 2006. For example,
		// "01012007" gives 2007 and a presentation year of 2008. A shorter or non-numeric date
		// throws an exception.
		Costanti.ANNO_RIFERIMENTO  = Math.max(2006, Integer.parseInt(Inf.DATA_INIZIO.substring(4, 8)));
		Costanti.ANNO_PRESENTAZIONE = Costanti.ANNO_RIFERIMENTO + 1;
		Costanti.azzeraRC();
		
		// Full run: no assistance, warnings at 4, and CONFERMA at 8 when B8 yields 1, otherwise
		// 14. Any named quadro sets all three values to assistance mode with 16.
		if ( quadroDaLiquidare.equals("") ) {
			Costanti.ASSISTENZA = false;
			Costanti.WARNING_CONTROLLI = 4;
			if (L("B8") == 1) {
				Costanti.CONFERMA = 8;
			} else {
				Costanti.CONFERMA = 14;
			}
		} else {
			Costanti.ASSISTENZA = true;
			Costanti.WARNING_CONTROLLI = 16;
			Costanti.CONFERMA = 16;
		}
	}

	/**
	 * Runs the frontispiece checks on B152/B153 (code 1310) and on B176 against B2 (code 1649).
	 */
	@Override
	protected void liquidaComponente(){		
		if (! S("B152").equals("")) {
			inserisciCampo("B153","1");
			if (S("B153").equals("0"))
					DIA(4,"1310", restituisciCodiceCampo("XXB153"),"");							
		}
		if (S("B176").equals(S("B2")))
			DIA(16,"1649", restituisciCodiceCampo("XXB176"),"");
	}
	
}
