/*
 * Computes the production value on row ultimaRiga of quadro IQ for one module. The constructor
 * turns the given code arrays into positive and negative CampoCalcolato lists and builds the inner
 * ValoreProduzione row, which the caller adds through aggiungiValoreProduzione. When that row is
 * liquidated, it checks its declared deductions in column 001 against the shared
 * QuadroIQ.TotaleDeduzioni and subtracts them from that total. It then writes positives minus
 * negatives minus deductions into column 002. Because the shared valore is decremented, each row
 * using the same TotaleDeduzioni sees only what earlier-liquidated rows left.
 */
package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;

import java.util.Vector;

public class SezioneProduzione extends Sezione {

    /**
     * These lists hold the codes whose read values are added (positivi) or subtracted (negativi);
     * the constructor fills them once.
     */
    protected Vector<CampoCalcolato> positivi = new Vector<>();
    protected Vector<CampoCalcolato> negativi = new Vector<>();
    protected SezioneProduzione.ValoreProduzione produzione;

    protected class ValoreProduzione extends Riga {

        CampoCalcolato deduzioni;
        CampoCalcolato valoreProduzione;
        QuadroIQ.TotaleDeduzioni totaleDeduzioni;

        /**
         * Both fields sit on row ultimaRiga with modulo as the code suffix: column 001 holds the
         * deductions and column 002 the computed value.
         */
        protected ValoreProduzione(QuadroIQ.TotaleDeduzioni totaleDeduzioni, String modulo) {
            super(SezioneProduzione.this.doc, SezioneProduzione.this.quadro, SezioneProduzione.this.ultimaRiga);
            String quadroRiga = String.valueOf(quadro) +
                    Util.formNum(3, SezioneProduzione.this.ultimaRiga);
            String codice = quadroRiga + "001" + modulo;
            deduzioni = new CampoCalcolato(codice);
            codice = quadroRiga + "002" + modulo;
            valoreProduzione = new CampoCalcolato(codice);

            this.totaleDeduzioni = totaleDeduzioni;
        }

        @Override
        protected void liquidaComponente() {

            long deduzioniDich = L(deduzioni.getCodice());

            // A zero declaration is never flagged; any other value is flagged when it exceeds what
            // remains of the shared total.
            if (deduzioniDich != 0 && deduzioniDich > totaleDeduzioni.valore) {
                DIA(QuadroIQ.rc_conferma, "4700", deduzioni.getCodice(),
                        String.valueOf(deduzioniDich), "");
            }
            // The subtraction happens even when the warning fired, so the shared total can go
            // negative for later rows.
            totaleDeduzioni.valore -= deduzioniDich;

            verificaValoreProduzione();
        }

        protected void verificaValoreProduzione() {

            long valoreProduzioneCalc = 0;
            for (int i = 0; i < positivi.size(); i++) {
                valoreProduzioneCalc += L(positivi.elementAt(i).getCodice());
            }
            for (int i = 0; i < negativi.size(); i++) {
                valoreProduzioneCalc -= L(negativi.elementAt(i).getCodice());
            }

            // For example, positives 1000 and 500, negative 200 and deductions 300 give 1000 + 500
            // - 200 - 300 = 1000.
            valoreProduzioneCalc -= L(deduzioni.getCodice());

            String codice = valoreProduzione.getCodice();
            inserisciCampo(codice, valoreProduzioneCalc);
            if (L(codice) != valoreProduzioneCalc) {
                DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), valoreProduzioneCalc);
            }
        }
    }

    public SezioneProduzione(ContenutoDocumento doc, int primaRiga, int ultimaRiga, String modulo,
                             String[] codiciPositivi, String[] codiciNegativi, QuadroIQ.TotaleDeduzioni totaleDeduzioni) {
        super(doc, "IQ", primaRiga, ultimaRiga);
        produzione = new SezioneProduzione.ValoreProduzione(totaleDeduzioni, modulo);
        for (int i = 0; i < codiciPositivi.length; i++) {
            positivi.add(new CampoCalcolato(codiciPositivi[i]));
        }
        for (int i = 0; i < codiciNegativi.length; i++) {
            negativi.add(new CampoCalcolato(codiciNegativi[i]));
        }
    }

    /**
     * The constructor does not add the row, so this call is what places it in the section for
     * liquidation.
     */
    public void aggiungiValoreProduzione() {
        aggiungi(produzione);
    }

    public CampoCalcolato getDeduzioni() {
        return produzione.deduzioni;
    }

    public CampoCalcolato getValoreProduzione() {
        return produzione.valoreProduzione;
    }
}
