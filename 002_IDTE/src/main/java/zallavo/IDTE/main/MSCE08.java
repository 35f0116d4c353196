/*
 * Command-line entry point for the Scelte 2008 declaration. The constructor installs a
 * ModelloSCE08 in the inherited MainGen state with record variations and multiDisk disabled, and
 * main hands the arguments to elaboraFile.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modSCE.ModelloSCE08;

public class MSCE08 extends MainGen{

	private static final String descrizione = "Dichiarazione Modello Scelte/2008  ";
	private static final String data = "19/06/2008";
	public static final String versione = "1.0.0";

	public MSCE08() {
		super();
		modello = new ModelloSCE08();
		isRecVarAllowed = false ;
		multiDisk = new Boolean(false);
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
		new MSCE08().elaboraFile(args);
	}

	/**
 	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData(){
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}

	public void setCampoUtente() {
	    // Takes the user field from the model's AS with argument 13, where the other MainGen entry
	    // points in this package pass 9.
	    campoUtente = modello.AS(13);
	}
}
