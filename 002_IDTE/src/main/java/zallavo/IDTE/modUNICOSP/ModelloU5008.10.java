package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.AnagraficaPNFContribuente;
import zallavo.IDTE.liquidatori2008.BanchePoste;
import zallavo.IDTE.liquidatori2008.CertificazioneTributaria;
import zallavo.IDTE.liquidatori2008.CodiciStatistici;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.CorrettivaIntegrativa;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.DomiciliazioneAttiSocieta;
import zallavo.IDTE.liquidatori2008.FirmaDichiarante;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.QuadriCompilati;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2008.VistoConformita;
import zallavo.IDTE.modUNICO.ModelloUnico08;
import zallavo.IDTE.modUNICO2008.CoerenzaFlagsConferma;
import zallavo.IDTE.modUNICO2008.StudiParametri;
import zallavo.IDTE.modUNICO2008.TipoDichiarazione;
import zallavo.IDTE.modUNICO2008.TipoDichiarazioneIVA;
import zallavo.IDTE.modUNICOSP2008.CaselleQuadriCompilati;
import zallavo.IDTE.modUNICOSP2008.Inf;
import zallavo.IDTE.resources.RecordParser;

/**
 * Builds the recordB flags and RX fields for this model; fields are written by number, so these
 * numbers must match the ones passed to the section objects below (for example 98 to 126 and B9 to
 * B17).
 */
