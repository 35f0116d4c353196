package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Sezione III del quadro NI, sui moduli fino a numMaxMod: non ha controlli propri, perché nessun chiamante ne
 * indica le righe o le colonne.
 */
public class SezioneIIIQuadroNI extends Sezione {

	public SezioneIIIQuadroNI(ContenutoDocumento doc, long numMaxMod) {
		super(doc, "NI", numMaxMod);
	}
}
