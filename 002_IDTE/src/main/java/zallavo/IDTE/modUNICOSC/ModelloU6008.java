/*
 * Drives the 2008 company return in two modes, assistance and normal liquidation, on top of
 * ModelloUnico08. Each entry point first calls impostaCostanti, which copies flags and period
 * dates from record B into the static fields of Inf and Costanti and resets the shared return
 * code. Only then does it wrap recordB and dich in a ContenutoDocumento and hand it to ModelloU60
 * or QuadroRXPrepara. Because those settings are static, they must be set before each liquidation,
 * and every object built afterwards reads them.
 */
package zallavo.IDTE.modUNICOSC;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.modUNICO.ModelloUnico08;
import zallavo.IDTE.modUNICOSC2008.Inf;
import zallavo.IDTE.modUNICOSC2008.ModelloU60;
import zallavo.IDTE.modUNICOSC2008.QuadroRXPrepara;
import zallavo.IDTE.resources.RecordParser;

public class ModelloU6008 extends ModelloUnico08  implements Assistenza
{
  
    @Override
    public void liquidaAssistenza(String quadro, String modulo)
    {
       
        // Per il quadro RX le caselle 8 e 154 del record B dipendono dalla casella MZ del primo modulo
        if(quadro.equals("RX"))
        {   
            // When MZ of module 1 is 1, boxes 8 and 154 are both forced to 1. Otherwise 154
            // becomes 0, and box 8 becomes 0 only if boxes 155 to 157 are all zero, so any nonzero
            // value there leaves box 8 untouched.
            if(L("MZ000000"+mod(1)) == 1)
            {
                recordB.impostaValore("1",8);
                recordB.impostaValore("1",154);
            }
            else
            {
                recordB.impostaValore("0",154);
                if(BI(155) == 0 && BI(156) == 0 && BI(157) == 0)
                    recordB.impostaValore("0",8);
            }
        }
       
        // In assistenza gli indicatori di studi e parametri vanno letti dalle caselle 15 e 16 del record B
        boolean studi = false, parametri = false;
        // A flag is set only for the values 1 or 2. Any other value, including 0, leaves it false.
        if(BL(15) == 1 || BL(15) == 2) studi = true;
        if(BL(16) == 1 || BL(16) == 2) parametri = true;
        
        impostaCostanti(true, studi, parametri);
       
        ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
        // This ModelloU60 constructor gets only the quadro name, unlike liquida, which also passes
        // the AI/AS values and both flags.
        ModelloU60 newmodello = new ModelloU60(doc, quadro);
        newmodello.liquida();
    }
    
    @Override
    public int controllaFissaBAssistenza()
   {
      // Box 8 and boxes 155 to 157 are emptied before the parent's check runs.
      azzeraTRecB();
      
      return super.controllaFissaBAssistenza();
   }
   
    public void resetSezioneIntermediario (RecordParser recB,  String[] datiIntermediario)
    {
        // Only elements 1 and 2 of datiIntermediario are read, so the array needs at least three
        // elements. Boxes 199 to 201 are set to 0, and 202 is set to empty.
        recB.impostaValore(datiIntermediario[1],197);
        recB.impostaValore(datiIntermediario[2],198);
        recB.impostaValore("0",199);
        recB.impostaValore("0",200);
        recB.impostaValore("0",201);
        recB.impostaValore("",202);
        return;
    }
   
