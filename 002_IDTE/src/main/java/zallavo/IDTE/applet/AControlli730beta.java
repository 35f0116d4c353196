/*
 * Runs the Modello 730 checks in the inherited control window. main clears pDCM and shows the
 * shared instance, and insertLineModelli fills the model list. run then calls main of the M73008
 * class reflectively on the chosen file and shows its diagnostics, with the inherited parmThread,
 * barra and gauge holding progress state.
 */
package zallavo.IDTE.applet;

import zallavo.IDTE.generale2008.Util;

import java.awt.List;

public class AControlli730beta extends AControlli2008{
		private static final long serialVersionUID = -55934325255674189L;

		public AControlli730beta() {
    	super();
        setTitle("Controllo Modello 730 ver. 0.0.4");
	}
    
	/**
	 * Builds a window only while the inherited static self is null; otherwise it returns whatever
	 * instance self already holds.
	 */
	public static AControlli2008 getAControlli730beta() {
        if (self==null) 
            self = new AControlli730beta();
        return self;
    }

	public static void main(String[] args) {
		// pDCM is fixed at 0 here, while the CAF and IVT launchers read it from param.txt.
		pDCM=0;
		getAControlli730beta().setVisible(true);
	}
	
	
		public List insertLineModelli(List c){
			String[] mainModelli = {"M73008"};
			String desc = "";
			for (int i=0; i < mainModelli.length; i++) {
				desc = insertDescrModello(mainModelli[i]);
				if (desc.length()>0) c.add(desc);
			}
			
			String descrStudi="";
			// The trimmed M73008 description must exceed 55 characters. The text from index 55 on
			// is then cut into columns 0-16, 23-28 and 33 onward, joined by 18 and 2 spaces, so
			// that tail needs at least 33 characters or substring throws.
			if (getStaticStringDaClass("M73008","descrizione").trim().length()>55)
		   {
		   	descrStudi=getStaticStringDaClass("M73008","descrizione").substring(55);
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
		    	// attiva i relativi main dei Modelli
				try {
					String NomeDcm = Util.cambiaEstensione(NomeDgn,"dcm");
					String descrizione = descrizioneMain;
		 			if (descrizione.indexOf("Modello 730")>=0){
		 				// When checkAncheDCM is ticked, the derived dcm name is passed as an extra
		 				// parameter.
		 				if (checkAncheDCM.getState())
		 							invokeClassWithParamArrStr("M73008","main",
		 							new Object[]{paramInput(nomeFileInput, NomeDgn, NomeDcm)});
		 				else
		 						invokeClassWithParamArrStr("M73008","main",
		 					        new Object[]{paramInput(nomeFileInput, NomeDgn)});
		 				invokeClassWithParamInt("M73008", "setPercentuale", new Object[]{new Integer(0)});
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
					// A path starting with drive A, such as A:\x.dgn, adds the hint about a
					// write-protected or full diskette.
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
                // Reached after both the normal and the error path, so barra and control are
                // cleared either way.
                barra = null;
				control = null;
	        }
	        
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
