/*
 * Builds and checks a COI filing from record B. It sets diagnostic severities, then wraps recordB
 * and dich in a ContenutoDocumento and lets ModelloCOI run the checks for the front page and the
 * sections shared across filings. It adds its own B09/B10 check and folds its local code into the
 * codes gathered in the static Costanti. liquidaAssistenza runs the same model for a named quadro.
 * preparaTX fills two TX fields, and inserisciCampo filters each write by BaseTelem.currentSystem.
 */
package zallavo.IDTE.modCOI;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.modCOI2008.ModelloCOI;
import zallavo.IDTE.resources.RecordParser;

public class ModelloCOI08 extends ModelloLiquidazione implements Assistenza {

	/**
	 * Set by liquida to true only when BaseTelem.currentSystem is 0 or 3.
	 */
	boolean assistenza = false; 
	
	public int liquida() {
		int rc=0;		
		assistenza= (BaseTelem.currentSystem == 0 || BaseTelem.currentSystem == 3);		
		// Confirmed filings use severity 8, all others 14.
		codGravConferma=(this.flagConferma?8:14);		
		codFiscDichiarante = BS(2).trim();		
		codGravDatiIncoerenti = 16;
		
		//-- COSTRUISCO IL PACCHETTO MODELLO COI 2008
		ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
		// An empty quadro makes ModelloCOI.impostaCostanti take the non-assistance branch: it
		// resets the shared return codes, clears ASSISTENZA and sets WARNING_CONTROLLI to 4.
		ModelloCOI newmodello = new ModelloCOI(doc, "");
		newmodello.liquida();	
		
		//-- B09 E B10 NON POSSONO ESSERE ENTRAMBI VALORIZZATI
		if ((BI(9) > 0) && (BI(10) > 0)) // CAMPI NUMERI INTERI
		  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5002", "XXB09", "", "");
		
		//-- RESTITUISCO IL RISULTATO DELL'ELABORAZIONE
		return Util.aggRc(rc,Costanti.restituisciRC());
	}

	@Override
	public void liquidaAssistenza(String quadro,String modulo) {
		ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);		
		// A non-empty quadro selects the assistance constants, with warnings raised to 16; the
		// model's result is not returned here.
		ModelloCOI newmodello = new ModelloCOI(doc, quadro);
		newmodello.liquida();
	}
	
	/**
	 * Writes the intermediary value datiIntermediario[1] at position 56 and resets the four
	 * positions after it, so the array needs at least two elements.
	 */
	public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
		//-- ALIQUOTA: 56 E SUCCESSIVI

		recB.impostaValore(datiIntermediario[1],56+0);
		recB.impostaValore("0",56+1); //RESET
		recB.impostaValore("0",56+2); //RESET
		recB.impostaValore("", 56+3);  //RESET
		recB.impostaValore("0",56+4); //RESET

	}
	
	@Override
	public boolean isDatiIncoerentiBanchePoste() {		
		return false;
	}

	@Override
	protected String getVersione() {
		//-- VERSIONE GLOBALE DEL MODELLO NON PREVISTA
		return "";
	}

	public void inserisciCampo(String codice, String valore) {

		// System 0 writes every code; any other system writes only codes starting with X, Y or Z.
		if (BaseTelem.currentSystem == 0)
			dich.scriviValoreCampo(codice,valore);
		else{
			if (codice.charAt(0) == 'X' || codice.charAt(0) == 'Y' || codice.charAt(0) == 'Z')
				dich.scriviValoreCampo(codice,valore);
		}
	}

	public void preparaTX(){
		String dicitura="";
		String denom="";
		
		// With B13 blank, the name joins B11 and B12 with two spaces, e.g. "AAA" and "BBB" give
		// "AAA  BBB".
		if(BS(13).trim().length()==0) denom=BS(11).trim()+"  "+BS(12).trim();
		else denom=BS(13).trim();
		
		// Any B09 other than 1, including 0, selects the revocation text.
		if(BI(9)==1)
			dicitura="Ha esercitato l'OPZIONE per la determinazione del valore della produzione netta secondo le regole dell'articolo 5 D.Lgs. n. 446 del 1997";
		else
			dicitura="Ha esercitato la REVOCA dell'Opzione precedentemente comunicata";			
		// TX codes start with T, so inserisciCampo writes them only when currentSystem is 0.
		inserisciCampo("TX00100100000001",denom.toUpperCase());
		inserisciCampo("TX00200100000001",dicitura.toUpperCase());	
	}

}
