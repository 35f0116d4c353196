/*
 * Binds a Quadro to the fixed section name "DD" and the section to liquidate.
 */
package zallavo.IDTE.mod77S2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroDD extends Quadro {

	public QuadroDD(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "DD", quadroDaLiquidare);
	}
}
