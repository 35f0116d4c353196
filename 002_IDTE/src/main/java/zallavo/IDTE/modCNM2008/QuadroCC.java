package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro CC del consolidato: non ha controlli propri, perché nessun chiamante ne indica le righe o le colonne e
 * nessun altro quadro del modello ne legge i campi.
 */
public class QuadroCC extends Quadro {

	/** gravita: quella dei controlli bloccanti del modello (4 in assistenza); nessun controllo la usa. */
	public QuadroCC(ContenutoDocumento doc, String quadroDaLiquidare, int gravita) {
		super(doc, "CC", quadroDaLiquidare);
	}
}
