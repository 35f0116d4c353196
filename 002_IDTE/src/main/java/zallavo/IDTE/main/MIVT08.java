/*
 * Command-line entry point for the IVA TR model. The constructor sets the inherited MainGen state:
 * a ModelloIVT08 model, multiDisk off, the banks/post-office option off and TIPO_REC_VAR 'C'. main
 * passes the arguments to elaboraFile, and the static helpers format identification strings from
 * the constants.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modIVT.ModelloIVT08;

public class MIVT08 extends MainGen{

	private static final String descrizione = "Modello IVA TR";
	private static final String data = "07/10/2010";
	public static final String versione = "3.0.3";

	public MIVT08() {
		super();
		modello = new ModelloIVT08();
		multiDisk = new Boolean(false);
        isBanchePosteAllowed   = false;
		TIPO_REC_VAR = 'C';

	}

	public static String descrizione(){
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
		new MIVT08().elaboraFile(args);
	}

	/**
 	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData(){
		// Following the doc comment, "3.0.3" and "07/10/2010" yield "303" then "07102010".
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}

    public void setCampoUtente() {
        campoUtente = modello.AS(9);
    }
}
