package zallavo.IDTE.main;

import zallavo.IDTE.generale2008.MainException;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modRRF.ModelloRRF08;

/**
 * Entry point for the Richiesta Rimborso Forfetario model; the file processing is inherited from
 * MainGen.
 */
public class MRRF08 extends MainGen{

	private static final String data = "05/05/2008";
	private static final String descrizione = "Richiesta Rimborso Forfetario";
	public static final String versione = "1.0.0";

	/**
 	 * restituisce descrizione e versione programma
	 */
	public static String descrizione(){
		return Util.formStr(35, descrizione,'R')+Util.formStr(8, versione,'R')+Util.formStr(10, data,'R');
	}

	/**
	 * @param args
	 * @throws MainException
	 */
	public static void main(String[] args) throws MainException {
		new MRRF08().elaboraFile(args);
	}

	/**
	 * restituisce [versione senza "."][data senza "/"]
	 */
	public static String restituisciVerData(){
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}

	public MRRF08() {
		// The settings after super() override any value the MainGen constructor assigned.
		super();
		modello = new ModelloRRF08();
		multiDisk = new Boolean(false);
		isBanchePosteAllowed   = false;

		TIPO_REC_VAR = 'C';
	}

	/** restituisce data GG/MM/AAAA
	 * @return data GG/MM/AAAA
	 */
	public String getData() {
		return data;
	}

	/** restituisce versione del programma
	 * @return versione del programma
	 */
	public String getVersione() {
		return versione;
	}

    public void setCampoUtente() {
        campoUtente = modello.AS(9);
    }
}
