/*
 * Validates one expense row in each module 1 to nMod where the row exists. Field 001 must be
 * present. When field 001 is at most 4, field 003 is checked against a ceiling chosen from field
 * 001.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Riga;

public class RigaSpeseRisparmioEnergetico extends Riga 
{

   public RigaSpeseRisparmioEnergetico(ContenutoDocumento doc, String quadro, int _nRiga, long _nMod)
   {
     super(doc,quadro,_nRiga,_nMod);
   }
  
   protected void liquidaComponente()
   {
     String codice = "";
     long limite = 0;
     String riga = Util.formNum(3,nRiga);  
     String modello;
     
     for (int m=1; m<=nMod; m++)
     {
       modello = Util.formNum(8,m);    
       if(doc.dich.esisteQuadroRigaModello(quadro,riga,modello))
       {
          codice = quadro+riga+"001"+modello;
          if(!doc.esisteCampo(codice))
             DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"");
             
          // Ceilings by field 001: 1 gives 181818; values below 4 other than 1, including zero or
          // negatives, give 109091; exactly 4 gives 54545. Values above 4 skip the ceiling check.
          if(L(quadro+riga+"001"+modello)<=4)
          {
            codice = quadro+riga+"003"+modello;
            if(L(quadro+riga+"001"+modello)==1)
              limite = 181818;
            else if(L(quadro+riga+"001"+modello)<4)
              limite = 109091;
            else if(L(quadro+riga+"001"+modello)==4)
              limite = 54545;
            if(L(codice)>limite)
              DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice,S(codice),limite);
          }
      }
    }
  }
}
