/*
 * Checks and recomputes a declaration made of a header record (recordB, read by box number) and
 * quadri of numbered modules (dich, read by keys made of quadro code, three-digit row, three-digit
 * column and eight-digit module, as in "RX001001" + "00000001"). liquida runs the full check: it
 * sets diagnostic gravities, validates the frontispiece through liquidaTRecB, liquidates each
 * present quadro through its own object built on a shared ContenutoDocumento, builds RN and PN,
 * cross-checks RX and ends with the IRAP quadri IQ or IK. liquidaAssistenza checks one quadro
 * chosen by name, and liquidaRXPrepara fills RX with derived amounts. liquida, liquidaAssistenza
 * and liquidaRXPrepara all pass through impostaCostanti before any quadro is liquidated; it resets
 * the static state in Costanti and Inf that the rest of the program shares. Diagnostics are raised
 * with Diagnostici.DIA and their codes merged into an int rc with Util.aggRc.
 */
package zallavo.IDTE.modUNICOSE;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.AnagraficaPNFContribuente;
import zallavo.IDTE.liquidatori2008.BanchePoste;
import zallavo.IDTE.liquidatori2008.CertificazioneTributaria;
import zallavo.IDTE.liquidatori2008.CodiciStatistici;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ControlloContabile;
import zallavo.IDTE.liquidatori2008.CorrettivaIntegrativa;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.DatePeriodoImposta;
import zallavo.IDTE.liquidatori2008.DomiciliazioneAttiSocieta;
import zallavo.IDTE.liquidatori2008.FirmaDichiarante;
import zallavo.IDTE.liquidatori2008.Frontespizio;
import zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Rappresentante;
import zallavo.IDTE.liquidatori2008.ResidenzaPNFContribuente;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;
import zallavo.IDTE.liquidatori2008.VistoConformita;
import zallavo.IDTE.modIRAP2008.QuadroUSE;
import zallavo.IDTE.modUNICO.ModelloUnico08;
import zallavo.IDTE.modUNICO2008.CoerenzaFlagsConferma;
import zallavo.IDTE.modUNICO2008.QuadroAC;
import zallavo.IDTE.modUNICO2008.QuadroCE;
import zallavo.IDTE.modUNICO2008.QuadroEC;
import zallavo.IDTE.modUNICO2008.QuadroFC;
import zallavo.IDTE.modUNICO2008.QuadroRP;
import zallavo.IDTE.modUNICO2008.QuadroRT;
import zallavo.IDTE.modUNICO2008.QuadroRU;
import zallavo.IDTE.modUNICO2008.QuadroRW;
import zallavo.IDTE.modUNICO2008.RicercaCanoniConvenzionali;
import zallavo.IDTE.modUNICO2008.SezioneCanoniConvenzionali;
import zallavo.IDTE.modUNICO2008.SezioneImputazioneSociTrust;
import zallavo.IDTE.modUNICO2008.SezioneRedditiEsteriComma6DaImputare;
import zallavo.IDTE.modUNICO2008.SezioneRedditiEsteriDaImputare;
import zallavo.IDTE.modUNICOPF2008.AltreCostanti;
import zallavo.IDTE.modUNICOSC2008.SezioneCreditiImpostaImpreseDaImputare;
import zallavo.IDTE.modUNICOSE2008.CaselleQuadriCompilati;
import zallavo.IDTE.modUNICOSE2008.Inf;
import zallavo.IDTE.modUNICOSE2008.QuadroADS;
import zallavo.IDTE.modUNICOSE2008.QuadroIK;
import zallavo.IDTE.modUNICOSE2008.QuadroPN;
import zallavo.IDTE.modUNICOSE2008.QuadroRC;
import zallavo.IDTE.modUNICOSE2008.QuadroRD;
import zallavo.IDTE.modUNICOSE2008.QuadroRE;
import zallavo.IDTE.modUNICOSE2008.QuadroRF;
import zallavo.IDTE.modUNICOSE2008.QuadroRG;
import zallavo.IDTE.modUNICOSE2008.QuadroRH;
import zallavo.IDTE.modUNICOSE2008.QuadroRI;
import zallavo.IDTE.modUNICOSE2008.QuadroRK;
import zallavo.IDTE.modUNICOSE2008.QuadroRL;
import zallavo.IDTE.modUNICOSE2008.QuadroRM;
import zallavo.IDTE.modUNICOSE2008.QuadroRN;
import zallavo.IDTE.modUNICOSE2008.QuadroRO;
import zallavo.IDTE.modUNICOSE2008.QuadroRQ;
import zallavo.IDTE.modUNICOSE2008.QuadroRS;
import zallavo.IDTE.modUNICOSE2008.QuadroRZ;
import zallavo.IDTE.modUNICOSE2008.SezioneFabbricatiENC;
import zallavo.IDTE.resources.RecordParser;

/**
 * The methods below read header boxes through BS, BL, BI, BD and AI/AS, read quadro fields through
 * D, L and S, and write back with inserisciCampo or recordB.impostaValore.
 */
public class ModelloU6108 extends ModelloUnico08 implements Assistenza {
    
    /**
     * Quadro code expected for the entity IRAP quadro: liquida sets it to "IK" when B65 is 15 or
     * 55 and to "IQ" otherwise, then raises 5252 if the other of the two quadri is present.
     */
    String quadroIrapEnte = "IQ";
    /**
     * Header box positions, written as decimal strings, treated as movement boxes:
     * liquidaTRecBParziale turns each into an int with Integer.parseInt, so every entry must be a
     * valid integer; the same array is also handed to CorrettivaIntegrativa.
     */
    String[] quadri_da_integrare = { "10", "11", "12", "13", "14", "15", "16", "98",
            "99", "100", "101", "102", "103", "104", "105", "106", "107", 
            "108", "109", "110", "111", "112", "113", "115", "116",
            "117", "119", "121", "124", "125", "126", "145"};

