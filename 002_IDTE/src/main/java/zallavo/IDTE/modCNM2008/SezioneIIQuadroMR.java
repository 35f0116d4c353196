package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.modUNICO2008.SezioneDeterminazioneCreditiRedditiEsteri;

/**
 * Controlla la sezione II del quadro MR, determinazione del credito per i redditi prodotti all'estero (art. 165
 * TUIR), righi 17-19 di ogni modulo, come SezioneDeterminazioneCreditiRedditiEsteri: ogni rigo compilato
 * indica lo Stato estero in colonna 1.
 */
public class SezioneIIQuadroMR extends SezioneDeterminazioneCreditiRedditiEsteri {

	public SezioneIIQuadroMR(ContenutoDocumento doc, long numMaxMod) {
		super(doc, "MR", numMaxMod, 17, 19);
	}
}
