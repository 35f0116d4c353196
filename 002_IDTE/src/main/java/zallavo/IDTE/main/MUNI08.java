/*
 * Command-line entry point for Unico PF 2008, built on MainUnico. The constructor installs a
 * ModelloUNI08 and, unlike the SP, SC and SE entry points, keeps multiDisk off; main runs
 * elaboraFile on a fresh instance.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainUnico;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICOPF.ModelloUNI08;

public class MUNI08 extends MainUnico {

	private static final String descrizione = "Dichiarazione Mod. Unico PF/2008   ";
	private static final String data = "12/09/2008";
	public static final String versione = "1.0.8";

	public MUNI08() {
		super();
		modello = new ModelloUNI08();
		multiDisk = new Boolean(false);
	}

	public static String descrizione(){
		// Appends the inherited descrizioneSettore() to the description, version and date fields
		// formatted at widths 35, 8 and 10.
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
		MUNI08 self = new MUNI08() ;
		self.elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData(){
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
}
