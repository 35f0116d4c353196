package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICO.ModelloUnico08;

public class ModelloU5008 extends ModelloUnico08 implements Assistenza
{
  /*
   * Checks the RG section figures of the form, computes the derived totals and records any
   * inconsistencies as diagnostics.
   */
  public int liquidaRG()
  {
    // Each DIA call receives rc and returns the new value, which the method returns at the end.
    int rc = 0;
    java.lang.String modulo = "00000001";
    long RG011001calc=0L,RG021001calc=0L,RG021002calc=0L,RG023001calc=0L,RG024001calc=0L,
        RG027001calc=0L,RG027002calc=0L,RG030001calc=0L,RG030002calc=0L;
    // Derived fields are zeroed first, so a figure whose condition is off later compares against a
    // zero calc value.
    inserisciCampo("RG011001"+modulo,0.0);
    inserisciCampo("RG021001"+modulo,0.0);
    inserisciCampo("RG023001"+modulo,0.0);
    inserisciCampo("RG024001"+modulo,0.0);
    inserisciCampo("RG027001"+modulo,0.0);
    inserisciCampo("RG027002"+modulo,0.0);
    inserisciCampo("RG030002"+modulo,0.0);
    if ( !dich.esisteCampo("RG001001"+modulo) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5134", "RG001001"+modulo, "", "");
    else if ( !Util.esisteCodAtt(S("RG001001"+modulo)) )
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1102", "RG001001"+modulo, S("RG001001"+modulo), "");
    if ( assistenza )
    {
      // This fills the activity code description only in assistance mode. The literal key equals
      // "RG001001" plus modulo.
      inserisciCampo("RG0010A100000001",Util.restituisciDescrizioneCodAtt(S("RG00100100000001")));
    }
    if ( L("RG002001"+modulo)>L("RG002003"+modulo) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5124", "RG002001"+modulo, L("RG002001"+modulo), "");
    
    if ( L("RG002002"+modulo)>L("RG002003"+modulo) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5124", "RG002002"+modulo, L("RG002002"+modulo), "");
    
    if ( L("RG004001"+modulo)>L("RG004003"+modulo) ) rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, BS(2), "5124", "RG004001"+modulo, L("RG004001"+modulo), "");
    if ( L("RG009004"+modulo) < L("RG009001"+modulo)+L("RG009002"+modulo)+L("RG009003"+modulo) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1403", "RG009004"+modulo, L("RG009004"+modulo), "");
    
    // RG011001 must be stored before RG024001 is derived from it.
    RG011001calc= L("RG002003"+modulo)+L("RG003001"+modulo)+L("RG004003"+modulo)+
                        L("RG005001"+modulo)+L("RG006001"+modulo)+L("RG007001"+modulo)+
                        L("RG008001"+modulo)+L("RG009004"+modulo)+L("RG010001"+modulo);
    inserisciCampo("RG011001"+modulo,RG011001calc);
    if ( L("RG011001"+modulo)!=RG011001calc )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RG011001"+modulo, L("RG011001"+modulo), RG011001calc);
    
    if ( I("RG000002"+modulo)==1 )
    {
      // The result is rounded to the nearest unit. For example, 1001 * 0.75 = 750.75 gives 751.
      RG021001calc=Math.round(L("RG002002"+modulo)*0.75d);
      inserisciCampo("RG021001"+modulo,RG021001calc);
    }
    // A difference of 1 is allowed so that rounding does not raise a diagnostic.
    if ( Math.abs(L("RG021001"+modulo)-RG021001calc)>1 )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RG021001"+modulo, L("RG021001"+modulo), RG021001calc);
    
    if ( I("RG000004"+modulo)==1 )
    {
      RG021002calc=Math.round(L("RG002003"+modulo)*0.75d);
      inserisciCampo("RG021002"+modulo,RG021002calc);
      if ( Math.abs(L("RG021002"+modulo)-RG021002calc)>1 )
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "RG021002"+modulo, L("RG021002"+modulo), RG021002calc);
    }
    
    // Severity is 4 in assistance mode and codGravConferma otherwise.
    int codiceRitorno=0;
    if (assistenza)
    {
      codiceRitorno=4;
    }
    else codiceRitorno=codGravConferma;
    if ( L("RG022001"+modulo)>L("RS031003"+modulo) )
      rc = Diagnostici.DIA(rc, codiceRitorno, BS(2), "5192", "RG022002"+modulo, "", "");
    
    //controlli coerenza formale
    if ( L("RG022002"+modulo)<L("RG022001"+modulo) )
      rc = Diagnostici.DIA(rc, codGravConferma, BS(2), "1406", "RG022002"+modulo, "", "");
    //fine controlli coerenza formale
    RG023001calc=  L("RG012001"+modulo)+
        L("RG013001"+modulo)+
        L("RG014001"+modulo)+
        L("RG015001"+modulo)+
        L("RG016001"+modulo)+
        L("RG017001"+modulo)+
        L("RG018001"+modulo)+
        L("RG019001"+modulo)+
        L("RG020001"+modulo)+
        L("RG021002"+modulo)+
        L("RG022002"+modulo);
    inserisciCampo("RG023001"+modulo,RG023001calc);
    if ( L("RG023001"+modulo)!=RG023001calc )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RG023001"+modulo, L("RG023001"+modulo), RG023001calc);
    
    // RG011001 and RG023001 must both be written before this line. For example, 5000 - 3200 gives
    // 1800.
    RG024001calc=L("RG011001"+modulo)-L("RG023001"+modulo);
    inserisciCampo("RG024001"+modulo,RG024001calc);
    if ( L("RG024001"+modulo)!=RG024001calc )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RG024001"+modulo, L("RG024001"+modulo), RG024001calc);
    if ( L("RG025001"+modulo)>L("RG025002"+modulo) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, BS(2), "4501", "RG025002"+modulo, "", "");
    // With RG024001 1800, RG025002 300 and RG026001 500, this gives 1600. If RG025001 is 2000, the
    // max raises the result to 2000.
    if ( L("RG025001"+modulo)==0L )
      RG027002calc=L("RG024001"+modulo)+(L("RG025002"+modulo)-L("RG026001"+modulo));
    else
      RG027002calc=Math.max(L("RG025001"+modulo),L("RG024001"+modulo)+(L("RG025002"+modulo)-L("RG026001"+modulo)));
    inserisciCampo("RG027002"+modulo,RG027002calc);
    if ( L("RG027002"+modulo)!=RG027002calc )
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "RG027002"+modulo, L("RG027002"+modulo), RG027002calc);
    if ( L("RG025001"+modulo)==0L && L("RG027001"+modulo)>0L )
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4475", "RG027001"+modulo, "", "");
    
    // RG027001 is computed only when RG025001 is positive. Otherwise it keeps the zero written at
    // the start.
    if ( L("RG025001"+modulo) > 0 )
    {
      // This is the part of RG026001 that RG027002 did not absorb. With the figures above, 500 -
      // (1800 + 300 - 2000) gives 400, and it never goes below zero.
      RG027001calc=Math.max(0L,L("RG026001"+modulo)-(L("RG024001"+modulo)+L("RG025002"+modulo)-L("RG027002"+modulo)));
      inserisciCampo("RG027001"+modulo,RG027001calc);
      if ( L("RG027001"+modulo)!=RG027001calc )
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "RG027001"+modulo, L("RG027001"+modulo), RG027001calc);
    }
    
    
    if ( L("RG027002"+modulo)<=0 && L("RG028001"+modulo)>0 )
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4060", "RG028001"+modulo, L("RG028001"+modulo), "");
    if ( L("RG028001"+modulo)>0 && L("RG028001"+modulo)>L("RG027002"+modulo) )
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4061", "RG028001"+modulo, L("RG028001"+modulo), "");
    if ( L("RG025001"+modulo)>0 && L("RG028001"+modulo) > L("RG027002"+modulo)-L("RG025001"+modulo) )
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4481", "RG028001"+modulo, L("RG028001"+modulo), "");
    
    // RG029001 is accepted only when RG027002 is negative.
    if ( L("RG027002"+modulo)>=0 && L("RG029001"+modulo)>0 )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4062", "RG029001"+modulo, L("RG029001"+modulo), "");
    if ( L("RG027002"+modulo)<0 && L("RG029001"+modulo)>Math.abs(L("RG027002"+modulo)) )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4063", "RG029001"+modulo, L("RG029001"+modulo), "");
    if ((L("RG030001"+modulo)!=0L)&&(L("RG027002"+modulo)<=0L))
    {
      rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5180", "RG030001"+modulo, L("RG030001"+modulo), "");
    }
    // RG030001 may not exceed RG027002 minus RG028001. When RG025001 is positive, RG025001 is also
    // taken off, and the cap is floored at zero.
    if (  L("RG025001"+modulo)==0)
    {
      {
        RG030001calc=Math.max(0L,L("RG027002"+modulo)-L("RG028001"+modulo));
        if  (L("RG030001"+modulo)>RG030001calc)
          rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1027", "RG030001"+modulo, "","");
        
      }
    }
    else
    {
      {
        RG030001calc=Math.max(0L,L("RG027002"+modulo)-L("RG028001"+modulo)-L("RG025001"+modulo));
        if  (L("RG030001"+modulo)>RG030001calc)
          rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1027", "RG030001"+modulo, "","");
      }
    }
    
    // For a positive RG027002 the offsets are subtracted. Otherwise RG029001 is added, and line
    // 131 keeps it within the absolute value. For example, -800 + 300 gives -500.
    if ( L("RG027002"+modulo)>0 )
      RG030002calc=L("RG027002"+modulo)-L("RG028001"+modulo)-L("RG030001"+modulo);
    else
      RG030002calc=L("RG027002"+modulo)+L("RG029001"+modulo);
    inserisciCampo("RG030002"+modulo,RG030002calc);
    if ( L("RG030002"+modulo)!=RG030002calc )
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RG030002"+modulo, L("RG030002"+modulo), RG030002calc);
    
    
    return rc;
  }
  
}
