/*
 * Checks the civil-status field against the role code in section AltriDati, both given as field
 * codes and read through L and I. An empty civil status raises blocking diagnostic 1016. Values of
 * 6 or more must pair with an allowed role code or warning 4350 is raised. In assistance mode
 * extra pairings raise 4078, 4082 or 4350.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class AltriDati extends Sezione {
    private String stato_civile;
    private String codice_carica;

    public AltriDati(
        ContenutoDocumento doc,
        String quadro,
        String stato_civile,
        String codice_carica) {
        super(doc, quadro);
        this.stato_civile = stato_civile;
        this.codice_carica = codice_carica;
    }

    /**
     * Expects statocivile of at least 6; values above 8 are capped to 8, so rows 0 to 2 stand for
     * 6, 7 and 8+. Example: 9 becomes 8, index 2, allowed {2, 11}, so role 11 returns true and
     * role 7 returns false.
     */
    private boolean codiceCaricaAmmesso(int statocivile, int codiceCarica) {
        int[][] casiAmmessi = new int[3][2];
        casiAmmessi[0] = new int[] { 2, 7 };
        casiAmmessi[1] = new int[] { 2, 11 };
        casiAmmessi[2] = new int[] { 2, 11 };
        if (statocivile > 8)
            statocivile = 8;
        int indice = statocivile - 6;
        for (int i = 0; i < casiAmmessi[indice].length; i++)
            if (codiceCarica == casiAmmessi[indice][i])
                return true;
        return false;
    }

    @Override
    protected void liquidaComponente() {
        String codice = stato_civile;
        // An empty civil status skips every other check.
        if (L(codice) == 0)
            DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(new StringBuilder("XX").append(codice).toString()), "");

        else {
            if (L(codice) >= 6) {
                if (!codiceCaricaAmmesso(I(codice), I(codice_carica)))
                    DIA(Costanti.WARNING_CONTROLLI, "4350", restituisciCodiceCampo(new StringBuilder("XX").append(codice).toString()), "");
            }
            // Severity 16 is used here instead of a Costanti level, so it stays the same whatever
            // impostaCostanti set.
            if (Costanti.ASSISTENZA && L(codice) == 6 && I(codice_carica) == 2) {
                DIA(16, "4078", restituisciCodiceCampo(new StringBuilder("XX").append(codice).toString()), "");

            }
            if (Costanti.ASSISTENZA
                && (I(codice_carica) == 3
                || I(codice_carica) == 4
                || I(codice_carica) == 5
                || I(codice_carica) == 8)) {
                DIA(4, "4082", restituisciCodiceCampo(new StringBuilder("XX").append(codice).toString()), "");

            }
            if (Costanti.ASSISTENZA) {
                // Role 2 is accepted only with civil status 6, 7 or 8, and role 7 only with civil
                // status 6.
                if (L(codice_carica) == 2) {
                    if (L(codice) != 6 && L(codice) != 7 && L(codice) != 8)
                        DIA(Costanti.WARNING_CONTROLLI, "4350", restituisciCodiceCampo(new StringBuilder("XX").append(codice).toString()), "");

                }
                if (L(codice_carica) == 7) {
                    if (L(codice) != 6)
                        DIA(Costanti.WARNING_CONTROLLI, "4350", restituisciCodiceCampo(new StringBuilder("XX").append(codice).toString()), "");

                }
            }
        }
    }

}
