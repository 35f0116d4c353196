package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RS dei prospetti: non ha controlli propri. I prospetti (plusvalenze, perdite, rideterminazione,
 * imprese estere controllate, acconti, reddito agevolato, tassa etica) sono sezioni aggiunte da
 * ModelloUNIIntegrale; le righe lette dal quadro RN sono controllate là.
 */
public class QuadroRS extends Quadro {

	public QuadroRS(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RS", quadroDaLiquidare);
	}
}
