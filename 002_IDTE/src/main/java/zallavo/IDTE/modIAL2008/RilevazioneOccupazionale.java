/*
 * Checks and computes one occupational block of quadro AA; ModelloIAL creates three, each reading
 * its row numbers from its own resource file. The constructor takes the mese and
 * nuoviLavoratoriCreditoImposta rows as the block's row range. liquidaComponente processes each AA
 * module that has any value in that range. Missing required fields raise 1016, values are rounded
 * to two decimals, and two rows are derived from others and written back.
 */
package zallavo.IDTE.modIAL2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

public class RilevazioneOccupazionale extends Sezione {

    /**
     * Each row field holds the resource text used directly in field codes. It must therefore be a
     * three-digit string, such as 001, to match the codes built with formNum in
     * esisteAlmenoUnCampo.
     */
    private String mese;

    private String numeroLavoratoriOccupati;

    private String mediaOccupazionale;

    private String incrementoOccupazionale;

    private String numeroLavoratoriAssunti;

    private String incrementoOccupazionaleRilevante;

    private String numeroLavoratoriCreditoImposta;

    private String nuoviLavoratoriCreditoImposta;

    /**
     * Column codes appended after the row; colonna2 carries most of the values checked below.
     */
    private String colonna1 = "001";

    private String colonna2 = "002";
    
    private String sezione;
    
    public RilevazioneOccupazionale(ContenutoDocumento doc, String quadro, String fileName) {
        super(doc, quadro);
        inizializzaRisorse(fileName);
        
        this.mese = leggiRisorse("mese");
        this.numeroLavoratoriOccupati = leggiRisorse("numeroLavoratoriOccupati");
        this.mediaOccupazionale = leggiRisorse("mediaOccupazionale");
        this.incrementoOccupazionale = leggiRisorse("incrementoOccupazionale");
        this.numeroLavoratoriAssunti = leggiRisorse("numeroLavoratoriAssunti");
        this.incrementoOccupazionaleRilevante = leggiRisorse("incrementoOccupazionaleRilevante");
        this.numeroLavoratoriCreditoImposta = leggiRisorse("numeroLavoratoriCreditoImposta");
        this.nuoviLavoratoriCreditoImposta = leggiRisorse("nuoviLavoratoriCreditoImposta");
        // Integer.valueOf throws on a non-numeric resource value. If mese is above
        // nuoviLavoratoriCreditoImposta the range is empty and no module is processed.
        this.primaRiga = Integer.valueOf(mese);
        this.ultimaRiga = Integer.valueOf(nuoviLavoratoriCreditoImposta);
    }
    
    /**
     * Looks at columns 001 and 002 of every row in the range for this module and returns on the
     * first existing field; rows 1 to 8 mean up to 16 lookups.
     */
    protected boolean esisteAlmenoUnCampo(String quadro, String modulo) {
  
        for (int riga = this.primaRiga; riga <= ultimaRiga; riga++) {
                String campoColonna1 = quadro + Util.formNum(3, String.valueOf(riga)) + colonna1 + modulo;
                String campoColonna2 = quadro + Util.formNum(3, String.valueOf(riga)) + colonna2 + modulo;
                if (doc.esisteCampo(campoColonna1) || doc.esisteCampo(campoColonna2)) {
                    return true;
                }
            }
        return false;
    }

    private void arrotonda(String codice_campo) {
        // Reads the field as a double, rounds it to two decimals and writes the formatted text
        // back, so later F reads see the rounded value.
        inserisciCampo(codice_campo, Util.format(Util.arrotondaDecimali(D(codice_campo), 2)));
    }

