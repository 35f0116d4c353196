package zallavo.IDTE.mod730;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.PrevidenzaComplementare;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Ristrutturazione;

public class Modello73008 extends ModelloLiquidazione {
	
	ContenutoDocumento doc;

	// Private methods a livello di classe
	
	/**
	 * Procedura di controllo e liquidazione della Sezione I.
	 * @param quadro = 'ED' o altro quadro E
	 * @return rc
	 */
	private int liquidaESezI(String quadro){
		int rc = 0; // codice di ritorno aggiornato dai diagnostici
		String mod1 = "00000001"; // Modulo (riga) 1
		String mod2 = "00000002"; // Modulo (riga) 2
		String mod3 = "00000003"; // Modulo (riga) 3

		int    [] contatore = new int  [16]; // Contatori utilizzati nei vari controlli
		float comodo=0f, limite=0f, c008001;
		String codice = "";
		
		// Tipo Modello: Contiene il numero massimo di moduli presenti nel file 
		int numMaxMod = dich.maxModuliDaQuadro(quadro); // Contiene il numero massimo di record inseriti nel file
		//Quadro C or D	
		String QuadroFAC=quadro.equals("ED")?"PD":"PC";
       
		float sommaE1_E3 = F(quadro + "001001" + mod1) + F(quadro + "001002" + mod1) + F(quadro + "002001" + mod1) + F(quadro + "003001" + mod1);
		// The limit is 15494 only when 001001, 001002 and 002001 are all zero. Row 003001 does not
		// affect the choice.
		if(F(quadro + "001001" + mod1)==0 && F(quadro + "001002" + mod1)==0 && F(quadro + "002001" + mod1)==0) 
			limite = 15494f;
		else
			limite = 15365f;
		
		// controllo riportato degli oneri rispetto alla somma dei righi relativi
		if(F(quadro + "000000" + mod1)!=0 && (sommaE1_E3<=limite)) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2979", quadro+"000000", "", "");
		}
	    
