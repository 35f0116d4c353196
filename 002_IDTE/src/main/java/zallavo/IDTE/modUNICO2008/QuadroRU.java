/*
 * Computes and checks the derived fields of panel RU section by section, calling DIA with a
 * numeric code when a declared value differs from the computed one, exceeds a bound or lacks a
 * companion field. liquidaComponente first fixes where transferred credits live (GN, TN or PN, or
 * RU rows 117-121 for U50) and gathers the codes of received-credit rows 112-116, then runs the
 * section methods. These share two helpers: one sums column 004 of matching received rows, the
 * other sums column 003 of matching transferred rows. Keys join panel, three-digit row,
 * three-digit column and module suffix, so RU00500200000001 is row 005, column 002, module
 * 00000001.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

import java.util.Hashtable;

public class QuadroRU extends Quadro {

  /**
   * Panel that holds the transferred credits. It stays empty until liquidaComponente picks GN, TN,
   * PN or RU. liquidaRUCreditiTrasferiti and liquidaRUSez24 use it both for the module count and
   * for the row keys.
   */
  String quadroTrasferiti = "";
  /**
   * Model type set by the constructor. The code branches only on U50, U60 and U61. Any other value
   * takes the default paths, for example the else branch of liquidaRUSezIII and the codes 41-45
   * check of liquidaRUSez19.
   */
  String tipoMod = "";
  /**
   * First of the five transferred-credit rows in quadroTrasferiti: 22 for GN, 17 for TN, 14 for
   * PN, 117 for RU under U50. Zero means no source panel was found, and liquidaRUCreditiTrasferiti
   * then returns 0 for every code.
   */
  int primaRigaTrasferiti = 0;
  /**
   * Trimmed codes from column 001 of rows 046, 050, 061 and 092 in each module. liquidaComponente
   * clears and refills it on each run. Only liquidaRUSez23 reads it, to require that certain
   * received codes also appear as a section entry.
   */
  Hashtable<String, String> CodiciSezioni = new Hashtable<String, String> ();


  @Override
  protected void preliquidaComponente() {

    String[] codici = {
        "RU005002", "RU007002", "RU012003", "RU017001", "RU020005",
        "RU024002", "RU024003", "RU024004",
        "RU029006", "RU031006",
        "RU039001", "RU039002", "RU039003", "RU039004",
        "RU042001", "RU042002",
        "RU046001", "RU046002",
        "RU048004",
        "RU072002", "RU072005", "RU083002", "RU083003",
        "RU083004", "RU083005", "RU089005", "RU089006",
        "RU094001", "RU100001", "RU105006", "RU109005", "RU111001", "RU114001"};

  }

  @Override
  protected void liquidaComponente() {


    // Source priority is GN, then TN, then PN, and the first present panel wins. A document with
    // both TN and PN therefore reads transferred credits from TN rows 017-021.
    if (doc.esisteQuadro("GN")) {
      primaRigaTrasferiti = 22;
      quadroTrasferiti = "GN";
    }
    else if (doc.esisteQuadro("TN")) {
      primaRigaTrasferiti = 17;
      quadroTrasferiti = "TN";
    }
    else if (doc.esisteQuadro("PN")) {
      primaRigaTrasferiti = 14;
      quadroTrasferiti = "PN";
    }

    // For U50 the transferred credits sit in RU itself, rows 117-121, and this overrides whatever
    // panel was found above.
    if (tipoMod.equals("U50")) {
      primaRigaTrasferiti = 117;
      quadroTrasferiti = "RU";
    }

    String modello1 = "";
    // CodiciRic is local to this run. It is keyed by the trimmed column 001 codes of rows 112-116
    // in all modules, and its keys decide which sections run even when none of their own rows is
    // filled. For example, a received code 36 alone starts section XIV.
    Hashtable<String, String> CodiciRic = new Hashtable<String, String> ();

    // Cleared each run so that codes from a previous liquidation cannot satisfy the check in
    // liquidaRUSez23.
    CodiciSezioni.clear();

    // numMaxMod bounds the module scan, and the suffix from Util.formNum(8, Mod1) ends every key
    // built in this loop.
    for (int Mod1 = 1; Mod1 <= numMaxMod; Mod1++) {
      modello1 = Util.formNum(8, Mod1);
      for (int indriga = 112; indriga <= 116; indriga++) {
        CodiciRic.put(S("RU" + indriga + "001" + modello1).trim(),
                      S("RU" + indriga + "001" + modello1.trim()));
      }

      // esisteSezioneRU has no module argument here. If rows 046-049 exist in any module, the row
      // 046 code key of every module in the loop is added, not only the keys of modules that hold
      // those rows.
      if (esisteSezioneRU(46,49))
      {
        CodiciSezioni.put(S("RU046001"+modello1).trim(),
                          S("RU046001"+modello1.trim()));
      }

      if (esisteSezioneRU(50,60))
      {
        CodiciSezioni.put(S("RU050001"+modello1).trim(),
                                S("RU050001"+modello1.trim()));
      }

      if (esisteSezioneRU(61,66))
      {
        CodiciSezioni.put(S("RU061001"+modello1).trim(),
                                S("RU061001"+modello1.trim()));
      }

      if (esisteSezioneRU(92,97))
      {
        CodiciSezioni.put(S("RU092001"+modello1).trim(),
                                S("RU092001"+modello1.trim()));
      }

    }

    // Sezione I
    if (esisteSezioneRU(1, 7) || CodiciRic.containsKey("01"))
      liquidaRUSezI();

    // Sezione II
    if (esisteSezioneRU(8, 12) || CodiciRic.containsKey("02"))
      liquidaRUSezII();

    // Sezione III
    if (esisteSezioneRU(13, 17) || CodiciRic.containsKey("03"))
      liquidaRUSezIII();

    // Sezione IV
    if (esisteSezioneRU(18, 23) || CodiciRic.containsKey("04"))
      liquidaRUSezIV();

    // Sezione V
    if (esisteSezioneRU(24, 30) || CodiciRic.containsKey("05"))
      liquidaRUSez05(24);

    // Sezione VI
    if (esisteSezioneRU(31, 33) || CodiciRic.containsKey("06"))
      liquidaRUSezVI();

    // Sezione VII
    if (esisteSezioneRU(34, 38) || CodiciRic.containsKey("07"))
      liquidaRUSez07(34);

    // Sezione VIII
    if (esisteSezioneRU(39, 43) || CodiciRic.containsKey("08"))
      liquidaRUSez08(39);

    // Sezione IX
    if (esisteSezioneRU(44, 45) || CodiciRic.containsKey("09"))
      liquidaRUSez09(44);

    // Sezione X
    if (esisteSezioneRU(46, 49) || CodiciRic.containsKey("VS")||CodiciRic.containsKey("TS")||
        CodiciRic.containsKey("S3")||CodiciRic.containsKey("S4")||CodiciRic.containsKey("S5")||
        CodiciRic.containsKey("S6")||CodiciRic.containsKey("RC"))
      liquidaRUSez10(46);

    //Sezione XI
    if (esisteSezioneRU(50, 60) || CodiciRic.containsKey("10") || CodiciRic.containsKey("11") ||
        CodiciRic.containsKey("12") || CodiciRic.containsKey("13"))
      liquidaRUSez11(50);

    //Sezione XII
    if (esisteSezioneRU(61, 66) || CodiciRic.containsKey("17") || CodiciRic.containsKey("20"))
      liquidaRUSez12(61);

    // Sezione XIII
    if (esisteSezioneRU(67, 70) || CodiciRic.containsKey("23"))
      liquidaRUSez13(67);

    // Sezione XIV
    if (esisteSezioneRU(71, 75) || CodiciRic.containsKey("36"))
      liquidaRUSez14(71);

    // Sezione XV
    if (esisteSezioneRU(76, 80) || CodiciRic.containsKey("38"))
      liquidaRUSez15(76);

    // Sezione XVI
    if (esisteSezioneRU(81, 84) || CodiciRic.containsKey("49"))
      liquidaRUSez16(81);

    // Sezione XVII
    if (esisteSezioneRU(85, 85) || CodiciRic.containsKey("50"))
      liquidaRUSez17(85);

    // Sezione XVII bis
    if (esisteSezioneRU(86, 86) || CodiciRic.containsKey("62"))
      liquidaRUSez17bis(86);

    // Sezione XVIII
    if (esisteSezioneRU(87, 91) || CodiciRic.containsKey("51"))
      liquidaRUSez18(87);

    // Sezione XIX
    if (esisteSezioneRU(92, 97) ||
        CodiciRic.containsKey("24") || CodiciRic.containsKey("28") ||
        CodiciRic.containsKey("29") || CodiciRic.containsKey("30") ||
        CodiciRic.containsKey("34") || CodiciRic.containsKey("40") ||
        CodiciRic.containsKey("41") || CodiciRic.containsKey("42") ||
        CodiciRic.containsKey("43") || CodiciRic.containsKey("44") ||
        CodiciRic.containsKey("45") || CodiciRic.containsKey("52") ||
        CodiciRic.containsKey("53") || CodiciRic.containsKey("54") ||
        CodiciRic.containsKey("55") || CodiciRic.containsKey("57") ||
        CodiciRic.containsKey("58") || CodiciRic.containsKey("59") ||
        CodiciRic.containsKey("60")
        )
      liquidaRUSez19(92);

    // Sezione XX
    if (esisteSezioneRU(98, 102) || CodiciRic.containsKey("46") ||
        CodiciRic.containsKey("47") || CodiciRic.containsKey("48") ||
        CodiciRic.containsKey("56") || CodiciRic.containsKey("61"))
      liquidaRUSez20(98);

    // Sezione XXI
    if (esisteSezioneRU(103, 107) || CodiciRic.containsKey("99"))
      liquidaRUSez21(103);

    // Sezione XXII
    if (esisteSezioneRU(108, 111) || CodiciRic.containsKey("32"))
      liquidaRUSez22(108);

    // Sezione XXIII
    if (esisteSezioneRU(112, 116))
      liquidaRUSez23(112, 116);

    // Sezione XXIV
    if (esisteSezioneRU(117, 121))
      liquidaRUSez24();

    // Sezione XXV
    if (esisteSezioneRU(122, 128) || Costanti.ASSISTENZA)
      liquidaRUSez25(122);

  }

  //
  // metodi privati
  //

  /**
   * Routine di utilita' al fine di stabilire se in una sezione del quadro RU compare almeno un campo.
   * Serve per capire se la sezione e' stata compilata.
   * @param primaRiga riga iniziale dell'intervallo su cui effettuare la verifica
   * @param ultimaRiga riga finale dell'intervallo su cui effettuare la verifica
   * @return "true" se esiste almeno un campo nell'intervallo di righe del quadro RU in esame, "false" altrimenti
   */
  private boolean esisteSezioneRU(int primaRiga, int ultimaRiga) {
    // Scans rows primaRiga to ultimaRiga inclusive, formatted as three digits, and stops at the
    // first RU row present. For example, (46, 49) tries RU046, RU047, RU048 and RU049. A range
    // with primaRiga above ultimaRiga returns false without any lookup.
    String riga = "";
    for (int rigaInt = primaRiga; rigaInt <= ultimaRiga; rigaInt++) {
      riga = Util.formNum(3, rigaInt);

      if (doc.dich.esisteQuadroRiga("RU" + riga))
        return(true);
    }
    return(false);
  }

  /**
   * Module-specific variant: it does the same row scan but appends the module suffix and asks
   * esisteQuadroRigaModello. A section then counts as filled only in the modules where its rows
   * appear. Sections X, XI, XII and XIX use it.
   */
  private boolean esisteSezioneRU(int primaRiga, int ultimaRiga, String modello) {
    String riga = "";
    for (int rigaInt = primaRiga; rigaInt <= ultimaRiga; rigaInt++) {
      riga = Util.formNum(3, rigaInt);

      if (doc.dich.esisteQuadroRigaModello("RU" + riga+modello))
        return(true);
    }
    return(false);
  }

  /**
   * Sums column 004 of every received row 112-116 in every module whose trimmed column 001 equals
   * the trimmed code. Example for code 01: row 113 of module 1 holds 01 and 300, row 114 of module
   * 2 holds 01 and 200, so the result is 500. No match gives 0.
   */
  private long liquidaRUCreditiRicevuti(String codiceCrediti) {
    long importo = 0;
    String modello1 = "";
    for (int numMod = 1; numMod <= numMaxMod; numMod++) {
      modello1 = Util.formNum(8, numMod);
      for (int ind_riga = 112; ind_riga <= 116; ind_riga++) {
        if (S("RU" + ind_riga + "001" + modello1).trim().
            equals(codiceCrediti.trim())) {
          importo += L("RU" + ind_riga + "004" + modello1);
        }
      }
    }
    return importo;
  }

  /**
   * Same sum, restricted to rows whose trimmed column 002 also equals anno.
   * liquidaRUCreditiRicevuti("04", "2005") therefore skips a row holding 04 with year 2006.
   */
  private long liquidaRUCreditiRicevuti(String codiceCrediti, String anno) {
    long importo = 0;
    String modello1 = "";
    for (int numMod = 1; numMod <= numMaxMod; numMod++) {
      modello1 = Util.formNum(8, numMod);
      for (int ind_riga = 112; ind_riga <= 116; ind_riga++) {
        if (S("RU" + ind_riga + "001" + modello1).trim().
            equals(codiceCrediti.trim()) && S("RU" + ind_riga + "002" + modello1).trim().
            equals(anno.trim())) {
          importo += L("RU" + ind_riga + "004" + modello1);
        }
      }
    }
    return importo;
  }

  /**
   * Sums column 003 of rows primaRigaTrasferiti to primaRigaTrasferiti + 4 over the modules of
   * quadroTrasferiti, taking only rows whose column 001 matches the code. With GN these are rows
   * 022-026. Received credits are read from column 004, transferred ones from column 003.
   */
  private long liquidaRUCreditiTrasferiti(String codiceCredito) {
    long importo = 0;
    String miaRiga = "";
    String modello1 = "";

    // No source panel was chosen in liquidaComponente, so nothing is subtracted. Without this
    // return the scan would use rows 000-004 under an empty panel code.
    if (primaRigaTrasferiti == 0)
      return 0;

    // The module bound comes from maxModuliDaQuadro of the transfer panel rather than numMaxMod,
    // since the rows read belong to that panel.
    for (int numMod = 1; numMod <= doc.dich.maxModuliDaQuadro(quadroTrasferiti); numMod++) {
      modello1 = Util.formNum(8, numMod);
      for (int ind = primaRigaTrasferiti; ind <= primaRigaTrasferiti + 4; ind++) {
        miaRiga = Util.formNum(3, ind);
        if (S(quadroTrasferiti + miaRiga + "001" + modello1).trim().
            equals(codiceCredito.trim())) {
          importo += L(quadroTrasferiti + miaRiga + "003" + modello1);
        }
      }
    }
    return importo;
  }

  /**
   * Year-restricted variant: column 002 must also equal anno. Sections IV, VII, XI and XIV use it
   * to subtract transfers column by column, one year per column.
   */
  private long liquidaRUCreditiTrasferiti(String codiceCredito, String anno) {
    long importo = 0;
    String miaRiga = "";
    String modello1 = "";
    if (primaRigaTrasferiti == 0)
      return 0;
    for (int numMod = 1; numMod <= doc.dich.maxModuliDaQuadro(quadroTrasferiti); numMod++) {
      modello1 = Util.formNum(8, numMod);
      for (int ind = primaRigaTrasferiti; ind <= primaRigaTrasferiti + 4; ind++) {
        miaRiga = Util.formNum(3, ind);
        if (S(quadroTrasferiti + miaRiga + "001" + modello1).trim().
            equals(codiceCredito.trim()) && S(quadroTrasferiti + miaRiga + "002" + modello1).trim().
            equals(anno.trim())) {
          importo += L(quadroTrasferiti + miaRiga + "003" + modello1);
        }
      }
    }
    return importo;
  }

  // Liquidazione Sezione I
  private void liquidaRUSezI() {
    long calcolato = 0;
    long importo_ricevuto = 0;
    long importo_distribuito = 0;

    // Code 01 received must be covered by row 002 columns 001 and 002 together. The value passed
    // to DIA is the received amount less column 002, which is what column 001 alone would need.
    importo_ricevuto = liquidaRUCreditiRicevuti("01");
    if (L("RU00200100000001") + L("RU00200200000001") < importo_ricevuto) {
      DIA(Costanti.CONFERMA,
          "4793",
          "RU00200100000001",
          S("RU00200100000001"),
          importo_ricevuto - L("RU00200200000001"));
    }

    // Row 003 column 002 may not exceed row 001 column 002, plus both columns of row 002, plus row
    // 004 column 002. Row 004 in turn may not exceed row 003.
    if (L("RU00300200000001") >
        (L("RU00100200000001") + L("RU00200100000001") + L("RU00200200000001") +
         L("RU00400200000001"))) {
      DIA(4,
          "4767",
          "RU00300200000001",
          "",
          "");
    }

    if (L("RU00400200000001") > L("RU00300200000001")) {
      DIA(4,
          "4794",
          "RU00400200000001",
          S("RU00400200000001"),
          "");
    }

    // Row 005 is rows 001 + 002 (both columns) − 003 + 004, floored at 0. With 1000, 200, 0, 500
    // and 100 it is 800. The value is handed to inserisciCampo and compared with the declared
    // RU005002 under code 1018.
    calcolato = Math.max(0,
                         L("RU00100200000001") + L("RU00200100000001") +
                         L("RU00200200000001") -
                         L("RU00300200000001") +
                         L("RU00400200000001"));

    inserisciCampo(quadro + "005002" + "00000001", calcolato);

    if (calcolato != L("RU00500200000001")) {
      DIA(Costanti.CONFERMA,
          "1018",
          "RU00500200000001",
          S("RU00500200000001"),
          calcolato);
    }

    // Row 006 may not exceed row 005.
    if (L("RU00600200000001") > L("RU00500200000001")) {
      DIA(Costanti.CONFERMA,
          "4731",
          "RU00600200000001",
          S("RU00600200000001"),
          "");
    }

    // Row 007 takes row 005, less row 006 and the code 01 transfers, floored at 0: 800 − 300 − 100
    // gives 400.
    importo_distribuito = liquidaRUCreditiTrasferiti("01");

    calcolato = Math.max(0,
                         L("RU00500200000001") - L("RU00600200000001") -
                         importo_distribuito);

    inserisciCampo(quadro + "007002" + "00000001", calcolato);

    if (calcolato != L("RU00700200000001")) {
      DIA(Costanti.CONFERMA,
          "1018",
          "RU00700200000001",
          S("RU00700200000001"),
          calcolato);
    }

  }

  // Liquidazione Sezione II
  private void liquidaRUSezII() {
    long calcolato = 0;
    long importo_ricevuto = 0;
    long importo_distribuito = 0;

    // Row 010 columns 001 and 002 are each bounded by rows 008 + 009, both read in column 004.
    // Column 002 is also passed to controllaTotaleCreditiCompensazioneIVA.
    if (L("RU01000100000001") >
        (L("RU00800400000001") + L("RU00900400000001"))) {
      DIA(Costanti.CONFERMA,
          "4767",
          "RU01000100000001",
          "",
          "");
    }

    if (L("RU01000200000001") >
        (L("RU00800400000001") + L("RU00900400000001"))) {
      DIA(Costanti.CONFERMA,
          "4767",
          "RU01000200000001",
          "",
          "");
    }

    controllaTotaleCreditiCompensazioneIVA("RU01000200000001");

    // Column 003 is bounded by what remains after columns 001 and 002, plus row 011. Row 011 may
    // not exceed column 003.
    if (L("RU01000300000001") >
        (L("RU00800400000001") + L("RU00900400000001") - L("RU01000100000001") -
         L("RU01000200000001") + L("RU01100400000001"))) {
      DIA(4,
          "4767",
          "RU01000300000001",
          "",
          "");
    }

    if (L("RU01100400000001") > L("RU01000300000001")) {
      DIA(4,
          "4794",
          "RU01100400000001",
          S("RU01100400000001"),
          "");
    }

    // Row 009 must cover code 02 received; row 008 does not enter this check.
    importo_ricevuto = liquidaRUCreditiRicevuti("02");
    if (L("RU00900400000001") < importo_ricevuto) {
      DIA(Costanti.CONFERMA,
          "4793",
          "RU00900400000001",
          S("RU00900400000001"),
          importo_ricevuto);
    }

    importo_distribuito = liquidaRUCreditiTrasferiti("02");

    // Row 012 is rows 008 + 009 − row 010 columns 001-003 + row 011 − code 02 transfers, floored
    // at 0. For example, 2000 + 500 − 300 − 200 − 100 + 0 − 400 gives 1500.
    calcolato = Math.max(0,
                         (L("RU00800400000001") +
                          L("RU00900400000001") - L("RU01000100000001") -
                          L("RU01000200000001") - L("RU01000300000001") +
                          L("RU01100400000001")) - importo_distribuito);

    inserisciCampo(quadro + "012004" + "00000001", calcolato);

    if (calcolato != L("RU01200400000001")) {
      DIA(Costanti.CONFERMA,
          "1018",
          "RU01200400000001",
          S("RU01200400000001"),
          calcolato);
    }
  }

  // Liquidazione Sezione III
  private void liquidaRUSezIII() {
    long calcolato = 0;
    long importo_distribuito = 0;
    String codice = "";
    long importo_ricevuto = 0;

    // Code 03 received is compared with both columns of row 013 together, and their sum is passed
    // to DIA as the declared figure.
    importo_ricevuto = liquidaRUCreditiRicevuti("03");
    if (L("RU01300100000001") + L("RU01300200000001") < importo_ricevuto) {
      DIA(Costanti.CONFERMA,
          "4793",
          "RU01300100000001",
          String.valueOf(L("RU01300100000001") +
                         L("RU01300200000001")),
          importo_ricevuto);
    }

    // Row 016 is bounded column by column by row 013: column 001 by column 001, column 002 by
    // column 002.
    codice = "RU01600100000001";
    if (L(codice) > L("RU01300100000001")) {
      DIA(Costanti.CONFERMA,
          "4828",
          codice,
          S(codice),
          L("RU01300100000001"));
    }

    codice = "RU01600200000001";
    if (L(codice) > L("RU01300200000001")) {
      DIA(Costanti.CONFERMA,
          "4828",
          codice,
          S(codice),
          L("RU01300200000001"));
    }

    // For U50, U60 and U61, each column of row 017 is bounded by its own available amount, and the
    // combined row 017 is compared with one total that also subtracts code 03 transfers. Nothing
    // is written in this branch. Other model types compute and write each column separately, with
    // no transfers.
    if (tipoMod.equals("U60") || tipoMod.equals("U50")||tipoMod.equals("U61")) {

    if (L("RU01700100000001") > (L("RU01300100000001") + L("RU01500100000001") -
                                 L("RU01400100000001") - L("RU01600100000001"))) {
      DIA(Costanti.CONFERMA,
          "4770",
          "RU01700100000001",
          S("RU01700100000001"),
          "");
    }

    if (L("RU01700200000001") > (L("RU01300200000001") + L("RU01500200000001") -
                                 L("RU01400200000001") - L("RU01600200000001"))) {
      DIA(Costanti.CONFERMA,
          "4770",
          "RU01700200000001",
          S("RU01700200000001"),
          "");
    }


    importo_distribuito = liquidaRUCreditiTrasferiti("03");

    // Example: row 013 columns 1000 and 500, row 015 total 100, row 014 total 200, row 016 total
    // 300 and transfers 100 give 1000. That figure is compared with row 017 column 001 + column
    // 002.
    calcolato = Math.max(0, L("RU01300100000001") + L("RU01300200000001") +
                         L("RU01500100000001") + L("RU01500200000001") -
                         L("RU01400100000001") - L("RU01400200000001") -
                         L("RU01600100000001") - L("RU01600200000001") -
                         importo_distribuito);

    if (calcolato != L("RU01700100000001") + L("RU01700200000001")) {
      DIA(Costanti.CONFERMA,
          "1018",
          "RU017   00000001",
          String.valueOf(L("RU01700100000001") + L("RU01700200000001")),
          calcolato);
    }

    }
    else {
      // Column 001 is rows 013 + 015 − 014 − 016, floored at 0. Column 002 uses the same formula
      // on column 002.
      calcolato = Math.max(0,
                           L("RU01300100000001") + L("RU01500100000001") -
                           L("RU01400100000001") - L("RU01600100000001"));

      inserisciCampo(quadro + "017001" + "00000001", calcolato);
      if (calcolato != L("RU01700100000001")) {
        DIA(Costanti.CONFERMA,
            "1018",
            "RU01700100000001",
            S("RU01700100000001"),
            calcolato);
      }

      calcolato = Math.max(0,
                           L("RU01300200000001") + L("RU01500200000001") -
                           L("RU01400200000001") - L("RU01600200000001"));

      inserisciCampo(quadro + "017002" + "00000001", calcolato);
      if (calcolato != L("RU01700200000001")) {
        DIA(Costanti.CONFERMA,
            "1018",
            "RU01700200000001",
            S("RU01700200000001"),
            calcolato);
      }

    }
  }

  // Liquidazione Sezione IV
  private void liquidaRUSezIV() {

    // This local quadro, fixed to RU, shadows the inherited field for every key built in this
    // method.
    String quadro = "RU";

    long calcolato = 0;
    long importo_ricevuto = 0;
    long importo_distribuito = 0;

    // Row 019 column 005 must cover 3% of row 018 columns 001 + 002, rounded, plus code 04
    // received for 2007. For 10000 + 5000 the 3% is 450, and with 100 received the minimum is 550.
    importo_ricevuto = liquidaRUCreditiRicevuti("04", "2007");
    calcolato = Math.round((L("RU01800100000001") + L("RU01800200000001")) *
                           0.03);
    calcolato = calcolato + importo_ricevuto;
    if (L("RU01900500000001") < calcolato) {
      DIA(Costanti.CONFERMA,
          "4793",
          "RU01900500000001",
          S("RU01900500000001"),
          calcolato);
    }

    // Row 020 columns 001-004 pair with received years 2003-2006. For column 004 an empty expected
    // value goes to DIA instead of the amount.
    importo_ricevuto = liquidaRUCreditiRicevuti("04", "2003");
    if (L("RU02000100000001") < importo_ricevuto) {
      DIA(Costanti.CONFERMA,
          "4793",
          "RU02000100000001",
          S("RU02000100000001"),
          importo_ricevuto);
    }

    importo_ricevuto = liquidaRUCreditiRicevuti("04", "2004");
    if (L("RU02000200000001") < importo_ricevuto) {
      DIA(Costanti.CONFERMA,
          "4793",
          "RU02000200000001",
          S("RU02000200000001"),
          importo_ricevuto);
    }

    importo_ricevuto = liquidaRUCreditiRicevuti("04", "2005");
    if (L("RU02000300000001") < importo_ricevuto) {
      DIA(Costanti.CONFERMA,
          "4793",
          "RU02000300000001",
          S("RU02000300000001"),
          importo_ricevuto);
    }

    importo_ricevuto = liquidaRUCreditiRicevuti("04", "2006");
    if (L("RU02000400000001") < importo_ricevuto) {
      DIA(Costanti.CONFERMA,
          "4793",
          "RU02000400000001",
          S("RU02000400000001"),
         "");
    }

    // Row 023 columns 002-004 pair with transfer years 2004-2006. Each is row 020 − row 021 + row
    // 022 in the same column, less that year's transfers, floored at 0.
    importo_distribuito = liquidaRUCreditiTrasferiti("04", "2004");
    calcolato = Math.max(0, L("RU02000200000001") - L("RU02100200000001") +
                         L("RU02200200000001") - importo_distribuito);

    inserisciCampo(quadro + "023002" + "00000001", calcolato);
    if (calcolato != L("RU02300200000001")) {
      DIA(Costanti.CONFERMA,
          "1018",
          "RU02300200000001",
          S("RU02300200000001"),
          calcolato);
    }

    importo_distribuito = liquidaRUCreditiTrasferiti("04", "2005");
    calcolato = Math.max(0, L("RU02000300000001") - L("RU02100300000001") +
                         L("RU02200300000001") - importo_distribuito);

    inserisciCampo(quadro + "023003" + "00000001", calcolato);
    if (calcolato != L("RU02300300000001")) {
      DIA(Costanti.CONFERMA,
          "1018",
          "RU02300300000001",
          S("RU02300300000001"),
          calcolato);
    }

    importo_distribuito = liquidaRUCreditiTrasferiti("04", "2006");
    calcolato = Math.max(0, L("RU02000400000001") - L("RU02100400000001") +
                         L("RU02200400000001") - importo_distribuito);

    inserisciCampo(quadro + "023004" + "00000001", calcolato);
    if (calcolato != L("RU02300400000001")) {
      DIA(Costanti.CONFERMA,
          "1018",
          "RU02300400000001",
          S("RU02300400000001"),
          calcolato);
    }

    // Column 005 (2007) starts from row 019 column 005 instead of row 020. Row 020 column 001
    // (2003) has no row 023 result.
    importo_distribuito = liquidaRUCreditiTrasferiti("04", "2007");
    calcolato = Math.max(0, L("RU01900500000001") - L("RU02100500000001") +
                         L("RU02200500000001") - importo_distribuito);

    inserisciCampo(quadro + "023005" + "00000001", calcolato);
    if (calcolato != L("RU02300500000001")) {
      DIA(Costanti.CONFERMA,
          "1018",
          "RU02300500000001",
          S("RU02300500000001"),
          calcolato);
    }

  }

  // Liquidazione Sezione IX
  private void liquidaRUSez09(int prima_riga) {
    // prima_riga is 44. Row 044 column 001 must cover code 09 received.
    long importo_ricevuto = 0;
    importo_ricevuto = liquidaRUCreditiRicevuti("09");
    String codice = quadro + Util.formNum(3, prima_riga) + "001" + "00000001";
    if (L(codice) < importo_ricevuto) {
      DIA(Costanti.CONFERMA,
          "4793",
          codice,
          S(codice),
          importo_ricevuto);
    }
    // codice moves to column 004 before the computation, so the same key gets inserisciCampo and
    // controllaUguaglianza.
    codice = "RU" + Util.formNum(3, prima_riga) + "004" + "00000001";
    long importo_distribuito = 0;

    importo_distribuito = liquidaRUCreditiTrasferiti("09");

    // Column 004 is column 001 + column 003 − column 002 − code 09 transfers, floored at 0: 1000 +
    // 200 − 300 − 100 gives 800.
    long calcolato = Math.max(0,
                              L("RU" + Util.formNum(3, prima_riga) + "001" +
                                "00000001") +
                              L("RU" + Util.formNum(3, prima_riga) + "003" +
                                "00000001") -
                              L("RU" + Util.formNum(3, prima_riga) + "002" +
                                "00000001")
                              - importo_distribuito);

    inserisciCampo(codice, calcolato);
    controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

    // RITENUTE ANNI SUCCESSIVI

    boolean esiste_rideterminazione_anni = false;

    // Row 045 columns 001-005 are tried in order, and the chain stops at the first present one.
    // Any of them marks the re-determination rows as filled.
    if (doc.dich.esisteCampo(quadro +
                             Util.formNum(3, prima_riga + 1) +
                             "001" +
                             "00000001")) {
      esiste_rideterminazione_anni = true;
    }

    else if (doc.dich.esisteCampo(quadro +
                                  Util.formNum(3, prima_riga + 1) +
                                  "002" +
                                  "00000001")) {
      esiste_rideterminazione_anni = true;
    }

    else if (doc.dich.esisteCampo(quadro +
                                  Util.formNum(3, prima_riga + 1) +
                                  "003" +
                                  "00000001")) {
      esiste_rideterminazione_anni = true;

    }

    else if (doc.dich.esisteCampo(quadro +
                                  Util.formNum(3, prima_riga + 1) +
                                  "004" +
                                  "00000001")) {
      esiste_rideterminazione_anni = true;

    }

    else if (doc.dich.esisteCampo(quadro +
                                  Util.formNum(3, prima_riga + 1) +
                                  "005" +
                                  "00000001")) {
      esiste_rideterminazione_anni = true;

    }

    codice = "RU" + Util.formNum(3, prima_riga + 1) + "006" + "00000001";

    // Row 045 column 006 is required exactly when one of columns 001-005 exists (4816) and
    // forbidden when none does (4817). Column 007 may exist only alongside column 006 (4818). All
    // three use BLOCCANTE_NO_BP.
    if (esiste_rideterminazione_anni && !doc.esisteCampo(codice)) {
      DIA(Costanti.BLOCCANTE_NO_BP, "4816", codice, "", "");
    }

    if (!esiste_rideterminazione_anni && doc.esisteCampo(codice)) {
      DIA(Costanti.BLOCCANTE_NO_BP, "4817", codice, S(codice), "");
    }

    codice = "RU" + Util.formNum(3, prima_riga + 1) + "007" + "00000001";

    if (!doc.dich.esisteCampo(quadro +
                              Util.formNum(3, prima_riga + 1) +
                              "006" +
                              "00000001")) {
      if (doc.esisteCampo(codice)) {
        DIA(Costanti.BLOCCANTE_NO_BP, "4818", codice, S(codice), "");
      }
    }

  }

  //Liquidazione Sezione V
  private void liquidaRUSez05(int prima_riga) {
    long calcolato = 0;
    long importo_ricevuto = 0;
    long importo_distribuito = 0;
    String codice = "";

    // prima_riga is 24. Row 025 column 008 must cover code 05 received.
    codice = quadro + Util.formNum(3, prima_riga + 1) + "008" + "00000001";
    importo_ricevuto = liquidaRUCreditiRicevuti("05");

    if (L(codice) < importo_ricevuto) {
      DIA(Costanti.CONFERMA, "4793", codice, S(codice), importo_ricevuto);

    }

    // Each of the six columns of row 026 is bounded by row 024 column 008 alone, not by rows 024 +
    // 025.
    calcolato = L(quadro + Util.formNum(3, prima_riga) + "008" + "00000001");
    for (int i = 1; i <= 6; i++) {
      codice = quadro + Util.formNum(3, prima_riga + 2) + Util.formNum(3, i) +
          "00000001";
      if (L(codice) > calcolato) {
        DIA(Costanti.CONFERMA, "4811", codice, S(codice), calcolato);
      }
    }

    // Row 026 columns 003, 005 and 006 go to the IVA, Redditi and Sostitutiva checks. These
    // compare against RU128 columns 002, 001 and 003.
    controllaTotaleCreditiCompensazioneIVA("RU" + Util.formNum(3, prima_riga + 2) + "003" +
                                           "00000001");
    controllaTotaleCreditiCompensazioneRedditi("RU" + Util.formNum(3, prima_riga + 2) + "005" +
                                           "00000001");
    controllaTotaleCreditiCompensazioneSostitutiva("RU" + Util.formNum(3, prima_riga + 2) + "006" +
                                           "00000001");


    codice = quadro + Util.formNum(3, prima_riga + 4) + "008" + "00000001";
    // Row 028 column 008 is rows 024 + 025 − row 026 columns 001-007 + row 027, floored at 0. For
    // example, 1000 + 200 − 450 + 50 gives 800.
    calcolato = Math.max(0, L(quadro +
                              Util.formNum(3, prima_riga) + "008" + "00000001") +
                         L(quadro + Util.formNum(3, prima_riga + 1) + "008" +
                           "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) + "001" +
                           "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) + "002" +
                           "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) + "003" +
                           "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) + "004" +
                           "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) + "005" +
                           "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) + "006" +
                           "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) + "007" +
                           "00000001") +
                         L(quadro + Util.formNum(3, prima_riga + 3) + "008" +
                           "00000001"));

    inserisciCampo(codice, calcolato);
    controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

    // Row 029 may not exceed row 028. Row 030 is row 028 − row 029 − code 05 transfers, floored at
    // 0.
    codice = quadro + Util.formNum(3, prima_riga + 5) + "008" + "00000001";
    calcolato = L(quadro + Util.formNum(3, prima_riga + 4) + "008" +
                  "00000001");
    if (L(codice) > calcolato) {
      DIA(Costanti.CONFERMA, "4743", codice, S(codice), calcolato);
    }

    importo_distribuito = liquidaRUCreditiTrasferiti("05");

    codice = quadro + Util.formNum(3, prima_riga + 6) + "008" + "00000001";
    calcolato = Math.max(0, L(quadro + Util.formNum(3, prima_riga + 4) + "008" +
                              "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 5) + "008" +
                           "00000001")
                         - importo_distribuito);

    inserisciCampo(codice, calcolato);
    controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

  }

  //Liquidazione Sezione VI
  private void liquidaRUSezVI() {
    long importo_ricevuto = 0;

    // Only checks that row 031 column 001 covers code 06 received; no field is computed in section
    // VI.
    importo_ricevuto = liquidaRUCreditiRicevuti("06");
    if (L("RU03100100000001") < importo_ricevuto) {
      DIA(Costanti.CONFERMA,
          "4793",
          "RU03100100000001",
          S("RU03100100000001"),
          importo_ricevuto);
    }
  }

  // Liquidazione Sezione VII
  private void liquidaRUSez07(int prima_riga) {
    long calcolato = 0;
    long importo_ricevuto = 0;
    long importo_distribuito = 0;

    // prima_riga is 34. Loop i = 1..4 pairs column 00i with year 2002 + i, i.e. 2003-2006. Rows
    // 034 + 035 in that column must cover code 07 received for that year (4796).
    for (int i = 1; i <= 4; i++) {
      importo_ricevuto = liquidaRUCreditiRicevuti("07", Util.formNum(4, 2002 + i));
      String codice = quadro + Util.formNum(3, prima_riga) + Util.formNum(3, i) +
          "00000001";
      if (L(codice) +
          L(quadro + Util.formNum(3, prima_riga + 1) + Util.formNum(3, i) +
            "00000001") < importo_ricevuto) {
        DIA(Costanti.CONFERMA,
            "4796",
            codice,
            String.valueOf(L(codice) +
                           L(quadro + Util.formNum(3, prima_riga + 1) +
                             Util.formNum(3, i) + "00000001")),
            importo_ricevuto);
      }
    }

    long totale_col3 = 0;
    long totale_col4 = 0;
    // Columns 003 and 004 add rows 034, 035 and 037 and subtract row 036, the prima_riga + 2 row.
    // With 100, 50, 30 and 20 in rows 034-037 the total is 140.
    for (int i = prima_riga; i <= prima_riga + 3; i++) {

      if (i != prima_riga + 2) {
        totale_col3 += L(quadro + Util.formNum(3, i) + "003" + "00000001");
        totale_col4 += L(quadro + Util.formNum(3, i) + "004" + "00000001");
      }
      else {
        totale_col3 -= L(quadro + Util.formNum(3, i) + "003" + "00000001");
        totale_col4 -= L(quadro + Util.formNum(3, i) + "004" + "00000001");
      }
    }

    // Row 038 column 003 subtracts 2005 transfers and column 004 subtracts 2006 transfers,
    // matching the year pairing above. Columns 001 and 002 get no total.
    String codice = quadro + Util.formNum(3, prima_riga + 4) + "003" + "00000001";
    importo_distribuito = liquidaRUCreditiTrasferiti("07", "2005");
    calcolato = Math.max(0, totale_col3 - importo_distribuito);

    inserisciCampo(codice, calcolato);
    controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

    codice = quadro + Util.formNum(3, prima_riga + 4) + "004" + "00000001";
    importo_distribuito = liquidaRUCreditiTrasferiti("07", "2006");
    calcolato = Math.max(0, totale_col4 - importo_distribuito);

    inserisciCampo(codice, calcolato);
    controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

  }

  //Liquidazione Sezione VIII
  private void liquidaRUSez08(int prima_riga) {
    long importo_ricevuto = 0;
    long calcolato = 0;

    // prima_riga is 39. Rows 040 and 041 column 001 exclude each other: both present gives 4815
    // with BLOCCANTE_NO_BP.
    String codice = quadro + Util.formNum(3, prima_riga + 1) + "001" + "00000001";

    if (doc.dich.esisteCampo(codice) &&
        doc.dich.esisteCampo(quadro + Util.formNum(3, prima_riga + 2) + "001" +
                             "00000001")) {
      DIA(Costanti.BLOCCANTE_NO_BP, "4815", codice, S(codice), "");
    }

    // Row 040 is bounded by 10% of row 039, rounded, plus code 08 received. With 5000 in row 039
    // and nothing received the bound is 500.
    importo_ricevuto = liquidaRUCreditiRicevuti("08");
    calcolato = Math.round(L(quadro + Util.formNum(3, prima_riga) + "001" +
                             "00000001") * 0.1) + importo_ricevuto;

    if (L(codice) > calcolato) {
      DIA(Costanti.CONFERMA, "4798", codice, S(codice), calcolato);
    }

    // When the other row of the pair is zero, row 040 or row 041 must alone cover the received
    // amount (4829).
    if (L(quadro + Util.formNum(3, prima_riga + 2) + "001" + "00000001") == 0 &&
        L(codice) < importo_ricevuto) {
      DIA(Costanti.CONFERMA, "4829", codice, S(codice), "");
    }

    codice = quadro + Util.formNum(3, prima_riga + 2) + "001" + "00000001";

    if (L(quadro + Util.formNum(3, prima_riga + 1) + "001" + "00000001") == 0 &
        L(codice) < importo_ricevuto) {
      DIA(Costanti.CONFERMA, "4829", codice, S(codice), "");
    }

  }

