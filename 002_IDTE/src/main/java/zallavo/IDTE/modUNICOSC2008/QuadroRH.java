package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RH del modello Unico SC: non ha controlli propri. Nessun altro quadro del modello ne legge i campi,
 * e le righe dei quadri RH degli altri modelli non valgono per questo.
 */
public class QuadroRH extends Quadro {

	public QuadroRH(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RH", quadroDaLiquidare);
	}
}