    protected void liquidaComponente() {
        for (int indmod = 1; indmod <= doc.dich.maxModuliDaQuadro(quadro); indmod++) {
            String modulo = Util.formNum(8, indmod);
            if (esisteAlmenoUnCampo(quadro, modulo)) {
                String codice = quadro + this.mese + colonna2 + modulo;
                if (!doc.esisteCampo(codice)) {
                    DIA(16, "1016", codice, "");
                }
                
                
                String codiceColonna1 = quadro + numeroLavoratoriOccupati + colonna1 + modulo;
                String codiceColonna2 = quadro + numeroLavoratoriOccupati + colonna2 + modulo;
                arrotonda(codiceColonna1);
                arrotonda(codiceColonna2);
                if (!doc.esisteCampo(codiceColonna2)) {
                    DIA(16, "1016", codiceColonna2, "");
                }
                // Both columns are rounded first, so the comparison uses two-decimal values;
                // column 1 below column 2 gives 5000.
                if (F(codiceColonna1) < F(codiceColonna2)) {
                    DIA(16, "5000", codiceColonna1, S(codiceColonna1));
                }
                
                arrotonda(quadro + mediaOccupazionale + colonna1 + modulo);
                arrotonda(quadro + mediaOccupazionale + colonna2 + modulo);
                // The average row is rounded either way, but is only required and compared (giving
                // 5008) while B11 is absent.
                if (!doc.esisteCampo("B11")) {
                    codiceColonna1 = quadro + mediaOccupazionale + colonna1 + modulo;
                    codiceColonna2 = quadro + mediaOccupazionale + colonna2 + modulo;
                    if (!doc.esisteCampo(codiceColonna1)) {
                        DIA(16, "1016", codiceColonna1, "");
                    }
                    if (!doc.esisteCampo(codiceColonna2)) {
                        DIA(16, "1016", codiceColonna2, "");
                    }
                    if (F(codiceColonna1) < F(codiceColonna2)) {
                        DIA(16, "5008", codiceColonna1, S(codiceColonna1));
                    }
                }
                
                
                codice = quadro + incrementoOccupazionale + colonna2 + modulo;
                arrotonda(codice);
                if (!doc.esisteCampo(codice)) {
                    DIA(16, "1016", codice, "");
                }
                
                codice = quadro + numeroLavoratoriAssunti + colonna2 + modulo;
                if (!doc.esisteCampo(codice)) {
                    DIA(16, "1016", codice, "");
                }
                else {
                    arrotonda(codice);
                }
                
                codice = quadro + incrementoOccupazionaleRilevante + colonna2 + modulo;
                // The relevant increase is the smaller of increase and hires, both already
                // rounded. For example, 3,5 and 2 give 2.0, which is stored as 2,0 once the dot
                // becomes a comma, then rounded again.
                float valoreIncreOccupRil = Math.min(F(quadro + incrementoOccupazionale + colonna2 + modulo), F(quadro + numeroLavoratoriAssunti + colonna2 + modulo));
               
                String value = valoreIncreOccupRil + "";
            	value = value.replace('.', ',');            	
                inserisciCampo(codice, value);
                arrotonda(codice);
                
                arrotonda(quadro + numeroLavoratoriCreditoImposta + colonna2 + modulo);
                
                codice = quadro + nuoviLavoratoriCreditoImposta + colonna2 + modulo;
                // New credit workers equal the relevant increase minus the credit row. A negative
                // result, such as 2 minus 3, raises 5001, but -1,0 is still stored.
                float valoreNuoviLavCreditoImposta = valoreIncreOccupRil - F(quadro + numeroLavoratoriCreditoImposta + colonna2 + modulo);
                if (valoreNuoviLavCreditoImposta < 0) {
                    DIA(16, "5001", quadro + numeroLavoratoriCreditoImposta + colonna2 + modulo, S(quadro + numeroLavoratoriCreditoImposta + colonna2 + modulo));
                }
                value = valoreNuoviLavCreditoImposta + "";
                value = value.replace('.', ',');                
                inserisciCampo(codice, value);
                arrotonda(codice);
                
                // Only in the first module and when B4 equals 1, a non-zero column 2 in row 007
                // raises 1300 on module 1's credit row.
                if ((indmod == 1) && (I("B4") == 1) && 
                    (F(quadro + "007" + colonna2 + "00000001") != 0)) {
                    DIA(16,"1300", quadro + numeroLavoratoriCreditoImposta + colonna2 + "00000001", S(quadro + numeroLavoratoriCreditoImposta + colonna2 + "00000001"));
                }
             }
        }
    }
}
