package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Acconti versati del quadro NX, righe 56-62 di ogni modulo fino a numMaxMod (tra il trasferimento
 * dell'eccedenza alla riga 55 e le eccedenze dalla riga 63): non ha controlli propri, perché nessun chiamante ne
 * indica le colonne.
 */
public class SezioneAccontiVersati extends Sezione {

	public SezioneAccontiVersati(ContenutoDocumento doc, long numMaxMod) {
		super(doc, "NX", numMaxMod, 56, 62);
	}
}
