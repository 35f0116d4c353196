/*
 * Builds and runs the IMS liquidation tree. Both public constructors reach one private
 * constructor. It sets the global Costanti severities for the chosen mode, attaches a Frontespizio
 * carrying registry, residence, representative and commitment sections, and adds quadri AA and AB
 * only when Quadro marks them addable. liquidaComponente then checks frontespizio fields, raising
 * diagnostics through DIA, and writes the derived fields B63, B60 and AB00100100000001. Costanti
 * is static, so the sections read whatever mode the latest constructed instance set.
 */
package zallavo.IDTE.modIMS2008;

import zallavo.IDTE.liquidatori2008.AnagraficaPF_PNFContribuente;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.Residenza;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.Sezione;

public class ModelloIMS extends Liquidatore {

	/**
	 * True when B02 trims to 16 characters; it picks the residence section and is passed negated
	 * to Rappresentante.
	 */
	boolean PF = false;
	/**
	 * Costruttore ASSISTENZA
	 */
	public ModelloIMS(final ContenutoDocumento doc, final String quadroDaLiquidare) {
		// Assistance mode uses a non-empty quadro, supplier type 1 and a fixed fiscal-code string.
		this(doc,quadroDaLiquidare,1,"XXXXXXXXXXX");
	}

	/**
	 * Costruttore GENERALE
	 */
	public ModelloIMS(final ContenutoDocumento doc, final int tipo_fornitore, final String cf_fornitore) {
		// impostaCostanti reads the empty quadro as the general, non-assistance mode.
		this(doc,"",tipo_fornitore,cf_fornitore);
	}

	/**
	 * Costruttore unico usato sia in assistenza sia nel controllo generale
	 */
	private ModelloIMS(final ContenutoDocumento doc,
			final String quadroDaLiquidare,
			final int tipo_fornitore,
			final String cf_fornitore) {
		super(doc);
		// Resets the shared return codes and severities before any section is built.
		impostaCostanti(quadroDaLiquidare);

		final Frontespizio frontespizio = new Frontespizio(doc,quadroDaLiquidare);
		aggiungi(frontespizio);

		Sezione sez = new AnagraficaPF_PNFContribuente(doc,frontespizio.getQuadro(),1,"IMS08_AnagraficaPF_PNF");
		frontespizio.aggiungi(sez);

		// CONDIZIONI PER ANAGRAFICA
		 this.PF = S("B02").trim().length() == 16; // codice fiscale di 16 caratteri: persona fisica

		if (PF) {// PF
			sez = new Residenza(doc,frontespizio.getQuadro(),"B18","B19","B20","B23","B21",16,true);
		} else { // PNF
			sez = new ResidenzaPNFContribuente(doc,frontespizio.getQuadro(),"IMS08_ResidenzaPNFContribuente",false,36,43);
		}
		frontespizio.aggiungi(sez);
		sez = new Rappresentante(doc,frontespizio.getQuadro(),tipo_fornitore,"IMS08_Rappresentante",!PF,false);
		frontespizio.aggiungi(sez);
		sez = new ImpegnoTrasmettere(doc,frontespizio.getQuadro(),"IMS08_ImpegnoTrasmettere",tipo_fornitore,cf_fornitore,"01012008");
		frontespizio.aggiungi(sez);

		// AA holds SezioneI (rows 1-10) and SezioneII (rows 13-17).
		Quadro q = new Quadro(doc, "AA",quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			q.aggiungi(new SezioneI(doc,q.getQuadro()));
			q.aggiungi(new SezioneII(doc,q.getQuadro()));
		}

		q = new Quadro(doc, "AB",quadroDaLiquidare);
		if (q.isAggiungibile) {
			aggiungi(q);
			q.aggiungi(new Riepilogo(doc,q.getQuadro()));
		}
	}

