/*
 * Checks every module of the RO section. For rows 1–13, any row present must have its A02 field.
 * Rows 14–22 must also carry field 007 or 008. Each missing field raises confirmation code 1016.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRO extends Quadro {


    
    protected void liquidaComponente()
    {
       String  mioModello = "";
       String diagn = "1016";
       String nRiga = "";
       
       for (int i=1;i<=getNumMaxMod();i++){
              mioModello = Util.formNum(8,i); 
		// The bound is exclusive, covering rows 1 to 13.
		for (int r=1;r<14;r++) {
			nRiga = Util.formNum(3,r);
			if (doc.dich.esisteQuadroRigaModello("RO"+nRiga+mioModello)){
				if (!doc.dich.esisteCampo("RO"+nRiga+"A02"+mioModello))
					DIA(Costanti.CONFERMA,diagn,"RO"+nRiga+"A02"+mioModello,"","");
			}
		}

		for (int r=14;r<23;r++) {
			
                        nRiga = Util.formNum(3,r);
			if (doc.dich.esisteQuadroRigaModello("RO"+nRiga+mioModello)){
				if (!doc.dich.esisteCampo("RO"+nRiga+"A02"+mioModello))
					DIA(Costanti.CONFERMA,diagn,"RO"+nRiga+"A02"+mioModello,"","");
				// Only one of 007 or 008 is required; the diagnostic always names 007.
				if (!doc.dich.esisteCampo("RO"+nRiga+"007"+mioModello) && !doc.dich.esisteCampo("RO"+nRiga+"008"+mioModello))
					DIA(Costanti.CONFERMA,diagn,"RO"+nRiga+"007"+mioModello,"","");
			}
		}
      }

  } // liquida

    public QuadroRO(ContenutoDocumento doc,String quadroDaLiquidare){
        // Binds this instance to section code "RO".
        super(doc,"RO",quadroDaLiquidare);
    }

}
