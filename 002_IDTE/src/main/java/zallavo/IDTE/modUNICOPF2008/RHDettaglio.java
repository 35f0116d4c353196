/*
 * Scans every RH detail row of every module, checks each row and adds its amounts into named
 * running totals held by getCalcolati(). All thirteen totals are reset with azzera before the scan
 * starts. Rows 5 and 6 get tipo 1 without reading column 002, and only these two rows feed the
 * crediti_esteri total. All other rows take their type from column 002. Per row, blocking messages
 * (1016, 4461, 4482) and confirmation messages (4557, 4486) are raised through DIA.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class RHDettaglio extends Sezione {

    @Override
    protected void liquidaComponente() {

        String modulo, riga, casella, reddito, tipologia_CF,
                CF, quota, reddito_soc_nop, deduzioni,
                ritenute, crediti, crediti_esteri, oneri, eccedenza,
                acconti, vedere_istruzioni;
        int indriga, tipo, indmod;

        getCalcolati().azzera("redditi_impresa");
        getCalcolati().azzera("perdite_impresa");
        getCalcolati().azzera("reddito_soc_nop");
        getCalcolati().azzera("reddito_soc_nop_tot");
        getCalcolati().azzera("redditi_autonomo");
        getCalcolati().azzera("redditi_soc_semplici");
        getCalcolati().azzera("redditi_soc_trasparenti_post4luglio");
        getCalcolati().azzera("ritenute");
        getCalcolati().azzera("crediti");
        getCalcolati().azzera("crediti_esteri");
        getCalcolati().azzera("oneri");
        getCalcolati().azzera("eccedenza");
        getCalcolati().azzera("acconti");

        tipo = 0;
        // Modules run from 1 to getNumMaxMod(), and each one becomes the eight-digit suffix of the
        // field codes. Rows run from primaRiga to ultimaRiga, and any row absent from a module is
        // skipped entirely.
        for (indmod = 1; indmod <= getNumMaxMod(); indmod++) {
            modulo = Util.formNum(8, indmod);

            for (indriga = primaRiga; indriga <= ultimaRiga; indriga++) {

                riga = Util.formNum(3, indriga);
                if (doc.dich.esisteQuadroRigaModello(quadro + riga + modulo)) {

                    // tipo is reassigned on every row that exists, so no value from an earlier row
                    // carries into the checks below.
                    if ((indriga == 5) || (indriga == 6)) {
                        tipo = 1;
                    } else {
                        tipologia_CF = "002";
                        tipo = I(
                                quadro + riga + tipologia_CF + modulo);
                    }

                    casella = quadro + riga + "000" + modulo;

                    CF = quadro + riga + "001" + modulo;
                    quota = quadro + riga + "003" + modulo;
                    reddito = quadro + riga + "004" + modulo;
                    deduzioni = quadro + riga + "007" + modulo;
                    reddito_soc_nop = quadro + riga + "008" + modulo;
                    ritenute = quadro + riga + "009" + modulo;
                    crediti = quadro + riga + "010" + modulo;
                    crediti_esteri = quadro + riga + "011" + modulo;
                    oneri = quadro + riga + "012" + modulo;
                    eccedenza = quadro + riga + "013" + modulo;
                    acconti = quadro + riga + "014" + modulo;
                    vedere_istruzioni = quadro + riga + "015" + modulo;


                    // A tax code that is missing, or made of eleven zeros, counts as not filled
                    // and raises 1016.
                    if (!(doc.dich.esisteCampo(CF)) ||
                        (S(CF).equals("00000000000"))) {
                        DIA(Costanti.BLOCCANTE_NO_BP, "1016", CF, "");
                    }

                    // On rows 5 and 6, when the column 000 box is zero, the tax code must be all
                    // digits, otherwise 4482 is raised.
                    if (((indriga == 5) || (indriga == 6)) &&
                        (L(casella) == 0) &&
                        (!Util.isNumericoAssoluto(S(CF)))) {
                        DIA(Costanti.BLOCCANTE_NO_BP, "4482", CF, S(CF));
                    }

                    // Tipologia
                    if (tipo == 0) {
                        DIA(Costanti.BLOCCANTE_NO_BP, "1016",
                                quadro + riga + "002" + modulo,
                                "");
                    }

                    // A zero share in column 003 counts as not filled.
                    if (D(quota) == 0.0) {
                        DIA(Costanti.BLOCCANTE_NO_BP, "1016", quota, "");
                    }

                    // Type 4 rows may not carry a negative income.
                    if ((tipo == 4) &&
                        (L(reddito) < 0)) {
                        DIA(Costanti.BLOCCANTE_NO_BP, "4461", reddito, S(reddito));
                    }

                    if ((I(deduzioni) == 1) &&
                        (tipo != 2) &&
                        (tipo != 3)) {
                        DIA(Costanti.CONFERMA, "4557", deduzioni, "");
                    }

                    // The comparison is made only when income is zero or positive, so a negative
                    // income skips this confirmation.
                    if ((L(reddito_soc_nop) > L(reddito)) && (L(reddito) >= 0)) {
                    DIA(Costanti.CONFERMA, "4486", reddito_soc_nop, "","");
                    }

                    // somma redditi
                    if ((tipo == 1) || (tipo == 3)) {
                        // Types 1 and 3 are split by sign. A positive income goes to
                        // redditi_impresa, while zero or a negative income goes to perdite_impresa
                        // as an absolute value, so -500 adds 500 to the losses. Type 2 adds its
                        // income whatever the sign, type 4 adds only a positive income, and any
                        // other type adds nothing to these totals.
                        if (L(reddito) > 0) {
                            getCalcolati().aggiorna(
                                    "redditi_impresa",
                                    L(reddito));
                        } else {
                            getCalcolati().aggiorna(
                                    "perdite_impresa",
                                    Math.abs(L(reddito)));
                        }
                    } else if (tipo == 2) {
                        getCalcolati().aggiorna(
                                "redditi_autonomo",
                                L(reddito));
                    } else if (tipo == 4) {
                        if (L(reddito) > 0) {
                            getCalcolati().aggiorna(
                                    "redditi_soc_semplici",
                                    L(reddito));
                        }
                    }

                    // Reddito soc non operativa
                    if (L(vedere_istruzioni) == 0) {
                        // A row goes into reddito_soc_nop only when column 015 is 0. The
                        // reddito_soc_nop_tot total just below takes every row, whatever column
                        // 015 holds.
                        getCalcolati().aggiorna(
                                "reddito_soc_nop",
                                L(reddito_soc_nop));
                    }

                    getCalcolati().aggiorna(
                            "reddito_soc_nop_tot",
                            L(reddito_soc_nop));

                    // Reddito soc trasp post 4/7
                    if ((L(vedere_istruzioni) == 1) && (L(reddito) > 0)) {
                        // When column 015 is 1, a positive income is also counted in the
                        // post-4-July transparency total.
                        getCalcolati().aggiorna(
                                "redditi_soc_trasparenti_post4luglio",
                                L(reddito));
                    }

                    getCalcolati().aggiorna(
                            "ritenute",
                            L(ritenute));

                    getCalcolati().aggiorna(
                            "crediti",
                            L(crediti));
                    // Column 011 is summed only for rows 5 and 6.
                    if ((indriga == 5) || (indriga == 6)) {
                        getCalcolati().aggiorna(
                                "crediti_esteri",
                                L(crediti_esteri));
                    }

                    getCalcolati().aggiorna(
                            "oneri",
                            L(oneri));

                    getCalcolati().aggiorna(
                            "eccedenza",
                            L(eccedenza));

                    getCalcolati().aggiorna("acconti", L(acconti));
                }
            }
        }
    }

    public RHDettaglio(ContenutoDocumento d, long nmm, int r1, int r2) {
        super(d, "RH", nmm, r1, r2);
    }
}
