/*
 * Builds and checks the net-production block of quadro IQ. The constructor adds one
 * ProduzioneEsteroItalia row per entry of valoreProduzione starting at primaRiga, and places the
 * totals row right after them, or at primaRiga + nRigaTotali when the array is null. Each row
 * fills its column 001 from the fields it was given, derives column 003 as column 001 minus column
 * 002, and adds its positive values into the shared totals' calculated values, while negative
 * column-003 values collect in totaleProdItaliaNeg. The section's liquidaComponente writes those
 * totals, so it relies on the rows being liquidated first. It then checks the deductions on the
 * next rows and computes net production on the row given by evalRigaProdNetta, whose eval methods
 * subclasses can override.
 */
package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneProduzioneNetta extends Sezione {

    /**
     * This is the cap for the sum of the two deductions on row rigaTotali+2 when row rigaTotali+1
     * is nonzero.
     */
    protected int maxUterioreDeduzione = 8000;
    protected long maxDeduzioniLavoroDip;
    protected CampoCalcolato totaleProdEstero;
    protected CampoCalcolato totaleProdItalia;
    protected CampoCalcolato totaleProd;
    protected int rigaTotali;
    protected CampoCalcolato totaleProdNetta;
    /**
     * Sums negative column-003 values from the rows; its code is empty, and the value is exposed
     * through getTotaleProdItaliaNeg.
     */
    protected CampoCalcolato totaleProdItaliaNeg = new CampoCalcolato("");

    private class ProduzioneEsteroItalia extends Riga {

        private CampoCalcolato prodEstero;
        private CampoCalcolato prodItalia;
        private CampoCalcolato totProduzione;
        /**
         * These fields supply the values that make up this row's column 001.
         */
        private CampoCalcolato[] totProduzioneCalcolato;

        public ProduzioneEsteroItalia(int nRiga, CampoCalcolato[] totProduzioneCalc) {
            super(SezioneProduzioneNetta.this.doc, SezioneProduzioneNetta.this.quadro, nRiga);
            totProduzioneCalcolato = totProduzioneCalc;
            String quadroRiga = String.valueOf(quadro) + Util.formNum(3, nRiga);
            String codice = quadroRiga + "001" + "00000001";
            totProduzione = new CampoCalcolato(codice);
            codice = quadroRiga + "002" + "00000001";
            prodEstero = new CampoCalcolato(codice);
            codice = quadroRiga + "003" + "00000001";
            prodItalia = new CampoCalcolato(codice);
        }

        @Override
        protected void liquidaComponente() {

            long calcolato = 0;
            int rcRiporto = Costanti.BLOCCANTE_NO_BP;
            // With exactly one source field, its value is copied as read, even if negative, and a
            // mismatch is blocking. With zero or several fields, only positive values are summed
            // (500, -200 and 300 give 800), and a mismatch only asks for confirmation.
            if (totProduzioneCalcolato.length != 1) {
                rcRiporto = QuadroIQ.rc_conferma;
                long valore = 0;
                for (int j = 0; j < totProduzioneCalcolato.length; j++) {
                    valore = L(totProduzioneCalcolato[j].getCodice());
                    if (valore > 0) {
                        calcolato += valore;
                    }
                }
            } else {
                calcolato = L(totProduzioneCalcolato[0].getCodice());
            }
            String codice = totProduzione.getCodice();
            inserisciCampo(codice, String.valueOf(calcolato));
            long dichiarato = L(codice);
            if (dichiarato != calcolato) {
                DIA(rcRiporto, "1017", codice, S(codice), calcolato);
            }
            // This uses the declared column 001, not the computed one; declared 1000 with 300
            // abroad gives 700.
            calcolato = dichiarato - L(prodEstero.getCodice());
            prodItalia.setValoreCalcolato(calcolato);
            codice = prodItalia.getCodice();
            inserisciCampo(codice, calcolato);
            if (L(codice) != calcolato) {
                DIA(QuadroIQ.rc_conferma, "1018", codice, S(codice), calcolato);
            }

            // Only positive values reach the totals; a negative column 003 goes to
            // totaleProdItaliaNeg, and zero goes nowhere.
            incrementaProduzione(L(totProduzione.getCodice()), totaleProd);
            incrementaProduzione(L(prodEstero.getCodice()), totaleProdEstero);
            long prodItaliaDic = L(prodItalia.getCodice());
            if (!incrementaProduzione(prodItaliaDic, totaleProdItalia)) {
                totaleProdItaliaNeg.setValoreCalcolato(totaleProdItaliaNeg.getValoreCalcolato() + prodItaliaDic);
            }
        }

        /**
         * Adds only when incremento > 0 and returns whether it did.
         */
        private boolean incrementaProduzione(long incremento, CampoCalcolato produzione) {
            boolean isIncremento = incremento > 0;
            if (isIncremento) {
                produzione.setValoreCalcolato(produzione.getValoreCalcolato() + incremento);
            }
            return isIncremento;
        }
    }

    public SezioneProduzioneNetta(ContenutoDocumento doc, int primaRiga, int ultimaRiga, int nRigaTotali,
                                  CampoCalcolato[][] valoreProduzione) {
        super(doc, "IQ", primaRiga, ultimaRiga);
        // For example, primaRiga 1 with three rows puts the totals on row 4; nRigaTotali is used
        // only when valoreProduzione is null.
        rigaTotali = primaRiga + (valoreProduzione != null ? valoreProduzione.length : nRigaTotali);
        String quadroRiga = String.valueOf(quadro) + Util.formNum(3, rigaTotali);
        totaleProd = new CampoCalcolato(quadroRiga + "001" + "00000001");
        totaleProdEstero = new CampoCalcolato(quadroRiga + "002" + "00000001");
        totaleProdItalia = new CampoCalcolato(quadroRiga + "003" + "00000001");
        // evalCodiceProdNetta runs after rigaTotali is set, because the default row is rigaTotali
        // + 5.
        totaleProdNetta = new CampoCalcolato(evalCodiceProdNetta());

        if (valoreProduzione != null) {
            for (int i = 0; i < valoreProduzione.length; i++) {
                aggiungi(new ProduzioneEsteroItalia(i + primaRiga, valoreProduzione[i]));
            }
        }
    }

    public SezioneProduzioneNetta(ContenutoDocumento doc, int primaRiga, int ultimaRiga,
                                  CampoCalcolato[][] valoreProduzione) {
        // Passing 0 puts the totals on row primaRiga when valoreProduzione is null.
        this(doc, primaRiga, ultimaRiga, 0, valoreProduzione);
    }

    @Override
    protected void liquidaComponente() {

        // These calculated values were accumulated during the rows' liquidation. A mismatch on the
        // total or the Italy total is blocking, while one on the abroad total only asks for
        // confirmation.
        long calcolato = totaleProd.getValoreCalcolato();
        inserisciCampo(totaleProd.getCodice(), calcolato);
        if (L(totaleProd.getCodice()) != calcolato) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", totaleProd.getCodice(), S(totaleProd.getCodice()), calcolato);
        }
        calcolato = totaleProdEstero.getValoreCalcolato();
        inserisciCampo(totaleProdEstero.getCodice(), calcolato);
        if (L(totaleProdEstero.getCodice()) != calcolato) {
            DIA(QuadroIQ.rc_conferma, "1018", totaleProdEstero.getCodice(), S(totaleProdEstero.getCodice()), calcolato);
        }
        calcolato = totaleProdItalia.getValoreCalcolato();
        inserisciCampo(totaleProdItalia.getCodice(), calcolato);
        if (L(totaleProdItalia.getCodice()) != calcolato) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", totaleProdItalia.getCodice(), S(totaleProdItalia.getCodice()), calcolato);
        }

        // A nonzero column 001 on row rigaTotali+1 selects which rules apply to the two deductions
        // on row rigaTotali+2.
        boolean isGEIE =
                L(String.valueOf(quadro) + Util.formNum(3, rigaTotali + 1) + "001" + "00000001") != 0;

        String rigaDed = Util.formNum(3, rigaTotali + 2);
        String codiceDedGEIE = String.valueOf(quadro) + rigaDed + "001" + "00000001";
        String codiceDedUlteriore = String.valueOf(quadro) + rigaDed + "002" + "00000001";
        long dedGEIE = L(codiceDedGEIE);
        long dedUlteriore = L(codiceDedUlteriore);
        // For example, 5000 + 4000 = 9000 exceeds 8000, so 4711 is raised on the row code with a
        // blank column.
        if (isGEIE) {
            long totUlterioreDed = dedGEIE + dedUlteriore;
            if (totUlterioreDed > maxUterioreDeduzione) {
                DIA(QuadroIQ.rc_conferma, "4711",
                        String.valueOf(quadro) + rigaDed + "   " + "00000001",
                        String.valueOf(totUlterioreDed), "");
            }
        } else {
            // Without that flag, column 001 must be zero, and column 002 alone may not exceed
            // 8000.
            if (dedGEIE != 0) {
                DIA(QuadroIQ.rc_conferma, "4712", codiceDedGEIE, "", "");
            }
            if (dedUlteriore > 8000L) {
                DIA(QuadroIQ.rc_conferma, "4713", codiceDedUlteriore, S(codiceDedUlteriore), "");
            }
        }

        String codice = String.valueOf(quadro) + Util.formNum(3, rigaTotali + 3) + "001" + "00000001";
        long altreDedLavoroDip = L(codice);
        // This uses the declared Italy total; for example, 100000 - 8000 - 20000 - 2000 = 70000,
        // and a negative result is clamped to zero.
        calcolato = L(totaleProdItalia.getCodice()) - dedUlteriore - altreDedLavoroDip - evalDeduzioneRicercatori();
        if (calcolato < 0) {
            calcolato = 0;
        }
        codice = totaleProdNetta.getCodice();
        inserisciCampo(codice, calcolato);
        long dichiarato = L(codice);
        if (dichiarato != calcolato) {
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
        }
        // Columns 001 and 002 of the net-production row must add up to the declared column 003.
        codice = evalCodiceSettoreAgricolo();
        calcolato = L(codice) + L(evalCodiceAltreAliquote());
        if (dichiarato != calcolato) {
            DIA(QuadroIQ.rc_conferma, "4710", codice, "", "");
        }
    }

    /**
     * This method is overridable, and all three eval codes below sit on the row it returns.
     */
    protected int evalRigaProdNetta() {
        return rigaTotali + 5;
    }

    protected String evalCodiceProdNetta() {
        return String.valueOf(quadro) + Util.formNum(3, evalRigaProdNetta()) + "003" + "00000001";
    }

    protected String evalCodiceSettoreAgricolo() {
        return String.valueOf(quadro) + Util.formNum(3, evalRigaProdNetta()) + "001" + "00000001";
    }

    protected String evalCodiceAltreAliquote() {
        return String.valueOf(quadro) + Util.formNum(3, evalRigaProdNetta()) + "002" + "00000001";
    }

    /**
     * Reads column 001 of row rigaTotali+4; overriding this changes what is subtracted from the
     * Italy total.
     */
    protected long evalDeduzioneRicercatori() {
        return L(String.valueOf(quadro) + Util.formNum(3, rigaTotali + 4) + "001" + "00000001");
    }

    public CampoCalcolato getTotaleProdNetta() {
        return totaleProdNetta;
    }

    public CampoCalcolato getTotaleProdItaliaNeg() {
        return totaleProdItaliaNeg;
    }
}
