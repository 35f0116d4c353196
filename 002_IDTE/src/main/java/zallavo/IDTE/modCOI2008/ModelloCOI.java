/*
 * Builds the document tree for a COI filing and holds its model-level checks. The constructor
 * first sets the static Costanti thresholds, which depend on whether a quadro was named. It then
 * attaches the front page and, under it, the registry, residence, representative and commitment
 * sections. The residence section and the fields it blanks depend on whether B02 has 16
 * characters. liquidaComponente checks B9/B10 and the cadastral codes, then sets B46 to 1.
 */
package zallavo.IDTE.modCOI2008;

import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.liquidatori2008.AnagraficaPF_PNFContribuente;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.Residenza;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Classe che si occupa di creare la struttura documentale
 * del quadro COI e di lanciare la liquidazione in maniera coordinata.
 * Instaura la coordinazione con le sezioni trasversali della dichiarazione aggiungendole
 * a quella che è la struttura tipica di un quadro, ovvero il frontespizio.
 */
public class ModelloCOI  extends Liquidatore {

	/**
	 * True when B02, trimmed, is exactly 16 characters. It picks the field layout and residence
	 * section, and its negation is passed to Rappresentante.
	 */
	boolean PF = false;

	public ModelloCOI(ContenutoDocumento doc, String quadroDaLiquidare) {

		//-- INIZIALIZZO L'ARRAY DEI CODICI DI RITORNO DELL'ELABORAZIONE		
		super(doc);
		// Costanti is static, so the reset and thresholds set here apply to every later check in
		// the run, including the caller's restituisciRC.
		impostaCostanti(quadroDaLiquidare);
		//-- CREO I QUADRI
		//-- FRONTESPIZIO
		Frontespizio frontespizio = new Frontespizio(doc, quadroDaLiquidare);
		aggiungi(frontespizio);
		
		//-- SEZIONI TRASVERSALI
		Sezione sez = new AnagraficaPF_PNFContribuente(doc, frontespizio.getQuadro(), 1,"COI08_AnagraficaPF_PNF");
		frontespizio.aggiungi(sez);

		PF=S("B02").trim().length()==16;
		if(PF){
			// Clears the fields of the other layout: B13 and B27 to B42 are blanked, with B29 and
			// B37 set to "0".
			inserisciCampo("B13"," ");
			inserisciCampo("B27"," ");
			inserisciCampo("B28"," ");
			inserisciCampo("B29","0");
			inserisciCampo("B30"," ");
			inserisciCampo("B31"," ");
			inserisciCampo("B32"," ");		
			inserisciCampo("B33"," ");		
			inserisciCampo("B34"," ");
			inserisciCampo("B35"," ");
			inserisciCampo("B36"," ");
			inserisciCampo("B37","0");	
			inserisciCampo("B38"," ");
			inserisciCampo("B39"," ");
			inserisciCampo("B40"," ");
			inserisciCampo("B41"," ");
			inserisciCampo("B42"," ");
			// Residence is read from B19, B20, B21, B24 and B22.
			sez = new Residenza(doc, frontespizio.getQuadro(), "B19", "B20", "B21", "B24", "B22",16, true);
		}else{
			// Clears B11, B12 and B15 to B26, setting B17 and B21 to "0", then reads residence
			// through ResidenzaPNFContribuente with 35 and 42.
			inserisciCampo("B11"," ");	
			inserisciCampo("B12"," ");
			inserisciCampo("B15"," ");	
			inserisciCampo("B16"," ");
			inserisciCampo("B17","0");
			inserisciCampo("B18"," ");	
			inserisciCampo("B19"," ");
			inserisciCampo("B20"," ");	
			inserisciCampo("B21","0");
			inserisciCampo("B22"," ");	
			inserisciCampo("B23"," ");
			inserisciCampo("B24"," ");	
			inserisciCampo("B25"," ");
			inserisciCampo("B26"," ");
			sez =  new ResidenzaPNFContribuente(doc,frontespizio.getQuadro(),"COI08_ResidenzaPNFContribuente",false,35,42);
		}
		frontespizio.aggiungi(sez);

		// The inverse of PF is passed as the first flag.
		sez = new Rappresentante(doc, frontespizio.getQuadro(), 1,"COI08_Rappresentante",(!PF),(false));
		frontespizio.aggiungi(sez);
		
		sez = new ImpegnoTrasmettere(doc,frontespizio.getQuadro(),"COI08_ImpegnoTrasmettere",1,"","01012008");
		frontespizio.aggiungi(sez);
		
	}

	private void impostaCostanti(String quadroDaLiquidare) {				
		// A null quadro throws NullPointerException here; the two branches differ only in
		// ASSISTENZA and in WARNING_CONTROLLI (4 versus 16).
		if (quadroDaLiquidare.equals("")) {
			Costanti.azzeraRC();
			Costanti.ASSISTENZA=false;
			Costanti.WARNING_CONTROLLI = 4;
			Costanti.CONFERMA = 16;
			Costanti.BLOCCANTE_NO_BP = 16;
		} else {
			Costanti.azzeraRC();
			Costanti.ASSISTENZA=true;
			Costanti.WARNING_CONTROLLI = 16;
			Costanti.CONFERMA = 16; //Non entro in conferma
			Costanti.BLOCCANTE_NO_BP = 16;
		}
	}

	@Override
	protected void liquidaComponente() {
		String codice ;

		// Compares the raw text with "0", so a blank field does not trigger 5001.
		if(S("B9").equals("0") &&	S("B10").equals("0"))
			DIA(16, "5001", restituisciCodiceCampo("XXB9"),"");

		//CONTROLLO SUI COMUNI
		
		codice = "B22";
		// Each of B22, B34 and B42 is checked only when the document has it; an unknown code gives
		// error 1012 carrying the value.
		if (doc.esisteCampo(codice)) {
			if (!ComuniProvincia.esisteCodCat(S(codice)))
				DIA(16, "1012", restituisciCodiceCampo(codice),S(codice));
		}
		codice = "B34";
		if (doc.esisteCampo(codice)) {
			if (!ComuniProvincia.esisteCodCat(S(codice)))
				DIA(16, "1012", restituisciCodiceCampo(codice),S(codice));
		}
		codice = "B42";
		if (doc.esisteCampo(codice)) {
			if (!ComuniProvincia.esisteCodCat(S(codice)))
				DIA(16, "1012", restituisciCodiceCampo(codice),S(codice));
		}
		String[] codiceComune = {"E621", "B513" };
		//-- CONTROLLI
		if ( L("B14")== 0 ){
			if (( ! S("B22").equals(codiceComune[0]) ) && ( ! S("B22").equals(codiceComune[1]) ) &&
				( ! S("B34").equals(codiceComune[0]) ) && ( ! S("B34").equals(codiceComune[1]) ) &&
				( ! S("B42").equals(codiceComune[0]) ) && ( ! S("B42").equals(codiceComune[1]) ))  
			DIA(16, "1016", restituisciCodiceCampo("XXB14"), "");
		}
		//-- METTO A 1 IL CAMPO CHE IDENTIFICA LO STATO AGGIORNAMENTO DEL CONTRIBUENTE.		
		//Metto sempre 1 Modifica Dati Anagrafici

		inserisciCampo("B46", "1");
	}
	

}
