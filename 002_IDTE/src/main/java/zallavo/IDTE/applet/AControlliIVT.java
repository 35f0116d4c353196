/*
 * Runs the IVA TR checks in the inherited control window. main sets pDCM from param.txt and shows
 * the shared instance. insertLineModelli lists the MIVT08 model and, when present, a line built
 * from the MUNI08 description. run calls main of MIVT08 reflectively on the chosen file, resets
 * its percentage, restores the controls and shows the diagnostics; the inherited parmThread picks
 * between starting a check (1) and only refreshing the gauge (2).
 */
package zallavo.IDTE.applet;

import zallavo.IDTE.generale2008.Util;

import java.awt.List;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class AControlliIVT extends AControlli2008{
	private static final long serialVersionUID = -55934325255674189L;

	public AControlliIVT() {
    	super();
        setTitle("Controllo Modello IVA TR ver. 3.0.3");
	}
    
	public static AControlli2008 getAControlliIVT() {
        if (self==null) 
            self = new AControlliIVT();
        return self;
    }

	public static void main(String[] args) {
		//cambio parametri
		try {
			FileReader fr = new FileReader("param.txt");
			BufferedReader bf = new BufferedReader(fr);
			String line = bf.readLine();
			StringTokenizer st;
			while (line != null) {
				// Each line is split on '='. Only a first token equal to dcm is used, and any
				// value other than 1 gives 0.
				st = new StringTokenizer(line,"=");
//				chiave
				if ((st.nextToken()).equals("dcm")) {
					// valore
					pDCM = (st.nextToken()).equals("1") ? 1 : 0;
				}
				System.out.println(line);
				line = bf.readLine();
			}
			bf.close();
		} catch (IOException e) {
			System.out.println("Warning! Lettura file parametri");
		}
		getAControlliIVT().setVisible(true);
	}
	
	public List insertLineModelli(List c){
		String[] mainModelli = {"MIVT08"};
		String desc = "";
		for (int i=0; i < mainModelli.length; i++) {
			desc = insertDescrModello(mainModelli[i]);
			// An empty description is not added to the list.
			if (desc.length()>0) c.add(desc);
		}
		
		String descrStudi="";
		// The length test reads the MUNI08 description, not MIVT08. With 55 or fewer trimmed
		// characters, the extra line is skipped and only a console note is printed.
		if (getStaticStringDaClass("MUNI08","descrizione").trim().length()>55)
	   {
	   	descrStudi=getStaticStringDaClass("MUNI08","descrizione").substring(55);
	   	c.add(descrStudi.substring(0,17)+"                  "+descrStudi.substring(23,29)+"  "+descrStudi.substring(33));
	   }
		else
		{
			System.out.println("Controlli Studi di Settore non installato");
		}
		return c;
	}
	
	public void run() { // Legge il file scelto e richiama i Modelli corrispondenti
    	String NomeDgn = fileDialogDgn.getDirectory()+fileDialogDgn.getFile();
        try {      
        if (parmThread == 1) {
            setThread(2);
            barra.start();
	    	try {
				String NomeDcm = Util.cambiaEstensione(NomeDgn,"dcm");
				String descrizione = descrizioneMain;
	 			if (descrizione.indexOf("Modello IVA TR")>=0){
	 				if (checkAncheDCM.getState())
	 					invokeClassWithParamArrStr("MIVT08","main",
	 							new Object[]{paramInput(nomeFileInput, NomeDgn, NomeDcm)});
	 				else
	 					invokeClassWithParamArrStr("MIVT08","main",
	 							new Object[]{paramInput(nomeFileInput, NomeDgn)});
	 				// Runs after MIVT08 main returns, putting that class's percentage back to 0.
	 				invokeClassWithParamInt("MIVT08", "setPercentuale", new Object[]{new Integer(0)});
	 			 }
				barra = null;
				labelPercentuale.setText("");
				setThread(1);
				bControlla.setEnabled(true);
				bDiagnostici.setEnabled(true);
				gauge.setValue(0L);
				dialogDiagn.setVisible(true);
				visualizza(Util.cambiaEstensione(NomeDgn,"dgn"), flagDiagnostico);
			} catch (Exception x) {
				setThread(1);
				bControlla.setEnabled(true);
				bDiagnostici.setEnabled(true);
				char disco = NomeDgn.charAt(0);
				String messaggio = "";
				if ( (disco == 'A') || (disco == 'a')) {
					messaggio =
						"\n\nControllare che il dischetto non sia protetto in scrittura oppure \nnon abbia esaurito lo spazio.";
				}
				tArea.setText(
					"Esecuzione Terminata con errore Irrecuperabile: \n" + x.toString() +
					messaggio+
					"\n\nPer problemi contattare l'Assistenza Tecnica alla \nE-mail assistenza@helpdesk.example");
				dialogMes.setTitle("Errore!");
				dialogMes.setVisible(true);
			}
            barra = null;
			control = null;
        }
        
		// When parmThread equals 2 at this check, run only refreshes the gauge.
		if (parmThread == 2) {
            aggiornaGauge();
		}
        }
        // cattura l'eccezione generica
        catch (Throwable e) {
			erroreIrrecuperabile(e);
        }
    }

}