	private void impostaCostanti(final String quadroDaLiquidare) {
		Costanti.azzeraRC();
		// General mode uses severities 4, 14 and 16; assistance mode raises all three to 16.
		if (quadroDaLiquidare.equals("")) {
			Costanti.ASSISTENZA = false;
			Costanti.WARNING_CONTROLLI = 4;
			Costanti.CONFERMA = 14;
			Costanti.BLOCCANTE_NO_BP = 16;
		} else {
			Costanti.ASSISTENZA = true;
			Costanti.WARNING_CONTROLLI = 16;
			Costanti.CONFERMA = 16;
			Costanti.BLOCCANTE_NO_BP = 16;
		}
	}

	protected void liquidaComponente() {
		// A blank B11 is reported with 1016. A non-blank B11 must equal a trimmed line of the
		// activity-code list, otherwise 1012 is raised.
		if (S("B11").trim().length() == 0) {
			DIA(16,"1016",this.restituisciCodiceCampo("XXB11"),"");
		}
		// Cod ATT
		boolean trovato = false;
		final String codatt = S("B11");
		final CodAttIMS cod = new CodAttIMS();
		cod.getCodiciDisponibili(codatt);
		for (int i=0; i < cod.getCodiciDisponibili(codatt).size(); i++){
			if (codatt.trim().length() != 0){
				if (!trovato){
					if (codatt.equals(cod.getCodiciDisponibili(codatt).get(i).trim())){
						trovato = true;
						trovato = true;
						break;
					}
				}
			}
		}
		if (S("B11").trim().length() != 0){
			if (!trovato){
				DIA(16,"1012",this.restituisciCodiceCampo("XXB11"),"");
			}
		}

		// B10 set to "1" requires activity code 472600, while B9 set to "1" forbids it.
		if (S("B10").equals("1") && !codatt.equals("472600")){
			DIA(16,"5010",this.restituisciCodiceCampo("XXB11"),"");
		}
		if (S("B9").equals("1") && codatt.equals("472600")){
			DIA(16,"1012",this.restituisciCodiceCampo("XXB11"),"");
		}

		if ((S("B26").trim().length() > 0) && (I("B27") == 0)){
			DIA(16,"1016",this.restituisciCodiceCampo("XXB27"),"");
		}
		// With B26 and B44 both filled, B27 must be 30-32 or 34-44, so 33 raises 1012. With B44
		// blank, only the listed values are allowed.
		if ((S("B26").trim().length() > 0) && (S("B44").trim().length() > 0)){
			if (!((I("B27") >= 30 && I("B27") < 33 ) || (I("B27") >= 34 && I("B27") <= 44))){
				DIA(16,"1012",this.restituisciCodiceCampo("XXB27"),"");
			}
		} else if ((S("B26").trim().length() > 0) && (S("B44").trim().length() == 0)){
			if (!((I("B27") >= 1 && I("B27") <= 15) || I("B27") == 17 || (I("B27") >= 20 && I("B27") <= 25) || I("B27") == 27 || I("B27") == 50 || I("B27") == 54)){
				DIA(16,"1012",this.restituisciCodiceCampo("XXB27"),"");
			}
		}

		if (S("B9").equals("1") && S("B58").equals("0")){
			DIA(16,"1016",this.restituisciCodiceCampo("XXB58"),"");
		}
		if (S("B10").equals("1") && S("B59").equals("0")){
			DIA(16,"1016",this.restituisciCodiceCampo("XXB59"),"");
		}

		// 5007 is raised when B61 is blank and neither B58 nor B59 is "1".
		if (S("B61").trim().length() == 0 && !S("B58").equals("1") && !S("B59").equals("1")){
			DIA(16,"5007",this.restituisciCodiceCampo("XXB58"),"");
		}
		inserisciCampo("B63","1");
		// B60 must be written first, because the next line reads it back into AB00100100000001.
		inserisciCampo("B60",String.valueOf(doc.dich.maxModuliDaQuadro("AA")));
		inserisciCampo("AB00100100000001",S("B60"));
	}
}
