package zallavo.IDTE.main;

import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.diagnostica.Diagnostica;
import zallavo.IDTE.engine.MainGenXml;
import zallavo.IDTE.engine.WrapDcm;
import zallavo.IDTE.engine.WrapDgn;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modIVF.ModelloIVF10;

import java.util.Vector;

/**
 * Classe principale del modello MIVF10
 */
public class MIVF10 {
	 
	/**
	 * All state is static, so only one run at a time per JVM. The getters report the last run.
	 */
	private static Boolean autentica = new Boolean(false);
	private static final String data = "10/09/2010";
	private static final String descrizione = "Dichiarazione IVA 74 bis 2010   ";
	private static String stato = new String();
	private static Integer percentuale = new Integer(0);
	public static final String versione = "1.0.1";
	private static Diagnostica diag = null;
	private static boolean fornituraCorretta = true;
	private static Boolean multiDisk=new Boolean (false);
	
	public  static final int ESITO_OK = 0;
	public  static final int ESITO_SCARTO = 1;
	
	/**
	 * @return Restituisce un riepilogo di descrizione e versione del modello. Invocata dal pannello di presentazione della dichiarazione.
	 */
	public static String descrizione() {
		// Fixed width of 35 + 8 + 10 = 53 characters.
		return Util.formStr(35, descrizione, 'R') + Util.formStr(8, versione, 'R') + Util.formStr(10,data, 'R');
	}
	
	public static String getData() {
		return data;
	}
	/**
	 * Restituisce se è supportato il file multi dichiarazione.
	 * 
	 * Default return FALSE.
	 * @return	: Boolean parametro multi dichiarazione
	 */
	public static Boolean getMultiDisk() {
		return multiDisk;
	}
	/**
	 * Imposta il file multi dichiarazione, se supportato dal modello
	 * @param newValue (true or false)
	 */
	public static void setMultiDisk(Boolean newValue) {
		multiDisk=newValue;
	}
	/**
	 * @return Vector contenente i parametri impostabili dall'utente
	 * primo elemento : abilitazione coincidenze
	 * secondo elemento:selezione autentica internet	
	 */
	public static Vector<Boolean> getParametri() {
		Vector<Boolean> v = new Vector<Boolean>();
		v.add(new Boolean(false));
		v.add(new Boolean(true));
		return v;
	}
	
	/**
	 * @return Percentuale di elaborazione fornitura.
	 */
	public static Integer getPercentuale() {
		return percentuale;
	}
	
	/**
	 * @return Versione del modello
	 */
	public static String getVersione() {
		return versione;
	}
	
	/**
	 * Metodo principale del modello
	 * @param args
	 * 		[0]: nome file .dic
	 * 		[1]: path di salvataggio file .dgn
	 * 		[2]: path di salvataggio file .dcm
	 */
	public static void main(String[] args) {
		
		// Cleared so that restituisciRiepilogo reports zeros if this run ends before liquidation.
		diag = null;
		Fornitura f = null;
		
		MainGenXml main = new MainGenXml("IVF", "10", getVersione(), getData(), new Boolean(false), false);
		
		stato = "Esecuzione...";
		System.out.println( stato );
		stato = "Verifica fornitura in corso...";
		System.out.println( stato );
        
	    //Invocazione del metodo di lettura
	    f = main.elaboraFile(args);
		// args[1] is always required; args[2] is optional.
		String fileDgn = Util.cambiaEstensione(args[1], "dgn");
		percentuale = new Integer(30);
		
		// A null result means reading failed. A diagnostic .dgn is still produced and the run ends
		// as a discard.
		if (f == null) {
	        main.scriviDocumentHandlerDGN(args[0], fileDgn);
	        WrapDgn wdgn = new WrapDgn(fileDgn, "IVF10");
	        wdgn.write();
			fornituraCorretta = false;
			percentuale = new Integer(100);
			getStato();
			return;
			}
		if (main.errorFiltro(f, args[0], fileDgn)) {
			fornituraCorretta = false;
			percentuale = new Integer(100);
			getStato();
			return;
			}

		stato = "Elaborazione in corso...";
		System.out.println( stato );

		diag = main.liquida(args[0], f, new ModelloIVF10(), percentuale);
		// Correct only when no document was discarded.
		fornituraCorretta = diag.get("Riepilogo").get("DocumentiScartati").I() == 0;
		percentuale = new Integer(100);
		getStato();
		
        main.scriviXML(fileDgn, diag);
        WrapDgn wdgn = new WrapDgn(fileDgn, "IVF10");
        wdgn.write();

        // The .dcm is produced only with a third argument and at least one document. autentica
        // decides whether the header carries the first document's taxpayer fields.
        if ((args.length >= 3) && (f.get("ListaDocumenti").size() != 0)) {
        	String fileDcm = Util.cambiaEstensione(args[2], "dcm");
        	main.scriviXML(fileDcm, f);
        	WrapDcm wdcm = new WrapDcm(fileDcm, f, autentica.booleanValue(), versione, data);
        	wdcm.write();
        }
	}

	/**
	 * @return Versione e data concatenate
	 */
	public static String restituisciVerData() {
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}

	/**
	 * Imposta la variabile dello stato di autenticazione della fornitura
	 * @param isAutentica:	 stato
	 */
    public static void setAutentica(Boolean isAutentica) {
    	autentica = isAutentica;
    }

    /**
     * Imposta lo stato di elaborazione della fornitura
     * @param percentuale: stato 
     */
    public static void setPercentuale(Integer percentuale) {
		MIVF10.percentuale = percentuale;
	}

	/**
	 * @return riepilogo dell'elaborazione della fornitura
	 */
	public static String restituisciRiepilogo() {
		String ctrDichiarazioni = diag == null?"0":diag.get("Riepilogo").get("DocumentiControllati").getValore();
		String ctrScartate = diag == null?"0":diag.get("Riepilogo").get("DocumentiScartati").getValore();
		String ctrConfermate = diag == null?"0":diag.get("Riepilogo").get("DocumentiConfermati").getValore();
		String ctrSegnalate = diag == null?"0":diag.get("Riepilogo").get("DocumentiSegnalati").getValore();
		String ctrCorrette = diag == null?"0":diag.get("Riepilogo").get("DocumentiCorretti").getValore();
		
		String riepilogo = "Sono stati elaborati " + ctrDichiarazioni + " documenti di cui:\n" + 
						   "  scartati per errori bloccanti: " + ctrScartate + "\n" +
						   "  con errori confermati        : " + ctrConfermate + "\n" +
						   "  con segnalazioni di anomalia : " + ctrSegnalate + "\n" +
						   "  senza segnalazioni           : " + ctrCorrette + "\n";
						   
		return riepilogo;
	}
	
	/**
	 * Restituisce lo stato di esecuzione
	 * @return ESITO_OK or ESITO_SCARTO
	 */
	public static int getEsito() {
		if (!fornituraCorretta) {
			return ESITO_SCARTO;
		}
		return ESITO_OK;
	}	
	
	/**
	 * Restituisce la stringa da utilizzare nella barra di stato del pannello inserimento modelli.
	 * 
	 * @return String Stato dell'esecuzione modello
	 */
	public static String getStato() {
		if (stato == null) {
			try {
				stato = new String();
			} catch (Throwable exception) {
				System.err.println("Exception creating stato property.");
			}
		}
		// At 0% the current stato text is kept. Otherwise it is replaced by the percentage
		// message.
		if (percentuale.intValue() != 0) {
			stato = "Esecuzione al...".concat(percentuale.toString()).concat("%");
			System.out.println(stato );
		}
		return stato;
	}
}
