/*
 * Validates and totals the RC section. For each module, rows 1 to 4 (section I) are checked on the
 * amount in column 003 and the codes in columns 001 and 002, and their amounts are split into
 * pensions (code 1), code-3 amounts and the section total. Rows 7 and 8 (section II) add column
 * 002. The day counts in row 6 are then checked against these amounts. The totals go to row 5
 * columns 001 and 002 and to row 9 column 001, and rows 10 to 17 are compared with them.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRC extends Quadro {

  protected void liquidaComponente() {

    // The total keys sit in rows 5 and 9, outside the summed rows 1-4 and 7-8. They are zeroed
    // here and overwritten with the sums further down.
    String codice_redditiLavSoc = "RC00500100000001";
    String codice_redditiSezI = "RC00500200000001";
    String codice_redditiSezII = "RC00900100000001";

    long redditiSezI = 0L;
    long redditiSezII = 0L;
    long lavoriSocUtili = 0L;
    long pens = 0L;
    long lavDip = 0L;

    inserisciCampo(codice_redditiLavSoc, 0d);
    inserisciCampo(codice_redditiSezI, 0d);
    inserisciCampo(codice_redditiSezII, 0d);

    for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
      String modulo = Util.formNum(8, indmod);

      for (int indriga = 1; indriga <= 4; indriga++) { // Redditi sezione I
        String riga = Util.formNum(3, indriga);

        // A row absent from a module is skipped entirely, so it raises no diagnostic and adds
        // nothing.
        if (doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) {

          // A zero amount gives a warning on column 003. Only a nonzero amount with no column 001
          // asks for confirmation on the code.
          if (D(quadro + riga + "003" + modulo) == 0d)
            DIA(Costanti.WARNING_CONTROLLI, "1016", quadro + riga + "003" + modulo, "", "");
          else if (!doc.dich.esisteCampo(quadro, riga, "001", modulo))
            DIA(Costanti.CONFERMA, "1016", quadro + riga + "001" + modulo, "", "");

          // Column 002 is expected only when the code in column 001 is 2 or 3.
          if (!doc.dich.esisteCampo(quadro, riga, "002", modulo) &&
              (I(quadro + riga + "001" + modulo) == 2 || I(quadro + riga + "001" + modulo) == 3))
            DIA(Costanti.CONFERMA, "1016", quadro + riga + "002" + modulo, "", "");

          // Every present row counts toward redditiSezI whatever its code. For example, 10000 with
          // code 1 and 2000 with code 3 give pens 10000, lavoriSocUtili 2000 and redditiSezI
          // 12000.
          if (I(quadro + riga + "001" + modulo) == 1)
             pens += L(quadro + riga + "003" + modulo);
          if (I(quadro + riga + "001" + modulo) == 3)
             lavoriSocUtili += L(quadro + riga + "003" + modulo);
          redditiSezI += L(quadro + riga + "003" + modulo);
        }
      }

      for (int indriga = 7; indriga <= 8; indriga++) { // Redditi sezione II
        String riga = Util.formNum(3, indriga);

        if (doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) {

          if (D(quadro + riga + "002" + modulo) == 0d)
            DIA(Costanti.WARNING_CONTROLLI, "1016", quadro + riga + "002" + modulo, "", "");

          redditiSezII += L(quadro + riga + "002" + modulo);
        }
      }
    }

    // Coerenza tra redditi della sezione I e giorni indicati nel rigo 6

    lavDip = redditiSezI - pens;
    if (lavDip > 0 && D("RC00600100000001") == 0d)
       DIA(4, "4094", "RC00600100000001", "", "");

    if (pens > 0 && D("RC00600100000001") < 365 && D("RC00600200000001") == 0d)
       DIA(4, "4095", "RC00600200000001", "", "");

    if (lavDip == 0 && D("RC00600100000001") > 0d)
       DIA(Costanti.CONFERMA, "4096", "RC00600100000001", "", "");

    if (pens == 0 && D("RC00600200000001") > 0d)
       DIA(Costanti.CONFERMA, "4097", "RC00600200000001", "", "");

    // The two day counts of row 6 together may not exceed 365.
    if (D("RC00600100000001") + D("RC00600200000001") > 365)
       DIA(Costanti.BLOCCANTE_NO_BP, "4093", "RC00600100000001", "", "");

    // Each total is written and its key checked against the sum. A mismatch on the code-3 total
    // only asks for confirmation, while the two section totals block with BLOCCANTE_NO_BP.
    inserisciCampo(codice_redditiLavSoc, lavoriSocUtili);
    if (D(codice_redditiLavSoc) != lavoriSocUtili)
      DIA(Costanti.CONFERMA, "1018", codice_redditiLavSoc, S(codice_redditiLavSoc), lavoriSocUtili);

    inserisciCampo(codice_redditiSezI, redditiSezI);
    if (D(codice_redditiSezI) != redditiSezI)
      DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice_redditiSezI, S(codice_redditiSezI), redditiSezI);

    if (D("RC00500100000001") > D("RC00500200000001"))
       DIA(Costanti.WARNING_CONTROLLI, "4385", "RC00500100000001", S("RC00500100000001"), redditiSezI);

    inserisciCampo(codice_redditiSezII, redditiSezII);
    if (D(codice_redditiSezII) != redditiSezII)
      DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice_redditiSezII, S(codice_redditiSezII), redditiSezII);

    // Controlli dei righi 10-17 rispetto al reddito delle sezioni I e II
    double reddito = D(codice_redditiSezI) + D(codice_redditiSezII);

    // reddito is built from the written keys rather than the long sums. Under ASSISTENZA, rows 10
    // and 11 must be nonzero when reddito is positive, and rows 16 and 17 when the code-3 total
    // is.
    if (Costanti.ASSISTENZA) {

      if (reddito > 0 && D(quadro + "010001" + "00000001") == 0d)
        DIA(4, "1016", quadro + "010001" + "00000001", "", "");
      if (reddito > 0 && D(quadro + "011001" + "00000001") == 0d)
        DIA(4, "1016", quadro + "011001" + "00000001", "", "");

      if (D(codice_redditiLavSoc) > 0 && D(quadro + "016001" + "00000001") == 0d)
        DIA(4, "1016", quadro + "016001" + "00000001", "", "");
      if (D(codice_redditiLavSoc) > 0 && D(quadro + "017001" + "00000001") == 0d)
        DIA(4, "1016", quadro + "017001" + "00000001", "", "");
    }

    // Rows 10 to 15 share one pattern: a positive value with zero reddito asks for confirmation
    // with a row-specific code, and a value above a positive reddito gives warning 4373. Rows 12
    // and 15 both use 4352.
    if (D(quadro + "010001" + "00000001") > 0 && reddito == 0)
      DIA(Costanti.CONFERMA, "4353", quadro + "010001" + "00000001", "", "");
    if (D(quadro + "010001" + "00000001") > reddito && reddito > 0)
      DIA(Costanti.WARNING_CONTROLLI, "4373", quadro + "010001" + "00000001", "", "");

    if (D(quadro + "011001" + "00000001") > 0 && reddito == 0)
      DIA(Costanti.CONFERMA, "4354", quadro + "011001" + "00000001", "", "");
    if (D(quadro + "011001" + "00000001") > reddito && reddito > 0)
      DIA(Costanti.WARNING_CONTROLLI, "4373", quadro + "011001" + "00000001", "", "");

    if (D(quadro + "012001" + "00000001") > 0 && reddito == 0)
      DIA(Costanti.CONFERMA, "4352", quadro + "012001" + "00000001", "", "");
    if (D(quadro + "012001" + "00000001") > reddito && reddito > 0)
      DIA(Costanti.WARNING_CONTROLLI, "4373", quadro + "012001" + "00000001", "", "");

    if (D(quadro + "013001" + "00000001") > 0 && reddito == 0)
      DIA(Costanti.CONFERMA, "4355", quadro + "013001" + "00000001", "", "");
    if (D(quadro + "013001" + "00000001") > reddito && reddito > 0)
      DIA(Costanti.WARNING_CONTROLLI, "4373", quadro + "013001" + "00000001", "", "");

    if (D(quadro + "014001" + "00000001") > 0  && reddito == 0)
      DIA(Costanti.CONFERMA, "4356", quadro + "014001" + "00000001", "", "");
    if (D(quadro + "014001" + "00000001") > reddito && reddito > 0)
      DIA(Costanti.WARNING_CONTROLLI, "4373", quadro + "014001" + "00000001", "", "");

    if (D(quadro + "015001" + "00000001") > 0  && reddito == 0)
      DIA(Costanti.CONFERMA, "4352", quadro + "015001" + "00000001", "", "");
    if (D(quadro + "015001" + "00000001") > reddito && reddito > 0)
      DIA(Costanti.WARNING_CONTROLLI, "4373", quadro + "015001" + "00000001", "", "");

    // Rows 16 and 17 follow the same pattern against the code-3 total instead of reddito, with
    // 4405 as the warning for row 16.
    if (D(quadro + "016001" + "00000001") > 0 && D(codice_redditiLavSoc) == 0)
      DIA(Costanti.CONFERMA, "4419", quadro + "016001" + "00000001", "", "");
    if (D(quadro + "016001" + "00000001") > D(codice_redditiLavSoc) && D(codice_redditiLavSoc) > 0)
      DIA(Costanti.WARNING_CONTROLLI, "4405", quadro + "016001" + "00000001", "", "");

    if (D(quadro + "017001" + "00000001") > 0 && D(codice_redditiLavSoc) == 0)
      DIA(Costanti.CONFERMA, "4384", quadro + "017001" + "00000001", "", "");
    if (D(quadro + "017001" + "00000001") > D(codice_redditiLavSoc) && D(codice_redditiLavSoc) > 0)
      DIA(Costanti.WARNING_CONTROLLI, "4373", quadro + "017001" + "00000001", "", "");
  }

  public QuadroRC(ContenutoDocumento doc, String quadroDaLiquidare) {
    super(doc, "RC", quadroDaLiquidare);
  }

}
