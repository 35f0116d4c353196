package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RQ delle imposte sostitutive del modello degli enti non commerciali: non ha controlli propri. La
 * colonna 1 del rigo RQ3 (pari ai crediti d'imposta utilizzati del quadro RU) e la colonna 1 del rigo RQ5
 * (pari al rigo RN37) sono controllate dal quadro RN.
 */
public class QuadroRQ extends Quadro {

	public QuadroRQ(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RQ", quadroDaLiquidare);
	}
}
