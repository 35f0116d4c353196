package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modCOI.ModelloCOI08;

/**
 * Controllo della Comunicazione IRAP 2008 (opzione o revoca): la fornitura ha il solo record B per
 * comunicazione; l'elaborazione del file è quella di MainGen.
 */
public class MCOI08 extends MainGen {

	private static final String data = "02/05/2008";
	private static final String descrizione = "Comunicazione IRAP 2008";
	public static final String versione = "1.0.0";

	/**
	 * restituisce descrizione e versione programma
	 */
	public static String descrizione() {
		return Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione, 'R') + Util.formStr(10, data, 'R');
	}

	public static void main(String[] args) throws MainException {
		new MCOI08().elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}

	public MCOI08() {
		modello = new ModelloCOI08();
		isRecVarAllowed = false;
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}
}
