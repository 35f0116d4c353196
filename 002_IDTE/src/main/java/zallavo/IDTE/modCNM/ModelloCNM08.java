package zallavo.IDTE.modCNM;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.modCNM2008.ModelloCNM;
import zallavo.IDTE.resources.RecordParser;

public class ModelloCNM08 extends ModelloLiquidazione implements Assistenza {

	protected String getVersione() {
		return "1.0.3";
	}

	@Override
	public int controllaFissaBAssistenza() {
		// Record B azzerato prima del controllo
		azzeraTRecB();
		return super.controllaFissaBAssistenza();
	}

	@Override
	public int liquidaTRecA() {
		// rc stays 0 unless the record A check fails. A failure also marks the whole supply as not
		// correct.
		int rc = 0;

		final int CODGRAV24 = 24;
		// codice fiscale del record A solo sul sistema 2, altrimenti valore fittizio
		String cfRecA = BaseTelem.currentSystem == 2 ? AS(5) : "AAAAAAAAAAAAAAAA";

		// i campi 11 e 12 del record A devono essere entrambi nulli
		if ((AI(11) != 0) || (AI(12) != 0)) {
			MainGen.fornituraCorretta = false;
			rc = Diagnostici.DIA(rc, CODGRAV24, cfRecA, "1047", "XXA", "", "");
		}

		return rc;
	}

	@Override
	public boolean isDatiIncoerentiBanchePoste() {
		return false;
	}
	
	/**
	 * Metodo principale di avvio della liquidazione. Prepara il contenuto del
	 * documento e avvia il liquidatore del modello.
	 */
	public int liquida() {
		// controllo n.moduli: se il massimo numero di moduli e' maggiore
		// di 1000 --> errore e interrompo la liquidazione
		if (dich.size() == 0)
			return 0;
		int numMaxModDic = dich.maxModuli();
		if (numMaxModDic > 1000)
			return Diagnostici.DIA(0, 16, BS(2), "1034", "XXC", numMaxModDic, "");

		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
		ModelloCNM newmodello = new ModelloCNM(doc, AI(4), AS(5));
		newmodello.liquida();

		// The result is the code held in Costanti, not a value returned by newmodello.liquida().
		return Costanti.restituisciRC();
	}

	/**
	 * Sostituisce i dati dell'intermediario nel record B. Le posizioni dei
	 * campi dipendono dal modello.
	 */
	public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
		// Only indexes 1 and 2 of datiIntermediario are read. Fields 199 and 201 become "0", and
		// fields 200, 147 and 202 become empty.
		recB.impostaValore(datiIntermediario[1], 197);
		recB.impostaValore(datiIntermediario[2], 198);
		recB.impostaValore("0", 199);
		recB.impostaValore("0", 201);
		recB.impostaValore("", 200);
		recB.impostaValore("", 147);
		recB.impostaValore("", 202);
	}

	public int liquidaTRecBAssistenza() {
		return 0;		
	}

	@Override
	public void liquidaAssistenza(String quadro, String modulo) {
		// The modulo argument is not used. Unlike liquida, this builds the model from the frame
		// name alone.
		ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
		ModelloCNM newmodello = new ModelloCNM(doc,quadro);
		newmodello.liquida();		
	}
	
	protected void azzeraTRecB() {
		super.azzeraTRecB();
		// vengono sbiancati alcuni campi del Record B
		recordB.impostaValore("", 8);
		// Sixteen positions, 130 to 145 inclusive, are blanked after the parent reset.
		for (int i=130; i<=145;i++){
			recordB.impostaValore("", i);
		}
	}

}
