package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RK del modello degli enti non commerciali: non ha controlli propri. La colonna 1 del rigo RK1 deve
 * essere pari al rigo RN36 (controllo del quadro RN); la colonna 1 del rigo RK21 è riportata dal modello
 * nella colonna 1 del rigo RX4.
 */
public class QuadroRK extends Quadro {

	public QuadroRK(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RK", quadroDaLiquidare);
	}
}
