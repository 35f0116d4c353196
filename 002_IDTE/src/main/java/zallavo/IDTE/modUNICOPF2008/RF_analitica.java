/*
 * Computes and checks the RF totals. Helper row objects first settle rows 12, 14, 16, 21, 25, 39,
 * 40 and 41. Then one column of each of rows 6 to 25 is summed into RF026, and rows 27 to 39 plus
 * rows 40 and 41 are summed into RF042. RF043 is derived from both totals. Each derived figure is
 * written with inserisciCampo and compared with the field as read back, and 1018 is raised when
 * they differ. The steps must keep their order, because each total reads values that the earlier
 * steps produce.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.MaggioreSommaColonne;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.RigaAltreVariazioni;
import zallavo.IDTE.modUNICO2008.SpeseCFC;

public class RF_analitica extends Sezione {

    public RF_analitica(ContenutoDocumento d) {
        super(d, "RF");
    }

    @Override
    protected void liquidaComponente() {

        // Rows 002 and 003 are treated as mutually exclusive, so when both are present 4469 is
        // raised on row 002.
        if (doc.dich.esisteCampo("RF00200100000001") &&
            doc.dich.esisteCampo("RF00300100000001")) {
            DIA(Costanti.BLOCCANTE_NO_BP, "4469", "RF00200100000001", "");
        }

        // These helpers must run before the loop below, because the rows they settle are among the
        // addends it reads.
        Riga r = new MaggioreSommaColonne(doc, quadro, 12, 4, 1, 3, Costanti.BLOCCANTE_NO_BP);
        r.liquida();
        r = new MaggioreSommaColonne(doc, quadro, 14, 2, Costanti.BLOCCANTE_NO_BP);
        r.liquida();
        r = new MaggioreSommaColonne(doc, quadro, 16, 2, Costanti.BLOCCANTE_NO_BP);
        r.liquida();
        r = new MaggioreSommaColonne(doc, quadro, 21, 3, 1, 2, Costanti.BLOCCANTE_NO_BP);
        r.liquida();
        r = new RigaAltreVariazioni(doc, quadro, 25, 19);
        r.liquida();

        String riga, colonna;
        double calcolato = 0.0;
        // Each row from 6 to 25 contributes one column, picked by the chain below and formatted to
        // three digits. For example, row 12 reads RF01200400000001, row 25 reads RF02501900000001
        // and row 7 reads column 001.
        for (int indriga = 6; indriga <= 25; indriga++) {
            riga = Util.formNum(3, indriga);
            if (indriga == 10 || indriga == 21) {
                colonna = "003";
            } else if (indriga == 12) {
                colonna = "004";
            } else if (indriga == 14 || indriga == 16) {
                colonna = "002";
            } else if (indriga == 25) {
                colonna = "019";
            } else {
                colonna = "001";
            }
            calcolato = calcolato + D("RF" + riga + colonna + "00000001");
        }
        String codice = "RF02600100000001";
        inserisciCampo(codice, calcolato);
        if (L(codice) != calcolato) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
        }

        // Rows 39, 40 and 41 are settled here because the RF042 sum reads column 001 of rows 27 to
        // 39, column 017 of row 40 and column 003 of row 41.
        r = new SpeseCFC(doc, quadro, 39, 1, quadro + "024001");
        r.liquida();
        r = new RigaAltreVariazioni(doc, quadro, 40, 17);
        r.liquida();
        r = new MaggioreSommaColonne(doc, quadro, 41, 3, Costanti.BLOCCANTE_NO_BP);
        r.liquida();

        calcolato = 0.0;
        for (int indriga = 27; indriga <= 39; indriga++) {
            riga = Util.formNum(3, indriga);
            calcolato = calcolato + D("RF" + riga + "001" + "00000001");
        }
        calcolato = calcolato +
            L("RF04001700000001") +
            L("RF04100300000001");
        codice = "RF04200100000001";
        inserisciCampo(codice, calcolato);
        if (L(codice) != calcolato) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
        }

        codice = "RF04300100000001";
        // This reads the RF026 and RF042 totals just stored, so it must stay after both; for
        // example, 1000 - 0 - 200 + 50 + 300 - 100 gives 1050.
        calcolato =
            L("RF00200100000001") -
            L("RF00300100000001") -
            L("RF00400400000001") +
            L("RF00500400000001") +
            L("RF02600100000001") -
            L("RF04200100000001");
        inserisciCampo(codice, calcolato);
        if (L(codice) != calcolato) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
        }

    }
}
