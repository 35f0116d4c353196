/*
 * Only preliquidation for the RF section: preliquidaComponente sets eleven keys of module
 * 00000001, in rows 26 to 79, to zero. Most are in column 001 and three are in column 002. The
 * liquidation itself is left to Quadro.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRF extends Quadro {

  public QuadroRF(ContenutoDocumento doc, String quadroDaLiquidare) {
    super(doc, "RF", quadroDaLiquidare);
  }

  protected void preliquidaComponente() {
    inserisciCampo("RF02600100000001", 0d);
    inserisciCampo("RF04200100000001", 0d);
    inserisciCampo("RF04300100000001", 0d);
    inserisciCampo("RF04600200000001", 0d);
    inserisciCampo("RF04900100000001", 0d);
    inserisciCampo("RF05100200000001", 0d);
    inserisciCampo("RF05300100000001", 0d);
    inserisciCampo("RF06400100000001", 0d);
    inserisciCampo("RF07300100000001", 0d);
    inserisciCampo("RF07900100000001", 0d);
    inserisciCampo("RF07900200000001", 0d);
  }
}
