package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICO.ModelloUnico08;

/**
 * Liquidation and checks for the RF section of the UNICO SP form. Derived totals are written back
 * with inserisciCampo and checked against what was declared; any mismatch is reported through
 * Diagnostici.
 */
public class ModelloU5008 extends ModelloUnico08 implements Assistenza {

    // gestione RF
    public int liquidaRF() {
        // rc carries the outcome of every check. Each Diagnostici.DIA call takes the current rc
        // and returns the updated one, so every check must reassign rc or its diagnostic is lost.
        int rc = 0;
        String quadro = "RF";
        String modulo = "00000001";
        long RF010001lim = 0;
        long RF011001lim = 0;
        long RF012001lim = 0;
        long RF018004lim = 0;
        long RF032019calc = 0;
        long RF033001calc = 0;
        long RF034001calc = 0;
        long RF035001calc = 0;
        long RF049017calc = 0;
        long RF051001calc = 0;
        long RF052001calc = 0;
        long RF055001calc = 0;
        long RF055002calc = 0;
        long RF058002calc = 0;
        long RF068001calc = 0;
        long RF077001calc = 0;
        long RF082002calc = 0;
        // azzero i campi calcolati prima dei controlli
        inserisciCampo(quadro + "032019" + modulo, 0.0);
        inserisciCampo(quadro + "033001" + modulo, 0.0);
        inserisciCampo(quadro + "049017" + modulo, 0.0);
        inserisciCampo(quadro + "051001" + modulo, 0.0);
        inserisciCampo(quadro + "052001" + modulo, 0.0);
        inserisciCampo(quadro + "055001" + modulo, 0.0);
        inserisciCampo(quadro + "055002" + modulo, 0.0);
        inserisciCampo(quadro + "054002" + modulo, 0.0);
        inserisciCampo(quadro + "058002" + modulo, 0.0);
        inserisciCampo(quadro + "082002" + modulo, 0.0);
        // DIA-5134 Il quadro RF è stato compilato ma manca l’attività prevalente, indicata alla “RF00100100000001”
        if (dich.esisteQuadro(quadro) && !dich.esisteCampo("RF00100100000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5134", "RF00100100000001", "", "");
        // DIA-1102 Attività della “RF00100100000001” indicato non è un codice esistente della tabella ateco
        if (dich.esisteCampo("RF00100100000001")) {
            if (!Util.esisteCodAtt(S("RF00100100000001")))
                rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1102", "RF00100100000001", "", "");
        }
        // descrizione dell'attività per l'assistenza
        if (assistenza)
            inserisciCampo("RF0010A100000001", Util.restituisciDescrizioneCodAtt(S("RF00100100000001")));
        // DIA-5862 - Sono presenti valori sia nella “RF00300100000001” (Ricavi) sia nella
        // “RF00400100000001” (Compensi)
        if (L("RF00300100000001") != 0 && L("RF00400100000001") != 0)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5862", "RF00300100000001", "", "");
        // DIA-5173 - Giacenze iniziali di magazzino (RF00600100000001) superiori
        // rispetto alle rimanenze finali (RF00600300000001)
        if (L("RF00600100000001") > L("RF00600300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5173", "RF00600100000001", L("RF00600100000001"), "");
        // DIA-5173 - Giacenze iniziali di magazzino già utilizzato (RF00600200000001)
        // superiori rispetto alle rimanenze finali (RF00600300000001);
        if (L("RF00600200000001") > L("RF00600300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5173", "RF00600200000001", L("RF00600200000001"), "");
        // DIA-5172 - Rimanenze finali (RF00600300000001) superiori rispetto ai costi al
        // netto delle rimanenze finali (RF00600400000001)
        if (L("RF00600300000001") > L("RF00600400000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5172", "RF00600300000001", L("RF00600300000001"), "");
        // DIA-5163 - Variazioni delle rimanenze di opere, servizi, prodotti in corso di
        // lavorazione e prodotti finiti negative (RF00700100000001) superiori rispetto
        // alle variazioni delle rimanenze di opere, servizi, prodotti in corso di
        // lavorazione e prodotti finiti positive (RF00700200000001)
        if (L("RF00700100000001") > L("RF00700200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5163", "RF00700100000001", L("RF00700100000001"), "");
        // DIA-5173 - Variazioni delle rimanenze di opere, servizi, prodotti in corso di
        // lavorazione e prodotti finiti positive (RF00700200000001) superiori rispetto
        // alle rimanenze finali di opere, servizi, prodotti in corso di lavorazione e
        // prodotti finiti (RF00700300000001)
        if (L("RF00700200000001") > L("RF00700300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5173", "RF00700200000001", L("RF00700200000001"), "");
        // DIA-5104 - La “RF00800100000001” deve coincidere con la “EC00700200000001”
        if (L("RF00800100000001") != L("EC00700200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800100000001", L("RF00800100000001"), L("EC00700200000001"));
        // DIA-5104 - La “RF00800300000001” deve coincidere con la “EC01900200000001”
        if (L("RF00800300000001") != L("EC01900200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800300000001", L("RF00800300000001"), L("EC01900200000001"));
        // DIA-5104 - La “RF00800400000001” deve coincidere con la “EC02000200000001”
        if (L("RF00800400000001") != L("EC02000200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800400000001", L("RF00800400000001"), L("EC02000200000001"));
        // DIA-5104 - La “RF00900100000001” deve coincidere con la “EC00700300000001”
        if (L("RF00900100000001") != L("EC00700300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900100000001", L("RF00900100000001"), L("EC00700300000001"));
        // DIA-5104 - La “RF00900200000001” deve coincidere con la “EC01200300000001”
        if (L("RF00900200000001") != L("EC01200300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900200000001", L("RF00900200000001"), L("EC01200300000001"));
        // DIA-5104 - La “RF00900300000001” deve coincidere con la “EC01900300000001”
        if (L("RF00900300000001") != L("EC01900300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900300000001", L("RF00900300000001"), L("EC01900300000001"));
        // DIA-5104 - La “RF00900400000001” deve coincidere con la “EC02000300000001”
        if (L("RF00900400000001") != L("EC02000300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900400000001", L("RF00900400000001"), L("EC02000300000001"));
        // DIA-5105 - L’ammortamento dei beni strumentali e di altri beni e diritti
        // (RF01000100000001) è stato indicato per un valore che non tiene conto di
        // quanto trasferito al “QC” (RS)
        RF010001lim = abbinaRS(quadro, "010");
        if (L("RF01000100000001") < RF010001lim) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5105", "RF01000100000001", L("RF01000100000001"), RF010001lim);
        }
        // DIA-5105 - Le svalutazioni dei crediti verso clientela (RF01100100000001)
        // sono state indicate per un valore che non tiene conto di quanto trasferito al
        // “QC” (RS)
        RF011001lim = abbinaRS(quadro, "011");
        if (L("RF01100100000001") < RF011001lim) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5105", "RF01100100000001", L("RF01100100000001"), RF011001lim);
        }
        // The minimum building depreciation starts at 25% of RF044001, but only when the RF000002
        // flag equals 1. For example, RF04400100000001 = 10000 gives a limit of 2500.
        if (L("RF00000200000001") == 1) {
            RF012001lim = Math.round(0.25 * L("RF04400100000001"));
        }
        // When the RF000004 flag equals 1, RF049 is read in pairs: odd columns 1 to 15 each hold a
        // code, and the even column after it holds the amount. Only pairs whose code is 8 add
        // their amount to the limit.
        if (L("RF00000400000001") == 1) {
            String rigaCorrente = "";
            for (int indCol = 1; indCol <= 15; indCol += 2) {
                rigaCorrente = "RF049" + Util.formNum(3, indCol) + "00000001";
                if (L(rigaCorrente) == 8)
                    RF012001lim += L("RF049" + Util.formNum(3, indCol + 1) + "00000001");
            }
        }
        // DIA-5190 - Sugerimento di controllo: la quota di ammortamento relativa agli
        // immobili (RF01200100000001) non rispetta la misura minima consentita (25%)
        // per ridurre nel tempo il valore non ammortizzabile
        if (L("RF01200100000001") < RF012001lim)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5190", "RF01200100000001", "", "");
        // Code 5124: the first column of RF015 must not exceed its third column.
        if (L("RF01500100000001") > L("RF01500300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5124", "RF01500100000001", L("RF01500100000001"), "");
        // Column 4 of RF018 must be at least the sum of columns 1 to 3.
        RF018004lim = L("RF01800100000001") + L("RF01800200000001") + L("RF01800300000001");
        // DIA-5148 - L'accantonamento al TFR (RF01800400000001) è inferiore alla somma
        // di RF01800100000001, RF01800200000001 e RF01800300000001
        if (L("RF01800400000001") < RF018004lim)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5148", "RF01800400000001", L("RF01800400000001"), RF018004lim);
        // Rows RF020, RF022 and RF027 apply the same check: an opening value must not exceed the
        // value it is compared with.
        if (L("RF02000100000001") > L("RF02000200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5163", "RF02000100000001", L("RF02000100000001"), "");
        if (L("RF02200100000001") > L("RF02200200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5163", "RF02200100000001", L("RF02200100000001"), "");
        if (L("RF02700100000001") > L("RF02700300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5164", "RF02700100000001", L("RF02700100000001"), "");
        if (L("RF02700200000001") > L("RF02700300000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5173", "RF02700200000001", L("RF02700200000001"), "");
        // DIA-5863 - Debiti alla chiusura dell’esercizio (RF02700300000001) inferiori
        // alla somma del debito alla chiusura dell’esercizio precedente (RF02700100000001)
        // e del debito sorto nell’esercizio (RF02700200000001)
        if (L("RF02700300000001") < L("RF02700100000001") + L("RF02700200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5863", "RF02700300000001", L("RF02700300000001"), "");
        // The RF032 total adds the even columns 2 to 18 and is stored in column 19 before the
        // check. RF033 below reads column 19, so this step must run first.
        RF032019calc = L("RF03200200000001") + L("RF03200400000001") + L("RF03200600000001") + L("RF03200800000001") + L("RF03201000000001") + L("RF03201200000001") + L("RF03201400000001") + L("RF03201600000001") + L("RF03201800000001");
        inserisciCampo(quadro + "032019" + modulo, RF032019calc);
        // DIA-1018 - L'importo del totale (RF03201900000001) non
        // è stato correttamente valorizzato
        if (L("RF03201900000001") != RF032019calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF03201900000001", L("RF03201900000001"), RF032019calc);


        // This sum reads RF01500300000001, RF01800400000001 and RF03201900000001, which are the
        // columns checked above. The RF032 total is taken from the value just stored.
        RF033001calc = L("RF01000100000001") + L("RF01100100000001") + L("RF01200100000001") + L("RF01300100000001") + L("RF01400100000001") + L("RF01500300000001") + L("RF01600100000001") + L("RF01700100000001") + L("RF01800400000001") + L("RF01900100000001") + L("RF02000200000001") + L("RF02100100000001") + L("RF02200200000001") + L("RF02300100000001") + L("RF02400100000001") + L("RF02500100000001") + L("RF02600100000001") + L("RF02700300000001") + L("RF02800100000001") + L("RF02900100000001") + L("RF03000100000001") + L("RF03100100000001") + L("RF03201900000001");
        inserisciCampo(quadro + "033001" + modulo, RF033001calc);
        // DIA-1018 - L'importo del totale dei costi sostenuti nell’attività di impresa
        // (RF03300100000001) non è stato correttamente valorizzato
        if (L("RF03300100000001") != RF033001calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF03300100000001", L("RF03300100000001"), RF033001calc);


        // RF034 and RF035 take their amounts from the RS sections. The stored value then feeds the
        // RF051 loop below.
        RF034001calc = abbinaRS(quadro, "034");
        inserisciCampo(quadro + "034001" + modulo, RF034001calc);
        // DIA-1017 - L’ammontare indicato (RF034001) non coincide con la somma del
        // corrispondente dato di tutti i quadri RS presenti
        if (L("RF03400100000001") != RF034001calc)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017", "RF03400100000001", L("RF03400100000001"), RF034001calc);

        RF035001calc = abbinaRS(quadro, "035");
        inserisciCampo(quadro + "035001" + modulo, RF035001calc);
        // DIA-1017 - L’ammontare indicato (RF035001) non coincide con la somma del
        // corrispondente dato di tutti i quadri RS presenti
        if (L("RF03500100000001") != RF035001calc)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017", "RF03500100000001", L("RF03500100000001"), RF035001calc);
        // DIA-5153 - La deduzione (RF04300100000001) è maggiore
        // rispetto all’ammontare di RF03000100000001
        if (L("RF04300100000001") > L("RF03000100000001"))
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5153", "RF04300100000001", L("RF04300100000001"), "");
        // RF049
        RF049017calc = L("RF04900200000001") + L("RF04900400000001") + L("RF04900600000001") + L("RF04900800000001") + L("RF04901000000001") + L("RF04901200000001") + L("RF04901400000001") + L("RF04901600000001");
        inserisciCampo("RF04901700000001", RF049017calc);
        if (L("RF04901700000001") != RF049017calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF04901700000001", L("RF04901700000001"), RF049017calc);
        // RF050
        if (L("RF05000100000001") > L("RS03100300000001"))
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5105", "RF05000100000001", "", "");
        // Code 5101: column 3 of RF050 must be at least the sum of columns 1 and 2.
        if (L("RF05000300000001") < L("RF05000100000001") + L("RF05000200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5101", "RF05000300000001", L("RF05000300000001"), "");
        // RF051
        for (int i = 34; i < 49; i++) {
            RF051001calc += L("RF0" + i + "00100000001");
        }
        // RF04901700000001 and RF05000300000001 are read after RF049017 has been stored above.
        // RF050 column 3 is added as declared.
        RF051001calc += L("RF04901700000001") + L("RF05000300000001");
        inserisciCampo(quadro + "051001" + modulo, RF051001calc);
        if (L("RF05100100000001") != RF051001calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF05100100000001", L("RF05100100000001"), RF051001calc);
        // RF052
        RF052001calc = L("RF00300100000001")
                - L("RF00400100000001")
                + L("RF00600400000001")
                - L("RF00700300000001")
                - L("RF00800400000001")
                + L("RF00900400000001")
                + L("RF03300100000001")
                - L("RF05100100000001");
        // RF052 uses the stored totals RF033001 and RF051001, so it must run after both. Ricavi
        // minus compensi, plus column 4 of RF006, minus column 3 of RF007, minus column 4 of
        // RF008, plus column 4 of RF009, plus costs, minus RF051.
        inserisciCampo(quadro + "052001" + modulo, RF052001calc);
        if (L("RF05200100000001") != RF052001calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF05200100000001", L("RF05200100000001"), RF052001calc);
        // RF053
        if (L("RF05300100000001") > L("RF05300200000001"))
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5163", "RF05300100000001", "", "");
        // RF055
        RF055002calc = 0;
        // When RF053001 is set, the result cannot fall below it. For example, RF052 = 1000,
        // RF053002 = 200 and RF054 = 500 give 700. With RF053001 = 900, the result becomes 900.
        if (L("RF05300100000001") == 0) {
            RF055002calc = L("RF05200100000001")
                    + L("RF05300200000001")
                    - L("RF05400100000001");
        } else {
            RF055002calc = Math.max(L("RF05300100000001"), L("RF05200100000001")
                    + L("RF05300200000001")
                    - L("RF05400100000001"));
        }
        inserisciCampo(quadro + "055002" + modulo, RF055002calc);
        if (L("RF05500200000001") != RF055002calc)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "RF05500200000001", L("RF05500200000001"), RF055002calc);
        // RF055001 may be filled only when RF053001 is set. Otherwise code 1300 is raised.
        if (L("RF05300100000001") == 0 && L("RF05500100000001") != 0)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1300", "RF05500100000001", "", "");
        // RF055001 is the part of RF054 left unused once the result is held at the RF053001
        // minimum. Continuing the example: 500 - (1000 + 200 - 900) = 200. It is never negative.
        if (L("RF05300100000001") > 0) {
            RF055001calc = Math.max(0, L("RF05400100000001") - (L("RF05200100000001")
                    + L("RF05300200000001")
                    - L("RF05500200000001")));
            inserisciCampo(quadro + "055001" + modulo, RF055001calc);
            if (L("RF05500100000001") != RF055001calc)
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", "RF05500100000001", L("RF05500100000001"), RF055001calc);
        }
        // RF056
        if (L("RF05600100000001") > 0) {
            if (L("RF05500200000001") <= 0)
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5867", "RF05600100000001", "", "");
            if (L("RF05600100000001") > L("RF05500200000001"))
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5174", "RF05600100000001", "", "");
        }
        // The same conditions are checked again with confirmation severity. The comparison uses
        // absolute double values, and RF056 is also bounded by RF055002 minus RF053001. For
        // example, 1000 - 900 leaves room for at most 100.
        if (L("RF05600100000001") > 0) {
            if (L("RF05500200000001") <= 0)
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5852", "RF05500100000001", "", "");
            if (Math.abs(D("RF05600100000001")) > Math.abs(D("RF05500200000001")))
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5174", "RF05600100000001", "", "");
            if (L("RF05300100000001") > 0) {
                if (L("RF05600100000001") > L("RF05500200000001") - L("RF05300100000001"))
                    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5174", "RF05600100000001", "", "");
            }
        }
        // RF057
        if (L("RF05700100000001") > 0) {
            // RF057 applies only to a negative RF055002. If RF055002 is zero or positive, code
            // 4062 is raised. Otherwise RF057 must not exceed the loss in absolute value.
            if (L("RF05500200000001") >= 0) {
                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4062", "RF05700100000001", "", "");
            } else if (Math.abs(D("RF05700100000001")) > Math.abs(D("RF05500200000001"))) {
                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5175", "RF05700100000001", "", "");
            }
        }
        // RF058
        if (L("RF05500200000001") <= 0 && L("RF05800100000001") > 0)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5191", "RF05800100000001", "", "");
        // RF058001 is bounded by the result left after RF056 and RF053001, floored at 0. For
        // example, 1000 - 300 - 200 = 500, while 100 - 300 - 200 gives 0.
        long limite = Math.max(0, L("RF05500200000001") - L("RF05600100000001") - L("RF05300100000001"));
        if (L("RF05800100000001") > limite)
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1027", "RF05800100000001", "", "");
        RF058002calc = 0;
        // A positive result is reduced by RF056 and RF058001. For example, 1000 - 300 - 500 = 200.
        // A zero or negative result is offset by RF057 instead. For example, -800 + 300 = -500.
        if (L("RF05500200000001") > 0) {
            RF058002calc = L("RF05500200000001") - L("RF05600100000001") - L("RF05800100000001");
        } else {
            RF058002calc = L("RF05500200000001") + L("RF05700100000001");
        }
        inserisciCampo(quadro + "058002" + modulo, RF058002calc);
        if (L("RF05800200000001") != RF058002calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF05800200000001", L("RF05800200000001"), RF058002calc);
        // RF068
        RF068001calc = L("RF05900100000001")
                + L("RF06000200000001")
                + L("RF06100100000001")
                + L("RF06200100000001")
                + L("RF06300100000001")
                + L("RF06400100000001")
                + L("RF06500100000001")
                + L("RF06600100000001")
                + L("RF06700100000001");
        // RF068 and RF077 are lower bounds only. Their sums are neither stored nor required to
        // match exactly. Note that RF068 takes column 2 of RF060 but column 1 of the other rows.
        if (L("RF06800100000001") < RF068001calc) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5177", "RF06800100000001", L("RF06800100000001"), "");
        }
        // RF077
        RF077001calc = L("RF06900100000001")
                + L("RF07000100000001")
                + L("RF07100100000001")
                + L("RF07200100000001")
                + L("RF07300100000001")
                + L("RF07400100000001")
                + L("RF07500100000001")
                + L("RF07600100000001");
        if (L("RF07700100000001") < RF077001calc) {
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5178", "RF07700100000001", L("RF07700100000001"), RF077001calc);
        }
        // RF079
        if (L("RF07900100000001") > L("RF07900200000001")) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5866", "RF07900100000001", L("RF07900100000001"), "");
        }
        // RF082
        RF082002calc = Math.max(0, L("RF08000200000001") - L("RF08100200000001"));
        inserisciCampo(quadro + "082002" + modulo, RF082002calc);
        if (L("RF08200200000001") != RF082002calc)
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RF08200200000001", L("RF08200200000001"), RF082002calc);
        // The RF083 ceiling is 0.5% of RF085 and the RF084 ceiling is 5%, both rounded. For
        // example, RF08500200000001 = 10000 gives 50 and 500.
        if (L("RF08300200000001") > Math.round(0.005 * L("RF08500200000001")))
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4365", "RF08300200000001", L("RF08300200000001"), Math.round(0.005 * D("RF08500200000001")));
        if (L("RF08400200000001") > Math.round(0.05 * L("RF08500200000001")))
            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4365", "RF08400200000001", L("RF08400200000001"), Math.round(0.05 * L("RF08500200000001")));
        return rc;
    }

}
