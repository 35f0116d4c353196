package zallavo.IDTE.modIVL;

import zallavo.IDTE.generale2010.Assistenza;
import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Diagnostici;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Costanti;
import zallavo.IDTE.liquidatori2010.ModelloLiquidazione;
import zallavo.IDTE.modIVL2010.ModelloIVL;
import zallavo.IDTE.resources.RecordParser;

/**
 * Captazione modello IVL
 */


public class ModelloIVL10 extends ModelloLiquidazione implements Assistenza
 { 

   boolean assistenza=false;
   boolean soloRc = false;

  public void liquidaAssistenza(String quadro, String modulo){
      // The return value of liquida is discarded here; the outcome is only visible through
      // diagnostics and Costanti.
      ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);

      ModelloIVL newmodello = new ModelloIVL(doc, quadro);

      newmodello.liquida();

  }




    /**
     * @param recB RecordParser
     * @param datiIntermediario String[] che contiene
     *        in posizione 0 il ProgInvioTelematico
     *             1        il codFiscaleIntermediario
     *             2        la categoria dell'intermediario
     * Inserisce l'intermediario sul record B obbligatoriamente
     * Lavoro di gruppo, numero di pacchetto non significativo => 0
     */
    public void resetSezioneIntermediario(RecordParser recB, String datiIntermediario[]){
    	// The array needs at least three entries; entry 0 is not read here. The package number and
    	// count are forced to "0", and group progress is cleared.
    	recB.impostaValore(datiIntermediario[1], 46); //cod fiscale intermediario
    	recB.impostaValore(datiIntermediario[2], 47); //categoria intermediario
        recB.impostaValore("0", 48); //numero del pacchetto
        recB.impostaValore("", 49); //prog di lavorazione di gruppo
        recB.impostaValore("0", 50); //numero di dichiarazioni dell'intermediario
    }
    
	public boolean isDatiIncoerentiBanchePoste() {

		return false;
	}

	protected String getVersione() {
		return "";
	}



    public int liquida() {
    	
    	int rc = 0;
    	// The mode flags are recomputed on every call from BaseTelem.currentSystem.
    	assistenza = (BaseTelem.currentSystem==0 || BaseTelem.currentSystem==3);
    	soloRc = (BaseTelem.currentSystem==6);
    	
        int numMaxModDic = dich.maxModuli();
        
        // More than 2000 modules stops with diagnostic 1034 before any document is built.
        if (numMaxModDic>2000){
        	return rc = Diagnostici.DIA(rc, 16, BS(2), "1034", "XXC", numMaxModDic,"");
        }
        
        ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
        String codFiscFornitore = "";
        
        // Without quadro A1 nothing is liquidated; diagnostic 5300 is returned.
        if (!doc.esisteQuadro("A1")){
        	return rc=Diagnostici.DIA(rc, 16 ,BS(2),"5300","XXC","","");
        }
        
        ModelloIVL newmodello;
               
        // Only when neither mode is active do supplier type and fiscal code come from AI(4) and
        // AS(5). Otherwise type 1 and the declarant's code are used.
        if (!soloRc && !assistenza) {
           newmodello = new ModelloIVL(doc, AI(4), AS(5));
        } else {
        	codFiscFornitore = codFiscDichiarante;
            newmodello = new ModelloIVL(doc, 1, codFiscDichiarante);
         }

          newmodello.liquida();
          

        // The result comes from Costanti, which ModelloIVL resets; rc only carries the early
        // exits.
        return	Costanti.restituisciRC(); 
    	
    	
    }

}
