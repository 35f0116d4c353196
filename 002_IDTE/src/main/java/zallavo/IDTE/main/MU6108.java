/*
 * Command-line entry point for Unico SE 2008, built on MainUnico. The constructor installs a
 * ModelloU6108 and sets multiDisk to true, and main creates an instance and runs elaboraFile with
 * the given arguments.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainUnico;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICOSE.ModelloU6108;

public class MU6108 extends MainUnico {

	private static final String descrizione = "Dichiarazione Mod. Unico SE/2008   ";
	private static final String data = "11/09/2008";
	public static final String versione = "1.0.3";

	public MU6108() {
		super();
		modello = new ModelloU6108();
		multiDisk = new Boolean(true);
	}

	public static String descrizione(){
		// Same three formatted fields as the other entry points, with descrizioneSettore() from
		// MainUnico appended at the end.
		return Util.formStr(35, descrizione,'R')+Util.formStr(8, versione,'R')+Util.formStr(10, data,'R')+descrizioneSettore();
	}

	public String getData() {
		return data;
	}

	public String getVersione() {
		return versione;
	}

	/**
	* @param args percorso di input e output.
	* @throws MainException
	  */
	public static void main(String[] args) throws MainException {
		MU6108 self = new MU6108() ;
		self.elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData(){
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
