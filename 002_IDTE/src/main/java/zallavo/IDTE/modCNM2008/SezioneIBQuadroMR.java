package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;

/**
 * Controlla la sezione I-B del quadro MR, righi 9-16 di ogni modulo, e ne calcola il credito per i redditi
 * prodotti all'estero (art. 165 TUIR) come SezioneRedditiEsteriComma1; la risorsa dà le colonne dei righi.
 */
public class SezioneIBQuadroMR extends SezioneRedditiEsteriComma1 {

	/** reddito, impostaLorda, impostaNetta: reddito complessivo e imposte di ANNO_RIFERIMENTO. */
	public SezioneIBQuadroMR(ContenutoDocumento doc, long numMaxMod, String risorsa, double reddito,
			double impostaLorda, double impostaNetta) {
		super(doc, "MR", numMaxMod, 9, 16, risorsa, reddito, impostaLorda, impostaNetta);
	}
}
