package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Quadro RZ (dati riepilogativi dei sostituti d'imposta) del modello Unico SC: non ha controlli propri. Nessun
 * altro quadro del modello ne legge i campi, e le righe del quadro RZ di Unico SE non valgono per questo.
 */
public class QuadroRZ extends Quadro {

	public QuadroRZ(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RZ", quadroDaLiquidare);
	}
}
