package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Stato comune della liquidazione: gravità in uso, modalità assistenza, anni e il codice di ritorno
 * raccolto dai diagnostici dopo l'ultimo azzeraRC(). I modelli lo impostano prima di costruire le sezioni.
 */
public class Costanti {

	public static int CONFERMA = 14;
	public static int BLOCCANTE_NO_BP = 16;
	public static int WARNING_CONTROLLI = 4;
	public static boolean ASSISTENZA = false;
	public static int ANNO_RIFERIMENTO = 2007;
	public static int ANNO_PRESENTAZIONE = 2008;
	private static int rc = 0;

	public static void azzeraRC() {
		rc = 0;
	}

	/** Unisce una gravità al codice di ritorno: resta la maggiore. */
	public static void aggiornaRC(int gravita) {
		rc = Util.aggRc(rc, gravita);
	}

	public static int restituisciRC() {
		return rc;
	}
}
