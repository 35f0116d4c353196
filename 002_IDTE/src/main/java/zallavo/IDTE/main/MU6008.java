/*
 * Command-line entry point for Unico SC 2008, built on MainUnico. The constructor installs a
 * ModelloU6008 with multiDisk enabled, and main builds one instance and passes the arguments to
 * its elaboraFile.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainUnico;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICOSC.ModelloU6008;

public class MU6008 extends MainUnico {

	private static final String descrizione = "Dichiarazione Mod. Unico SC/2008   ";
	private static final String data = "11/09/2008";
	public static final String versione = "1.0.3";

	public MU6008() {
		super();
		modello = new ModelloU6008();
		multiDisk = new Boolean(true);
	}

	public static String descrizione(){
		// The formatted description, version and date are followed by the text from the inherited
		// descrizioneSettore().
		return Util.formStr(35, descrizione,'R')+Util.formStr(8, versione,'R')+Util.formStr(10, data,'R')+descrizioneSettore();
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
		MU6008 self = new MU6008() ;
		self.elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData(){
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
