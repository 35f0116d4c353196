package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.modUNICO2008.SezioneDeterminazioneCreditiRedditiEsteriComma6;
import zallavo.IDTE.modUNICO2008.TabellaCreditiEsteriComma6;

/**
 * Controlla la sezione I-B del quadro ME, determinazione del credito del comma 6 (art. 165 TUIR), righi 7-9
 * di ogni modulo: lo Stato del modulo (rigo 1 colonna 1) è indicato e ha redditi nella tabella riempita dalla
 * sezione I-A, come SezioneDeterminazioneCreditiRedditiEsteriComma6.
 */
public class SezioneIBQuadroME extends SezioneDeterminazioneCreditiRedditiEsteriComma6 {

	public SezioneIBQuadroME(ContenutoDocumento doc, long numMaxMod, TabellaCreditiEsteriComma6 tabella) {
		super(doc, "ME", numMaxMod, new int[] { 7, 8, 9 }, new String[] { "ME001001", "ME001001", "ME001001" }, true,
				tabella);
	}
}
