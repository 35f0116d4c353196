package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod770.Modello77008;

/**
 * Extends Modello77008 with the DC block checks for INPDAP, INPS and IPOST entries. Each method
 * returns the running rc built up by chaining every Diagnostici.DIA call, so one call can raise
 * several diagnostics.
 */
public class Modello77S08 extends Modello77008 {

	private String cfDip = "";
	/**
	 * The mancaRigo1 flags are set outside this file. Each one makes the next call of its block
	 * method raise a single "missing row 1" diagnostic, then it is cleared.
	 */
	boolean mancaRigo1INPDAP;
	boolean mancaRigo1INPS;
	boolean mancaRigo1IPOST;
	
	/***********Liquida DC per quadro t ***************/
	private int liquidaDCInpdapBlok( String quadro, String riga, String modulo){
		int rc = 0;
		String quadroRiga = ""+quadro+riga;
		String comodo = "";
		
		// The same code 6054 is raised for a missing row 1 in both the INPDAP and the IPOST
		// blocks. The module number follows a padded "DC" prefix.
		if (mancaRigo1INPDAP){   
			 rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6054", "DC      "+ modulo, "", "", "", cfDip);
			 mancaRigo1INPDAP = false; 
		 }
		/**
         *@errore: 6348
         *@descrizione:Blocco in DC:
         *		-Il campo '<nomeDelCampo>' con Msg non è stato trovato
         **/
		if(!dich.esisteCampo (quadro, riga, "018", modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga + "018" + modulo, "","","", cfDip);
		
		/**
         *@errore: 6348
         *@descrizione:Blocco in DC:
         *		-Il campo '<nomeDelCampo>' con Msg non è stato trovato
         **/
		if(!dich.esisteCampo (quadro, riga, "019", modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga + "019" + modulo, "","","", cfDip);
		else{
			// Every check below runs only when field 019 exists. Without it the block raises only
			// the 6348 above and the checks on 018.
			comodo = S(quadro + riga + "019" + modulo);
			if(!(comodo.trim().length() == 5 && Util.isNumericoAssoluto(comodo))){
				/**
		         *@errore: 6201
		         *@descrizione: - Se il campo "Codice Inpdap" è presente, deve avere 5 caratteri numerici
		         *
		         **/
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6201", quadroRiga + "019" + modulo, comodo, "", "", cfDip);
			}
			
			/**
			 * <P><i><b>Descrizione controllo: 6189</b></i> - <i> 	Se è presente “A22” ( Tipo Cassa) allora l’ “ Aliquota” deve essere presente.
				<br><i><b>Note controllo: 6189</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga,"A22",modulo) && !dich.esisteCampo(quadro, riga,"B22",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6189",quadroRiga+"B22"+modulo,"","","", cfDip);
			}
			
			/**
			 * <P><i><b>Descrizione controllo: 6190</b></i> -<i> Se è presente l’ “ Aliquota” allora “A22” ( Tipo Cassa) deve essere presente.
				<br><i><b>Note controllo: 6190</b> </i>-  </P>
			 * 
			 */
			if(!dich.esisteCampo (quadro, riga,"A22",modulo) && dich.esisteCampo(quadro, riga,"B22",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6190",quadroRiga+"B22"+modulo,S(quadroRiga+"B22"+modulo),"","", cfDip);
		
			/**
            *@errore: 6348
            *@descrizione:Blocco in DC:
            *		-Il campo '<nomeDelCampo>' con Msg non è stato trovato
            **/
			if(!dich.esisteCampo (quadro, riga, "025", modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga + "025" + modulo, "","","", cfDip);
			else{
				// The year is read with I() and compared with the fixed value 2007. The checks
				// 6335, 6332 and 6333 below fire only when it equals 2007 exactly.
				if(I(quadro + riga + "025" + modulo) > 2007){
					/**
			         *@errore: 6351
			         *@descrizione: Se è presente “ Data Ultimo Rapporto di Lavoro”, l’anno deve essere <= all’anno d’imposta +1
			         **/
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6351", quadroRiga + "025" + modulo, S(quadroRiga + "025" + modulo), "", "", cfDip);
				}	
			}
			
			/**
			 * <P><i><b>Descrizione controllo: 6370 </b></i>- <i>  Se è presente “Coeff. Utilizz. Immob” ( coefficente utilizzo immobiliare) allora “ Utile Netto Immob” deve essere presente.
				<br><i><b>Note controllo: 6370</b></i> -  </P> 
			 * 
			 */
			if( !dich.esisteCampo (quadro, riga, "021",modulo) && (dich.esisteCampo (quadro, riga, "026",modulo) || dich.esisteCampo (quadro, riga, "027",modulo)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6370",quadroRiga+"021"+modulo,"","","", cfDip);
			
			/**
			 * <P><i><b>Descrizione controllo: 6335 </b></i>- <i>  Se l’anno di “Data Di Ultimo Rapporto” è = anno d’imposta allora “Utile Netto” deve essere presente
				<br><i><b>Note controllo: 6335</b></i> -  </P>
			 * 
			 */
			if(!dich.esisteCampo (quadro, riga, "026",modulo) && (dich.esisteCampo (quadro, riga, "021",modulo) && I(quadro + riga + "025" + modulo) == 2007)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6335",quadroRiga+"026"+modulo,"","","", cfDip);
			}
		
			/**
			 * <P><i><b>Descrizione controllo: 6334</b></i> - <i>  Se è presente  “Ritenute Operate Immobiliare”  allora “Acconti Pagati” deve essere presente.
				<br><i><b>Note controllo: 6334</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga,"026",modulo) && !dich.esisteCampo(quadro, riga,"027",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"027"+modulo,"","","", cfDip);
			}
		

			/**
			 * <P><i><b>Descrizione controllo: 6371</b></i> - <i>  Se è presente “ Denominazione Fondo Pens.” allora “Tipo Cassa” deve essere presente.
				<br><i><b>Note controllo: 6371</b></i> -  </P>
			 * 
			 */
			if(!dich.esisteCampo (quadro, riga,"A22",modulo) && (dich.esisteCampo (quadro, riga,"028",modulo) || dich.esisteCampo (quadro, riga,"030",modulo) ||
					dich.esisteCampo (quadro, riga,"029",modulo) || dich.esisteCampo (quadro, riga,"031",modulo))){
				// Each of fields 028 to 031 needs A22 to be present. A single missing A22 raises
				// one 6371, not one per field.
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6371",quadroRiga+"A22"+modulo,"","","",cfDip);
			}	
			
			/**
			 * <P><i><b>Descrizione controllo: 6331</b></i> -<i>  Se “Presenza Rata” è presente e vale ‘1’ allora “Rata Pensione/Indennità” deve essere presente.
				<br><i><b>Note controllo: 6331</b></i> -  Si ripete tale controllo 2 volte: se il “Tipo Cassa” è di Tipo ‘C.I.N.P.S.’ allora deve essere presente “Presenza Rata”, 
				se invece “Tipo Cassa” è di Tipo ‘Altre Casse’ allora deve essere presente “Presenza unica soluzione”. </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga,"A22",modulo) && !dich.esisteCampo (quadro, riga,"028",modulo) && !dich.esisteCampo (quadro, riga,"030",modulo)){
				// When A22 is present, at least one of 028 and 030 must be present.
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6331",quadroRiga+"028"+modulo,"","","",cfDip);
			}
			
			/**
			 * <P><i><b>Descrizione controllo: 6376</b></i> - <i>  Se “ Presenza rata” è presente e la prima occorrenza di “ Mese/Anno Inizio Prestaz.” del quadro T diversa da ”'02'”, allora “ Rata Arretrati ” deve contenere zeri.
				<br><i><b>Note controllo: 6376</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga,"028",modulo) && !dich.esisteCampo (quadro, riga,"029",modulo)  && I(quadro + riga + "B22" + modulo) != 2 ){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6376",quadroRiga+"029"+modulo,"","","", cfDip);
			}
			
			/**
			 * <P><i><b>Descrizione controllo: 6334</b></i> - <i>  Se è presente “Rata Pensione” allora “ Presenza Rata” deve essere presente.
				<br><i><b>Note controllo: 6334</b></i> -  Se il “Tipo Cassa” è di Tipo ‘C.I.N.P.S.’ allora deve essere presente “Presenza Rata”, se invece “Tipo Cassa” è 
				di Tipo ‘Altre Casse’ allora deve essere presente “Presenza unica soluzione”. </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga, "030",modulo) && !dich.esisteCampo(quadro, riga, "031",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"031"+modulo,"","","", cfDip);
			}

			/**
			 * <P><i><b>Descrizione controllo: 6372</b></i> - <i>  Se è presente “ Contr. di Solidarietà” allora “ Tipo Cassa” deve essere presente.
				<br><i><b>Note controllo: 6372</b></i> -  </P>
			 * 
			 */
			if(!dich.esisteCampo (quadro, riga, "023",modulo) && (dich.esisteCampo (quadro, riga, "032",modulo) || dich.esisteCampo (quadro, riga, "033",modulo)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6372",quadroRiga+"023"+modulo,"","","", cfDip);
			
			/**
			 * <P><i><b>Descrizione controllo: 6332</b></i> - <i>  Se l’anno di “Data Di Ultimo Rapporto” è = anno d’imposta allora “Ritenute Irpef Operate” deve essere presente
				<br><i><b>Note controllo: 6332</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga, "023",modulo) && !dich.esisteCampo (quadro, riga, "032",modulo) && I(quadro + riga + "025" + modulo) == 2007){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6332",quadroRiga+"032"+modulo,"","","", cfDip);
			}
		
			/**
			 * <P><i><b>Descrizione controllo: 6334</b></i> - <i> 	Se è presente  “ Ritenute Irpef Operate” allora “ Ritenute Contr.Solidarietà Operate” deve essere presente.
				<br><i><b>Note controllo: 6334</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga, "032",modulo) && !dich.esisteCampo (quadro, riga, "033",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"033"+modulo,"","","", cfDip);
			}
		
			/**
			 * <P><i><b>Descrizione controllo: 6373</b></i> -<i> 	Se è presente " Ritenute Irpef Operate Immob" allora “ Tipo Cassa" deve essere presente.
				<br><i><b>Note controllo: 6373</b></i> -  </P>
			 * 
			 */
			if(!dich.esisteCampo (quadro, riga, "024",modulo) && (dich.esisteCampo (quadro, riga, "034",modulo) || dich.esisteCampo (quadro, riga, "035",modulo)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6373",quadroRiga+"024"+modulo,"","","", cfDip);
			
			/**
			 * <P><i><b>Descrizione controllo: 6333</b></i> - <i> 	Se l’anno di “Data Di Ultimo Rapporto” è = anno d’imposta allora “Ritenute Irpef Operate Immob” deve essere presente.
				<br><i><b>Note controllo: 6333</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga,"024",modulo) && !dich.esisteCampo (quadro, riga,"034",modulo) && I(quadro + riga + "025" + modulo) == 2007){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6333",quadroRiga+"034"+modulo,"","","", cfDip);
			}

			/**
			 * <P><i><b>Descrizione controllo: 6334</b></i> - <i>  Se  "Ritenute Irpef Operate Immobiliare" è valorizzato allora campo "Rata Pensione" del blocco “Rata Pensione” deve essere presente
				<br><i><b>Note controllo: 6334</b></i> -  Se il “Tipo Cassa” è di Tipo ‘C.I.N.P.S.’ allora deve essere presente “Presenza Rata”,  se invece “Tipo Cassa” 
				è di Tipo ‘Altre Casse’ allora deve essere presente “Presenza unica soluzione”.</P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga, "034",modulo) && !dich.esisteCampo(quadro, riga, "035",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334", quadroRiga+"035"+modulo,"","","", cfDip);
			}

	
		}	 		
		return rc;
		
	}
	
	private int liquidaDCInps( String quadro, String Riga, String modulo){
		int rc = 0;
		double comodo = 0;
		boolean matricolaErrata = false;
		String M1= "";
		String M2= "";
		String M3 = "";
		String M4= "";
		String M5 = ""; 
		String M6 = ""; 
		String M7 = ""; 
		String M8 = ""; 
		String M9 = ""; 
		String M10 ="";
		String M1_2="";
		String M3_8 = "";
		String codCampoCorrente ="";
		String matricolaINPS="";
	 	String quadroRiga = ""+quadro+Riga; 
	 	
	 	// Code 6053 with fixed severity 16 is raised once. The flag is cleared at once so later
	 	// INPS blocks of the same module do not repeat it.
	 	if (mancaRigo1INPS){   
			 rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6053", "DC      "+ modulo, "", "", "", cfDip);
			 mancaRigo1INPS = false; 
		 }

	 	codCampoCorrente = quadroRiga + "001" + modulo;
		matricolaINPS = S(codCampoCorrente);
		
		 /**
		  * 6018:
		  */
		 if(matricolaINPS.equals("0"))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6018", codCampoCorrente, "","","", cfDip); 
			
		 
		 matricolaErrata = false;
		 // The value "0" gets only 6018 and skips every format check. Any other value goes on to
		 // the numeric and checksum tests.
		 if(!matricolaINPS.equals("0") ){
				if(Util.isNumericoAssoluto(matricolaINPS)){
					// A numeric value shorter than 10 characters is brought to 10 by Util.formNum,
					// because the substrings below read up to index 10. Characters past the tenth
					// are never checked.
					if(matricolaINPS.length() < 10 )matricolaINPS = Util.formNum(10,matricolaINPS);
					M1_2 = matricolaINPS.substring(0,2);
					M3_8 = matricolaINPS.substring(2,8);				
					M1 = matricolaINPS.substring(0,1);
					M2 = matricolaINPS.substring(1,2);
					M3 = matricolaINPS.substring(2,3);
					M4 = matricolaINPS.substring(3,4);
					M5 = matricolaINPS.substring(4,5);
					M6 = matricolaINPS.substring(5,6);
					M7 = matricolaINPS.substring(6,7);
					M8 = matricolaINPS.substring(7,8);
					M9 = matricolaINPS.substring(8,9);
					M10 = matricolaINPS.substring(9,10);
					// The first two digits must be between 1 and 95. Digits three to eight must
					// not all be zero.
					if(Util.valoreDouble(M1_2) > 95 || Util.valoreDouble(M1_2) == 0) matricolaErrata = true;
					if(Util.valoreDouble(M3_8) == 0) matricolaErrata = true;

					//Somma delle cifre in posizione dispari, confrontata con la nona cifra
					comodo = (Util.valoreDouble(M1)+Util.valoreDouble(M3)+Util.valoreDouble(M5)+Util.valoreDouble(M7));
					if(comodo > 9)
						comodo = comodo%10;
					// Every failed rule only sets matricolaErrata. The matricola gets one 6019
					// however many rules it breaks.
					if(comodo != Util.valoreDouble(M9)) 
						matricolaErrata = true;
					//Somma delle cifre in posizione pari, confrontata con la decima cifra
					comodo = (Util.valoreDouble(M2)+Util.valoreDouble(M4)+Util.valoreDouble(M6)+Util.valoreDouble(M8));
					if(comodo > 9)
						comodo = comodo%10 ;
					if(comodo != Util.valoreDouble(M10)) 
						matricolaErrata = true;				
					
					/**
					 * 6019
					 */
					if(matricolaErrata)
						rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6019", codCampoCorrente, matricolaINPS,"","", cfDip); 
					
				}
				else{
					/**
					 * 1011
					 */
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "1011", codCampoCorrente, matricolaINPS,"","", cfDip);   			
				}
			
			}
		return rc;
		
	}
	
	/**
	 * Besides the row-1 flag, this method raises 6348 for a missing 037 or 045. It also requires
	 * the paired "Numero Rate" field for each of the four amounts 047, 049, 051 and 053.
	 */
	private int liquidaDCIpostBlok (String quadro, String riga, String modulo){
		int rc = 0;
		String quadroRiga = ""+quadro+riga;
		
		if (mancaRigo1IPOST){   
			 rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6054", "DC      "+ modulo, "", "", "",cfDip);
			 mancaRigo1IPOST = false; 
		 }		
		// The whole of the A36/B36/C36 group depends on the value of field 037. For that exact
		// code, after trimming, all three fields are required. For any other value, each one
		// present raises 6228.
		if(S(quadroRiga+"037"+modulo).trim().equals("80017390586")){//Codice Ipost: 80017390586
			if (!dich.esisteCampo(quadroRiga+"A36"+modulo)  || 
				!dich.esisteCampo(quadroRiga+"B36"+modulo) || 
				!dich.esisteCampo(quadroRiga+"C36"+modulo)) 
			{
				// Each missing field gets its own 6221. The RGS checks run only when all three
				// fields are present.
				if(!dich.esisteCampo(quadroRiga+"A36"+modulo)) 
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6221", quadroRiga+"A36"+modulo,"","","",cfDip);
				if(!dich.esisteCampo(quadroRiga+"B36"+modulo)) 
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6221", quadroRiga+"B36"+modulo,"","","",cfDip);
				if(!dich.esisteCampo(quadroRiga+"C36"+modulo)) 
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6221", quadroRiga+"C36"+modulo, "","","",cfDip);
			}
			else{
				/**
				 * GESTIONE RGS
				 */
				rc = Util.aggRc(rc, liquidaDCRGS (quadro,riga,modulo));
			}
		}
		else{
			if(dich.esisteCampo(quadroRiga+"A36"+modulo))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6228", quadroRiga+"A36"+modulo, S(quadroRiga+"A36"+modulo),"","",cfDip);
			if(dich.esisteCampo(quadroRiga+"B36"+modulo))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6228", quadroRiga+"B36"+modulo, S(quadroRiga+"B36"+modulo),"","",cfDip);
			if(dich.esisteCampo(quadroRiga+"C36"+modulo))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6228", quadroRiga+"C36"+modulo, S(quadroRiga+"C36"+modulo),"","",cfDip);
		}
		/**
         *@errore: 6348
         *@descrizione:Blocco in DC:
         *		-Il campo '<nomeDelCampo>' con Msg non è stato trovato
         **/
		if(!dich.esisteCampo (quadro, riga, "037", modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga+"037"+modulo, "","","", cfDip);
		// Checks 6224 and 6324 read field 039 whether or not it exists. Only 038 is tested for
		// presence.
		if(dich.esisteCampo (quadro, riga, "038", modulo)){
			String dataDecor=S(quadroRiga+"038"+modulo);
			String dataIni=S(quadroRiga+"039"+modulo);
			// The start date is compared with the decorrenza date only when both are 8 characters
			// long. Shorter or empty values skip 6224.
			if((dataIni.length()==8 && dataDecor.length()==8) && (!Util.isData1minoreUgualeData2(dataDecor,dataIni)))
				rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6224",quadroRiga+"038"+modulo,dataDecor,"","", cfDip);
		}
		// Controllo 6324: l'anno di inizio e quello di fine devono coincidere
		String dataInizio = S(quadroRiga+"039"+modulo); 
		String dataFine = S(quadroRiga+"040"+modulo);
		String annoInizio ="0";
		String annoFine = "0";
		// Both years stay "0" unless both dates are 8 characters long. So a missing or short date
		// never raises 6324; only two full dates with different years do.
		if (dataInizio.length()==8 && dataFine.length()==8){ 
			// Characters 5 to 8 of an 8-character date are taken as the year.
			annoInizio=dataInizio.substring(4,8);
			annoFine=dataFine.substring(4,8);
		}
		if(!annoInizio.equals(annoFine))
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6324",quadroRiga+"039"+modulo, annoInizio, annoFine,"", cfDip); 
		
		// This check uses codGravConferma, unlike the codGravDatiIncoerenti used everywhere else
		// in the block. It also runs on dates of any length.
		if(!isDateCongruenti(dataInizio, dataFine))
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6338",quadroRiga+"040"+modulo,S(quadroRiga+"040"+modulo),"","", cfDip);
		/**
         *@errore: 6348
         *@descrizione:Blocco in DC:
         *		-Il campo '<nomeDelCampo>' con Msg non è stato trovato
         **/
		if (!dich.esisteCampo (quadro, riga,"045",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga+"045"+modulo,"","","", cfDip);
		/**
		 * <P><i><b>Descrizione controllo: 6090</b></i> - <i> 	Se è presente “Importo” della Rata Pensione allora “Numero Rate” deve essere presente
			<br><i><b>Note controllo: 6090</b></i> -  </P>
		 * 
		 */
		
		if(dich.esisteCampo (quadro, riga,"047",modulo) && !dich.esisteCampo (quadro, riga,"048",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6090",quadroRiga +"048"+modulo,  "","","", cfDip);
		
		/**
		 * <P><i><b>Descrizione controllo: 6090 </b></i> - <i> 	Se è presente “Importo” della Rata Ulteriore 1 allora “Numero Rate” deve essere presente
			<br><i><b>Note controllo: 6090</b></i> -  </P>
		 * 
		 */
		if(dich.esisteCampo (quadro, riga,"049",modulo) && !dich.esisteCampo (quadro, riga,"050",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6090", quadroRiga +"050"+modulo,"","","",cfDip);
		/**
		 * <P><i><b>Descrizione controllo: 6090 </b></i> - <i>Se è presente “Importo” della Rata Ulteriore 2 allora “Numero Rate” deve essere presente
			<br><i><b>Note controllo: 6090 </b></i> -  </P>
		 * 
		 */
		if(dich.esisteCampo (quadro, riga,"051",modulo) && !dich.esisteCampo (quadro, riga,"052",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6090", quadroRiga +"052"+modulo, "","","",cfDip);
		
		/**
		 * <P><i><b>Descrizione controllo: 6090 </b></i> - <i>Se è presente “Importo” della Rata Ulteriore 3 allora “Numero Rate” deve essere presente
			<br><i><b>Note controllo: 6090 </b></i> -  </P>
		 * 
		 */
		if(dich.esisteCampo (quadro, riga,"053",modulo) && !dich.esisteCampo (quadro, riga,"054",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6090", quadroRiga +"054"+modulo, "","","",cfDip);
		return rc;		
	}
	
	/**
	 * Called only from the IPOST block, after A36, B36 and C36 are all known to be present. It
	 * checks only their lengths.
	 */
	private int liquidaDCRGS (String quadro, String riga, String modulo){
		int rc = 0;
		String quadroRiga = ""+quadro+riga;
		
		String codComparto = quadroRiga+"A36"+modulo;
		// The length is measured after trimming, so padding spaces do not count toward the two
		// characters.
		if(dich.esisteCampo(codComparto) && S(codComparto).trim().length() != 2){
			/**
		     *@errore: 6343
		     *@descrizione:In DC-CU <numeroModulo> quadro <quadro> rigo <rigo>, riguardante il modulo RGS, 
		     *il campo <campoInEccedenza> deve contenere 2 caratteri alfanumerici
		     **/
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"6343", quadroRiga+"A36"+modulo,S(quadroRiga+"A36"+modulo),"","",cfDip);
		}
		
		String codSottoComp = quadroRiga+"B36"+modulo;
		
		if(dich.esisteCampo(codSottoComp) && S(codSottoComp).trim().length() != 2){
			/**
		     *@errore: 6343
		     *@descrizione:In DC-CU <numeroModulo> quadro <quadro> rigo <rigo>, riguardante il modulo RGS, 
		     *il campo <campoInEccedenza> deve contenere 2 caratteri alfanumerici
		     **/
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"6343", quadroRiga+"B36"+modulo,S(quadroRiga+"B36"+modulo),"","",cfDip);
		}
		
		String codQual = quadroRiga+"C36"+modulo;
		
		if(dich.esisteCampo(codQual) && S(codQual.trim()).length() != 6){
			/**
		     *@errore: 6344
		     *@descrizione:In DC-CU <numeroModulo> quadro <quadro> rigo <rigo>, riguardante il modulo RGS, il 
		     *campo <campoInEccedenza> deve contenere 6 caratteri alfanumerici
		     **/
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"6344", quadroRiga+"C36"+modulo,S(quadroRiga+"C36"+modulo),"","", cfDip);
		}
		return rc;		
	}
	
} /* end class */
