package zallavo.IDTE.mod730;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.AddizionaleRegionale;
import zallavo.IDTE.liquidatori2008.BonusFiscale;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.DomiciliazioneAtti;
import zallavo.IDTE.liquidatori2008.FamiliariAcarico;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Sezione;

public class Modello73008 extends ModelloLiquidazione
{
  ContenutoDocumento doc;
   
  /*
   * Calcola i compensi per attivita' sportive del quadro D
   * e la relativa addizionale regionale
   */
 	private void impostaDatiAttivitaSportive(String quadro)
	{
        int numMaxMod = 0;
        int indmod = 0;
        String mod1 ="00000001";

	    String colonna = "";
		String QuadroD ="";
		String QuadroF = "";
		String XD = "";
		String provincia_residenza = "";

	    float C1 = 0.0f;
	    float C3 = 0.0f;
	    float C4 = 0.0f;
	    float R1 = 0.0f;
	    float R2 = 0.0f;
	    float R3 = 0.0f;
	    float A1 = 0.0f;
	    float A2 = 0.0f;
	    float A3 = 0.0f;
	    
		long imponibileIRPEF=0;

      	int casiPart = BI(31);
		String quadroFam = "PD";
		String quadroC = "CD";
		

        
	    if ( quadro.equals("DD") )
	    {
	        colonna = "001";
	        QuadroD = "DD";
	        QuadroF = "FD";
	        XD = "XD";

            provincia_residenza = BS(33).trim();
       	    // Falls back to the second province field when the first is blank.
       	    if (provincia_residenza.equals("")) provincia_residenza = BS(29);
       	}
	    else
	    { // quadro DC
	        colonna = "002";
			QuadroD ="DC";
			QuadroF = "FC";
			XD = "YD";

            provincia_residenza = BS(95).trim();
       	    if (provincia_residenza.equals("")) provincia_residenza = BS(91);
            
            // The DC branch also takes its particular-case code, family section and C section from
            // the DC-specific fields.
            casiPart = BI(93);
       	    quadroFam = "PC";
       	    quadroC = "CC";
	    }
	    imponibileIRPEF = L(quadro+"035"+colonna+mod1); 
		//ricavo la regione dalla provincia indicata
		String regione = ComuniProvincia.getRegDaProv(provincia_residenza);
		boolean ProspettoDicConUguali = false;

		if ( regione.equals("21"))
			ProspettoDicConUguali = prospettoDicConUguali();
       	       	
		// For region "21", when prospettoDicConUguali() holds, the base becomes the sum of both PL
		// columns instead of this declarant's column.
		if (ProspettoDicConUguali == true)
			imponibileIRPEF=L("PL035001"+mod1)+L("PL035002"+mod1);

		numMaxMod = dich.maxModuliDaQuadro(QuadroD);
		
		for (indmod=1; indmod<=numMaxMod; indmod++) {
	    	String mioModello = Util.formNum(8, indmod);
		
		    // Only rows whose type column equals 7 contribute to C1 and R1.
		    if(F(QuadroD+"004001"+mioModello)==7) {
	     		C1 = C1 + F(QuadroD+"004002"+mioModello);
	        	R1 = R1 + F(QuadroD+"004004"+mioModello);
		    }
		}
	    A1 = F(QuadroF+"002004"+mod1);

		// Band 7500..28158 yields C3 = C1 - 7500, capped at 20658 (28158 - 7500); e.g. C1 = 10000
		// gives C3 = 2500, C1 = 30000 gives C3 = 20658 and C4 = 1842.
		if (C1 <= 7500)
		    C3 = 0;
		if (C1 > 7500 && C1 <= 28158)
		    C3 = C1 - 7500;
		if (C1 > 28158)
		    C3 = 20658;
		
		C4 = C1 - 28158;
		if ( C4 < 0 ) C4 = 0;
		// Math.round on a double returns a long; e.g. C3 = 2500 gives R2 = 575, and R3 is R1 minus
		// that, floored at 0.
		R2 = Math.round(C3 * 0.23);
		R3 = R1 - R2;
		if ( R3 < 0 ) R3 = 0;
				
		FamiliariAcarico fac = new FamiliariAcarico(doc, quadroFam, "", true);
		int numeroFigli = fac.restituisciNumeroRighiFigli(); 

		// The rounded C3 is passed as both the amount and the base for the regional surcharge.
		AddizionaleRegionale ac = new AddizionaleRegionale(doc, "PL", 36, Integer.parseInt(colonna), Math.round(C3), provincia_residenza, casiPart, numeroFigli, quadroC, 3, L("PL006"+colonna+"00000001"), L("PL007"+colonna+"00000001"),Math.round(C3),imponibileIRPEF);
		A2 = ac.calcolaAddizionaleRegionale();

		A3 = A1 - A2;
		if ( A3 < 0 ) A3 = 0;
								
		// Inserimento dei risultati nei campi contabili di quadro
		inserisciCampo(XD+"001001"+mod1, C1);
		inserisciCampo(XD+"001003"+mod1, C3);
		inserisciCampo(XD+"001004"+mod1, C4);
		inserisciCampo(XD+"002001"+mod1, R1);
		inserisciCampo(XD+"002002"+mod1, R2);
		inserisciCampo(XD+"002003"+mod1, R3);
		inserisciCampo(XD+"003001"+mod1, A1);
		inserisciCampo(XD+"003002"+mod1, A2);
		inserisciCampo(XD+"003003"+mod1, A3);
	}
    
 	
 	
