package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro FC delle imprese estere controllate: non ha controlli propri, perché nessun modello né quadro di
 * liquidazione ne legge righe; la tassazione separata del reddito imputato è controllata nei quadri RM e
 * RS (sezione delle imprese estere controllate).
 */
public class QuadroFC extends Quadro {

	public QuadroFC(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "FC", quadroDaLiquidare);
	}
}
