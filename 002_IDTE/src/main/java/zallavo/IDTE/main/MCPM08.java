package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modCPM.ModelloCPM08;

/**
 * Controllo della comunicazione CPM 2008: la fornitura ha il solo record B per comunicazione, che il modello
 * controlla con liquidaTRecBAssistenza (non ha un liquida proprio).
 */
public class MCPM08 extends MainGen {

	private static final String data = "02/05/2008";
	private static final String descrizione = "Comunicazione CPM 2008";
	public static final String versione = "1.0.0";

	/**
	 * restituisce descrizione e versione programma
	 */
	public static String descrizione() {
		return Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione, 'R') + Util.formStr(10, data, 'R');
	}

	public static void main(String[] args) throws MainException {
		new MCPM08().elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}

	public MCPM08() {
		modello = new ModelloCPM08();
		isRecVarAllowed = false;
	}

	@Override
	protected int liquidaDichiarazione() {
		return ((ModelloCPM08) modello).liquidaTRecBAssistenza();
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}
}