    /**
     * Fills RX module 1 with amounts derived from other quadri. Because impostaCostanti gets the
     * non-empty name "RX", it runs with assistance gravities, all 16. flagSett and flagParametri
     * end up in Inf.studi and Inf.parametri. Column 1 of rows 1-5, 7, 14 and 20 is zeroed and then
     * rewritten, and columns 3 and 4 are realigned to columns 1+2. rc is never changed, so the
     * method returns 0.
     */
    @Override
    public int liquidaRXPrepara(boolean flagSett, boolean flagParametri) {
        
        int rc = 0;
        String mod1 = "00000001";
        assistenza = (BaseTelem.currentSystem == 0);
        int numMaxMod = 0;
        // Indexed by RX row number, 1 to 20; slots with no source stay 0.
        double[] riporti = new double[21];
        long IVA;
        double comodo = 0.0;

        // Imposto le costanti e le dichiaro globalmente
        impostaCostanti("RX", 1, flagSett, flagParametri);

        // Zeroing first matters for rows 2 and 20: only one of them is rewritten below, depending
        // on the sign of the VAT figure, so the other must read 0.
        inserisciCampo("RX001001" + mod1, 0.0);
        inserisciCampo("RX002001" + mod1, 0.0);
        inserisciCampo("RX003001" + mod1, 0.0);
        inserisciCampo("RX004001" + mod1, 0.0);
        inserisciCampo("RX005001" + mod1, 0.0);
        inserisciCampo("RX007001" + mod1, 0.0);
        inserisciCampo("RX014001" + mod1, 0.0);
        inserisciCampo("RX020001" + mod1, 0.0);
        
        // When B20 is "2", liquida does not liquidate RN, so the row-1 figure comes from PN013
        // instead of RN038.
        if (BS(20).equals("2")) {
            riporti[1] = D("PN013001" + mod1);
        }
        else {
            riporti[1] = D("RN038001" + mod1);
        }
        inserisciCampo("RX001001" + mod1, riporti[1]);
        
        // A separate ModelloU6108 is bound to this declaration's quadri and header record, so the
        // VAT balance is computed from the same data by another instance.
        ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
        ModelloU6108 modello = new ModelloU6108();
        modello.setDichiarazione(doc.dich);
        modello.setRecordB(doc.recB);
        
        IVA = modello.liquidaRXPreparaIVA();
        // A positive VAT figure goes to row 20 and is cut to 0 below 10 (9 gives 0, 10 stays 10).
        // A zero or negative figure goes to row 2 as its absolute value (-250 gives 250).
        if (IVA > 0) {
            riporti[20] = IVA;
            if (riporti[20] < 10) {
                riporti[20] = 0;
            }
            inserisciCampo("RX020001" + mod1, riporti[20]);
        }
        else {
            riporti[2] = Math.abs(IVA);
            inserisciCampo("RX002001" + mod1, riporti[2]);
        }

        // Determino i valori delle righe con interpretazione
        riporti[3] = D("IQ096001" + mod1);
        // Rows 3, 4, 5 and 7 each copy a single source field into column 1 without any adjustment.
        inserisciCampo("RX003001" + mod1, riporti[3]);

        riporti[4] = D("RK021001" + mod1);
        inserisciCampo("RX004001" + mod1, riporti[4]);

        riporti[5] = D("RT026003" + mod1);
        inserisciCampo("RX005001" + mod1, riporti[5]);

        riporti[7] = D("RM010006" + mod1);
        inserisciCampo("RX007001" + mod1, riporti[7]);

        comodo = 0.0;
        // Row 14 sums column 22 of RI rows 2 and 3 over modules 1 to maxModuliDaQuadro("RI"). With
        // no RI modules the loop does not run and row 14 is 0.
        numMaxMod = dich.maxModuliDaQuadro("RI");

        for (int mm = 1; mm <= numMaxMod; mm++) {

            String nMod = Util.formNum(8, mm);
            comodo = comodo + D("RI002022" + nMod) + D("RI003022" + nMod);

        }

        riporti[14] = comodo;
        inserisciCampo("RX014001" + mod1, riporti[14]);

        // For rows 1-5, columns 3 and 4 must add up to columns 1+2. When they don't, the whole
        // amount goes to column 4 and column 3 is cleared. Example: col1 40, col2 0, col3 15, col4
        // 10 gives 25, not 40, so col3 becomes 0 and col4 becomes 40. A split that already matches
        // is left as entered.
        for (int indriga = 1; indriga <= 5; indriga++) {

            String riga = Util.formNum(3, indriga);
            comodo = D("RX" + riga + "001" + mod1) + D("RX" + riga + "002" + mod1);
            // rigo 1: un credito non superiore a 12 viene azzerato
            if ((indriga == 1) && (comodo <= 12)) {
                // Example: col1 7 plus col2 5 makes 12, which becomes 0, so a nonzero col3 or col4
                // is rewritten to 0 and 0.
                comodo = 0.0;
            }

            if (D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1) != comodo) {

                inserisciCampo("RX" + riga + "003" + mod1, 0.0);
                inserisciCampo("RX" + riga + "004" + mod1, comodo);

            }

        }

        // Rows 7 and 14 get the same realignment as rows 1-5, without the small-amount cut of row
        // 1.
        comodo = D("RX007001" + mod1) + D("RX007002" + mod1);

        if (D("RX007003" + mod1) + D("RX007004" + mod1) != comodo) {

            inserisciCampo("RX007003" + mod1, 0.0);
            inserisciCampo("RX007004" + mod1, comodo);

        }

        comodo = D("RX014001" + mod1) + D("RX014002" + mod1);

        if (D("RX014003" + mod1) + D("RX014004" + mod1) != comodo) {

            inserisciCampo("RX014003" + mod1, 0.0);
            inserisciCampo("RX014004" + mod1, comodo);

        }

