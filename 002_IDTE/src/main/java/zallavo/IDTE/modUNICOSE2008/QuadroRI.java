package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RI del modello degli enti non commerciali: non ha controlli propri. La colonna 22 delle righe 2
 * e 3 di ogni modulo (il credito del quadro) è sommata dal modello nella colonna 1 del rigo RX14.
 */
public class QuadroRI extends Quadro {

	public QuadroRI(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RI", quadroDaLiquidare);
	}
}