public class ModelloU5008
    extends ModelloUnico08 implements Assistenza {

  /**
   * liquidaRXImpostaCaselle
   */
  public void liquidaRXImpostaCaselle() {
    String quadriRedditi[] = {"RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH",
        "YY", "RK", "RL", "RM", "RN", "RO", "RP", "RQ",
        "RR", "RS", "RT", "RU", "RV", "RX", "YY", "YY", "YY", "YY", "YY", "EC", "FC"};
    String quadriIva[] = {"VA", "VB", "VC", "VD", "VE", "VF", "VG", "VH", "VL", "VT"};
    int numeroCampo = 0;
    boolean trovato = false;

    trovato = false;
    // Field number is position plus 97: "RA" goes to field 98 and "FC" (the 29th entry) to field
    // 126, the same range QuadriCompilati gets in liquidaTRecB. The "YY" entries only hold places
    // so that each later code keeps its field number.
    for (int i = 1; i <= quadriRedditi.length; i++) {
      numeroCampo = i + 97;
      if (dich.esisteQuadro(quadriRedditi[i - 1])) {
        recordB.impostaValore("1", numeroCampo);
        trovato = true;
      } else {
        recordB.impostaValore("0", numeroCampo);
      }
    }
    // Field 9 is 1 when at least one of the listed quadri exists, otherwise 0.
    if (trovato) {
      recordB.impostaValore("1", 9);
    } else {
      recordB.impostaValore("0", 9);
    }

    if (dich.esisteQuadro("IQ")) {
      recordB.impostaValore("1", 10);
    }
    else
      recordB.impostaValore("0", 10);

    trovato = false;
    for (int i = 1; i <= quadriIva.length; i++) {
      if (dich.esisteQuadro(quadriIva[i - 1])) {
        trovato = true;
      }
    }

    if (trovato) {
      // Field 145 is written only when some IVA quadro exists; otherwise it keeps its previous
      // value.
      int max = dich.maxModuliDaQuadro("VA");
      recordB.impostaValore(String.valueOf(max), 145);
      recordB.impostaValore("1", 11);
    } else {
      recordB.impostaValore("0", 11);
    }

    if (dich.esisteQuadro("NS")) {
      recordB.impostaValore("1", 17);
    }
    else
    recordB.impostaValore("0", 17);

    if (dich.esisteQuadro("RW")) {
      recordB.impostaValore("1", 12);
    }
    else
    recordB.impostaValore("0", 12);

    // Field 13 is 1 only when VO exists and BI(11) is 0; this block comes after field 11 is
    // written above, so keep that order.
    if (dich.esisteQuadro("VO") && this.BI(11) == 0) {
      recordB.impostaValore("1", 13);
    }
    else
    recordB.impostaValore("0", 13);

    if (dich.esisteQuadro("AC")) {
      recordB.impostaValore("1", 14);
    }
    else
    recordB.impostaValore("0", 14);
  }

  @Override
  public int liquidaRXPrepara(boolean studi, boolean parametri) {
    assistenza = (BaseTelem.currentSystem == 0);
    valorizzaCostanti(assistenza, studi, parametri);
    ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
    // The IVA total is computed on a separate instance built from the same document's dich and
    // recB.
    ModelloU5008 modello = new ModelloU5008();
    modello.setDichiarazione(doc.dich);
    modello.setRecordB(doc.recB);
    int rc = 0;
    int indriga;
    String mod1 = "00000001";
    double comodo = 0.0, l_RX001001 = 0.0, l_RX002001 = 0.0,
        l_RX003001 = 0.0, l_RX016001 = 0.0;

    // These four fields are set to 0 before the new values are written below.
    inserisciCampo("RX001001" + mod(1), 0.0);
    inserisciCampo("RX002001" + mod(1), 0.0);
    inserisciCampo("RX003001" + mod(1), 0.0);
    inserisciCampo("RX016001" + mod(1), 0.0);

    long IVA = modello.liquidaRXPreparaIVA();
    // aggiorno le variabili in modo che siano corrette quando vengono proposte
    if (IVA > 0) {
      l_RX016001 = IVA;
    } else {
      l_RX001001 = Math.abs(IVA);
    }
    l_RX002001 = L("IQ096001" + mod1);
    l_RX003001 = D("RT026003" + mod1);

    inserisciCampo("RX001001" + mod1, l_RX001001);
    inserisciCampo("RX002001" + mod1, l_RX002001);
    inserisciCampo("RX003001" + mod1, l_RX003001);
    inserisciCampo("RX016001" + mod1, l_RX016001);

    // For rows 1 to 3, if columns 3+4 do not add up to columns 1+2, column 3 is cleared and column
    // 4 gets the whole sum. For example, 100+50 against 20+30 gives column 3 = 0 and column 4 =
    // 150. Rows whose sums already match keep their split.
    for (indriga = 1; indriga <= 3; indriga++) {
      String riga = Util.formNum(3, indriga);
      comodo = D("RX" + riga + "001" + mod1) + D("RX" + riga + "002" + mod1);

      if ( (D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1)) != comodo) {
          inserisciCampo("RX" + riga + "003" + mod1, 0.0);
          inserisciCampo("RX" + riga + "004" + mod1, comodo);

      }

    }

    if (Costanti.ASSISTENZA) {
      Sezione sez = new CaselleQuadriCompilati(doc);
      sez.liquida();
    }
    return rc;
  }

  @Override
  public boolean liquidaRXStudiAnnotazioniParametri() {
    int indcol;
    String mod1 = mod(1);
    // True as soon as any RE row from 1 to 21 exists in module 1; otherwise true only if RF or RG
    // exists.
    for (indcol = 1; indcol <= 21; indcol++) {
      String col = Util.formNum(3, indcol);
      if (dich.esisteQuadroRigaModello("RE" + col + mod1)) {
        return true;
      }
    }
    if (dich.esisteQuadro("RF") || dich.esisteQuadro("RG")) {
      return true;
    }
    return false;
  }

  public int liquidaTRecBAssistenza() {
    int rc = 0;
    // Each diagnostic is folded into rc; field 28 is checked only when BL(28) is not 0.
    if (!Util.controlloCF(codFiscDichiarante)) {
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                           "1013", "XXB02", codFiscDichiarante, "");
    }
    if (BL(28) != 0 && !Util.controlloPI(BS(28))) {
      rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
                           "1096", "XXB28", BS(28), "");
    }
    // il proponi restituisce l'rc del liquidatore
    liquidaTRecB(false, false);
    // la conferma la devo settare quindi la faccio dopo
    recordB.impostaValore("1", 148);
    return rc;
  }

  public int liquidaTRecB(boolean studi, boolean parametri) {
    ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
    Frontespizio frontespizio = new Frontespizio(doc, "AN");
    int prog_invio = 0;
    int num_invio = 0;
    int tipo_fornitore = 0;
    String cf_fornitore = "";
    valorizzaCostanti(assistenza, studi, parametri);
    // With assistenza true, the invio counters stay 0 and cf_fornitore stays empty, and only the
    // sections added after this block are built.
    if (!assistenza) {
      prog_invio = AI(7);
      num_invio = AI(8);
      tipo_fornitore = AI(4);
      cf_fornitore = AS(5);
      String casella_integrativa = "B23";
      Sezione sezRedditi = new TipoDichiarazione(doc, frontespizio.getQuadro(),
          new String[] {
          "RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH",
          "RK", "RL", "RM", "RN", "RO", "RP",
          "RQ", "RR", "RS",
          "RT", "RU", "RV",
          "RX", "EC", "FC"},
          prog_invio, num_invio, "B9");

      Sezione sezIrap = new TipoDichiarazione(doc, frontespizio.getQuadro(),
                                              new String[] {"IQ"}, prog_invio,
                                              num_invio, "B10",
                                              casella_integrativa);
      Sezione sezRW = new TipoDichiarazione(doc, frontespizio.getQuadro(),
                                            new String[] {"RW"}, prog_invio,
                                            num_invio, "B12",
                                            casella_integrativa);
      Sezione sezAC = new TipoDichiarazione(doc, frontespizio.getQuadro(),
                                            new String[] {"AC"}, prog_invio,
                                            num_invio, "B14",
                                            casella_integrativa);
      Sezione sezStudi = new StudiParametri(doc, frontespizio.getQuadro(), "B15",
                                            "B16", studi, parametri,
                                            casella_integrativa);
      // 8 instead of 14 when BL(157) is 1.
      int rcConfermaStudi = 14;
      if (BL(157) ==1){
        rcConfermaStudi =  8;
      }
      Sezione sezNS = new TipoDichiarazione(doc, frontespizio.getQuadro(),
                                            new String[] {"NS"}, prog_invio,
                                            num_invio, "B17",
                                            casella_integrativa,rcConfermaStudi);

      Sezione sezBBPP = new BanchePoste(doc, frontespizio.getQuadro(),
          tipo_fornitore, "U5008", "U08_BanchePoste");
      Sezione sezIVA = new TipoDichiarazioneIVA(doc, frontespizio.getQuadro(),
      new String[] {"VA", "VC", "VD", "VE", "VF", "VG", "VH", "VJ", "VL",
      "VT"},
                                                prog_invio, num_invio, "B11",
                                                "B13",
                                                casella_integrativa, "B28",
                                                "B146");
      Sezione sezVO = new TipoDichiarazione(doc, frontespizio.getQuadro(),
                                            new String[] {"VO"}, prog_invio,
                                            num_invio, "B13");

      // "ZZ" entries hold the same positions as "YY" in liquidaTRecBImpostaCaselle, keeping 98 to
      // 126 aligned code by code.
      Sezione quadri_redditi = new QuadriCompilati(doc,
          frontespizio.getQuadro(),
          new String[] {"RA", "RB", "RC", "RD", "RE", "RF", "RG", "RH",
          "ZZ",
                       "RK", "RL", "RM", "RN", "RO", "RP",
                       "RQ", "RR", "RS",
                       "RT", "RU", "RV",
                       "RX", "ZZ", "ZZ", "ZZ", "ZZ", "ZZ", "EC", "FC"},
          98, 126, prog_invio, num_invio, casella_integrativa);

      // costruzione sezione integrativa
      Sezione sezCorrInt = new CorrettivaIntegrativa(doc,
          frontespizio.getQuadro(), "B21", "B22", "B23", BS(63),
          new String[] {
          "10", "11", "12", "13", "14", "15", "16", "17",
          "98", "99", "100", "101", "102", "103", "104", "105", "107", "108",
          "109", "110",
          "111", "112", "113", "114", "115", "116", "117", "118", "119", "125",
          "126"});
      frontespizio.aggiungi(sezCorrInt);
      frontespizio.aggiungi(sezRedditi);
      frontespizio.aggiungi(sezIrap);
      frontespizio.aggiungi(sezRW);
      frontespizio.aggiungi(sezAC);
      frontespizio.aggiungi(sezStudi);
      frontespizio.aggiungi(sezNS);
      frontespizio.aggiungi(sezBBPP);
      frontespizio.aggiungi(quadri_redditi);
      frontespizio.aggiungi(sezIVA);
      frontespizio.aggiungi(sezVO);
    }
    Sezione sezPNF = new AnagraficaPNFContribuente(doc,
                                                   frontespizio.getQuadro(),
                                                   tipo_fornitore, "B2", "B27");
    frontespizio.aggiungi(sezPNF);
    Sezione sezImp = new ImpegnoTrasmettere(doc,
                                            frontespizio.getQuadro(),
                                            "U08_ImpegnoTrasmettere",
                                            tipo_fornitore, cf_fornitore,
                                            "01012007");
    frontespizio.aggiungi(sezImp);
    Sezione domAtti = new DomiciliazioneAttiSocieta(doc,
        frontespizio.getQuadro(),
        "U08_Societa_DomiciliazioneAtti",
        "B51", "B57", "B74");
    frontespizio.aggiungi(domAtti);
    Sezione sezRes = new ResidenzaPNFContribuente(doc,
                                                  frontespizio.getQuadro(),
        "U08_Societa_ResidenzaPNFContribuente", true);
    frontespizio.aggiungi(sezRes);
    Sezione sezTel = new TelefonoFaxEmail(doc, frontespizio.getQuadro(),
                                          "U08_TelefonoFaxEmail");
    frontespizio.aggiungi(sezTel);
    Sezione sezCodiciStatistici = new CodiciStatistici(doc,
        frontespizio.getQuadro(),
        "B64", "B65", "B66");
    frontespizio.aggiungi(sezCodiciStatistici);
    Sezione sezRappr = new Rappresentante(doc, frontespizio.getQuadro(),
                                          tipo_fornitore,
                                          "U08_Rappresentante", true, false);
    frontespizio.aggiungi(sezRappr);
    if (!assistenza) {
      Sezione sezFirma = new FirmaDichiarante(doc, frontespizio.getQuadro(),
                                              "B148");
      frontespizio.aggiungi(sezFirma);
      Sezione sezVisto = new VistoConformita(doc, frontespizio.getQuadro(),
                                             "B203", "B204", "B205", "B206",
                                             tipo_fornitore);
      frontespizio.aggiungi(sezVisto);
      Sezione sezCertif = new CertificazioneTributaria(doc,
          frontespizio.getQuadro(),
          "B207", "B208", "B209", 207, 209, tipo_fornitore);
      frontespizio.aggiungi(sezCertif);
      // verifico la coerenza delle flags di conferma
      Sezione sezFlags = new CoerenzaFlagsConferma(doc,
          frontespizio.getQuadro(),
          "B8",
          154,
          157,
          new String[] {
          "B9", "B12", "B14", },
          new String[] {
          "B11"}, new String[] {"B10"}, new String[] {
          "B15", "B16"});
      frontespizio.aggiungi(sezFlags);
    }
    frontespizio.liquida();
    // The return value comes from Costanti, not from frontespizio.liquida().
    return Costanti.restituisciRC();
  }

  /**
   non invio le sezioni tipo dichiarazione ma solo le
   caselle indicate dall'utente stesso
  */
  private void liquidaTRecBParziale(boolean studi, boolean parametri,
                                    ContenutoDocumento doc,
                                    Frontespizio frontespizio) {
    int prog_invio = 0;
    int num_invio = 0;
    String mod1 = "00000001";
    String quadri_da_integrare[] =
        new String[] {
        "10", "11", "12", "13", "14", "15",
        "16", "17", "98", "99", "100", "101", "102",
        "103",
        "104",
        "105", "107", "108",
        "109", "110",
        "111", "112", "113",
        "115",
        "116", "117", "118", "119", "125", "126",

    };

    Sezione quadriCompilati = new CaselleQuadriCompilati(doc, prog_invio,
        num_invio);
    frontespizio.aggiungi(quadriCompilati);
    // costruzione sezione integrativa
    Sezione sez = new CorrettivaIntegrativa(doc,
        frontespizio.getQuadro(),
        "B21", "B22", "B23",
        Inf.DATA_FINE,
        quadri_da_integrare);
    frontespizio.aggiungi(sez);

    // Runs only when BL(23) is 0.
    if (BL(23) == 0) { // compilo la copia di
                       // lavoro
      for (int ind = 0; ind < quadri_da_integrare.length; ind++) {
        // Every entry in quadri_da_integrare is a decimal literal, so parseInt cannot fail here.
        int indice = Integer.parseInt(quadri_da_integrare[ind]);
        // 2 becomes 1 and 3 becomes 0; any other value is left as it is. The MX field is then
        // written with BD(indice) either way.
        if (BL(indice) == 2) {
          recordB.impostaValore("1", indice);
        }
        if (BL(indice) == 3) {
          recordB.impostaValore("0", indice);
        }
        inserisciCampo("MX" +
                       Util.formNum(6, quadri_da_integrare[ind]) + mod1,
                       BD(indice));
      }
    }
  }

  public void resetSezioneIntermediario(RecordParser recB,
                                        String[] datiIntermediario) {
    /** resetto i flag relativi alla sezione intermediario */
    recB.impostaValore(datiIntermediario[1], 197);
    recB.impostaValore(datiIntermediario[2], 198);
    recB.impostaValore("0", 199);
    recB.impostaValore("0", 200);
    recB.impostaValore("", 201);
  } //end resetSezioneIntermediario

  /**
   * Sostituisce con "IQ" i primi due caratteri del codice quando il sistema
   * corrente e' 0; altrimenti restituisce il codice invariato
   * @param codice String
   * @return String
   */
  private String rinominaCodice(String codice) {
    String campo = "";
    if (BaseTelem.currentSystem == 0) {
      // codice must have at least two characters, or substring throws. For example, "RX001001"
      // becomes "IQ001001".
      campo = codice.substring(2, codice.length());
      campo = "IQ" + campo;
    } else
      campo = codice;
    return campo;
  }

  public int verificaOperativita() {
    // Returns 1 when L of RS021003 is below L of RS021002 and L of RS022003 is 1, and 2 when that
    // last one is 0. It returns 0 otherwise, including for any other RS022003 value.
    if ( (L("RS02100300000001") < L("RS02100200000001")) &&
        L("RS02200300000001") == 1) {
      return 1;
    }
    if ( (L("RS02100300000001") < L("RS02100200000001")) &&
        L("RS02200300000001") == 0) {
      return 2;
    }
    return 0;
  }

}