   /**
    * Returns true exactly when the return contains an RF quadro.
    */
   @Override
   public boolean liquidaRXStudiAnnotazioniParametri()
   {  if(dich.esisteQuadro("RF")) return true;
      else return false;
   }
   
  
  /**
   * Runs only the RX preparation step, in assistance mode. It returns 0 whatever diagnostics were
   * raised.
   */
  @Override
  public int liquidaRXPrepara(boolean flagSett, boolean flagParametri)
   {   
       // Imposta le costanti in modalita' assistenza
       impostaCostanti(true, flagSett, flagParametri);
       
       ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
       Quadro RX=new QuadroRXPrepara(doc,"RX");
       RX.liquida();
      
       return 0;
       
   }
  
  
  @Override
  public int liquida(boolean flagSett, boolean flagParametri)
   {    int rc=0;
      
        int numMaxModDic=dich.maxModuli();
        // More than 1000 modules stops here, before any constants are set, and returns DIA's
        // result for severity 16, code 1034.
        if (numMaxModDic>1000)
            return rc=Diagnostici.DIA(rc,16, BS(2), "1034", "XXC", numMaxModDic,"");
        
        // Imposta le costanti in modalita' liquidazione
        impostaCostanti(false, flagSett, flagParametri);
       
        ContenutoDocumento doc=new ContenutoDocumento(recordB,dich);
        ModelloU60 newmodello = new ModelloU60(doc, AI(4), AS(5),AI(7),AI(8), flagSett, flagParametri);
        newmodello.liquida();
       
       // rc is still 0 here. It is merged through Util.aggRc with the code gathered in Costanti,
       // which impostaCostanti reset before this liquidation.
       return rc=Util.aggRc(rc,Costanti.restituisciRC());
   }
    
    @Override
    protected void azzeraTRecB() {
        // Boxes 8 and 155 to 157 are cleared with an empty string, not "0".
        super.azzeraTRecB();
        // Azzero numero protocollo confronto
         recordB.impostaValore("",8);
        // Azzero le caselle da 155 a 157
        for (int cas=155;cas<=157;cas++){
            recordB.impostaValore("",cas);
        }
    } // fine metodo azzera

    /**
     * Metodo che imposta la diversita' delle costanti a seconda che si stia liquidando in CLUI oppure in Assistenza.
     * @param assistenza    Se <code>true</code> si sta liquidando in assistenza;  
     *                                 se <code>false</code> si sta liquidando in CLUI.
     */
    private void impostaCostanti(boolean assistenza, boolean studi, boolean parametri)
    {
        Inf.ANNO_MODELLO = 2008;
        if (BL(18)==1) Inf.CONSOLIDATO = true;
        else Inf.CONSOLIDATO = false;
        
        if (BL(19)==1) Inf.TRASPARENZA = true;
        else Inf.TRASPARENZA = false;
        
        Inf.TRUST = BI(20);
        
        // When BL(62) is 0, the default is 1 January of the year before ANNO_MODELLO: "0101" +
        // 2007 gives "01012007".
        if (BL(62)==0)Inf.DATA_INIZIO = "0101" + (Inf.ANNO_MODELLO-1);
        else Inf.DATA_INIZIO = BS(62);
        
        if (BL(63)==0)Inf.DATA_FINE = "3112" + (Inf.ANNO_MODELLO-1);
        else Inf.DATA_FINE = BS(63);
        
        Inf.studi = studi;
        Inf.parametri = parametri;
        
        // The year is taken from characters 4 to 7 of DATA_INIZIO, so BS(62) must hold at least
        // eight characters with digits there. With "01012007" the reference year is max(2007,
        // 2007) = 2007, and the presentation year is 2008.
        Costanti.ANNO_RIFERIMENTO = Math.max(2007, Integer.parseInt(Inf.DATA_INIZIO.substring(4, 8)));
        Costanti.ANNO_PRESENTAZIONE = Costanti.ANNO_RIFERIMENTO+1;
      
        Costanti.azzeraRC();
        if(assistenza == false)
        {
            // Non in assistenza
            Costanti.ASSISTENZA = false;
            Costanti.WARNING_CONTROLLI = 4;
            // Box 154 at 1 lowers CONFERMA to 8, otherwise it is 14. BLOCCANTE_NO_BP drops to 4
            // only when banchePoste is set and box 217 is 1.
            if(BL(154)==1) 
                Costanti.CONFERMA = 8;
            else
                Costanti.CONFERMA = 14;
            // Se banche-poste e bp-spa abilita il controllo
            if (banchePoste && BL(217)==1)
                Costanti.BLOCCANTE_NO_BP = 4;
            else
                Costanti.BLOCCANTE_NO_BP = 16;
        }
        else
        {   // In assistenza
            Costanti.ASSISTENZA = true;
            Costanti.WARNING_CONTROLLI = 16;
            Costanti.CONFERMA = 16;
            Costanti.BLOCCANTE_NO_BP = 16;
        }
    }
    @Override
    protected String getVersione()
    {
        return "1.0.3";
    }
}
