package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.modFAS.ModelloFAS08;
import zallavo.IDTE.modFAS2008.ModelloFAS;

/**
 * Controllo delle forniture del modello FAS/2008 (codice FAS08): frontespizio nel record B, quadri AA (struttura
 * produttiva e investimenti per anno) e BB (riepilogo) nei record variabili.
 */
public class MFAS08 extends MainGen {

	private static final String descrizione = "Modello FAS/2008";
	private static final String data = "13/06/2008";
	public static final String versione = "1.0.0";

	public MFAS08() {
		modello = new ModelloFAS08();
	}

	/** Controllo generale della dichiarazione, con il tipo e il codice fiscale del fornitore del record A. */
	@Override
	protected int liquidaDichiarazione() {
		new ModelloFAS(new ContenutoDocumento(modello.getRecordB(), modello.getDichiarazione()), modello.AI(4), modello.AS(5))
				.liquida();
		return Costanti.restituisciRC();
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
		new MFAS08().elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
