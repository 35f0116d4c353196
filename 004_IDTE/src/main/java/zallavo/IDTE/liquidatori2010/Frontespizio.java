/*
 * 2010 frontespizio that hands document and quadro to the 2008 one.
 */
package zallavo.IDTE.liquidatori2010;

public class Frontespizio extends zallavo.IDTE.liquidatori2008.Frontespizio {

	public Frontespizio(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, quadroDaLiquidare);
	}
}
