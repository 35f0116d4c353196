/*
 * Checks and completes the B record of an annual VAT communication, reading fields through the
 * inherited BS, BL, BI and AS accessors and reporting each problem through Diagnostici.DIA, which
 * folds a gravity into the running return code. liquida sets the shared state first (the
 * assistenza flag, the declarant's code and the gravity codes). It then runs the personal-data
 * checks, the accounting checks and the supplier-type checks in that order, merging their codes
 * with Util.aggRc. In assistenza mode, liquidaCD first copies the CD fields from dich into
 * recordB, so the checks that follow read the copied values. liquidaTRecB ends by handing the
 * record to ImpegnoTrasmettere and returning the code collected in Costanti.
 */
package zallavo.IDTE.modIVC;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.resources.RecordParser;
import zallavo.IDTE.utility.UtilizzaRisorsa;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ModelloIVC08 extends ModelloLiquidazione implements Assistenza {

    /**
     * Set again at the start of liquida and liquidaAssistenza, so the checks in liquidaTRecB and
     * liquidaCD depend on one of those running first.
     */
    boolean assistenza = false;

    @Override
    public String getVersione() {
        return "1.1.0";
    }

    /**
     * Writes only when currentSystem is 0, so with system 3 assistenza is on but nothing is
     * written here. A code starting with 'X' sets the record B position parsed from its fourth
     * character on, so "XXB35" sets position 35. Any other code writes the rounded value into
     * dich.
     */
    public void inserisciCampo(String codice, double valore) {
        if (BaseTelem.currentSystem == 0) {
            if (codice.charAt(0) == 'X') {
                getRecordB()
                    .impostaValore(String.valueOf(Math.round(valore)), Integer.parseInt(codice.substring(3)));
            } else {
                dich.scriviValoreCampo(codice, Math.round(valore));
            }
        }
    }

    public int liquida() {
        int rc = 0;
        // Systems 0 and 3 both run in assistenza mode.
        assistenza = BaseTelem.currentSystem == 0 || BaseTelem.currentSystem == 3;
        // flagConferma is a boolean: set selects 8, otherwise 14.
        codGravConferma = (Boolean.valueOf(flagConferma).booleanValue()) ? 8 : 14;

        // Taken before the checks run, because every diagnostic carries this code.
        codFiscDichiarante = BS(2).trim();

        codGravDatiIncoerenti = 16;

        // inizio liquidazione quadro anagrafici
        rc = Util.aggRc(rc, liquidaTRecB());

        // inizio liquidazione quadro dati contabili e determinazione dell'imposta
        rc = Util.aggRc(rc, liquidaCD());

        // liquida la parte del record B relativa solo a Tipo Fornitore
        rc = Util.aggRc(rc, liquidaTRecBTipoFornitore());

        // rc is the combination of the three steps, each merged through Util.aggRc.
        return rc;
    }

    @Override
    public void liquidaAssistenza(String quadro, String modulo) {
        // Every gravity is forced to 16 here, so the checks run with one uniform severity.
        assistenza = BaseTelem.currentSystem == 0 || BaseTelem.currentSystem == 3;
        codFiscDichiarante = BS(2).trim();
        CODWARNING = 16;
        codGravConferma = 16;
        codGravDatiIncoerenti = 16;

        // Only "AN" and "CD" trigger anything, the modulo argument is not used, and the return
        // codes of both calls are discarded.
        if (quadro.equals("AN")) {
            liquidaTRecB();
        }
        if (quadro.equals("CD")) {
            liquidaCD();
        }
    }

    public int liquidaCD() {
        int rcVariabile = 0;
        int rc = 0;
        long b21lim = 0, b25lim = 0, b35calc = 0, b36calc = 0;
        String codice = "";
        String mod = "";

        // compilare variabili di errore a seconda della versione
        codice = "XXB";

        if (assistenza) {
            codice = "CD0000";
            mod = "00000001";
        }

        if (assistenza) {
            // Copies dich field "CD000014" + mod and "CD0000" + i + mod for i from 21 to 36 into
            // the same record B positions; for i = 21 the name is "CD00002100000001".
            recordB.impostaValore(S("CD000014" + mod), 14);
            for (int i = 21; i <= 36; i++) {
                recordB.impostaValore(
                    String.valueOf(L("CD0000" + i + mod)),
                    i
                );
            }
            // In assistenza the XXB08 flag starts at 0 and the range checks below report with
            // gravity 4; otherwise they report with codGravConferma.
            inserisciCampo("XXB08", 0);
            rcVariabile = 4;
        } else {
            rcVariabile = codGravConferma;
        }

        // Both copies of fields 35 and 36 are cleared before they are recomputed, so no earlier
        // value survives.
        inserisciCampo("XXB35", 0);
        inserisciCampo("CD000035" + mod, 0);

        inserisciCampo("XXB36", 0);
        inserisciCampo("CD000036" + mod, 0);

        String codiceAttivita = BS(14).trim();

        // An empty activity code gets 1016. A non-empty code missing from the "cod_att_09"
        // resource gets 3514.
        if (codiceAttivita.length() == 0) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", codice + "14", "", "");
        }
        UtilizzaRisorsa ur = new UtilizzaRisorsa("cod_att_09");
        if ((codiceAttivita.length() != 0) && (!ur.esisteCodice(codiceAttivita))) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3514", codice + "14", "", "");
        }

        // Field 21 is compared with the sum of fields 22 to 24; the check is skipped when all four
        // are zero.
        b21lim = BL(22) + BL(23) + BL(24);

        if ((BL(21) != 0) || (BL(22) != 0) || (BL(23) != 0) || (BL(24) != 0)) {
            // When both sides are negative, the comparison uses magnitudes, so 21 = -50 against a
            // sum of -80 is flagged because 50 < 80. Otherwise 21 = 100 against a sum of 120 is
            // flagged directly. Either failure sets XXB08 to 1.
            if ((BL(21) < 0) && (b21lim < 0)) {
                if (Math.abs(BL(21)) < Math.abs(b21lim)) {
                    inserisciCampo("XXB08", 1);
                    rc = Diagnostici.DIA(rc, rcVariabile, codFiscDichiarante, "3500", codice + "21", BS(21), b21lim);
                }
            } else {
                if (BL(21) < b21lim) {
                    inserisciCampo("XXB08", 1);
                    rc = Diagnostici.DIA(rc, rcVariabile, codFiscDichiarante, "3500", codice + "21", BS(21), b21lim);
                }
            }
        }
        // Same rule for field 25 against the sum of fields 26 to 28, reported as 3501.
        b25lim = BL(26) + BL(27) + BL(28);

        if ((BL(25) != 0) || (BL(26) != 0) || (BL(27) != 0) || (BL(28) != 0)) {
            if ((BL(25) < 0) && (b25lim < 0)) {
                if (Math.abs(BL(25)) < Math.abs(b25lim)) {
                    inserisciCampo("XXB08", 1);
                    rc = Diagnostici.DIA(rc, rcVariabile, codFiscDichiarante, "3501", codice + "25", BS(25), b25lim);
                }
            } else {
                if (BL(25) < b25lim) {
                    inserisciCampo("XXB08", 1);
                    rc = Diagnostici.DIA(rc, rcVariabile, codFiscDichiarante, "3501", codice + "25", BS(25), b25lim);
                }
            }
        }

        // With 33 = 1000 and 34 = 300, b35calc is 700 and b36calc below is 0, so at most one of
        // the two is non-zero. A declared value that differs from the computed one is reported.
        b35calc = Math.max(0, BL(33) - BL(34));
        inserisciCampo("XXB35", b35calc);
        inserisciCampo("CD000035" + mod(1), b35calc);
        if (BL(35) != b35calc) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "3502", codice + "35", BS(35), b35calc);
        }

        b36calc = Math.max(0, BL(34) - BL(33));
        inserisciCampo("XXB36", b36calc);
        inserisciCampo("CD000036" + mod(1), b36calc);
        if (BL(36) != b36calc) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "3504", codice + "36", BS(36), b36calc);
        }

        return rc;
    }

    /**
     * Validates the personal and identifying fields of record B.
     */
    public int liquidaTRecB() {
        int rc = 0;
        codFiscDichiarante = BS(2).trim();

        String cogn = BS(10).trim();
        String nome = BS(11).trim();
        String denom = BS(9).trim();
        boolean personaFisica = true;

        // A code of length 12 or 0 fails at once with 1014; any other length goes through the
        // Util.controlloCF check.
        if ((codFiscDichiarante.length() == 12) || (codFiscDichiarante.length() == 0)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1014", "XXB02", "", "");
        } else {
            if (!Util.controlloCF(codFiscDichiarante)) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1013", "XXB02", codFiscDichiarante, "");
            }
        }

        // A fully numeric code with a company name marks a non-person. Every other case is checked
        // as a person.
        if (Util.isNumericoAssoluto(codFiscDichiarante) && (denom.length() > 0))
            personaFisica = false;

        if (BL(12) == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB12", "", "");
        } else {
            // The year is read from the system clock, so field 12 must equal the current calendar
            // year minus one.
            int annoPrecedente = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - 1;
            if (BL(12) != annoPrecedente) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", "XXB12", BS(12), annoPrecedente);
            }
        }

        // A person needs a surname and a name and must not have a company name.
        if (personaFisica) {
            if (cogn.length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB10", "", "");
            }
            if (nome.length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB11", "", "");
            }

            if (denom.length() > 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1300", "XXB09", "", "");
            }

            String anno = CF.getAnno(codFiscDichiarante);
            int mese = CF.getMeseInt(codFiscDichiarante);
            int giorno = CF.getGiornoInt(codFiscDichiarante);
            String sesso = CF.getSesso(codFiscDichiarante);

            // The CF object compares the code with the surname and name. Return code 5 is reported
            // on the surname and 6 on the name.
            CF codfisc = new CF(codFiscDichiarante, cogn, nome, anno, mese, giorno, sesso);

            if (codfisc.getCfCodiceRitorno() == 5) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1385", "XXB10", cogn, "", "", "");
            }
            if (codfisc.getCfCodiceRitorno() == 6) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1383", "XXB11", nome, "", "", "");
            }
        } else {
            // A non-person needs a company name and must have no surname or name.
            if (denom.length() == 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB09", "", "");
            }
            if (cogn.length() > 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1300", "XXB10", "", "");
            }
            if (nome.length() > 0) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1300", "XXB11", "", "");
            }
        }

        if (BL(13) == 0) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB13", "", "");
        }
        if (assistenza)
            if ((BL(13) != 0) && (!Util.controlloPI(BS(13)))) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1096", "XXB13", "", "");
            }

        // Field 18 and field 19 must be present together or absent together; either alone gives
        // 3504.
        boolean presenzaCfDichiarante = BS(18).trim().length() > 0;
        if (assistenza) {
            if (presenzaCfDichiarante && (!Util.controlloCF(BS(18)))) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1013", "XXB18", BS(18), "");
            }
            if ((BL(20) > 0) && (!Util.controlloCF(BS(20)))) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1013", "XXB20", BS(20), "");
            }
        }
        if (((presenzaCfDichiarante) && (BI(19) == 0)) || ((BI(19) > 0) && (!presenzaCfDichiarante))) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "3504", "XXB18", "", "");
        }

        // A field 18 equal to the declarant's own code is reported only when field 20 is zero.
        if ((presenzaCfDichiarante) && (BS(18).trim().equals(codFiscDichiarante)) && (BL(20) == 0)) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "3505", "XXB18", "", "");
        }

        if (assistenza) {
            if ((BL(20) > 0) && ((BI(19) == 0) || (BS(18).trim().length() == 0))) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3507", "XXB20", "", "");
            }
            // Values 2 and 7 of field 19 are rejected for a non-person and when field 20 is set.
            if (BI(19) == 2 || BI(19) == 7) {
                if (!personaFisica) {
                    rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", "XXB19", "", "");
                }
                if (BL(20) > 0) {
                    rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1300", "XXB20", "", "");
                }
            }
            if ((BI(19) == 2 || BI(19) == 7) && (BS(18).trim().equals(codFiscDichiarante.trim()))) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "3505", "XXB18", BS(18), "");
            }

            // Position 37 is set to "1" in every assistenza run.
            recordB.impostaValore("1", 37);

        }

        // Publishes year, gravity and flag through static Costanti. It resets the shared code
        // before seeding it with rc, so ImpegnoTrasmettere starts from this method's result. The
        // code it ends with replaces rc.
        if (assistenza) {
            Costanti.ASSISTENZA = assistenza;
            Costanti.ANNO_RIFERIMENTO = BI(12);
            Costanti.ANNO_PRESENTAZIONE = Costanti.ANNO_RIFERIMENTO + 1;
            Costanti.CONFERMA = codGravConferma;
            Costanti.azzeraRC();
            Costanti.aggiornaRC(rc);
            new ImpegnoTrasmettere(new ContenutoDocumento(recordB, dich),
                "AN",
                "IVC08_ImpegnoTrasmettere",
                AI(4),
                "B38",
                "0101" + Costanti.ANNO_RIFERIMENTO
            ).liquida();
            return Costanti.restituisciRC();
        }
        return rc;

    }

    // liquida la parte del record B relativa
    // solo a Tipo Fornitore
    private int liquidaTRecBTipoFornitore() {
        int rc = 0;

        codFiscDichiarante = BS(2).trim();
        // The supplier's code comes from record A position 5. The other codes come from record B.
        String codFiscFornitore = AS(5).trim();
        String codFiscRappresentante = BS(18).trim();
        String codFiscIntermediario = BS(38).trim();
        boolean esisteIntermediario = Util.esisteAlmenoUnCampo(recordB, 38, 43);

        // controlla che sia un file proprio se tipo fornitore vale 10
        boolean propria = codFiscFornitore.equals(codFiscDichiarante)
            || codFiscFornitore.equals(codFiscRappresentante)
            || codFiscFornitore.equals(BS(20).trim());
        // Supplier type 10 with no intermediary must be filed by the declarant, the representative
        // in field 18, or the code in field 20; otherwise 1304 is reported.
        if ((tipoFornitore == 10) && !propria && !esisteIntermediario)
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1304", "XXB", "", "");

        // The intermediary checks run when Util.esisteAlmenoUnCampo finds a field between
        // positions 38 and 43.
        if (esisteIntermediario) {
            if (Util.isNonValorizzato(codFiscIntermediario))
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1074", "XXB38", "", "");

            // Both 40 and 41 equal to 1 give 1307, and both equal to 0 give 1308. Any other pair
            // passes.
            if ((BI(40) == 1) && (BI(41) == 1)) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1307", "XXB40", "", "");
            } else if ((BI(40) == 0) && (BI(41) == 0)) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1308", "XXB41", "", "");
            }

            // Outside assistenza, a non-zero date in field 42 is accepted without a format check.
            if (BL(42) == 0) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1309", "XXB42", BS(42), "");
            }
            // in assistenza si controlla anche il formato della data
            else if (assistenza && !Util.controlloData(BS(42))) {
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1015", "XXB42", BS(42), "");
            }
        }

        return rc;
    }

    /**
     * Uses elements 1 and 2 of datiIntermediario, so the array needs at least three entries. Flags
     * 40 and 41 are set to "0" and field 42 is cleared.
     */
    public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
        recB.impostaValore(datiIntermediario[1], 38);
        recB.impostaValore(datiIntermediario[2], 39);
        recB.impostaValore("0", 40);
        recB.impostaValore("0", 41);
        recB.impostaValore("", 42);
    }

    @Override
    public int liquidaTRecZ(int[] ctrRecords) {
        int rc = 0;
        String cfRecZ = "ZZZZZZZZZZZZZZZZ";
        // The record count in field 3 of record Z must equal ctrRecords[0]. A mismatch is reported
        // with CODWARNING under the fixed identifier cfRecZ.
        if (ZD(3) != ctrRecords[0]) {
            rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ03", ZD(3), ctrRecords[0]);
        }
        return rc;
    }

}
