package zallavo.IDTE.mod7702008;

import java.util.Arrays;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.QuadriCompilati;

/**
 * Controlla le caselle dei quadri compilati del 770 nel record B (campi da 60 a 73, uno per quadro: SF,
 * SG, SH, SI, SK, SL, SM, SO, SP, SQ, SR, ST, SX e, nel campo 73, il riepilogo SS) comprese tra primoCampo e
 * ultimoCampo: ogni casella deve concordare con la presenza del suo quadro, come in QuadriCompilati.
 */
public class QuadriCompilatiSS extends QuadriCompilati {

	/** Quadri del 770 nell'ordine delle caselle, dalla prima (campo PRIMO_CAMPO). */
	private static final String[] QUADRI = { "SF", "SG", "SH", "SI", "SK", "SL", "SM", "SO", "SP", "SQ", "SR",
			"ST", "SX", "SS" };
	private static final int PRIMO_CAMPO = 60;

	/** primoCampo e ultimoCampo tra 60 e 73; progInvio e numInvio: invio e numero di invii del record A. */
	public QuadriCompilatiSS(ContenutoDocumento doc, String quadro, int primoCampo, int ultimoCampo, int progInvio,
			int numInvio) {
		super(doc, quadro, Arrays.copyOfRange(QUADRI, primoCampo - PRIMO_CAMPO, ultimoCampo - PRIMO_CAMPO + 1),
				primoCampo, ultimoCampo, progInvio, numInvio);
	}
}