        // The boxes section is built on the same document content and liquidated only when the
        // shared assistance flag is set.
        if (Costanti.ASSISTENZA) {
         // Caselle chiave di movimento
            Sezione sez = new CaselleQuadriCompilati(doc);
            sez.liquida();

        }
        return rc;
    }

    /**
     * Returns true when at least one of RE, RF or RG is present, and false only when all three are
     * absent.
     */
    @Override
    public boolean liquidaRXStudiAnnotazioniParametri() {

                if (!dich.esisteQuadro("RE") && !dich.esisteQuadro("RF") && !dich.esisteQuadro("RG"))
                    return false;
                else
                    return true;
    }

    /**
     * Full check of the declaration. Gravities are set from the header first. The frontispiece
     * check then resets the shared constants, each present quadro is liquidated in a fixed order,
     * RN and PN are built, RX is cross-checked and the IRAP quadri come last. Codes returned by
     * helpers are merged with Util.aggRc. Quadro objects' liquida results are not merged here; the
     * final return adds Costanti.restituisciRC().
     */
    @Override
    public int liquida(boolean studi, boolean parametri) {
        
        int rc = 0;
        boolean pptt_bank = false;

        codFiscDichiarante = BS(2).trim();

        // Gravita di CONFERMA in funzione di quanto trasmesso sul TestaRecB (casella B154)
        codGravConferma = ((BL(154) == 1) ? 8 : 14);

        // Gravita di DATI INCOERENTI
        codGravDatiIncoerenti = 16;

        // intermediario poste o banca con B217 = 1: gravità ridotta
        if ((AI(4) == 7) || (AI(4) == 8)) {
            pptt_bank = true;
        }
        // Incoherent-data gravity drops to 4 only for supplier type 7 or 8 (A4) together with B217
        // = 1. Every other combination keeps 16.
        if (pptt_bank && BL(217) == 1) {
            codGravDatiIncoerenti = 4;
        }

        // Quadro dell'Irap Ente in base alla natura giuridica (B65)
        if (BI(65) == 15 || BI(65) == 55) {
            quadroIrapEnte = "IK";
        }
        else {
            quadroIrapEnte = "IQ";
        }

        // An empty declaration returns 0 before any diagnostic, with quadroIrapEnte already set.
        if (dich.size() == 0) {
            return rc;
        }

        // limite al numero di moduli della dichiarazione
        int numMaxModDic = dich.maxModuli();
        // A module count from maxModuli above 50000 stops the run with diagnostic 1034 at gravity
        // 16, before the frontispiece or any quadro is processed.
        if (numMaxModDic > 50000) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1034", "XXC", numMaxModDic, "");
            return rc;
        }

        ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
        // liquidaTRecB calls impostaCostanti with an empty name. That clears the accumulated rc in
        // Costanti and recomputes codGravConferma and codGravDatiIncoerenti from B154, A4 and
        // B217, so it has to happen before any quadro is liquidated.
        rc = Util.aggRc(rc, liquidaTRecB(studi, parametri));

        // In a full check, IM and IR each raise 1024 at gravity 16; liquidaAssistenza instead
        // checks them through QuadroADS.
        if (dich.esisteQuadro("IM")) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1024", "IM", "", "");
        }

        if (dich.esisteQuadro("IR")) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1024", "IR", "", "");
        }

        // RA and RB go through methods of this class hierarchy and their rc is merged. The quadri
        // that follow are liquidated by their own objects, all built on the same
        // ContenutoDocumento.
        if (dich.esisteQuadro("RA")) {
            rc = Util.aggRc(rc, liquidaRA());
        }

        if (dich.esisteQuadro("RB")) {
            rc = Util.aggRc(rc, liquidaRB());
        }

        if (dich.esisteQuadro("RC")) {
            Quadro quadroRC = new QuadroRC(doc,"RC");
            quadroRC.liquida();
        }

        if (dich.esisteQuadro("RD")) {
            Quadro quadroRD = new QuadroRD(doc,"RD");
            quadroRD.liquida();
        }

        if (dich.esisteQuadro("RE")) {
            Quadro quadroRE = new QuadroRE(doc,"RE");
            quadroRE.liquida();
        }

        if (dich.esisteQuadro("RF")) {
            Quadro quadroRF = new QuadroRF(doc,"RF");
            quadroRF.liquida();
        }

        if (dich.esisteQuadro("RG")) {
            Quadro quadroRG = new QuadroRG(doc,"RG");
            quadroRG.liquida();
        }

        if (dich.esisteQuadro("RH")) {
            Quadro quadroRH = new QuadroRH(doc,"RH");
            quadroRH.liquida();
        }

        if (dich.esisteQuadro("RI")) {
            Quadro quadroRI = new QuadroRI(doc,"RI");
            quadroRI.liquida();
        }

        if (dich.esisteQuadro("RK")) {
            Quadro quadroRK = new QuadroRK(doc,"RK");
            quadroRK.liquida();
        }

        if (dich.esisteQuadro("RL")) {
            Quadro quadroRL = new QuadroRL(doc,"RL");
            quadroRL.liquida();
        }

        if (dich.esisteQuadro("RM")) {
            Quadro quadroRM = new QuadroRM(doc,"RM");
            quadroRM.liquida();
        }

        if (dich.esisteQuadro("RO")) {
            Quadro quadroRO = new QuadroRO(doc,"RO");
            quadroRO.liquida();
        }

        if (dich.esisteQuadro("RQ")) {
            Quadro quadroRQ = new QuadroRQ(doc, "RQ");
            quadroRQ.liquida();
        }

        if (dich.esisteQuadro("RS")) {
            Quadro quadroRS = new QuadroRS(doc, "RS");
            quadroRS.liquida();
        }

        if (dich.esisteQuadro("RZ")) {
            Quadro quadroRZ = new QuadroRZ(doc,"RZ");
            quadroRZ.liquida();
        }

        if (dich.esisteQuadro("RP")) {
            Quadro quadroRP = new QuadroRP(doc, "RP");
            quadroRP.liquida();
        }

        if (dich.esisteQuadro("RT")) {
            Quadro quadroRT = new QuadroRT(doc,"RT");
            quadroRT.liquida();
        }

        if (dich.esisteQuadro("RU")) {
            // RU takes the extra "U61" argument, passed the same way in liquidaAssistenza.
            Quadro quadroRU = new QuadroRU(doc, "RU", "U61");
            quadroRU.liquida();
        }

        if (dich.esisteQuadro("FC")) {
            Quadro quadroFC = new QuadroFC(doc, "FC");
            quadroFC.liquida();
        }

        if (dich.esisteQuadro("EC")) {
            // EC takes three numeric arguments, passed identically in liquidaAssistenza.
            Quadro quadroEC = new QuadroEC(doc, "EC", 7, 12, 18);
            quadroEC.liquida();
        }

        if (dich.esisteQuadro("RW")) {
            Quadro quadroRW = new QuadroRW(doc, "RW");
            quadroRW.liquida();
        }

        if (dich.esisteQuadro("AC")) {
            Quadro quadroAC = new QuadroAC(doc, "AC");
            quadroAC.liquida();
        }

        // RN is skipped when B20 is 2. In that case liquidaRX and liquidaRXPrepara read the row-1
        // figure from PN013 instead of RN038.
        if (BI(20) != 2) {
            Quadro quadroRN = new QuadroRN(doc, "RN");
            quadroRN.liquida();
        }

        // Once the early returns are passed, PN is liquidated whichever quadri exist. Four
        // sections over row ranges 14-18, 19-21, 22-26 and 27-30 are attached with aggiungi before
        // liquida runs; liquidaAssistenza repeats the same assembly for "PN".
        Quadro quadroPN = new QuadroPN(doc, "PN");
        Sezione sez = new SezioneCreditiImpostaImpreseDaImputare(doc, quadroPN.getQuadro(),
                quadroPN.getNumMaxMod(), 14, 18);
        quadroPN.aggiungi(sez);
        sez = new SezioneRedditiEsteriDaImputare(doc, quadroPN.getQuadro(),
                quadroPN.getNumMaxMod(), 19, 21, Costanti.BLOCCANTE_NO_BP, true);
        quadroPN.aggiungi(sez);
        sez = new SezioneRedditiEsteriComma6DaImputare(doc, quadroPN.getQuadro(),
                quadroPN.getNumMaxMod(), 22, 26);
        quadroPN.aggiungi(sez);
        sez = new SezioneImputazioneSociTrust(doc, quadroPN.getQuadro(),
                quadroPN.getNumMaxMod(), 27, 30, "PN003001", "PN004001", Costanti.CONFERMA);
        quadroPN.aggiungi(sez);
        quadroPN.liquida();

        // RX is checked after RN and PN, so the quadri it compares against, RN038 or PN013, have
        // already been processed.
        rc = Util.aggRc(rc, liquidaRX());

        // IQ present while B65 selected IK raises blocking 5252 on IE. The next test does the same
        // on IK when IQ was selected.
        if (dich.esisteQuadro("IQ") && quadroIrapEnte != "IQ") {
            // quadro dell'ente non valido (Bloccante)
            rc = Diagnostici.DIA(rc, Costanti.BLOCCANTE_NO_BP, codFiscDichiarante, "5252", "IE", "IE", "");
        }

        if (dich.esisteQuadro("IK") && quadroIrapEnte != "IK") {
            // quadro dell'ente non valido (Bloccante)
            rc = Diagnostici.DIA(rc, Costanti.BLOCCANTE_NO_BP, codFiscDichiarante, "5252", "IK", "IK", "");
        }

        if (dich.esisteQuadro("IK") && dich.esisteQuadro("IQ")) {
            // presenza contemporanea dei quadri IK e IQ (Bloccante)
            rc = Diagnostici.DIA(rc, Costanti.BLOCCANTE_NO_BP, codFiscDichiarante, "5253", "IE", "", "");
        }

        // IQ goes to QuadroUSE and IK to QuadroIK after the consistency diagnostics. Each runs
        // whenever its quadro exists, even when both are present.
        if (dich.esisteQuadro("IQ")) {
            Quadro quadroIRAP = new QuadroUSE(doc, "IQ");
            quadroIRAP.liquida();
        }

        if (dich.esisteQuadro("IK")) {
            Quadro quadroIK = new QuadroIK(doc, "IK");
            quadroIK.liquida();
        }

        return Util.aggRc(rc, Costanti.restituisciRC());
    }

    /**
     * Checks one quadro, named by quadro, with assistance gravities: the non-empty name makes
     * impostaCostanti set every gravity to 16. The studies and parameters flags are true when B15
     * or B16 is 1 or 2. An unknown name matches no branch and liquidates nothing, but the MZ step
     * at the end still runs.
     */
    @Override
    public void liquidaAssistenza(String quadro, String modulo) {

        ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
        boolean studi = false;
        boolean parametri = false;
        if(BL(15) == 1 || BL(15) == 2)
            studi = true;
        if(BL(16) == 1 || BL(16) == 2)
            parametri = true;
        impostaCostanti(quadro, 1, studi, parametri);
        String mod1 = "00000001";


        // Only the frontispiece is checked. Passing the name makes liquidaTRecB use supplier type
        // 1 and the assistance-only sections.
        if(quadro.equals("AN")) {

            liquidaTRecB(false, false, quadro);

        }
        else if (quadro.equals("RA")) {

            liquidaRA();
        }
        else if (quadro.equals("RB")) {

            liquidaRB();
        }
        else if (quadro.equals("RC")) {
            Quadro quadroRC = new QuadroRC(doc,"RC");
            quadroRC.liquida();
        }
        else if (quadro.equals("RD")) {
            Quadro quadroRD = new QuadroRD(doc,"RD");
            quadroRD.liquida();
        }
        else if (quadro.equals("RE")) {
            Quadro quadroRE = new QuadroRE(doc,"RE");
            quadroRE.liquida();
        }
        else if (quadro.equals("RF")) {
            Quadro quadroRF = new QuadroRF(doc,"RF");
            quadroRF.liquida();
        }
        else if (quadro.equals("RG")) {
            Quadro quadroRG = new QuadroRG(doc,"RG");
            quadroRG.liquida();
        }
        else if (quadro.equals("RH")) {
            Quadro quadroRH = new QuadroRH(doc,"RH");
            quadroRH.liquida();
        }
        else if (quadro.equals("RI")) {
            Quadro quadroRI = new QuadroRI(doc,"RI");
            quadroRI.liquida();
        }
        else if (quadro.equals("RK")) {
            Quadro quadroRK = new QuadroRK(doc,"RK");
            quadroRK.liquida();
        }
        else if (quadro.equals("RL")) {
            Quadro quadroRL = new QuadroRL(doc,"RL");
            quadroRL.liquida();
        }
        else if (quadro.equals("RM")) {
            Quadro quadroRM = new QuadroRM(doc,"RM");
            quadroRM.liquida();
        }
        else if (quadro.equals("RO")) {
            Quadro quadroRO = new QuadroRO(doc,"RO");
            quadroRO.liquida();
        }
        else if (quadro.equals("RP")) {
            Quadro quadroRP = new QuadroRP(doc,"RP");
            quadroRP.liquida();
        }
        else if (quadro.equals("RQ")) {
            Quadro quadroRQ = new QuadroRQ(doc,"RQ");
            quadroRQ.liquida();
        }
        else if (quadro.equals("RS")) {
            Quadro quadroRS = new QuadroRS(doc,"RS");
            quadroRS.liquida();
        }
        else if (quadro.equals("RT")) {
            Quadro quadroRT = new QuadroRT(doc,"RT");
            quadroRT.liquida();
        }
        else if (quadro.equals("RU")) {
            Quadro quadroRU = new QuadroRU(doc, "RU", "U61");
            quadroRU.liquida();
        }
        else if (quadro.equals("RZ")) {
            Quadro quadroRZ = new QuadroRZ(doc,"RZ");
            quadroRZ.liquida();
        }
        else if (quadro.equals("FC")) {
            Quadro quadroFC = new QuadroFC(doc, "FC");
            quadroFC.liquida();
        }
        else if (quadro.equals("CE")) {
            // CE needs totals from RN: complessivo is RN016 + RN015 + RN013, lorda is RN019, and
            // netta is RN021 floored at 0 (RN021 = -40 gives 0). They are passed with the rate
            // table and two section names.
            long complessivo, impostaLorda, impostaNetta;
            complessivo = L("RN016001" +mod1) + L("RN015001" +mod1) + L("RN013001" +mod1);
            impostaLorda = L("RN019001" +mod1);
            impostaNetta = L("RN021001" +mod1);
            if(impostaNetta<0) {
                impostaNetta = 0;
            }
            Quadro q = new QuadroCE(doc, "CE", "UNI08_SezioneRedditiEsteri_CE", complessivo, impostaLorda, impostaNetta,
                    AltreCostanti.aliquote, "UNI08_SezioneRedditiEsteri_CE_comma6", false);
            q.liquida();

        }
        else if (quadro.equals("EC")) {
            Quadro quadroEC = new QuadroEC(doc, "EC", 7, 12, 18);
            quadroEC.liquida();

        }
        else if (quadro.equals("RW")) {
            // Unlike in liquida, RW here also receives Inf.DATA_FINE, the period end set by
            // impostaCostanti.
            Quadro quadroRW = new QuadroRW(doc, "RW", Inf.DATA_FINE);
            quadroRW.liquida();

        }
        else if (quadro.equals("AC")) {
            Quadro quadroAC = new QuadroAC(doc, "AC");
            quadroAC.liquida();
        }
        else if (quadro.equals("IQ")) {
            Quadro quadroIRAP = new QuadroUSE(doc, "IQ");
            quadroIRAP.liquida();
        }
        else if (quadro.equals("IK")) {
            Quadro quadroIK = new QuadroIK(doc, "IK");
            quadroIK.liquida();
        }
        else if( quadro.equals("IM") || quadro.equals("IR") || quadro.equals("IX")){
            // IM, IR and IX share QuadroADS, which gets the quadro code twice and the requested
            // module.
            Quadro quadroADS = new QuadroADS(doc, quadro, quadro, modulo);
            quadroADS.liquida();
        }
        else if(quadro.equals("RN")) {
            Quadro quadroRN = new QuadroRN(doc, "RN");
            quadroRN.liquida();
        }
        else if(quadro.equals("PN")) {
            Quadro quadroPN = new QuadroPN(doc, "PN");
            Sezione sez = new SezioneCreditiImpostaImpreseDaImputare(doc, quadroPN.getQuadro(),
                    quadroPN.getNumMaxMod(), 14, 18);
            quadroPN.aggiungi(sez);
            sez = new SezioneRedditiEsteriDaImputare(doc, quadroPN.getQuadro(),
                    quadroPN.getNumMaxMod(), 19, 21, Costanti.BLOCCANTE_NO_BP, true);
            quadroPN.aggiungi(sez);
            sez = new SezioneRedditiEsteriComma6DaImputare(doc, quadroPN.getQuadro(),
                    quadroPN.getNumMaxMod(), 22, 26);
            quadroPN.aggiungi(sez);
            sez = new SezioneImputazioneSociTrust(doc, quadroPN.getQuadro(),
                    quadroPN.getNumMaxMod(), 27, 30, "PN003001", "PN004001", Costanti.CONFERMA);
            quadroPN.aggiungi(sez);
            quadroPN.liquida();
        }

        // RX is tested after the else-if chain, and no branch above matches "RX", so only this
        // block runs for it. The correction section is built before liquidaRX and liquidated after
        // it. In assistance, liquidaRX's call to liquidaTRecBParziale does not attach this section
        // to the frontispiece, so it is run here directly.
        if (quadro.equals("RX")) {
            Sezione sez=new CorrettivaIntegrativa(doc, "AN", "B21", "B22", "B23", Inf.DATA_FINE,
                    quadri_da_integrare);
            liquidaRX();
            sez.liquida();
        }

        // Flag di conferma in base al quadro MZ
        if ( L( "MZ000000" + mod(1) ) == 1 ) {
            // Runs for every quadro name. If MZ module 1 equals 1, B8 and B154 are both set to 1.
            // Otherwise B154 becomes 0, and B8 is cleared only when B155, B156 and B157 are all 0.
            recordB.impostaValore("1",8);
            recordB.impostaValore("1",154);
        } else {
            recordB.impostaValore("0",154);
            if ( BI(155) == 0 && BI(156) == 0 && BI(157) == 0 )
                recordB.impostaValore("0",8);
        }

    }
    
    /**
     * Cross-checks RX module 1 against amounts recomputed as in liquidaRXPrepara. It only raises
     * diagnostics and writes no RX field itself. Row checks run only when A7 and A8 are both 0; in
     * assistance both stay 0, so the checks always run there. In assistance the frontispiece and
     * the RX congruence checks are added at the end.
     */
    public int liquidaRX() 
    {
        int numMaxMod = 0;
        int rc = 0;
        String mod1 = mod(1);
        double comodo = 0.0;
        double[] riporti = new double[21];
        int prog_invio = 0;
        int num_invio = 0;
        if (!assistenza) {
            prog_invio = AI(7);
            num_invio = AI(8);
        }
        int rcAppo = 4;
        if (assistenza) {
            rcAppo = 16;
        }

        ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
        ModelloU6108 modello = new ModelloU6108();
        modello.setDichiarazione(doc.dich);

        // Only in assistance and with B47 equal to "E": IQ congruence runs through QuadroUSE
        // whatever quadroIrapEnte holds.
        if (assistenza && BS(47).equals("E")) {

            // con un bloccante che non consenta di confermare
            QuadroUSE IRAP = new QuadroUSE(doc, "IQ");
            IRAP.liquidaCongruenza(Costanti.BLOCCANTE_NO_BP);

        }

        // Same sources as liquidaRXPrepara; here riporti only feeds the comparisons below.
        if (BS(20).equals("2")) {
            riporti[1] = D("PN013001" + mod1);
        }
        else {
            riporti[1] = D("RN038001" + mod1);
        }

        modello.setRecordB(doc.recB);

        // The VAT figure is split by sign as in liquidaRXPrepara, but without the under-10 cut.
        // The VAT row itself is verified later by liquidaRXControllaIVA.
        long IVA = modello.liquidaRXPreparaIVA();
        if (IVA > 0) {
            riporti[20] = IVA;
        }
        else {
            riporti[2] = Math.abs(IVA);
        }

        // quadro IK presente insieme al rigo RX3
        if (doc.dich.esisteQuadro("IK") && doc.dich.esisteQuadroRigaModello("RX003" + mod1)) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5230", "RX      00000001", "", "");
        }

        // Determino i valori delle righe con interpretazione
        riporti[3] = D("IQ096001" + mod1);
        riporti[4] = D("RK021001" + mod1);
        riporti[5] = D("RT026003" + mod1);
        riporti[7] = D("RM010006" + mod1);

        comodo = 0.0;
        numMaxMod = dich.maxModuliDaQuadro("RI");

        for (int mm = 1; mm <= numMaxMod; mm++) {

            String nMod = Util.formNum(8, mm);
            comodo = comodo + D("RI002022" + nMod) + D("RI003022" + nMod);

        }

        riporti[14] = comodo;

        // A nonzero A7 or A8 skips every check of rows 1 to 19, including the VAT one.
        if (prog_invio == 0 && num_invio == 0) {    // primo invio
            // Effettuo la congruenza per ciascuna riga
            for (int indriga = 1; indriga <= 14; indriga++) {

                String riga = Util.formNum(3, indriga);

                // Column 1 is compared with riporti only for rows 1, 3, 4, 5, 7 and 14. A
                // difference raises 1018 carrying the declared and the expected value. The other
                // rows of 1-14 get only the credit-column checks.
                if (indriga == 1 || indriga == 3 || indriga == 4 ||
                        indriga == 5 || indriga == 7 || indriga == 14) {
                    // Colonna 1
                    if (D("RX" + riga + "001" + mod1) != riporti[indriga]) {

                        rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018",
                                "RX" + riga + "001" + mod1,
                                L("RX" + riga + "001" + mod1), riporti[indriga]);
                    }
                }

                // colonna credito: un credito non superiore al limite si considera non spettante
                long limite = 0;
                String colonna = "004", diagn = "";
                // Row 1 uses limit 12 and code 4434; rows 2-14 use limit 10 and code 4435.
                if (indriga == 1) {
                    // rigo 1: limite di 12 euro
                    diagn = "4434";
                    limite = 12;
                }
                else {
                    diagn = "4435";
                    limite = 10;
                }
                // colonna is the column the 4414 diagnostics point at: col4 if positive, otherwise
                // col3 if positive, otherwise col4.
                if (D("RX" + riga + "003" + mod1) > 0.0)
                    colonna = "003";
                if (D("RX" + riga + "004" + mod1) > 0.0)
                    colonna = "004";

                // Valore non superiore al limite
                if (D("RX" + riga + "003" + mod1) <= limite && D("RX" + riga + "003" + mod1) != 0.0)
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, diagn,
                            "RX" + riga + "003" + mod1, "", "");
                // rcAppo only grades the row-1 column-4 test below: blocking gravity in
                // assistance, confirm gravity otherwise.
                rcAppo = Costanti.BLOCCANTE_NO_BP;
                if (!Costanti.ASSISTENZA) {
                    // fuori assistenza gravità di conferma
                    rcAppo = Costanti.CONFERMA;
                }

                // Valore non superiore al limite
                if (indriga == 1 && D("RX" + riga + "004" + mod1) <= limite && D("RX" + riga + "004" + mod1) != 0.0)
                    rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, diagn,
                            "RX" + riga + "004" + mod1, "", "");

                // credito is columns 1+2 as whole amounts. Columns 3 and 4 must add up to it,
                // except for the small-amount cases handled below.
                long credito = L("RX" + riga + "001" + mod1) + L("RX" + riga + "002" + mod1);
                if (indriga == 1) {
                    // Row 1 with a small credit and a small split: an empty split passes. A
                    // nonzero split raises 4414, at incoherent gravity if it differs from credito
                    // and at confirm gravity if it equals it. Example: credito 8 with col3 8 gives
                    // the confirm-level 4414; col3 5 gives the incoherent one.
                    if (credito <= limite &&
                            (D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1)) <= limite) {
                        // In ogni caso la somma tra col 3 e col 4 deve essere uguale a credito
                        if ((D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1)) != 0) {
                            if ((D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1)) != credito)
                                rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4414",
                                        "RX" + riga + colonna + mod1, "", "");
                            else
                                rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4414",
                                        "RX" + riga + colonna + mod1, "", "");
                        }
                    }
                    else {
                        // Otherwise a credit of 12 or less counts as 0, and the split must match
                        // exactly. Example: credito 10 with col4 20 exceeds 12 in the split, so
                        // credito becomes 0 and 20 against 0 raises 4414. credito 30 split as
                        // 10+20 passes.
                        if (credito <= limite)
                            credito = 0;
                        if ((D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1)) != credito)
                            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4414",
                                    "RX" + riga + colonna + mod1, "", "");
                    }
                }
                else {
                    // Rows 2-14 outside assistance: a credit of 10 or less accepts an empty split,
                    // and only a nonzero split different from credito raises 4414. In assistance,
                    // or above 10, the split must equal credito. Example: credito 7 with both
                    // columns empty passes outside assistance and raises 4414 inside it.
                    if ((credito <= 10) && (!Costanti.ASSISTENZA)) {
                        // In ogni caso la somma tra col 3 e col 4 deve essere uguale a credito
                        if ((D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1) != credito) &&
                         (D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1)) != 0)
                            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4414",
                                    "RX" + riga + colonna + mod1, "", "");
                    }
                    else {
                        if ((D("RX" + riga + "003" + mod1) + D("RX" + riga + "004" + mod1)) != credito)
                            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4414",
                                    "RX" + riga + colonna + mod1, "", "");
                    }
                }
            }

            // Controllo del rigo IVA
            rc = Util.aggRc(rc, modello.liquidaRXControllaIVA("RX020001", "RX002001"));

            // Determino i valori delle righe di liquidazione
            for (int indriga = 15; indriga <= 19; indriga++) {

                // Rows 15-19: an existing row whose column 1 reads literally "0" gets 1016 at
                // confirm gravity.
                String riga = Util.formNum(3, indriga);
                if (dich.esisteQuadroRigaModello("RX" + riga + mod1)) {
                    // Colonna 1 a zero
                    if ((S("RX" + riga + "001" + mod1).trim()).equals("0")) {
                        rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,  "1016",
                                "RX" + riga + "001" + mod1, "", "");
                    }
                }

                // colonna: col5 if positive, otherwise col4 if positive, otherwise col5.
                String colonna = "005";
                if (D("RX" + riga + "004" + mod1) > 0.0)
                    colonna = "004";
                if (D("RX" + riga + "005" + mod1) > 0.0)
                    colonna = "005";

                // credito (col 2) - utilizzato (col 3) = somma delle col 4 e 5
                comodo = D("RX" + riga + "002" + mod1) - D("RX" + riga + "003" + mod1);
                // Column 2 minus column 3, floored at 0, must equal col4+col5. Example: 100 and 30
                // need a sum of 70; 20 and 50 need 0.
                if (comodo < 0) {
                    comodo = 0.0;
                }
                if (comodo != D("RX" + riga + "004" + mod1) + D("RX" + riga + "005" + mod1)) {
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4414",
                            "RX" + riga + colonna + mod1, "","");
                }

                // colonna 4 non superiore a 10
                if (D("RX" + riga + "004" + mod1) <= 10 &&
                        D("RX" + riga + "004" + mod1) != 0) {
                    // Any nonzero column 4 up to 10 raises 4435 on that column.
                    rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4435",
                            "RX" + riga + "004" + mod1, "", "");
                }
            }

        }

        // Only in assistance: a new AN frontispiece receives the partial sections through
        // liquidaTRecBParziale and is liquidated, then the VA/VL and tax-credit congruence result
        // is merged.
        if (assistenza) {


            // riporto quadro AN in assistenza.
            Frontespizio frontespizio = new Frontespizio(doc, "AN");
            liquidaTRecBParziale(false, false, doc, frontespizio);
            frontespizio.liquida();
            rc = Util.aggRc(rc, liquidaRXCongruenza());

        }
        return rc;

    }
    
    /**
     * Fills or clears the intermediary boxes of recB. Code "10", or "06" with element 1 different
     * from B2, copies elements 1 and 2 into B197 and B198 and sets B202 to 1. Any other case
     * clears B197, B198, B199 and B200 and leaves B202 as it is. The array needs at least three
     * elements in the fill case.
     */
    public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
        if (datiIntermediario[0].equals("10") ||
                (datiIntermediario[0].equals("06") && !BS(2).equals(datiIntermediario[1]))) {
            recB.impostaValore(datiIntermediario[1], 197);
            recB.impostaValore(datiIntermediario[2], 198);
            recB.impostaValore("1", 202);
        }
        else {
            recB.impostaValore("0", 199);
            recB.impostaValore("0", 200);
            recB.impostaValore("", 197);
            recB.impostaValore("0", 198);
        }
    }

	/**
	 * Must run before any quadro work. It clears the accumulated rc in Costanti, sets the
	 * reference and presentation years and the gravities, stores period dates and flags in Inf,
	 * and copies the gravities into this instance's fields.
	 */
	private void impostaCostanti(String quadroDaLiquidare, int tipo_fornitore, boolean studi, boolean parametri) {
        
        Costanti.azzeraRC();

        // B62 equal to 0 gives reference year 2008. Otherwise characters 4-8 of B62 read as
        // DDMMYYYY give the year: "01072007" gives 2007 and presentation year 2008. A B62 shorter
        // than 8 characters or not numeric there makes substring or parseInt throw.
        if (BL(62) == 0) {
            Costanti.ANNO_RIFERIMENTO = 2008;
        }
        else {
            // da B062 (GGMMAAAA) a ANNO_RIFERIMENTO (AAAA)
            Costanti.ANNO_RIFERIMENTO = Integer.parseInt(BS(62).substring(4,8));
        }
        // l'anno di presentazione è sempre l'anno di riferimento + 1
        Costanti.ANNO_PRESENTAZIONE = Costanti.ANNO_RIFERIMENTO+1;

        // An empty quadro name means the ordinary check, with gravities from B154, supplier type
        // and B217. Any other name switches on assistance with all gravities at 16.
        if (quadroDaLiquidare.equals("")) {
            // controllo ordinario: gravità in base a B154 e B217
            Costanti.ASSISTENZA = false;
            // Example: supplier type 8, B154 0 and B217 1 give warnings 4, confirm 14 and blocking
            // 4. Supplier type 1 with the same boxes gives blocking 16.
            Costanti.WARNING_CONTROLLI = 4;
            Costanti.CONFERMA = ((BL(154) == 1) ? 8 : 14);
            if ((tipo_fornitore == 7 || tipo_fornitore == 8) && BL(217) == 1) {
                Costanti.BLOCCANTE_NO_BP = 4;
            }
            else {
                Costanti.BLOCCANTE_NO_BP = 16;
            }
        }
        else {
            Costanti.ASSISTENZA = true;
            Costanti.WARNING_CONTROLLI = 16;
            Costanti.CONFERMA = 16;
            Costanti.BLOCCANTE_NO_BP = 16;
        }
        // The instance fields mirror Costanti, so later DIA calls in this class use the gravities
        // just chosen.
        CODWARNING = Costanti.WARNING_CONTROLLI;
        codGravConferma = Costanti.CONFERMA;
        codGravDatiIncoerenti = Costanti.BLOCCANTE_NO_BP;
        codFiscDichiarante = BS(2).trim();
        
        // importati all'inizio di ogni processo di liquidazione, sia di un quadro singolo
        // che della conferma iniziale della dichiarazione
        assistenza = Costanti.ASSISTENZA;
        
        Inf.ANNO_MODELLO = 2008;
        
        // With B62 or B63 equal to 0, the dates default to "0101" or "3112" followed by
        // ANNO_MODELLO - 1, giving 01012007 and 31122007. Nonzero boxes are copied as they are.
        if (BL(62) == 0) {
            Inf.DATA_INIZIO = "0101" + (Inf.ANNO_MODELLO - 1);
        }
        else {
            Inf.DATA_INIZIO = BS(62);
        }
        
        if (BL(63) == 0) {
            Inf.DATA_FINE = "3112" + (Inf.ANNO_MODELLO - 1);
        }
        else {
            Inf.DATA_FINE = BS(63);
        }

        Inf.studi = studi;
        Inf.parametri = parametri;
    }

    /**
     * When VA or VL is present, a blank or zero B28 raises 3179 at confirm gravity. The result of
     * controllaCreditoImposta is merged after it. Called from liquidaRX only in assistance.
     */
    private int liquidaRXCongruenza() {
        
        int rc = 0;

        if (dich.esisteQuadro("VA") || dich.esisteQuadro("VL")) {
            if (BS(28).trim().length() == 0 || BL(28) == 0) {
                rc = Diagnostici.DIA(rc, codGravConferma, BS(2), "3179", "XXB28", "", "");
            }
        }

        rc = Util.aggRc(rc, controllaCreditoImposta());

        return rc;
    }

    @Override
    protected int liquidaRB() {
        
        int rc=0;
        String nMod="", nRiga="";
        // gravita is used only by RicercaCanoniConvenzionali: confirm gravity normally, 4 in
        // assistance.
        int gravita = Costanti.CONFERMA;
        // in assistenza gravita' del diagnostico cablata a 4
        if(Costanti.ASSISTENZA) gravita = 4;
        long redditoFabbricato=0;
        String natGiur = "B65";
        long numMaxMod = numeroModuliQuadro("RB");

        ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
        
        
        // Buildings rows 1-34 and conventional-rent rows 36-50 are liquidated by section objects
        // before the column-9 total is built.
        SezioneFabbricatiENC fabbricati = new SezioneFabbricatiENC(doc, "RB", numMaxMod, 1, 34,
                "001", "002", "003", "004", "005", "006", "007", "008", "009", "010", "011", natGiur);
        fabbricati.liquida();
        
        
        SezioneCanoniConvenzionali SezioneCanoniConv = new SezioneCanoniConvenzionali(doc, "RB", numMaxMod, 36, 50);
        SezioneCanoniConv.liquida();
        RicercaCanoniConvenzionali RicercaCanoniConv = new RicercaCanoniConvenzionali(doc, "RB", numMaxMod,
                1, 34, 36, 50, gravita);
        RicercaCanoniConv.liquida();
        

        // Column 9 of rows 1-34 is totalled across every RB module. Example: two modules with 500
        // and 300 in column 9 give 800.
        for (int indmod=1; indmod<= numMaxMod; indmod++) {

            nMod = Util.formNum(8,indmod);

            for (int indriga=1; indriga<=34; indriga++) {

                nRiga = Util.formNum(3,indriga);
                redditoFabbricato += L( "RB" + nRiga + "009" + nMod );

            }

        }
        long dichiarato = 0;
        String codice = "RB03500900000001";

        // The total is written to RB035 column 9 of module 1 and read back through L. A stored
        // value different from the computed one raises 1018 at confirm gravity.
        inserisciCampo(codice,redditoFabbricato);
        dichiarato = L(codice);
        if (redditoFabbricato != dichiarato)
            rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,dichiarato,redditoFabbricato);
        return rc;
    }

    private int liquidaTRecB(boolean studi, boolean parametri) {
        // An empty quadro name selects ordinary gravities and the supplier type from A4.
        return liquidaTRecB(studi, parametri, "");
    }

    /**
     * Adds the sending-dependent sections to the given frontispiece without liquidating it; the
     * caller runs frontispiece.liquida. In assistance the send counters stay 0, the supplier type
     * is 1, the supplier tax code is a placeholder, and the correction section is left out.
     */
    private void liquidaTRecBParziale(boolean studi, boolean parametri, ContenutoDocumento doc, Frontespizio frontespizio) {

        int prog_invio = 0;
        int num_invio = 0;
        int tipo_fornitore = 1;
        String cf_fornitore = "XXXXXXXXXXX";

        String mod1 = "00000001";

        // Caselle di assistenza
        if (!assistenza) {
            prog_invio = AI(7);
            num_invio = AI(8);
            tipo_fornitore = AI( 4 );
            cf_fornitore = AS(5);
        }

        Sezione quadriCompilati = new CaselleQuadriCompilati(doc, prog_invio, num_invio);
        frontespizio.aggiungi(quadriCompilati);

        // Comunicazione facoltativa riguardante i Bonifici Bancari e Postali
        Sezione sezBBPP = new BanchePoste(doc, frontespizio.getQuadro(),
                tipo_fornitore, "U6108", "U08_BanchePoste");
        
        Sezione sez = new CorrettivaIntegrativa(doc, frontespizio.getQuadro(), "B21", "B22", "B23",
                Inf.DATA_FINE, quadri_da_integrare);
        if (!assistenza) {
            frontespizio.aggiungi(sez);
        }
        
        // Gestione dei flag Conferma, Accettazione e Suggerisci
        Sezione sezConferma = new CoerenzaFlagsConferma(doc, frontespizio.getQuadro(), "B8", 154, 157,
                new String[] {"B9", "B12", "B14"}, new String[] {"B11"}, new String[] {"B10"},
                new String[] {"B15", "B16"});
        // Impegno a trasmettere
        Sezione Impegno = new ImpegnoTrasmettere(doc, frontespizio.getQuadro(),
                "U08_ImpegnoTrasmettere", tipo_fornitore, cf_fornitore, Inf.DATA_INIZIO);
        // Visto di conformita'
        Sezione Visto = new VistoConformita(doc, frontespizio.getQuadro(), "B203", "B204", "B205", "B206",
                tipo_fornitore);
        // Certificazioni tributarie
        Sezione Certificazione = new CertificazioneTributaria(doc, frontespizio.getQuadro(), "B207", "B208",
                "B209", 207, 209, tipo_fornitore);
        
        // The sections are attached in this order; the bank/post section is created earlier but
        // attached after the correction one.
        frontespizio.aggiungi(sezBBPP);
        frontespizio.aggiungi(sezConferma);
        frontespizio.aggiungi(Impegno);
        frontespizio.aggiungi(Visto);
        frontespizio.aggiungi(Certificazione);

        // Gestione Quadri di Movimento
        if (BL(23) == 0) {    // Not Correttiva
            // When B23 is 0, each movement box is normalised, 2 to 1 and 3 to 0, before its value
            // is copied with BD into the MX field of module 1, so MX receives the normalised
            // value. Example: B98 = 2 becomes 1 and its MX field gets 1.
            for (int ind = 0; ind < quadri_da_integrare.length; ind++) {
                int indice = Integer.parseInt(quadri_da_integrare[ind]);
                if (BL(indice) == 2) {
                    recordB.impostaValore("1",indice);
                }
                if (BL(indice) == 3) {
                    recordB.impostaValore("0",indice);
                }
                inserisciCampo("MX" + Util.formNum(6,quadri_da_integrare[ind]) + mod1,BD(indice));
            }
        }

    }

    /**
     * Checks frontispiece AN. An empty quadro means an ordinary run with the supplier type from
     * A4; any name means assistance with supplier type 1. Ordinary runs get the partial sections,
     * and assistance gets only commitment, visa and certification with a placeholder tax code. The
     * common sections follow, then liquida; the local rc is merged with Costanti.restituisciRC().
     */
    private int liquidaTRecB(boolean studi, boolean parametri, String quadro) {

       int rc = 0;

       // lanciato da assistenza: tipo fornitore 1
       int tipo_fornitore = 1;
       if (quadro.equals("")) {
           tipo_fornitore = AI(4);
       }
       impostaCostanti(quadro, tipo_fornitore, studi, parametri);

       ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
       Frontespizio frontespizio = new Frontespizio(doc, "AN");

       if (!Costanti.ASSISTENZA) {
           liquidaTRecBParziale(studi, parametri, doc, frontespizio);
       }
       if (Costanti.ASSISTENZA) {
           String cf_fornitore = "XXXXXXXXXXX";
           Sezione Impegno = new ImpegnoTrasmettere(doc, frontespizio.getQuadro(),
                   "U08_ImpegnoTrasmettere", tipo_fornitore, cf_fornitore, Inf.DATA_INIZIO);
           // Visto di conformita'
           Sezione Visto = new VistoConformita(doc, frontespizio.getQuadro(),
                   "B203", "B204", "B205", "B206", tipo_fornitore);
           // Certificazioni tributarie
           Sezione Certificazione = new CertificazioneTributaria(doc, frontespizio.getQuadro(),
                   "B207", "B208", "B209", 207, 209, tipo_fornitore);

           frontespizio.aggiungi(Impegno);
           frontespizio.aggiungi(Visto);
           frontespizio.aggiungi(Certificazione);
       }

       // Anagrafica del contribuente
       Sezione sez = new AnagraficaPNFContribuente(doc, frontespizio.getQuadro(),
              tipo_fornitore, "B2", "B27");
       frontespizio.aggiungi(sez);

       // Indirizzo della sede legale
       sez = new ResidenzaPNFContribuente(doc, frontespizio.getQuadro(),
               "U08_Societa_ResidenzaPNFContribuente", false);
       frontespizio.aggiungi(sez);

       // Indirizzo presso cui elegge domicilio per ricevere atti
       sez = new DomiciliazioneAttiSocieta(doc, frontespizio.getQuadro(),
               "U08_Societa_DomiciliazioneAtti", "B51", "B57", "B74");
       frontespizio.aggiungi(sez);

       // Date di riferimento
       sez = new DatePeriodoImposta(doc, frontespizio.getQuadro(), "B62", "B63", Inf.ANNO_MODELLO);
       frontespizio.aggiungi(sez);

       // Codici e date statistici
       sez = new CodiciStatistici(doc, frontespizio.getQuadro(), "B64", "B65", "B66", "B74");
       frontespizio.aggiungi(sez);

       if (Costanti.ASSISTENZA) {

          // con WARNING_CONTROLLI, non CONFERMA
          if (BI(65) != 15 && BI(65) != 55
                && !BS(47).equals("E")
                && !BS(47).equals("")) {
              //se B47 non pari a "E" e B65 non è "Ente"
              rc = Diagnostici.DIA(rc, Costanti.WARNING_CONTROLLI, codFiscDichiarante,
                      "5307", "XXB65", BI(65), "");
          }
          if ((BI(65) == 15 || BI(65) == 55)
                && BS(47).equals("E")) {
              //se B65 è "Ente" e B47 è pari a "E"
              rc = Diagnostici.DIA(rc, Costanti.WARNING_CONTROLLI, codFiscDichiarante,
                      "5306", "XXB65", BI(65), "");
          }
       }

       // Numeri di telefono, fax e indirizzo email
       sez = new TelefonoFaxEmail(doc, frontespizio.getQuadro(), "U08_TelefonoFaxEmail");
       frontespizio.aggiungi(sez);

       // Rappresentante firmatario
       sez = new Rappresentante(doc, frontespizio.getQuadro(),
             tipo_fornitore, "U08_Rappresentante", true, false);
       frontespizio.aggiungi(sez);

       // Firma del dichiarante
       sez = new FirmaDichiarante(doc, frontespizio.getQuadro(), "B148");
       frontespizio.aggiungi(sez);

       // Controllo del contabile
       sez = new ControlloContabile(doc, frontespizio.getQuadro(), "B149", "B150", "B151", "B152", "B153");
       frontespizio.aggiungi(sez);

       // Liquidazione
       frontespizio.liquida();

       // Local rc carries only the B65/B47 diagnostics; the sections' outcome comes in through
       // Costanti.restituisciRC().
       return(Util.aggRc(rc, Costanti.restituisciRC()));

   }

    @Override
    public String getVersione() {
        return "1.0.3";
    }

}
