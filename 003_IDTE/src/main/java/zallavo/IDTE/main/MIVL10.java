package zallavo.IDTE.main;

import zallavo.IDTE.generale2010.MainException;
import zallavo.IDTE.generale2010.MainGen;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.modIVL.ModelloIVL10;

/**
 * Comunicazione paesi Black list
 */

public class MIVL10 extends MainGen
 {
      
    private static final String descrizione = "Comunicazione paesi Black list ";
    private static final String data        = "04/10/2010";
    public static final String versione = "1.0.2";

  public MIVL10(){
    super();
    modello = new ModelloIVL10();
    // This model is handled as a single disk, with variable record type 'C'.
    multiDisk = new Boolean(false);
    TIPO_REC_VAR = 'C';  
  }

    /**
     * Se viene richiamato l'info dall'applicativo, indica
     * - Descrizione
     * - Versione
     * - data di rilascio
     */
    public static String descrizione(){
        // Fixed-width result of 35 + 8 + 10 = 53 characters.
        return Util.formStr(35,descrizione,'R')+
               Util.formStr(8,versione,'R')+
               Util.formStr(10,data,'R');
    }


  public String getData(){
    return data;
  }

  public String getVersione(){
    return versione;
  }


    public static void main(String[] args) throws MainException {
      MIVL10 m = new MIVL10();
      m.elaboraFile(args);
	}
	

   /*
   *ritorna la stringa contenente la versione e
   *la data (senza punti e barre)
   */
    public static String restituisciVerData(){
      // Version and release date are concatenated, so the result changes whenever either constant
      // changes.
      return Util.versionWithoutPoint(versione)+Util.dateWithoutSlash(data);
    }

    public void setCampoUtente() {
          campoUtente = modello.AS(9);
      }



}
