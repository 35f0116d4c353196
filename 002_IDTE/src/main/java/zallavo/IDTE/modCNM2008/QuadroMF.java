package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro MF del consolidato mondiale: non ha controlli propri, perché nessun chiamante ne indica le righe o le
 * colonne e nessun altro quadro del modello ne legge i campi.
 */
public class QuadroMF extends Quadro {

	public QuadroMF(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "MF", quadroDaLiquidare);
	}
}
