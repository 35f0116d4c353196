/*
 * Checks the frontespizio fields of one document against fixed rules, calling DIA with level 16
 * and a rule code for each rule that fails; the rules run in a fixed sequence and a failure does
 * not stop the later ones. Besides checking, it writes into the document: the module count from
 * maxModuli goes under TT00000100000001 and then into B44, and B45 is set to "1". The PF flag,
 * true when the trimmed value of S for B02 has 16 characters, selects which B31 values are
 * rejected and whether B26 is required.
 */
package zallavo.IDTE.modIVL2010;

import zallavo.IDTE.generale2010.BaseTelem;
import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Sezione;

/**
 * Captazione righe della sezione Frontespizio
 */


public class FrontespizioIVL extends Sezione
 {

    public FrontespizioIVL(ContenutoDocumento doc, String quadroDaLiquidare) {
        super(doc, quadroDaLiquidare);
    }
    
  protected void liquidaComponente() {
          boolean PF = false;
          PF = S("B02").trim().length()==16; 


          //codice selezione raddoppiato
          String codice = "";
          codice = "B9";
          // B9 and B10 are mutually exclusive: having both calls DIA with 5001.
          if (doc.esisteCampo(codice) && doc.esisteCampo("B10")) {
              DIA(16, "5001", restituisciCodiceCampo(codice), "");
          }
          //anno di periodo imposta avvisi
          codice ="B11";
          if (!doc.esisteCampo(codice)) {
              DIA(16, "1016", restituisciCodiceCampo(codice), "");
          }
          // This check runs even when B11 is absent, after the 1016 call; any value below 2010,
          // such as 2009, gives 5002.
          if (L(codice)<2010) {
	            DIA(16, "5002", restituisciCodiceCampo(codice), "");
          }
          //esistenza del comune di residenza
          codice = "B12";
          // B12 must exist unless B13 does, and B14 cannot appear without B12; B13 and B14
          // together give 5006.
          if (!doc.esisteCampo(codice) && !doc.esisteCampo("B13")) {
              DIA(16, "5003", restituisciCodiceCampo(codice), "");
          }
          if (!doc.esisteCampo(codice) && doc.esisteCampo("B14")) {
              DIA(16, "5004", restituisciCodiceCampo(codice), "");
          }
          codice = "B13";
          if (doc.esisteCampo(codice) && doc.esisteCampo("B14")) {
              DIA(16, "5006", restituisciCodiceCampo(codice), "");
          }
          
          //Indicazione controlli diagnostici
          codice = "B15";
          if (!doc.esisteCampo(codice)) {
              DIA(16, "1016", restituisciCodiceCampo(codice), "");
          }


          //flag impegno alla trasmissione
          codice = "B26";
          // Only non-PF documents must carry B26.
          if (!PF && !doc.esisteCampo(codice)) {
              DIA(16, "1016", restituisciCodiceCampo(codice), "");
          }
          
          // categoria
          codice = "B31";
          if (PF) {
          	// For PF a B31 of 4, 9, 14 or 15 gives 1012; otherwise 2, 7 or 11 does.
          	if (L(codice)==4 || L(codice)==9 ||L(codice)==14 ||L(codice)==15 ) {
          		DIA(16, "1012", restituisciCodiceCampo(codice), S(codice));
          	}
          } else {
          	if (L(codice)==2 || L(codice)==7 || L(codice)==11){
          		DIA(16, "1012", restituisciCodiceCampo(codice), S(codice));
          	}
          }
          
          //Controllo campo numerico succ    
          codice = "B43";
          if (doc.esisteCampo(codice) && !Util.isNumericoAssoluto(S(codice)))
            DIA(16, "1011", restituisciCodiceCampo(codice), S(codice));


          codice = "B44";
          int numMod = doc.dich.maxModuli();

          //inserimento del numero moduli
          doc.inserisciCampo("TT00000100000001", numMod);
          //impostazione numero moduli nel frontespizio
          doc.inserisciCampo(codice, doc.prendiValoreCampo("TT00000100000001"));
         // The presence and count check on B44 runs only when BaseTelem.currentSystem is 1.
         if ( BaseTelem.currentSystem==1) {
            if (!doc.esisteCampo(codice)) {
                DIA(16, "1016", restituisciCodiceCampo(codice), "");
            } else {
                if (I(codice) != numMod) {
                    DIA(16, "5007", restituisciCodiceCampo(codice), "");
                }
            }
        }
          
          
          
          codice="B45";
          inserisciCampo(codice,"1");
    	  if (!doc.esisteCampo(codice)){
    		  DIA(16,"1016",restituisciCodiceCampo(codice),"");
    	  }
          


    }//fine liquidaComponente


}
