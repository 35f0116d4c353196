package zallavo.IDTE.mod730;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

public class Modello73008 extends ModelloLiquidazione {

//------------------------------------------------------------------------------
    private int liquidaPL_Imposte_ICI(int indcol) {

        int rc = 0;

        String quadroI = "";
        String quadroF = "";
        int primaRiga = 0;
        long saldoContabileProprio = 0L;
        long saldoContabileAltroConiuge = 0L;

        // Un saldo negativo dell'altro coniuge costituisce un debito
        // che riduce il credito ICI disponibile.

        long saldoContabileDichiarante = L("PL04400200000001") + L("PL04500200000001") + L("PL04600200000001") - L("PL04400600000001") - L("PL04500600000001")
                - L("PL04600600000001") - L("PL04700600000001") - L("PL04900600000001") - L("PL05000600000001");

        long saldoContabileConiuge = L("PL05200200000001") + L("PL05300200000001") + L("PL05400200000001") - L("PL05200600000001") - L("PL05300600000001")
                - L("PL05400600000001") - L("PL05500600000001") - L("PL05700600000001") - L("PL05800600000001");

        // indcol 1 checks the declarant (ID/FD, rows 44-46, own balance from PL044-PL050); any
        // other value checks the spouse (IC/FC, rows 52-54, balances swapped).
        if (indcol == 1) {
            quadroI = "ID";
            quadroF = "FD";
            primaRiga = 44;
            saldoContabileProprio = saldoContabileDichiarante;
            saldoContabileAltroConiuge = saldoContabileConiuge;
        } else {
            quadroI = "IC";
            quadroF = "FC";
            primaRiga = 52;
            saldoContabileProprio = saldoContabileConiuge;
            saldoContabileAltroConiuge = saldoContabileDichiarante;
        }

        long creditoICI = 0L;
        long debitoConiuge = 0L;

        // Only the other spouse's negative balance counts as a debt; a negative own balance just
        // leaves no credit.
        if (saldoContabileProprio < 0L) {
            saldoContabileProprio = 0L;
        }
        if (saldoContabileAltroConiuge < 0L) {
            debitoConiuge = Math.abs(saldoContabileAltroConiuge);
        } else {
            debitoConiuge = 0L;
        }


        // Without the quadro the credit stays zero, so the rows below may only repeat what FD/FC
        // already used.
        if (dich.esisteQuadro(quadroI)) {
           // caso base
           creditoICI = saldoContabileProprio - debitoConiuge;
           if (creditoICI < 0L) {
               creditoICI = 0L;
           }
           // correzione rispetto alla capacità dispositiva del dichiarante ici
           if ((F(quadroI + "001001" + "00000001") != 1.0f) && (F(quadroI + "001002" + "00000001") > 0.0f)) {
               creditoICI = Math.min(creditoICI,L(quadroI + "001002" + "00000001"));
           }
        }

        long tot_credito_utilizzato = L(quadroF + "010001" + "00000001") + L(quadroF + "010002" + "00000001") + L(quadroF + "010003" + "00000001");

        // Credit still to spread over the three rows once the amounts already used in FD/FC rows
        // 010 are taken off.
        long credito_ici_da_imputare = creditoICI - tot_credito_utilizzato;
        if (credito_ici_da_imputare < 0L) {
            credito_ici_da_imputare = 0L;
        }

        String riga = Util.formNum(3, primaRiga);

        // Room left in the row is column 2 less FD/FC 009 and 010; a negative room raises 2216 and
        // counts as zero.
        long calcolato = L("PL" + riga + "002" + "00000001") - L(quadroF + "009001" + "00000001") - L(quadroF + "010001" + "00000001");
        if (calcolato < 0L){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"2216","PL" + riga,"","");
           calcolato = 0L;
        }

        // The credit fills the rows in order, each taking the smaller of its room and what is
        // left. Example: credit 100 and rooms 60, 30, 50 give 60, 30 and 10.
        long incremento_credito_1 = Math.min(calcolato, credito_ici_da_imputare);
        long credito_residuo_1 = credito_ici_da_imputare - incremento_credito_1;

        String codice = "PL" + riga + "003" + "00000001";
        calcolato = L(quadroF + "010001" + "00000001") + incremento_credito_1;
        // Column 3 must equal the used amount plus this row's share, otherwise 1018 is raised.
        if (F(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        // secondo rigo

        riga = Util.formNum(3, primaRiga + 1);

        calcolato = L("PL" + riga + "002" + "00000001") - L(quadroF + "009002" + "00000001") - L(quadroF + "010002" + "00000001");
        if (calcolato < 0L){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"2216","PL" + riga,"","");
           calcolato = 0L;
        }

        long incremento_credito_2 = Math.min(calcolato, credito_residuo_1);
        long credito_residuo_2 = credito_residuo_1 - incremento_credito_2;

        codice = "PL" + riga + "003" + "00000001";
        calcolato = L(quadroF + "010002" + "00000001") + incremento_credito_2;
        if (F(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        // terzo rigo

        riga = Util.formNum(3, primaRiga + 2);

        calcolato = L("PL" + riga + "002" + "00000001") - L(quadroF + "009003" + "00000001") - L(quadroF + "010003" + "00000001");
        if (calcolato < 0L){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"2216","PL" + riga,"","");
           calcolato = 0L;
        }

        // Last row, so the residual is not carried further.
        long incremento_credito_3 = Math.min(calcolato, credito_residuo_2);

        codice = "PL" + riga + "003" + "00000001";
        calcolato = L(quadroF + "010003" + "00000001") + incremento_credito_3;
        if (F(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        // Crediti ICI - colonna 4 = colonna 2 - colonna 3

        riga = Util.formNum(3, primaRiga);

        // Column 4 is checked against the declared column 3, not the recomputed one.
        calcolato = L("PL" + riga + "002" + "00000001") - L("PL" + riga + "003" + "00000001");

        codice = "PL" + riga + "004" + "00000001";
        if (L(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        riga = Util.formNum(3, primaRiga + 1);

        calcolato = L("PL" + riga + "002" + "00000001") - L("PL" + riga + "003" + "00000001");

        codice = "PL" + riga + "004" + "00000001";
        if (L(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        riga = Util.formNum(3, primaRiga + 2);

        calcolato = L("PL" + riga + "002" + "00000001") - L("PL" + riga + "003" + "00000001");

        codice = "PL" + riga + "004" + "00000001";
        if (L(codice) != calcolato){
           rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,S(codice),calcolato);
        }

        return rc;

    } // End liquidaPL_Imposte_ICI
//------------------------------------------------------------------------------

}
