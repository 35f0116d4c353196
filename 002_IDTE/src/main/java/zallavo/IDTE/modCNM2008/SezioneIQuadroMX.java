package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Sezione I del quadro MX, righe 1-6 di ogni modulo fino a numMaxMod (la riga 7 è il trasferimento
 * dell'eccedenza): non ha controlli propri, perché nessun chiamante ne indica le colonne.
 */
public class SezioneIQuadroMX extends Sezione {

	public SezioneIQuadroMX(ContenutoDocumento doc, long numMaxMod) {
		super(doc, "MX", numMaxMod, 1, 6);
	}
}
