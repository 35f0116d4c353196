package zallavo.IDTE.mod730;
import zallavo.IDTE.generale2008.Campo;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.generale2008.Vincoli;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.resources.RecordParser;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Checks record M (the "FM" quadro): the fixed-charge fields first, then each M column against
 * values taken from record B and the PL quadro.
 */
public class Modello73008 extends ModelloLiquidazione {

  /**
   * Source for controllaCaricaFissaM; each element is read as a String, and its position in the
   * enumeration decides its FM001 field code.
   */
  protected RecordParser recordM;

  /**
   * controlla i campi a carico fisso dei record M.
   * In caso di errore con rc 12 scrive l'importo 12 nella variabile globale FM.
   *
   * @return rc
   */
  public int controllaCaricaFissaM() {
    // rc is carried across all elements and returned after the loop, so a failing element does not
    // stop the checks on later ones.
    int rc = 0;
    int i = 0;
    boolean errore = false;
    Vincoli vin = new Vincoli();

    Enumeration listaRecordM = recordM.elements();

    while (listaRecordM.hasMoreElements()) {
      // Reset for each element, so the FM update at the end of the loop depends only on the
      // current element.
      errore = false;
      String valore = (String) listaRecordM.nextElement();
      // The counter is pre-incremented, so the first element maps to position 1, not 0, and codes
      // follow enumeration order.
      String codice = "FM001" + Util.formNum(3, ++i);
      // The value is written into the declaration before any check, so skipped or invalid values
      // are stored too.
      dich.scriviValoreCampo(codice + "00000001", valore);
      int controllo = getControlli().getFormato(codice);
      String vincolo = getControlli().getVincoli(codice);
      int RcV = getControlli().getRcVincoli(codice);
      // Stays -1 when the value does not parse as an int, for example when it has letters or
      // spaces or exceeds Integer.MAX_VALUE.
      int intValore = -1;
      try {
        intValore = Integer.parseInt(valore);
      } catch (Exception e) {
      }
      // Blank, non-integer, zero or negative values skip every check below, including the
      // constraint and format checks.
      if (valore.trim().length() == 0 || intValore <= 0) {
        continue;
      }
      // Constraint instructions run before the format check, and both can add diagnostics for the
      // same field.
      if (!vincolo.equals("")) { //ci sono vincoli
        Vector<String> istruzioni = vin.separaIstruzioni(vincolo);
        Vector<String> diagn
                = vin.interprete(codice + "00000001", valore, controllo, istruzioni, getDichiarazione());
        if (diagn.size() != 0) {
          scriviListaDiagnostici(BS(2), codice, diagn, RcV, "");
          rc = Util.aggRc(rc, RcV);
          errore = true;
        }

        istruzioni = null;
        diagn = null;
      }
      // The format code selects at most one check. Codes with no branch here get only the
      // constraint check above.
      if (controllo == 2) { //CF
        if (!Util.controlloCF(valore)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1013", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 12) { //CNAF
        if (!Util.controlloCN(valore)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1013", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 3) { //PI
        if (!Util.controlloPI(valore)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1096", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 11) { //Data
        // Only dates with a year from 1980 to 2050 are accepted.
        if (!Util.controlloData(valore, 1980, 2050)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1015", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 200) { //Data non successiva alla data corrente
        String data = valore;
        if (!Util.controlloData(data)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1015", codice, valore, "", 0.0, "");
        } else {
          // Code 200 needs a valid date first. Only then is it compared with today's date, so an
          // invalid date gets only diagnostic 1015, never 1077.
          if (!Util.isData1minoreUgualeData2(data, Util.getDataCorrente())) {
            errore = true;
            rc = Diagnostici.DIA(rc, RcV, BS(2), "1077", codice, valore, "", 0.0, "");
          }
        }
      } else if (controllo == 5) { //Data anno
        // Code 5 holds a year alone. Prefixing "0101" checks it as the first of January of that
        // year, e.g. "2007" becomes "01012007".
        if (!Util.controlloData("0101" + valore)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1015", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 204) { //Data mm/aaaa
        if (!Util.controlloData(valore + "2000")) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1015", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 206) { //Data mm/ss (secolo)
        // Code 206: the first two characters are the month and must be 1 to 12. The next two are
        // the century and must be 19 or 20. For example, "0720" passes and "1318" fails.
        int mm = Integer.parseInt(valore.substring(0, 2));
        int sec = Integer.parseInt(valore.substring(2, 4));
        if (!(mm > 0 && mm <= 12 && (sec == 19 || sec == 20))) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1015", codice, valore, "", 0.0, "");
        }
      } else if (controllo == 4) { //Provincia
        if (!Util.esisteProvincia(valore)) {
          errore = true;
          rc = Diagnostici.DIA(rc, RcV, BS(2), "1012", codice, valore, "", 0.0, "");
        }
      }
      // FM is set only when this element had an error and its constraint rc is 12. Nothing here
      // resets FM, so once set it stays at 12 for later elements.
      if (errore && RcV == 12) {
        varGlob.scriviImporto("FM", 12.0);
      }
    }

    return rc;
  }

  /**
   * liquida la sezione Moduli (recordM)
   *
   * @param rc
   * @return rc
   */
  private int liquidaRecordM(int rc) {
    String quadro = "FM";
    // With no FM quadro in the declaration, rc is returned unchanged and no diagnostic is added.
    if (!dich.esisteQuadro(quadro)) {
      return (rc);
    }

    // Selects which of the two column groups below is checked: one applies only when this is
    // false, the other only when it is true.
    boolean isIntegrativaTipo1
            = recordB.prendiValore(13).equals("1"); // Tipo di dichiarazione = integrativa

    boolean isAssenteRecM
            = recordB.prendiValore(182).equals("1"); // Assenza record M

    // The record B checks are made once, before the column loop, and neither one stops it.
    if (!recordB.prendiValore(154).equals("2")) {
      rc = Diagnostici.DIA(rc, 16, BS(2), "2709", "XXX54", "", "");
    }

    if (isAssenteRecM) {
      rc = Diagnostici.DIA(rc, 16, BS(2), "2710", "XXX82", "", "");
    }

    //Liquido campi M
    Vector campiM = dich.ricavaCampoDaQuadro(quadro);
    String campoCodificato;
    int controllo;
    // Unchecked cast: every element of campiM must be a Campo, or a ClassCastException is thrown
    // here.
    for (Campo campo: (Vector<Campo>) campiM) {
      // A non-numeric column throws NumberFormatException out of the method.
      int colonna = Integer.parseInt(campo.getColonna());
      campoCodificato = campo.getCodice();
      // The format is looked up by the first eight characters of the field code.
      controllo = getControlli().getFormato(campoCodificato.substring(0, 8));
      String valore = campo.getValore();

      try {
        // For formats 100, 10 and 101 the value is passed through Long to drop leading zeros, e.g.
        // "000123" becomes "123", so it matches the string forms it is compared with below.
        if (controllo == 100 || controllo == 10 || controllo == 101) {
          valore = "" + Long.parseLong(campo.getValore());
        }
      } catch (Exception e) {
        // If parsing fails, the raw value is kept and compared as it stands.
        valore = campo.getValore();
      }

      if (colonna == 2) {	// Prog. Sostituto di Imposta
        // Column 2 compares the raw field value, not the normalised one.
        if (!campo.getValore().equals(BS(2))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(2), valore);
        }
      } else if (colonna == 8) {	// Dedotto_04
        if (!valore.equals(BS(13))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(13), valore);
        }
      } else if (colonna == 9) {	// Dedotto_05
        if (!valore.equals(BS(14))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(14), valore);
        }
      } else if (colonna == 10) {	// Anticipo_98_C1
        if (!valore.equals(BS(156))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(156), valore);
        }
      } else if (colonna == 11) {	// Anticipo_98_C2
        if (!valore.equals(BS(157))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(157), valore);
        }
      } else if (colonna == 13) {	// Dedotto_MFN
        // Columns 13, 14 and 16 are only required to be non-blank, whatever they contain.
        if (valore.trim().length() == 0) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1016", campoCodificato, "", "");
        }
      } else if (colonna == 14) {	// Dedotto_MCH
        if (valore.trim().length() == 0) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1016", campoCodificato, "", "");
        }
      } else if (colonna == 16) {	// Dedotto_MCD
        if (valore.trim().length() == 0) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1016", campoCodificato, "", "");
        }
      } else if (colonna == 47) {	// Residuo_PE
        if (!valore.equals(BS(55))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(55), valore);
        }
      } else if (colonna == 48) {	// Residuo_RA
        if (!valore.equals(BI(69) + "")) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(69), valore);
        }
      } else if (colonna == 49) {	// Residuo_MFN
        if (!valore.equals(BS(56))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(56), valore);
        }
      } else if (colonna == 50) {	// Residuo_MCH
        if (!valore.equals(BS(57))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(57), valore);
        }
      } else if (colonna == 51) {	// Residuo_MCD
        if (!valore.equals(BS(58))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(58), valore);
        }
      } else if (colonna == 59) {	// DetrazioniContotlleInps
        if (!valore.equals(BS(18))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(18), valore);
        }
      } else if (colonna == 60) {	// AddReg_04
        if (!valore.equals(BS(19))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(19), valore);
        }
      } else if (colonna == 61) {	// AddReg_05
        if (!valore.equals(BS(20))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(20), valore);
        }
      } else if (colonna == 62) {	// AddReg_06
        if (!valore.equals(BS(21))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(21), valore);
        }
      } else if (colonna == 63) {	// AddReg_07
        if (!valore.equals(BS(22))) {
          rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(22), valore);
        }
      }

      //Controlli che, in caso di CUD integrativo, non si applicano.
      if (!isIntegrativaTipo1) {

        if (colonna == 64) { // AddigReg senza addizionale dovuta dal datore di lavoro
          if (!valore.equals(BS(23))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(23), valore);
          }
        } else if (colonna == 65) { //Totale_DovuteReg
          if (!valore.equals(S("PL04400600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 66) { //Residuali_DovuteReg
          if (!valore.equals(S("PL05200600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 67) { //Totale_RegT
          if (!valore.equals(L("PL04400600000001") + L("PL05200600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 68) { //Totale_DovuteAgg
          if (!valore.equals(S("PL04400400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 69) { //Residuale_DovuteAgg
          if (!valore.equals(S("PL05200400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 70) { //Totale_AggT
          if (!valore.equals(L("PL04400400000001") + L("PL05200400000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 72) { //Totale_DovuteIF
          if (!valore.equals(S("PL04500600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 74) { //Residuale_DovuteIF
          if (!valore.equals(S("PL05300600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 75) { //Totale_IFT
          if (!valore.equals(L("PL04500600000001") + L("PL05300600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 77) { //Totale_DovuteIS
          if (!valore.equals(S("PL04500400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 79) { //Residuale_DovuteIS
          if (!valore.equals(S("PL05300400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 80) { //Totale_ISF
          if (!valore.equals(L("PL04500400000001") + L("PL05300400000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 81) { //NumTariffa_DovuteReg1
          if (!valore.equals(BS(30))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(30), "");
          }
        } else if (colonna == 82) { //DovuteReg1
          if (!valore.equals(S("PL04600600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 83) { //NumTariffa_ResiduaReg1
          if (!valore.equals(BS(92))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(92), "");
          }
        } else if (colonna == 84) { //ResiduaReg1
          if (!valore.equals(S("PL05400600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 85) { //TotaleReg1
          if (!valore.equals(L("PL04600600000001") + L("PL05400600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 86) { //NumTariffa_DovuteAgg1
          if (!valore.equals(BS(30))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(30), "");
          }
        } else if (colonna == 87) { //DovuteAgg1
          if (!valore.equals(S("PL04600400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 88) { //NumTariffa_ResiduaAgg1
          if (!valore.equals(BS(92))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(92), "");
          }
        } else if (colonna == 89) { //ResiduaAgg1
          if (!valore.equals(S("PL05400400000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 90) { //TotaleAgg1
          if (!valore.equals(L("PL04600400000001") + L("PL05400400000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 91) { //DovuteIF1
          if (!valore.equals(S("PL04700600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 92) { //ResiduaIF1
          if (!valore.equals(S("PL05500600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 93) { //TotaleIF1
          if (!valore.equals(L("PL04700600000001") + L("PL05500600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 94) { //DovuteIS1
          if (!valore.equals(S("PL04800600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 95) { //ResiduaIS1
          if (!valore.equals(S("PL05600600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 96) { //TotaleIS1
          if (!valore.equals(L("PL04800600000001") + L("PL05600600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 97) { //DovuteIRAP1
          if (!valore.equals(S("PL04900600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 98) { //ResiduaIRAP1
          if (!valore.equals(S("PL05700600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 99) { //TotaleIRAP1
          if (!valore.equals(L("PL04900600000001") + L("PL05700600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 100) { //NumTariffa2_Agg
          // The expected value is BS(37) when that is non-blank, and BS(30) otherwise. Column 102
          // uses the same fallback with BS(99) and BS(92).
          if (BS(37).trim().length() != 0) {
            if (!valore.equals(BS(37))) {
              rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(37), "");
            }
          } else {
            if (!valore.equals(BS(30))) {
              rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(30), "");
            }
          }
        } else if (colonna == 101) { //DovuteReg2
          if (!valore.equals(S("PL05000600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 102) { //NumTariffa2_ResiduaAgg
          if (BS(99).trim().length() != 0) {
            if (!valore.equals(BS(99))) {
              rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(99), "");
            }
          } else {
            if (!valore.equals(BS(92))) {
              rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(92), "");
            }
          }
        } else if (colonna == 103) { //ResiduaReg2
          if (!valore.equals(S("PL05800600000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 104) { //TotaleReg2
          if (!valore.equals(L("PL05000600000001") + L("PL05800600000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 105) { //AddReg
          if (!valore.equals(S("PL06600100000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 106) { //AddCom
          if (!valore.equals(S("PL06500100000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 107) { //IS
          if (!valore.equals(S("PL05100100000001"))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        }

      } else { //Controlli che si applicano solo in caso di CUD integrativo

        // These expected values come from other FM fields of the same declaration, so they use the
        // values stored there rather than those in the current loop.
        if (colonna == 110) { //Somma colonne 108 e 109
          if (!valore.equals(L("FM00110800000001") + L("FM00110900000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 115) { //Somma colonne 112 e 114
          if (!valore.equals(L("FM00111200000001") + L("FM00111400000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 116) {
          if (!valore.equals(BS(30))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(30), "");
          }
        } else if (colonna == 118) {
          if (!valore.equals(BS(92))) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, BS(92), "");
          }
        } else if (colonna == 120) { //Somma colonne 117 e 119
          if (!valore.equals(L("FM00111700000001") + L("FM00111900000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        } else if (colonna == 123) { //Somma colonne 121 e 122
          if (!valore.equals(L("FM00112100000001") + L("FM00112200000001") + "")) {
            rc = Diagnostici.DIA(rc, 16, BS(2), "1017", campoCodificato, valore, "");
          }
        }
      }
    }

    return rc;
  }

  /**
   * Returns true when a and b are equal (both true or both false), and false when they differ.
   */
  public boolean XOR(boolean a, boolean b) {
    if ((a == false && b == false) || (a && b)) {
      return true;
    } else {
      return false;
    }
  }

}
