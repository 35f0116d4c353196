package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Riga;

/**
 * Riga nRiga del trasferimento dell'eccedenza (quadri NX e MX): non ha controlli propri, perché nessun chiamante
 * ne indica le colonne.
 */
public class TrasferimentoEccedenza extends Riga {

	/** gravita: quella dei controlli bloccanti del modello (4 in assistenza); nessun controllo la usa. */
	public TrasferimentoEccedenza(ContenutoDocumento doc, String quadro, int nRiga, int gravita) {
		super(doc, quadro, nRiga);
	}
}
