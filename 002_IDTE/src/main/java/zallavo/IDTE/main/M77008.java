package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod770.Modello77008;

public class M77008 extends MainGen {

	private static final String descrizione = "Modello 770 Ordinario 2008";
	private static final String data = "30/09/2008";
	public static final String versione = "1.0.3";

	/** Vero quando la fornitura contiene l'ultimo modulo della dichiarazione: il modello vi controlla il riepilogo dei quadri compilati. */
	public static boolean lastModulo = true;

	public M77008() {
		modello = new Modello77008();
	}

	/** Prima della dichiarazione il modello controlla il record B e prepara i riepiloghi (liquidaTRecB). */
	@Override
	protected int liquidaDichiarazione() {
		return Util.aggRc(((Modello77008) modello).liquidaTRecB(true, true), modello.liquida());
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
		new M77008().elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