	private void impostaDatiQuadroC(String quadro)
	{
        int indriga = 0;
        int indmod = 0;
        int numMaxMod = 0;
        String mod1 = "00000001";
        String colonna = "";
        String QuadroC ="";
        String ZC = "";
        String XC = "";
        float sezI = 0.0f;
        float sezII = 0.0f;
        float lavDip = 0.0f;
        float pens = 0.0f;
        float totLavDipConDeduz = 0.0f;      
        float altriRedditi = 0.0f;
        
        if ( quadro.equals("CD") )
        {
            colonna = "001";
            QuadroC ="CD";
            ZC = "ZC";
            XC = "XC";
        }
        else
        {
            colonna = "002";
            QuadroC = "CC";
            ZC = "SC";
            XC = "YC";
        }
        
		
       	float lavSoc = 0.0f;
       	// somme delle sezioni del quadro C
            numMaxMod = getDichiarazione().maxModuliDaQuadro(QuadroC);
			for (indmod=1; indmod<=numMaxMod; indmod++) {
	            String mioModello = Util.formNum(8, indmod);
		    	for (indriga=1; indriga<=3; indriga++) {
	            	String miaRiga = Util.formNum(3, indriga);
	    			sezI = sezI + F(QuadroC+miaRiga+"003"+mioModello);
	    			// Type code 0 or 2 counts as employment, 1 as pension, 3 as lavSoc; every row
	    			// in 1..3 still adds to sezI whatever its code.
	    			if(F(QuadroC+miaRiga+"001"+mioModello)==0 || F(QuadroC+miaRiga+"001"+mioModello)==2){
	    				lavDip = lavDip + F(QuadroC+miaRiga+"003"+mioModello);
	    			}
	    			if(F(QuadroC+miaRiga+"001"+mioModello)==1){
	    				pens = pens + F(QuadroC+miaRiga+"003"+mioModello);
	    			}
	    			if(F(QuadroC+miaRiga+"001"+mioModello)==3){
	    				lavSoc = lavSoc + F(QuadroC+miaRiga+"003"+mioModello);
	    			}	    			
	    		}
				// Section II is read from rows 5..7, column 002.
				for (indriga=5; indriga<=7; indriga++) {
		            	String miaRiga = Util.formNum(3, indriga);
				    	sezII=sezII + F(QuadroC+miaRiga+"002"+mioModello);
				}	    			
			}
			
    	altriRedditi = F("PL001"+colonna+mod1)
               +F("PL002"+colonna+mod1)
               +F("PL003"+colonna+mod1)
               +F("PL004"+colonna+mod1)
               +F("PL005"+colonna+mod1)
               -F("PL007"+colonna+mod1)
			   -lavSoc;
        // Flag is 1 when the other income net of lavSoc is at most 9296, 0 otherwise.
        if(altriRedditi<=9296)
                        inserisciCampo(XC+"005001"+mod1,1f);
            else
                        inserisciCampo(XC+"005001"+mod1,0f);


		totLavDipConDeduz=lavDip;
		
	   	// Reads back the flag written just above, so the write must come first; lavSoc joins the
	   	// total only when altriRedditi exceeded 9296.
	   	if (F(XC + "005001" + mod1) == 0)
	    {
    		totLavDipConDeduz = totLavDipConDeduz+lavSoc;
	    }
        		
		
		inserisciCampo(ZC+"005001"+mod1, lavSoc);    //somma sezione 1, codice 3
		inserisciCampo(ZC+"005002"+mod1, sezI);    	//somma sezione 1
		inserisciCampo(ZC+"009001"+mod1, sezII);   //somma sezione 2
		inserisciCampo(XC+"005003"+mod1, lavDip);   //somma sezione 1, codici 0 e 2
		inserisciCampo(XC+"005004"+mod1, pens);   //somma sezione 1, codice 1
		inserisciCampo(XC+"005005"+mod1, totLavDipConDeduz);   


	}
	private boolean inserisciCampo(String codice, float valore)
	{
		// Only codes starting with R, X, S, Y or Z are written; anything else returns false and
		// writes nothing. An empty code throws on substring.
		if ( !codice.substring(0, 1).equals("R") && !codice.substring(0, 1).equals("X") && !codice.substring(0, 1).equals("S") && !codice.substring(0, 1).equals("Y") && !codice.substring(0, 1).equals("Z") ) return false;
		
		// Stored values are always rounded to whole units.
		valore = Math.round(valore);

	    dich.scriviValoreCampo(codice, valore);
	    return true;		
	}
	
