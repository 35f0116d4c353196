/*
 * Builds the RA section totals: columns 009 and 010 of rows 1 to 10 are summed across every module
 * and written to row 011 of module 00000001, and each write is checked against its sum. Two
 * tolerance values from the first element of componenti then decide whether confirmation codes
 * 4087 and 4088 are raised. preliquidaComponente puts zero in both total keys.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Liquidatore;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRA extends Quadro {

  public QuadroRA(ContenutoDocumento doc, String quadroDaLiquidare) {
    super (doc, "RA", quadroDaLiquidare);
  }

  protected void preliquidaComponente() {
    inserisciCampo(quadro + "011009" + "00000001", 0d);
    inserisciCampo(quadro + "011010" + "00000001", 0d);
  
  }

  protected void liquidaComponente() {
    long totale_dominicale = 0L;
    long totale_agrario = 0L;

    // Row 011 lies outside rows 1 to 10, so the totals never add into themselves. For example, 300
    // and 200 in row 001 column 009 of modules 1 and 2 give a total of 500.
    for (int indmod = 1; indmod <= getNumMaxMod(); indmod++)
      for (int indriga = 1; indriga <= 10; indriga++) {
        totale_dominicale += L(quadro + Util.formNum(3, indriga) + "009" + Util.formNum(8, indmod));
        totale_agrario    += L(quadro + Util.formNum(3, indriga) + "010" + Util.formNum(8, indmod));
      }

    inserisciCampo(quadro + "011009" + "00000001", totale_dominicale);
    inserisciCampo(quadro + "011010" + "00000001", totale_agrario);
    
    if (D(quadro + "011009" + "00000001") != totale_dominicale)
      DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "011009", S(quadro + "011009" + "00000001"), totale_dominicale);
    if (D(quadro + "011010" + "00000001") != totale_agrario)
      DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "011010", S(quadro + "011010" + "00000001"), totale_agrario);
    
    Liquidatore SezI = componenti.elementAt(0);
    double tolleranzaTotale = SezI.getCalcolati().leggiDouble("tolleranzaTotale");
    if (tolleranzaTotale > 75)
       DIA(Costanti.CONFERMA, "4087", quadro, "");  
    tolleranzaTotale = SezI.getCalcolati().leggiDouble("tolleranzaTotaleAgrario");
    if (tolleranzaTotale > 50)
       DIA(Costanti.CONFERMA, "4088", quadro, "");  
    
  }

  public void liquida() {
    super.liquida();
  }
}
