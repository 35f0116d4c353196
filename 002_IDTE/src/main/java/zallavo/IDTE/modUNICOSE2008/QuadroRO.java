package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RO del modello degli enti non commerciali: non ha controlli propri (nessun altro quadro ne legge i
 * dati); è liquidato per la sola presenza.
 */
public class QuadroRO extends Quadro {

	public QuadroRO(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RO", quadroDaLiquidare);
	}
}
