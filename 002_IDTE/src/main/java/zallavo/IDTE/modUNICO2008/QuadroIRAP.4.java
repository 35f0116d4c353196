package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

import java.util.Hashtable;

/**
 * Liquidation checks for quadro IP. Field keys are quadro, a 3-digit row, a 3-digit column and an
 * 8-digit module, e.g. "IP" + "036" + "001" + "00000001". Diagnostics are raised under the "IQ"
 * prefix.
 */
public class QuadroIRAP extends Quadro {

	int codGravConferma = 0;

	/**
	 * Maps column 1 padded to two digits, followed by the column 5 code of a row from 069 to 089,
	 * to the rate string written into column 6.
	 */
	protected Hashtable<String, String> codiceRegione = new Hashtable<String, String>();
	
	/**
	 * Deductions and limits for the tiers tested against row 040 column 1 plus row 041 column 3.
	 */
	long deduzione8000=8000;
	long deduzione2000=2000;
	long deduzione4000=4000;
	long deduzione6000=6000;
	long limite180760=180760;
	long limite180840=180840;
	long limite180920=180920;
	long limite181000=181000;
	
	/**
	 * Copies of the row 069 to 089 column 2 totals and IP036_039, set at the end of liquidaIP so
	 * they remain after the call.
	 */
	private long colonna219_pf = 0;
	private long colonna2425_pf = 0;
	private long somma_pf = 0;
	private long valNegColonna2_pf = 0;
	
