package zallavo.IDTE.mod730;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

/**
 * Liquidation checks for the PL quadro of the 730. Each value is recomputed, compared with the
 * declared field and reported under "1018". Field codes are quadro, row, column and an 8-digit
 * module number.
 */
public class Modello73008 extends ModelloLiquidazione {

  static int tolleranza_2 = 2;

  private int liquidaPL_ResiduoDetrazioni(int i, int rc) {
    String codice;
    String colonna = zallavo.IDTE.generale2008.Util.formNum(3, i);
    float detrazioniCon730USup728 = 0F;
    float residuo_rigo13 = 0F;
    float B;
    float C;
    float A;
    float ultDetr;
    for (int c = 12; c <= 23; c++) {
      String riga = zallavo.IDTE.generale2008.Util.formNum(3, c);
      String contro = "PL" + riga + colonna + "00000001";
      detrazioniCon730USup728 += F(contro);
      // per il rigo 13 si somma anche la colonna 003 (colonna 001) o 004 (altre colonne)
      if (c==13){
      	String riga2="004";
      	if(colonna.equals("001")){
      		riga2="003";
      	}
      	contro = "PL" + riga + riga2 + "00000001";
      	detrazioniCon730USup728 += F(contro);
      }
    }
    codice = "PL011" + colonna + "00000001";
    // A is the column's row 011 minus rows 012-023, plus row 013 column 003 or 004. For example
    // 1000 - 1300 gives A = -300, and only a negative A enters the residue branches.
    A = F(codice) - detrazioniCon730USup728;
    // From here codice is row 061 of column i+2 and stays so in every later use in this method,
    // including C and the comparisons with ultDetr.
    codice = "PL061" + zallavo.IDTE.generale2008.Util.formNum(3, i + 2) +
    "00000001";
    if (A >= 0 && F(codice) > 0) {
      codice = "PL061" + zallavo.IDTE.generale2008.Util.formNum(3, i + 2) +
      "00000001";
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", codice, F(codice), A);
    }
    String controModello = "PL022" + colonna + "00000001";
    String controDetrPL = "PL061" + colonna + "00000001";
    if (A >= 0 && F(controModello) > 0 && F(controDetrPL) != 0) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), 0.0);
    }
    // With A negative and the last row empty, ultDetr is 0 and below |A|, so both the "less than"
    // branch and the zero branch below run, in that order.
    if (A < 0) {
      //ultimo rigo di detrazioni spettanti
      ultDetr = F("PL013" + zallavo.IDTE.generale2008.Util.formNum(3, i + 2) +
      "00000001");
      if (ultDetr < Math.abs(A)) {
        if (ultDetr != F(codice)) {
          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", codice, F(codice), ultDetr);
        }
        if (F(controModello) > 0) {
          residuo_rigo13 = ultDetr;
          B = F("PL011" + colonna + "00000001") - totDetrCredTipoB(colonna) + residuo_rigo13;
          // C is the part of |A| not taken up by row 061 of column i+2. With A = -300 and that row
          // at 100, C = 200.
          C = Math.abs(A) - F(codice);
          if (B <= 0) {
            float valContr = Math.min(F(controModello), C);
            if (F(controDetrPL) != valContr) {
              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), valContr);
            }
          }
          else {
            // se S <= B --> 0
            if (F(controModello) <= B && F(controDetrPL) != 0) {
              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), 0.0);
            }
            //se S > B --> Min((S-B) ; differenziale tra spesa fatta e quella detraibile)
            if (F(controModello) > B) {
              float valContr = Math.min(F(controModello) - B, C);
              if (F(controDetrPL) != valContr) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), Math.min(F(controModello) - B, C));
              }
            }
          }
        }
      }
      if (ultDetr == Math.abs(A)) {
        //ULTIMA DETRAZIONE PARI ALLA PERDITA
        if (ultDetr != F(codice)) {
          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", codice, F(codice), ultDetr);
        }
        if (ultDetr == F(codice) && F(controModello) > 0 && F(controDetrPL) != 0) {
          //la detrazione viene annullata
          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), 0.0);
        }
      }
      if (ultDetr > Math.abs(A)) {
        if (A != F(codice)) {
          rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", codice, F(codice), ultDetr);
        }
        if (A == F(codice) && F(controModello) > 0) {
          if (F(controDetrPL) != 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), 0.0);
          }
        }
      }
      //caso con ultimo rigo vuoto
      if (ultDetr == 0F) {
        //ULTIMA DETRAZIONE PARI A ZERO
        //CALCOLO DI C
        C = F("PL011" + colonna + "00000001") - totDetrCredTipoC(colonna);
        if (C <= 0) {
          if (F(controDetrPL) != F(controModello)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), F(controModello));
          }
        }
        if (C > 0) {
          if (F(controModello) <= C && F(controDetrPL) != 0) {
            //la detrazione viene annullata
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), 0.0);
          }
          if (F(controModello) > C) {
            if (F(controDetrPL) != F(controModello) - C) {
              rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", controDetrPL, F(controDetrPL), F(controModello) - C);
            }
          }
        }
      }
    }
    return rc;
  }

  private boolean detrazioneAltriRedditi(int i) {
    boolean detrAltriRedditi = false;
    String QuadroC = "";
    // i == 1 reads the declarant's quadri, CD and DD. Any other value reads the spouse's quadri,
    // CC and DC.
    if (i == 1) {
      QuadroC = "CD";
    }
    else {
      QuadroC = "CC";
    }
    String modulo;
    String QuadroD = "";
    if (i == 1) {
      QuadroD = "DD";
    }
    else {
      QuadroD = "DC";
    }
    // True as soon as any module qualifies. The loops do not stop early, and with no modules the
    // result is false.
    int numMaxMod = dich.maxModuliDaQuadro(QuadroC);
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      modulo = mod(indmod);
      for (int j = 5; j <= 7; j++) {
        String riga = zallavo.IDTE.generale2008.Util.formNum(3, j);
        if (L(QuadroC + riga + "002" + modulo) > 0 && L(QuadroC + riga + "001" + modulo) == 0) {
          detrAltriRedditi = true;
        }
      }
    }
    numMaxMod = dich.maxModuliDaQuadro(QuadroD);
    for (int indmod = 1; indmod <= numMaxMod; indmod++) {
      modulo = zallavo.IDTE.generale2008.Util.formNum(8, indmod);
      if (L(QuadroD + "003002" + modulo) > 0 || L(QuadroD + "005002" + modulo) - L(QuadroD + "005003" + modulo) > 0) {
        detrAltriRedditi = true;
      }
    }
    return detrAltriRedditi;
  }

  private int liquidaPL_RiepilogoRedditi(int i) {
    String codice;
    int rc = 0;
    float comodo = 0F;
    float[] comodo3 = {
      0F, 0F, 0F};
    String colonna = zallavo.IDTE.generale2008.Util.formNum(3, i);
    comodo3 = liquidaPL01_PL02(colonna);
    // Element 0 of each returned array is a return code merged into rc, and the rest are amounts.
    // The PL007 tolerance is element 3 of the deduction result.
    rc = zallavo.IDTE.generale2008.Util.aggRc(rc, (int) comodo3[0]);
    codice = "PL001" + colonna;
    comodo = Math.round(comodo3[1]);
    if (Math.abs(F(codice + "00000001") - comodo) > varGlob.ricavaImporto("tolleranzapl001" + colonna)) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    codice = "PL002" + colonna;
    comodo = Math.round(comodo3[2]);
    if (Math.abs(F(codice + "00000001") - comodo) > varGlob.ricavaImporto("tolleranzapl001" + colonna)) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    comodo3 = liquidaPL03_Deduzione(colonna);
    rc = zallavo.IDTE.generale2008.Util.aggRc(rc, (int) comodo3[0]);
    codice = "PL003" + colonna;
    comodo = Math.round(comodo3[1]);
    if (Math.abs(F(codice + "00000001") - comodo) > varGlob.ricavaImporto("tolleranzapl003" + colonna)) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    codice = "PL007" + colonna;
    comodo = Math.round(comodo3[2]);
    if (Math.abs(F(codice + "00000001") - comodo) > comodo3[3]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    codice = "PL004" + colonna;
    comodo = liquidaPL04(colonna);
    // PL004 must match exactly, and PL005 allows a difference of tolleranza_2.
    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    codice = "PL005" + colonna;
    comodo = liquidaPL05(colonna);
    if (Math.abs(F(codice + "00000001") - comodo) > tolleranza_2) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice + "00000001"), comodo);
    }
    return rc;
  }

  private int liquidaPL_Acconti() {
    int rc = 0;
    String codice = "";
    float comodo = 0F;
    float accontoTotDic = 0F;
    float accontoTotCon = 0F;
    float accontoTot = 0F;
    float rata1Dic = 0F;
    float rata2Dic = 0F;
    float rata1Con = 0F;
    float rata2Con = 0F;
    int tolleranzaDic = 1;
    int tolleranzaCon = 1;
    float diffDichiarante = calcoloDifferenza("001");
    float diffConiuge = calcoloDifferenza("002");
    if (diffDichiarante > 0 && diffConiuge > 0) {
      // The advance is 99% of the difference, and only when the difference is at least 52. A
      // difference of 1000 gives 990, and one of 51 gives 0.
      accontoTotDic = (diffDichiarante >= 52 ? diffDichiarante * 0.99F : 0);
      accontoTotCon = (diffConiuge >= 52 ? diffConiuge * 0.99F : 0);
      // A flag of 1 in row 006 column 001 cancels the advance. A value of at least 51 in column
      // 002 caps it.
      if (F("FD00600100000001") == 1) {
        accontoTotDic = 0;
      }
      if (F("FC00600100000001") == 1) {
        accontoTotCon = 0;
      }
      if (F("FD00600200000001") >= 51) {
        accontoTotDic = Math.min(accontoTotDic, F("FD00600200000001"));
      }
      if (F("FC00600200000001") >= 51) {
        accontoTotCon = Math.min(accontoTotCon, F("FC00600200000001"));
      }
      // Below 257.52 the whole advance goes to the second instalment. Otherwise it splits 40/60,
      // so 990 becomes 396 and 594.
      if (accontoTotDic < 257.52F) {
        //importo in un'unica rata
        rata1Dic = 0;
        rata2Dic = Math.round(accontoTotDic);
      }
      else {
        rata1Dic = Math.round(accontoTotDic * .4);
        rata2Dic = Math.round(accontoTotDic * .6);
      }
      if (accontoTotCon < 257.52F) {
        //importo in un'unica rata
        rata1Con = 0;
        rata2Con = Math.round(accontoTotCon);
      }
      else {
        rata1Con = Math.round(accontoTotCon * .4);
        rata2Con = Math.round(accontoTotCon * .6);
      }
    }
    // Only one side is positive here, so the non-positive difference of the other side is added
    // and lowers the total. Only accontoTot is set, and the per-person totals stay 0.
    if ( (diffDichiarante > 0 && diffConiuge <= 0) || (diffDichiarante <= 0 && diffConiuge > 0)) {
      float totRigoDifferenza = diffDichiarante + diffConiuge;
      accontoTot = (totRigoDifferenza >= 52 ? totRigoDifferenza * 0.99F : 0);
      if (diffDichiarante > 0) {
        if (F("FD00600100000001") == 1) {
          accontoTot = 0;
        }
        if (F("FD00600200000001") >= 51) {
          accontoTot = Math.min(accontoTot, F("FD00600200000001"));
        }
        //TABELLA CALCOLO QUOTE ACCONTI IRPEF
        if (accontoTot < 257.52F) {
          //importo in un'unica rata
          rata1Dic = 0;
          rata2Dic = Math.round(accontoTot);
        }
        else {
          rata1Dic = Math.round(accontoTot * .4);
          rata2Dic = Math.round(accontoTot * .6);
        }
      }
      if (diffConiuge > 0) {
        if (F("FC00600100000001") == 1) {
          accontoTot = 0;
        }
        if (F("FC00600200000001") >= 51) {
          accontoTot = Math.min(accontoTot, F("FC00600200000001"));
        }
        //TABELLA CALCOLO QUOTE ACCONTI IRPEF
        if (accontoTot < 257.52F) {
          //importo in un'unica rata
          rata1Con = 0;
          rata2Con = Math.round(accontoTot);
        }
        else {
          rata1Con = Math.round(accontoTot * .4);
          rata2Con = Math.round(accontoTot * .6);
        }
      }
    }
    // The 1-unit tolerance applies only when an advance was computed. Otherwise the instalment
    // fields must match 0 exactly.
    if (accontoTotDic == 0F && accontoTot == 0F) {
      tolleranzaDic = 0;
    }
    if (accontoTotCon == 0F && accontoTot == 0F) {
      tolleranzaCon = 0;
    }
    codice = "PL04700600000001";
    comodo = rata1Dic;
    if (Math.abs(F(codice) - comodo) > tolleranzaDic) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice), comodo);
    }
    codice = "PL04800600000001";
    comodo = rata2Dic;
    if (Math.abs(F(codice) - comodo) > tolleranzaDic) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice), comodo);
    }
    codice = "PL05500600000001";
    comodo = rata1Con;
    if (Math.abs(F(codice) - comodo) > tolleranzaCon) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice), comodo);
    }
    codice = "PL05600600000001";
    comodo = rata2Con;
    if (Math.abs(F(codice) - comodo) > tolleranzaCon) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice, F(codice), comodo);
    }
    return rc;
  }

  private float calcoloDifferenza(String riga) {
    float kd = 0F;
    float incremento = 0F;
    String QuadroE = "";
    if (riga.equals("001")) {
      QuadroE = "ED";
    }
    else {
      QuadroE = "EC";
    }
    // The extra deduction is 20% of row 037 column 002, capped at 1000, so 1500 gives 200.
    float detrTVdic = ( (F(QuadroE + "037002" + "00000001") > 1000) ? 1000 :
                       F(QuadroE + "037002" + "00000001")) * .2F;
    float capienzaDic = F("PL011" + riga + "00000001") - F("PL026" + riga + "00000001") +
        detrTVdic;
    // If rows 011 minus 026 are already positive, the full deduction is added. Otherwise only the
    // covered part is added: -50 + 200 gives 150. A capacity of zero or less adds nothing.
    if (capienzaDic > 0) {
      kd = capienzaDic - detrTVdic;
      incremento = (kd > 0 ? detrTVdic : capienzaDic);
    }
    return F("PL031" + riga + "00000001") + incremento;
  }

  private float liquidaPL01(float totaleDominicaleArrotondato,
                            float totaleDominicale, float totaleCanone,
                            float totaleDominicaleNonAgevolato, boolean titolo2,
                            boolean casiParticolari) {
    float imponibileB = 0F;
    if (!titolo2) {
      return totaleDominicaleArrotondato;
    }
    if (titolo2 && !casiParticolari) {
      // Under titolo2 the rent counts only below 80% of the landowner income. With 1000 and 700
      // the result is 700, and with 1000 and 850 it is 1000.
      if (totaleCanone < .8 * totaleDominicale) {
        return Math.round(totaleCanone);
      }
      else {
        return Math.round(totaleDominicale);
      }
    }
    // In the special cases the 80% test uses the non-facilitated income, and the result is then
    // capped by the total landowner income.
    if (titolo2 && casiParticolari) {
      if (totaleCanone < .8 * totaleDominicaleNonAgevolato) {
        imponibileB = totaleCanone;
      }
      else {
        imponibileB = totaleDominicaleNonAgevolato;
      }
      return Math.round(Math.min(totaleDominicale, imponibileB));
    }
    return (float) 0;
  }


}