//Liquidazione Sezione XI
  private void liquidaRUSez11(int prima_riga) {
    String modello="";
    long importo_ricevuto=0;
    long importo_distribuito=0;

    // prima_riga is 50. The row 050 code may not repeat across modules. Each module with any of
    // rows 050-060 is then liquidated with its own code.
    liquidaRUVerificaCodiciDoppi(quadro + Util.formNum(3, prima_riga) + "001");

    String codiceVigente="";
    for (int mod=1;mod<=numMaxMod;mod++)
    {
      modello=Util.formNum(8,mod);

      if (esisteSezioneRU(prima_riga,prima_riga+10,modello))
      {

        String codice=quadro + Util.formNum(3, prima_riga) + "001" +modello;

        // A filled module without a code in row 050 column 001 gives 1016 with BLOCCANTE_NO_BP.
        if (!doc.dich.esisteCampo(codice))
          DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"","");

        codiceVigente=S(codice).trim();

        long[] totale = new long[6];

        // Columns 001-005 pair with years 2003-2007. The available credit per column is rows 051 +
        // 052, and it must cover the amount received under the module's code for that year. For
        // column 005 the diagnostic names row 052 instead of row 051.
        for (int i = 1; i <= 5; i++) {
          importo_ricevuto = liquidaRUCreditiRicevuti(codiceVigente, Util.formNum(4, 2002 + i));
          codice = quadro + Util.formNum(3, prima_riga + 1) + Util.formNum(3, i) + modello;

          long totale_credito=L(codice);
          totale_credito+= L(quadro + Util.formNum(3, prima_riga + 2) + Util.formNum(3, i) +
                         modello);

          if (i == 5)
            codice = quadro + Util.formNum(3, prima_riga + 2) + Util.formNum(3, i) +
                modello;

          if (totale_credito < importo_ricevuto) {
            DIA(Costanti.CONFERMA, "4793", codice, String.valueOf(totale_credito), importo_ricevuto);
          }

          totale[i]=totale_credito;

          // In rows 053-059, rows 053-057 are each bounded by the available credit (4822). Rows
          // 054, 056 and 057 also go to the Redditi, IVA and Sostitutiva checks. Rows 053-058 are
          // subtracted from totale[i] and row 059 is added.
          for (int r = prima_riga + 3; r <= prima_riga + 9; r++) {
            codice = quadro + Util.formNum(3, r) + Util.formNum(3, i) + modello;
            if (r<=prima_riga+7 && L(codice) > totale_credito) {
              DIA(Costanti.CONFERMA, "4822", codice, S(codice), totale_credito);
            }

            if (r == prima_riga + 4) {
              controllaTotaleCreditiCompensazioneRedditi(codice);
            }
            else if (r == prima_riga + 6) {
              controllaTotaleCreditiCompensazioneIVA(codice);
            }
            else if (r == prima_riga + 7) {
              controllaTotaleCreditiCompensazioneSostitutiva(codice);
            }


            if (r == prima_riga + 9)
              totale[i]+=L(codice);
            else
              totale[i]-=L(codice);
          }


          // Row 060 is written for columns 002-005 only: totale minus transfers for the code and
          // year, floored at 0. Example for column 002 (2004): 1000 available − 300 used + 50
          // gives 750, and 100 transferred leaves 650.
          if (i != 1) {
            codice = quadro + Util.formNum(3, prima_riga + 10) + Util.formNum(3, i) + modello;

            importo_distribuito = liquidaRUCreditiTrasferiti(codiceVigente, Util.formNum(4, 2002 + i));
            long calcolato=Math.max(0,totale[i] - importo_distribuito);

            inserisciCampo(codice, calcolato);
            controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
          }
        }
      }
    }
  }

