/*
 * Starts the checks on the 2008 national and worldwide consolidated returns. The constructor sets
 * ModelloCNM08 as the model, and main hands its arguments to elaboraFile, which is inherited from
 * MainGen. This class does not override liquidaDichiarazione, so each declaration is liquidated as
 * MainGen does.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modCNM.ModelloCNM08;

/**
 * Avvio dei controlli del modello dei consolidati nazionale e mondiale 2008 (CNM08).
 */
public class MCNM08 extends MainGen {

	private static final String descrizione = "Consolidato Naz. Mondiale 2008";
	private static final String data = "15/10/2008";
	public static final String versione = "1.0.3";

	public MCNM08() {
		super();
		modello = new ModelloCNM08();
	}

	public static String descrizione() {
		// Uses the same 35, 8 and 10 character widths as the other launchers, so the descriptions
		// line up in columns.
		return Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione, 'R') + Util.formStr(10, data, 'R');
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}

	public static void main(String[] args) throws MainException {
		MCNM08 self = new MCNM08();
		self.elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
