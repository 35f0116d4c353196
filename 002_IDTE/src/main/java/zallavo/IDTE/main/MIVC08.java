/*
 * Command-line entry point for the annual IVA data communication. The constructor gives the
 * inherited MainGen state a ModelloIVC08 model and switches off multiDisk, record variations and
 * the banks/post-office option, then main hands the arguments to elaboraFile. Unlike MIVA08 and
 * MIVT08, it does not set TIPO_REC_VAR here.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modIVC.ModelloIVC08;

public class MIVC08  extends MainGen {

	private static final String descrizione = "Comunicazione annuale dati IVA  ";
	private static final String data = "02/02/2009";
	public static final String versione = "1.1.0";

	public MIVC08() {
		super();
		modello = new ModelloIVC08();
	multiDisk = new Boolean(false);
		// modIVAC: niente rettifiche
		isRecVarAllowed = false;
		isBanchePosteAllowed = false;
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
		new MIVC08().elaboraFile(args);
	}

	/**
 	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData(){
		// Following the doc comment, "1.1.0" and "02/02/2009" yield "110" then "02022009".
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}

	public void setCampoUtente() {
		campoUtente = modello.AS(9);
	}
}