//Liquidazione Sezione XII
  private void liquidaRUSez12(int prima_riga) {

    String modello="";
    long importo_ricevuto=0;
    long importo_distribuito=0;

    String codiceVigente="";

    // prima_riga is 61. For U61 the code is fixed to 17, with no duplicate check and no read of
    // row 061. Other types take the code of each module from row 061 column 001.
    if (!tipoMod.equals("U61")) {
      liquidaRUVerificaCodiciDoppi(quadro + Util.formNum(3, prima_riga) + "001");
    }
    for (int numMod=1;numMod<=numMaxMod;numMod++)
    {
      modello=Util.formNum(8,numMod);

      if (esisteSezioneRU(prima_riga,prima_riga+5,modello))
      {

        if (!tipoMod.equals("U61"))
        {
          String codice=quadro + Util.formNum(3, prima_riga) + "001"+modello;
          if (!doc.dich.esisteCampo(codice))
            DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"","");
          codiceVigente=S(codice).trim();
        }
        else
            codiceVigente="17";

        long calcolato=0;
        String codice = quadro + Util.formNum(3, prima_riga + 2) + "008" + modello;

        // Row 063 column 008 must cover the received amount. Rows 062 + 063 in column 008 bound
        // each of the six columns of row 064.
        importo_ricevuto = liquidaRUCreditiRicevuti(codiceVigente);

        if (L(codice) < importo_ricevuto) {
          DIA(Costanti.CONFERMA, "4793", codice, S(codice), importo_ricevuto);
        }

        calcolato = L(quadro + Util.formNum(3, prima_riga + 1) + "008" + modello);
        calcolato+=L(quadro + Util.formNum(3, prima_riga + 2) + "008" + modello);

        codice = quadro + Util.formNum(3, prima_riga + 3) + "001" +modello;

        // With code 17, a non-zero row 064 column 001 gives 4823 with BLOCCANTE_NO_BP.
        if (L(codice)!=0 && codiceVigente.equals("17"))
        {
          DIA(Costanti.BLOCCANTE_NO_BP,"4823",codice,S(codice));
        }

        for (int i = 1; i <= 6; i++) {
          codice = quadro + Util.formNum(3, prima_riga + 3) + Util.formNum(3, i) + modello;

          if (L(codice)>calcolato) {
            DIA(Costanti.CONFERMA, "4822", codice, S(codice), calcolato);
          }
        }

        // Row 064 columns 003, 005 and 006 go to the IVA, Redditi and Sostitutiva checks against
        // RU128.
        controllaTotaleCreditiCompensazioneIVA("RU" + Util.formNum(3, prima_riga + 3) + "003" +
                                             modello);
        controllaTotaleCreditiCompensazioneRedditi("RU" + Util.formNum(3, prima_riga + 3) + "005" +
                                             modello);
        controllaTotaleCreditiCompensazioneSostitutiva("RU" + Util.formNum(3, prima_riga + 3) + "006" +
                                             modello);

        codice = quadro + Util.formNum(3, prima_riga + 5) + "008" + modello;

        importo_distribuito = liquidaRUCreditiTrasferiti(codiceVigente);

        // Row 066 column 008 is rows 062 + 063 − row 064 columns 001-007 + row 065 − transfers for
        // the code, floored at 0. For example, 800 + 200 − 500 + 0 − 100 gives 400.
        calcolato = Math.max(0,
                    L(quadro + Util.formNum(3, prima_riga + 1) + "008" + modello)+
                    L(quadro + Util.formNum(3, prima_riga + 2) + "008" + modello)-
                    L(quadro + Util.formNum(3, prima_riga + 3) + "001" + modello)-
                    L(quadro + Util.formNum(3, prima_riga + 3) + "002" + modello)-
                    L(quadro + Util.formNum(3, prima_riga + 3) + "003" + modello)-
                   L(quadro + Util.formNum(3, prima_riga + 3) + "004" + modello)-
                   L(quadro + Util.formNum(3, prima_riga + 3) + "005" + modello)-
                   L(quadro + Util.formNum(3, prima_riga + 3) + "006" + modello)-
                   L(quadro + Util.formNum(3, prima_riga + 3) + "007" + modello)+
                   L(quadro + Util.formNum(3, prima_riga + 4) + "008" + modello)-importo_distribuito);

        inserisciCampo(codice, calcolato);
        controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
      }

    }
  }

