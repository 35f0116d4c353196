/*
 * Stand-alone batch run for the IVA 74 bis 2008 declaration, built on MainGenXml rather than
 * MainGen, with all state in static fields. main parses the input with elaboraFile, applies the
 * filter check, runs liquida with a ModelloIVF08 to obtain a Diagnostica, then writes a DGN file
 * and, when asked, a DCM file. stato, percentuale, diag and fornituraCorretta keep the outcome of
 * the last main call. getStato, getEsito and restituisciRiepilogo read those fields, so their
 * values reflect only a run that has already happened.
 */
package zallavo.IDTE.main;

import zallavo.IDTE.data.Fornitura;
import zallavo.IDTE.diagnostica.Diagnostica;
import zallavo.IDTE.engine.MainGenXml;
import zallavo.IDTE.engine.WrapDcm;
import zallavo.IDTE.engine.WrapDgn;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modIVF.ModelloIVF08;

import java.util.Vector;

public class MIVF08  {
	private static Boolean autentica = new Boolean(false);
	private static final String data = "21/10/2008";
	private static final String descrizione = "Dichiarazione IVA 74 bis 2008   ";
	/* Stringa di identificazione dell'elaborazione in corso */
	private static String stato = new String();
	private static Integer percentuale = new Integer(0);
	public static final String versione = "1.0.1";
	private static Diagnostica diag = null;
	/**
	 * Starts true. main sets it false on a null Fornitura or a filter error; otherwise it records
	 * whether no document was rejected.
	 */
	private static boolean fornituraCorretta = true;
// Boolean multidisco modulo
	private static Boolean multiDisk = new Boolean(false);

	public static final int ESITO_OK = 0;
	public static final int ESITO_SCARTO = 1;

	/**
 	 * restituisce descrizione e versione programma
	 */
	public static String descrizione(){
		return Util.formStr(35, descrizione,'R')+Util.formStr(8, versione,'R')+Util.formStr(10, data,'R');
	}

	public static String getData() {
		return data;
	}

	public static Boolean getMultiDisk() {
		return multiDisk;
	}

	public static void setMultiDisk(Boolean newValue) {
		multiDisk = newValue;
	}

	public static Vector<Boolean> getParametri() {
		Vector<Boolean> v = new Vector<Boolean>();
		v.add(new Boolean(false));
		v.add(new Boolean(true));
		return v;
	}

	public static Integer getPercentuale() {
		return percentuale;
	}

	public static String getVersione() {
		return versione;
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {
		// Cleared first, so restituisciRiepilogo reports zeros if this run stops before liquida.
		diag = null;
		MainGenXml main = new MainGenXml("IVF","08", getVersione(), getData(), new Boolean(false), false);
		stato = "Esecuzione...";
		System.out.println(stato);
		stato = "Verifica fornitura in corso...";
		System.out.println(stato);
		Fornitura f = main.elaboraFile (args);
		// The diagnostic file name is args[1] with its extension changed to dgn, so args needs at
		// least two elements.
		String fileDgn = Util.cambiaEstensione(args[1], "dgn");

		percentuale = new Integer(30);
		// When elaboraFile returns null, liquida is skipped. The DGN is written from the document
		// handler for args[0], and the run ends as rejected at 100%.
		if (f == null) {
			main.scriviDocumentHandlerDGN(args[0], fileDgn);
			WrapDgn wdgn = new WrapDgn(fileDgn,"IVF08");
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
		System.out.println(stato);
		diag = main.liquida(args[0], f, (new ModelloIVF08()), percentuale);
		//predispone dgn
		fornituraCorretta = (diag.get("Riepilogo").get("DocumentiScartati").I()==0)   ;
		percentuale = new Integer(100);
		getStato();
		main.scriviXML(fileDgn, diag);
		WrapDgn wdgn = new WrapDgn(fileDgn,"IVF08");
		wdgn.write();

		// The DCM output is optional: it needs a third argument and a non-empty ListaDocumenti,
		// and its name is args[2] with extension dcm.
		if (args.length >= 3 && f.get("ListaDocumenti").size() != 0) {
			String fileDcm = Util.cambiaEstensione(args[2], "dcm");
			 	main.scriviXML(fileDcm, f);
			 	WrapDcm wdcm =new WrapDcm(fileDcm, f, autentica.booleanValue(), versione, data);
			    wdcm.write();
		}
	}

	public static String restituisciVerData(){
		return Util.versionWithoutPoint(versione) + Util.dateWithoutSlash(data);
	}
	public static void setAutentica(Boolean isAutentica){
		autentica = isAutentica;
	}
	public static void setPercentuale(Integer percentuale) {
		MIVF08.percentuale = percentuale;
	}
	public static String restituisciRiepilogo (){
	    // Each counter falls back to "0" while diag is null, that is before any run has reached
	    // liquida.
	    String ctrDichiarazioni = diag == null ? "0" : diag.get("Riepilogo").get("DocumentiControllati").getValore();
	    String ctrScartate =  diag == null ? "0" : diag.get("Riepilogo").get("DocumentiScartati").getValore();
	    String ctrConfermate =  diag == null ? "0" : diag.get("Riepilogo").get("DocumentiConfermati").getValore();
	    String ctrSegnalate =  diag == null ? "0" : diag.get("Riepilogo").get("DocumentiSegnalati").getValore();
	    String ctrCorrette =  diag == null ? "0" : diag.get("Riepilogo").get("DocumentiCorretti").getValore();

	    String riepilogo = "Sono stati elaborati " + ctrDichiarazioni + " documenti di cui:\n" +
	    "  scartati per errori bloccanti: " +  ctrScartate + "\n" +
	    "  con errori confermati        : " +  ctrConfermate + "\n" +
	    "  con segnalazioni di anomalia : " + ctrSegnalate + "\n" +
	    "  senza segnalazioni           : " +  ctrCorrette + "\n";
	    return riepilogo;
	}
	public static int getEsito (){
    	if (!fornituraCorretta)
    		return ESITO_SCARTO;
    	else return ESITO_OK;
    }
	public static String getStato() {
			if (stato == null) {
				try {
					stato = new String();
				} catch (java.lang.Throwable ivjExc) {
					System.err.println("Exception creating stato property.");
				}
			}
			// With percentuale 0 the current stato is returned unchanged. Otherwise it is rebuilt
			// and printed; for example, 30 gives "Esecuzione al...30%".
			if (MIVF08.percentuale.intValue() != 0) {
				stato = "Esecuzione al...".concat(MIVF08.percentuale.toString()+"%");
				System.out.println(stato);
			}
			return stato;
		}
}
