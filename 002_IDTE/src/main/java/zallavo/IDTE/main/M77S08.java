/*
 * Starts the checks on 770 Semplificato 2008 supplies. The constructor installs Modello77S08 as
 * the model, and main passes the command-line arguments to elaboraFile, which is inherited from
 * MainGen. For each declaration, liquidaDichiarazione runs liquidaTRecB and then the model's own
 * liquida, and Util.aggRc merges their two return codes.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod77S.Modello77S08;

public class M77S08 extends MainGen {

	private static final String descrizione = "Modello 770 Semplificato 2008";
	private static final String data = "30/09/2008";
	public static final String versione = "1.0.5";

	public M77S08() {
		modello = new Modello77S08();
	}

	/** Prima della dichiarazione il modello controlla il record B e prepara i riepiloghi (liquidaTRecB). */
	@Override
	protected int liquidaDichiarazione() {
		return Util.aggRc(((Modello77S08) modello).liquidaTRecB(true, true), modello.liquida());
	}

	public static String descrizione() {
		// Builds a fixed-width line from the name, version and date, formatted to 35, 8 and 10
		// characters (53 in all).
		return Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione, 'R') + Util.formStr(10, data, 'R');
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}

	public static void main(String[] args) throws MainException {
		new M77S08().elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
