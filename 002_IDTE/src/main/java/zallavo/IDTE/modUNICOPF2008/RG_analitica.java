/*
 * Checks the RG section. It raises two consistency alerts, on rows 002 and 009, and then builds
 * three totals. RG010 sums the rows from 002 to 009, RG022 sums rows 011 to 021, and RG023 is
 * their difference. Each total is stored and then checked with controllaUguaglianza at blocking
 * level. RG023 reads both earlier totals, so the three blocks must keep their order.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class RG_analitica extends Sezione {

    public RG_analitica(ContenutoDocumento d) {
        super(d, "RG");
    }

    @Override
    protected void liquidaComponente() {

        // When column 001 of row 002 exceeds column 002, the alert is raised at CONFERMA level
        // rather than as a block.
        if (L("RG00200100000001") > L("RG00200200000001")) {
            DIA(Costanti.CONFERMA, "4501", "RG00200100000001", S("RG00200100000001"));
        }

        // Column 004 of row 009 must be at least the sum of columns 001 to 003; for example,
        // values of 100, 50 and 30 require at least 180.
        if (L("RG00900400000001") < (
           L("RG00900100000001") +
           L("RG00900200000001") +
           L("RG00900300000001")
           )) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1403", "RG00900400000001", S("RG00900400000001"));
        }

        String codice = "RG01000100000001";
        long calcolato =
            L("RG00200200000001") +
            L("RG00300100000001") +
            L("RG00400300000001") +
            L("RG00500100000001") +
            L("RG00600100000001") +
            L("RG00700100000001") +
            L("RG00800100000001") +
            L("RG00900400000001");
        inserisciCampo(codice, calcolato);
        controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);

        codice = "RG02100100000001";
        // On row 021, column 001 may not exceed column 002, and column 002 is the value added into
        // RG022.
        if (L(codice) > L("RG02100200000001")) {
            DIA(Costanti.BLOCCANTE_NO_BP, "4377", codice, S(codice));
        }

        codice = "RG02200100000001";
        calcolato =
            L("RG01100100000001") +
            L("RG01200100000001") +
            L("RG01300100000001") +
            L("RG01400100000001") +
            L("RG01500100000001") +
            L("RG01600100000001") +
            L("RG01700100000001") +
            L("RG01800100000001") +
            L("RG01900100000001") +
            L("RG02000100000001") +
            L("RG02100200000001");
        inserisciCampo(codice, calcolato);
        controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);

        codice = "RG02300100000001";
        calcolato =
            L("RG01000100000001") -
            L("RG02200100000001");
        inserisciCampo(codice, calcolato);
        controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);

    }
}
