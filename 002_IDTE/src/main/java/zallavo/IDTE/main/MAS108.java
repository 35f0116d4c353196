package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.modAS1.ModelloAS108;

/**
 * Controllo delle forniture del modello AS1/2008 (codice AS108): frontespizio nel record B, quadri AS e AX nei
 * record variabili.
 */
public class MAS108 extends MainGen {

	private static final String descrizione = "Modello AS1/2008";
	private static final String data = "30/06/2008";
	public static final String versione = "1.0.0";

	public MAS108() {
		modello = new ModelloAS108();
	}

	/** Il modello si liquida solo con liquidaAssistenza: il quadro "" vi liquida tutti i quadri presenti. */
	@Override
	protected int liquidaDichiarazione() {
		((ModelloAS108) modello).liquidaAssistenza("", "");
		int rc = Costanti.restituisciRC();
		// ModelloAS1 lascia Costanti in assistenza (gravità 16): i modelli controllati dopo, nella stessa JVM, ritrovano i valori ordinari
		Costanti.ASSISTENZA = false;
		Costanti.WARNING_CONTROLLI = 4;
		Costanti.CONFERMA = 14;
		return rc;
	}

	public static String descrizione() {
		return Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione, 'R') + Util.formStr(10, data, 'R');
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}

	public static void main(String[] args) throws MainException {
		new MAS108().elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
