/*
 * Sums column 008 of rows 1 to 10 over every module into RB011008 of module 00000001. A mismatch
 * between that key and the sum raises code 1018 as BLOCCANTE_NO_BP, and confirmation 4086 is asked
 * when the first element of componenti reports tolleranzaTotale above 60.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRB extends Quadro {

  public QuadroRB(ContenutoDocumento doc, String quadroDaLiquidare) {
    super(doc, "RB", quadroDaLiquidare);
  }

  protected void preliquidaComponente() {
    // Also zeroes a key outside this section, XN003001 of module 00000001, alongside the RB011008
    // total.
    inserisciCampo("XN00300100000001", 0d);
    inserisciCampo("RB01100800000001", 0d);
  } 
    
  protected void liquidaComponente() {
    double imponibile = 0.0;
    for (int indmod = 1; indmod <= getNumMaxMod(); indmod++)
      for (int indriga = 1; indriga <= 10; indriga++)
        imponibile += D(quadro + Util.formNum(3, indriga) + "008" + Util.formNum(8, indmod));
    inserisciCampo("RB01100800000001", imponibile);
    if (D("RB01100800000001") != imponibile)
      DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RB011008", S("RB01100800000001"), imponibile);
    Liquidatore SezI = componenti.elementAt(0);
    double tolleranzaTotale = SezI.getCalcolati().leggiDouble("tolleranzaTotale");
    if (tolleranzaTotale > 60)
       DIA(Costanti.CONFERMA, "4086", quadro, "");      
  }

}
