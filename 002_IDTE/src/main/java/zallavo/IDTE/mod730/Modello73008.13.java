package zallavo.IDTE.mod730;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.Ristrutturazione;

/**
 * Computes the liquidation figures for the 730 model from the declared fields and amounts.
 */
public class Modello73008 extends ModelloLiquidazione{

    /**
     * This is passed to each Ristrutturazione built in liquidaPL19.
     */
    ContenutoDocumento doc;

    /**
     * Routine di liquidazione che calcola la somma dei righi 1-3 (colonna 3) e 5-7 (colonna 2)
     * di tutti i moduli del quadro C
     * @param colonna "001" = dichiarante; "002" = coniuge
     * @return la somma cumulata dei redditi del quadro C
     */
    private long liquidaPL04(String colonna){
        int indmod = 0;
        long somma = 0;
        String modello = "";
        String riga = "";
	
	// determina il quadro C del dichiarante o del coniuge
	String QuadroC = (colonna.equals("001")) ? "CD" : "CC";
	
	// With no modules the loop is skipped and the result is 0.
	int numMaxMod = dich.maxModuliDaQuadro( QuadroC );
	for (indmod = 1; indmod <= numMaxMod; indmod++) {				
		// Addresses are built as quadro + rigo + colonna + module, for example CD + 001 + 003 +
		// module.
		modello = Util.formNum(8, indmod);
		
		// righi 1-3, colonna 3
		for (int indriga = 1; indriga <= 3; indriga++){
			riga = Util.formNum(3, indriga);
			somma += L( QuadroC + riga + "003" + modello );
		}
		
		// righi 5-7, colonna 2
		for (int indriga = 5; indriga <= 7; indriga++){
			riga = Util.formNum(3, indriga);
			somma += L( QuadroC + riga + "002" + modello );
		}		
	} 
	

	return somma;
    }// fine liquidaPL04(colonna)
    

