/*
 * Command-line entry point for Unico SP 2008, built on MainUnico. The constructor installs a
 * ModelloU5008 and turns multiDisk on, and main creates one instance and runs elaboraFile on the
 * arguments.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainUnico;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICOSP.ModelloU5008;

public class MU5008 extends MainUnico{

	private static final String descrizione = "Dichiarazione Mod. Unico SP/2008   ";
	private static final String data = "11/09/2008";
	public static final String versione = "1.0.4";

	public MU5008() {
		super();
		modello = new ModelloU5008();
		multiDisk = new Boolean(true);
	}

	public static String descrizione(){
		// After the 35, 8 and 10 width fields shared with the MainGen entry points, it appends the
		// inherited descrizioneSettore() text.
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
		MU5008 self = new MU5008() ;
		self.elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData(){
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