//Liquidazione Sezione X
  private void liquidaRUSez10(int prima_riga) {
  // prima_riga is 46. calcolato is a double here and is reset to 0 for each module, so a module
  // that skips the computation below writes 0.
  double calcolato=0;
  int dataCorr = Costanti.ANNO_RIFERIMENTO;
  int dataInizio = Costanti.ANNO_RIFERIMENTO;
  // For U60 and U61 both years come from characters 4-7 of B63 and B62, via substring(4, 8) and
  // parseInt; a shorter or non-numeric value throws. Other types use Costanti.ANNO_RIFERIMENTO for
  // both.
  if (tipoMod.equals("U60") || tipoMod.equals("U61"))
  {
    dataCorr = Integer.parseInt(S("B63").substring(4,8));
    dataInizio = Integer.parseInt(S("B62").substring(4,8));
  }

    liquidaRUVerificaCodiciDoppi("RU"+Util.formNum(3,prima_riga)+"001");

    for (int mod = 1; mod <= numMaxMod; mod++) {
      String modello = Util.formNum(8,mod);
      calcolato = 0;
      // Row 047 column 004 is zeroed for each module before the section test, so a module without
      // rows 046-049 still gets 0 there.
      inserisciCampo("RU"+Util.formNum(3,prima_riga+1)+"004"+modello,0.0);

    if (esisteSezioneRU(prima_riga,prima_riga+3,modello))  {
      String codice=quadro+Util.formNum(3,prima_riga)+"001"+modello;
      String codiceVigente="";

      if (!doc.dich.esisteCampo(codice))
        DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"","");

      codiceVigente=S(codice).trim();

      boolean esiste_rideterminazione_anni = false;

      // Any of row 049 columns 001-006 marks the re-determination as present.
      if (doc.dich.esisteCampo(quadro +
                                   Util.formNum(3, prima_riga + 3) +
                                   "001" +
                               modello)) {
        esiste_rideterminazione_anni = true;
      }

      else if (doc.dich.esisteCampo(quadro +
                                        Util.formNum(3, prima_riga + 3) +
                                        "002" +
                                    modello)) {
        esiste_rideterminazione_anni = true;
      }
      else if (doc.dich.esisteCampo(quadro +
                                        Util.formNum(3, prima_riga + 3) +
                                        "003" +
                                    modello)) {
        esiste_rideterminazione_anni = true;
      }
      else if (doc.dich.esisteCampo(quadro +
                                        Util.formNum(3, prima_riga + 3) +
                                        "004" +
                                    modello)) {
        esiste_rideterminazione_anni = true;
      }
      else if (doc.dich.esisteCampo(quadro +
                                        Util.formNum(3, prima_riga + 3) +
                                        "005" +
                                    modello)) {
        esiste_rideterminazione_anni = true;
      }
      else if (doc.dich.esisteCampo(quadro +
                                        Util.formNum(3, prima_riga + 3) +
                                        "006" +
                                    modello)) {
        esiste_rideterminazione_anni = true;
      }

      long importo_ricevuto = 0;
      codice=quadro+Util.formNum(3,prima_riga+1)+"001"+modello;

      importo_ricevuto = liquidaRUCreditiRicevuti(codiceVigente);
      // Row 047 column 001 must cover the amount received under this module's code. Here the
      // diagnostic is 4829 instead of 4793.
      if (L(codice) < importo_ricevuto) {
        DIA(Costanti.CONFERMA, "4829", codice, S(codice), importo_ricevuto);
      }

      // Codes S3 and S4 must leave row 047 columns 001-003 at zero (4819). They also require row
      // 049, otherwise 4830 with BLOCCANTE_NO_BP.
      if (codiceVigente.equals("S3") || codiceVigente.equals("S4")) {
        for (int i = 1; i <= 3; i++) {
          codice = quadro + Util.formNum(3, prima_riga + 1) + Util.formNum(3, i) +
              modello;
          if (L(codice) != 0) {
            DIA(Costanti.CONFERMA, "4819", codice, S(codice));
          }
        }

        // bloccante se manca la rideterminazione
        if (! esiste_rideterminazione_anni) {
          DIA(Costanti.BLOCCANTE_NO_BP, "4830", quadro + Util.formNum(3, prima_riga + 3) +
            "001" + modello, "");
        }
      }

      // For codes other than S3, S4 and S5, row 047 column 004 is columns 001 + 003 − 002 −
      // transfers, floored at 0: 1000 + 200 − 300 − 100 gives 800. For those three codes the
      // declared column 004 must be zero (4820), and the reset 0 is written.
      if (!codiceVigente.equals("S3") && !codiceVigente.equals("S4") &&
          !codiceVigente.equals("S5")) {
        codice = quadro + Util.formNum(3, prima_riga + 1) + "004" + modello;
        long importo_distribuito = liquidaRUCreditiTrasferiti(S(quadro + Util.formNum(3, prima_riga) + "001" +
            modello));
        calcolato = Math.max(0, L(quadro + Util.formNum(3, prima_riga + 1) + "001" + modello) +
                             L(quadro + Util.formNum(3, prima_riga + 1) + "003" + modello) -
                             L(quadro + Util.formNum(3, prima_riga + 1) + "002" + modello) -
                             importo_distribuito);
      }
      else {
        codice = quadro + Util.formNum(3, prima_riga + 1) + "004" + modello;
        if (L(codice) != 0) {
          DIA(Costanti.CONFERMA, "4820", codice, S(codice));
        }
      }
      inserisciCampo(codice, calcolato);
      controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

      // U60 and U61 only: row 048 columns 002 and 004 are bounded by row 047 columns 002 and 003.
      // Row 048 column 005 is zeroed, then recomputed only when dataInizio is not 2008 while
      // dataCorr is 2008.
      if (tipoMod.equals("U60") || tipoMod.equals("U61"))
      {
        if (L(quadro + Util.formNum(3, prima_riga + 2) + "002" + modello) >
            L(quadro + Util.formNum(3,prima_riga+1) + "002" + modello)) {
          DIA(Costanti.CONFERMA, "4833", quadro + Util.formNum(3, prima_riga + 2) +
              "002" + modello, S(quadro + Util.formNum(3, prima_riga + 2) + "002" + modello), "");
        }

        if (L(quadro + Util.formNum(3, prima_riga + 2) + "004" + modello) >
            L(quadro + Util.formNum(3,prima_riga+1) + "003" + modello)) {
          DIA(Costanti.CONFERMA, "4778", quadro + Util.formNum(3, prima_riga + 2) +
              "004" + modello, S(quadro + Util.formNum(3, prima_riga + 2) + "004" + modello), "");
        }

        codice=quadro + Util.formNum(3, prima_riga + 2) +
                  "005" + modello;
        inserisciCampo(codice,0.0);
        // That value is row 047 column 001 + row 048 columns 003 and 004 − row 048 columns 001 and
        // 002 − transfers, floored at 0.
        if (dataInizio!=2008 && dataCorr==2008) {
          long importo_distribuito=liquidaRUCreditiTrasferiti(S(quadro + Util.formNum(3, prima_riga) + "001" + modello));
          calcolato=Math.max(0,L(quadro + Util.formNum(3, prima_riga+ 1) + "001" + modello)+
                      L(quadro + Util.formNum(3, prima_riga + 2) + "003" + modello)+
                      L(quadro + Util.formNum(3, prima_riga + 2) + "004" + modello)-
                      L(quadro + Util.formNum(3, prima_riga + 2) + "001" + modello)-
                      L(quadro + Util.formNum(3, prima_riga + 2) + "002" + modello)-
                      importo_distribuito);
          inserisciCampo(codice,calcolato);
          controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
        }
      }

      // Righe rideterminazione ritenute successive
      codice = "RU" + Util.formNum(3, prima_riga + 3) + "007" + modello;
      // Row 049 column 007 follows the presence rule of row 045 in section IX: required with
      // re-determination (4816), forbidden without (4817). Column 008 needs column 007 (4818).
      if (esiste_rideterminazione_anni && !doc.esisteCampo(codice)) {
        DIA(Costanti.BLOCCANTE_NO_BP, "4816", codice, "", "");
      }

      if (!esiste_rideterminazione_anni && doc.esisteCampo(codice)) {
        DIA(Costanti.BLOCCANTE_NO_BP, "4817", codice, S(codice), "");
      }

      codice = "RU" + Util.formNum(3, prima_riga + 3) + "008" + modello;
      if (!doc.dich.esisteCampo(quadro + Util.formNum(3, prima_riga + 3) +
                                "007" +
                                modello)) {
        if (doc.esisteCampo(codice)) {
          DIA(Costanti.BLOCCANTE_NO_BP, "4818", codice, S(codice), "");
        }
      }
    }
  }
}