	/*
	 *  Calcola gli importi dei vari quadri di dichiarazione
	 *  ed esegue gli opportuni controlli
	 */
	public int liquida()
	{
	    doc = new ContenutoDocumento(recordB, dich);
	    int rc = 0;

	    // Severity for confirmation diagnostics depends on flagConferma: 8 when set, 14 otherwise.
	    codGravConferma = flagConferma ? 8 : 14;
	    codGravDatiIncoerenti = 16;
        codFiscDichiarante = BS(2).trim();
  
  	    impostaCostanti();
      
             // Derived X/Y/Z fields are written before any check or liquidation step runs.
             if ( dich.esisteQuadro("DD") )
             	impostaDatiAttivitaSportive("DD");
             if ( dich.esisteQuadro("DC") )
                impostaDatiAttivitaSportive("DC");
  		
	           if ( dich.esisteQuadro("CD") )
	               impostaDatiQuadroC("CD");
	           if ( dich.esisteQuadro("CC") )
	               impostaDatiQuadroC("CC");
	       
	   		// Return codes are merged through Util.aggRc, so each step's result combines with,
	   		// rather than replaces, the earlier ones.
	   		rc = Util.aggRc(rc, controllaTRecB());
			// Calcolo Familiari
			if ( dich.esisteQuadro("PD") )
			    rc = Util.aggRc(rc, liquidaFamiliari("PD"));
			if ( dich.esisteQuadro("PC") )
			    rc = Util.aggRc(rc, liquidaFamiliari("PC"));

			if ( dich.esisteQuadro("PD") || dich.esisteQuadro("PC"))
			    rc = Util.aggRc(rc, liquidaFamiliariBis());


	        if ( dich.esisteQuadro("AD") )
	            rc = Util.aggRc(rc, liquidaA("AD"));
		    
	        if ( dich.esisteQuadro("AC") )
	            rc = Util.aggRc(rc, liquidaA("AC"));

		    
	        if ( dich.esisteQuadro("BD") )
	            rc = Util.aggRc(rc, liquidaB("BD"));
		    
	        if ( dich.esisteQuadro("BC") )
	            rc = Util.aggRc(rc, liquidaB("BC"));



	        if ( dich.esisteQuadro("CD") )
	            rc = Util.aggRc(rc, liquidaC("CD"));
		    
	        if ( dich.esisteQuadro("CC") )
	            rc = Util.aggRc(rc, liquidaC("CC"));
		    
	        if ( dich.esisteQuadro("DD") )
	            rc = Util.aggRc(rc, liquidaD("DD"));
		    
	        if ( dich.esisteQuadro("DC") )
	            rc = Util.aggRc(rc, liquidaD("DC"));
		    
	        if ( dich.esisteQuadro("ED") )
	            rc = Util.aggRc(rc, liquidaE("ED"));
		    
	        if ( dich.esisteQuadro("EC") )
	            rc = Util.aggRc(rc, liquidaE("EC"));
		    
	        if ( dich.esisteQuadro("FD") )
	            rc = Util.aggRc(rc, liquidaF("FD"));
		    
	        if ( dich.esisteQuadro("FC") )
	            rc = Util.aggRc(rc, liquidaF("FC"));
		    
	        if ( dich.esisteQuadro("GD") )
	            rc = Util.aggRc(rc, liquidaG("GD"));
		    
	        if ( dich.esisteQuadro("GC") )
	            rc = Util.aggRc(rc, liquidaG("GC"));
		    
	        if ( dich.esisteQuadro("ID") )
	            rc = Util.aggRc(rc, liquidaI("ID"));
		    
	        if ( dich.esisteQuadro("IC") )
	            rc = Util.aggRc(rc, liquidaI("IC"));

			// Results of these BonusFiscale and DomiciliazioneAtti calls are not merged into rc.
			if ( dich.esisteQuadro("RD") ) {
			    Quadro q = new BonusFiscale(doc,"RD","",true);
			    q.liquida();
			}
		    
			if ( dich.esisteQuadro("RC") ) {
			    Quadro q = new BonusFiscale(doc,"RC","",true);
			    q.liquida();
			}

			
			
			// sezione domiciliazione atti
			if ( dich.esisteQuadro("ND") ) {
				Sezione sezione = new DomiciliazioneAtti(doc, "ND", "73008_DomiciliazioneAtti_001", "HD00300100000001");
				sezione.liquida();
			}
		    
			if ( dich.esisteQuadro("NC") ) {
				Sezione sezione = new DomiciliazioneAtti(doc, "NC", "73008_DomiciliazioneAtti_002", "HC00300100000001");
				sezione.liquida();
			}
			
			if ( dich.esisteQuadro("FM")){
				// Receives the code merged so far.
				rc = Util.aggRc(rc, liquidaRecordM(rc));
			}
 
						  			  
			// quadro PL
   		  	rc = Util.aggRc(rc, liquidaPL());
   		  	rc = Util.aggRc(rc, liquidaPLEsclusione());
   		  	
	        rc = Util.aggRc(rc, Costanti.restituisciRC());
	        return rc;
	}
	
