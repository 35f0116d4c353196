/*
 * Recomputes the RP row 008 totals, columns 001 to 006, as the sums of columns 004 to 009 of rows
 * 001 to 007 across every module. It writes these sums into module 1 and compares each stored
 * total with the recomputed one. On any mismatch it passes code 1018 with Costanti.CONFERMA
 * severity.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRP extends Quadro {
    public QuadroRP(ContenutoDocumento doc, String quadroDaLiquidare) {
        super(doc, "RP", quadroDaLiquidare);
    }
    
    protected void liquidaComponente() {
        /*
         * I totali RP008CCC (colonne 001-006) corrispondono alla somma
         * delle colonne 004-009 delle righe RP001-RP007 di tutti i moduli
         */

    double RP008001=0,RP008002=0,RP008003=0,RP008004=0,RP008005=0,RP008006=0;
    	
        // All six totals are written as zero before the loop reads any RP field.
        inserisciCampo("RP00800100000001", RP008001);                        
        inserisciCampo("RP00800200000001", RP008002);                        
        inserisciCampo("RP00800300000001", RP008003);                        
        inserisciCampo("RP00800400000001", RP008004);                        
        inserisciCampo("RP00800500000001", RP008005);                        
        inserisciCampo("RP00800600000001", RP008006);                        
        
        
    	// getNumMaxMod bounds the module loop; with no modules the loop runs zero times and every
    	// total stays 0.
    	for (int mm=1; mm <= getNumMaxMod(); mm++) {
            final String nMod = Util.formNum(8, mm);
            
            // The bound excludes 8, so row 008 never feeds its own total.
            for (int rr=1; rr < 8; rr++) {
            	final String nRiga = Util.formNum(3, rr);

            	// Column 004 feeds total column 001, 005 feeds 002, and so on up to 009 feeding
            	// 006. For example, RP001004 of 100 and RP002004 of 50 in module 1, plus RP001004
            	// of 30 in module 2, give RP008001 = 180.
            	RP008001 = RP008001 + D("RP" + nRiga + "004" + nMod);                        
            	RP008002 = RP008002 + D("RP" + nRiga + "005" + nMod);                        
            	RP008003 = RP008003 + D("RP" + nRiga + "006" + nMod);                        
            	RP008004 = RP008004 + D("RP" + nRiga + "007" + nMod);                        
            	RP008005 = RP008005 + D("RP" + nRiga + "008" + nMod);                        
            	RP008006 = RP008006 + D("RP" + nRiga + "009" + nMod);                        
            	
            	
            }
        }
    	
    	
        inserisciCampo("RP00800100000001", RP008001);                        
        // The comparison is an exact match on doubles with no tolerance, unlike the IC column
        // check.
        if (D("RP00800100000001") != RP008001)
            DIA(Costanti.CONFERMA, "1018", "RP00800100000001", S("RP00800100000001"), RP008001);

        inserisciCampo("RP00800200000001", RP008002);                        
        if (D("RP00800200000001") != RP008002)
            DIA(Costanti.CONFERMA, "1018", "RP00800200000001", S("RP00800200000001"), RP008002);
        
        inserisciCampo("RP00800300000001", RP008003);                        
        if (D("RP00800300000001") != RP008003)
            DIA(Costanti.CONFERMA, "1018", "RP00800300000001", S("RP00800300000001"), RP008003);

        inserisciCampo("RP00800400000001", RP008004);                        
        if (D("RP00800400000001") != RP008004)
            DIA(Costanti.CONFERMA, "1018", "RP00800400000001", S("RP00800400000001"), RP008004);

        inserisciCampo("RP00800500000001", RP008005);                        
        if (D("RP00800500000001") != RP008005)
            DIA(Costanti.CONFERMA, "1018", "RP00800500000001", S("RP00800500000001"), RP008005);

        inserisciCampo("RP00800600000001", RP008006);                        
        if (D("RP00800600000001") != RP008006)
            DIA(Costanti.CONFERMA, "1018", "RP00800600000001", S("RP00800600000001"), RP008006);

    }


}