//Liquidazione Sezione XIII
  private void liquidaRUSez13(int prima_riga)
  {

    // prima_riga is 67. Row 070 column 001 is row 067 − row 068 + row 069, floored at 0, with no
    // received or transferred credits involved.
    String codice=quadro + Util.formNum(3, prima_riga + 3) + "001" + "00000001";
    long calcolato=Math.max(0,L(quadro + Util.formNum(3, prima_riga) + "001" + "00000001") -
                           L(quadro + Util.formNum(3, prima_riga + 1) + "001" +
                             "00000001") +
                           L(quadro + Util.formNum(3, prima_riga + 2) + "001" +
                             "00000001"));

    inserisciCampo(codice, calcolato);
    controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
  }

//Liquidazione Sezione XIV
  private void liquidaRUSez14(int prima_riga) {
    long calcolato=0;
    long importo_distribuito=0;
    long importo_ricevuto=0;
    int dataCorr = Costanti.ANNO_RIFERIMENTO;
    if (tipoMod.equals("U60")||tipoMod.equals("U61"))
      dataCorr = Integer.parseInt(S("B63").substring(4,8));

    // prima_riga is 71. Columns 001-003 pair with code 36 years 2005-2007. Received amounts for
    // columns 001 and 002 are checked on row 071, and for column 003 on row 072.
    for (int i = 1;i<=3; i++) {

      importo_ricevuto = liquidaRUCreditiRicevuti("36", Util.formNum(4, 2004 + i));
      String codice = "";
      if (i<=2)
        codice =  quadro + Util.formNum(3, prima_riga) + Util.formNum(3, i) + "00000001";
      else
        codice =  quadro + Util.formNum(3, prima_riga+1) + Util.formNum(3, i) + "00000001";

      if (L(codice) < importo_ricevuto) {
        DIA(Costanti.CONFERMA, "4793", codice, S(codice), importo_ricevuto);
      }

      codice = quadro + Util.formNum(3, prima_riga + 4) +  Util.formNum(3, i) + "00000001";

      // Row 075 column i is rows 071 + 072 − 073 + 074 in that column, less transfers for the same
      // year, floored at 0.
      calcolato = Math.max(0,
                    L(quadro + Util.formNum(3, prima_riga) +  Util.formNum(3, i) + "00000001") +
                    L(quadro + Util.formNum(3, prima_riga + 1) +  Util.formNum(3, i) + "00000001") -
                    L(quadro + Util.formNum(3, prima_riga + 2) +  Util.formNum(3, i) + "00000001") +
                    L(quadro + Util.formNum(3, prima_riga + 3) +  Util.formNum(3, i) + "00000001") -
                    liquidaRUCreditiTrasferiti("36", Util.formNum(4, 2004 + i)));


      inserisciCampo(codice, calcolato);
      controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
    }
  }

