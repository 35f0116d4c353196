/*
 * Computes and checks the RN summary section of the return, deriving its fields from totals of
 * other sections (RA, RB, RC, RD, RE, RF, RG, RH, RL, RT, RS, RU) and comparing each stored value
 * with the computed one. liquidaComponente is the entry point. Under Costanti.ASSISTENZA it first
 * runs liquidaRNAzzera and liquidaCoerenzaQuadri, then fills rows RN001 to RN039 in order. It
 * calls liquidaCreditiEsteri and QuadroRM after RN021, and liquidaCreditiImpresa after RN028,
 * because later rows read what those steps write. Field keys join section letters, a three-digit
 * row, a three-digit column and an eight-digit module, and B20 decides whether a field is written
 * or only checked.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.modUNICO2008.QuadroCE;
import zallavo.IDTE.modUNICO2008.RicercaCanoniConvenzionali;
import zallavo.IDTE.modUNICOPF2008.AltreCostanti;

/**
 *
 * Quadro RN -- Liquida dello stesso quadro 
 */
public class QuadroRN extends Quadro {

    /**
     * Runs QuadroCE on figures taken from RN013, RN015, RN016, RN019 and RN021. It then builds
     * RN024 in two stages. The first stage sums RS rows 057-059 columns 011 and 012 over every RS
     * module, plus CE026. The second stage adds RH, RL, RF and RG amounts on top. B20 "3" and "1"
     * use the first total, an empty B20 uses the second, and any other B20 value leaves RN024
     * untouched here.
     */
    private void liquidaCreditiEsteri() {

        // Running total for both RN024 stages; it is never reset in between, so the second stage
        // always includes the first.
        double comodo = 0.0;
        String nMod = "";
        String codice = "";

//        Sezione relativa ai redditi esteri
        long complessivo =
                L("RN01600100000001") +
                L("RN01500100000001") +
                L("RN01300100000001");

        long impostaLorda = L("RN01900100000001");
        long impostaNetta = L("RN02100100000001");

//        Esegue la liquidazione del quadro
        if (impostaNetta < 0) {
            // A negative RN021 is passed to QuadroCE as 0, so that section never receives a
            // negative net tax.
            impostaNetta = 0;
        }
        // QuadroCE gets the summed income, the gross tax RN019, the clamped net tax and the
        // AltreCostanti.aliquote table; it runs before CE026 is read below.
        Quadro q = new QuadroCE(doc, "CE", "UNI08_SezioneRedditiEsteri_CE", complessivo, impostaLorda, impostaNetta, AltreCostanti.aliquote, "UNI08_SezioneRedditiEsteri_CE_comma6", true);
        q.liquida();  //RN024

//        Esegue le operazioni di somma sui moduli RS
        numMaxMod = doc.dich.maxModuliDaQuadro("RS");
        for (int indmod = 1; indmod <= numMaxMod; indmod++) { //inizio ciclo di moduli 
            // Index formatted to eight digits to match the module suffix used in keys, as in
            // "00000001".
            nMod = Util.formNum(8, indmod);
            // Rows 057 to 059 inclusive, two columns each, so two RS modules contribute twelve
            // fields to the total.
            for (int i = 57; i <= 59; i++) { //inizio ciclo di righe 
                String nRiga = Util.formNum(3, i);
                comodo = comodo + L("RS" + nRiga + "011" + nMod) +
                        L("RS" + nRiga + "012" + nMod);
            } //fine ciclo sulle righe 
        } //fine ciclo sui moduli

        codice = "RN02400100000001";
        // CE026 joins the RS sum, so this first-stage total covers RS plus CE only.
        comodo = comodo + L("CE02600100000001"); //CE - Crediti di imposta residui esteri disponibili

//        Esegue i controlli di congruita
//       con B20 = "3" RN024 viene solo controllato
        if (S("B20").equals("3")) {
            // In the B20 "3" case nothing is written; a stored RN024 larger than the total raises
            // 1017 as CONFERMA, while a smaller one passes.
            if (L(codice) > comodo) {
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        }
        if (S("B20").equals("1")) {
            // B20 "1" writes the first-stage total, before the RH, RL, RF and RG amounts are
            // added.
            inserisciCampo(codice, comodo);

            if (L(codice) != comodo) {
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        }

//        Somma le informazioni relative agli utilizzi dei crediti precedenti
        numMaxMod = doc.dich.maxModuliDaQuadro("RH");
        // Adds RH005 and RH006 column 011 of every RH module; the count comes from
        // maxModuliDaQuadro("RH").
        for (int indmod = 1; indmod <= numMaxMod; indmod++) { //inizio ciclo di moduli 

            nMod = Util.formNum(8, indmod);
//      Utilizzo eccedenze imposte estere anni precedenti
            comodo = comodo + L("RH005011" + nMod) + L("RH006011" + nMod);
        } //fine ciclo sui moduli

        // These three amounts are read from module 1 only.
        comodo = comodo
                + L("RL00400400000001") //Quadro RL, rigo RL004, col. 4 
                + L("RF05400200000001") //Eccedenze col. 2 del rigo RF054
                + L("RG03200200000001");//Rigo RG032 (col 2)

//        Esegue i controlli di congruita
//       scrive RN024 solo se B20 = ""
        if (S("B20").equals("")) {
            // Only an empty B20 writes the full total. For example, RS 100, CE026 50, RH 30 and
            // RL/RF/RG 20 give RN024 = 200, whereas B20 "1" would have written 150.
            inserisciCampo(codice, comodo);

            if (L(codice) != comodo) {
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        }

    } // fine operazioni di liquidaCreditiEsteri

    /**
     * Quadro RN -- liquida
     */
    @Override
    protected void liquidaComponente() {

        // Scratch value reused row by row; it is a double because several rows multiply by rates
        // and round.
        double comodo = 0.0;
        // Every RN field lives in module 1, e.g. "RN" + "001" + "001" + mod1 gives
        // RN00100100000001.
        String mod1 = "00000001"; //modulo RW (e RS)
        String codice = "";
        String quadro = "RN";
        Boolean trust = false;

        // Under ASSISTENZA the RN fields are zeroed and the cross-section checks run before any
        // row is computed.
        if (Costanti.ASSISTENZA) {
            liquidaRNAzzera();
            liquidaCoerenzaQuadri();
        }

//      Con B20 = "3" (trust) i campi non vengono scritti,
//        si eseguono solo i controlli
        if (S("B20").equals("3")) {
            // trust selects, for the rows that test it, between writing the computed value and
            // only checking that the stored value does not exceed it.
            trust = true;
        }

        // RN001 to RN005 share one pattern. Without trust, the value is written and must then read
        // back equal. With trust, a warning is raised only if the stored value is larger. RN001
        // sums RA052 columns 9 and 10.
        codice = quadro + "001" + "001" + mod1; // 1 in colonna 1
        comodo = L("RA052" + "009" + mod1) +
                L("RA052" + "010" + mod1);

        if (!trust) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                // Mismatches after a write are BLOCCANTE_NO_BP here, while the trust branch only
                // raises CONFERMA.
                DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), comodo);
            }
        } else if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
        }

        codice = quadro + "002" + "001" + mod1; // 2 in colonna 1
        // RN002 copies RB035 column 9.
        comodo = L("RB" + "035" + "009" + mod1);

        if (!trust) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), comodo);
            }
        } else if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
        }

        codice = quadro + "003" + "001" + mod1; // 3 in colonna 1
        comodo = L("RC" + "009" + "001" + mod1); //rigo RC009 (Col. 1)

        if (!trust) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), comodo);
            }
        } else if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
        }

        codice = quadro + "004" + "001" + mod1; // 4 in colonna 1
        comodo = L("RD" + "016" + "001" + mod1); // rigo RD016

        if (!trust) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), comodo);
            }
        } else if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
        }

        codice = quadro + "005" + "001" + mod1; // 5 in colonna 1
        comodo = L("RE" + "023" + "001" + mod1); //RE023

        if (!trust) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                // RN005 differs from RN001-RN004 by reporting a post-write mismatch as CONFERMA
                // instead of BLOCCANTE_NO_BP.
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        } else if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
        }

        // RN*006 - Quadro RF - prima parte

        boolean operativo = true;
        // operativo turns false only when all of these hold: RS047 column 000 is not 1; RS047
        // column 1 is none of 2, 6, 7, 9, 11, 20, 30, 70 or 99; RS047 columns 2 and 5 are both not
        // 1; and RS054 column 2 exceeds column 3. Every other case keeps it true.
        if (L("RS04700000000001") != 1L) {
            if (L("RS04700100000001") != 2L)
                if (L("RS04700100000001") != 6L)
                    if (L("RS04700100000001") != 7L)
                        if (L("RS04700100000001") != 9L)
                            if (L("RS04700100000001") != 11L)
                                if (L("RS04700100000001") != 20L)
                                    if (L("RS04700100000001") != 30L)
                                        if (L("RS04700100000001") != 70L)
                                            if (L("RS04700100000001") != 99L) {

                                                if (L("RS04700200000001") != 1L)
                                                    if (L("RS04700500000001") != 1L)
                                                        if (L("RS05400200000001") > L("RS05400300000001"))
                                                            operativo = false;
                                            }
        }

        codice = quadro + "006" + "001" + mod1; // 6 in colonna 1
        // RN006 starts from RF053 column 1.
        comodo = L("RF" + "053" + "001" + mod1); //RF053

        // When operativo is false and section RF exists, the value is raised to RS056 column 1 if
        // that is larger; e.g. RF053 800 and RS056 1000 give 1000.
        if (!operativo && doc.esisteQuadro("RF")) {
            comodo = Math.max(comodo, L("RS05600100000001"));
        /*prendo il massimo tra RF053001 e RS05600100000001*/
        }
        // RN006 ignores trust and branches on B20 directly. "3" only checks. "0" and "1" write,
        // with a "0" mismatch blocking and a "1" mismatch only confirmable. Any other B20 leaves
        // RN006 neither written nor checked.
        if (S("B20").equals("3")) {
            if (L(codice) > comodo) {
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        }

        if (S("B20").equals("1")) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        }

        if (S("B20").equals("0")) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), comodo);
            }
        }

        codice = quadro + "007" + "001" + mod1; // 7 in colonna 1
        comodo = L("RG" + "031" + "001" + mod1); //RG031

        // Same raise to RS056 as RN006, applied when section RG exists.
        if (!operativo && doc.esisteQuadro("RG")) {
            comodo = Math.max(comodo, L("RS05600100000001"));
        /*prendo il massimo tra RG031001 e RS05600100000001*/
        }
        // Same three-way B20 handling as RN006, except that every mismatch here is CONFERMA.
        if (S("B20").equals("3")) {
            if (L(codice) > comodo) {
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        }
        if (S("B20").equals("1")) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        }
        if (S("B20").equals("0")) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        }

        codice = quadro + "008" + "001" + mod1; // 8 in colonna 1
        // RN008 copies RH015 column 1.
        comodo = L("RH" + "015" + "001" + mod1);

        if (!trust) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), comodo);
            }
        } else if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
        }

        codice = quadro + "009" + "001" + mod1; // 9 in colonna 1
        // RN009 sums RL003 and RL004 column 2.
        comodo = L("RL" + "003" + "002" + mod1) + L("RL" + "004" + "002" + mod1);

        if (!trust) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        } else if (L(codice) > comodo) {
            // From RN009 on, trust-branch warnings use 1027 instead of 1017.
            DIA(Costanti.CONFERMA, "1027", codice, S(codice), comodo);
        }

        codice = quadro + "010" + "001" + mod1; // 10 in colonna 1
        // RN010 copies RL021 column 1.
        comodo = L("RL" + "021" + "001" + mod1);

        if (!trust) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), comodo);
            }
        } else if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1027", codice, S(codice), comodo);
        }

        codice = quadro + "011" + "001" + mod1; // 11 in colonna 1
        // RN011 sums RT016 and RT022 column 1.
        comodo = L("RT" + "016" + "001" + mod1) + L("RT" + "022" + "001" + mod1);

        if (!trust) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), comodo);
            }
        } else if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1027", codice, S(codice), comodo);
        }

        codice = quadro + "013" + "001" + mod1; // 13 in colonna 1

        // Sums RN001 to RN012. RN012 is not written anywhere in this class, so its stored value
        // enters as is, and the stored RN013 column 1 is never recomputed here.
        comodo = L("RN" + "001" + "001" + mod1) +
                L("RN" + "002" + "001" + mod1) +
                L("RN" + "003" + "001" + mod1) + //rigo RC009 (Col. 1)
                L("RN" + "004" + "001" + mod1) + //rigo RD016
                L("RN" + "005" + "001" + mod1) + //RE023
                L("RN" + "006" + "001" + mod1) + //RF053
                L("RN" + "007" + "001" + mod1) + //RG031
                L("RN" + "008" + "001" + mod1) + //RH015
                L("RN" + "009" + "001" + mod1) + //rigo RL003, col. 2 + rigo RL004, col. 2
                L("RN" + "010" + "001" + mod1) + //rigo RL021, col. 1
                L("RN" + "011" + "001" + mod1) + //RT016 + RT022
                L("RN" + "012" + "001" + mod1);

        // A positive stored RN013 column 1 against a row sum of zero or less raises 1300 with 0 as
        // the expected value.
        if (L(codice) > 0 && comodo <= 0) {
            DIA(Costanti.CONFERMA, "1300", codice, S(codice), 0.0);
        }



        codice = quadro + "013" + "002" + mod1; // 13 in colonna 2
        // RN013 column 2 is the row sum minus RN013 column 1, floored at 0. Sum 5000 with column 1
        // at 3000 gives 2000; sum 2000 with 3000 gives 0. A non-positive sum skips the subtraction
        // and is floored too.
        if (comodo > 0) {
            comodo = comodo - L("RN" + "013" + "001" + mod1);
        }
        if (comodo < 0) {
            comodo = 0;            //Non risulta un residuo di credito a disposizione
        }
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), comodo);
        }


        codice = quadro + "015" + "001" + mod1; // 15 in colonna 1
        // RN015 adds RN013 column 2 and RN014, then is capped by RS032 column 1; e.g. 2000 + 500
        // against RS032 1800 gives 1800.
        comodo = L("RN" + "013" + "002" + mod1) + // importo indicato al rigo RN013 col. 2
                L("RN" + "014" + "001" + mod1);


        comodo = Math.min(comodo, L("RS" + "032" + "001" + mod1));


        if (!trust) {
            inserisciCampo(codice, comodo);
            if (L(codice) != comodo) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1017", codice, S(codice), comodo);
            }
        } else if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1027", codice, S(codice), comodo);
        }


        codice = quadro + "016" + "001" + mod1; // 16 in colonna 1
        // RN016 is the part RN015 did not absorb, RN013 column 2 + RN014 - RN015 floored at 0;
        // with the figures above, 2500 - 1800 = 700.
        comodo = L("RN" + "013" + "002" + mod1) + // importo indicato al rigo RN013 col. 2
                L("RN" + "014" + "001" + mod1) -
                L("RN" + "015" + "001" + mod1);

        if (comodo < 0) {
            comodo = 0;
        }
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.CONFERMA, "1018", codice, S(codice), comodo);
        }

        codice = quadro + "017" + "001" + mod1; // 17 in colonna 1
        // RN017 column 1 is RN016 minus RN018 column 1, floored at 0; it is written without a
        // read-back check.
        comodo = L("RN" + "016" + "001" + mod1) - D("RN" + "018" + "001" + mod1);

        if (comodo < 0) {
            comodo = 0;
        }
        inserisciCampo(codice, comodo);


        // When RN016 is zero or negative, both RN018 columns are set to 0.
        if (D("RN" + "016" + "001" + mod1) <= 0) { //se RN016 colonna 1 è <=0 allora RN018 colonne 1 e 2 vengono azzerate
            inserisciCampo("RN" + "018" + "001" + mod1, 0.0);
            inserisciCampo("RN" + "018" + "002" + mod1, 0.0);
        }

        // The code for the RN016 split check is 5283 under ASSISTENZA and 5282 otherwise.
        String rcappo = "5282";
        if (Costanti.ASSISTENZA) {
            rcappo = "5283";
        }


        // RN016 must equal RN017 column 1 plus RN018 column 1; e.g. RN016 700 with RN018 200
        // leaves RN017 500, and the sum matches.
        comodo = D("RN" + "017" + "001" + mod1) + D("RN" + "018" + "001" + mod1);

        if (L("RN" + "016" + "001" + mod1) != comodo) {
            DIA(Costanti.CONFERMA, rcappo, "RN" + "016" + "001" + mod1, S("RN" + "016" + "001" + mod1), "");
        }

        codice = quadro + "017" + "002" + mod1; // 17 in colonna 2
        // RN017 column 2 is 0.33 times column 1, rounded, so 500 gives 165. The check after the
        // write accepts a gap of up to 1.
        comodo = Math.round(D("RN" + "017" + "001" + mod1) * 0.33);
        inserisciCampo(codice, comodo);
        if (Math.abs(D(codice) - comodo) > 1) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), comodo);
        }


        // RN018 columns 1 and 2 must be both zero or both filled; when only one is filled, 1016 is
        // raised on the empty one.
        if (L("RN" + "018" + "001" + mod1) == 0 && D("RN" + "018" + "002" + mod1) != 0) {
            DIA(Costanti.CONFERMA, "1016", "RN" + "018" + "001" + mod1, "", "");
        }

        if (D("RN" + "018" + "002" + mod1) == 0 && L("RN" + "018" + "001" + mod1) != 0) {
            DIA(Costanti.CONFERMA, "1016", "RN" + "018" + "002" + mod1, "", "");
        }

        codice = quadro + "018" + "003" + mod1; // 18 in colonna 3
        // Column 2 is a percentage rate applied to column 1 and rounded; 200 at 12.5 gives 25. The
        // tolerance of 1 matches RN017 column 2.
        comodo = Math.round(D("RN" + "018" + "001" + mod1) * (D("RN" + "018" + "002" + mod1) / 100));
        inserisciCampo(codice, comodo);
        if (Math.abs(D(codice) - comodo) > 1) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, S(codice), comodo);
        }

        codice = quadro + "019" + "001" + mod1; // 19 in colonna 1
        // RN019 adds the two computed taxes, e.g. 165 + 25 = 190.
        comodo = L("RN" + "017" + "002" + mod1) + L("RN" + "018" + "003" + mod1);
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.CONFERMA, "1018", codice, S(codice), comodo);
        }

        // Read after the RN019 write, so it holds the new total.
        double totImposta = L("RN019001" + mod1);

        codice = quadro + "020" + "001" + mod1; // 20 in colonna 1      
        // RN020 column 1 is never written, only checked against 30% of RN019 rounded; with RN019
        // 190 the ceiling is 57.
        comodo = Math.round(totImposta * 0.3);
        if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1027", codice, S(codice), comodo);
        }


        codice = quadro + "020" + "002" + mod1; // 20 in colonna 2
        // RN020 columns 2 and 3 copy RS074 and RS077 column 6.
        comodo = L("RS0740" + "06" + mod1);
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.CONFERMA, "1018", codice, S(codice), comodo);
        }

        codice = quadro + "020" + "003" + mod1; // 20 in colonna 3
        comodo = L("RS0770" + "06" + mod1);
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.CONFERMA, "1018", codice, S(codice), comodo);
        }

        codice = quadro + "020" + "004" + mod1; // 20 in colonna 4
        // RN020 column 4 takes the smaller of RN019 and RN020 columns 1-3 plus 19% of RS042 column
        // 1, rounded. With RN019 190, columns 1-3 summing to 50 and RS042 200 (38), this gives
        // min(190, 88) = 88.
        comodo = Math.min(L(quadro + "019001" + mod1), L(quadro + "020001" + mod1) + L(quadro + "020002" + mod1) + L(quadro + "020003" + mod1) + Math.round(L("RS" + "042" + "001" + mod1) * 0.19));
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.CONFERMA, "1018", codice, S(codice), comodo);
        }

        codice = quadro + "021" + "001" + mod1; // 21 in colonna 1
        // RN021 is RN019 less RN020 column 4, floored at 0; 190 - 88 = 102.
        comodo = L(quadro + "019001" + mod1) - L(quadro + "020004" + mod1);
        if (comodo < 0) {
            comodo = 0;             
        }
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), comodo);
        }

