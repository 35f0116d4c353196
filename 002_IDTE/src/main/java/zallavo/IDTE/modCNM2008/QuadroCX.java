package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro CX del consolidato, che il modello liquida solo in assistenza: non ha controlli propri, perché nessun
 * chiamante ne indica le righe o le colonne. Quando si liquida CX il modello vi aggiunge le caselle dei quadri
 * compilati e la correttiva o integrativa del frontespizio.
 */
public class QuadroCX extends Quadro {

	public QuadroCX(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "CX", quadroDaLiquidare);
	}
}
