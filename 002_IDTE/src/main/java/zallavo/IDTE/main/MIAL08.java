package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.modIAL.ModelloIAL08;
import zallavo.IDTE.modIAL2008.ModelloIAL;

/**
 * Controllo delle forniture del modello IAL/2008 (codice IAL08): frontespizio nel record B, quadri AA (rilevazione
 * occupazionale), BB (lavoratori assunti) e CC (riepilogo) nei record variabili.
 */
public class MIAL08 extends MainGen {

	private static final String descrizione = "Modello IAL/2008";
	private static final String data = "15/07/2008";
	public static final String versione = "1.0.0";

	public MIAL08() {
		modello = new ModelloIAL08();
	}

	/** Controllo generale della dichiarazione, con il tipo e il codice fiscale del fornitore del record A. */
	@Override
	protected int liquidaDichiarazione() {
		new ModelloIAL(new ContenutoDocumento(modello.getRecordB(), modello.getDichiarazione()), modello.AI(4), modello.AS(5))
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
		new MIAL08().elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
