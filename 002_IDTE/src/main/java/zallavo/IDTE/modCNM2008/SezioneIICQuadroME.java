package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.modUNICO2008.SezioneDeterminazioneCreditiRedditiEsteriComma6;

/**
 * Controlla la sezione II-C del quadro, crediti del comma 6 (art. 165 TUIR) della sezione II, rigo 32 di ogni
 * modulo: lo Stato della sezione II (rigo 27 colonna 1) è indicato (codice da 1 a 999), come
 * SezioneDeterminazioneCreditiRedditiEsteriComma6 senza tabella.
 */
public class SezioneIICQuadroME extends SezioneDeterminazioneCreditiRedditiEsteriComma6 {

	public SezioneIICQuadroME(ContenutoDocumento doc, String quadro, long numMaxMod) {
		super(doc, quadro, numMaxMod, new int[] { 32 }, new String[] { quadro + "027001" }, false, null);
	}
}
