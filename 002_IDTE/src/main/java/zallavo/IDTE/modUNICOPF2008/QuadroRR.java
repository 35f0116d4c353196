package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RR dei contributi previdenziali: non ha controlli propri, perché né il modello né il quadro RN
 * ne leggono righe.
 */
public class QuadroRR extends Quadro {

	public QuadroRR(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RR", quadroDaLiquidare);
	}
}
