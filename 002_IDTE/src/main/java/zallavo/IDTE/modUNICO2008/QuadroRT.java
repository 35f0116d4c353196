/*
 * Computes the derived fields of quadro RT for module 1 and checks the declared values against
 * them, reporting each mismatch or broken bound through DIA. Three parallel sections follow one
 * pattern. Rows 001–010 work from RT001001 and RT002002, rows 011–016 from RT011001 and RT012002,
 * and rows 018–025 from RT018001 and RT019002. In each, the difference of the two inputs splits
 * into a minus and a plus amount, and later rows are derived from those. Every derived value is
 * written with inserisciCampo before later steps read it back, so the order of the steps must be
 * kept. Rows 026 and 027 come last.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRT extends Quadro {
  protected void liquidaComponente() {
    final double ZERO = 0;
    double maggiore = ZERO;
    double minore = ZERO;
    double comodo = ZERO;
    String codice = "";
    // Every field key is a row/column code with this suffix appended, and the suffix is built once
    // from module number 1, so unlike QuadroRV this method never loops over modules.
    String modulo = Util.formNum(8,1);
    //Tutti i campi calcolati inizializzati a 0
    inserisciCampo("RT006001"+modulo,ZERO);
    inserisciCampo("RT007001"+modulo,ZERO);
    inserisciCampo("RT009001"+modulo,ZERO);
    inserisciCampo("RT010005"+modulo,ZERO);
    inserisciCampo("RT015001"+modulo,ZERO);
    inserisciCampo("RT016001"+modulo,ZERO);
    inserisciCampo("RT024005"+modulo,ZERO);
    inserisciCampo("RT022001"+modulo,ZERO);
    inserisciCampo("RT025005"+modulo,ZERO);
    
    //Verifica campi se RT002001 = 0
    if (L("RT002001"+modulo) == 0)
    {
    	inserisciCampo("RT003001"+modulo,ZERO);//REDDITO MINUSVALENZE
    	inserisciCampo("RT003002"+modulo,ZERO);//REDDITO PLUSVALENZE
    }

    if (L("RT012001"+modulo) == 0)//Verifica campi se RT012001 = 0
    {
    	inserisciCampo("RT013001"+modulo,ZERO);//REDDITO MINUS
    	inserisciCampo("RT013002"+modulo,ZERO);//REDDITO PLUS
    }

    if (L("RT019001"+modulo) == 0)//Verifica campi se RT019001 = 0
    {
    	inserisciCampo("RT020001"+modulo,ZERO);//REDDITO MINUS
    	inserisciCampo("RT020002"+modulo,ZERO);//REDDITO PLUS
    }

    // RT026002 above RT026001 raises 4501 here with BLOCCANTE_NO_BP; the same condition is raised
    // again near the end with CONFERMA on RT026002.
    if(L("RT026002"+modulo) >
       L("RT026001"+modulo)) {
      DIA(Costanti.BLOCCANTE_NO_BP,"4501","RT026001"+modulo,S("RT026001"+modulo),"");
    }

    // A positive difference becomes the plus amount and a negative one the minus amount, and the
    // other is set to zero. For example, 5000 - 3000 gives maggiore 2000 and minore 0, while 3000
    // - 5000 gives minore 2000 and maggiore 0.
    comodo = L("RT001001"+modulo) - L("RT002002"+modulo);

    if (comodo > ZERO) {
      maggiore = comodo;
      minore = ZERO;
    }
    else {
      minore = Math.abs(comodo);
      maggiore = ZERO;
    }

    // When RT002001 is zero, both RT003001 and RT003002 are overwritten with the computed split,
    // and the read-back checks raise 1018 with CONFERMA if the stored value differs.
    if (L("RT002001"+modulo) ==0)
    {
    	inserisciCampo("RT003001"+modulo,minore);//REDDITO MINUSVALENZE
    	inserisciCampo("RT003002"+modulo,maggiore);//REDDITO PLUSVALENZE
    	
    	if (L("RT003001"+modulo)!=minore) {
    	    DIA(Costanti.CONFERMA,"1018","RT003001"+modulo,S("RT003001"+modulo),minore);
    	  }
    	if (L("RT003002"+modulo)!=maggiore) {
    	    DIA(Costanti.CONFERMA,"1018","RT003002"+modulo,S("RT003002"+modulo),maggiore);
    	  }
    	
    }
    else  //RT002001 <> 0   
    {
    	
    	// When RT002001 is non-zero, the declared RT003001 is kept and only checked: it may not
    	// exceed the computed minus amount (1027).
    	if (L("RT003001"+modulo)>minore)
    	{
    		DIA(Costanti.CONFERMA,"1027","RT003001"+modulo,S("RT003001"+modulo),minore);
    	}
    }
       
       
    // Minus and plus amounts must not both be positive (4578).
    if (L("RT003001"+modulo)>ZERO && L("RT003002"+modulo)>ZERO)
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"4578","RT003001"+modulo,"","");
    }
     
    if (L("RT005001"+modulo) > L("RT005002"+modulo))
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"4465","RT005001"+modulo,S("RT005001"+modulo),"");
    }
      
    codice = "RT005002"; 
      
    // 4550 is reported on RT004001 when that field is positive, and otherwise on RT005002.
    if (L("RT004001"+modulo)>ZERO) codice = "RT004001";
      
    // The two deductions together may not exceed the plus amount; for example, 300 + 200 against
    // RT003002 = 400 raises 4550.
    comodo = L("RT004001"+modulo) + L("RT005002"+modulo);
    if (comodo>L("RT003002"+modulo))
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"4550",codice+modulo,S(codice+modulo),"");
    }
       
    // RT006001 is not floored at zero, so it goes negative exactly when the 4550 check above has
    // fired.
    comodo = L("RT003002"+modulo) -  L("RT004001"+modulo) -  L("RT005002"+modulo);
    inserisciCampo("RT006001"+modulo,comodo);    
    if (L("RT006001"+modulo)!=comodo)
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"1018","RT006001"+modulo,S("RT006001"+modulo),comodo);
    }  
      
    // The result is rounded to a whole number, and the check allows a difference of up to 1. For
    // example, 1003 * 0.125 = 125.375, which rounds to 125.
    comodo = Math.round(D("RT006001"+modulo)*0.125);
    inserisciCampo("RT007001"+modulo,comodo);
    if (Math.abs(D("RT007001"+modulo) - comodo) > 1)
    {
    	DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RT007001"+modulo, S("RT007001"+modulo), comodo);
    }
      
    // The available amount is RT026001 - RT026002, floored at 0. RT008001 may exceed neither this
    // amount (4570) nor RT007001 (4504).
    comodo = L("RT026001"+modulo) - L("RT026002"+modulo);
    if (comodo<0)  comodo = 0;

    if (L("RT008001"+modulo)>comodo)
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"4570","RT008001"+modulo,S("RT008001"+modulo),"");
    }
    
    if (L("RT008001"+modulo)>L("RT007001"+modulo))
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"4504","RT008001"+modulo,S("RT008001"+modulo),"");
    }
      
    // With RT007001 = 125 and RT008001 = 25, RT009001 becomes 100; the two bounds above keep it
    // non-negative.
    comodo = L("RT007001"+modulo) -  L("RT008001"+modulo); 
    inserisciCampo("RT009001"+modulo,comodo);
    if (D("RT009001"+modulo)!=comodo)
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"1018","RT009001"+modulo,S("RT009001"+modulo),comodo);
    }
      
    // RT010005 mirrors RT003001; a mismatch raises 1017 instead of 1018.
    inserisciCampo("RT010005"+modulo,D("RT003001"+modulo));  

    if (D("RT010005"+modulo)!=D("RT003001"+modulo))
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"1017","RT010005"+modulo,S("RT010005"+modulo),D("RT003001"+modulo));
    }
      
    // The second section repeats the split using RT011001 and RT012002, and it is guarded by
    // RT012001 in the same way RT002001 guards the first.
    comodo = L("RT011001"+modulo) - L("RT012002"+modulo);   

    if(comodo>ZERO) {
        maggiore = comodo;
        minore = ZERO;
      } else {
        minore = Math.abs(comodo);
        maggiore = ZERO;
      }

   
    if (L("RT012001"+modulo)==0)
    {
    	inserisciCampo("RT013001"+modulo,minore);//REDDITO MINUSVALENZE
    	inserisciCampo("RT013002"+modulo,maggiore);//REDDITO PLUSVALENZE

      
    	if (L("RT013001"+modulo)!=minore) {
    		DIA(Costanti.CONFERMA,"1018","RT013001"+modulo,S("RT013001"+modulo),minore);
    	  }
    	if (L("RT013002"+modulo)!=maggiore) {
    		DIA(Costanti.CONFERMA,"1018","RT013002"+modulo,S("RT013002"+modulo),maggiore);
    	}
      
    }
    else  //RT012001 <> 0   
    {
        	if (L("RT013001"+modulo)>minore)
        	{
        		DIA(Costanti.CONFERMA,"1027","RT013001"+modulo,S("RT013001"+modulo),minore);
        	}
    }
 
    // RT014001 may not exceed the plus amount RT013002 (4549), which keeps RT015001 non-negative.
    if (L("RT014001"+modulo)>L("RT013002"+modulo))
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"4549","RT014001"+modulo,S("RT014001"+modulo),"");
    }
      
    comodo = L("RT013002"+modulo) - L("RT014001"+modulo);
    inserisciCampo("RT015001"+modulo,comodo);    
    if (L("RT015001"+modulo)!=comodo)
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"1018", "RT015001"+modulo, S("RT015001"+modulo), comodo);
    }
      
    // This section uses 0.4 with the same tolerance of 1; for example, 1001 * 0.4 = 400.4, which
    // rounds to 400.
    comodo = Math.round(D("RT015001"+modulo)*0.4);
    inserisciCampo("RT016001"+modulo, comodo);
    if (Math.abs(D("RT016001"+modulo) - comodo) > 1)
    {
    	DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RT016001"+modulo, S("RT016001"+modulo), comodo);   
    }
      
    // The third section repeats the split using RT018001 and RT019002, guarded by RT019001.
    comodo = L("RT018001"+modulo) - L("RT019002"+modulo);   
         
    if(comodo > ZERO) {
          maggiore = comodo;
          minore = ZERO;
      } else {
          minore = Math.abs(comodo);
          maggiore = ZERO;
      }

       
    if (L("RT019001"+modulo)==0)
    {
    	inserisciCampo("RT020001"+modulo,minore);//REDDITO MINUSVALENZE
    	inserisciCampo("RT020002"+modulo, maggiore);//REDDITO PLUSVALENZE

    	
    	if (L("RT020001"+modulo)!=minore) 
    	{
    		DIA(Costanti.CONFERMA,"1018","RT020001"+modulo,S("RT020001"+modulo),minore);
    	}
    	
    	if (L("RT020002"+modulo)!=maggiore) 
    	{
    		DIA(Costanti.CONFERMA,"1018","RT020002"+modulo, S("RT020002"+modulo),maggiore);
    	}        
    }
    else  //RT019001 <> 0   
    {
        	if (L("RT020001"+modulo)>minore)
        	{
        		DIA(Costanti.CONFERMA, "1027", "RT020001"+modulo, S("RT020001"+modulo), minore);
        	} 		  
    }

       
    if (L("RT021001"+modulo)>L("RT020002"+modulo))
    {
    	DIA(Costanti.BLOCCANTE_NO_BP, "4558", "RT021001"+modulo,S("RT021001"+modulo),"");
    }
      
    // Unlike the other two sections, RT022001 has no multiplied row derived from it.
    comodo = L("RT020002"+modulo) - L("RT021001"+modulo);
    inserisciCampo("RT022001"+modulo,comodo);    
    if (L("RT022001"+modulo)!=comodo)
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"1018","RT022001"+modulo, S("RT022001"+modulo), comodo);
    }
                
    inserisciCampo("RT024005"+modulo,D("RT013001"+modulo));   

    if (D("RT024005"+modulo)!=D("RT013001"+modulo))
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"1017", "RT024005"+modulo, S("RT024005"+modulo), D("RT013001"+modulo));
    }
      
            
    inserisciCampo("RT025005"+modulo,D("RT020001"+modulo));                          

    if (D("RT025005"+modulo)!=D("RT020001"+modulo))
    {
    	DIA(Costanti.BLOCCANTE_NO_BP,"1017", "RT025005"+modulo, S("RT025005"+modulo), D("RT020001"+modulo));
    }

   
    if (D("RT026002"+modulo)>D("RT026001"+modulo))
    {
    	DIA(Costanti.CONFERMA,"4501", "RT026002"+modulo,S("RT026002"+modulo),D("RT026001"+modulo));
    }
      
    // For example, 1000 - 200 - 300 gives RT026003 = 500; a negative result is stored as 0.
    comodo = D("RT026001"+modulo) - D("RT026002"+modulo) - D("RT008001"+modulo);
    if (comodo<0) comodo=ZERO;
    inserisciCampo("RT026003"+modulo,comodo);
    if(D("RT026003"+modulo)!=comodo)
    {
    	DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RT026003"+modulo, S("RT026003"+modulo), comodo);
    }
      
    // RT027001 adds RT017001 and RT023001, two fields this method only reads and never computes.
    comodo = D("RT017001"+modulo) + D("RT023001"+modulo);
    
    inserisciCampo("RT027001"+modulo, comodo);
    if(D("RT027001"+modulo)!=comodo)
    {
    	DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RT027001"+modulo, S("RT027001"+modulo), comodo);
    }  
  }
			    

  /**
   * The constructor fixes the quadro code to "RT" and passes the document and the quadro to
   * process to the superclass.
   */
  public QuadroRT(ContenutoDocumento doc, String quadroDaLiquidare) {
    super(doc,"RT",quadroDaLiquidare);
  }
}
