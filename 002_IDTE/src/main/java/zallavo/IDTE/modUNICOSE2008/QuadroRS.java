/*
 * Checks and completes the RS section of the shared ContenutoDocumento, reporting each mismatch
 * through DIA with a severity, a code, the field key, the declared value and the expected value.
 * Field keys join "RS", a three-digit row, a three-digit column and an eight-digit module number.
 * Single-module fields use the fixed suffix "00000001", while rows 17 to 60 are checked once for
 * each module up to getNumMaxMod(). liquidaComponente first zeroes its output fields and runs the
 * RE021001-based checks. It then hands the loss rows, the operativity section and the row-70 and
 * row-75 expense sections to their own Sezione objects through liquida(), and finishes with the
 * averages and rows 62 to 68. Computed values are written with inserisciCampo and compared with
 * what L returns for the same key, giving code 1018 when they differ.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICO2008.SezioneSpeseMotoriVariatoriVelocita;
import zallavo.IDTE.modUNICO2008.SezioneSpeseRiqualificazioneEnergetica;

public class QuadroRS extends Quadro {
    
    /**
     * The section code "RS" is fixed here; only the document and quadroDaLiquidare come from the
     * caller.
     */
    public QuadroRS(ContenutoDocumento doc, String quadroDaLiquidare){
        super(doc, "RS", quadroDaLiquidare);
    }
    
    protected void liquidaComponente() {

        /* Dichiarazione variabili */
        String nMod  = "";
        // mod1 is the suffix for fields that exist only in module one, while nMod is rebuilt for
        // each module inside the loop.
        String nRiga = "";
        String mod1  = "00000001";
        // mioRS6501 and mioRS6502 stay 0 when their difference is not positive, so the later
        // comparison then expects the declared field to be zero.
        long mioRS6501 = 0,
             mioRS6502 = 0,
             mioRS6503 = 0;
        // Counts only the positive values in rows 62 to 64, one counter per column, and these
        // counts divide the sums to give the averages.
        int numAddendi1 = 0, numAddendi2 = 0;
        long comodo     = 0;
	
        /* Inizializzo i campi risultato */
        inserisciCampo("RS032001"+mod1, 0.0);
        inserisciCampo("RS042001"+mod1, 0.0);
        inserisciCampo("RS046001"+mod1, 0.0);
        inserisciCampo("RS057008"+mod1, 0.0);
        inserisciCampo("RS057013"+mod1, 0.0);
        // RS065001 and RS065002 are written again only when their difference is positive, so in
        // the other case these zeros remain as the output.
        inserisciCampo("RS065001"+mod1, 0.0);
        inserisciCampo("RS065002"+mod1, 0.0);
        inserisciCampo("RS065003"+mod1, 0.0);
        inserisciCampo("RS066002"+mod1, 0.0);
        
        /* 5201 RS002001|01|....(modulo)|01 è vietato se RS005001|01|....(modulo)|01 e' barrato */
        if (doc.dich.esisteCampo("RS002001"+mod1) && doc.dich.esisteCampo("RS005001"+mod1))
            DIA(Costanti.BLOCCANTE_NO_BP,"5201", "RS      " + mod1 , "", "");
        
        /* Se RE021001|.|....(modulo)|01 non e' negativo RS002001|01|...(modulo)|01 e' vietato (5242),
           altrimenti RS002001|01|...(modulo)|01, se indicato, deve essere pari a |RE021001| (1019) */
        if (L("RE021001"+mod1) >= 0){
            // When RE021001 is zero or positive, the mere presence of RS002001 raises 5242,
            // whatever its value.
            if (doc.dich.esisteCampo("RS002001"+mod1))
                DIA(Costanti.BLOCCANTE_NO_BP,"5242", "RS002001"+mod1, S("RS002001"+mod1), "");
        } else {
            // Negative case: RE021001 = -500 gives comodo 500, so RS002001 = 400 raises 1019 with
            // 500 expected, while a zero RS002001 skips the check.
            comodo = java.lang.Math.abs(L("RE021001"+mod1));
            if (L("RS002001"+mod1) > 0 && L("RS002001"+mod1) != comodo )
                DIA(Costanti.BLOCCANTE_NO_BP,"1019", "RS002001"+mod1, S("RS002001"+mod1), comodo);
        }
        
        /* Stesso controllo per RS005001|01|...(modulo)|01, che inoltre deve essere <= RS005002|01|...(modulo)|01 */
        if (L("RE021001"+mod1) >= 0){
            if (doc.dich.esisteCampo("RS005001"+mod1))
                DIA(Costanti.BLOCCANTE_NO_BP,"5242", "RS005001"+mod1, S("RS005001"+mod1), "");
        } else {
            comodo = java.lang.Math.abs(L("RE021001"+mod1));
            if (L("RS005001"+mod1) > 0){
                if (L("RS005001"+mod1) != comodo )
                    DIA(Costanti.BLOCCANTE_NO_BP,"1019", "RS005001"+mod1, S("RS005001"+mod1), comodo);

                // This 1027 bound against RS005002 is applied only when RE021001 is negative and
                // RS005001 is positive.
                if (L("RS005001"+mod1) > L("RS005002"+mod1))
                    DIA(Costanti.BLOCCANTE_NO_BP,"1027", "RS005001"+mod1, S("RS005001"+mod1), L("RS005002"+mod1));
            }
        }

        /* Sezione Controllo perdite RS6, RS12 */
        Sezione sezRS6RS12 = new SezioneControlloPerditeRS6RS12(doc, "RS");
        // The RS6/RS12 loss section runs before the totals below and reads the same document.
        sezRS6RS12.liquida();
		
        /* RS032001|01|...(modulo)|01 = RS027001|01|...(modulo)|01 + RS028001|01|...(modulo)|01 +
                                       RS029001|01|...(modulo)|01 + RS030001|01|...(modulo)|01 +
                                       RS031001|01|...(modulo)|01 */
        comodo = L("RS027001"+mod1) + L("RS028001"+mod1)+ L("RS029001"+mod1)+
                 L("RS030001"+mod1) + L("RS031001"+mod1);
        // The expected total is stored as output first, then compared with the value read back;
        // for example, rows 27 to 31 holding 10, 20, 0, 5 and 0 expect 35.
        inserisciCampo("RS032001"+mod1, comodo);
        if (L("RS032001"+mod1) != comodo)
            DIA(Costanti.CONFERMA, "1018", "RS032001"+mod1, S("RS032001"+mod1), comodo);
	
        /* Controllo RS040001|01|...(modulo)|01 <= RS040002|01|...(modulo)|01 */
        if (L("RS040001"+mod1) > L("RS040002"+mod1))
            DIA(Costanti.CONFERMA, "1027", "RS040001"+mod1, S("RS040001"+mod1), L("RS040002"+mod1));
	
        /* Controllo RS042001|01|...(modulo)|01 = RS033001|01|...(modulo)|01 + RS034001|01|...(modulo)|01 + 
                                              RS035001|01|...(modulo)|01 + RS036001|01|...(modulo)|01 +
                                              RS037001|01|...(modulo)|01 + RS038001|01|...(modulo)|01 +
                                              RS039001|01|...(modulo)|01 + RS040002|01|...(modulo)|01 +
                                              RS041001|01|...(modulo)|01 */	
        comodo = L("RS033001"+mod1) + L("RS034001"+mod1)+ L("RS035001"+mod1)+
                 L("RS036001"+mod1) + L("RS037001"+mod1)+ L("RS038001"+mod1)+
                 L("RS039001"+mod1) + L("RS040002"+mod1)+ L("RS041001"+mod1);
        inserisciCampo("RS042001"+mod1, comodo);
        if (L("RS042001"+mod1) != comodo)
            DIA(Costanti.CONFERMA, "1018", "RS042001"+mod1, S("RS042001"+mod1), comodo);
	
        /* Quadro Operatività ai fini Iva */
        /*Ricavo la presenza dei quadri RF e/o RG e settore di attività nel dichiarativo*/
        /*true se obbligo di compilazione*/
        boolean obbligo_operativita = false;
        // Requires an RF or RG section and a B65 between 29 and 44 inclusive: B65 = 30 with RF
        // present sets the flag, while B65 = 45 leaves it false.
        if ((doc.esisteQuadro("RF") || doc.esisteQuadro("RG")) && (I("B65") >= 29 && I("B65") <= 44))
            obbligo_operativita = true;
	
        Sezione sezOper = new zallavo.IDTE.modUNICO2008.SezioneOperativita(doc, quadro, 47, obbligo_operativita, false); 
        sezOper.liquida();
        
        /* For sul numero modello */
        for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
            // Each module number is padded to eight digits, the same width as mod1, so the keys
            // built with nMod follow the same shape.
            nMod = Util.formNum(8, indmod);
           
            /* RS017001|01|...(modulo)|01 va indicato solo in presenza di un quadro RF o RG */
            if (doc.dich.esisteCampo("RS017001"+nMod) && !doc.dich.esisteCampo("RF005001"+mod1) && !doc.dich.esisteCampo("RG006001"+mod1))
                DIA(Costanti.CONFERMA,"5209","RS017001"+nMod,S("RS017001"+nMod),"");
           
            /* RS019001|01|...(modulo)|01 va indicato solo in presenza di un quadro RF o RG */
            if (doc.dich.esisteCampo("RS019001"+nMod) && !doc.dich.esisteCampo("RF006001"+mod1) && !doc.dich.esisteCampo("RG007001"+mod1))
                DIA(Costanti.CONFERMA,"5210","RS019001"+nMod,S("RS019001"+nMod),"");
                
            /* Controllo RS044001|...(modulo)|01 <= RS043001|...(modulo)|01 */
            if (L("RS044001"+nMod) > L("RS043001"+nMod))
                DIA(Costanti.CONFERMA, "1027", "RS044001"+nMod, S("RS044001"+nMod), L("RS043001"+nMod));
            
            /* Controllo RS045001|...(modulo)|01 <= RS043001|...(modulo)|01 */
            if (L("RS045001"+nMod) > L("RS043001"+nMod))
                DIA(Costanti.CONFERMA, "1027", "RS045001"+nMod, S("RS045001"+nMod), L("RS043001"+nMod));

            /* Controllo RS046001|...(modulo)|01 = max(0; RS043001|...(modulo)|01 -
                                                        RS044001|...(modulo)|01 -
                                                        RS045001|...(modulo)|01) */
            comodo = java.lang.Math.max(0, 
                     L("RS043001"+nMod) - 
                     L("RS044001"+nMod) -
                     L("RS045001"+nMod));
            // Example: RS043001 = 1000, RS044001 = 300 and RS045001 = 800 give -100, which max
            // turns into 0. Each module gets its own RS046001.
            inserisciCampo("RS046001"+nMod, comodo);
            if (L("RS046001"+nMod) != comodo)
                DIA(Costanti.CONFERMA, "1018", "RS046001"+nMod, S("RS046001"+nMod), comodo);
  
            /* Controllo righe RS57, RS58, RS59, RS60 */
            for (int r = 57; r <= 60; r++) {
		// Rows 57 to 60 are checked only in the modules where esisteQuadroRigaModello reports that
		// row.
		nRiga = Util.formNum(3, r);
                if (doc.dich.esisteQuadroRigaModello("RS", nRiga, nMod)) {

                    // Rows 57 to 59 share one 13-column layout with two outputs, columns 008 and
                    // 013. Row 60 only has to have columns 001 to 004 non-zero.
                    if (r < 60) {

                        /* Campi Output */
                        inserisciCampo("RS"+nRiga+"008"+nMod, 0.0);
                        inserisciCampo("RS"+nRiga+"013"+nMod, 0.0);
			
                        /* I dati richiesti in ogni rigo devono essere diversi da zero*/
                        if (S("RS"+nRiga+"002"+nMod).trim().equals("0")) 
                            DIA(Costanti.CONFERMA, "1016", "RS"+nRiga+"002"+nMod, "", "");
                        
                        // The test is on text that equals "0" after trimming. Row 60, by contrast,
                        // tests the numeric value with L.
                        if (S("RS"+nRiga+"003"+nMod).trim().equals("0")) 
                            DIA(Costanti.CONFERMA, "1016", "RS"+nRiga+"003"+nMod, "", "");
			
                        // When column 001 is anything other than "0", columns 005, 006, 007 and
                        // 008 must not be positive, and each one that is raises 1012.
                        if (!S("RS"+nRiga+"001"+nMod).trim().equals("0") && L("RS"+nRiga+"005"+nMod) > 0)
                            DIA(Costanti.CONFERMA, "1012", "RS"+nRiga+"005"+nMod, S("RS"+nRiga+"005"+nMod), "");

                        if (!S("RS"+nRiga+"001"+nMod).trim().equals("0") && L("RS"+nRiga+"006"+nMod) > 0)
                            DIA(Costanti.CONFERMA, "1012", "RS"+nRiga+"006"+nMod, S("RS"+nRiga+"006"+nMod), "");
			
                        if (!S("RS"+nRiga+"001"+nMod).trim().equals("0") && L("RS"+nRiga+"007"+nMod) > 0)
                            DIA(Costanti.CONFERMA, "1012", "RS"+nRiga+"007"+nMod, S("RS"+nRiga+"007"+nMod), "");
			
                        /* Controllo RS[riga]007|...(modulo)|01 <= RS[riga]005|...(modulo)|01 + RS[riga]006|...(modulo)|01 */
                        comodo = L("RS"+nRiga+"005"+nMod) +
                                 L("RS"+nRiga+"006"+nMod);
			
                        // The upper bound on column 007 applies only when column 001 is "0";
                        // otherwise the 1012 checks above already cover 007.
                        if (S("RS"+nRiga+"001"+nMod).trim().equals("0") && L("RS"+nRiga+"007"+nMod) > comodo)
                            DIA(Costanti.CONFERMA, "1027", "RS"+nRiga+"007"+nMod, S("RS"+nRiga+"007"+nMod), comodo);
			
                        /* Controllo RS[riga]008|...(modulo)|01 */
                        if (!S("RS"+nRiga+"001"+nMod).trim().equals("0") && L("RS"+nRiga+"008"+nMod) > 0)
                            DIA(Costanti.CONFERMA, "1012", "RS"+nRiga+"008"+nMod, S("RS"+nRiga+"008"+nMod), "");
			
                        /* Controllo RS[riga]008|...(modulo)|01 = max(0; RS[riga]005|...(modulo)|01 +
                                                                         RS[riga]006|...(modulo)|01 -
                                                                         RS[riga]007|...(modulo)|01)
                           Lo inseriamo in output*/
                        comodo = java.lang.Math.max(0, 
                                 L("RS"+nRiga+"005"+nMod) + 
                                 L("RS"+nRiga+"006"+nMod) -
                                 L("RS"+nRiga+"007"+nMod));
                        // Example: 005 = 100, 006 = 50 and 007 = 200 give max(0, -50) = 0. With
                        // 007 = 30 the result is 120.
                        inserisciCampo("RS"+nRiga+"008"+nMod, comodo);
                        if (L("RS"+nRiga+"008"+nMod) != comodo)
                            DIA(Costanti.CONFERMA, "1018", "RS"+nRiga+"008"+nMod, S("RS"+nRiga+"008"+nMod), comodo);
			
                        /* Controllo RS[riga]011|...(modulo)|01 <= RS[riga]009|...(modulo)|01 */
                        if (L("RS"+nRiga+"011"+nMod) > L("RS"+nRiga+"009"+nMod))
                            DIA(Costanti.CONFERMA, "1027", "RS"+nRiga+"011"+nMod, S("RS"+nRiga+"011"+nMod), L("RS"+nRiga+"009"+nMod));
			
                        /* Controllo RS[riga]012|...(modulo)|01 <= max(0; RS[riga]009|...(modulo)|01 +
                                                                          RS[riga]010|...(modulo)|01 -
                                                                          RS[riga]011|...(modulo)|01) */ 
                        comodo = java.lang.Math.max(0, 
                                 L("RS"+nRiga+"009"+nMod) + 
                                 L("RS"+nRiga+"010"+nMod) -
                                 L("RS"+nRiga+"011"+nMod));						
                        // Example: 009 = 100, 010 = 20 and 011 = 30 allow column 012 up to 90, and
                        // 012 = 95 raises 1027.
                        if (L("RS"+nRiga+"012"+nMod) > comodo)
                            DIA(Costanti.CONFERMA, "1027", "RS"+nRiga+"012"+nMod, S("RS"+nRiga+"012"+nMod), comodo);

                        /* RS[riga]013|...(modulo)|01 = max(0 ; RS[riga]009|...(modulo)|01 +
                                                                RS[riga]010|...(modulo)|01 -
                                                                RS[riga]011|...(modulo)|01 -
                                                                RS[riga]012|...(modulo)|01) */
                        comodo = java.lang.Math.max(0, 
                                 L("RS"+nRiga+"009"+nMod) + 
                                 L("RS"+nRiga+"010"+nMod) -
                                 L("RS"+nRiga+"011"+nMod) -
                                 L("RS"+nRiga+"012"+nMod));
                        // Column 013 subtracts column 012 as well: continuing the example with 012
                        // = 40 gives max(0, 90 - 40) = 50.
                        inserisciCampo("RS"+nRiga+"013"+nMod, comodo);
                        if (L("RS"+nRiga+"013"+nMod) != comodo)
                            DIA(Costanti.CONFERMA, "1018", "RS"+nRiga+"013"+nMod, S("RS"+nRiga+"013"+nMod), comodo);
                        
                    } else {
          
                        /* Controlliamo che i dati richiesti in ogni rigo siano diversi da zero*/
                        if (L("RS"+nRiga+"001"+nMod) == 0) 
                            DIA(Costanti.CONFERMA, "1016", "RS"+nRiga+"001"+nMod, "", "");
			
                        // Row 60 uses a numeric zero test on all four columns, each raising its
                        // own 1016.
                        if (L("RS"+nRiga+"002"+nMod) == 0) 
                            DIA(Costanti.CONFERMA, "1016", "RS"+nRiga+"002"+nMod, "", "");
			
                        if (L("RS"+nRiga+"003"+nMod) == 0) 
                            DIA(Costanti.CONFERMA, "1016", "RS"+nRiga+"003"+nMod, "", "");
			
                        if (L("RS"+nRiga+"004"+nMod) == 0) 
                            DIA(Costanti.CONFERMA, "1016", "RS"+nRiga+"004"+nMod, "", "");

                    }
                }
            }
        }
	   
        /* Sezione RS70 Spese di riqualificazione energetica */
        SezioneSpeseRiqualificazioneEnergetica sezioneSpeseRiqEnerg = new SezioneSpeseRiqualificazioneEnergetica(doc, getNumMaxMod(), 70);
        // Both expense sections receive the module count and their first row number, 70 or 75, and
        // do their own checks through liquida().
        sezioneSpeseRiqEnerg.liquida();

        /* Sezione RS75 Spese per motori e variatori di velocità */
        SezioneSpeseMotoriVariatoriVelocita sezioneSpeseMotVarVel = new SezioneSpeseMotoriVariatoriVelocita(doc, getNumMaxMod(), 75);
        sezioneSpeseMotVarVel.liquida();
		
        long sommaCol1 = 0;
        long mediaCol1 = 0;
        long sommaCol2 = 0;
        long mediaCol2 = 0;
        /* Calcolo della media */
        for (int r = 62; r <= 64; r++){
            nRiga = Util.formNum(3, r);
            // Zero or negative entries add nothing to the sum or the count, so the average covers
            // only the positive rows among 62 to 64.
            if (L("RS"+nRiga+"001"+mod1) > 0) { 
                numAddendi1++;
                sommaCol1 += L("RS"+nRiga+"001"+mod1);
            }
            if (L("RS"+nRiga+"002"+mod1) > 0) {
                numAddendi2++;
                sommaCol2 += L("RS"+nRiga+"002"+mod1);

            }
        }
		
        /* RS065001|01|....(modulo)|01 = 0,25 x (RS061001|01|....(modulo)|01 - media RS001) se maggiore di 0 */
        if (numAddendi1 > 0)
            mediaCol1 = sommaCol1/numAddendi1;
        // Integer division sets the average. For example, col1 values 100, 0 and 200 give 300 / 2
        // = 150, and RS061001 = 350 gives comodo 200, so round(50.0) = 50. With no positive rows
        // the average stays 0 and RS061001 itself is used.
        comodo = L("RS061001"+mod1) - mediaCol1;
        if (comodo > 0) {
            mioRS6501 = java.lang.Math.round(comodo*0.25);
            inserisciCampo("RS065001"+mod1, mioRS6501);
        }
        // The check on RS065001 requires an exact match.
        if (L("RS065001"+mod1) != mioRS6501)
            DIA(Costanti.CONFERMA, "1018", "RS065001"+mod1, S("RS065001"+mod1), mioRS6501);
	
        /* RS065002|01|....(modulo)|01 = 0,50 x (RS061002|01|....(modulo)|01 - media RS002) se maggiore di 0 */
        if (numAddendi2 > 0)
            mediaCol2 = sommaCol2/numAddendi2;
        comodo = L("RS061002"+mod1) - mediaCol2;
        if (comodo > 0) {
            // Half the difference is rounded: for example, comodo 101 gives round(50.5) = 51.
            mioRS6502 = java.lang.Math.round(comodo*0.5);
            inserisciCampo("RS065002"+mod1, mioRS6502);
        }
        // Unlike RS065001, a difference of 1 is tolerated here, so a declared 50 against an
        // expected 51 passes, while 49 raises 1018.
        if (java.lang.Math.abs(L("RS065002"+mod1) - mioRS6502) > 1)
            DIA(Costanti.CONFERMA, "1018", "RS065002"+mod1, S("RS065002"+mod1), mioRS6502);

        /* RS065003|01|....(modulo)|01 = RS065001|01|....(modulo)|01 + RS065002|01|....(modulo)|01 */
        mioRS6503 = L("RS065001"+mod1) + L("RS065002"+mod1);
        // The sum is built from the values read back for RS065001 and RS065002, not from mioRS6501
        // and mioRS6502. Its mismatch uses BLOCCANTE_NO_BP instead of CONFERMA.
        inserisciCampo("RS065003"+mod1, mioRS6503);
        if (L("RS065003"+mod1) != mioRS6503)
            DIA(Costanti.BLOCCANTE_NO_BP, "1018", "RS065003"+mod1, S("RS065003"+mod1), mioRS6503);
	
        /* RS066002|.|..|01 = 0,25 * RS066001|01|..|01 */
        comodo = java.lang.Math.round(L("RS066001"+mod1)*0.25);
        // Example: RS066001 = 10 gives round(2.5) = 3 as the expected RS066002.
        inserisciCampo("RS066002"+mod1, comodo);
        if (L("RS066002"+mod1) != comodo)
            DIA(Costanti.CONFERMA, "1018", "RS066002"+mod1, S("RS066002"+mod1), comodo);
	
        /* Controllo righe RS67, RS68 */
        for (int r = 67; r <= 68; r++){
            // Rows 67 and 68 pair columns 001 with 002 and 003 with 004. A positive value in one
            // column of a pair while the other is zero raises 1016 on the zero column.
            String riga  = Util.formNum(3, r),
                   col1  = "RS"+riga+"001"+mod1,
                   col2  = "RS"+riga+"002"+mod1,
                   col3  = "RS"+riga+"003"+mod1,
                   col4  = "RS"+riga+"004"+mod1;
            if (L(col2) > 0 && L(col1) == 0)
                DIA(Costanti.CONFERMA, "1016", col1, "", "");
            if (L(col1) > 0 && L(col2) == 0)
                DIA(Costanti.CONFERMA, "1016", col2, "", "");
            if (L(col4) > 0 && L(col3) == 0)
                DIA(Costanti.CONFERMA, "1016", col3, "", "");
            // The last pair mirrors the one above, so a row holding only column 003 or only column
            // 004 is flagged on its empty partner.
            if (L(col3) > 0 && L(col4) == 0)
                DIA(Costanti.CONFERMA, "1016", col4, "", "");
        }
		
        /* Controllo congruità tra RS069001|01| e RS069002|01| */
        if (L("RS069001"+mod1) > 0)
            if (L("RS069002"+mod1) > L("RS069001"+mod1))
                DIA(Costanti.BLOCCANTE_NO_BP, "1019", "RS069002"+mod1, S("RS069002"+mod1), "");
	
    }
 
}
