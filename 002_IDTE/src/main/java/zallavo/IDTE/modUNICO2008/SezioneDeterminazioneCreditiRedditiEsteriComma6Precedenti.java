package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;

/**
 * Crediti del comma 6 (art. 165 TUIR) da eccedenze dei periodi precedenti: le righe e gli Stati si controllano
 * come in SezioneDeterminazioneCreditiRedditiEsteriComma6. Un'eccedenza si usa solo contro dati dello stesso
 * Stato, quindi lo Stato deve comparire nella tabella dei crediti dell'anno o in quella delle eccedenze
 * ricevute, altrimenti 1300.
 */
public class SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti extends SezioneDeterminazioneCreditiRedditiEsteriComma6 {

	private TabellaCreditiEsteriComma6 eccedenze;

	public SezioneDeterminazioneCreditiRedditiEsteriComma6Precedenti(ContenutoDocumento doc, String quadro,
			long numMaxMod, int[] righe, String[] codici, TabellaCreditiEsteriComma6 crediti,
			TabellaCreditiEsteriComma6 eccedenze) {
		super(doc, quadro, numMaxMod, righe, codici, true, crediti);
		this.eccedenze = eccedenze;
	}

	@Override
	protected boolean statoAmmesso(String stato) {
		return super.statoAmmesso(stato) || eccedenze.contiene(stato);
	}
}
