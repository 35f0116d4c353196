package zallavo.IDTE.engine;

import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.diagnostica.Diagnostica;

/**
 * Modello di controllo di una fornitura XML, eseguito da MainGenXml.liquida.
 */
public interface Modello {

	/** Controlla i documenti di f, aggiunge i diagnostici a diag e toglie da f i documenti scartati. */
	void liquida(Fornitura f, Diagnostica diag, Integer percentuale);
}
