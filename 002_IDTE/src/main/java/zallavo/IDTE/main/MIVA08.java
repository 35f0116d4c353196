/*
 * Command-line entry point for the IVA 2008 declaration. The constructor sets the inherited
 * MainGen state: a ModelloIVA08 model, multiDisk off and TIPO_REC_VAR 'D'. main then passes the
 * arguments to the inherited elaboraFile, and the static helpers build identification strings from
 * the three constants.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modIVA.ModelloIVA08;

public class MIVA08 extends MainGen{

	private static final String descrizione = "Dichiarazione Modello IVA/2008     ";
	private static final String data = "11/09/2008";
	public static final String versione = "1.0.1";

	public MIVA08() {
		super();
		modello = new ModelloIVA08();
		multiDisk = new Boolean(false);
		TIPO_REC_VAR = 'D';
	}

	public static String descrizione(){
		// Description, version and date are joined in that order, each passed to Util.formStr with
		// widths 35, 8 and 10 and flag 'R'.
		return Util.formStr(35, descrizione,'R')+Util.formStr(8, versione,'R')+Util.formStr(10, data,'R');
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}

	/**
	 * @param args
	 * @throws MainException
	 */
	public static void main(String[] args) throws MainException {
		new MIVA08().elaboraFile(args);
	}

	/**
 	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData(){
		// Following the doc comment, "1.0.1" and "11/09/2008" give "101" followed by "11092008".
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}

	public void setCampoUtente() {
	    campoUtente = modello.AS(9);
	}
}