    /**
     * Routine di liquidazione del rigo PL05 in base ai righi del quadro D
     * @param colonna "001" = dichiarante; "002" = coniuge
     * @return il valore cumulato dei redditi dei quadri D, arrotondato
     */
    private float liquidaPL05(String colonna){
        int indmod = 0;
        float comodo = 0;
        String modello = "";
		String riga = "";
        
        // predispone gli indirizzi
        String XD = (colonna.equals("001")) ? ("XD") : ("YD");
        String QuadroD = (colonna.equals("001")) ? "DD" : "DC";
        // The spouse's birth date is read 62 positions after the declarant's.
        int coniuge = (colonna.equals("001")) ? (0) : (62);
        
        // parte dall'importo del rigo 1 colonna 4 del quadro XD/YD
        float PL5 = F(XD + "001" + "004" + "00000001");

        
        // determina l'età del dichiarante/coniuge dall'anno di nascita
        String data_nascita = BS(21 + coniuge);
        // If the date is not exactly 8 characters, the age stays 120. Rigo 3 code 1 then takes the
        // 0.75 factor.
        int eta = 120;
        if (data_nascita.length() == 8){
            // Characters 4-7 of the date are subtracted from the reference year.
            eta = Costanti.ANNO_RIFERIMENTO - Util.valoreInt( data_nascita.substring(4, 8) );
        }// fine if (data_nascita.length() == 8)
        
        // somma i redditi risultanti dai modelli e quadri D
        int numMaxMod = dich.maxModuliDaQuadro(QuadroD);
        for (indmod = 1; indmod <= numMaxMod; indmod++) {
          modello = Util.formNum(8, indmod);
          
          // effettua la liquidazione riga per riga
          for(int indriga = 1; indriga <= 7; indriga++) {
              riga = Util.formNum(3, indriga);
              
              // righe 1 e 2 somma diretta
              if ((indriga == 1)||(indriga == 2)){
                  PL5 += F(QuadroD + riga + "002" + modello);
              } else {
                  // rigo 3: con codice 1 moltiplica per 0.60 se sotto i 35 anni, 0.75 altrimenti; con codice 2 per 0.85
                  if (indriga == 3){
                      if (F(QuadroD + riga + "001" + modello) == 1){
                          if (eta < 35){
                              PL5 += F(QuadroD + riga + "002" + modello) * 0.60f;
                          } else {
                              PL5 += F(QuadroD + riga + "002" + modello) * 0.75f;
                          }
                      } else
                      if (F(QuadroD + riga + "001" + modello) == 2) {
                          PL5 += F(QuadroD + riga + "002" + modello) * 0.85f;                      
                      } else {
                          // Rigo 3 with a code other than 1 or 2 is added in full.
                          PL5 += F(QuadroD + riga + "002" + modello);
                      }
                  } else
                  // rigo 4: codici 1-3 differenza non negativa tra colonne 2 e 3, codici 4-6 colonna 2
                  if (indriga == 4){
                      // For codes 1-3, the amount is column 2 minus column 3, floored at 0. For
                      // example, 500 - 800 adds 0.
                      if ((F(QuadroD + riga + "001" + modello) == 1) || (F(QuadroD + riga + "001" + modello) == 2) || (F(QuadroD + riga + "001" + modello) == 3)){
                          comodo = F(QuadroD + riga + "002" + modello) - F(QuadroD + riga + "003" + modello);
                          if (comodo < 0) {
                              comodo = 0;
                          }
                          PL5 += comodo;
                      } else
                      if ((F(QuadroD + riga + "001" + modello) == 4) || (F(QuadroD + riga + "001" + modello) == 5) || (F(QuadroD + riga + "001" + modello) == 6)){
                          // Rigo 4 with a code outside 1-6 adds nothing.
                          PL5 += F(QuadroD + riga + "002" + modello);                      
                      }                      
                  } else
                  // rigo 5: differenza non negativa tra colonne 2 e 3
                  if (indriga == 5){
                      comodo = F(QuadroD + riga + "002" + modello) - F(QuadroD + riga + "003" + modello);
                      if (comodo < 0) {
                          comodo = 0;
                      }
                      PL5 += comodo;
                  } else

                  // rigo 6: colonna 4 se il codice è 10 e la colonna 2 vale 1
                  if (indriga == 6){
                      if ((F(QuadroD + riga + "001" + modello) == 10) && (F(QuadroD + riga + "002" + modello) == 1)){
                          PL5 += F(QuadroD + riga + "004" + modello);
                      }
                  } else
                  // rigo 7: colonna 4 se la colonna 2 vale 1
                  if (indriga == 7){
                      if (F(QuadroD + riga + "002" + modello) == 1){
                          PL5 += F(QuadroD + riga + "004" + modello);
                      }                      
                  }
              }// fine if-else ((indriga == 1)||(indriga == 2))
          }// fine for (indriga...
          
        }// fine for (indmod...
        
        
        // The amounts are summed as float and rounded only once, at the end.
        return Math.round(PL5);
        
    }// fine liquidaPL05
    
    
    /**
     * Routine di liquidazione del rigo PL06 colonna specifica del dichiarante e del coniuge
     * PL06 = PL01 + PL02 + PL03 + PL04 + PL05 "001" (o "002"), meno il rigo 5 del quadro ZC/SC
     * se positivo e se il relativo rigo XC/YC vale 1
     * @param colonna 001 = dichiarante; 002 = coniuge
     * @return il reddito calcolato per la colonna cercata
     */
    private float liquidaPL06(String colonna) {
    	String XC = "";
        String ZC = "";
    	float comodo = 0;
    	
        if (colonna.equals("001")) {
            ZC = "ZC";
            XC = "XC";            
        } else {
            ZC = "SC";
            XC = "YC";
        }
        // These are the stored PL001-PL005 values for this column, so they must already be filled
        // before this row is computed.
        comodo = F("PL001" + colonna + "00000001")
    		   + F("PL002" + colonna + "00000001")
    		   + F("PL003" + colonna + "00000001")
    		   + F("PL004" + colonna + "00000001")
    		   + F("PL005" + colonna + "00000001")
    		   ;
        
        // ZC/SC rigo 5 is subtracted only when it is positive and the matching XC/YC rigo 5 equals
        // 1.
        if ((F(ZC + "005001" + "00000001") > 0) && (F(XC + "005001" + "00000001") == 1)){
    		comodo -= F(ZC + "005001" + "00000001");
    	}

    	// The total is rounded after the subtraction, so it may be negative.
    	return Math.round(comodo);

    } // fine liquidaPL06(colonna)

    
    /**
     * Routine di liquidazione del rigo PL08
     * PL08 = somma di differenti oneri riportati nel quadro E
     * @param colonna 001 = dichiarante; 002 = coniuge
     * @return la somma degli oneri deducibili, arrotondata
     */
    private float liquidaPL08(String colonna){
        String QuadroE = "";
        float oneriDeducibili = 0;
        int indmod = 1;

        if (colonna.equals("001")){
            QuadroE = "ED";
        } else {
            QuadroE = "EC";
        }
        
        // somma per ogni modulo il rigo 23 e, se indicato, il rigo 27
        
        int numMaxMod = dich.maxModuliDaQuadro( QuadroE );
        for (indmod = 1; indmod <= numMaxMod; indmod++) {
            String mioModello = mod(indmod);

            oneriDeducibili += F(QuadroE + "023" + "002" + mioModello);		
            
            // Rigo 27 counts only when column 1 is non-zero. Rigo 23 always counts.
            if (F(QuadroE + "027" + "001" + mioModello) != 0) {
                oneriDeducibili += F(QuadroE + "027" + "002" + mioModello);
            }
        }
        
        // Rows 22 and 24-26 are taken from module 1 only.
        oneriDeducibili += F(QuadroE + "022001" + "00000001")
        + F(QuadroE + "024001" + "00000001")
        + F(QuadroE + "025001" + "00000001")
        + F(QuadroE + "026001" + "00000001");

        // somma i righi da 28 a 32 del primo modulo
        oneriDeducibili += F(QuadroE + "028002" + "00000001")
        + F(QuadroE + "029002" + "00000001")
        + F(QuadroE + "030002" + "00000001")
        + F(QuadroE + "031002" + "00000001")
        + F(QuadroE + "032003" + "00000001");

        return Math.round(oneriDeducibili);

    } // fine liquidaPL08

