package zallavo.IDTE.mod730;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.BonusFiscale;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.DetrazioniLavoro;
import zallavo.IDTE.liquidatori2008.FamiliariAcarico;
import zallavo.IDTE.liquidatori2008.ImpostaLorda;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

public class Modello73008 extends ModelloLiquidazione {
  ContenutoDocumento doc;

  /**
   * Checks the PL rows of one column against values recomputed from the other quadri. Diagnostics
   * are gathered into rc instead of stopping at the first mismatch.
   */
  private int liquidaPL_CalcoloIRPEF_AltriDati(int indice) {
    int rc = 0;

    String colonna = Util.formNum(3, indice);

    float comodo = 0;
    float[] comodo3 = {0, 0, 0};
    float[] comodo2 = {0, 0};

    // indice 1 selects the D quadri; any other value selects the C quadri.
    String XD = (indice == 1 ? "XD" : "YD"), XC = (indice == 1 ? "XC" : "YC");

    String QuadroFAC = (indice == 1 ? "PD" : "PC");
    String QuadroC = (indice == 1 ? "CD" : "CC");
    String QuadroE = (indice == 1 ? "ED" : "EC");
    String QuadroF = (indice == 1 ? "FD" : "FC");
    String QuadroG = (indice == 1 ? "GD" : "GC");

    // -- Rigo 06 (colonna B)
    String codice = "PL006" + colonna;

    comodo = liquidaPL06(colonna);
    // Exact comparison with no tolerance, unlike rigo 08 below.
    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
                            "1018", codice, F(codice + "00000001"), comodo);
    }

    // -- Rigo 08
    codice = "PL008" + colonna;
    comodo = liquidaPL08(colonna);

    // Differences of up to 1 are accepted.
    if(Math.abs(F(codice + "00000001")-comodo)>1){
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice,
                           F(codice + "00000001"), comodo);
    }

    // --Rigo 09--
    codice = "PL009" + colonna + "00000001";

    // Rigo 09 is rebuilt from the declared PL006, PL007 and PL008, not from the values recomputed
    // above, and is floored at 0. A mismatch always has severity 16.
    comodo = F("PL006" + colonna + "00000001") - F("PL007" + colonna +
      "00000001") - F("PL008" + colonna + "00000001");
    if (comodo < 0)
      comodo = 0;

    if (F(codice) != comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2118", codice,
                           F(codice), comodo);
    }

    codice = "PL010" + colonna;
    // From here until the ImpostaLorda constructor, comodo holds this XD value and is passed to it
    // as an argument, so comodo must not be reassigned in between.
    comodo = F(XD + "001003" + "00000001");

    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
                            "1018", codice, F(codice + "00000001"),
                            comodo);
    }

    // Quota d'anno coperta dai giorni di pensione
    float frazioneGiorniPensioni = (I(QuadroC + "004002" + "00000001") >
                                    0 ?
                                    I(QuadroC + "004002" + "00000001") /
                                    365f : 0);

    // Gestione calcoli imposta lorda
    ImpostaLorda il = new ImpostaLorda(doc, "PL", 11, indice,
        F("PL001" + colonna + "00000001") +
        F("PL002" + colonna + "00000001"),
        F("PL003" + colonna + "00000001"),
        F("PL006" + colonna + "00000001"),
        F("PL007" + colonna + "00000001"),
        F("PL009" + colonna + "00000001"),
        comodo,
        F(XC + "005004" + "00000001"),
        I(QuadroC + "004002" + "00000001")
        );
    il.liquida();

    // Reads the opposite column: indice 1 gives column 2 - 1 + 1 = 2, and indice 2 gives column 1.
    // The spouse test below depends on the other column's total, not this one.
    float redditoComplessivo = F("PN006" + Util.formNum(3, 2 - indice + 1)+"00000001");
    // Not floored at zero; it can be negative when PL007 exceeds PL006.
    long redditoDiRiferimento = L("PL006"+colonna+"00000001") -
                                L("PL007"+colonna+"00000001");

    // --Rigo 12--
    codice = "PL012" + colonna;
    FamiliariAcarico fac = new FamiliariAcarico(doc, QuadroFAC, "",
      true, redditoDiRiferimento);
    long detrazioneConiugeAcarico = fac.calcolaDetrazioneConiuge();
    // Nessuna detrazione per il coniuge oltre la soglia di reddito complessivo
    if(redditoComplessivo>2481)
      detrazioneConiugeAcarico = 0;

    // Differences of up to 1 are accepted.
    if (Math.abs(L(codice + "00000001") -
                detrazioneConiugeAcarico) > 1) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice,
                           L(codice + "00000001"), detrazioneConiugeAcarico);
    }
    if (indice == 1) {
      // Only for the first column: if both PL012 columns are positive, the pair is flagged with
      // 2708, even when each value matches its own calculation.
      if (L(codice + "00000001") > 0 && L("PL01200200000001") > 0) {
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2708", codice, "", "");
      }
    }
    // --Rigo 13--
    codice = "PL013" + colonna;
    // Calcola la detrazione per figli a carico.
    long[] detrFigliAcarico = fac.calcolaDetrazioneFigli();
    // Differences of up to 2 are accepted.
    if (Math.abs(detrFigliAcarico[0] - L(codice + "00000001")) > 2) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice,
                           L(codice + "00000001"), detrFigliAcarico[0]);
    }

    // The second figure returned by calcolaDetrazioneFigli is checked against column indice + 2,
    // so indice 1 checks PL013003.
    codice = "PL013" + Util.formNum(3, indice + 2);
    if (Math.abs(detrFigliAcarico[1] - L(codice + "00000001")) > 1) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice,
                           L(codice + "00000001"), detrFigliAcarico[1]);
    }

    // --Rigo 14--
    codice = "PL014" + colonna;
    long detrAltri = fac.calcolaDetrazioneAltri();
    if (Math.abs(detrAltri - L(codice + "00000001")) > 2) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice,
                           L(codice + "00000001"), detrAltri);
    }

    // --Rigo 15--
    boolean LSU_concorre = L(XC + "005001" + "00000001") != 1;

    DetrazioniLavoro dl = new DetrazioniLavoro(doc, "PL", 15,
                                               redditoDiRiferimento, QuadroC,
                                               1, 3, 5, 7,
                                               BS(indice == 1 ? 21 : 83),
                                       LSU_concorre, detrazioneAltriRedditi(indice),indice);
    dl.liquida();

    // -- Rigo 18 --
    comodo3 = liquidaPL18(colonna);

    codice = "PL018" + colonna;
    // The allowed difference is configured separately for each column through varGlob.
    if (Math.abs(F(codice + "00000001") - comodo3[0]) >
        varGlob.ricavaImporto("tolleranzapl018"+colonna)) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                           codice, F(codice + "00000001"), comodo3[0]);
    }

    codice = "PL062" + colonna;
    if (F(codice + "00000001") != comodo3[1]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                           codice, F(codice + "00000001"), comodo3[1]);
    }

    // Flags a nonzero QuadroE total when the third value from liquidaPL18 is zero.
    if (F(QuadroE + "000000"+ "00000001") != 0f && comodo3[2] == 0f) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2961",
                           QuadroE + "000000"+ "00000001", "", "");
    }

    // --Rigo 19--
    comodo = liquidaPL19(colonna);
    codice = "PL019" + colonna;
    if (Math.abs(F(codice + "00000001") - comodo) >
        varGlob.ricavaImporto("tolleranzapl019"+colonna)) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                            codice, F(codice + "00000001"), comodo);
    }

    // Rigo20 Detraz al 20
    int numMaxMod = dich.maxModuliDaQuadro(QuadroE);
    int totDetraz20 = 0;
    // Adds 20% of columns 1, 3 and 4 of every module of QuadroE. Each item is rounded separately,
    // so the total can drift by a few units, hence the tolerance of 4 below.
    for(int indmod=1; indmod <= numMaxMod; indmod++) {
      String modulo = mod(indmod);
      for(int j=1; j<=4; j++) {
        String col = Util.formNum(3, j);
        if(j!=2) {
          totDetraz20 += Math.round(F(QuadroE + "037" + col + modulo) * 0.20F);
        }
      }
    }

    // Column 2 is skipped in the loop and added once here from the first module only, capped at
    // 1000. For example, 1500 gives 1000 * 0.20 = 200.
    totDetraz20 += Math.round((F(QuadroE + "037002"+"00000001") > 1000 ? 1000 : F(QuadroE + "037002"+"00000001")) * 0.20F);

    codice = "PL020" + colonna;
    if (Math.abs(totDetraz20 - I(codice + "00000001")) > 4){
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                            codice + "00000001", I(codice + "00000001"), totDetraz20);
    }

    // Rigo21 Detraz al 55
    int totDetraz55 = 0;

    // Adds 55% of the four columns of rigo 038 in every module. Each column has its own cap and is
    // rounded separately.
    for(int indmod=1; indmod <= numMaxMod; indmod++) {
        String modulo = mod(indmod);
           totDetraz55 += Math.round((F(QuadroE + "038001" + modulo) > 181818 ? 181818 :
                   F(QuadroE + "038001" + modulo)/3) * 0.55F);
           totDetraz55 += Math.round((F(QuadroE + "038002" + modulo) > 109091 ? 109091 :
                   F(QuadroE + "038002" + modulo)/3) * 0.55F);
           totDetraz55 += Math.round((F(QuadroE + "038003" + modulo) > 109091 ? 109091 :
                   F(QuadroE + "038003" + modulo)/3) * 0.55F);
           totDetraz55 += Math.round((F(QuadroE + "038004" + modulo) > 54545 ? 54545 :
                   F(QuadroE + "038004" + modulo)/3) * 0.55F);
    }
    codice = "PL021" + colonna ;
    if (Math.abs(totDetraz55 - I(codice + "00000001")) > 4) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codice + "00000001",
      I(codice + "00000001"), totDetraz55);
    }

    // -- Rigo 22--
    comodo = liquidaPL22(colonna);
    codice = "PL022" + colonna;
    // Differences of up to 4 are accepted.
    if (Math.abs(F(codice + "00000001") - comodo) > 4)
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                           codice, F(codice + "00000001"), comodo);

    // -- Rigo 23--
    comodo = liquidaPL23(colonna);
    codice = "PL023" + colonna;
    // Differences of up to 1 are accepted.
    if (Math.abs(F(codice + "00000001") - comodo) > 1)
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                           codice, F(codice + "00000001"), comodo);


    // --Rigo 24--
    codice = "PL024" + colonna + "00000001";
    // Floored at 0, because a larger G credit cannot make the expected amount negative.
    comodo = F(QuadroG + "001001"+"00000001") +
             F(QuadroG + "001002"+"00000001") -
             F(QuadroG + "001003"+"00000001");

    if (comodo < 0)
      comodo = 0f;

    // Errore 1027 anche in caso di diff. entro la tolleranza
    if (F(codice) > comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice,
                           F(codice), comodo);
    }

    // Index 0 is the expected PL024 and index 1 the expected PL059. Both checks are exact, so 1027
    // and 2118 can fire together.
    comodo2 = liquidaPL24_PL59_All(colonna);
    if (F(codice) != comodo2[0]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2118", codice,
                           F(codice), comodo2[0]);
    }

    codice = "PL059"+colonna+"00000001";
    if (F(codice) != comodo2[1]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2118", codice,
                           F(codice), comodo2[1]);
    }

    // --Rigo 25--
    codice = "PL025" + colonna + "00000001";
    comodo = F(QuadroG + "003001"+"00000001") -
             F(QuadroG + "003002"+"00000001");

    if (comodo < 0)
      comodo = 0f;

    // Errore 1027 anche in caso di diff. entro la tolleranza
    if (F(codice) > comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice,
                           F(codice), comodo);
    }

    // Index 0 is the expected PL025 and index 1 the expected PL060.
    comodo2 = liquidaPL25_PL60_All(colonna);
    if (F(codice) != comodo2[0]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2118", codice,
                           F(codice), comodo2[0]);
    }

    codice = "PL060" + colonna + "00000001";
    if (F(codice) != comodo2[1]) {
      rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2118", codice,
                           F(codice), comodo2[1]);
    }


    // --Rigo 26--
    codice = "PL026" + colonna + "00000001";
    if(F(codice) != totDetrCred(colonna)) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2836",
                            codice, F(codice), totDetrCred(colonna));
    }

    // --Rigo 27--
    codice = "PL027" + colonna + "00000001";
    // Built from the declared PL011 and PL026 as whole values and floored at 0.
    long impostaNetta = L("PL011" + colonna + "00000001") -
                        L("PL026" + colonna + "00000001");
    impostaNetta = impostaNetta < 0 ? 0 : impostaNetta;

    if (L(codice) != impostaNetta) {
    rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018", codice, F(codice),
                         impostaNetta);
    }

    // --Rigo 28--
    rc = Util.aggRc(rc, liquidaPL28(colonna));

    // --Rigo 29--
    if (F("PL029" + colonna + "00000001") !=
        F(QuadroG + "002001"+"00000001")) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1017",
                           "PL029" + colonna + "00000001",
                           F("PL029" + colonna + "00000001"), F(QuadroG + "002001"+"00000001"));
    }

    // --Rigo 30--
    codice = "PL030" + colonna;
    comodo = liquidaPL30(colonna);

    if (F(codice + "00000001") != comodo) {
        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",
                             codice, F(codice + "00000001"), comodo);
    }
    // --Rigo 31--
    codice = "PL031" + colonna;
    // Unlike rigo 27, this difference is not floored, so a negative PL031 is accepted when it
    // matches.
    comodo = F("PL027" + colonna + "00000001") -
            (F("PL028" + colonna + "00000001") +
                    F("PL029" + colonna + "00000001") +
                    F("PL030" + colonna + "00000001"));
    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018",
              codice + "00000001",F(codice + "00000001"), comodo);
    }

    // --Rigo 32--
    codice = "PL032" + colonna;
    // The two differences (column 1 minus 2, column 3 minus 4) are added, so either one may be
    // negative.
    comodo = F(QuadroF + "003001"+"00000001") -
            F(QuadroF + "003002"+"00000001") +
            (F(QuadroF + "003003"+"00000001") -
                    F(QuadroF + "003004"+"00000001"));
    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018",
              codice + "00000001", F(codice + "00000001"), comodo);
    }

    // --Rigo 33--
    codice = "PL033" + colonna;
    comodo = F(QuadroF + "001001"+"00000001") +
            F(QuadroF + "001002"+"00000001");
    if (F(codice + "00000001") != comodo) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018",
              codice + "00000001", F(codice + "00000001"), comodo);
    }

    // --Rigo 34-- bonus fiscale
    codice = "PL034" + colonna;
    BonusFiscale bf = new BonusFiscale(doc, (indice == 1 ? "RD" : "RC"),
        "", true, indice);
    float bonusFiscale = bf.calcolaBonusFiscale();

    // The bonus is rounded to whole units before the comparison, which allows a difference of 2.
    if (Math.abs(F(codice + "00000001") - Math.round(bonusFiscale)) > 2) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1018",
              codice + "00000001", F(codice + "00000001"), Math.round(bonusFiscale));
    }

    // --Rigo 61--
    codice = "PL061" + Util.formNum(3, indice);
    // Both PL061 columns for this indice (indice and indice + 2) must be zero; any other value
    // raises 1300.
    if (L(codice + "00000001") != 0) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1300",
              codice + "00000001",F(codice + "00000001") , "");
    }

    // --Rigo 61--
    codice = "PL061" + Util.formNum(3, indice + 2);
    if (L(codice + "00000001") != 0) {
      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1300",
              codice + "00000001", F(codice + "00000001") , "");
    }

    // --Rigo 63/64--
    rc = Util.aggRc(rc, liquidaPL63_64(colonna));

    // rc carries every diagnostic raised above, including those merged in through aggRc.
    return rc;
  }
}