	/**
	 * Each derived cell is written with inserisciCampo, read back with L, and reported through DIA
	 * when the stored value differs from the computed one.
	 */
	private void liquidaIP() {
	 
		String quadroDIA = "IQ"; 
	
		long colonna219=0;
		
		long colonna2425=0;
		
		long valNegColonna2=0;
		
		long valPosColonna2=0;
				
		long IP036_039 = 0;
		 
		String codCampoCorrente = "IP";    
		 
		String codCampoCorrenteDIA = "IQ";
		
		long colonna3=0;
		long colonna4=0;
		double IP069_089TOT = 0;
		String chiave="";
		
		// In ASSISTENZA mode these derived cells are removed before the steps below write them
		// again.
		if (Costanti.ASSISTENZA) {
			doc.dich.eliminaQuadroRigaColonna("IP009004");
			doc.dich.eliminaQuadroRigaColonna("IP020004");
			doc.dich.eliminaQuadroRigaColonna("IP021005");
			doc.dich.eliminaQuadroRigaColonna("IP022004");

			doc.dich.eliminaQuadroRigaColonna("IP026005");
			doc.dich.eliminaQuadroRigaColonna("IP027004");
			
			doc.dich.eliminaQuadroRigaColonna("IP030005");
			doc.dich.eliminaQuadroRigaColonna("IP031004");
			doc.dich.eliminaQuadroRigaColonna("IP034005");
			doc.dich.eliminaQuadroRigaColonna("IP035004");
			
			doc.dich.eliminaQuadroRigaColonna("IP036001");
			doc.dich.eliminaQuadroRigaColonna("IP036003");
			doc.dich.eliminaQuadroRigaColonna("IP038001");
			doc.dich.eliminaQuadroRigaColonna("IP038003");
			doc.dich.eliminaQuadroRigaColonna("IP039001");
			doc.dich.eliminaQuadroRigaColonna("IP039003");
			doc.dich.eliminaQuadroRigaColonna("IP040001");
			doc.dich.eliminaQuadroRigaColonna("IP040003");
			
			doc.dich.eliminaQuadroRiga("IP048");
			
			doc.dich.eliminaQuadroRigaColonna("IP044004");

			doc.dich.eliminaQuadroRigaColonna("IP030005");   
			doc.dich.eliminaQuadroRigaColonna("IP031004");

			doc.dich.eliminaQuadroRigaColonna("IP046003");
			
			doc.dich.eliminaQuadroRigaColonna("IP090001");
			doc.dich.eliminaQuadroRigaColonna("IP094001");
			doc.dich.eliminaQuadroRigaColonna("IP095001");
		}
		
		long numMaxMod = getNumMaxMod();
				
		// Rows 028 to 031 are allowed only in modules 1 and 2. Any of them in module 3 or later
		// raises 4600.
		if (numMaxMod > 2) {  
			for (int indmod = 3; indmod <= numMaxMod; indmod++) {
				String mioModello = Util.formNum(8, indmod);
				for (int indRiga = 28; indRiga <= 31; indRiga++) {
					String miaRiga = Util.formNum(3, indRiga);  
				    if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)) {
				    	DIA(codGravConferma, "4600", quadroDIA + miaRiga, "", "");
				    }  
				}
			}	
		} 

		if (L("IP01000000000001") == 1 && L("IP01100000000001") == 1) {
			DIA(codGravConferma, "4632", quadroDIA + "01100000000001", "", "");
		}

		if (
				esisteSezioneIQ(1, 19, "IP") &&
				!doc.esisteQuadro("RG") &&
				(L(quadro + "00000100000001") > L(quadro + "00100200000001"))) {
			DIA(codGravConferma, "1027", quadroDIA + "00100200000001",
						S(quadro + "00100200000001"), L(quadro + "00000100000001"));
		}

		if ((L(quadro + "00100400000001") > 0) && (L(quadro + "00100400000001") < L("RG00200300000001"))) {
			DIA(4, "4686", quadro + "00100400000001", S(quadro + "00100400000001"), L("RG00200300000001"));
		}
				
		long IP022004tot = 0; 
		long IP027004tot = 0; 
		long IP031004tot = 0; 
		long IP035004tot = 0; 
		
		String modCorrente = "";
		
		long IP001004tot = 0;	// totale colonna 4
		long IP010004tot = 0;	// totale colonna 4
		
		long somma1 = 0;
		long somma2 = 0;
		long somma3 = 0;		
		long somma4 = 0;
		long somma11 = 0;  
		
		long IP009004 = 0;
		long IP010004 = 0;		
  
		long IP020004 = 0 ;
		
		long IP021005 = 0;
		
		long IP022004 = 0;
		long IP031004_valneg = 0;
		
		String normReg = "";
		String aliquota = "";
		boolean ok=false;
		
		modCorrente =  Util.formNum(8,1);
	
		// Rows 001 to 008 of module 1: column 4 = column 1 + column 2 - column 3 (1000 + 200 - 50
		// = 1150). It is rewritten only if one of columns 1 to 3 exists; otherwise the stored
		// column 4 still enters the row 009 total.
		for (int i = 1; i <= 8; i++) {
			
			String riga = Util.formNum(3,i);		
				
			codCampoCorrente = quadro + riga + "004" + modCorrente;
			codCampoCorrenteDIA = quadroDIA + riga + "004" + modCorrente;
						
			if (doc.esisteCampo(quadro + riga + "001" + modCorrente) || doc.esisteCampo(quadro + riga + "002" + modCorrente) || doc.esisteCampo(quadro + riga + "003" + modCorrente)) {
				
				somma1 = L(quadro + riga + "001" + modCorrente) + L(quadro + riga + "002" + modCorrente) - L(quadro + riga + "003" + modCorrente);
				inserisciCampo(codCampoCorrente, somma1);
						
				if (L(codCampoCorrente) != somma1) {
					DIA(codGravConferma, "1018", rinominaCodice(codCampoCorrenteDIA), S(codCampoCorrente), somma1);
				}
			}
			IP001004tot = IP001004tot + L(codCampoCorrente);
		} 
		
		codCampoCorrente = "IP009004" + modCorrente; 
		codCampoCorrenteDIA = "IQ009004" + modCorrente; 
														
		inserisciCampo(codCampoCorrente, IP001004tot);
								
		IP009004 = L(codCampoCorrente);
		
		if (IP009004 != IP001004tot) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP009004), IP001004tot);				
		}
					
		// Same rule for rows 010 to 019, totalled into row 020.
		for (int i = 10; i <= 19; i++) {
			String riga = Util.formNum(3,i);	
					
			codCampoCorrente = quadro + riga + "004" + modCorrente;
			codCampoCorrenteDIA = quadroDIA + riga + "004" + modCorrente;
			
			if (doc.esisteCampo(quadro + riga + "001" + modCorrente) || doc.esisteCampo(quadro + riga + "002" + modCorrente) || doc.esisteCampo(quadro + riga + "003" + modCorrente)) {
											
				somma2 = L(quadro + riga + "001" + modCorrente) + L(quadro + riga + "002" + modCorrente) - L(quadro + riga + "003" + modCorrente);
				inserisciCampo(codCampoCorrente, somma2);
				
				if (L(codCampoCorrente) != somma2) {
					DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), S(codCampoCorrente), somma2);
				}
				
			}				
						
			IP010004 = L(codCampoCorrente);
			IP010004tot = IP010004tot + IP010004;
																
		}

		codCampoCorrente = "IP020004" + modCorrente;
		codCampoCorrenteDIA = "IQ020004" + modCorrente;
		
		inserisciCampo(codCampoCorrente, IP010004tot);
					
		IP020004 = L(codCampoCorrente);		
					
		if (IP020004 != IP010004tot) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP020004), IP010004tot);				
		}
						
		codCampoCorrente = "IP021005" + modCorrente;
		codCampoCorrenteDIA = "IQ021005" + modCorrente;
				
		// Row 021 column 5 is the sum of columns 1 to 4.
		somma3 = L("IP021001" + modCorrente) + L("IP021002" + modCorrente) + L("IP021003" + modCorrente) + L("IP021004" + modCorrente);
				
		inserisciCampo(codCampoCorrente, somma3);
					
		IP021005 = L(codCampoCorrente);
		 
		if (IP021005 != somma3) {
			DIA(codGravConferma, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP021005), somma3);
		}

		codCampoCorrente = "IP022004" + modCorrente;
		codCampoCorrenteDIA = "IQ022004" + modCorrente;
								
		// Uses the values read back from rows 009, 020 and 021, not the local totals: 50000 -
		// 10000 - 2000 = 38000.
		somma4 = IP009004 - IP020004 - IP021005;
		inserisciCampo(codCampoCorrente, somma4);
				
		IP022004 = L(codCampoCorrente);
				
		if (IP022004 != somma4) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP022004), somma4);
		}
				  
		IP022004tot = IP022004tot + IP022004;
				
		long IP023004 = 0;
					
		codCampoCorrenteDIA = "IQ023004" + modCorrente; 
				    
		// Floor for row 023: RD009 column 1, plus 15% of RD010 column 2, plus 25% of RD010 column
		// 3. The long division truncates before Math.round, so 1010 * 15 / 100 gives 151. Only a
		// declared value below this floor is reported.
		IP023004 = L("RD00900100000001") + 
			(Math.round((L("RD01000200000001")* 15 / 100))) +
			(Math.round((L("RD01000300000001")* 25 / 100)));
	
		// Same check in both modes; only the severity differs.
		if (Costanti.ASSISTENZA) {			
			if (L("IP02300400000001") < IP023004) {	
				DIA(4, "4693", rinominaCodice(codCampoCorrenteDIA), S("IP02300400000001"), IP023004); 
			}
		}
		else {
			if (L("IP02300400000001") < IP023004) {
				DIA(Costanti.CONFERMA, "4693", rinominaCodice(codCampoCorrenteDIA), S("IP02300400000001"), IP023004); 
			}
		}
		
		long IP026005;
				
		codCampoCorrente = "IP026005" + modCorrente;
		codCampoCorrenteDIA = "IQ026005" + modCorrente;
				
		long somma10 = L("IP026001" + modCorrente) + L("IP026002" + modCorrente) + L("IP026003" + modCorrente) + L("IP026004" + modCorrente);
				
		inserisciCampo(codCampoCorrente, somma10);
					
		IP026005 = L(codCampoCorrente);
				
		if (IP026005 != somma10) {
			DIA(Costanti.CONFERMA, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP026005), somma10);
		}
				
		long IP027004 = 0;
					
		codCampoCorrente = "IP027004" + modCorrente;
		codCampoCorrenteDIA = "IQ027004" + modCorrente;
						
		// Row 027 = rows 023 + 024 + 025 - row 026 column 5.
		somma11 = L("IP023004" + modCorrente) + L("IP024004" + modCorrente) + L("IP025004" + modCorrente) - L("IP026005" + modCorrente);
				
		inserisciCampo(codCampoCorrente, somma11);
					
		IP027004 = L(codCampoCorrente);
				
		if (IP027004 != somma11) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP027004), somma11);
		}
				
		IP027004tot= IP027004tot+ IP027004;
		
		// Rows 030 and 031 are computed for every module: row 031 = row 028 - row 029 - row 030
		// column 5.
		for (int j = 1; j <= numMaxMod; j++) {
			
			modCorrente =  Util.formNum(8,j);
					
			long IP030005 = 0;
			
			codCampoCorrente = "IP030005" + modCorrente;
			codCampoCorrenteDIA = "IQ030005" + modCorrente;
					
			long somma5 = L("IP030001" + modCorrente) + L("IP030002" + modCorrente) + L("IP030003" + modCorrente) + L("IP030004" + modCorrente);
					
			inserisciCampo(codCampoCorrente, somma5);
						
			IP030005 = L(codCampoCorrente);
					
			if (IP030005 != somma5) {
				DIA(Costanti.CONFERMA, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP030005), somma5);
			}
					
			long IP031004 = 0;
					
			codCampoCorrente = "IP031004" + modCorrente;
			codCampoCorrenteDIA = "IQ031004" + modCorrente;
					
			long somma6 = L("IP028004" + modCorrente) - L("IP029004" + modCorrente) - IP030005;
					
			inserisciCampo(codCampoCorrente, somma6);
						
			IP031004 = L(codCampoCorrente);
					
			if (IP031004 != somma6) {		
				DIA(Costanti.BLOCCANTE_NO_BP, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP031004), somma6);
			}  
						
			// With several modules, only modules 1 and 2 feed the row 031 total: positive values
			// add up, and the first negative one is kept apart for row 038. With a single module
			// the total takes that module's value even when it is negative. Modules from 3 on are
			// computed and checked but never accumulated.
			if ((numMaxMod > 1) && (j <= 2)) {
						
				if (IP031004 > 0) {
					IP031004tot= IP031004tot+ IP031004;
				}
				else if (IP031004 < 0) {
					if (IP031004_valneg == 0) {
						IP031004_valneg = IP031004;
					}	
				}
			}

			else {
				if (numMaxMod == 1) {
					IP031004tot= IP031004;
		    	}
			}
						
		}
	        	      
		if (L("IP03200100000001") > L("IP03200200000001")) {
			DIA(Costanti.CONFERMA, "1027", rinominaCodice("IP03200100000001"), S("IP03200100000001"), 
					L("IP03200200000001"));
		}
	
		long IQ032002 = (L("RE00200100000001") + L("RE00300200000001") -
				L("RE00300100000001") + L("RE00400200000001") + L("RE00500300000001"));
		
		if (Costanti.ASSISTENZA) {
		
			if (L(quadro+"03200200000001") != IQ032002 && L("RE00500100000001") == 0) {
					DIA(4, "4647", quadro+"03200200000001", S(quadro+"03200200000001"), IQ032002); 
			}
		
			if (L(quadro+"03200200000001") > IQ032002 && L("RE00500100000001") != 0) {
				DIA(4, "4648", quadro+"03200200000001", S(quadro+"03200200000001"), IQ032002); 
			}
		}
		
		long IP034005 = 0;
		
		// modCorrente still holds the suffix of the last module from the loop above, or module 1
		// when numMaxMod is below 1. So rows 034 and 035 are read and written under that module.
		codCampoCorrente = "IP034005" + modCorrente;
		codCampoCorrenteDIA = "IQ034005" + modCorrente;
		
		long somma7 = L("IP034001" + modCorrente) + L("IP034002" + modCorrente) + L("IP034003" + modCorrente) + L("IP034004" + modCorrente);
				
		inserisciCampo(codCampoCorrente, somma7);
				
		IP034005 = L(codCampoCorrente);
				
		if (IP034005 != somma7) {
			DIA(codGravConferma, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP034005), somma7);
		}
				
		long IP035004 = 0;
				
		codCampoCorrente = "IP035004" + modCorrente;
		codCampoCorrenteDIA = "IQ035004" + modCorrente;
		
		long somma8 = L("IP032002" + modCorrente) - L("IP033004" + modCorrente) - IP034005;
				
		inserisciCampo(codCampoCorrente, somma8);
			
		IP035004 = L(codCampoCorrente); 
				
		if (IP035004 != somma8) {
			DIA(codGravConferma, "1018", rinominaCodice(codCampoCorrenteDIA), Util.format(IP035004), somma8);
		}
						
		IP035004tot = IP035004tot + IP035004;
				 
			long IP036003;
			
			inserisciCampo("IP03600100000001", L(quadro + "02200400000001"));
														
			if (L(quadro + "03600100000001") !=  L(quadro + "02200400000001")) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "03600100000001"), S(quadro + "03600100000001"),
							L(quadro + "02200400000001"));
			}
									
			IP036003 = L(quadro + "03600100000001") - L(quadro + "03600200000001");
			 
			inserisciCampo((quadro + "03600300000001"), IP036003);
			
			if (L(quadro + "03600300000001") != IP036003) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "03600300000001"), S(quadro + "03600300000001"), IP036003);
			}
				
			if (L(quadro + "03600300000001") < 0) {
					IP036_039 = IP036_039 + L(quadro + "03600300000001");
			}
									
			long IP037003;
			inserisciCampo("IP03700100000001", L(quadro + "02700400000001"));
									
			if (L(quadro + "03700100000001") !=  L(quadro + "02700400000001")) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "03700100000001"), S(quadro + "03600100000001"),
							L(quadro + "02200400000001"));
			}
											
			IP037003 = L(quadro + "03700100000001") - L(quadro + "03700200000001");
				 
			inserisciCampo((quadro + "03700300000001"), IP037003);
									
			if (L(quadro + "03700300000001") != IP037003) {
				DIA(codGravConferma, "1018", 
						rinominaCodice(quadroDIA + "03700300000001"), S(quadro + "03700300000001"), IP037003);
			}
									
			if (L(quadro + "03700300000001") < 0 ) { 
				IP036_039 = IP036_039 + L(quadro + "03700300000001");
			}	
			
			// This overrides the negative value collected in the loop, using only row 031 of
			// modules 1 and 2. Both negative gives their sum (-300 and -200 give -500). Only one
			// negative gives that one. Both non-negative leaves the loop's value in place.
			if (L(quadro + "03100400000001") < 0 && L(quadro + "03100400000002") < 0  ) {
				IP031004_valneg = L(quadro + "03100400000001") + L(quadro + "03100400000002");
			}
			
			if (L(quadro + "03100400000001") < 0 && L(quadro + "03100400000002") >= 0  ) {
				IP031004_valneg = L(quadro + "03100400000001");
			}
			
			if (L(quadro + "03100400000001") >= 0 && L(quadro + "03100400000002") < 0  ) {
				IP031004_valneg = L(quadro + "03100400000002");
			}

			// Row 039 column 1 takes the computed row 035 value, while the check further down
			// compares it with the stored row 035.
			inserisciCampo("IP03900100000001", somma8);
			
			long IP039003;  
			IP039003 = L(quadro + "03900100000001") - L(quadro + "03900200000001");
				 
			inserisciCampo((quadro + "03900300000001"), IP039003);
											
			if (L(quadro + "03900300000001") != IP039003) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "03900300000001"), S(quadro + "03900300000001"), IP039003);
			}
											
			if (L(quadro + "03900300000001") < 0 ) {
					IP036_039 = IP036_039 + L(quadro + "03900300000001");
			}
									
			if (L(quadro + "03600100000001") != L(quadro + "02200400000001")) {
				DIA(codGravConferma, "1017", rinominaCodice(quadroDIA + "03600100000001"), S(quadro + "03600100000001"),
							L(quadro + "02200400000001"));
			}
												
			if (L(quadro + "03700100000001") != L(quadro + "02700400000001")) {
				DIA(codGravConferma, "1017", rinominaCodice(quadroDIA + "03700100000001"), S(quadro + "03700100000001"),
							L(quadro + "02700400000001"));
			}
											
			// Row 038 column 1 takes the row 031 total from modules 1 and 2. A differing
			// non-negative total is reported only when IP has one module. A differing negative
			// total is reported only when the stored value is non-zero.
			inserisciCampo("IP03800100000001", IP031004tot);
					
			if (((L(quadro + "03800100000001"))  != IP031004tot) && (IP031004tot >= 0) && (doc.dich.maxModuliDaQuadro("IP") == 1)) {
					DIA(codGravConferma, "1017", rinominaCodice(quadroDIA + "03800100000001"), S(quadro + "03800100000001"), IP031004tot);
			}
												   
			if (((L(quadro + "03800100000001"))  != IP031004tot) && (IP031004tot < 0 ) && L(quadro + "03800100000001") != 0) {
				DIA(4, "1017", quadro + "03800100000001", S(quadro + "03800100000001"), IP031004tot);
			}
				
			long  IP038003;
			IP038003 = L(quadro + "03800100000001") - L(quadro + "03800200000001");
				 
			inserisciCampo((quadro + "03800300000001"), IP038003);
											
			if (L(quadro + "03800300000001") != IP038003) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "03800300000001"), S(quadro + "03800300000001"), IP038003);
			}
											
			// IP036_039 collects the negative column 3 of rows 036 to 039. For row 038, a
			// non-negative result adds the negative row 031 amount instead.
			if (L(quadro + "03800300000001") < 0 ) {
					IP036_039 = IP036_039 + L(quadro + "03800300000001");
			}
			else { 
				IP036_039 = IP036_039 + IP031004_valneg;
			}
				
			if (L(quadro + "03900100000001") != L(quadro + "03500400000001")) {
				DIA(codGravConferma, "1017", rinominaCodice(quadroDIA + "03900100000001"), S(quadro + "03900100000001"),
							L(quadro + "03500400000001"));
			}
			
			// Column 2 of rows 036 to 039 must be zero when its column 1 is zero, or when row 049
			// and row 050 column 1 are both zero.
			if (((L(quadro + "03600100000001")  == 0) || ((L(quadro + "04900100000001") == 0) && (L(quadro + "05000100000001") == 0)))
					&& (L(quadro + "03600200000001") != 0)) {
				DIA(4, "4604", quadro + "03600200000001", "", ""); 
			}
						
			if (((L(quadro + "03700100000001")  == 0) || ((L(quadro + "04900100000001") == 0) && (L(quadro + "05000100000001") == 0))) 
					&& (L(quadro + "03700200000001") != 0)) {
				DIA(4, "4604", quadro + "03700200000001", "", ""); 
			}
			
			if (((L(quadro + "03800100000001")  == 0) || ((L(quadro + "04900100000001") == 0) && (L(quadro + "05000100000001") == 0))) 
					&& (L(quadro + "03800200000001") != 0)) {
				DIA(4, "4604", quadro + "03800200000001", "", ""); 
			}
			
			if (((L(quadro + "03900100000001")  == 0) || ((L(quadro + "04900100000001") == 0) && (L(quadro + "05000100000001") == 0))) 
					&& (L(quadro + "03900200000001") != 0)) {
				DIA(4, "4604", quadro + "03900200000001", "", ""); 
			}
					
			long  IP040001 = 0;
			// Row 040 columns sum only the positive entries of rows 036 to 039: 5000, -1000 and
			// 2000 give 7000.
			for (int indriga=36; indriga<=39; indriga++) {						
				String miaRiga = Util.formNum(3, indriga);
										
				if (L(quadro + miaRiga + "00100000001") > 0) {
					IP040001 = IP040001 + L(quadro + miaRiga + "00100000001");
				}
			}
						
			inserisciCampo((quadro + "04000100000001"), IP040001);
						
			if (L(quadro + "04000100000001") != IP040001) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "04000100000001"), S(quadro + "04000100000001"), IP040001);
			}
									
			long IP040002 = 0;
			for (int indriga=36; indriga<=39; indriga++) {						
				String miaRiga = Util.formNum(3, indriga);
										
				if (L(quadro + miaRiga + "00200000001") > 0) {
					IP040002 = IP040002 + L(quadro + miaRiga + "00200000001");
				}
	    	}
						
			inserisciCampo((quadro + "04000200000001"), IP040002);
						
			if (L(quadro + "04000200000001") != IP040002) {
					DIA(codGravConferma, "1018",rinominaCodice(quadroDIA + "04000200000001"), S(quadro + "04000200000001"), IP040002);
			}
			
			long  IP040003 = 0;
			for (int indriga=36; indriga<=39; indriga++) {						
				String miaRiga = Util.formNum(3, indriga);
					
				if (L(quadro + miaRiga + "00300000001") > 0) {
					IP040003 = IP040003 + L(quadro + miaRiga + "00300000001");
					}
			}
						
			inserisciCampo((quadro + "04000300000001"), IP040003);
						
			if (L(quadro + "04000300000001") != IP040003) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "04000300000001"), S(quadro + "04000300000001"), IP040003);
			}
						
			long deduzione=0;
						
			// The tiers are tested from the highest limit down, so the last passing test wins. A
			// sum of 180800 passes 181000 and 180920 but not 180840, ending at 6000. A sum of
			// 180760 or less gives 8000, and one above 181000 stays 0.
			if ((L(quadro + "04000100000001") + L(quadro + "04100300000001")) <= limite181000) {
				deduzione = deduzione2000;	
			}
			if ((L(quadro + "04000100000001") + L(quadro + "04100300000001")) <= limite180920) {
				deduzione = deduzione4000;	
				}
			if ((L(quadro + "04000100000001") + L(quadro + "04100300000001")) <= limite180840) {
				deduzione = deduzione6000;	
				} 
			if ((L(quadro + "04000100000001") + L(quadro + "04100300000001")) <= limite180760) {
				deduzione = deduzione8000;	
			} 
			
			double IP042002 = 0;
			double IP042001 = 0;
				
			// The 8000 ceiling applies to row 042 column 2 alone when row 041 column 3 is zero,
			// and to columns 1 and 2 together otherwise. It does not vary with the tier chosen
			// above.
			if (L(quadro+"04100300000001")==0) {
				if (L(quadro+"04200200000001") > deduzione8000) {
			 			DIA(codGravConferma, "4674", quadro+"04200200000001", S(quadro+"04200200000001"), deduzione8000); 
				}
			}
			else {
				if (L(quadro+"04200200000001") +  L(quadro+"04200100000001") > deduzione8000) {
			 			DIA(codGravConferma, "4674", quadro+"04200200000001", 
			 					String.valueOf(L(quadro+"04200100000001") +  L(quadro+"04200200000001")), deduzione8000); 
				}
			}
					
			long IP044004 = 0;
			
			// Row 044 column 4 is the sum of columns 1 to 3, floored at zero.
			IP044004 = L(quadro + "04400100000001") + L(quadro + "04400200000001") + 
						L(quadro + "04400300000001");
									
			if (IP044004 <= 0) {
				IP044004 = 0;
			}
									
			inserisciCampo((quadro + "04400400000001"), IP044004);  
						
			if  (L(quadro + "04400400000001") != IP044004) {	
				DIA(codGravConferma, "1018",  rinominaCodice(quadroDIA + "04400400000001"), 
												S(quadro + "04400400000001"), IP044004);
			}
		
			long IP046002 = 0;
																		
			// Row 046 column 2 = row 040 column 3 less rows 042, 043, 044 and 045, floored at
			// zero: 100000 - 8000 - 0 - 2000 - 0 = 90000.
			IP046002 = Math.max(0, (L(quadro + "04000300000001") - L(quadro + "04200200000001") - 
					L(quadro + "04300200000001") - L(quadro + "04400400000001") -
					L(quadro + "04500200000001"))); 
			inserisciCampo((quadro + "04600200000001"), IP046002);
									
			if (L(quadro + "04600200000001") != IP046002) {
				DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "04600200000001"), S(quadro + "04600200000001"), 
					IP046002);
			}
					
			if (Costanti.ASSISTENZA) {
				if ((L(quadro + "04600200000001") < L(quadro + "04700200000001"))) {
					DIA(codGravConferma, "4608", quadro + "04700200000001", S(quadro + "04700200000001"), 
							L(quadro + "04600200000001"));
						
				} 
		
				if ((L(quadro + "04600200000001") < L(quadro + "04800200000001"))) {
					DIA(codGravConferma, "4608", quadro + "04800200000001", S(quadro + "04800200000001"), 
											L(quadro + "04700200000001") + L(quadro + "04600200000001"));
				}
			}		
					
			// Row 048 is set to row 046 minus row 047 so that 046 = 047 + 048. The ASSISTENZA
			// check above ran before this and saw the row 048 as entered.
			inserisciCampo((quadro + "04800200000001"), IP046002 - L(quadro + "04700200000001"));
			
			if (L(quadro + "04600200000001") != L(quadro + "04800200000001") + L(quadro + "04700200000001")) {
				DIA(codGravConferma, "4608", quadro + "04800200000001",
						S(quadro + "04800200000001"), L(quadro + "04700200000001") + 
										  L(quadro + "04600200000001"));
			}
				
			ok = false;
			aliquota="";
			normReg = "";
			// Rows 069 to 089 are scanned across all modules and must be filled without gaps. A
			// row after 069 needs the previous row, and row 069 of a later module needs row 089 of
			// the module before. ok records whether any row has column 1.
			for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			     String mioModello = Util.formNum(8, indmod);			 		
			     for (int indriga=69; indriga<=89; indriga++) {
			       	String miaRiga = Util.formNum(3, indriga);
			       	if (doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello)) {
			       		ok = true;
			       	}
    		     	String precRiga =  Util.formNum(3, indriga-1);
    		     				       	
    		     	String modulo = Util.formNum(8, indmod-1);		
    		   
			        if (!doc.dich.esisteCampo(quadro + precRiga + "001" + mioModello) &&
			        		doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello) && indriga > 69) {
			        	DIA(4, "4609", quadro + precRiga + "001" + mioModello, "", "");
			        }
			        
			        if (!doc.dich.esisteCampo(quadro + "089001" + modulo) &&
			        		doc.dich.esisteCampo(quadro + "069001" + mioModello) && indmod > 1) {
			        	DIA(4, "4609", quadro + "089001" + modulo, "", "");
			        }
			        					   		 
			       if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)) {
			        	normReg = S(quadro + miaRiga + "005" + mioModello);
	
			        	if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello) && 
			        			!doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello)) {
			        		DIA(codGravConferma, "1016", quadro + miaRiga + "001" + mioModello, "", "");
			        	}

			        	// CR rows may carry only a negative column 7. Any non-zero column 2, 3, 4
			        	// or 6, or a column 7 at zero or above, raises 4649.
			        	if (normReg.equals("CR")) {
						 	    if (L(quadro + miaRiga + "002" + mioModello) != 0 || L(quadro + miaRiga + "003" + mioModello) != 0 || L(quadro + miaRiga + "004" + mioModello) != 0
						 	    		|| D(quadro + miaRiga + "006" + mioModello) != 0 || L(quadro + miaRiga + "007" + mioModello) >= 0){
							 	   
						 	    	DIA(Costanti.BLOCCANTE_NO_BP, "4649", quadro + miaRiga + "005" + mioModello, "", "");
			        	    }
						 	  	      
			       	    }
						 	else {
						 		colonna3 = colonna3 + L(quadro + miaRiga + "003" + mioModello);			
			        	     	
						 		// Column 3 requires a positive column 2 and may not exceed it.
						 		if (L(quadro + miaRiga + "002" + mioModello) <= 0 && doc.dich.esisteCampo(quadro + miaRiga + "003" + mioModello)) {
						 			DIA(codGravConferma, "4610", quadro + miaRiga + "003" + mioModello, "", "");
						 		}
						 		
						 		if (L(quadro + miaRiga + "002" + mioModello) >= 0 && L(quadro + miaRiga + "002" + mioModello) < L(quadro + miaRiga + "003" + mioModello)) {
									DIA(codGravConferma, "4611", quadro + miaRiga + "003" + mioModello, S(quadro + miaRiga + "003" + mioModello), L(quadro + miaRiga + "002" + mioModello));
								}														 		     		
												 	 
						 	    long IQ002_003 = L(quadro + miaRiga + "002" + mioModello) - L(quadro + miaRiga + "003" + mioModello);
						 	  
						 	    // Column 4 is derived only when row 042 column 3 is zero. A
						 	    // negative difference is tolerated when the stored column 4 is
						 	    // zero.
						 	    if (L(quadro + "04200300000001") == 0) {
						 	    	inserisciCampo((quadro + miaRiga + "004" + mioModello), IQ002_003);  
								
						 	    	if (IQ002_003 >= 0) {
						 	    		if  (L(quadro + miaRiga + "004" + mioModello) != IQ002_003) {	
							 	    		DIA(codGravConferma, "1018",  quadro + miaRiga + "004" + mioModello, 
							 	    				S(quadro + miaRiga + "004" + mioModello), IQ002_003);
							 	    	}  		
						 	    	}
						 	    	else {
						 	    		if  (L(quadro + miaRiga + "004" + mioModello) != IQ002_003 &&
						 	    				L(quadro + miaRiga + "004" + mioModello) != 0) {	
							 	    		DIA(codGravConferma, "1018",  quadro + miaRiga + "004" + mioModello, 
							 	    				S(quadro + miaRiga + "004" + mioModello), IQ002_003);
							 	    	}  		
						 	    	}
						 	    	colonna4 = colonna4 + L(quadro + miaRiga + "004" + mioModello);
						 	    } 
								if  (normReg.equals("XX")) {
		
									if (D(quadro + miaRiga + "006" + mioModello) == 1.9 ||
											D(quadro + miaRiga + "006" + mioModello) == 2.9 ||
											D(quadro + miaRiga + "006" + mioModello) == 4.25 ||
											D(quadro + miaRiga + "006" + mioModello) == 5.25) {
				
										DIA(Costanti.BLOCCANTE_NO_BP, "4651", quadro + miaRiga + "005" + mioModello, 
												S(quadro + miaRiga + "005" + mioModello), "");
									}
								}
								else {
									// Rates are set or checked only for a positive column 4. A
									// code other than "0" looks up the rate by column 1 padded to
									// two digits plus the code, so column 1 "3" gives "03" + code.
									// An unknown key raises 1012 on column 5. Code "0" requires
									// one of the four listed rates, and allows 2.9 or 5.25 only
									// for column 1 equal to 1, 5, 8, 12 or 16.
									if (D(quadro + miaRiga + "004" + mioModello) > 0) {
										if (!normReg.equals("0")) {
											chiave = Util.formNum(2, S(quadro + miaRiga + "001" + mioModello)) + normReg;
											if (codiceRegione.containsKey(chiave)) {      
												
												aliquota = codiceRegione.get(chiave);
												
												inserisciCampo((quadro + miaRiga + "006" + mioModello), aliquota);
									
												if (D("IP" + miaRiga + "006" + mioModello) != Util.valoreDouble(aliquota)) {
													DIA(Costanti.BLOCCANTE_NO_BP, "1012", quadro + miaRiga + "006" + mioModello,  
															S(quadro + miaRiga + "006" + mioModello), "");
												}
											}
											else {
												DIA(Costanti.BLOCCANTE_NO_BP, "1012", quadro + miaRiga + "005" + mioModello, "", "");
											}
										}  
										
										else {
											
											if (D(quadro + miaRiga + "006" + mioModello)!=1.9 &&
													D(quadro + miaRiga + "006" + mioModello)!=2.9 &&
													D(quadro + miaRiga + "006" + mioModello)!=4.25 &&
													D(quadro + miaRiga + "006" + mioModello)!=5.25) {
												DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + miaRiga + "006" + mioModello, 
												 S(quadro + miaRiga + "006" + mioModello), "");
											}
											
											if (I(quadro + miaRiga + "001" + mioModello)!=1 &&
												I(quadro + miaRiga + "001" + mioModello)!=5 &&
												I(quadro + miaRiga + "001" + mioModello)!=8 &&
												I(quadro + miaRiga + "001" + mioModello)!=12 &&
												I(quadro + miaRiga + "001" + mioModello)!=16 &&
												(D(quadro + miaRiga + "006" + mioModello)==2.9 ||
												D(quadro + miaRiga + "006" + mioModello)==5.25) ) {
												DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + miaRiga + "006" + mioModello, 
												 S(quadro + miaRiga + "006" + mioModello), "");	
											}
										}
									}
								}
								aliquota="0";
								if (L(quadro + miaRiga + "004" + mioModello) > 0 && D(quadro + miaRiga + "006" + mioModello) == 0 && !normReg.equals("E1") &&
			        					!normReg.equals("E2") && !normReg.equals("E3") && !normReg.equals("E4") && !normReg.equals("E5") && !normReg.equals("XX")) {
			        				DIA(codGravConferma, "4612", quadro + miaRiga + "006" + mioModello, "", "");
			        			}        
			        				 
			        			if (L(quadro + miaRiga + "004" + mioModello) <= 0) {
			        				inserisciCampo((quadro + miaRiga + "006" + mioModello), 0.0);
			        			}
								
					        	if (L(quadro + miaRiga + "004" + mioModello) <= 0 && doc.dich.esisteCampo(quadro + miaRiga + "006" + mioModello)) {
			        				DIA(codGravConferma, "4682", quadro + miaRiga + "006" + mioModello, "", "");
			        			}

								// Non-CR rows start column 7 at zero, so rows with column 4 at
								// zero or below add nothing to the row 090 total.
								if (!normReg.equals("CR")) {
				   	     			inserisciCampo((quadro + miaRiga + "007" + mioModello), 0.0);
				      			} 

								if (!normReg.equals("CR")) {
					 				if (L(quadro + miaRiga + "004" + mioModello) > 0) {
					 					long IQ069007 = 0; 
					 				
					 					// Column 7 = column 4 * rate / 100, rounded: 100000 at
					 					// 4.25 gives 4250. A stored value within 1 of it is
					 					// accepted.
					 					IQ069007 = Math.round((L(quadro + miaRiga + "004" + mioModello) * D(quadro + miaRiga + "006" + mioModello) / 100));
				
		 				   	     		inserisciCampo((quadro + miaRiga + "007" + mioModello), IQ069007);
					 		
		 				   				 if (Math.abs(D(quadro + miaRiga + "007" + mioModello) - IQ069007) > 1) {
		 				   					DIA(codGravConferma, "1018", quadro + miaRiga + "007" + mioModello, 
											 				S(quadro + miaRiga + "007" + mioModello), 
		 				   							Math.round((D(quadro + miaRiga + "004" + mioModello) * D(quadro + miaRiga + "006" + mioModello)) / 100));
		 				   				}
				 					}
								}
							       	else {
										if  (L(quadro + miaRiga + "007" + mioModello) > 0) {
											DIA(Costanti.BLOCCANTE_NO_BP, "4649", quadro + miaRiga + "007" + mioModello, S(quadro + miaRiga + "007" + mioModello), "");
						            	}
				   					
			       					}
			       					// CR rows add their own negative column 7, which lowers the
			       					// total written to row 090.
			       					IP069_089TOT = IP069_089TOT + L(quadro + miaRiga + "007" + mioModello);
			       					
			       					if (!normReg.equals("CR")) {
					     	if (doc.esisteCampo(quadro + miaRiga + "006" + mioModello) && L(quadro + miaRiga + "004" + mioModello) <= 0) {
					     		DIA(4, "1019", quadro + miaRiga + "006" + mioModello, "", "");
					     		}
					     	if (doc.esisteCampo(quadro + miaRiga + "007" + mioModello) && L(quadro + miaRiga + "004" + mioModello) <= 0) {
					     		DIA(4, "1019", quadro + miaRiga + "007" + mioModello, "", "");
					     		}
			     		}	
			       					
			       				  	// Positive column 2 goes to colonna219 when the rate is 1.9,
			       				  	// 0.9 or 2.9, and to colonna2425 otherwise. Negative column 2
			       				  	// goes to valNegColonna2. In ASSISTENZA mode these are matched
			       				  	// against rows 047 and 048 and IP036_039.
			       				  	if (D(quadro + miaRiga + "006" + mioModello)!=1.9 &&
											    D(quadro + miaRiga + "006" + mioModello)!=0.9 &&
											    D(quadro + miaRiga + "006" + mioModello)!=2.9 && 
											    L(quadro + miaRiga + "002" + mioModello) > 0) {
			       				  		colonna2425 = colonna2425 + L(quadro + miaRiga + "002" + mioModello);
			       				  	}
			       				  	
			       				 	if ((D(quadro + miaRiga + "006" + mioModello)==1.9 ||
											 D(quadro + miaRiga + "006" + mioModello)==0.9 ||
											 D(quadro + miaRiga + "006" + mioModello)==2.9) && 
											 L(quadro + miaRiga + "002" + mioModello) > 0) {
			       				 		colonna219 = colonna219 + L(quadro + miaRiga + "002" + mioModello);
			       				  	}
			       				  	
			       				  	if (L(quadro + miaRiga + "002" + mioModello) < 0) {
				       				  	valNegColonna2 = valNegColonna2 + L(quadro + miaRiga + "002" + mioModello);	
			       				  	}
			       				  	else {
				       				  	valPosColonna2 = valPosColonna2 + L(quadro + miaRiga + "002" + mioModello);
			       				  	}
								  
								}  
								  
				       		}
							}	
						}						
				
				if (Costanti.ASSISTENZA) {
			 		if (colonna219 != L(quadro + "04700200000001")) {
			 			DIA(4, "4613", quadro + "069" + "002" + "00000001", Util.format(colonna219), L(quadro+"04700200000001"));
			 		}
			 		
			 		if (colonna2425 != L(quadro+"04800200000001"))  {
			 			DIA(4, "4614", quadro + "069" + "002" + "00000001", Util.format(colonna2425), L(quadro+"04800200000001"));
			 		}
			 		
			 		if (valNegColonna2 != IP036_039 && valNegColonna2 != 0) {
			 			DIA(4, "4616", quadro + "069" + "002" + "00000001", Util.format(valNegColonna2), IP036_039);
			 		}
			 	}
				 
			    boolean trovato = false;
			    
			    // trovato is true when any of rows 023 to 026 exists in any module. The break
			    // leaves only the module loop, which does not change the result.
			    for (int indRiga = 23; indRiga <= 26; indRiga++) {
			    	String miaRiga = Util.formNum(3, indRiga);
			    	for(int indmod = 1; indmod<= numMaxMod; indmod++) {
			    		String mioModello = Util.formNum(8, indmod);
			    		if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)) {
			    			trovato = true;
			    			break;
			    		}
			    	}
			    	
			    }
			   
			    if(!Costanti.ASSISTENZA) {
				    if (doc.esisteCampo(quadro + "01000000000001") && (trovato)) {
				    	DIA(4, "4601", quadroDIA + "01000000000001", "", "");
				    }
						  
			    	if (doc.esisteCampo(quadro + "01100000000001") && (!trovato)) {
			    		DIA(4, "4645", quadroDIA + "01100000000001", "", "");
			    	}
			    }
 
			    // Totals are copied to fields so they remain available after this call.
			    somma_pf = IP036_039;
			    colonna2425_pf=colonna2425;
			    colonna219_pf=colonna219;
			    valNegColonna2_pf=valNegColonna2;
			    
			    if (Costanti.ASSISTENZA) {
					if ((L(quadro + "04600200000001") != 0) && valPosColonna2 == 0) {
			    		DIA(4, "4643", quadroDIA + "06900200000001", S(quadro + "04600200000001"), "");
			    	}
			    
			    	if ((IP036_039 != 0) && valNegColonna2 == 0) {
			    		DIA(4, "4641", quadroDIA + "06900200000001", Util.format(IP036_039), "");
			    	}

			    	if ((L(quadro + "04600200000001") == 0) && (IP036_039 == 0) && (!ok) && doc.esisteQuadro(quadro)) {
			    		DIA(4, "4617", quadroDIA + "06900100000001", "", "");
			    	}
			    }
							    
				if (!ok &&  doc.esisteQuadro(quadro)) {
					DIA(4, "4617", quadroDIA + "06900100000001", "", "");
			    }
				inserisciCampo(quadro + "09000100000001", IP069_089TOT);
				
				if (L(quadro + "09000100000001") != IP069_089TOT) {
					DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "09000100000001"), S(quadro + "09000100000001"), IP069_089TOT);
				}
			
				if (L(quadro + "09300100000001") > L(quadro + "09300200000001")) {
					DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "09300100000001"), S(quadro + "09300100000001"), L(quadro + "09300200000001"));
				}
			
				// Balance = row 090 - row 091 + row 092 - row 093 column 2. A positive balance
				// goes to row 094; otherwise its absolute value goes to row 095. 5000 - 1000 + 0 -
				// 2000 puts 2000 in row 094, and -500 puts 500 in row 095. Zero leaves both at
				// zero.
				long IP090001_093001 =  L(quadro + "09000100000001") - L(quadro + "09100100000001") + 
										L(quadro + "09200100000001") - 	L(quadro + "09300200000001");
				
				long IP094 = 0; 
				long IP095 = 0;
	                					
				if (IP090001_093001 > 0) {
					IP094 = IP090001_093001;
					IP095 = 0;
				}
				else {
					IP094 = 0;
					IP095 = Math.abs(IP090001_093001); 
				}
			
				inserisciCampo(quadro + "09400100000001", IP094);
				inserisciCampo(quadro + "09500100000001", IP095);
			
				if (L(quadro + "09200100000001") > L(quadro + "09100100000001")) {
					DIA(codGravConferma, "1083", rinominaCodice(quadroDIA + "09200100000001"), quadro + "09200100000001", quadro + "09100100000001");
				}
			
				inserisciCampo(quadro + "09400100000001", IP094);
				if ((L(quadro + "09400100000001") != IP094) ) {
					DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "09400100000001"), S(quadro + "09400100000001"), IP094);
				}
			
				inserisciCampo(quadro + "09500100000001",IP095);
				if ((L(quadro + "09500100000001") != IP095)) {
					DIA(codGravConferma, "1018", rinominaCodice(quadroDIA + "09500100000001"), S(quadro + "09500100000001"), IP095);
				}
		}
	}
