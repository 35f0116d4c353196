/*
 * Checks every module of quadro A1, from 1 up to maxModuliDaQuadro("A1"), with field codes built
 * as quadro, row and column followed by the 8-wide module string from Util.formNum. Each module is
 * checked on its own; two flags, reset per module, record whether any row in 002–018 or in 019–035
 * exists.
 */
package zallavo.IDTE.modIVL2010;

import zallavo.IDTE.generale2010.Util;
import zallavo.IDTE.liquidatori2010.ContenutoDocumento;
import zallavo.IDTE.liquidatori2010.Quadro;

/**
 * Captazione quadro A1
 */


public class QuadroA1 extends Quadro {

  public QuadroA1(ContenutoDocumento doc, String quadroDaLiquidare) {
    super(doc, "A1", quadroDaLiquidare);
  }

  protected void preliquidaComponente() {
  }


  protected void liquidaComponente() {
      
      for (int indmod=1; indmod<=doc.dich.maxModuliDaQuadro("A1"); indmod++) {
    	  String modulo = Util.formNum(8,indmod);
    	  
    	  boolean isSezOperazioniAttive = false;
    	  boolean isSezOperazioniPassive = false;
    	  
    	  String codice = "A100101B"+modulo; //numero progressivo
        // A100101B excludes A100101A and A1001002 (5100), and at least one of the three must be
        // present (5101); A100101A and A1001002 must come together, each missing one reported with
        // 1016.
        if ((doc.esisteCampo("A100101A"+modulo) || doc.esisteCampo("A1001002"+modulo)) && doc.esisteCampo(codice)) {
           DIA(16, "5100", codice, "");
        }
        
        if (!doc.esisteCampo("A100101A"+modulo) && !doc.esisteCampo("A1001002"+modulo) && !doc.esisteCampo(codice)) {
           DIA(16, "5101", codice, "");
        }
        
        if (!doc.esisteCampo("A100101A"+modulo) && doc.esisteCampo("A1001002"+modulo)) {
            DIA(16, "1016", "A100101A"+modulo, S("A100101A"+modulo));
        }
        
        if (!doc.esisteCampo("A1001002"+modulo) && doc.esisteCampo("A100101A"+modulo)) {
            DIA(16, "1016", "A1001002"+modulo, S("A1001002"+modulo));
        }
        
        //presenza delle colonne 006 e 009 della riga 001
        String col[] = {"006", "009"};
        // Columns 006 and 009 of row 001 must both exist, else 5103.
        if (!doc.dich.esistenzaTuttiCampi("A1", "001", col, modulo, true)) {
        	DIA(16, "5103", "A1001006"+modulo, "");
        }
        
        //almeno uno tra i campi 007 e 008 della riga 001
        if (! (doc.esisteCampo("A1001007"+modulo) || doc.esisteCampo("A1001008"+modulo))) {
        	DIA(16, "5104", "A1001007"+modulo, "");
        }

	    //indicazione importi operazioni attive
        for (int indriga=2; indriga<=18; indriga++) {
      	  String riga = Util.formNum(3,indriga);
      	  if (doc.dich.esisteQuadroRigaModello("A1"+riga+modulo)) {
      		  isSezOperazioniAttive = true;
      	  }
        }
        
        //indicazione importi operazioni passive
        for (int indriga=19; indriga<=35; indriga++) {
      	  String riga = Util.formNum(3,indriga);
      	  if (doc.dich.esisteQuadroRigaModello("A1"+riga+modulo)) {
      		  isSezOperazioniPassive = true;
      	  }
        }
        
        // A module with no row from 002 to 035 gets 5102, for example one carrying only row 001.
        if (!isSezOperazioniAttive && !isSezOperazioniPassive) {
        	DIA(16, "5102", "A1002001"+modulo, "");
        }
      }
  }

}
