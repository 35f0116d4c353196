/*
 * Settles the payment block of the IQ form, first module only: it writes the total tax, checks the
 * declared credit and advances, and splits the net balance into a debit row and a credit row. The
 * total comes from the CampoCalcolato passed in, so its calculated value must be complete before
 * liquidaComponente runs. Every field is addressed by a row offset from primaRiga.
 */
package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 Questa sezione si occupa di liquidare il blocco del versamento dell'imposta del quadro IQ.
 */

public class SezioneVersamentoImposta extends Sezione {

    CampoCalcolato totaleImposta;

    public SezioneVersamentoImposta(ContenutoDocumento doc, int primaRiga, int ultimaRiga, CampoCalcolato totaleImposta) {
        super(doc, "IQ", primaRiga, ultimaRiga);
        this.totaleImposta = totaleImposta;
    }

    @Override
    protected void liquidaComponente() {
        long calcolato;
        String codice;

        /* totale imposta */
        codice = totaleImposta.getCodice();
        calcolato = totaleImposta.getValoreCalcolato();
        inserisciCampo(codice,  calcolato);
        
        // This local hides the field: from here on totaleImposta is the value held in the form,
        // not the calculated one, so the later checks use the declared figure.
        long totaleImposta = L(codice); 
        if (totaleImposta != calcolato)
            DIA(QuadroIQ.rc_conferma, "1018", codice, S(codice), calcolato);
        
        /* controllo sul credito d'imposta */
        codice = quadro + Util.formNum(3, primaRiga + 1) + "001" + "00000001";
        long creditoImposta = L(codice);
        if (creditoImposta > totaleImposta)
            DIA(QuadroIQ.rc_conferma, "4714", codice, S(codice), "");
        
        codice = quadro + Util.formNum(3, primaRiga + 4) + "001" + "00000001";
        
        long accontiVersati = L(quadro + Util.formNum(3, primaRiga + 4) + "002" + "00000001");
        if (L(codice) > accontiVersati)
            DIA(QuadroIQ.rc_conferma, "4715", codice, S(codice), "");
        
        // Example: total 1000, credit 200, row+2 50, row+3 30 and advances 600 give
        // 1000-200-50+30-600 = 180, a debit.
        long importo = totaleImposta - 
        			   creditoImposta - 
        			   L(quadro + Util.formNum(3, primaRiga + 2) + "001" + "00000001") +
        			   L(quadro + Util.formNum(3, primaRiga + 3) + "001" + "00000001") -
        			   accontiVersati; 
        		
        // A zero balance takes the credit branch, so both rows receive 0.
        boolean isDebito = importo > 0;
        long debito = 0;
        long credito = 0;
        String codDebito = quadro + Util.formNum(3, primaRiga + 5) + "001" + "00000001";
        String codCredito = quadro + Util.formNum(3, primaRiga + 6) + "001" + "00000001";
        if (isDebito) debito = importo;
        else credito = Math.abs(importo);
        
        inserisciCampo(codDebito, debito);
        inserisciCampo(codCredito, credito);

        if (L(codDebito) != debito)
            DIA(QuadroIQ.rc_conferma, "1018", codDebito, S(codDebito), debito);
        if (L(codCredito) != credito)
            DIA(QuadroIQ.rc_conferma, "1018", codCredito, S(codCredito), credito);
    }
    // fine liquidaComponente()
}