	    // Controllo sull'ammontare delle ritenute alla fonte
	    codice = quadro+"002001";
	    if(F(codice + mod1)>6197)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 6197.0);

	    codice = quadro+"006001";
	    // When 006001 is filled it must be at least 15366. It is checked in modules 1–3 only,
	    // because later modules are rejected in the loop.
	    if(F(codice + mod1)>0 && F(codice + mod1)<15366)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2859", codice + mod1, F(codice + mod1), 15366.0);
	    
	    if(F(codice + mod2)>0 && F(codice + mod2)<15366)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2859", codice + mod2, F(codice + mod2), 15366.0);
	    
	    if(F(codice + mod3)>0 && F(codice + mod3)<15366)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2859", codice + mod3, F(codice + mod3), 15366.0);
	    
	    // Controllo sulle donazioni
	    codice = quadro+"007001";
	    if(F(codice + mod1)>3615)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 3615.0);

	    // Controllo sulle spese sanitarie
        
	    codice = quadro+"008001";
	    c008001=F(codice + mod1);
	    float c007001=F(quadro+"007001"+mod1);
	    if(c007001>=2066){
	    	if(c008001!=0){
	    		rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, c008001, 0.0);
	    	}
	    }
	    else
	    {
	    	// Rows 007 and 008 share a ceiling of 2066. For example, 1500 in 007001 leaves at most
	    	// 566 for 008001. At 2066 or more, any amount in 008001 is reported with bound 0.
	    	comodo = 2066f - c007001;
	    	if(c008001>comodo)
	    		rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, c008001, comodo);
	    }

	    // Controllo su altre spese mediche
	    codice = quadro+"009001";
	    if(F(codice + mod1)>2582)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 2582.0);

	    // Controllo sulle spese sostenute dagli sportivi
	    codice = quadro+"010001";
	    if(F(codice + mod1)>2582)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 2582.0);
	  
	  // Controllo sui contributi previdenziali rispetto ai righi PL001 e PL002
	    comodo=F("PL001"+(quadro.equals("ED")?"001":"002")+mod1)+F("PL002"+(quadro.equals("ED")?"001":"002")+mod1) ;
	    codice = quadro+"011001";
	    if(F(codice + mod1)>comodo)
	    rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2860", codice + mod1, F(codice + mod1),comodo);
	    
	    //Controllo sugli assegni periodici al coniuge 
	    comodo = 1291f;
        codice = quadro+"012001";
	    if(F(codice + mod1)>1291)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 1291.0);
	    
	    codice = quadro+"015001"+mod1;
	    if(F(codice)>2100)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice, F(codice), 2100.0);
	    
	    codice = quadro+"017001"+mod1;
	    if(F(codice)>1000)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice, F(codice), 1000.0);

	    
	    codice = quadro+"018001"+mod1;
	    if(F(codice)>2633)
	        rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice, F(codice), 2633.0);
	    
	    
	    float [] cod = new float [35];
   	
	    for(int indmod=1;indmod<=numMaxMod;indmod++){

	        // Field keys are quadro + row (3 digits) + column (3 digits) + module (8 digits), so
	        // module 3 gives "00000003".
	        String mioModello = Util.formNum(8, indmod);

	        // Column 006001 is accepted only in the first three modules.
	        if(F(quadro+"006001"+mioModello) > 0 && indmod > 3)
	        	rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2982", quadro+"006001"+mioModello, "", "");

	        // Controllo sull'ammontare del reddito di lavoro dell'erede
	        codice = quadro+"004001"+mioModello;
	        comodo = F(codice);
	        if(comodo>18076)
	            rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1027", codice, comodo, 18076.0);
	        
	        // Righi da 19 a 21: codice onere e importo vanno indicati insieme
	        for(int indriga=19;indriga<=21;indriga++){
	        	String miaRiga = Util.formNum(3, indriga);
	        	String quadroRiga = quadro + miaRiga;
	        	
	        	// Each row needs both the code and the amount, or neither; "2946" and "2947"
	        	// report a missing half.
	        	int codice_onere = I(quadroRiga+"001"+mioModello);
	        	long importo = L(quadroRiga+"002"+mioModello);
	        	if (codice_onere != 0 && importo == 0){
	        		rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2946", quadroRiga+"   "+mioModello, "", "");
	        	}
	        	if (codice_onere == 0 && importo != 0){
	        		rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2947", quadroRiga+"   "+mioModello, "", "");
	        	}
	        	
	        	// Conteggio dei codici onere per rilevare le duplicazioni
	      	int indice = codice_onere - 19;
	      	// Code 19 goes to slot 0 and code 34 to slot 15. Codes under 19, including 0 for an
	      	// empty row, are not counted.
	      	if (indice>=0) contatore[indice]++;
	    
	    // Somma degli importi per codice onere
	      for(int i=19; i < cod.length; i++){
	      	if(codice_onere == i){
	      		cod[i] += importo;
	      	}
	        }
	      }
	      
	    }
	    for(int i=0; i < contatore.length; i++){
	        // Slot i reports diagnostic 2983+i. For example, code 21 used twice lands in slot 2
	        // and raises "2985".
	        String diagn = Util.formNum(4, 2983+i); // formNum completa il numero di diagnostica
	        if (contatore[i]>1) rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, diagn, quadro, "", "");
	      }
      // Controllo sugli interessi sul mutuo abitazione
      if(cod[19]!=0)
    	  	if(cod[19]<52 || cod[19]>103291)
    	  		rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2861", quadro, cod[19], "");
      if(cod[20]>2066)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2869", quadro, cod[20], 2066.0);
      if(cod[21]>1500)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2882", quadro, cod[21], 1500.0);
      if(cod[22]>1291)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2883", quadro, cod[22], 1291.0);
      
      if(cod[23]>2066)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2884", quadro, cod[23], 2066.0);
      
      // Limite del 30% del rigo PL006
      String col = quadro.equals("ED")?"001":"002";
      float PL006= F("PL006"+col+"00000001");

      // For example, PL006 = 10000 gives a limit of 3000, and the "+1" below tolerates one unit of
      // rounding. The same limit serves codes 24 and 28.
      comodo = Math.round(PL006 * .30);
      if(cod[24]>comodo+1 )
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2885", quadro, cod[24], comodo);
      
      if(cod[28] > comodo + 1)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2938", quadro, cod[28], comodo);
      
      // Limite del 2% del rigo PL006
      comodo = Math.round(PL006 * .02);
      if(cod[27] > comodo + 1)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2937", quadro, cod[27], comodo);
      
      if(cod[29]>258)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2962", quadro, cod[29], 258.0);
     
      if(cod[32] > 1000)
    	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2866", quadro, cod[32], 1000.0);
      
	  return rc;

	}  
	  
	  
	/**
	 * Section II checks: fixed limits on rows 24 and 25, per-code totals of row 27, duplicate
	 * codes, then the complementary pension calculation.
	 */
	private int liquidaESezII(String quadro){
		int rc = 0; // codice di ritorno aggiornato dai diagnostici
		String mod1 = "00000001"; // Modulo (riga) 1

		int    [] contatore = new int  [5]; // Contatori utilizzati nei vari controlli
		float comodo=0;
		String codice = "";
		
		// Tipo Modello: Contiene il numero massimo di moduli presenti nel file 
		int numMaxMod = dich.maxModuliDaQuadro(quadro); // Contiene il numero massimo di record inseriti nel file
		String col = quadro.equals("ED")?"001":"002";
		//Quadro C or D	
		String QuadroC=quadro.equals("ED")?"CD":"CC";
		String XC=quadro.equals("ED")?"XC":"YC";
		float PL006 = F("PL006"+col+mod1);
		
		codice = quadro+"024001";
		if(F(codice + mod1)>1549)
		   rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 1549.0);

		codice = quadro+"025001";
		if(F(codice + mod1)>7231)
		   rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1027", codice + mod1, F(codice + mod1), 7231.0);

		// Slots 1–4 total the row 27 amounts for codes 1–4. Slot 0 stays unused.
		float [] cod = new float [5];
		
		for(int indmod=1;indmod<=numMaxMod;indmod++){

		   String mioModello = Util.formNum(8, indmod);
		   
		   // Rigo 23: importo presente senza la colonna 1
		   if(F(quadro+"023002"+mioModello) > 0.0 && (!dich.esisteCampo(quadro+"023001"+mioModello)))
		      rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2211", quadro+"023"+"   "+mioModello, "", "");
		   
		   // Rigo 27: codice onere e importo vanno indicati insieme
		   int codice_onere = I(quadro+"027001"+mioModello);
		   float importo = F(quadro+"027002"+mioModello);
		   if(codice_onere != 0 && importo == 0){
			   rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2946", quadro+"027"+"   "+mioModello, "", "");
		   }
		   if(codice_onere==0 && importo != 0){
		   	 rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2947", quadro+"027"+"   "+mioModello, "", "");
		   }
		   for(int i=1; i < cod.length; i++){
			   if(codice_onere == (long)i){
				   cod[i] += importo;
			   }
		   }
		   
		   // Codes 1–5 are counted in slots 0–4. A count above one raises 2848+slot, so code 3
		   // twice gives "2850".
		   int indice = codice_onere-1;
		   if (indice>=0) contatore[indice]++;
		}
		
		if(cod[1]>2066)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2964", quadro, cod[1], 2066.0);
		// Limite del 2% del rigo PL006
		comodo = Math.round(PL006 * .02)+1;
		if(cod[2]>comodo)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2965", quadro, cod[2], comodo);
		
		// Limite del 10% del rigo PL006, al massimo 70000
		comodo = Math.round(PL006 * .10)+1;
			comodo = Math.min(70000, comodo);
		if(cod[3]>comodo)
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2120", quadro, cod[3], comodo);
		//Controllo sulla duplicazione dei righi del quadro
		for(int i=0; i < contatore.length; i++){
      //formNum completa il numero di diagnostica
			String diagn = Util.formNum(4, 2848+i); 
			if (contatore[i]>1) rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, diagn,
            	 															 quadro, "", "");
		}
		
    // ************************************************************************************
    // Liquidazione previdenza complementare
	
    long redditoComplessivo = L("PL006"+col+"00000001");
    // This is true unless the field holds exactly 1, so a blank field also gives true.
    boolean LSU_concorre = L(XC+"005001"+"00000001")!=1;
    // This runs after the section II checks. Its result does not change rc.
    PrevidenzaComplementare pc = new PrevidenzaComplementare(doc,
      quadro, 28, redditoComplessivo, L("PL007"+col+"00000001"),
      BI(17), QuadroC, 1, 21, LSU_concorre);
    pc.liquida();
		
		return rc;

	}	  
	  	  
	/**
	 * Section III computes the declarant's age and runs the renovation calculation for rows 33–36.
	 * It always returns 0.
	 */
	private int liquidaESezIII(String quadro){
		int rc = 0; // codice di ritorno, qui sempre 0

		int eta = 0;
		String data_nascita;
		if(quadro.equals("ED")) 
		data_nascita = BS(21).trim(); // recupera data di nascita del dichiarante
		 else 
		data_nascita = BS(83).trim();
		if (data_nascita.length()==8) {
		   // The last four characters of an 8-character date are taken as the year. Any other
		   // length leaves eta at 0.
		   eta = Costanti.ANNO_RIFERIMENTO - Util.valoreInt(data_nascita.substring(4, 8));
		   }
		// An age over 150 is treated as unknown and set to 0.
		if (eta>150) eta=0;

		// Tipo Modello: Contiene il numero massimo di moduli presenti nel file 
		int numMaxMod = dich.maxModuliDaQuadro(quadro); // Contiene il numero massimo di record inseriti nel file
		for(int indmod=1;indmod<=numMaxMod;indmod++){

			String mioModello = Util.formNum(8, indmod);

			// Sezione III righi da 33 a 36 - ristrutturazioni
			for(int indriga=33;indriga<=36;indriga++){
				String miaRiga = Util.formNum(3, indriga);
				String quadroRiga = quadro + miaRiga;
				// A Ristrutturazione is built only for rows present in that module.
				if (dich.esisteQuadroRigaModello(quadroRiga + mioModello)){
					Riga riga = new Ristrutturazione(doc, quadro, indriga, indmod, eta);
					riga.liquida();
				}
			}

		} 

		return rc;

	}
	  
	/**
	 * Section IV checks the per-module expense limits of row 37. Column 002 is limited to 1000 in
	 * the first module and is not allowed in later ones.
	 */
	private int liquidaESezIV(String quadro){
		int rc = 0; // codice di ritorno aggiornato dai diagnostici

		// controllo sull'importo del rigo 37
		String sTV = quadro+"037002"+
			Util.formNum(8,"00000001");
		float speseTVDigit = F(sTV);
		if(speseTVDigit>1000)
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sTV, 
				  speseTVDigit, 1000.0);

		int numMaxMod = dich.maxModuliDaQuadro(quadro); // Contiene il numero massimo di record inseriti nel file
		for(int indmod=1;indmod<=numMaxMod;indmod++){
			// 37001, 37003, 37004 controllo sull'importo
			String sFC = quadro+"037001"+
				Util.formNum(8,indmod);
			String sME = quadro+"037003"+
				Util.formNum(8,indmod);
			String sVV = quadro+"037004"+
				Util.formNum(8,indmod);
			float speseFrigCong = F(sFC);
			float speseMotoriEff = F(sME);
			float speseVariatVel = F(sVV);
			if(speseFrigCong>1000)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sFC, 
					  speseFrigCong, 1000.0);
			// 37002 ammesso solo nel primo modulo
			if(F(quadro+"037002"+
				Util.formNum(8,indmod)) > 0.0 && indmod> 1)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1052", 
					  quadro+"037002"+
					  Util.formNum(8,indmod), "", "");
			if(speseMotoriEff>7500)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sME, speseMotoriEff, 
					  7500.0);
			if(speseVariatVel>7500)
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sVV, speseVariatVel, 
					  7500.0);
		}
		return rc;

	}

}
