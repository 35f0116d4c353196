package zallavo.IDTE.mod730;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

public class Modello73008  extends ModelloLiquidazione {
	
	private int liquidaC(String quadro){
		// Each Diagnostici.DIA call returns the updated code, so every check must assign its
		// result back to rc.
		int rc		  =	    0;
		boolean flagSezione = false;
		String mod1		 =	 "00000001";
		String codice   =   "";
		long   valore   =   0;
		float comodo    =   0;
		String XC, ZC;

		// Quadro "CD" compares against XC and ZC; every other quadro compares against YC and SC.
		if (quadro.equals("CD")) {
			XC = "XC";
			ZC = "ZC";
		} else {
			XC = "YC";
			ZC = "SC";
		}
		
		int numMaxMod = dich.maxModuliDaQuadro(quadro);
		/*
		 * In presenza di più moduli 730-2
		 */

		for(int indmod=1;indmod<=numMaxMod;indmod++){
			String mioModello = Util.formNum(8, indmod);
			for(int indriga=1;indriga<=3;indriga++){
				String miaRiga=Util.formNum (3,indriga);
				String quadroRiga = quadro+miaRiga;
					if(dich.esisteQuadroRigaModello(quadroRiga+mioModello)){

						if( I(quadroRiga+"001"+mioModello) == 0 ){
							rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"1016",quadroRiga+"001"+mioModello, "", "");
						}

						// Field 002 is required only when field 001 is 2 or 3.
						if( (I(quadroRiga+"001"+mioModello) == 2 || I(quadroRiga+"001"+mioModello) == 3) && I(quadroRiga+"002"+mioModello) == 0){
							rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"1016",quadroRiga+"002"+mioModello, "", "");
						}

						if(F(quadroRiga+"003"+mioModello)==0){
							rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"1016",quadroRiga+"003"+mioModello, "", "");
						}else{
							// flagSezione is set by any amount in any module, so rows 8-13 pass if
							// even one module has an amount. Rows 8-13 are read from module 1
							// only.
							flagSezione = true;
						}

					}
			}
			for(int indriga=5;indriga<=7;indriga++){
				String miaRiga=Util.formNum(3,indriga);
				String quadroRiga = quadro+miaRiga;
					if(dich.esisteQuadroRigaModello(quadroRiga+mioModello)){
						if(F(quadroRiga+"002"+mioModello)==0){
							rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"1016",quadroRiga+"002"+mioModello, "", "");
						}else{
							flagSezione = true;
						}
					}
			}
		}//mioModello

		// I righi 8-13 richiedono almeno un importo compilato nei righi precedenti
		codice	=	quadro+"008001"+mod1;
		valore = L(codice);

		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2877",codice,valore,"");
		}

		codice	=	quadro+"009001"+mod1;
		valore = L(codice);
		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2878",codice,valore,"");
		}

		codice	=	quadro+"010001"+mod1;
		valore = L(codice);
		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2878",codice,valore,"");
		}

		codice	=	quadro+"011001"+mod1;
		valore = L(codice);
		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2878",codice,valore,"");
		}

		codice	=	quadro+"012001"+mod1;
		valore = L(codice);
		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2878",codice,valore,"");
		}

		// Rigo 12 compilato senza rigo 10
		if(valore !=0 && L(quadro+"010001"+mod1)==0){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2879",codice,valore,"");
		}
		
		// Avviso se il rigo 12 supera il rigo 10
		if (valore > L(quadro + "010001" + mod1)) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante,
					"2865", codice, valore, "");
					}
		
		codice	=	quadro+"013001"+mod1;
		valore = L(codice);
		if(valore!=0 && flagSezione==false){
			rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2879",codice,valore,"");
		}

		// The difference between ZC 005002 and XC 005004 must be nonzero for 004001 to be
		// accepted. The prefixes depend on the quadro.
		comodo = F(ZC+"005002"+mod1)-F(XC+"005004"+mod1);

		codice	=	quadro+"004001"+mod1;
		valore = L(codice);

		if(valore!=0){
			if(comodo==0){
				rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2973",codice,valore,"");
			}
		}

		codice	=	quadro+"004002"+mod1;
		valore = L(codice);

		if(valore!=0){
			if(F(XC+"005004"+mod1)==0){
				rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2974",codice,valore,"");
			}
		}

		// La somma dei giorni non può superare l'anno
		comodo = F(quadro+"004001"+mod1)+F(quadro+"004002"+mod1);
		// The days in 004001 and 004002 together may not exceed one year. For example, 200 + 200 =
		// 400 is rejected with severity 16.
		if(comodo>365){
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2975",quadro+"004001"+mod1,comodo,"");
		}
		
		/*
		 * Scrivo l'importo di verifica relativo al corrente Documento
		 */
		varGlob.scriviImporto(quadro, Util.aggRc((int)varGlob.ricavaImporto(quadro), rc));
					
		return rc;
	}

	private int liquidaD(String quadro){
		int rc		  =	    0;

		/*
		 * In presenza di più moduli 730
		 */
		int numMaxMod = dich.maxModuliDaQuadro(quadro);
		
		for(int indmod=1;indmod<=numMaxMod;indmod++){
			String modello = Util.formNum(8, indmod);
			for(int indriga=1;indriga<=7;indriga++){
				
			String riga = Util.formNum(3,indriga);				
			String quadroRiga = quadro+riga;
				if(dich.esisteQuadroRigaModello(quadroRiga+modello)){

					// campo 001 obbligatorio
					if(L(quadroRiga+"001"+modello) == 0){
						rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016",quadroRiga+"001"+modello, "", "");
					}

					if(indriga <= 4){
						// campo 002 obbligatorio per i righi 1-4
						if(L(quadroRiga+"002"+modello) == 0){
							rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"1016",quadroRiga+"002"+modello, "", "");
						}
					}
					if(indriga == 4){
						long spese= L(quadroRiga+"003"+modello);
						if(spese>0){
							// For rows 4 and 5, a positive expense in 003 needs code 1, 2 or 3 in
							// field 001.
							if(! Util.isInside(L(quadroRiga+"001"+modello),  "1,2,3,")){
								rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2875",quadroRiga+"   "+modello, "", "");
							}
						}
						// le spese non possono superare il campo 002
						if(spese>L(quadroRiga+"002"+modello)){
							rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2876",quadroRiga+"   "+modello, spese, L(quadroRiga+"002"+modello));
						}
					}
					if(indriga == 5){
						long spese= L(quadroRiga+"003"+modello);
						if(spese>0){
							if(! Util.isInside(L(quadroRiga+"001"+modello),  "1,2,3,")){
								rc=Diagnostici.DIA(rc,12,codFiscDichiarante,"2875",quadroRiga+"   "+modello, "", "");
							}

						}
						if(spese>L(quadroRiga+"002"+modello)){
							rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2876",quadroRiga+"   "+modello, spese, L(quadroRiga+"002"+modello));
						}
					}
					if(indriga == 6){
						// campo 002 = 1 ammesso solo con codice 10
						if(L(quadroRiga+"001"+modello) != 10){
							if(L(quadroRiga+"002"+modello) == 1){
								rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"2897",quadroRiga+"002"+modello, "", "");
							}
						}
						if(L(quadroRiga+"003"+modello) == 0){
							rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016",quadroRiga+"003"+modello, "", "");
						}
						if(L(quadroRiga+"004"+modello) == 0){
							rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016",quadroRiga+"004"+modello, "", "");
						}
						// campo 005, se presente, non inferiore al campo 004
						if((L(quadroRiga+"005"+modello) != 0) && (L(quadroRiga+"005"+modello) < (L(quadroRiga+"004"+modello)))){
							rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"2210",quadroRiga+"005"+modello, "", "");
						}
					}
					if(indriga == 7){
						if(L(quadroRiga+"003"+modello) == 0){
							rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016",quadroRiga+"003"+modello, "", "");
						}
						// campo 004 obbligatorio salvo codice 7
						if(L(quadroRiga+"004"+modello)== 0){
							// Code 7 in field 001 is the only case that allows 004 to be empty.
							if(L(quadroRiga+"001"+modello) != 7){
								rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1016",quadroRiga+"004"+modello, "", "");
							}
						}
					}
				}//fine del controllo su esistenzaDato
			}
		}
		
		/*
		 * Scrivo l'importo di verifica relativo al corrente Documento
		 */
		varGlob.scriviImporto(quadro, Util.aggRc((int)varGlob.ricavaImporto(quadro), rc));
		
		return rc;
	}

	/*
	 *
	 * CALCOLO REDDITO DOMINICALE
	 *
	 * ritorna dominicale[0] (con i casi particolari) e dominicale[1] (senza riduzioni)
	 */
	private float[] liquidaDominicale_1_7(float d_dominicale, float d_titolo, float d_agrario, float d_giorni, float d_perc, float d_canone, float d_casipart){
		float[] dominicale ={0,0};
		/*
		 * Condizione per i casi particolari
		 */
		if(d_casipart != 0 && d_casipart != 3){

			if(d_casipart == 1){
				// Example: dominicale 100, 365 days and 100% give 100 × 1.8 = 180, and case 1
				// reduces it to 54. Any code other than 0 to 3 leaves [0] at 0.
				dominicale[0] = d_dominicale*1.8F*d_giorni/365*d_perc/100*0.3F;
			}else if(d_casipart == 2){
				dominicale[0] = 0;
			}
		}
		else
		{
			// d_casipart 0 o 3: nessuna riduzione
			dominicale[0] = d_dominicale*1.8F*d_giorni/365*d_perc/100;
		}
		// [1] is always the unreduced value, whatever the case code.
		dominicale[1] = d_dominicale*1.8F*d_giorni/365*d_perc/100;
		return dominicale;

	}

	/*
	 *
	 * CALCOLO REDDITO DOMINICALE
	 *
	 * ritorna dominicale[0] (con i casi particolari) e dominicale[1] (senza riduzioni)
	 */
	private float[] liquidaDominicale_2_3(float d_dominicale, float d_titolo, float d_agrario, float d_giorni, float d_perc, float d_canone, float d_casipart){
		float[] dominicale ={0,0};
		/*
		 * Condizione per i casi particolari
		 */
		if(d_casipart == 0){

			dominicale[0] = d_dominicale*1.8F*d_giorni/365*d_perc/100;

		} else if(d_casipart == 1){
			dominicale[0] = d_dominicale*1.8F*d_giorni/365*d_perc/100*0.3F;
		}else if(d_casipart == 2 || d_casipart == 6){

			dominicale[0] = 0;

		} else if(d_casipart == 4){

			// Codes 4 and 5 drop the 1.8 factor. Example: 100 over 365 days at 100% gives 100, or
			// 30 with code 5.
			dominicale[0] = d_dominicale*d_giorni/365*d_perc/100;

		} else if(d_casipart == 5){

			dominicale[0] = d_dominicale*d_giorni/365*d_perc/100*0.3F;
		}

		// [1] applies the 1.8 factor for codes up to 3 and the plain value for higher codes.
		if(d_casipart <= 3){
			dominicale[1] = d_dominicale*1.8F*d_giorni/365*d_perc/100;
		}else{
			dominicale[1] = d_dominicale*d_giorni/365*d_perc/100;
		}

		return dominicale;

	}

	/*
	 * Liquidazione di tutte le sezioni del quadro E
	 */

	private int liquidaE(String quadro){
		int rc		  =	    0;
		
		// The sections run in a fixed order, and each return code is merged into rc with aggRc.
		rc = Util.aggRc(rc, liquidaESezI(quadro));
		rc = Util.aggRc(rc, liquidaESezII(quadro));
		rc = Util.aggRc(rc, liquidaESezIII(quadro));
		rc = Util.aggRc(rc, liquidaESezIV(quadro));
		rc = Util.aggRc(rc, liquidaESezV(quadro));
		rc = Util.aggRc(rc, liquidaESezVI(quadro));
		rc = Util.aggRc(rc, liquidaESezVII(quadro));
		return rc;
	}
	
}
