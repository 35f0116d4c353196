/*
 * Works out an entrepreneur's own income for a section whose rows start at primaRiga. It takes the
 * base-row income, or zero when the substitute row is filled. Helper sections then check the
 * family share and the post-4-July transparency income. The class stores income minus the family
 * share, checks the loss rows against it, and stores the net figure in the last row. Every field
 * code is fixed once in the constructor, which sets the rows the later steps read and write.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.RedditoTrasparenzaPost4Luglio;

public class RedditoImprenditore extends Sezione {

    private boolean sostitutiva;
    private long reddito = 0;
    private String reddito_minimo = "", quota_familiari = "",
            reddito_trasparenza_post4luglio, reddito_imprenditore = "",
                                             perdite_precedenti = "", perdite = "",
                                             reddito_imprenditore_RN = "";
    private String redditoProspettoTrasparenza = "";

    public RedditoImprenditore(ContenutoDocumento d, String quadro, int primaRiga,
            String reddito_minimo, String redditoProspettoTrasparenza, boolean sostitutiva) {
        super(d, quadro, primaRiga);

        int addendo;
        String riga2, riga3, riga4, riga5;

        // The reddito_minimo code arrives without a module suffix, so module 1 is appended here.
        this.reddito_minimo = reddito_minimo + "00000001";

        this.sostitutiva = sostitutiva;
        addendo = 0;
        // With a substitute row, the later rows shift down by one: primaRiga 30 gives rows 031 to
        // 034 without it, and 032 to 035 with it.
        if (sostitutiva) {
            addendo = 1;
        }

        riga2 = Util.formNum(3, primaRiga+1+addendo);
        riga3 = Util.formNum(3, primaRiga+2+addendo);
        riga4 = Util.formNum(3, primaRiga+3+addendo);
        riga5 = Util.formNum(3, primaRiga+4+addendo);

        this.redditoProspettoTrasparenza = redditoProspettoTrasparenza;
        quota_familiari = quadro+riga2+"001"+"00000001";
        reddito_trasparenza_post4luglio = quadro+riga3+"001"+"00000001";
        reddito_imprenditore = quadro+riga3+"002"+"00000001";
        perdite_precedenti = quadro+riga4+"001"+"00000001";
        perdite = quadro+riga4+"002"+"00000001";
        reddito_imprenditore_RN = quadro+riga5+"001"+"00000001";
    }

    @Override
    protected void preliquidaComponente() {
        inserisciCampo(reddito_imprenditore, 0.0);
    }

    @Override
    protected void liquidaComponente() {
        double comodo, A;
        int rcAppoConferma;

        rcAppoConferma = Costanti.CONFERMA;
        // In ASSISTENZA mode, the transparency check receives level 4 instead of CONFERMA.
        if (Costanti.ASSISTENZA) {
            rcAppoConferma = 4;
        }

        // modulo base
        reddito = L(quadro+Util.formNum(3,primaRiga)+"001"+"00000001");

        // modulo sostitutiva
        if (sostitutiva) {
            // A nonzero substitute row sets the base income to zero, so the family share and every
            // figure below work from zero.
            if (L(quadro+Util.formNum(3,primaRiga+1)+"001"+"00000001")
                != 0) {
                reddito = 0;
            }
        }

        // Quota familiari
        Sezione quotaFamiliari = new QuotaFamiliari(doc, quadro, reddito, quota_familiari);
        quotaFamiliari.liquida();

        // Reddito soggetti trasparenza post 4 luglio spettante al contribuente
        Sezione sez = new RedditoTrasparenzaPost4Luglio(doc, quadro,
                reddito_trasparenza_post4luglio, redditoProspettoTrasparenza, rcAppoConferma);
        sez.liquida();

        // Reddito imprenditore
        comodo = 0;
        // For example, an income of 10000 minus a family share of 4000 stores 6000.
        comodo = reddito - L(quota_familiari);
        inserisciCampo(reddito_imprenditore, comodo);
        if (L(reddito_imprenditore) != comodo) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", reddito_imprenditore, S(
                    reddito_imprenditore), comodo);
        }

        if (L(perdite_precedenti) > L(perdite)) {
            DIA(Costanti.BLOCCANTE_NO_BP, "4377", perdite_precedenti, S(perdite_precedenti));
        }

        // Controllo perdite precedenti
        comodo = L(reddito_imprenditore) - L(
                reddito_trasparenza_post4luglio);
        // Prior losses are compared with the income net of the transparency share, floored at
        // zero.
        if (comodo < 0) {
            comodo = 0;
        }

        if (L(perdite_precedenti) > comodo) {
            DIA(Costanti.CONFERMA, "5551", perdite_precedenti, S(
                    perdite_precedenti), comodo);
        }

        // Controllo perdite
        A = L(reddito_minimo);
        // The minimum income is scaled by the share the entrepreneur keeps: 2000, with an income
        // of 10000 and a family share of 4000, gives 2000 × 6000 / 10000 = 1200. A zero income
        // skips the scaling and so never divides by zero.
        if (L(quota_familiari) != 0 && reddito != 0) {
            A = L(reddito_minimo) * ((double) (reddito - L(quota_familiari)) / reddito);
        }

        // With no positive income, any loss above zero raises 4476. Otherwise, losses above income
        // minus A raise 4483; for example, 6000 - 1200 allows at most 4800.
        if (L(reddito_imprenditore) <= 0) {
            if (L(perdite) > 0) {
                DIA(Costanti.CONFERMA, "4476", perdite, S(perdite));
            }
        } else if (L(perdite) > L(reddito_imprenditore) -
                A) {
            DIA(Costanti.CONFERMA, "4483", perdite, S(
                    perdite), L(
                    reddito_imprenditore) -
                A);
        }

        // Reddito imprenditore al netto delle perdite
        if (L(reddito_imprenditore) < 0) {
            // A negative income stores 0 in the net row instead of subtracting the losses.
            comodo = 0;
        } else {
            comodo = L(reddito_imprenditore) -
                    L(perdite);
        }
        inserisciCampo(reddito_imprenditore_RN, comodo);
        if (L(reddito_imprenditore_RN) != comodo) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018",
                    reddito_imprenditore_RN, S(
                            reddito_imprenditore_RN), comodo);
        }

    }
}
