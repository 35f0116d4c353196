package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro CS del consolidato: non ha controlli propri, perché nessun chiamante ne indica le righe o le colonne e
 * nessun altro quadro del modello ne legge i campi.
 */
public class QuadroCS extends Quadro {

	public QuadroCS(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "CS", quadroDaLiquidare);
	}
}