//Liquidazione Sezione XV
  private void liquidaRUSez15(int prima_riga)
  {
    long calcolato=0;
    long importo_ricevuto=0;
    int dataCorr = Costanti.ANNO_RIFERIMENTO;
    if (tipoMod.equals("U60")||tipoMod.equals("U61"))
    {
      dataCorr = Integer.parseInt(S("B63").substring(4,8));
    }

    // prima_riga is 76. Row 077 column 001 must cover code 38 received for 2006. For U60 and U61,
    // column 002 must also cover the 2007 amount.
    String codice =  quadro + Util.formNum(3, prima_riga + 1) + "001" + "00000001";

    importo_ricevuto= liquidaRUCreditiRicevuti("38","2006");
    if (L(codice) < importo_ricevuto) {
      DIA(Costanti.CONFERMA, "4793", codice, S(codice), importo_ricevuto);
    }


    if (tipoMod.equals("U60")||tipoMod.equals("U61")) {

      codice =  quadro + Util.formNum(3, prima_riga + 1) + "002" + "00000001";

      importo_ricevuto= liquidaRUCreditiRicevuti("38","2007");
      if (L(codice) < importo_ricevuto) {
        DIA(Costanti.CONFERMA, "4793", codice, S(codice), importo_ricevuto);
      }
    }

    // Only column 002 is computed: row 080 is rows 077 − 078 + 079 in column 002, less 2007
    // transfers, floored at 0.
    codice =  quadro + Util.formNum(3, prima_riga + 4) + "002" + "00000001";
    calcolato=Math.max(0,L(quadro + Util.formNum(3, prima_riga + 1) + "002" + "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) + "002" + "00000001") +
                         L(quadro + Util.formNum(3, prima_riga + 3) + "002" + "00000001") -
                         liquidaRUCreditiTrasferiti("38", "2007"));
    inserisciCampo(codice, calcolato);
    controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
  }

//Liquidazione Sezione XVI
  private void liquidaRUSez16(int prima_riga)
  {
    long calcolato=0;
    long importo_ricevuto=0;
    long importo_distribuito=0;

    long tot_importo=0;
    long tot_dicui=0;

    // prima_riga is 81. Row 081 holds seven pairs: odd column 2i−1 is an amount and even column 2i
    // is a part of it that may not exceed it (4822). For example, i = 7 pairs columns 013 and 014.
    for (int i=1;i<=7;i++)
    {
       String codice=quadro+Util.formNum(3,prima_riga)+Util.formNum(3,i*2)+"00000001";
       calcolato=L(quadro+Util.formNum(3,prima_riga)+Util.formNum(3,i*2-1)+"00000001");
       if (L(codice)>calcolato) {
          DIA(Costanti.CONFERMA, "4822", codice, S(codice), calcolato);
       }

       tot_importo +=calcolato;
       tot_dicui+=  L(codice);
    }

    // The pair totals go to columns 015 (amounts) and 016 (parts).
    String codice=quadro+Util.formNum(3,prima_riga)+"015"+"00000001";
    inserisciCampo(codice,tot_importo);
    controllaUguaglianza(codice,tot_importo,Costanti.CONFERMA);

    codice=quadro+Util.formNum(3,prima_riga)+"016"+"00000001";
    inserisciCampo(codice,tot_dicui);
    controllaUguaglianza(codice,tot_dicui,Costanti.CONFERMA);


    codice=quadro+Util.formNum(3,prima_riga+1)+"001"+"00000001";

    // A is 40% of column 016, rounded, at most 20,000,000. B is 10% of column 015 − 016, rounded,
    // at most 5,000,000. C = min(20,000,000, A + B). With 30,000,000 and 10,000,000, A is
    // 4,000,000, B is 2,000,000 and C is 6,000,000.
    long A=Math.min(20000000,Math.round(L(quadro + Util.formNum(3, prima_riga) + "016" + "00000001") *0.40));
    long B=Math.min(5000000,Math.round((L(quadro + Util.formNum(3, prima_riga) + "015" + "00000001") -
                                L(quadro + Util.formNum(3, prima_riga) + "016" +
                                  "00000001")) * 0.1));
    long C=Math.min(20000000,A+B);

    // Row 082 column 001 must lie between code 49 received and received + C: 4793 below, 4826
    // above.
    importo_ricevuto = liquidaRUCreditiRicevuti("49");
    if (L(codice) < importo_ricevuto) {
      DIA(Costanti.CONFERMA, "4793", codice, S(codice), importo_ricevuto);
    }
    else if (L(codice) > importo_ricevuto+C) {
      DIA(Costanti.CONFERMA, "4826", codice, S(codice), importo_ricevuto+C);
    }

    long somma=0;
    // Row 083 columns 001 and 002 are each bounded by row 082 (4827), and so is their sum (4822 on
    // row 082).
    for (int i=1;i<=2;i++)
    {
      codice=quadro+Util.formNum(3,prima_riga+2)+Util.formNum(3,i)+"00000001";
      calcolato=L(quadro+Util.formNum(3,prima_riga+1)+"001"+"00000001");
      if (L(codice)>calcolato) {
         DIA(Costanti.CONFERMA, "4827",codice, S(codice), calcolato);
      }
      somma+=L(codice);
    }

    if (somma>L(quadro+Util.formNum(3,prima_riga+1)+"001"+"00000001"))
      DIA(Costanti.CONFERMA, "4822", quadro+Util.formNum(3,prima_riga+1)+"001"+"00000001", S(quadro+Util.formNum(3,prima_riga+1)+"001"+"00000001"),somma);

    codice=quadro+Util.formNum(3,prima_riga+2)+"001"+"00000001";
    calcolato=L(quadro+Util.formNum(3,prima_riga+1)+"001"+"00000001");

    codice=quadro+Util.formNum(3,prima_riga+3)+"001"+"00000001";
    // Row 084 is row 082 − row 083 columns 001 and 002 − code 49 transfers, floored at 0.
    importo_distribuito=liquidaRUCreditiTrasferiti("49");

    calcolato=Math.max(0,L(quadro+Util.formNum(3,prima_riga+1)+"001"+"00000001")
                          -L(quadro+Util.formNum(3,prima_riga+2)+"001"+"00000001")
                          -L(quadro+Util.formNum(3,prima_riga+2)+"002"+"00000001")
                          -importo_distribuito);

    inserisciCampo(codice,calcolato);
    controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);

  }

//Liquidazione Sezione XVII
  private void liquidaRUSez17(int prima_riga)
  {
    long calcolato=0;
    long importo_ricevuto=0;
    long importo_distribuito=0;

    // prima_riga is 85, a single row. Column 003 must cover code 50 received and may exceed it by
    // at most 200,000 (4834).
    String codice=quadro+Util.formNum(3,prima_riga)+"003"+"00000001";
    importo_ricevuto=liquidaRUCreditiRicevuti("50");

    if (L(codice) < importo_ricevuto) {
      DIA(Costanti.CONFERMA, "4793", codice, S(codice), importo_ricevuto);
    }

    if (L(codice)>(200000+importo_ricevuto))
      DIA(Costanti.CONFERMA,"4834",codice,S(codice),importo_ricevuto);

    codice=quadro+Util.formNum(3,prima_riga)+"006"+"00000001";

    // Column 006 is columns 003 + 005 − 004 − code 50 transfers, floored at 0.
    importo_distribuito=liquidaRUCreditiTrasferiti("50");
    calcolato=Math.max(0,L(quadro+Util.formNum(3,prima_riga)+"003"+"00000001")
                         +L(quadro+Util.formNum(3,prima_riga)+"005"+"00000001")
                         -L(quadro+Util.formNum(3,prima_riga)+"004"+"00000001")
                         -importo_distribuito);
    inserisciCampo(codice,calcolato);
    controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
  }

//Liquidazione Sezione XVII bis
  private void liquidaRUSez17bis(int prima_riga)
  {
    long calcolato=0;
    long importo_ricevuto=0;
    long importo_distribuito=0;

    // prima_riga is 86. Column 003 must cover code 62 received. It also bounds column 004, column
    // 005 and their sum (4827).
    String codice=quadro+Util.formNum(3,prima_riga)+"003"+"00000001";
    importo_ricevuto=liquidaRUCreditiRicevuti("62");

    if (L(codice) < importo_ricevuto) {
      DIA(Costanti.CONFERMA, "4793", codice, S(codice), importo_ricevuto);
    }

    calcolato=L(quadro+Util.formNum(3,prima_riga)+"003"+"00000001");
    codice=quadro+Util.formNum(3,prima_riga)+"004"+"00000001";
    if (L(codice)>calcolato)
      DIA(Costanti.CONFERMA,"4827",codice,S(codice),calcolato);
    calcolato=L(codice)+L(quadro+Util.formNum(3,prima_riga)+"005"+"00000001");
    codice=quadro+Util.formNum(3,prima_riga)+"003"+"00000001";
    if (calcolato>L(codice))
      DIA(Costanti.CONFERMA,"4827",codice,S(codice),calcolato);
    calcolato=L(quadro+Util.formNum(3,prima_riga)+"003"+"00000001");
    codice=quadro+Util.formNum(3,prima_riga)+"005"+"00000001";
    if (L(codice)>calcolato)
      DIA(Costanti.CONFERMA,"4827",codice,S(codice),calcolato);

    // Column 005 also goes to the Redditi check against RU128 column 001.
    controllaTotaleCreditiCompensazioneRedditi(codice);

    codice=quadro+Util.formNum(3,prima_riga)+"006"+"00000001";
    importo_distribuito=liquidaRUCreditiTrasferiti("62");
    // Column 006 is column 003 − 004 − 005 − code 62 transfers, floored at 0: 1000 − 400 − 500 − 0
    // gives 100.
    calcolato=Math.max(0,L(quadro+Util.formNum(3,prima_riga)+"003"+"00000001")
                         -L(quadro+Util.formNum(3,prima_riga)+"004"+"00000001")
                         -L(quadro+Util.formNum(3,prima_riga)+"005"+"00000001")
                         -importo_distribuito);

    inserisciCampo(codice,calcolato);
    controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);

  }

//Liquidazione Sezione XVIII
  private void liquidaRUSez18(int prima_riga)
  {
    long calcolato=0;
    long importo_ricevuto=0;
    long importo_distribuito=0;

    // prima_riga is 87. Row 088 must cover code 51 received. Row 091 is rows 088 − 089 + 090 −
    // code 51 transfers, floored at 0.
    importo_ricevuto=liquidaRUCreditiRicevuti("51");
    String codice=quadro+Util.formNum(3,prima_riga+1)+"001"+"00000001";
    if (L(codice)<importo_ricevuto)
      DIA(Costanti.CONFERMA,"4793",codice,S(codice),importo_ricevuto);

    codice="RU"+Util.formNum(3,prima_riga+4)+"001"+"00000001";
    importo_distribuito=liquidaRUCreditiTrasferiti("51");
    calcolato=Math.max(0,L("RU"+Util.formNum(3,prima_riga+1)+"001"+"00000001") -
                         L("RU"+Util.formNum(3,prima_riga+2)+"001"+"00000001") +
                         L("RU"+Util.formNum(3,prima_riga+3)+"001"+"00000001")-importo_distribuito);
    inserisciCampo(codice,calcolato);
    controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
  }

