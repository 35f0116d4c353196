/*
 * Checks and computes the RS rows primaRiga and primaRiga+1 in every module up to getNumMaxMod.
 * For each row, column 003 is 20% of column 002, rounded. Column 006 is column 003 divided by
 * column 004 with whole-number division, written only when column 001 is above 2007. When column
 * 001 is above 2007, columns 004 and 005 must fall in 3–10 and 1–10; otherwise they must be empty.
 * A column 002 above 7500 is blocking. Each row adds its column 003 to the running total when
 * column 001 equals 2007, and its column 006 otherwise. The total goes to column 006 of row
 * primaRiga+2 in module 1, which is zeroed first.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneSpeseMotoriVariatoriVelocita extends Sezione{
	
	protected void liquidaComponente() {
		long comodo=0;
		String nMod="", nRiga="", nCol="";
		long[] rsXXXYYY;
		boolean isRigoCompilato;
		long totale=0;
		
		inserisciCampo("RS"+Util.formNum(3,primaRiga+2)+"006"+"00000001",0.0);
		// azzera la colonna 003 dei righi
		for (int r = primaRiga; r <= primaRiga+3; r++){
			nRiga = Util.formNum(3, r);
			inserisciCampo("RS"+nRiga+"003"+nMod,0.0);
		}
		
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++){
			nMod = Util.formNum(8, indmod);
			// A fresh six-slot array for each module; a row counts as filled when any of its six
			// columns is positive.
			rsXXXYYY = new long[6];
			for (int r = primaRiga; r <= primaRiga+1; r++){
				isRigoCompilato = false;
				nRiga = Util.formNum(3,r);
				
				//verifica se il rigo e' compilato
				for (int c = 1; c <= 6; c++){
					nCol = Util.formNum(3, c);
					rsXXXYYY[c-1] = L("RS"+nRiga+nCol+nMod);
					if (rsXXXYYY[c-1] > 0) isRigoCompilato=true;
				}
			
			
				//controlli esplicativ.
		
				if (isRigoCompilato){
					// Only for filled rows, an empty column 001 or 002 raises confirmation
					// diagnostic 1016.
					for(int c1 = 1; c1 <= 2; c1++){
			
						nCol = Util.formNum(3,c1);
						if (L("RS"+nRiga+nCol+nMod)==0){
						DIA (Costanti.CONFERMA,"1016",
								"RS"+nRiga+nCol+nMod,"","");
					}
					}
				}
				
				//Rigo determinato RSXXX003
				comodo = Math.round(L("RS"+nRiga+"002"+nMod)*0.20);
				// Example: a column 002 of 5000 gives 1000; a difference of up to 1 from the
				// stored value is tolerated.
				inserisciCampo("RS"+nRiga+"003"+nMod,comodo);
				if (Math.abs(L("RS"+nRiga+"003"+nMod)-comodo)>1)
					DIA (Costanti.BLOCCANTE_NO_BP,"1018",
							"RS"+nRiga+"003"+nMod,	S("RS"+nRiga+"002"+nMod),comodo );
				

		
				
				
				long valoreRSXXX001 = L("RS"+nRiga+"001"+nMod);
		
				for (int c1 = 4; c1 <= 5; c1++){ //controlli esplicativi
					nCol = Util.formNum(3,c1);
					if ((valoreRSXXX001 > 2007) && (L("RS"+nRiga+nCol+nMod) == 0))
						DIA (Costanti.CONFERMA,"1016",
							"RS"+nRiga+nCol+nMod,"","");
				}
				if (L("RS"+nRiga+"002"+nMod)>7500)
					DIA (Costanti.BLOCCANTE_NO_BP,"1027","RS"+nRiga+"002"+nMod,
							S("RS"+nRiga+"002"+nMod),7500L);
	
				//CONTROLLO: RSXXX004 = da 3 a 10 (se RSXXX001 > 2007), vuoto altrimenti
				if ((valoreRSXXX001 > 2007 && (L("RS"+nRiga+"004"+nMod) < 3 || L("RS"+nRiga+"004"+nMod) > 10))){
					DIA (Costanti.BLOCCANTE_NO_BP,"1012",
							"RS"+ nRiga+"004"+nMod,
							S("RS"+nRiga+"004"+nMod),"");
				}
				else if(valoreRSXXX001 <=2007 && (L("RS"+nRiga+"004"+nMod) > 0)){
					
					DIA (Costanti.BLOCCANTE_NO_BP,"1012",
							"RS"+ nRiga+"004"+nMod,
							S("RS"+nRiga+"004"+nMod),"");
				}
				
				//RSXXX005 = da 1 a 10 (se RSXXX001 > 2007), vuoto altrimenti
				if ((valoreRSXXX001 > 2007 && (L("RS"+nRiga+"005"+nMod) < 1 || L("RS"+nRiga+"005"+nMod) > 10)) ){
					DIA (Costanti.BLOCCANTE_NO_BP,"1012",
							"RS"+ nRiga+"005"+nMod,
							S("RS"+nRiga+"005"+nMod),"");
				}
				else if(valoreRSXXX001 <=2007 && (L("RS"+nRiga+"005"+nMod) > 0)){
					DIA (Costanti.BLOCCANTE_NO_BP,"1012",
							"RS"+ nRiga+"005"+nMod,
							S("RS"+nRiga+"005"+nMod),"");
				}
				
				//Rigo determinato RSXXX006				
				comodo = 0;
				// Column 006 is zeroed before the year test, so rows with column 001 at 2007 or
				// below keep 0 there.
				inserisciCampo("RS"+nRiga+"006"+nMod,0.0);
				// Guards against division by zero when column 004 is 0. Example: 1000 over 3 gives
				// 333, with the remainder dropped.
				if (L("RS"+nRiga+"004"+nMod) > 0)
					comodo = L("RS"+nRiga+"003"+nMod)/
						L("RS"+nRiga+"004"+nMod);
				if (valoreRSXXX001 > 2007){
					inserisciCampo("RS"+nRiga+"006"+nMod,comodo);
				}
				if ((valoreRSXXX001 > 2007)&& Math.abs(L("RS"+nRiga+"006"+nMod)-comodo) > 1)
					DIA (Costanti.BLOCCANTE_NO_BP,"1027",
							"RS"+nRiga+"006"+nMod,S("RS"+nRiga+"006"+nMod),comodo);
				else if(valoreRSXXX001 <= 2007 && (L("RS"+nRiga+"006"+nMod) > 0))
					DIA (Costanti.BLOCCANTE_NO_BP,"1012","RS"+nRiga+"006"+nMod
								,S("RS"+nRiga+"006"+nMod),"");
				
				
				// The total takes column 003 only for exactly 2007; earlier years add column 006.
				if (valoreRSXXX001 == 2007)
					totale += L("RS"+nRiga+"003"+nMod);
				else 
					totale+= L("RS"+nRiga+"006"+nMod);
			}//riga
		}// modulo
		
		String codice;
		comodo = totale;
		codice = "RS"+Util.formNum(3, primaRiga+2)+"006"+"00000001";
		inserisciCampo(codice, comodo);
		if(L(codice) != comodo)DIA(Costanti.CONFERMA, "1018",codice, S(codice), comodo);
	}
	
	public SezioneSpeseMotoriVariatoriVelocita(ContenutoDocumento doc, long numMod, int primaRiga){
		super(doc,"RS",numMod,primaRiga);
		
	}

}
