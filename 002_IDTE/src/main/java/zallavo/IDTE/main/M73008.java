/*
 * Entry point for the 730/2008 model: the constructor installs Modello73008 as the model, and main
 * passes the command-line arguments to elaboraFile inherited from MainGen.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod730.Modello73008;

public class M73008 extends MainGen {

	private static final String descrizione = "Dichiarazione Modello 730/2008";
	private static final String data = "30/09/2008";
	public static final String versione = "1.0.6";

	public M73008() {
		modello = new Modello73008();
	}

	public static String descrizione() {
		// Description, version and date go into fields of widths 35, 8 and 10, in that order.
		return Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione, 'R') + Util.formStr(10, data, 'R');
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}

	public static void main(String[] args) throws MainException {
		new M73008().elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData() {
		// With versione "1.0.6" and data "30/09/2008" this gives "10630092008".
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
