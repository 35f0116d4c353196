package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Sezione I del quadro NF, sui moduli fino a numMaxMod: non ha controlli propri, perché nessun chiamante ne
 * indica le righe o le colonne (le righe 13-16 le controlla il modello).
 */
public class SezioneIQuadroNF extends Sezione {

	public SezioneIQuadroNF(ContenutoDocumento doc, long numMaxMod) {
		super(doc, "NF", numMaxMod);
	}
}