//Liquidazione Sezione XIX
  private void liquidaRUSez19(int prima_riga) {
    String modello="";
    long calcolato=0;
    long importo_ricevuto=0;


    String codice = quadro + Util.formNum(3, prima_riga) + "001";
    // prima_riga is 92. The row 092 code may not repeat across modules. Each module with rows
    // 092-097 is then checked with its own code.
    liquidaRUVerificaCodiciDoppi(codice);
    String codiceVigente="";
    for (int mod=1;mod<=numMaxMod;mod++)
    {
      modello=Util.formNum(8,mod);
      if (esisteSezioneRU(prima_riga,prima_riga+5,modello))
      {
        codice=quadro + Util.formNum(3, prima_riga) + "001"+modello;
        if (!doc.dich.esisteCampo(codice))
          DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"","");

        codiceVigente=S(codice).trim();

        codice=quadro + Util.formNum(3, prima_riga + 1) + "001"+modello;

        // Row 093 column 001 must stay zero for certain codes, with BLOCCANTE_NO_BP. For U60 and
        // U61 these are codes 52-55 and 57-60 (4833); for other types, codes 41-45 (4806).
        if (tipoMod.equals("U60")||tipoMod.equals("U61"))
        {
          if (L(codice)>0 && (codiceVigente.equals("52")||
                              codiceVigente.equals("53")||
                              codiceVigente.equals("54")||
                              codiceVigente.equals("55") ||
                              codiceVigente.equals("57")||
                              codiceVigente.equals("58") ||
                              codiceVigente.equals("59")||
                              codiceVigente.equals("60") ) )
          {
            DIA(Costanti.BLOCCANTE_NO_BP,"4833",codice,S(codice),"");
          }
        }
        else
        {
          if (L(codice)>0 && (codiceVigente.equals("41")||
                              codiceVigente.equals("42")||
                              codiceVigente.equals("43")||
                              codiceVigente.equals("44")||
                              codiceVigente.equals("45") ))
          {
            DIA(Costanti.BLOCCANTE_NO_BP,"4806",codice,S(codice),"");
          }
        }

        // Row 094 must cover the received amount. For code 53 it may exceed it by at most 3000,
        // for code 54 by at most 1000 (4832).
        codice=quadro + Util.formNum(3, prima_riga + 2) + "001"+modello;
        importo_ricevuto=liquidaRUCreditiRicevuti(codiceVigente);
        if (L(codice)<importo_ricevuto)
           DIA(Costanti.CONFERMA,"4793",codice,S(codice),importo_ricevuto);
        if (codiceVigente.equals("53"))
        {
          importo_ricevuto=liquidaRUCreditiRicevuti("53");
          if (L(codice)>3000+importo_ricevuto)
              DIA(Costanti.CONFERMA,"4832",codice,S(codice),importo_ricevuto);
        }
        if (codiceVigente.equals("54"))
        {
          importo_ricevuto=liquidaRUCreditiRicevuti("54");
          if (L(codice)>1000+importo_ricevuto)
              DIA(Costanti.CONFERMA,"4832",codice,S(codice),importo_ricevuto);
        }


        codice=quadro+Util.formNum(3,prima_riga+5)+"001"+modello;
        // Row 097 is rows 093 + 094 − 095 + 096 − transfers for the code, floored at 0.
        calcolato=Math.max(0,L(quadro+Util.formNum(3,prima_riga+1)+"001"+modello) +
                              L(quadro+Util.formNum(3,prima_riga+2)+"001"+modello) -
                              L(quadro+Util.formNum(3,prima_riga+3)+"001"+modello) +
                              L(quadro+Util.formNum(3,prima_riga+4)+"001"+modello)-
                              liquidaRUCreditiTrasferiti(codiceVigente));

        inserisciCampo(codice,calcolato);
        controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
      }
    }
  }

//Liquidazione Sezione XX
  private void liquidaRUSez20(int prima_riga) {
    long calcolato=0;
    long importo_ricevuto=0;
    long importo_distribuito=0;

    // prima_riga is 98. The code is read once from row 098 column 001 of the first module. Row 099
    // column 005 must cover the amount received under it.
    String codice=quadro+Util.formNum(3,prima_riga+1)+"005"+"00000001";
    importo_ricevuto=liquidaRUCreditiRicevuti(S(quadro + Util.formNum(3, prima_riga) + "001" +
                               "00000001"));

    if (L(codice) < importo_ricevuto) {
      DIA(Costanti.CONFERMA, "4793", codice, S(codice), importo_ricevuto);
    }

    // Row 100 columns 001-005 are each bounded by row 099 column 005. Columns 003 and 005 also go
    // to the IVA and Redditi checks.
    for (int i=1;i<=5;i++)
    {
       codice=quadro+Util.formNum(3,prima_riga+2)+Util.formNum(3,i)+"00000001";
       if (L(codice)>L(quadro+Util.formNum(3,prima_riga+1)+"005"+"00000001"))
         DIA(Costanti.CONFERMA,"4827",codice,S(codice),L(quadro+Util.formNum(3,prima_riga+1)+"005"+"00000001"));
    }

    controllaTotaleCreditiCompensazioneIVA(quadro+Util.formNum(3,prima_riga+2)+"003"+"00000001");
    controllaTotaleCreditiCompensazioneRedditi(quadro+Util.formNum(3,prima_riga+2)+"005"+"00000001");

    codice=quadro + Util.formNum(3, prima_riga + 4) + "001" + "00000001";
    importo_distribuito=liquidaRUCreditiTrasferiti(S(quadro + Util.formNum(3, prima_riga) + "001" +
                                "00000001"));
    // Row 102 column 001 is row 099 column 005 + row 101 − row 100 columns 001-006 − transfers for
    // the code, floored at 0.
    calcolato=Math.max(0,L(quadro+Util.formNum(3,prima_riga+1)+"005"+"00000001")+
                         L(quadro+Util.formNum(3,prima_riga+3)+"001"+"00000001") -
                         L(quadro+Util.formNum(3,prima_riga+2)+"001"+"00000001") -
                         L(quadro+Util.formNum(3,prima_riga+2)+"002"+"00000001") -
                         L(quadro+Util.formNum(3,prima_riga+2)+"003"+"00000001") -
                         L(quadro+Util.formNum(3,prima_riga+2)+"004"+"00000001") -
                         L(quadro+Util.formNum(3,prima_riga+2)+"005"+"00000001") -
                         L(quadro+Util.formNum(3,prima_riga+2)+"006"+"00000001")
                         -importo_distribuito);
    inserisciCampo(codice,calcolato);
    controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);

  }

//Liquidazione Sezione XXI
  private void liquidaRUSez21(int prima_riga)
  {
    long calcolato=0;
    long importo_distribuito=0;
    long importo_ricevuto=0;

    int dataCorr = Costanti.ANNO_RIFERIMENTO;
    String modello = "00000001";

    if (tipoMod.equals("U60")||tipoMod.equals("U61"))
      dataCorr = Integer.parseInt(S("B63").substring(4,8));

    // prima_riga is 103, with the layout of section V. Row 103 column 008 must cover code 99
    // received.
    String codice=quadro + Util.formNum(3, prima_riga) + "008"+modello;
    importo_ricevuto = liquidaRUCreditiRicevuti("99");
    if (L(codice) < importo_ricevuto) {
      DIA(Costanti.CONFERMA, "4793", codice, S(codice), importo_ricevuto);
    }

    // Rows 103 + 104 in column 008 bound each of the six columns of row 105.
    calcolato=L(quadro+Util.formNum(3,prima_riga)+"008"+modello)+
              L(quadro+Util.formNum(3,prima_riga+1)+"008"+modello);
    for (int i=1;i<=6;i++)
    {
      codice=quadro + Util.formNum(3, prima_riga+2) + Util.formNum(3,i)+modello;

      if (L(codice)>calcolato)
        DIA(Costanti.CONFERMA,"4822",codice,S(codice),calcolato);
    }

    controllaTotaleCreditiCompensazioneIVA("RU"+Util.formNum(3,prima_riga+2)+"003"+modello);
    controllaTotaleCreditiCompensazioneRedditi("RU"+Util.formNum(3,prima_riga+2)+"005"+modello);
    controllaTotaleCreditiCompensazioneSostitutiva("RU"+Util.formNum(3,prima_riga+2)+"006"+modello);

    codice=quadro+Util.formNum(3,prima_riga+4)+"008"+modello;
    importo_distribuito=liquidaRUCreditiTrasferiti("99");
    // Row 107 is rows 103 + 104 − row 105 columns 001-007 + row 106 − code 99 transfers, floored
    // at 0.
    calcolato=Math.max(0,L(quadro + Util.formNum(3, prima_riga) + "008" + modello) +
                          L(quadro + Util.formNum(3, prima_riga + 1) + "008" +
                            modello) -
                          L(quadro + Util.formNum(3, prima_riga + 2) + "001" +
                            modello) -
                          L(quadro + Util.formNum(3, prima_riga + 2) + "002" +
                            modello) -
                          L(quadro + Util.formNum(3, prima_riga + 2) + "003" +
                            modello) -
                          L(quadro + Util.formNum(3, prima_riga + 2) + "004" +
                            modello) -
                          L(quadro + Util.formNum(3, prima_riga + 2) + "005" +
                            modello) -
                          L(quadro + Util.formNum(3, prima_riga + 2) + "006" +
                            modello) -
                          L(quadro + Util.formNum(3, prima_riga + 2) + "007" +
                            modello) +
                          L(quadro + Util.formNum(3, prima_riga + 3) + "008" +
                            modello)-importo_distribuito);

    inserisciCampo(codice,calcolato);
    controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
  }

//Liquidazione Sezione XXII
  private void liquidaRUSez22(int prima_riga)
  {
    long calcolato=0;

    // prima_riga is 108. The bound is row 108 − row 109 in column 005 and is not floored, so it is
    // negative when row 109 is larger. Each of row 110 columns 001-004 may not exceed it (4764).
    calcolato=L(quadro + Util.formNum(3, prima_riga) + "005" +  "00000001") -
              L(quadro + Util.formNum(3, prima_riga+1) +
                        "005" + "00000001");

    for (int i=1;i<=4;i++)
    {
      String codice=quadro+Util.formNum(3,prima_riga+2)+Util.formNum(3,i)+"00000001";
      if (L(codice)>calcolato)
        DIA(Costanti.CONFERMA,"4764",codice,S(codice),calcolato);
    }

    // Row 111 column 005 is the same difference less row 110 columns 001-004, floored at 0. No
    // received or transferred credits enter this section.
    String codice=quadro+Util.formNum(3,prima_riga+3)+"005"+"00000001";
    calcolato = Math.max(0,L(quadro + Util.formNum(3, prima_riga) + "005" +
                         "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 1) +
                           "005" + "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) +
                           "001" + "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) +
                           "002" + "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) +
                           "003" + "00000001") -
                         L(quadro + Util.formNum(3, prima_riga + 2) +
                           "004" + "00000001"));

    inserisciCampo(codice,calcolato);
    controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);

  }

