/*
 * Splits the signed value of the impreseMarittime field into an income part and a loss part. A
 * positive value is income; zero or a negative value gives its absolute value as the loss. The
 * income row must be at least the income. The loss row is overwritten with the loss and then
 * compared. Example: -700 gives income 0 and loss 700.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class RedditoPerditaImpreseMarittime extends Sezione
{
  String impreseMarittime,rigoReddito,rigoPerdita;
  private int rc;

  public RedditoPerditaImpreseMarittime(ContenutoDocumento doc, String quadro, String impreseMarittime, String rigoReddito, String rigoPerdita, int rc)
  {
    super(doc,quadro);
    this.impreseMarittime = impreseMarittime;
    this.rigoReddito      = rigoReddito;
    this.rigoPerdita      = rigoPerdita;
    this.rc = rc;
  }
    
  protected void liquidaComponente()
  {
    String diagn = "1017";
    long reddito=0;
    long perdita=0;
    
    if(L(impreseMarittime)>0)
      reddito = L(impreseMarittime);
    else
      perdita = java.lang.Math.abs( L(impreseMarittime) );
      
    String codice = rigoReddito;
    if(L(codice)<reddito)
      DIA(rc,"5400",codice,S(codice), reddito);
      
    codice = rigoPerdita;
    // Diagnostic 5401 replaces 1017 only in assistance mode when rc is not 4.
    if(Costanti.ASSISTENZA && rc!=4)
      diagn = "5401";
    inserisciCampo(codice,perdita);
    if(L(codice)!=perdita)
      DIA(rc,diagn,codice,S(codice), perdita);
  }
}
