package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Sezione II del quadro NF, nel modulo 1: non ha controlli propri, perché nessun chiamante ne indica le righe o
 * le colonne.
 */
public class SezioneIIQuadroNF extends Sezione {

	public SezioneIIQuadroNF(ContenutoDocumento doc) {
		super(doc, "NF");
	}
}