//Liquidazione Sezione XXIII
  private void liquidaRUSez23(int prima_riga,int ultima_riga)
  {
    String modello="";
    String miaRiga="";
    String codiceCredito="";
    int annoCredito=0;

    // prima_riga and ultima_riga are 112 and 116. Each received-credit row present in a module is
    // validated on its own.
    for (int m=1;m<=numMaxMod;m++)
    {
      modello=Util.formNum(8,m);
      for (int riga=prima_riga;riga<=ultima_riga;riga++)
      {
        miaRiga=Util.formNum(3,riga);
        if (doc.dich.esisteQuadroRigaModello("RU",miaRiga,modello))
        {
          codiceCredito=S("RU"+miaRiga+"001"+modello);
          annoCredito=I("RU"+miaRiga+"002"+modello);

          // All four columns are required in a present row (1016, BLOCCANTE_NO_BP). The "00"
          // prefix with colonna 1-4 yields column parts 001-004.
          for (int colonna=1;colonna<=4;colonna++)
          {
            if (!doc.dich.esisteCampo("RU"+miaRiga+"00"+colonna+modello))
              DIA(Costanti.BLOCCANTE_NO_BP,"1016","RU"+miaRiga+"00"+colonna+modello,"","");
          }

          // These codes are the ones whose sections (X, XI, XII, XIX) carry a code column. The
          // received code must equal one collected into CodiciSezioni from rows 046, 050, 061 or
          // 092, otherwise 4789 with BLOCCANTE_NO_BP.
          if (codiceCredito.equals("VS") || codiceCredito.equals("TS") ||
              codiceCredito.equals("S3") || codiceCredito.equals("S4") ||
              codiceCredito.equals("S5") || codiceCredito.equals("S6") ||
              codiceCredito.equals("RC") || codiceCredito.equals("10") ||
              codiceCredito.equals("11") || codiceCredito.equals("12") ||
              codiceCredito.equals("13") || codiceCredito.equals("17") ||
              codiceCredito.equals("20") || codiceCredito.equals("24") ||
              codiceCredito.equals("28") || codiceCredito.equals("30") ||
              codiceCredito.equals("34") || codiceCredito.equals("41") ||
              codiceCredito.equals("42") || codiceCredito.equals("43") ||
              codiceCredito.equals("44") || codiceCredito.equals("45") )
          {
            if (!CodiciSezioni.containsKey(codiceCredito))
              DIA(Costanti.BLOCCANTE_NO_BP,"4789","RU"+miaRiga+"001"+modello,"","");
          }

          // For several codes the upper year limit is ANNO_RIFERIMENTO, or for U60 and U61 the
          // year in characters 4-7 of B63.
          int anno_riferimento = Costanti.ANNO_RIFERIMENTO;
          if (tipoMod.equals("U60")||tipoMod.equals("U61"))
            anno_riferimento = Integer.parseInt(S("B63").substring(4,8));

          // Each code has a permitted year window in column 002, and a year outside it gives 4805
          // on column 001. For example, code 04 with year 2002 falls below 2003. Code 06 accepts
          // only 2007, and codes 40, 46-48 and 50-61 accept only 2008.
          if (codiceCredito.equals("01") &&
              (annoCredito<1999 || annoCredito>anno_riferimento))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if (codiceCredito.equals("02") &&
              (annoCredito<2000 || annoCredito>anno_riferimento))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if (codiceCredito.equals("03") &&
              (annoCredito<2001 || annoCredito>2006))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if (codiceCredito.equals("04") &&
              (annoCredito<2003 || annoCredito>anno_riferimento))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if (codiceCredito.equals("05") &&
              (annoCredito<1994 || annoCredito>anno_riferimento))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if (codiceCredito.equals("06") &&
              annoCredito != 2007)
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if (codiceCredito.equals("07") &&
              (annoCredito<2003 || annoCredito>2006))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if (codiceCredito.equals("08") &&
              annoCredito != 2006)
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if (codiceCredito.equals("09") &&
              (annoCredito<2002 || annoCredito>2006))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if ((codiceCredito.equals("VS") || codiceCredito.equals("TS") ||
               codiceCredito.equals("S5") || codiceCredito.equals("S6") ||
               codiceCredito.equals("RC")) &&
              (annoCredito<2001 || annoCredito>2006))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if ((codiceCredito.equals("10") || codiceCredito.equals("11") ||
               codiceCredito.equals("12") || codiceCredito.equals("13")) &&
              (annoCredito < 2003 || annoCredito>2007))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if ((codiceCredito.equals("17") || codiceCredito.equals("20"))
              && (annoCredito<1998 || annoCredito>anno_riferimento))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if (codiceCredito.equals("24") &&
              (annoCredito<2000 || annoCredito>2007))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if ((codiceCredito.equals("28") || codiceCredito.equals("34")) &&
              (annoCredito<2003 || annoCredito>anno_riferimento))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if (codiceCredito.equals("36") &&
              (annoCredito<2005 || annoCredito>2007))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          // Codes 38 and 44 have only a lower limit, the reference year. Codes 41-43, 45, 49 and
          // 62 reject only years before 2007, and code 99 rejects only years after 2008.
          if ((codiceCredito.equals("38") || codiceCredito.equals("44")) &&
              (annoCredito < anno_riferimento)
              )
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if ((codiceCredito.equals("40") || codiceCredito.equals("46") || codiceCredito.equals("47") ||
               codiceCredito.equals("48") || codiceCredito.equals("50") || codiceCredito.equals("51") ||
               codiceCredito.equals("52") || codiceCredito.equals("53") || codiceCredito.equals("54") ||
               codiceCredito.equals("55") || codiceCredito.equals("56") || codiceCredito.equals("57") ||
               codiceCredito.equals("58") || codiceCredito.equals("59") || codiceCredito.equals("60") ||
               codiceCredito.equals("61") ) && (annoCredito != 2008))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if ((codiceCredito.equals("41") || codiceCredito.equals("42") || codiceCredito.equals("43") ||
               codiceCredito.equals("45")) && annoCredito < 2007
              )
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if ((codiceCredito.equals("49") || codiceCredito.equals("62")) &&
              annoCredito < 2007)
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
          if ((codiceCredito.equals("99")) &&
              (annoCredito > 2008))
            DIA(Costanti.CONFERMA, "4805", "RU" + miaRiga + "001" + modello,
                S("RU" + miaRiga + "001" + modello), "");
        }
      }
    }
  }

  /**
   * codice is a row and column prefix such as RU050001. For each module where that field exists,
   * its value is remembered, and a repeat in a later module gives 4732 with BLOCCANTE_NO_BP. With
   * 10 in modules 1 and 3, the diagnostic names module 3. Modules lacking the field are skipped.
   */
  private void liquidaRUVerificaCodiciDoppi(String codice)
  {
    String modello1="";
    Hashtable<String,String> Codici = new Hashtable<String,String>();
    for (int Mod1=1;Mod1<=numMaxMod;Mod1++)
    {
      modello1=Util.formNum(8,Mod1);
      if (doc.dich.esisteCampo(codice+modello1))
      {
        if (Codici.containsKey(S(codice+modello1)))
          DIA(Costanti.BLOCCANTE_NO_BP,"4732",codice+modello1,S(codice+modello1),"");
        else
          Codici.put(S(codice+modello1),S(codice+modello1));
      }
    }
  }

  private void controllaTotaleCreditiCompensazioneRedditi(String codice) {
    // All three compensation checks run only when RU112 column 001 of the first module is zero and
    // Costanti.ASSISTENZA is off. This one bounds the field by RU128 column 001.
    if (L("RU11200100000001") == 0 &&  !Costanti.ASSISTENZA)  {
      if (L(codice)>L("RU12800100000001"))
        DIA(Costanti.CONFERMA,"4812",codice,S(codice),L("RU12800100000001"));
    }
  }

  private void controllaTotaleCreditiCompensazioneIVA(String codice) {
    if (L("RU11200100000001") == 0 &&  !Costanti.ASSISTENZA)  {
      boolean esisteIva = false;
      // The IVA bound, RU128 column 002, applies only when I("B11") equals 1.
      if (I("B11") == 1)
        esisteIva = true;
      if (esisteIva && L(codice)>L("RU12800200000001"))
        DIA(Costanti.CONFERMA,"4813",codice,S(codice),L("RU12800200000001"));
    }
  }

  private void controllaTotaleCreditiCompensazioneSostitutiva(String codice) {
    if (L("RU11200100000001") == 0 &&  !Costanti.ASSISTENZA)  {
      // Bounds the field by RU128 column 003.
      if (L(codice)>L("RU12800300000001"))
        DIA(Costanti.CONFERMA,"4814",codice,S(codice),L("RU12800300000001"));
    }
  }


  //Liquidazione Sezione XXV
  private void liquidaRUSez25(int prima_riga) {

    // prima_riga is 122. Row 127 column 004 and row 128 columns 001-004 are zeroed first, so they
    // hold 0 whenever the branch below does not compute them.
    long calcolato = 0;
    inserisciCampo(quadro + Util.formNum(3, prima_riga + 5) + "004"+  "00000001", calcolato);

    inserisciCampo(quadro + Util.formNum(3, prima_riga + 6) + "001"+  "00000001", calcolato);
    inserisciCampo(quadro + Util.formNum(3, prima_riga + 6) + "002"+  "00000001", calcolato);
    inserisciCampo(quadro + Util.formNum(3, prima_riga + 6) + "003"+  "00000001", calcolato);
    inserisciCampo(quadro + Util.formNum(3, prima_riga + 6) + "004"+  "00000001", calcolato);

    String codice = quadro + Util.formNum(3, prima_riga) + "004" +  "00000001";
    // Without row 122 column 004 the totals are computed. With it, any of rows 123-128 being
    // present gives 4824 with BLOCCANTE_NO_BP.
    if (!doc.esisteCampo(codice)) {
      codice=quadro + Util.formNum(3,prima_riga+5) + "004" + "00000001";
      // Row 127 column 004 is rows 123 + 124 + 125 in column 004.
      calcolato = L(quadro + Util.formNum(3,prima_riga+1) + "004" + "00000001") +
          L(quadro + Util.formNum(3,prima_riga+2) + "004" + "00000001") +
          L(quadro + Util.formNum(3,prima_riga+3) + "004" + "00000001");

      inserisciCampo(codice, calcolato);
      controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);

      long redditi = 0;
      long IVA = 0;
      long sostitutiva = 0;

      // Across all modules, the Redditi total adds rows 026, 054, 064, 086, 100 and 105. The IVA
      // total adds rows 010, 026, 056, 064, 100 and 105. The Sostitutiva total adds rows 026, 057,
      // 064 and 105. These are the same columns passed to the compensation checks.
      for (int m=1;m<=numMaxMod;m++) {
        String modello = Util.formNum(8, m);
        redditi += L(quadro + "026005" + modello) +
                   L(quadro + "054001" + modello) +
                   L(quadro + "054002" + modello) +
                   L(quadro + "054003" + modello) +
                   L(quadro + "054004" + modello) +
                   L(quadro + "054005" + modello) +
                   L(quadro + "064005" + modello) +
                   L(quadro + "086005" + modello) +
                   L(quadro + "100005" + modello) +
                   L(quadro + "105005" + modello);

        IVA += L(quadro + "010002" + modello) +
               L(quadro + "026003" + modello) +
               L(quadro + "056001" + modello) +
               L(quadro + "056002" + modello) +
               L(quadro + "056003" + modello) +
               L(quadro + "056004" + modello) +
               L(quadro + "056005" + modello) +
               L(quadro + "064003" + modello) +
               L(quadro + "100003" + modello) +
               L(quadro + "105003" + modello);

        sostitutiva += L(quadro + "026006" + modello) +
                       L(quadro + "057001" + modello) +
                       L(quadro + "057002" + modello) +
                       L(quadro + "057003" + modello) +
                       L(quadro + "057004" + modello) +
                       L(quadro + "057005" + modello) +
                       L(quadro + "064006" + modello) +
                       L(quadro + "105006" + modello);
      }

      // Row 128 columns 001-003 receive the Redditi, IVA and Sostitutiva totals, and each is
      // compared with its declared value.
      codice=quadro+Util.formNum(3,prima_riga+6)+"001"+"00000001";
      inserisciCampo(codice,redditi);
      controllaUguaglianza(codice,redditi,Costanti.CONFERMA);

      codice=quadro+Util.formNum(3,prima_riga+6)+"002"+"00000001";
      inserisciCampo(codice,IVA);
      controllaUguaglianza(codice,IVA,Costanti.CONFERMA);

      codice=quadro+Util.formNum(3,prima_riga+6)+"003"+"00000001";
      inserisciCampo(codice,sostitutiva);
      controllaUguaglianza(codice,sostitutiva,Costanti.CONFERMA);

      codice=quadro+Util.formNum(3,prima_riga+6)+"004"+"00000001";
      // Column 004 is the sum of columns 001-003. A mismatch here uses BLOCCANTE_NO_BP instead of
      // CONFERMA.
      calcolato = 0;
      for (int i=1;i<=3;i++)
          calcolato+=L(quadro+Util.formNum(3,prima_riga+6)+Util.formNum(3,i)+"00000001");
      inserisciCampo(codice, calcolato);
      controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

      // Above 250,000, column 004 gives 1027 with BLOCCANTE_NO_BP. Otherwise it may not exceed
      // 250,000 − row 127 column 004, floored at 0 (4825). With row 127 at 100,000 the residual is
      // 150,000, so 180,000 in column 004 gives 4825.
      long credito_residuo = Math.max(0L, 250000L -
                                        L(quadro + Util.formNum(3, prima_riga + 5) + "004" + "00000001"));
      if (L(codice)>250000L)
        DIA(Costanti.BLOCCANTE_NO_BP,"1027",codice,S(codice),250000L);
      else if (L(codice)>credito_residuo)
        DIA(Costanti.CONFERMA,"4825",codice,S(codice),credito_residuo);

    }
    else  {
      if (esisteSezioneRU(prima_riga+1, prima_riga+6))
        DIA(Costanti.BLOCCANTE_NO_BP, "4824", codice, S(codice), calcolato);
    }
  }

  //Liquidazione Sezione XXIV
  private void liquidaRUSez24() {
    // For each module of quadroTrasferiti, each of the five transferred rows that is present under
    // panel quadro must have columns 001-003. A missing one gives 1016 with CONFERMA.
    for (int numMod = 1; numMod <= doc.dich.maxModuliDaQuadro(quadroTrasferiti); numMod++) {
      String modello = Util.formNum(8, numMod);
      for (int ind = primaRigaTrasferiti; ind <= primaRigaTrasferiti + 4; ind++) {
        String miaRiga = Util.formNum(3, ind);
        if (doc.dich.esisteQuadroRigaModello(quadro, miaRiga, modello)) {
          for (int i = 1; i <= 3; i++) {
            String codice = quadro + miaRiga + Util.formNum(3, i) + modello;
            if (!doc.esisteCampo(codice)) {
              DIA(Costanti.CONFERMA, "1016", codice, "");
            }
          }
        }
      }
    }
  }


  /**
   * Passes RU as the panel code to Quadro together with quadroDaLiquidare. tipoMod is stored for
   * the U50, U60 and U61 branches.
   */
  public QuadroRU(ContenutoDocumento doc,
                  String quadroDaLiquidare,
                  String tipoMod) {
    super(doc, "RU", quadroDaLiquidare);
    this.tipoMod=tipoMod;
  }
}
