/*
 * Sets seven RG keys of module 00000001, in rows 10 to 34, to zero in preliquidaComponente. No
 * liquidation step is overridden here, so Quadro's own applies.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRG extends Quadro {

  protected void preliquidaComponente() {
    inserisciCampo("RG01000100000001", 0d);
    inserisciCampo("RG02200100000001", 0d);
    inserisciCampo("RG02300100000001", 0d);
    inserisciCampo("RG02600200000001", 0d);
    inserisciCampo("RG02900100000001", 0d);
    inserisciCampo("RG03200200000001", 0d);
    inserisciCampo("RG03400100000001", 0d);
  }

  public QuadroRG(ContenutoDocumento doc, String quadroDaLiquidare) {
    super(doc, "RG", quadroDaLiquidare);
  }

}