	private int liquidaA(String quadro)
	{
        int rc = 0;
 		int indriga = 0;
        int indmod = 0;
        
		long titolo=0;
		long canone=0;
		long casiPart=0;
        
	    String miaRiga = "";
        
        String mioModello = "";
        String quadroRiga = "";
        String mod1 = "00000001";
      	
      	int numMaxMod = dich.maxModuliDaQuadro(quadro);
        
      	for (indmod=1; indmod<=numMaxMod; indmod++) {
      		mioModello = Util.formNum(8, indmod);
      		// Each module holds at most rows 1..5; missing rows are skipped without diagnostics.
      		for (indriga=1; indriga<=5; indriga++) {
      			miaRiga = Util.formNum(3, indriga);
      			quadroRiga = quadro + miaRiga;
      			//controllo se la riga esiste, altrimenti passo alla successiva
      			if (!dich.esisteQuadroRigaModello(quadroRiga + mioModello))
      				continue;
      			
      			titolo=L(quadroRiga + "002" + mioModello);
               	canone=L(quadroRiga + "006" + mioModello);
               	casiPart=L(quadroRiga + "007" + mioModello);
               	

      		// controllo errore
			if(L(quadroRiga + "001" + mioModello)!=0 && titolo==7 && (casiPart==4||casiPart==5||casiPart==6)){
                    rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2905", quadroRiga+"   " + mioModello, "", "");
			}

				if ( titolo == 0 )
               	    rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "1016", quadroRiga + "002" + mioModello, "", "");

				if ( titolo == 2 && canone==0)
        			rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2906", quadroRiga + "   " + mioModello, "", "");
				if ( titolo != 2 && canone>0)
        			rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2907", quadroRiga + "   " + mioModello, "", "");
				if ( titolo == 1 &&  casiPart>3 )
        			rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2908", quadroRiga + "   " + mioModello, "", "");
				
				if ( (titolo == 2 || titolo == 3) && casiPart==3 )
        			rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2908", quadroRiga + "   " + mioModello, "", "");				
	      		         	
				if ( (titolo == 5 || titolo == 6) && casiPart!=0 )
	        		rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2908", quadroRiga + "   " + mioModello, "", "");				
	      		
	      		
				if(L(quadroRiga+"004" + mioModello)==0)
       	    		rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "1016", quadroRiga+"004" + mioModello, "", "");
		    	
            	if(F(quadro+miaRiga+"005" + mioModello)==0)
       	    		rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "1016", quadroRiga+"005" + mioModello, "", "");
		    	

         }
      }
      
      
          // la colonna 8 del primo rigo non deve essere compilata
          
           if(dich.esisteQuadroRigaModello(quadro + "001" + mod1)&&L(quadro + "001008" + mod1)!=0)
				rc = Diagnostici.DIA(rc, 12, codFiscDichiarante, "2970", quadro+"001008" + mod1, "", "");
               
          
  		// The code is merged into whatever is already stored under this quadro name.
  		varGlob.scriviImporto(quadro, Util.aggRc((int)varGlob.ricavaImporto(quadro), rc));
		
       return rc;
	}
		
   	private float liquidaAgrario(float d_dominicale, float d_titolo, float d_agrario, float d_giorni, float d_perc, float d_canone, float d_casipart) {
        
   	float agrario = 0, rivalutazione = 0;
	  	
	  	// Case 4 disables the 1.7 revaluation.
	  	if (d_casipart == 4)
	  		rivalutazione = 1f;
	  	else
	  		rivalutazione = 1.7f;
	  	// Prorated by days over 365 and by percentage; e.g. agrario 100, 365 days, 50% and a
	  	// revaluation of 1.7 give 85.
	  	agrario = (d_agrario * rivalutazione) * d_giorni / 365 *	d_perc / 100;
	  	// Later branches override earlier ones, so order matters: titles 5 and 6 replace the
	  	// prorated amount with unrevalued dominicale plus agrario, and cases 1, 2, 5 and 6 then
	  	// zero it.
	  	if(d_titolo == 2 || 
				d_titolo == 3)
	  	    agrario = 0;
	  	if(d_titolo == 5 || 
				d_titolo == 6)
	  	{	
	  		  agrario = d_dominicale + d_agrario;	
	  	}		
	  	if( d_casipart == 1 ||
				d_casipart == 2 ||
				d_casipart == 5 ||
				d_casipart == 6)
	  		agrario = 0;

	  	// caso particolare 3: solo reddito agrario rivalutato
	  	if (d_casipart == 3)
	  		agrario = d_agrario * rivalutazione;	
	  	
		// Math.round(float) yields an int, widened back to float.
		return Math.round(agrario);

	}

      
}