    /**
     * Liquida, in base al tipo di colonna ricevuto, gli importi relativi alle spese detraibili al 19%
     * @param colonna "001" oppure "002"
     * @return detrazione al 19%, totale delle spese rateizzate e indicatore di rateizzazione (1 o 0)
     */
    private float[] liquidaPL18(String colonna) {

        String E = "000000";
        String QuadroE = "";

        float detraz19 = 0;
        float sommaE1_E3 = 0;
        boolean rateizzazione = false;
        float limite = 0;
        float totaleSpeseRateizzate = 0;
        float comodo = 0;
        float[] comodo3 = { 0, 0, 0 }; 

        String mod1 = "00000001";
		String mod2 = "00000002";
		String mod3 = "00000003";
        
		
		if (colonna.equals("001")) {
		    QuadroE = "ED";
		} else {
		    QuadroE = "EC";
		}

		
		// se la rateizzazione è indicata e il totale dei righi E1-E3 supera il limite,
		// la somma dei righi E1-E3 è divisa in quattro rate

		sommaE1_E3 = F(QuadroE + "001001" + mod1) + F(QuadroE + "001002" + mod1) + F(QuadroE + "002001" + mod1) + F(QuadroE + "003001" + mod1);
		// The higher threshold applies only when E1 columns 1 and 2 and E2 are all zero. E3 is in
		// the sum but does not affect which threshold is chosen.
		if ((F(QuadroE + "001001" + mod1) == 0) 
		 && (F(QuadroE + "001002" + mod1) == 0) 
		 && (F(QuadroE + "002001" + mod1) == 0)){
			limite = 15494;				
		} else {					
			limite = 15365;				
		}				
		
		// Instalments apply only when the flag in column 000 of module 1 is non-zero and the E1-E3
		// total exceeds the threshold. A total equal to the threshold is not split.
		if ((F(QuadroE + E + mod1) == 0) || (sommaE1_E3 <= limite)) {
			totaleSpeseRateizzate = 0;
			rateizzazione = false;
		} else {
			totaleSpeseRateizzate = sommaE1_E3;
			rateizzazione = true;
		}

		if (rateizzazione){
			// When instalments apply, only a quarter of the E1-E3 total enters the base. For
			// example, a total of 20000 with the flag set adds 5000, and comodo3[1] reports 20000.
			sommaE1_E3 = (float) sommaE1_E3 / (float) 4;
		}

		detraz19 += sommaE1_E3;

		if (F(QuadroE + "005000" + mod1) != 0) {
			// A non-zero flag in column 000 of E5 counts only a quarter of the amount.
			detraz19 += (float) F(QuadroE + "005001" + mod1) / 4;
		} else {
			detraz19 += F(QuadroE + "005001" + mod1);
		}

		// Rigo 6 of modules 1-3 always counts a quarter. The remaining rows count in full and come
		// only from module 1.
		detraz19 += (float) F(QuadroE + "006001" + mod1) / 4 + 
				(float) F(QuadroE + "006001" + mod2) / 4 + 
				(float) F(QuadroE + "006001" + mod3) / 4 +
				F(QuadroE + "007001" + mod1) +
				F(QuadroE + "008001" + mod1) + 
				F(QuadroE + "009001" + mod1) + 
				F(QuadroE + "010001" + mod1) + 
				F(QuadroE + "011001" + mod1) + 
				F(QuadroE + "012001" + mod1) + 
				F(QuadroE + "013001" + mod1) + 
				F(QuadroE + "014001" + mod1) +
				F(QuadroE + "015001" + mod1) +
				F(QuadroE + "016001" + mod1) +
				F(QuadroE + "017001" + mod1) +
				F(QuadroE + "018001" + mod1);
		
		// somma per ogni modulo il rigo E4 e i righi da E19 a E21
		int numMaxMod = dich.maxModuliDaQuadro(QuadroE);

		for(int indmod=1; indmod <= numMaxMod; indmod++) {
			String modello = Util.formNum(8, indmod);
			
			if (F(QuadroE + "004000" + modello) != 0){
				// The same quarter rule applies to E4 in every module.
				detraz19 += F(QuadroE + "004001" + modello)/4;
			} else {
				detraz19 += F(QuadroE + "004001" + modello);
			};
			
			for (int indriga = 19; indriga <= 21; indriga++){
				String riga = Util.formNum(3, indriga);
				// E19-E21 count only when column 1 is non-zero.
				if (F(QuadroE + riga + "001" + modello) != 0) {
					detraz19 += F(QuadroE + riga + "002" + modello);
				}
			}								
		}
		
		// Determina la tolleranza sulle detrazioni
		int tolleranzaDetrazioni = 0;
		
		// A tolerance of 3 is recorded only when some expense entered the base. Otherwise it is 0.
		if (detraz19 > 0) {
			tolleranzaDetrazioni = 3;
		}

		
		// The 19% rate is applied to the summed base, for example 1000 becomes 190.
		comodo3[0] = Math.round(detraz19 * 0.19);
		comodo3[1] = totaleSpeseRateizzate;
		if (rateizzazione){
		    comodo3[2] = 1;
		} else {
		    comodo3[2] = 0;
		}
		varGlob.scriviImporto("tolleranzapl018" + colonna, tolleranzaDetrazioni);

		return comodo3;

	}// fine liquidaPL18

