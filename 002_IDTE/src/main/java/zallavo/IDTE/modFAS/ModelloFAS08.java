/*
 * Connects FAS declaration handling to a liquidation framework: it runs a FAS liquidation for a
 * single quadro, copies intermediary data into record B, and validates transmission protocol
 * strings. liquidaAssistenza wraps the inherited recordB and dich in a ContenutoDocumento and
 * hands it to a ModelloFAS. liquidaBBPrepara reads the seven yearly total rows of every AA module
 * from dich. It adds them up per year and writes the per-year sums, the grand totals and the
 * module count into module 1 of the target quadro. controlloProtocolloRinuncia is static and
 * checks only its argument.
 */
package zallavo.IDTE.modFAS;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.modFAS2008.ModelloFAS;
import zallavo.IDTE.resources.RecordParser;

public class ModelloFAS08 extends ModelloLiquidazione implements Assistenza {

    private static final String dataInizio = "13062008";
    private static final String datafine = "31122013"; //uscita di scena del modello FAS valido fino al 2013

    public ModelloFAS08() {
    }

    public void liquidaAssistenza(String quadro,String modulo) {

        ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
        // A non-empty quadro makes ModelloFAS run its assistance setup (Costanti.ASSISTENZA true).
        // An empty string would instead request liquidation of every quadro with ordinary
        // severities.
        ModelloFAS newmodello = new ModelloFAS(doc, quadro);
        newmodello.liquida();

    }

