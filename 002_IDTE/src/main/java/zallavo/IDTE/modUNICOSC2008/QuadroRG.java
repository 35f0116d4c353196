package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RG del modello Unico SC: non ha controlli propri. Dei suoi campi si leggono altrove, in ogni modulo,
 * le righe 33 e 34 (colonna 1): la somma sui moduli della riga 34 meno la riga 33, se positiva, è il credito
 * che QuadroRXPrepara riporta nel rigo RX5.
 */
public class QuadroRG extends Quadro {

	public QuadroRG(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RG", quadroDaLiquidare);
	}
}