	/**
	 * Rigo PL19: liquida le spese detraibili da E33 a E36 quadro E
	 * @param colonna "001" = dichiarante; "002" = coniuge
	 * @return la somma delle detrazioni al 36% e al 41%
	 */
	private float liquidaPL19(String colonna){

		// determina in quale quadro E cercare la dichiarazione 
		String QuadroE = "";
		float detraz36 = 0;
		float detraz41 = 0;
	    int tolleranzaDetrazioni = 0;

	    if (colonna.equals("001")) {
		    QuadroE = "ED";
		} else {
		    QuadroE = "EC";
		}
		Ristrutturazione rigaRP; 
		
		// calcola le detrazioni E33 E34 E35 E36
		int numMaxMod = dich.maxModuliDaQuadro(QuadroE);
		
		for(int indmod = 1; indmod <= numMaxMod; indmod++) {
			String modello = Util.formNum(8, indmod);
			
			for (int indriga = 33; indriga <= 36; indriga++){
				float rataSpettante = 0;
				String riga = Util.formNum(3, indriga);
				
				float anno = F(QuadroE + riga + "001" + modello);
				float codice = F(QuadroE + riga + "005" + modello);
				float rideterminazione = F(QuadroE + riga + "007" + modello);
				float importoSpesa = F(QuadroE + riga + "009" + modello);
				float numrate = 0;
				float opzione = 0;

				if (importoSpesa > 0){
					tolleranzaDetrazioni++;
				}
				
				// C08 is checked before B08 and A08, so the first positive one sets both the
				// current instalment number and the divisor (10, 5 or 3).
				if (F(QuadroE + riga + "C08" + modello) > 0) {
					numrate = F(QuadroE + riga + "C08" + modello);
					opzione = 10;
				} else if (F(QuadroE + riga + "B08" + modello) > 0) {
					numrate = F(QuadroE + riga + "B08" + modello);
					opzione = 5;
				} else if (F(QuadroE + riga + "A08" + modello) > 0) {
					numrate = F(QuadroE + riga + "A08" + modello);
					opzione = 3;
				}

				rigaRP = new Ristrutturazione(doc, QuadroE, indriga, indmod);
	
				// senza rideterminazione
				if (rideterminazione == 0) {
					
					// la rata è la spesa divisa per il numero di rate scelto
					if (opzione != 0){
						// Without redetermination, the yearly share is the expense divided by the
						// divisor, for example 3000 / 10 = 300. With no option set, the share
						// stays 0.
						rataSpettante = Math.round(importoSpesa / opzione);
					}
				// con rideterminazione
				} else {
					// A redetermined row with an expense raises the tolerance counter twice, once
					// for each condition.
					tolleranzaDetrazioni++;
					
					// codice 0 e rata corrente 1
					if ((codice == 0) && (numrate == 1)){
						// The three cases test disjoint code/instalment pairs, so at most one
						// applies. Any other pair leaves the share at 0.
						rataSpettante = rigaRP.liquida_Ristrutturazione_Caso1(QuadroE, riga, modello );
					} 
					// codice 0 o 1 e rata corrente da 2 a 5
					if (((codice == 0) || (codice == 1)) &&
						((numrate == 2) || (numrate == 3) || (numrate == 4) || (numrate == 5))){

						rataSpettante = rigaRP.liquida_Ristrutturazione_Caso2(QuadroE, riga, modello);
					} 
					// codice 2 o 3
					if ((codice == 2) || (codice == 3)) {
						rataSpettante = rigaRP.liquida_Ristrutturazione_Caso3(QuadroE, riga, modello);
					}
				}
				// anno prima del 2000, oppure 2006 con colonna 2 pari a 1 e colonna 4 diversa da 3: detrazione del 41%
				if ((anno < 2000) || ((anno == 2006) && (F(QuadroE + riga + "002" + modello) == 1) && (F(QuadroE + riga + "004" + modello) != 3) )) {
					// Rows from before 2000, or 2006 rows with column 2 = 1 and column 4 not 3, go
					// into the 41% total. All others go into the 36% total.
					detraz41 += rataSpettante;
				} else {
					detraz36 += rataSpettante;
				}				
			}
		} // fine righi quadro E 
		// Each total is rounded on its own, for example 1000 becomes 360 and 1000 becomes 410, and
		// the two are then summed.
		detraz36 = Math.round(detraz36 * 0.36);
		detraz41 = Math.round(detraz41 * 0.41);

		// The stored tolerance counts rows with an expense plus rows with redetermination.
		varGlob.scriviImporto("tolleranzapl019" + colonna, tolleranzaDetrazioni);

		return detraz36 + detraz41;
	}
}
