package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Sezione I del quadro NX, righe 1-7 di ogni modulo fino a numMaxMod (la sezione che segue inizia alla riga 8):
 * non ha controlli propri, perché nessun chiamante ne indica le colonne.
 */
public class SezioneIQuadroNX extends Sezione {

	public SezioneIQuadroNX(ContenutoDocumento doc, long numMaxMod) {
		super(doc, "NX", numMaxMod, 1, 7);
	}
}
