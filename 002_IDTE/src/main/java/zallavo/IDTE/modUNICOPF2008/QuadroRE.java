/*
 * Checks the RE section: warning 4509 is raised when row 027 column 001 is positive and exceeds
 * row 006 plus row 024, all in column 001 of module 00000001. preliquidaComponente zeroes six keys
 * in rows 6, 20, 21, 22, 23 and 25.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRE extends Quadro {

  public QuadroRE(ContenutoDocumento doc, String quadroDaLiquidare) {
    super(doc, "RE", quadroDaLiquidare);
  }

  protected void liquidaComponente() {
    if (D("RE02700100000001") > D("RE00600100000001") + D("RE02400100000001") &&
        D("RE02700100000001") > 0)
      DIA(Costanti.WARNING_CONTROLLI, "4509", "RE02700100000001", "");
  }

  protected void preliquidaComponente() {
    inserisciCampo("RE00600100000001", 0d);
    inserisciCampo("RE02000100000001", 0d);
    inserisciCampo("RE02100200000001", 0d);
    inserisciCampo("RE02200200000001", 0d);
    inserisciCampo("RE02300100000001", 0d);
    inserisciCampo("RE02500100000001", 0d);
  }
}
