package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.modUNICO2008.SezioneCreditiRedditiEsteriComma6;
import zallavo.IDTE.modUNICO2008.TabellaCreditiEsteriComma6;

/**
 * Controlla la sezione I-A del quadro ME, redditi d'impresa prodotti all'estero nell'anno (art. 165 comma 6
 * TUIR), righi 2-6 di ogni modulo, e ne calcola per Stato credito ed eccedenze come
 * SezioneCreditiRedditiEsteriComma6, mettendoli nella tabella per le sezioni I-B e I-C. La risorsa dà lo
 * Stato del modulo e le colonne dei righi.
 */
public class SezioneIAQuadroME extends SezioneCreditiRedditiEsteriComma6 {

	/** reddito, impostaLorda: reddito complessivo e imposta lorda di ANNO_RIFERIMENTO. */
	public SezioneIAQuadroME(ContenutoDocumento doc, long numMaxMod, String risorsa, long reddito, long impostaLorda,
			TabellaCreditiEsteriComma6 tabella) {
		super(doc, "ME", numMaxMod, 2, 6, risorsa, reddito, impostaLorda, tabella);
	}
}