//        ' ---------------------------
        liquidaCreditiEsteri();
        //calcoli per addizionali ente territorio RM

        Quadro quadroRM = new QuadroRM(doc, "RM");
        // QuadroRM runs after the foreign-credit step has written RN024 and before the RN026
        // checks.
        quadroRM.liquida();

        //RN026
        codice = quadro + "026" + "002" + mod1; // 26 in colonna 2
        // RN026 column 2 may not be below column 1; otherwise 1401 reports column 1 as the
        // expected value.
        if (L(codice) < L(quadro + "026" + "001" + mod1)) { 
        DIA(Costanti.CONFERMA, "1401", codice, S(codice), L(quadro + "026" + "001" + mod1));
        }
//        ---------- CONTROLLI INCROCIATI --------------
        codice = quadro + "026" + "002" + mod1; // 26 in colonna 2
        // RN026 column 2 is never written; it is compared with this nine-field sum. Without trust,
        // a stored value below the sum warns (1017); with trust, one above it warns (1027).
        comodo = L("RE" + "024" + "001" + mod1) + //RE024 Colonna 1
                L("RH" + "016" + "001" + mod1) + //RH016 Colonna 1
                L("RL" + "003" + "003" + mod1) + //rigo RL003, col. 3
                L("RL" + "004" + "005" + mod1) + //rigo RL004, col. 5
                L("RL" + "022" + "001" + mod1) + //RL022 Colonna 1
                L("RF" + "054" + "003" + mod1) + //rigo RF 054 Colonna 3
                L("RG" + "032" + "003" + mod1) + //rigo RG032 col. 3
                L("RN" + "026" + "001" + mod1) +
                L("RT" + "027" + "001" + mod1); //RT027 colonna 1

        if (!trust) {
            if (L(codice) < comodo) {
                DIA(Costanti.CONFERMA, "1017", codice, S(codice), comodo);
            }
        } else {
            if (L(codice) > comodo) {
                DIA(Costanti.CONFERMA, "1027", codice, S(codice), comodo);
            }
        }

        codice = quadro + "027" + "001" + mod1; // RN027
        // RN027 adds RN023, RN024 (set by liquidaCreditiEsteri), RN025 and RN026 column 2.
        comodo = L(quadro + "023" + "001" + mod1)
                + L(quadro + "024" + "001" + mod1)
                + L(quadro + "025" + "001" + mod1)
                + L(quadro + "026002" + mod1);  //Detrazioni, crediti di imposta e ritenute subite
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), comodo);
        }


        codice = quadro + "028" + "001" + mod1; // RN028

        // RN028 = RN021 + RN022 - RN027, with no floor, so it can be negative;
        // liquidaCreditiImpresa tests that case.
        comodo = L(quadro + "021001" + mod1)
                + L(quadro + "022001" + mod1)
                - L(quadro + "027001" + mod1);
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), comodo);
        }
        // Must follow the RN028 write, because this step reads RN028 and writes RN029, which the
        // balance below uses.
        liquidaCreditiImpresa();

        codice = quadro + "032" + "001" + mod1; // RN032
        // RN032 is only checked: it may not exceed RN030 - RN031, floored at 0.
        comodo = Math.max(0, L(quadro + "030001" + mod1) - L(quadro + "031001" + mod1));
        if (L(codice) > comodo) {
            DIA(Costanti.CONFERMA, "1027", codice, S(codice), comodo);
        }

        codice = quadro + "033" + "002" + mod1; // RN033
        // RN033 column 2 may not be below RH021 column 1.
        if (L(codice) < L("RH0210" + "01" + mod1)) {
            DIA(Costanti.CONFERMA, "5275", codice, S(codice), S("RH0210" + "01" + mod1));
        }

        codice = quadro + "033" + "003" + mod1; // RN033 colonna 3
        comodo = 0L;
        // RN033 column 3 must equal RS060 column 4 when RS060 column 2 is 1, and 0 otherwise; the
        // diagnostic still shows RS060 column 4 as the expected text.
        if (L("RS0600" + "02" + mod1) == 1) {
            comodo = L("RS0600" + "04" + mod1);
        }
        if (L(codice) != comodo) {
            DIA(Costanti.CONFERMA, "5274", codice, S(codice), S("RS0600" + "04" + mod1));
        }
        codice = quadro + "033" + "004" + mod1; // RN033 colonna 4

        // RN033 column 4 = column 1 + column 2 - column 3, floored at 0.
        comodo = Math.max(0, L(quadro + "033" + "001" + mod1)
                + L(quadro + "033" + "002" + mod1)
                - L(quadro + "033" + "003" + mod1));
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.CONFERMA, "1018", codice, S(codice), comodo);
        }

        double debito = 0, credito = 0, eccedenze = 0;
        // Balance = RN028 - RN029 - RN030 + RN031 + RN032 - RN033 column 4. A positive balance is
        // a debt that RN034 column 1 can offset up to the balance; zero or below becomes a credit.
        comodo = L(quadro + "028001" + mod1)
                - L(quadro + "029001" + mod1)
                - L(quadro + "030001" + mod1)
                + L(quadro + "031001" + mod1)
                + L(quadro + "032001" + mod1)
                - L(quadro + "033004" + mod1);

        if (comodo > 0) { //imposta a debito maggiore di zero     
            // E.g. balance 1000 with RN034 column 1 at 300 gives eccedenze 300 and debito 700;
            // with RN034 column 1 at 1500, eccedenze is capped at 1000 and debito is 0.
            eccedenze = Math.min(comodo, L(quadro + "034" + "001" + mod1));
            comodo = comodo - eccedenze;
            if (comodo < 0) {
                comodo = 0;
            }
            debito = comodo;
            credito = 0;
        } else {
            // E.g. balance -400 gives credito 400, with debito and eccedenze 0.
            credito = Math.abs(comodo);
            debito = 0;
        }

        codice = quadro + "034" + "002" + mod1; // RN034 colonna2
        inserisciCampo(codice, debito);
        if (L(codice) != debito) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), debito);
        }

        codice = quadro + "035" + "001" + mod1; // RN035 colonna1 
        inserisciCampo(codice, credito);
        if (L(codice) != credito) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), credito);
        }

        codice = quadro + "034" + "001" + mod1; // RN034 colonna1
        // RN034 column 1 is replaced by the amount actually used, so on a credit balance it is set
        // to 0.
        inserisciCampo(codice, eccedenze);

        if (L(codice) > eccedenze) { //importo eccedenze
            DIA(Costanti.CONFERMA, "1027", codice, S(codice), eccedenze);
        }

        //RN036
        if (L("RN" + "035" + "001" + mod1) == 0L) {
            // With no RN035 credit, any positive RN036 raises 5284; otherwise RN036 may not exceed
            // RN035 (5285).
            if (L("RN" + "036" + "001" + mod1) > 0L) {
                DIA(Costanti.BLOCCANTE_NO_BP, "5284", "RN" + "036" + "001" + mod1, S("RN" + "036" + "001" + mod1), "");
            }
        } else {
            if (L("RN" + "036" + "001" + mod1) > L("RN" + "035" + "001" + mod1)) {
                DIA(Costanti.BLOCCANTE_NO_BP, "5285", "RN" + "036" + "001" + mod1, S("RN" + "036" + "001" + mod1), S("RN" + "035" + "001" + mod1));
            }
        }

        String dgnAppo = "5286";
        if (Costanti.ASSISTENZA) {
            dgnAppo = "5287";
        }
        // RN036 must also equal RK001 column 1; the code is 5287 under ASSISTENZA and 5286
        // otherwise.
        if (L("RN" + "036" + "001" + mod1) != L("RK0010" + "01" + mod1)) {
            DIA(Costanti.BLOCCANTE_NO_BP, dgnAppo, "RN" + "036" + "001" + mod1, S("RN" + "036" + "001" + mod1), S("RK0010" + "01" + mod1));
        }
 //RN037
        codice = quadro + "037" + "001" + mod1; // quadro + "037" + colonna
        // RN037 ceiling is RN035 - RN036, floored at 0; RN037 itself is not written.
        comodo = Math.max(0, L(quadro + "035001" + mod1)
                - L(quadro + "036001" + mod1));



        dgnAppo = "5289";
        if (Costanti.ASSISTENZA) {
            dgnAppo = "5290";
        }
        // Exceeding the ceiling raises 5288. Only within it is RN037 also required to equal RQ005
        // column 1, with 5290 under ASSISTENZA and 5289 otherwise.
        if (L(codice) > comodo) {
            DIA(Costanti.BLOCCANTE_NO_BP, "5288", codice, S(codice), comodo);
        } else if (L(codice) != L("RQ0050" + "01" + mod1)) {
            DIA(Costanti.BLOCCANTE_NO_BP, dgnAppo, codice, S(codice), "");

        }

        // RN038 is the credit left after RN036 and RN037, floored at 0; e.g. 400 - 100 - 50 = 250.
        comodo = Math.max(0, L(quadro + "035001" + mod1)
                - L(quadro + "036001" + mod1)
                - L(quadro + "037001" + mod1));

        inserisciCampo(quadro + "038" + "001" + mod1, comodo);
        if (L(quadro + "038" + "001" + mod1) != comodo) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "038" + "001" + mod1, S(quadro + "038" + "001" + mod1), comodo);
        }

        codice = quadro + "039" + "004" + mod1; // RN039 colonna 4
        // RN039 column 4 = column 1 + column 2 - column 3, floored at 0, written and checked as
        // CONFERMA.
        comodo = L(quadro + "039001" + mod1) + L(quadro + "039002" + mod1) - L(quadro + "039003" + mod1);

        if (comodo < 0) {
            comodo = 0.0;
        }
        inserisciCampo(codice, comodo);
        if (L(codice) != comodo) {
            DIA(Costanti.CONFERMA, "1018", codice, S(codice), comodo);
        }

    } //fine operazioni di liquida componente

    /**
     * RN -- Liquida Crediti Imposta residui sezioni
     */
    protected void liquidaCreditiImpresa() {
        // Adds up the listed RU columns of every RU module: RU053 and RU054 columns 1-5,
        // RU064/RU086/RU100/RU105 columns 4-5, and RU083 column 1. The sum is written to RN029
        // column 1, then checked against RN028 column 1. With no RU modules, the written value is
        // 0.0.
        double credito = 0.0;
        String diagnostico5267 = "5267";
        String diagnostico5268 = "5268";
        // 5267 and 5268 apply under ASSISTENZA, 5269 and 5270 otherwise.
        if (!Costanti.ASSISTENZA) {
            diagnostico5267 = "5269";
            diagnostico5268 = "5270";
        }

        // Sezione relativa ai crediti di imposta derivanti dagli anni precedenti
        int numMaxMod = doc.dich.maxModuliDaQuadro("RU");
        for (int indmod = 1; indmod <= numMaxMod; indmod++) { //inizio ciclo di moduli 
            String mioModello = Util.formNum(8, indmod);

            credito = credito
                    + D("RU0530" + "01" + mioModello)
                    + D("RU0530" + "02" + mioModello)
                    + D("RU0530" + "03" + mioModello)
                    + D("RU0530" + "04" + mioModello)
                    + D("RU0530" + "05" + mioModello)


                    + D("RU0540" + "01" + mioModello)
                    + D("RU0540" + "02" + mioModello)
                    + D("RU0540" + "03" + mioModello)
                    + D("RU0540" + "04" + mioModello)
                    + D("RU0540" + "05" + mioModello)

                    + D("RU064" + "004" + mioModello)
                    + D("RU064" + "005" + mioModello)        

                    + D("RU083" + "001" + mioModello)

                    + D("RU086" + "004" + mioModello)
                    + D("RU086" + "005" + mioModello)

                    + D("RU100" + "004" + mioModello)
                    + D("RU100" + "005" + mioModello)

                    + D("RU105" + "004" + mioModello)
                    + D("RU105" + "005" + mioModello);
        }



        // Scrive Campi
        String codice = "RN" + "029" + "001" + "00000001";
        // Row-and-column tail of RN028 in module 1, prefixed with "RN" at each use.
        String IRES = "028" + "001" + "00000001";
        double creditoDisponibile = 0;

        inserisciCampo(codice, credito);
        // Diagnostics name the field by its first eight characters, RN029001, without the module
        // suffix. A non-negative RN028 caps RN029; a negative RN028 reports a positive RN029 and a
        // positive sum separately.
        if (D("RN" + IRES) >= 0 && D(codice) > D("RN" + IRES)) {
            DIA(Costanti.BLOCCANTE_NO_BP, diagnostico5267, codice.substring(0, 8), S(codice), L("RN" + IRES));
        }

        if (D("RN" + IRES) < 0 && D(codice) > 0) {
            DIA(Costanti.BLOCCANTE_NO_BP, diagnostico5268, codice.substring(0, 8), S(codice), 0L);
        }

        if (D("RN" + IRES) < 0 && credito > 0) {
            DIA(Costanti.BLOCCANTE_NO_BP, "5271", codice.substring(0, 8), Util.format(credito), 0L);
        }

        // RN029 is expected to be the smaller of RN028 and the summed credit, floored at 0; e.g.
        // credit 1200 and RN028 900 give 900, and RN028 -50 gives 0.
        creditoDisponibile = Math.min(D("RN" + IRES), credito);
        if (creditoDisponibile < 0) {
            creditoDisponibile = 0.0;    //Non risulta un credito a disposizione
        }
        if (D(codice) != creditoDisponibile) {
            DIA(Costanti.BLOCCANTE_NO_BP, "5272", codice.substring(0, 8), S(codice), creditoDisponibile);
        }

    } // fine operazioni di liquidaCreditiImpresa

    /**
     * RN -- Azzera quadro
     *
     */
    public void liquidaRNAzzera() {

        // Sets the RN fields this class computes to 0.0. With B20 "3", rows 001-011, 015 and 024
        // keep their stored figures, because the trust path only compares against them.
        boolean trust = false;

//      Con B20 = "3" (trust) le righe 001-011, 015 e 024 non vengono azzerate
        if (S("B20").equals("3")) {
            trust = true;
        }
        if (!trust) {
            inserisciCampo(("RN" + "001" + "001" + "00000001"), 0.0); // 1 in colonna 1
            inserisciCampo(("RN" + "002" + "001" + "00000001"), 0.0); // 2 in colonna 1
            inserisciCampo(("RN" + "003" + "001" + "00000001"), 0.0); // 3 in colonna 1
            inserisciCampo(("RN" + "004" + "001" + "00000001"), 0.0); // 4 in colonna 1
            inserisciCampo(("RN" + "005" + "001" + "00000001"), 0.0); // 5 in colonna 1
            inserisciCampo(("RN" + "006" + "001" + "00000001"), 0.0); // 6 in colonna 1
            inserisciCampo(("RN" + "007" + "001" + "00000001"), 0.0); // 7 in colonna 1
            inserisciCampo(("RN" + "008" + "001" + "00000001"), 0.0); // 8 in colonna 1
            inserisciCampo(("RN" + "009" + "001" + "00000001"), 0.0); // 9 in colonna 1
            inserisciCampo(("RN" + "010" + "001" + "00000001"), 0.0); // 10 in colonna 1
            inserisciCampo(("RN" + "011" + "001" + "00000001"), 0.0); // 11 in colonna 1
            inserisciCampo("RN02400100000001", 0.0); // RN024
            inserisciCampo("RN01500100000001", 0.0); // (RN015)
        }

        // These fields are zeroed for every B20 value because liquidaComponente always rewrites
        // each of them, RN029 through liquidaCreditiImpresa.
        inserisciCampo("RN013002" + "00000001", 0.0); // 13 in colonna 2

        inserisciCampo("RN017" + "001" + "00000001", 0.0); //  RN017 colonna 1

        inserisciCampo("RN017" + "002" + "00000001", 0.0); //  RN017 colonna 2

        inserisciCampo("RN018" + "003" + "00000001", 0.0); //  RN018 colonna 3

        inserisciCampo("RN019" + "001" + "00000001", 0.0); //  RN019 colonna 1

        inserisciCampo("RN020" + "002" + "00000001", 0.0); //  RN020 colonna 2

        inserisciCampo("RN021" + "001" + "00000001", 0.0); //  RN021 colonna 1

        inserisciCampo("RN027" + "001" + "00000001", 0.0); //  RN027 colonna 1

        inserisciCampo("RN028" + "001" + "00000001", 0.0); //  RN028 colonna 1

        inserisciCampo("RN029" + "001" + "00000001", 0.0); //  RN029 colonna 1

        inserisciCampo("RN033" + "004" + "00000001", 0.0); //  RN033 colonna 4

        inserisciCampo("RN034" + "002" + "00000001", 0.0); //RN034 colonna 2

        inserisciCampo("RN035" + "001" + "00000001", 0.0); //RN035 colonna 1

        inserisciCampo("RN038" + "001" + "00000001", 0.0); //RN038

        inserisciCampo("RN039" + "004" + "00000001", 0.0); //RN039 colonna 4      

    }//fine liquidazione azzeramento RN

    //     ---------- CONTROLLI INCROCIATI --------------
    /**
     * RN -- coerenza Quadri
     */
    public void liquidaCoerenzaQuadri() {
        // Runs cross-section checks before RN is computed. It compares RS sums with RF and RG
        // rows, tests RS047-RS056 presence against B65, and bounds RF052 and RG030 with the
        // operativo test. It also matches RF014 and RF031 with EC fields and RU sums with RQ003,
        // then runs the RB canon search, the RB column 006 scan and the RS loss section.
        String mod1 = "00000001"; // modulo RW (e RS)
        String quadro = "RN";
        String nMod = "";
        String nRiga = "";
        long comodo = 0L;
        // Accumulators named after the RF and RG fields they are compared with.
        double mioRF0501 = 0.0;
        double mioRF0601 = 0.0;
        double mioRF2701 = 0.0;
        double mioRF2801 = 0.0;
        long mioRG0601 = 0L;
        long mioRG0701 = 0L;
        int numMaxModRS = doc.dich.maxModuliDaQuadro("RS");
        int numMaxModRU = doc.dich.maxModuliDaQuadro("RU");
        int numMaxModRB = doc.dich.maxModuliDaQuadro("RB");
        for (int indmod = 1; indmod <= numMaxModRS; indmod++) { //inizio ciclo di moduli 

            nMod = Util.formNum(8, indmod);
            // RS001 column 1 routes each RS module. "RG" modules feed the RG006 and RG007 totals;
            // "RF" modules feed the RF005, RF006, RF027 and RF028 totals. Other values contribute
            // nothing.
            if (S("RS001" + "001" + nMod).equals("RG")) { // RS001001 nei modelli RS
                mioRG0601 += L("RS018" + "001" + nMod); // RS018001
                mioRG0701 += L("RS020" + "001" + nMod); // RS020001
            }

            if (S("RS001" + "001" + nMod).equals("RF")) { // RS001001 nei modelli RS
                mioRF0501 += L("RS018" + "001" + nMod); // RS018001
                mioRF0601 += L("RS020" + "001" + nMod); // RS020001
                mioRF2701 += L("RS017" + "001" + nMod); // RS017001
                mioRF2801 += L("RS019" + "001" + nMod); // RS019001
            }

        } // fine ciclo di moduli

        // RG006, RG007, RF005 and RF006 need only reach their RS totals, while RF027 and RF028
        // must match exactly.
        if (L("RG006001" + "00000001") < mioRG0601) { // colonna 1
            DIA(Costanti.CONFERMA, "5262", "RG006001" + "00000001", S("RG006001" + "00000001"), mioRG0601);
        }
        if (L("RG007001" + "00000001") < mioRG0701) { // colonna 1

            DIA(Costanti.CONFERMA, "5262", "RG007001" + "00000001", S("RG007001" + "00000001"), mioRG0701);
        }

        if (L("RF005001" + "00000001") < mioRF0501) { // colonna 1

            DIA(Costanti.CONFERMA, "5263", "RF005001" + "00000001", S("RF005001" + "00000001"), mioRF0501);
        }
        if (L("RF006001" + "00000001") < mioRF0601) { // colonna 1

            DIA(Costanti.CONFERMA, "5263", "RF006001" + "00000001", S("RF006001" + "00000001"), mioRF0601);
        }

        if (L("RF027001" + "00000001") != mioRF2701) { // colonna 1

            DIA(Costanti.CONFERMA, "5263", "RF027001" + "00000001", S("RF027001" + "00000001"), mioRF2701);
        }
        if (L("RF028001" + "00000001") != mioRF2801) { // colonna 1

            DIA(Costanti.CONFERMA, "5263", "RF028001" + "00000001", S("RF028001" + "00000001"), mioRF2801);
        }

        // When B65 is 30 to 44 and section RF or RG exists, at least one of rows RS047 to RS056
        // must be present in module 1; otherwise 5562 blocks.
        if (I("B65") > 29 && I("B65") < 45) {

            if ((doc.dich.esisteQuadro("RF") || doc.dich.esisteQuadro("RG"))
                    && !(doc.dich.esisteQuadroRigaModello("RS047" + mod1)
                    || doc.dich.esisteQuadroRigaModello("RS048" + mod1)
                    || doc.dich.esisteQuadroRigaModello("RS049" + mod1)
                    || doc.dich.esisteQuadroRigaModello("RS050" + mod1)
                    || doc.dich.esisteQuadroRigaModello("RS051" + mod1)
                    || doc.dich.esisteQuadroRigaModello("RS052" + mod1)
                    || doc.dich.esisteQuadroRigaModello("RS053" + mod1)
                    || doc.dich.esisteQuadroRigaModello("RS054" + mod1)
                    || doc.dich.esisteQuadroRigaModello("RS055" + mod1)
                    || doc.dich.esisteQuadroRigaModello("RS056" + mod1))) {

                DIA(Costanti.BLOCCANTE_NO_BP, "5562", "RS" + mod1, "", "");
            }
        }

        // Same operativo test as in liquidaComponente, recomputed because the variable is local to
        // each method.
        boolean operativo = true;
        if (L("RS04700000000001") != 1L) {
            if (L("RS04700100000001") != 2L)
                if (L("RS04700100000001") != 6L)
                    if (L("RS04700100000001") != 7L)
                        if (L("RS04700100000001") != 9L)
                            if (L("RS04700100000001") != 11L)
                                if (L("RS04700100000001") != 20L)
                                    if (L("RS04700100000001") != 30L)
                                        if (L("RS04700100000001") != 70L)
                                            if (L("RS04700100000001") != 99L) {

                                                if (L("RS04700200000001") != 1L)
                                                    if (L("RS04700500000001") != 1L)
                                                        if (L("RS05400200000001") > L("RS05400300000001"))
                                                            operativo = false;
                                            }
        }
        // RF052 column 2 may not exceed RF051 minus the larger of RS056 and RF046, floored at 0;
        // e.g. RF051 5000, RS056 3000 and RF046 1000 give 2000.
        if (!operativo && doc.dich.esisteQuadro("RF")) { // RF051001
            comodo = L("RF05100100000001") - Math.max(
                    L("RS05600100000001"),
                    L("RF04600100000001"));
            if (comodo < 0) {
                comodo = 0;
            }
            if (L("RF05200200000001") > comodo) { // colonna 2
                DIA(Costanti.BLOCCANTE_NO_BP, "1027", "RF05200200000001", S("RF05200200000001"), comodo);
            }
        }

        // Same bound for RG030 column 2, using RG029 and RG024, reported as CONFERMA rather than
        // blocking.
        if (!operativo && doc.dich.esisteQuadro("RG")) {
            comodo = L("RG02900100000001") - Math.max(
                    L("RS05600100000001"),
                    L("RG02400100000001"));
            if (comodo < 0) {
                comodo = 0;
            }
            if (L("RG03000200000001") > comodo) { // colonna 2
                DIA(Costanti.CONFERMA, "1027", "RG03000200000001", S("RG03000200000001"), comodo);
            }
        }

        // RF014 columns 1-4 and RF031 columns 1-3 must each equal a specific EC field; severity is
        // passed as the literal 16.
        if (L("RF01400100000001") != L("EC00700300000001")) { // EC007
            DIA(16, "5264", "RF01400100000001", S("RF01400100000001"), L("EC00700300000001"));
        }
        if (L("RF01400200000001") != L("EC01200300000001")) { // EC012
            DIA(16, "5264", "RF01400200000001", S("RF01400200000001"), L("EC01200300000001"));
        }
        if (L("RF01400300000001") != L("EC01800300000001")) {
            DIA(16, "5264", "RF01400300000001", S("RF01400300000001"), L("EC01800300000001"));
        }
        if (L("RF01400400000001") != L("EC01900300000001")) {
            DIA(16, "5264", "RF01400400000001", S("RF01400400000001"), L("EC01900300000001"));
        }
        if (L("RF03100100000001") != L("EC00700200000001")) {
            DIA(16, "5264", "RF03100100000001", S("RF03100100000001"), L("EC00700200000001"));
        }
        if (L("RF03100200000001") != L("EC01800200000001")) {
            DIA(16, "5264", "RF03100200000001", S("RF03100200000001"), L("EC01800200000001"));
        }
        if (L("RF03100300000001") != L("EC01900200000001")) {
            DIA(16, "5264", "RF03100300000001", S("RF03100300000001"), L("EC01900200000001"));
        }

        double sommaRU = 0.0;
        // RQ003 column 1 must equal RU057 columns 1-5 plus RU064 and RU105 column 6, summed over
        // all RU modules.
        for (int indmod = 1; indmod <= numMaxModRU; indmod++) {
            nMod = Util.formNum(8, indmod);
            sommaRU += L("RU057" + "001" + nMod)
                    + L("RU057" + "002" + nMod)
                    + L("RU057" + "003" + nMod)
                    + L("RU057" + "004" + nMod)
                    + L("RU057" + "005" + nMod)
                    + L("RU064" + "006" + nMod)
                    + L("RU105" + "006" + nMod);
        }

        if (L("RQ003001" + mod1) != sommaRU) {
            DIA(Costanti.CONFERMA, "5251", "RQ003001" + mod1, S("RQ003001" + mod1), sommaRU);
        }

        // Receives the RB module count and the values 1, 34, 36 and 50; 34 matches the row bound
        // of the RB scan below.
        RicercaCanoniConvenzionali RicercaCanoniConv =
                new RicercaCanoniConvenzionali(doc, "RB", numMaxModRB, 1, 34, 36, 50, Costanti.CONFERMA);

        RicercaCanoniConv.liquida();

        boolean soggettiLetteraC = false;
        // soggettiLetteraC holds for B65 from 7 to 21 inclusive, or 51, or 55.
        if ((L("B65") >= 7 && L("B65") <= 21) || L("B65") == 51 || L("B65") == 55) {
            soggettiLetteraC = true;
        }

        for (int indmod = 1; indmod <= numMaxModRB; indmod++) {
            nMod = Util.formNum(8, indmod);
            // Scans rows 001-034 of every RB module; a nonzero column 006 raises 5277 unless
            // soggettiLetteraC is true.
            for (int indriga = 1; indriga <= 34; indriga++) {
                nRiga = Util.formNum(3, indriga);

                if (D("RB" + nRiga + "006" + nMod) != 0.0 && !soggettiLetteraC) {
//        RIGA NON AMMESSA FUORI DAL QUADRO
                    DIA(Costanti.CONFERMA, "5277", "RB" + nRiga + "006" + nMod, "");
                }
            }
        }
        // The RS loss-section checks run last, after the RB scan.
        SezioneControlloPerditeRS6RS12 sezRS6RS12 = new SezioneControlloPerditeRS6RS12(doc, "RS");
        sezRS6RS12.liquida();

    } //fine liquidazione coerenza quadri      

    /**
     * Costruttore
     *
     * @param doc contenuto del documento
     * @param quadroDaLiquidare
     */
    public QuadroRN(ContenutoDocumento doc, String quadroDaLiquidare) {
        //		richiamo il costruttore della superclasse Quadro.java
        super(doc, "RN", quadroDaLiquidare);
    }
}
// fine classe
