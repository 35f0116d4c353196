package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RQ delle imposte sostitutive: non ha controlli propri. Le sezioni dei conferimenti in SIIQ, delle
 * riserve in sospensione e dell'estromissione dei beni sono aggiunte da ModelloUNIIntegrale; le righe 3 e
 * 4 (crediti) sono controllate dal quadro RN.
 */
public class QuadroRQ extends Quadro {

	public QuadroRQ(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RQ", quadroDaLiquidare);
	}
}
