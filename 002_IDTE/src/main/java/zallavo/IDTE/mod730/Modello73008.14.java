package zallavo.IDTE.mod730;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

public class Modello73008 extends ModelloLiquidazione {
  /**
   * Liquida il quadro PL, riga 22 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>float</code> totale arrotondato delle detrazioni della riga
   */
  private float liquidaPL22(String colonna) {
    String mod1 = "00000001";
    float rigo35Cod1 = 0;
    float rigo35Cod2 = 0;
    float comodo = 0;
    float detraz1 = 0;
    float detraz2 = 0;
    float detraz3 = 0;
    float detraz4 = 0;
    float impostalorda = 0;
    float[] scaglioniDetrazioneAbitazionePrincipale = {0, 15494, 30987, 0};
    float[] detrazioneAbitazionePrincipale = {300, 300, 150, 0};
    float[] scaglioniDetrazioneAbitazioneConv = {0, 15494, 30987, 0};
    float[] detrazioneAbitazioneConv = {495.80f, 495.80f, 247.90f, 0};
    float[] scaglioniDetrazioneResidenzaTrasferita = {0, 15494, 30987, 0};
    float[] detrazioneResidenzaTrasferita = {991.60f, 991.60f, 495.80f, 0};
    float[] scaglioniDetrazioneAbitazionePrincipaleStud = {0, 15494, 0};
    float[] detrazioneAbitazionePrincipaleStud = {991.60f, 991.60f, 0};
    float detrazMax1, detrazMax2, detrazMax3, detrazMax4;
    // Column "001" reads quadro ED; any other column reads EC.
    String QuadroE = (colonna.equals("001") ? "ED" : "EC");
    // The same PL006 value of module 1 selects an amount from each of the four tables. Each
    // threshold array must stay as long as its amount array.
    detrazMax1 = Util.restituisciValoreIntervallo(
        F("PL006" + colonna + mod1),
        scaglioniDetrazioneAbitazionePrincipale,
        detrazioneAbitazionePrincipale);
    detrazMax2 = Util.restituisciValoreIntervallo(
        F("PL006" + colonna + mod1),
        scaglioniDetrazioneAbitazioneConv,
        detrazioneAbitazioneConv);
    detrazMax3 = Util.restituisciValoreIntervallo(
        F("PL006" + colonna + mod1),
        scaglioniDetrazioneResidenzaTrasferita,
        detrazioneResidenzaTrasferita);
    detrazMax4 = Util.restituisciValoreIntervallo(
        F("PL006" + colonna + mod1),
        scaglioniDetrazioneAbitazionePrincipaleStud,
        detrazioneAbitazionePrincipaleStud);

    int numMaxMod = dich.maxModuliDaQuadro(QuadroE);
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      String mioModello = Util.formNum(8, indmod);
      // Each module adds a share of the yearly maximum, scaled by days out of 365 and then by
      // percentage; e.g. 300 * 183 / 365 * 50 / 100 is about 75.21.
      detraz1 += detrazMax1 * F(QuadroE + "039001" + mioModello) / 365.0f * F(QuadroE + "039002" +
          mioModello) / 100.00f;
      detraz2 += detrazMax2 * F(QuadroE + "040001" + mioModello) / 365.0f * F(QuadroE + "040002" +
          mioModello) / 100.00f;
      detraz3 += detrazMax3 * F(QuadroE + "041001" + mioModello) / 365.0f * F(QuadroE + "041002" +
          mioModello) / 100.00f;
      detraz4 += detrazMax4 * F(QuadroE + "042001" + mioModello) / 365.0f * F(QuadroE + "042002" +
          mioModello) / 100.00f;
    }
    // The four shares are summed unrounded across all modules and rounded only once here, so
    // rounding each share separately would give different totals.
    return (float) Math.round(detraz1 + detraz2 + detraz3 + detraz4);
  }

  /**
   * Liquida il quadro PL, riga 23 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>float</code> totale arrotondato della riga
   */
  private float liquidaPL23(String colonna) {
    String QuadroE = (colonna.equals("001") ? "ED" : "EC");
    float rigoCod1 = 0, rigoCod2 = 0, borsa = 0;
    // The fixed amount applies only when field 001 of module 1 is exactly 1.
    if (F(QuadroE + "043001" + "00000001") == 1) {
      borsa = 516.46f;
    }
    else {
      borsa = 0;
    }

    int numMaxMod = dich.maxModuliDaQuadro(QuadroE);
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      String mioModello = Util.formNum(8, indmod);
      // Only codes 1 and 2 are summed; any other code in field 001 is ignored.
      if (F(QuadroE + "044001" + mioModello) == 1) {
        rigoCod1 += F(QuadroE + "044002" + mioModello);
      }
      if (F(QuadroE + "044001" + mioModello) == 2) {
        rigoCod2 += F(QuadroE + "044002" + mioModello);
      }
    }

    float impostalorda = F("PL011" + colonna + "00000001");

    // Only code 2 amounts are capped, at 30% of PL011; e.g. PL011 1000 caps them at 300. Code 1
    // amounts and the fixed amount are never capped.
    if (rigoCod2 > impostalorda * 0.30) {
      rigoCod2 = impostalorda * 0.30f;
    }
    return (float) Math.round(borsa + rigoCod1 + rigoCod2);
  }

  /**
   * Liquida il quadro PL, righe 24 e 59 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>float[]</code> riporto e credito "virtuali"
   */
  private float[] liquidaPL24_PL59_All(String colonna) {
    float[] crediti = {0f, 0f};
    float A = 0;
    float K = 0;
    float creditoVenditaPrimaCasa = 0;
    float residuo = 0;
    String mod1 = "00000001";

    String QuadroG = (colonna.equals("001") ? "GD" : "GC");

    // A negative balance is treated as no credit at all.
    float Credito = F(QuadroG + "001001" + mod1) + F(QuadroG + "001002" + mod1) - F(QuadroG + "001003" + mod1);
    if (Credito < 0) {
      Credito = 0;
    }

    float rigo_11 = F("PL011" + colonna + mod1);
    float tot = 0;
    String colonnaUtrDetr = (colonna.equals("001") ? "003" : "004");
    // This sums the tax already absorbed by rows 12 to 23, plus row 13 in the extra column 003 or
    // 004. Row 24 must therefore be settled before row 25 reads it.
    for (int c = 12; c <= 23; c++) {
      String riga = Util.formNum(3, c);
      tot = tot + F("PL" + riga + colonna + "00000001");
      if (c == 13) {
        tot = tot + F("PL" + riga + colonnaUtrDetr + "00000001");
      }
    }
    // A is the tax still available for this credit. With A 500 and a credit of 800, 500 is used
    // and 300 is carried; with A 1000, all 800 is used. When A is zero or negative, the whole
    // credit is carried.
    A = rigo_11 - tot;

    if (A <= 0) {
      creditoVenditaPrimaCasa = 0;
      residuo = Credito;
    }
    else {
      K = A - Credito;
      if (K >= 0) {
        creditoVenditaPrimaCasa = Credito;
        residuo = 0;
      }
      else {
        creditoVenditaPrimaCasa = A;
        residuo = Credito - A;
      }
    }
    crediti[0] = creditoVenditaPrimaCasa;
    crediti[1] = residuo;
    return crediti;
  }

  /**
   * Liquida il quadro PL, righe 25 e 60 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>float[]</code> riporto e credito "virtuali"
   */
  private float[] liquidaPL25_PL60_All(String colonna) {
    float[] crediti = {0f, 0f};
    float A = 0;
    float Z = 0;
    float creditoIncrementoOccupazione = 0;
    float residuo = 0;
    String mod1 = "00000001";
    String QuadroG = (colonna.equals("001") ? "GD" : "GC");

    float Credito = F(QuadroG + "003001" + mod1) - F(QuadroG + "003002" + mod1);
    if (Credito < 0) {
      Credito = 0;
    }

    float rigo_11 = F("PL011" + colonna + mod1);
    float tot = 0;
    String colonnaUtrDetr = (colonna.equals("001") ? "003" : "004");
    // This goes one row further than the row 24 calculation, because row 24's credit has already
    // taken its share of the tax.
    for (int c = 12; c <= 24; c++) {
      String riga = Util.formNum(3, c);
      tot = tot + F("PL" + riga + colonna + "00000001");
      if (c == 13) {
        tot = tot + F("PL" + riga + colonnaUtrDetr + "00000001");
      }

    }
    A = rigo_11 - tot;

    if (A <= 0) {
      creditoIncrementoOccupazione = 0;
      residuo = Credito;
    }
    else {
      Z = A - Credito;
      if (Z >= 0) {
        creditoIncrementoOccupazione = Credito;
        residuo = 0;
      }
      else {
        creditoIncrementoOccupazione = A;
        residuo = Credito - A;
      }
    }
    crediti[0] = creditoIncrementoOccupazione;
    crediti[1] = residuo;
    return crediti;
  }

  /**
   * Calcola il totale delle detrazioni e dei crediti d'imposta :<BR>
   *
   * @param colonna colonna di cui fare il totale.
   * @return <code>float</code> totale delle detrazioni e dei crediti d'imposta
   */
  private float totDetrCred(String colonna) {
    float tot = 0;
    String colonnaUtrDetr = (colonna.equals("001") ? "003" : "004");
    // Rows 12 to 25, including row 13 in column 003 or 004.
    for (int i = 12; i <= 25; i++) {
      String riga = Util.formNum(3, i);
      tot = tot + F("PL" + riga + colonna + "00000001");
      if (i == 13) {
        tot = tot + F("PL" + riga + colonnaUtrDetr + "00000001");
      }
    }
    return tot;
  }

  /**
   * Calcola il totale delle detrazioni e dei crediti d'imposta del tipo B:<BR>
   *
   * @param colonna colonna di cui fare il totale.
   * @return <code>float</code> totale delle detrazioni e dei crediti d'imposta del
   * tipo B
   */
  private float totDetrCredTipoB(String colonna) {
    float tot = 0;
    for (int i = 12; i <= 17; i++) {
      String riga = Util.formNum(3, i);
      tot = tot + F("PL" + riga + colonna + "00000001");
      if (i == 13) {
        tot = tot + F("PL" + Util.formNum(3, i + 2) + colonna + "00000001");
      }
    }
    return tot;
  }

  /**
   * Calcola il totale delle detrazioni e dei crediti d'imposta del tipo C:<BR>
   *
   * @param colonna colonna di cui fare il totale.
   * @return <code>float</code> totale delle detrazioni e dei crediti d'imposta del
   * tipo C
   */
  private float totDetrCredTipoC(String colonna) {
    float tot = 0;
    // Rows 12 to 17 of this column only, with no extra column.
    for (int i = 12; i <= 17; i++) {
      String riga = Util.formNum(3, i);
      tot = tot + F("PL" + riga + colonna + "00000001");
    }
    return tot;
  }

  /**
   * Liquida il quadro PL, riga 28 :<br>
   * Nei controlli si accetta una tolleranza di un credito arrotondato, cioe' si
   * escludono controlli sui crediti se la differenza interna e' di 1 euro per ogni
   * credito.
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>int</code> valore di ritorno. Le segnalazioni di errore vengono fatte da
   * <code>Diagnostici.DIA()</code>
   */
  private int liquidaPL28(String colonna) {
    float comodo = 0;
    float tolleranza = 0;
    float totaleCredito = 0;
    int numMaxMod = 1;
    int rc = 0;
    float totImpostaEstera = 0;
    String quadroG, quadroCrediti;

    if (colonna.equals("001")) {
      quadroG = "GD";
      quadroCrediti = "XR";
    }
    else {
      quadroG = "GC";
      quadroCrediti = "YR";
    }

    numMaxMod = dich.maxModuliDaQuadro(quadroG);
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      String mioModello = Util.formNum(8, indmod);
      if (dich.esisteQuadroRigaModello(quadroG, "004", mioModello)) {
        // One unit of tolerance is allowed per module that has row 004. With three such modules, a
        // difference of up to 4 is accepted below.
        tolleranza += 1;
      }
      totImpostaEstera += F(quadroG + "004004" + mioModello);
    }

    for (int indriga = 1; indriga <= 99; indriga++) {
      String riga = Util.formNum(3, indriga);
      // Usable credit is the remainder net of column 004, never below zero, and never above column
      // 002.
      comodo = F(quadroCrediti + riga + "003" + "00000001") - F(quadroCrediti + riga + "004" + "00000001");
      if (comodo < 0) {
        comodo = 0;
      }
      comodo = Math.min(F(quadroCrediti + riga + "002" + "00000001"), comodo);
      totaleCredito += comodo;
      // Column 006 is overwritten on every row from 1 to 99, so it always holds usable credit plus
      // column 004.
      inserisciCampo(quadroCrediti + riga + "006" + "00000001", comodo +
          F(quadroCrediti + riga + "004" + "00000001"));
    }

    if (Math.abs(F("PL028" + colonna + "00000001") - totaleCredito) > tolleranza + 1) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "PL028" + colonna + "00000001",
                           F("PL028" + colonna + "00000001"), totaleCredito);
    }

    // This is a separate check with fixed severity 16, which runs even when the check above
    // passes.
    if (F("PL028" + colonna + "00000001") > totImpostaEstera + 1) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", "PL028" + colonna + "00000001",
                           F("PL028" + colonna + "00000001"), totImpostaEstera);
    }

    return rc;
  }

  /**
   * Liquida il quadro PL, riga 30 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>float</code> totale ritenute
   */
  private float liquidaPL30(String colonna) {
    int numMaxMod = 0;
    String QuadroC, QuadroD, QuadroF, XC, XD;
    if (colonna.equals("001")) {
      QuadroC = "CD";
      QuadroD = "DD";
      QuadroF = "FD";
      XC = "XC";
      XD = "XD";
    }
    else {
      QuadroC = "CC";
      QuadroD = "DC";
      QuadroF = "FC";
      XC = "YC";
      XD = "YD";
    }
    float ritenute = 0;
    numMaxMod = dich.maxModuliDaQuadro(QuadroD);
    numMaxMod = Util.aggRc(numMaxMod, dich.maxModuliDaQuadro(QuadroF));

    ritenute = F(XD + "002003" + "00000001");

    // Rows 001 to 003 always count. Row 004 counts unless its code in column 001 is 7. Rows 006
    // and 007 count only when column 002 equals 1.
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      String modello = Util.formNum(8, indmod);
      for (int indriga = 1; indriga <= 3; indriga++) {
        String riga = Util.formNum(3, indriga);
        ritenute += F(QuadroD + riga + "004" + modello);
      }
      if (F(QuadroD + "004001" + modello) != 7) {
        ritenute += F(QuadroD + "004004" + modello);
      }
      ritenute += F(QuadroD + "005004" + modello);
      if (F(QuadroD + "006002" + modello) == 1) {
        ritenute += F(QuadroD + "006007" + modello);
      }
      if (F(QuadroD + "007002" + modello) == 1) {
        ritenute += F(QuadroD + "007007" + modello);
      }
    }
    // FD002005 is added only when XC005001 or YC005001 is zero.
    if (F(XC + "005001" + "00000001") == 0) {
      ritenute += F(QuadroF + "002005" + "00000001");
    }

    ritenute += F(QuadroC + "008001" + "00000001") + F(QuadroF + "002001" + "00000001");
    return ritenute;
  }

  /**
   * Liquida il quadro PL, righe 63 e 64 :<BR>
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>int</code> valore di ritorno. Le segnalazioni di errore vengono fatte da
   * <code>Diagnostici.DIA()</code>
   */
  private int liquidaPL63_64(String colonna) {
    int rc = 0;
    // The three checks run in this order and their return codes are combined through Util.aggRc.
    rc = Util.aggRc(rc, liquidaPL63_64_Anno(colonna));
    rc = Util.aggRc(rc, liquidaPL63_64_Stato(colonna));
    rc = Util.aggRc(rc, liquidaPL63_64_Totale(colonna));
    return rc;
  }

  /**
   * Liquida il quadro PL, righe 63 e 64, sotto parte "per anno" :<BR>
   * Si suppone che il quadro crediti sia coerente:
   * 1) un credito deve essere sempre presente sullo stesso anno
   * 2) una sua parte può essere usata in più di un modello
   *
   * @param colonna colonna di cui fare la liquidazione.
   * @return <code>int</code> valore di ritorno. Le segnalazioni di errore vengono fatte da
   * <code>Diagnostici.DIA()</code>
   */
  private int liquidaPL63_64_Anno(String colonna) {
    final String mod1 = mod(1);
    int numMaxMod = 1;
    int rc = 0;
    String rigoDic, quadroCrediti;

    // Column "001" checks row 063 against XR, and any other column checks row 064 against YR.
    if (colonna.equals("001")) {
      rigoDic = "063";
      quadroCrediti = "XR";
    }
    else {
      rigoDic = "064";
      quadroCrediti = "YR";
    }
    numMaxMod = dich.maxModuliDaQuadro("PL");

    // The first check runs only when the first credit row holds a code.
    if (F(quadroCrediti + "001001" + mod1) != 0) {
      // Primo: verifica concordanza quadro crediti / quadro PL
      for (int indriga = 1; indriga <= 99; indriga++) { // righe del quadro crediti
        String riga = Util.formNum(3, indriga);
        boolean trovato = false;
        if (F(quadroCrediti + riga + "001" + mod1) != 0) { // credito inserito
          // This loop does not stop at the first match, so every PL module with the same code is
          // compared. Column 005 is the allowed difference.
          for (int indmod = 1; indmod <= numMaxMod; indmod++) { // moduli del quadro PL
            String modello = Util.formNum(8, indmod);
            if (F(quadroCrediti + riga + "001" + mod1) != 0 &&
                F(quadroCrediti + riga + "001" + mod1) == F("PL" + rigoDic + "001" + modello)) {
              trovato = true;
              // a questo punto posso verificare il credito usato
              if (Math.abs(F(quadroCrediti + riga + "006" + mod1) - F("PL" + rigoDic + "002" + modello)) > F(quadroCrediti + riga + "005" + mod1)) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
                                     "1018", "PL" + rigoDic + "002" + modello,
                                     F("PL" + rigoDic + "002" + modello),
                                     F(quadroCrediti + riga + "005" + mod1));
              }
            }
          }
        }
      }
    }

    // Secondo: verifica concordanza quadro PL / altri crediti usati
    for (int indmod = 1; indmod <= numMaxMod; indmod++) { // moduli del quadro PL
      String modello = Util.formNum(8, indmod);
      boolean trovato = false;
      if (F("PL" + rigoDic + "001" + modello) != 0) { // credito inserito
        // The search stops at the first credit row with the same code. A PL module whose code
        // matches no row raises diagnostic 2024.
        for (int indriga = 1; indriga <= 99 && !trovato; indriga++) { // righe del quadro crediti
          String riga = Util.formNum(3, indriga);
          if (F("PL" + rigoDic + "001" + modello) == F(quadroCrediti + riga + "001" + mod1)) {
            trovato = true;
          }
        }
        if (!trovato) {
          rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2024",
                               "PL" + rigoDic + "001" + modello,
                               F("PL" + rigoDic + "001" + modello), "");
        }
      }
    }

    return rc;
  }

}