    /**
     * Overwrites three consecutive positions of the given record: 78 gets the second element of
     * datiIntermediario, 79 gets "0" and 80 is emptied. The array therefore needs at least two
     * elements.
     */
    public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
        recB.impostaValore(datiIntermediario[1], 78);
        recB.impostaValore("0", 79);
        recB.impostaValore("", 80);
    }

    public boolean isDatiIncoerentiBanchePoste() {
        return false;
    }

    protected String getVersione() {

        return "";
    }

    public void liquidaBBPrepara(String quadro) {
        // Yearly total rows of quadro AA, six rows apart. Index i is year 2007+i, so "019" is
        // 2009. This matches rigaDelTot in ModelloFAS and rigaDeiTotali in QuadroAA.
        String[] rigaDeiTotali = {"007", "013", "019", "025", "031", "037", "043"}; //riga dove reperire i totali

        String [] colonnaAnno = {"A", "B", "C", "D","E", "F", "G"}; // colonna dove scrivere i totali

         long[] totAnnoLordo = new long[7];
         long[] totAnnoNetto = new long[7];
         long[] totAnnoCredito = new long[7];

         // Column suffixes in the target quadro. The amounts are read from AA columns 001 (gross),
         // 003 (net) and 005 (credit).
         String colInvestimentoLordo ="01";
         String colInvestimentoNetto ="02";
         String colCreditoImposta   ="03";

         String quadroA = "AA";
         // Every AA module is added into the same seven slots, so the result is per-year totals
         // across all modules. For example, the gross amount of year 2007 in module 1 is read from
         // "AA007001" + "00000001".
         for (int m = 1; m <= dich.maxModuliDaQuadro(quadroA); m++) {
         String modulo = Util.formNum(8, m);
         for(int i=0; i< rigaDeiTotali.length;i++){
             totAnnoLordo[i] +=L(quadroA+rigaDeiTotali[i]+"001"+modulo);
             totAnnoNetto[i] +=L(quadroA+rigaDeiTotali[i]+"003"+modulo);
             totAnnoCredito[i] +=L(quadroA+rigaDeiTotali[i]+"005"+modulo);

         }

      }

      long totInvestimentoLordo = 0;
      long totInvestimentoNetto = 0;
      long totCreditoImposta = 0;

      String mod1 = "00000001";
      for(int i =0; i < colonnaAnno.length;i++){
              // Each year gets its own column letter in row 002 of module 1. With quadro "BB", the
              // 2007 gross total goes to "BB002A01" + "00000001".
              dich.scriviValoreCampo(quadro+"002"+colonnaAnno[i]+colInvestimentoLordo+ mod1, totAnnoLordo[i]);
              dich.scriviValoreCampo(quadro+"002"+colonnaAnno[i]+colInvestimentoNetto+ mod1, totAnnoNetto[i]);
              dich.scriviValoreCampo(quadro+"002"+colonnaAnno[i]+colCreditoImposta+ mod1, totAnnoCredito[i]);

              totInvestimentoLordo +=totAnnoLordo[i];
              totInvestimentoNetto +=totAnnoNetto[i];
              totCreditoImposta +=totAnnoCredito[i];
        }

       // Column "0" of row 002 holds the sum of all seven yearly values of each amount.
       dich.scriviValoreCampo(quadro+"002"+"0"+colInvestimentoLordo+ mod1, totInvestimentoLordo);
       dich.scriviValoreCampo(quadro+"002"+"0"+colInvestimentoNetto+ mod1, totInvestimentoNetto);
       dich.scriviValoreCampo(quadro+"002"+"0"+colCreditoImposta+ mod1, totCreditoImposta);

       // The number of modules is stored in field 001006 of module 1.
       dich.scriviValoreCampo(quadro+"001006"+mod1,dich.maxModuli());
    }


    public static boolean controlloProtocolloRinuncia(  String protocollo ){
        // Valida il protocollo di invio (AAMMGGhhmmssNNNNN)

        boolean protOK = true;

        String data_invio = "", ora_invio = "", min_invio = "", sec_invio = "", num_invio = "";

        // Any string whose trimmed length is not 17, or that is all zeros, fails immediately. None
        // of the other checks run.
        if ((protocollo.trim().length() != 17) || protocollo.equals("00000000000000000"))
        {

             protOK = false;  //il protocollo è presente SO ma non è valorizzato correttamente
        }
        else
        {
            //spezzo il protocollo in pezzi
            data_invio = protocollo.substring(4, 6) + protocollo.substring(2, 4) + "20" +
                       protocollo.substring(0, 2);
            ora_invio = protocollo.substring(6, 8);
            min_invio = protocollo.substring(8, 10);
            sec_invio = protocollo.substring(10, 12);
            num_invio = protocollo.substring(12, 17);


               // Each check runs only if the previous one passed, and the first failure decides
               // the result. The date is rebuilt as day, month, "20" and year. For
               // "08061514302200001" this gives "15062008", time 14:30:22 and sequence 00001.
               if (!Util.isNumericoAssoluto(data_invio) || data_invio.equals("00000000") || !Util.controlloData(data_invio))
               {
                    protOK = false;
               }
               else
               {
                   // Hours are accepted up to 47; minutes and seconds up to 59.
                   if (!Util.isNumericoAssoluto(ora_invio) || Util.valoreDouble(ora_invio) > 47)
                   {
                         protOK = false;
                   }
                   else
                   {
                          if (!Util.isNumericoAssoluto(min_invio) || Util.valoreDouble(min_invio) > 59)
                          {
                               protOK = false;
                          }
                          else
                          {
                               if (!Util.isNumericoAssoluto(sec_invio) || Util.valoreDouble(sec_invio) > 59)
                               {
                                protOK = false;
                               }
                               else
                               {
                                    // The five-digit sequence number must be numeric and non-zero.
                                    if (!Util.isNumericoAssoluto(num_invio) || Util.valoreDouble(num_invio) == 0)
                                    {
                                         protOK = false;
                                    }
                                    else
                                    {
                                         // The last check requires the rebuilt date to lie in the
                                         // 13062008–31122013 window.
                                         if (!Util.isData1compresatraData2eData3(data_invio, "13062008",
                                                                            "31122013")) //versione 2008, 2009, 2010, 2011, 2012, 2013
                                         {
                                             protOK = false;
                                         }
                                    }

                               }
                          }
                   }
               }
          }


      return protOK;
    }



}
