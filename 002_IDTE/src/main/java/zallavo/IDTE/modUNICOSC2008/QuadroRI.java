package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RI del modello Unico SC: non ha controlli propri. Dei suoi campi si leggono altrove, in ogni modulo,
 * le righe 2 e 3 (colonna 21): il valore assoluto della loro somma sui moduli è il credito che
 * QuadroRXPrepara riporta nel rigo RX7.
 */
public class QuadroRI extends Quadro {

	public QuadroRI(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RI", quadroDaLiquidare);
	}
}
