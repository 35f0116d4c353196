/*
 * Holds shared checks and computations for the liquidation of one section of the return. Field
 * codes are built by joining a two-letter section, a three-digit row, a three-digit column and, in
 * most cases, an eight-digit module number. Values obtained through L are compared against limits
 * derived from other fields, and DIA is called when a limit is broken; some results are also
 * written back with inserisciCampo. coerenzaQuadri runs a sequence of section liquidators against
 * the shared doc. impostaREDDITO_IMP first calls the subclass's determinaREDDITO_IMP and then
 * reads REDDITO_IMP, PROVENTI_ESENTI, PERDITE_NON_COMPENSATE and SOGGETTO_OPERATIVO, so those
 * fields must be set by then.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modCNM2008.SezioneIQuadroNI;
import zallavo.IDTE.modUNICO2008.ComponentiEC;
import zallavo.IDTE.modUNICO2008.QuadroCE;
import zallavo.IDTE.modUNICO2008.RedditoTrasparenzaPost4Luglio;
import zallavo.IDTE.modUNICO2008.SezioneAccontiCedutiRicevuti;
import zallavo.IDTE.modUNICO2008.SezioneOperativita;

/**
 * Abstract because each concrete subclass decides how REDDITO_IMP is derived.
 */
public abstract class QuadroLiquidazione extends Quadro{
	/**
	 * Works on five consecutive rows starting at primaRigaEccedenze, all read at column 001 of
	 * module 1: previous excess, compensated, attributed to partners, attributed to consolidation,
	 * and residual.
	 */
	protected void controllaProspettoEccedenze(int primaRigaEccedenze){

		String eccedenzePrecedenti            ="";
		String eccedenzeCompensate            ="";
		String eccedenzeAttribuiteSoci        ="";
		String eccedenzeAttribuiteConsolidato ="";
		String eccedenzeResidue               ="";

		// For example, primaRigaEccedenze 20 gives rows 020 to 024, so the first code is quadro +
		// "020" + "001" + "00000001".
		eccedenzePrecedenti            =quadro  + Util.formNum(3,primaRigaEccedenze)     + "001" + "00000001";
		eccedenzeCompensate            =quadro  + Util.formNum(3,primaRigaEccedenze + 1) + "001" + "00000001";
		eccedenzeAttribuiteSoci        =quadro  + Util.formNum(3,primaRigaEccedenze + 2) + "001" + "00000001";
		eccedenzeAttribuiteConsolidato =quadro  + Util.formNum(3,primaRigaEccedenze + 3) + "001" + "00000001";
		eccedenzeResidue               =quadro  + Util.formNum(3,primaRigaEccedenze + 4) + "001" + "00000001";

		long calcolato=0;
		
		// The partner amount may not exceed previous minus compensated, floored at zero. With 1000
		// previous and 300 compensated the limit is 700, so 800 attributed triggers DIA with 700
		// as the expected value.
		calcolato = L(eccedenzePrecedenti) - L(eccedenzeCompensate);
		if (calcolato<0)calcolato=0;
		if(L(eccedenzeAttribuiteSoci)>calcolato)DIA(Costanti.CONFERMA,"1027",eccedenzeAttribuiteSoci,S(eccedenzeAttribuiteSoci),calcolato);
		
		// The consolidation limit also subtracts the partner amount, so partners take precedence
		// over consolidation.
		calcolato = L(eccedenzePrecedenti) - L(eccedenzeCompensate)-L(eccedenzeAttribuiteSoci);
		if (calcolato<0)calcolato=0;
		if(L(eccedenzeAttribuiteConsolidato)>calcolato)DIA(Costanti.CONFERMA,"1027",eccedenzeAttribuiteConsolidato,S(eccedenzeAttribuiteConsolidato),calcolato);
		
		// The diagnostic code for the equality check below depends on Costanti.ASSISTENZA.
		String diagn="1017";
		if(Costanti.ASSISTENZA)diagn="5407";
		// Outside section GC, the consolidation amount must equal RK row 1, column 1, module 1.
		if(!quadro.equals("GC"))
		{
			calcolato=L("RK00100100000001");
			if(L(eccedenzeAttribuiteConsolidato)!=calcolato)DIA(Costanti.CONFERMA, diagn,eccedenzeAttribuiteConsolidato,S(eccedenzeAttribuiteConsolidato),calcolato);
		}

		// The residual is recomputed, written and then checked. With 1000 previous, 300
		// compensated, 200 to partners and 100 to consolidation, the value stored is 400.
		calcolato = L(eccedenzePrecedenti) - L(eccedenzeCompensate)-L(eccedenzeAttribuiteSoci) - L(eccedenzeAttribuiteConsolidato);
		if (calcolato<0)calcolato=0;
		inserisciCampo(eccedenzeResidue, calcolato);
		controllaUguaglianza(eccedenzeResidue,calcolato,Costanti.CONFERMA);
		
	}
	/**
	 * The income passed to QuadroCE is RN row 6 column 2 plus RN row 1 column 2, with gross tax
	 * from RN row 9 and net tax from RN row 11. The CE row 26 value is read only after liquida has
	 * run; RF row 69 column 3 is then added to it.
	 */
	protected long calcolaCreditiImpostaEstere(){

		long reddito_complessivo  = L("RN" + "006" + "002" + "00000001")
								  + L("RN" + "001" + "002" + "00000001");
		long imposta_lorda        = L("RN" + "009" + "001" + "00000001");
		long imposta_netta        = L("RN" + "011" + "001" + "00000001");
		Quadro q= new QuadroCE(doc,"CE","UNI08_SezioneRedditiEsteri_CE",
		                        reddito_complessivo,
								imposta_lorda,
								imposta_netta,
								Inf.aliquote,"UNI08_SezioneRedditiEsteri_CE_comma6",false);
		q.liquida();
		return L("CE" + "026" + "001" + "00000001") + L("RF" + "069" + "003" + "00000001");
	}
	
 /**
  * REDDITO and PERDITA are filled by impostaREDDITO_PERDITA, and REDDITO is the base for
  * controllaLiberalita. REDDITO_IMP is expected from determinaREDDITO_IMP.
  */
 protected long  REDDITO=0;
 protected long  PERDITA=0;
 protected long  REDDITO_IMP=0;
 protected long  PERDITE_NON_COMPENSATE=0;
 protected long  PROVENTI_ESENTI=0;
 /**
  * Loss field codes compared by controllaPerditaRiportabile.
  */
 protected String PERDITE_ESERCIZIO="RS" + "040" + "001" + "00000001";
 protected String PERDITE_ILLIMITATE="RS" + "046" + "001" + "00000001"; 
 /**
  * impostaSOGGETTO_OPERATIVO only ever sets this to true, so it stays false unless one of that
  * method's conditions matches.
  */
 protected boolean SOGGETTO_OPERATIVO=false;
 /**
  * Codes read by impostaREDDITO_IMP and calcolaRedditoMinimo; they carry no module suffix beyond
  * module 1.
  */
 protected String  REDDITO_IMPONIBILE_MINIMO="RF" + "087" + "001" +"00000001";
 protected String REDDITO_MINIMO_PARTECIPAZIONE="RF" + "061" + "003" + "00000001";

 /**
  * Must set REDDITO_IMP and any other inputs used by impostaREDDITO_IMP, which calls it before
  * anything else.
  */
 abstract protected void determinaREDDITO_IMP();

 /**
  * Runs only when Costanti.ASSISTENZA is true. With section RF present, it checks EC components,
  * maritime income, exempt income and the operating prospectus; without RF, the presence of EC
  * alone is flagged. The RQ, RK, RM, CE, NI and RT checks then follow in every case.
  */
 protected void coerenzaQuadri()
 {
	 if(!Costanti.ASSISTENZA)return;
	
	 String dataInizio="B62";
	 String dataFine  ="B63";
	 
	 
  	// Severity 16 is used for both the blocking and the confirming variants in this method.
  	int rcAppoBloccante=16;
  	int rcAppoConferma=16;
  	
	 Quadro q;
	 Riga r;
	 Sezione sez;
	 if (doc.esisteQuadro("RF")){

	 	r=new ComponentiEC(doc,quadro,8,7,12,19,true,false,rcAppoBloccante);
	 	r.liquida();

	 	r=new ComponentiEC(doc,quadro,9,7,12,19,false,true,rcAppoBloccante);
	 	r.liquida();
	 	sez=new RedditoPerditaImpreseMarittime(doc,quadro,
		        "RT" + "014" + "001" + "00000001",
	 			"RF" + "013" + "001" + "00000001" ,
	 			"RF" + "040" + "001" + "00000001",rcAppoConferma);

	 	sez.liquida();

	 	String codice="RF" + "053" + "001" + "00000001";
	 	// RF row 53 column 1 must equal RS row 81 column 3.
	 	if(L(codice)!=L("RS" + "081" + "003" + "00000001"))
	 	  	DIA(rcAppoBloccante, "5404",codice,S(codice),L("RS" + "081" + "003" + "00000001"));

        codice="RF" + "053" + "003" + "00000001";
        // The exempt total is RF row 53 columns 1 and 2, plus column 6 of RS rows 66 to 68 in
        // every RS module. For example, 100 + 50 plus one module holding 10, 20 and 30 gives 210,
        // so an RF row 53 column 3 below 210 triggers 5441.
        long reddito_esente=L("RF" + "053" + "001" + "00000001")+L("RF" + "053" + "002" + "00000001");
        for (int m=1;m<=doc.dich.maxModuliDaQuadro("RS");m++)
        {

        	reddito_esente+=L("RS" + "066" + "006" + Util.formNum(8, m))
        	               +L("RS" + "067" + "006" + Util.formNum(8, m))
        	               +L("RS" + "068" + "006" + Util.formNum(8, m));
        }
        if(L(codice)<reddito_esente)
         	DIA(rcAppoBloccante, "5441",codice,S(codice),reddito_esente);

	 	boolean obbligo_operativita=false;
	 	// The operating obligation is set only when RF section 3 row 66 exists and B65 holds one
	 	// of the listed values.
	 	if(doc.esisteSezione("RF",3, 66))
	 	{
	 		if(I("B65")==  1|| 
	 		   I("B65")==  2|| 
	 		   I("B65")==  3|| 
	 		   I("B65")== 30|| 
	 		   I("B65")== 31|| 
	 		   I("B65")== 32|| 
	 		   I("B65")== 33||
	 		   I("B65")== 34||
	 		   I("B65")== 35||
	 		   I("B65")== 36||
	 		   I("B65")== 37||
	 		   I("B65")== 38||
	 		   I("B65")== 39||
	 		   I("B65")== 40||
	 		   I("B65")== 41||
	 		   I("B65")== 42||
	 		   I("B65")== 43)
             obbligo_operativita=true;
	     }
	     // The operating-entity prospectus starts at RF row 78 and receives the obligation flag
	     // computed above.
	     sez = new SezioneOperativita(doc, "RF", 78, obbligo_operativita, true);
		 sez.liquida(); 	
	 }
	 else
	 {
		 // EC without RF raises a confirmation diagnostic on the current section.
		 if(doc.esisteQuadro("EC"))
		 {
		   DIA(Costanti.CONFERMA,"5518",quadro,"","");		 	
		 }
	 }

	 q= new QuadroRQ(doc,"RQ",Costanti.CONFERMA);
	 q.liquida();

	 sez=new SezioneRKUtilizzoEccedenze(doc,Costanti.BLOCCANTE_NO_BP);
	 sez.liquida();

	 Sezione sezioneAcconti=new SezioneAccontiCedutiRicevuti(doc, "RK", doc.dich.maxModuliDaQuadro("RK"),10,11,Inf.DATA_INIZIO,Inf.DATA_FINE);
	 sezioneAcconti.liquida();

	 // For every RK module, rows 12 to 16 that exist are checked at column 3. A zero value is
	 // flagged when Inf.DATA_INIZIO is not on or before that field's string value.
	 for (int m=1;m<=doc.dich.maxModuliDaQuadro("RK");m++)
	  	 {
		  	 String modulo=Util.formNum(8, m);
		  	 for(int r1=12;r1<=16;r1++)
		  	 {
		  		 String riga=Util.formNum(3,r1);
		  		 if (doc.dich.esisteQuadroRigaModello("RK",riga,modulo))
		  		 {
		  			 String codice="RK"+riga+"003"+modulo;
		  			 
					if(L(codice)==0 && !Util.isData1minoreUgualeData2(Inf.DATA_INIZIO, S(codice)))
				      	DIA(16,"5475",codice,S(codice),"");
		  		 }
		  	 }
	  	 }  

	 q= new QuadroRM(doc,"RM");
	 q.liquida();

	 // Same QuadroCE inputs as calcolaCreditiImpostaEstere, but the last argument is true here.
	 q= new QuadroCE(doc,"CE","UNI08_SezioneRedditiEsteri_CE",
              L("RN" + "006" + "002" + "00000001")
            + L("RN" + "001" + "002" + "00000001"),
              L("RN" + "009" + "001" + "00000001"),
              L("RN" + "011" + "001" + "00000001"),
             Inf.aliquote,"UNI08_SezioneRedditiEsteri_CE_comma6",true);
	 
	 q.liquida();


	 if(doc.esisteQuadro("NI")){
	 		// The codes B62 and B63 are passed as the start and end fields.
	 		sez = new SezioneIQuadroNI(doc,doc.dich.maxModuliDaQuadro("NI"),dataInizio,dataFine);
	 		sez.liquida();
	 }

	 if(doc.esisteQuadro("RT"))
	 {

		   	 String modulo="";
		     String riga  ="";
		     String codice="";
		  	 for (int m=1;m<=doc.dich.maxModuliDaQuadro("RT");m++)
		  	 {
				modulo=Util.formNum(8, m);
				for(int r1=2;r1<=9;r1++)
			  	 {
					riga=Util.formNum(3,r1);
					codice="RT"+riga+"009"+modulo;
					// Column 9 of RT rows 2 to 9, in every module, may not exceed the day count
					// that Util.countDays returns between Inf.DATA_INIZIO and Inf.DATA_FINE.
					int numGG=Util.countDays(Inf.DATA_INIZIO, Inf.DATA_FINE);
					if  (I(codice) > numGG)
						DIA(Costanti.CONFERMA,"5477",codice,S(codice),numGG);
				}
		  	 }
	}			 
 }

 /**
  * Delegates to RedditoTrasparenzaPost4Luglio using the RF row 94 column 2 prefix, which has no
  * module suffix.
  */
 protected void controllaRedditoTrasparenza(String codice){
	 Sezione trasp= new RedditoTrasparenzaPost4Luglio(doc,"RF",codice,
		 							   "RF" + "094" + "002", Costanti.CONFERMA);
	 	trasp.liquida();
 }
 protected void controllaLiberalita(String codice){
 // The limit is the smaller of 70000 and 10% of REDDITO, rounded. REDDITO 500000 gives 50000 and
 // REDDITO 1000000 gives 70000, so REDDITO must be set first.
 long limite=Math.min(70000,Math.round(REDDITO*0.1));
 if(L(codice)>limite)DIA(Costanti.CONFERMA,"1027",codice,S(codice),limite);
}
 protected void controllaCreditoFondi(String codice){
 // The field must be at least RF row 69 column 2.
 long limite=L("RF" + "069" + "002" + "00000001");
 if(L(codice)<limite)DIA(Costanti.CONFERMA,"5444",codice,S(codice),limite);
}
 protected void controllaPerditeScomputabiliPrec(String codice){
	 // The first limit, RF-independent, is GN row 4 column 2 at severity 16. The second is GN row
	 // 1 column 6 minus columns 1 to 4 plus GN row 3 column 1, floored at zero. For example, 1000
	 // - 100 - 100 - 50 - 50 + 200 = 900.
	 long limite=L("GN" + "004" + "002" + "00000001"); 
	 if(L(codice)>limite)DIA(16,"4465",codice,S(codice),limite);
	 limite=   (L("GN" + "001" + "006" + "00000001")
	 	      - L("GN" + "001" + "001" + "00000001")
	 	      - L("GN" + "001" + "002" + "00000001")
	 		  - L("GN" + "001" + "003" + "00000001")
	 		  - L("GN" + "001" + "004" + "00000001")
	 		  + L("GN" + "003" + "001" + "00000001"));
	 if(limite<0) limite=0;
	 if(L(codice)>limite)DIA(Costanti.CONFERMA,"5482",codice,S(codice),limite);
}
 protected void controllaAltriCrediti(String codice){
	 // As in the neighbouring checks, the field may not be smaller than its RF row 69 counterpart,
	 // here column 4.
	 long limite=L("RF" + "069" + "004" + "00000001");
	 if(L(codice)<limite)DIA(Costanti.CONFERMA,"5446",codice,S(codice),limite);
}
 protected void controllaRitenute(String codice){
	 // The lower bound is RF row 69 column 5.
	 long limite=L("RF" + "069" + "005" + "00000001");
	 if(L(codice)<limite)DIA(Costanti.CONFERMA,"5447",codice,S(codice),limite);
}
 protected void controllaEccedenza(String codice){
	 // The lower bound is RF row 69 column 6.
	 long limite=L("RF" + "069" + "006" + "00000001");
	 if(L(codice)<limite)DIA(Costanti.CONFERMA,"5448",codice,S(codice),limite);
}
 protected void controllaAccontiVersati(String codice){
	 // The lower bound is RF row 69 column 7, plus column 4 of RK rows 18 and 19 summed over every
	 // RK module.
	 long limite=L("RF" + "069" + "007" + "00000001");
	 for (int m=1;m<=doc.dich.maxModuliDaQuadro("RK");m++)
	  	 {
	  		 limite+=L("RK" + "018" + "004" + Util.formNum(8, m))
	  			   + L("RK" + "019" + "004" + Util.formNum(8, m));
	  	 }  
	 
	 // RK row 17 column 4 counts only when column 2 of that row equals 1.
	 if(L("RK" + "017" + "002" + "00000001")==1)limite+=L("RK" + "017" + "004" + "00000001");
	 
	 if(L(codice)<limite)DIA(Costanti.CONFERMA,"5449",codice,S(codice),limite);
}
 /**
  * Sums column 4 of RK rows 10 and 11 across all modules, but only where column 2 of the same row
  * equals 1. The sum is written into the field and then compared against it.
  */
 protected void controllaAccontiCeduti(String codice){
	 long calcolato=0;
	 for (int m=1;m<=doc.dich.maxModuliDaQuadro("RK");m++)
	 	{
	 		for(int r=10;r<=(11);r++)
	  		{
	 			if( L("RK" + Util.formNum(3,r) + "002"+ Util.formNum(8,m)) ==1)
	 				calcolato+=L("RK" + Util.formNum(3,r) + "004"+ Util.formNum(8,m));
	 		}
	 	}
	 inserisciCampo(codice, calcolato);
	 if(L(codice)!=calcolato)DIA(Costanti.CONFERMA,"5420",codice,S(codice),calcolato);
}
	 
 /**
  * When RQ row 13 module 1 exists, both values are zeroed. Otherwise, without RF, RT row 14
  * supplies REDDITO when positive and PERDITA as its absolute value when negative. With RF,
  * REDDITO is max(0, RF65 - RF66 + RF77 column 2), and PERDITA is the absolute value of RF77
  * column 2 minus RF66 when that is negative. For example, 100 and 300 give PERDITA 200. Branches
  * that do not assign leave the prior value.
  */
 protected void impostaREDDITO_PERDITA(){
	 if (doc.dich.esisteQuadroRigaModello("RQ" + "013" + "00000001"))
	 {
	 	REDDITO=0;
	 	PERDITA=0;
	 }
	 else
	 {
		 if (!doc.dich.esisteQuadro("RF"))
		 {
			if (L("RT" + "014" + "001" +"00000001")>0)
				REDDITO=L("RT" + "014" + "001" +"00000001");
	 	 }
	 	 else
	 	 {
	 		REDDITO=Math.max(0,
	 		                 +L("RF" + "065" + "001" +"00000001")
							 -L("RF" + "066" + "001" +"00000001")
							 +L("RF" + "077" + "002" +"00000001"));
	 	 }
	 	 
	 	 if (!doc.dich.esisteQuadro("RF"))
	 	 {
			if (L("RT" + "014" + "001" +"00000001") <0)
				PERDITA=Math.abs(L("RT" + "014" + "001" +"00000001"));
	 	 }
	 	 else
	 	 {
	 		if (L("RF" + "077" + "002" +"00000001")-L("RF" + "066" + "001" +"00000001")<0)
	 			PERDITA=Math.abs(L("RF" + "077" + "002" +"00000001")-L("RF" + "066" + "001" +"00000001"));
	 	 }

	 }
 }

 /**
  * Returns {reddito, perdita}; any branch that assigns nothing leaves that element at zero.
  */
 protected long[] impostaREDDITO_IMP() {
	determinaREDDITO_IMP();
	long[] valori=new long[2];

   	long reddito=0;
   	long perdita=0;

   	if(SOGGETTO_OPERATIVO)
    {
	   if(L(REDDITO_MINIMO_PARTECIPAZIONE)==0)
	   {
	     // For an operating subject without a participation minimum, a positive income passes
	     // through. A loss is reduced by exempt proceeds, floored at zero.
	     if(REDDITO_IMP > 0)
	     	reddito=REDDITO_IMP; 	
	     else 
	     	perdita=Math.max(0,Math.abs(REDDITO_IMP) - PROVENTI_ESENTI);
	   }
	   else 
	   {
		 // With a participation minimum, a negative REDDITO_IMP is replaced by the RF row 87
		 // minimum. Otherwise the larger of REDDITO_IMP and calcolaRedditoMinimo is used, and the
		 // loss is PERDITE_NON_COMPENSATE minus PROVENTI_ESENTI without a floor.
		 if (REDDITO_IMP < 0)
		 	 reddito=  L(REDDITO_IMPONIBILE_MINIMO);
		 else
		     reddito=Math.max(REDDITO_IMP,calcolaRedditoMinimo());
		 	
      	 perdita=PERDITE_NON_COMPENSATE-PROVENTI_ESENTI;
	   }
    }
    else
    {
       if(L(REDDITO_MINIMO_PARTECIPAZIONE)==0)
       {
          // A negative minimum caps the loss. For example, REDDITO_IMP -800, PROVENTI_ESENTI 100
          // and a minimum of -500 give min(700, 500) = 500.
          if(L(REDDITO_IMPONIBILE_MINIMO)<0)
          {
            if (REDDITO_IMP>=0)
               reddito=REDDITO_IMP;
            else
               perdita=Math.min(
               		          Math.abs(REDDITO_IMP)-PROVENTI_ESENTI,
                              Math.abs(L(REDDITO_IMPONIBILE_MINIMO)));
          }
          else if (L(REDDITO_IMPONIBILE_MINIMO)==0)
          {
            if (REDDITO_IMP>=0)
               reddito=REDDITO_IMP;
            else
               reddito=0;
          } 
          else if(L(REDDITO_IMPONIBILE_MINIMO)>0)
             reddito=Math.max(REDDITO_IMP,L(REDDITO_IMPONIBILE_MINIMO));
       }
       else
       {
          // With a participation minimum, income is at least that minimum, and also at least RF
          // row 87 when RF row 87 is positive.
          if(L(REDDITO_IMPONIBILE_MINIMO)<=0) 
             reddito=Math.max(REDDITO_IMP,L(REDDITO_MINIMO_PARTECIPAZIONE));
          else if(L(REDDITO_IMPONIBILE_MINIMO)>0)
             reddito=Math.max(REDDITO_IMP,Math.max(L(REDDITO_IMPONIBILE_MINIMO),
                                                   L(REDDITO_MINIMO_PARTECIPAZIONE)));
       }
    }
    valori[0]=reddito;
    valori[1]=perdita;
	return valori;
 }


 /**
  * Because && binds tighter than ||, the row 85 comparison counts only together with RF row 78
  * column 2 being zero; each other alternative is enough on its own.
  */
 protected void impostaSOGGETTO_OPERATIVO()
 {
 	String riga_1_prospetto_operativita="078";
	String riga_8_prospetto_operativita="085";
 	
 	if (L("RF" + riga_1_prospetto_operativita + "000" + "00000001")==1      ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==1      ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==2      ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==3      ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==4      ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==5      ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==6      ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==7      ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==8      ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==9      ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==10     ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==11     ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==20     ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==30     ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==70     ||
 	    L("RF" + riga_1_prospetto_operativita + "001" + "00000001")==99     ||
        L("RF" + riga_1_prospetto_operativita + "002" + "00000001")==1      ||
 	    L("RF" + riga_1_prospetto_operativita + "005" + "00000001")==1      ||
	    
 	    L("RF" + riga_8_prospetto_operativita + "003" + "00000001")>=L("RF" + riga_8_prospetto_operativita + "002" + "00000001")
 	    
 		&&  L("RF" + riga_1_prospetto_operativita + "002" + "00000001")==0
 		)
 		SOGGETTO_OPERATIVO=true;
    return;
 }

 /**
  * When RF row 78 column 2 is zero, the result is the larger of RF row 61 column 3 and RF row 87
  * column 1; otherwise it is RF row 61 column 3 alone.
  */
 protected long calcolaRedditoMinimo(){
	long calcolato=0;
    if ( L("RF" + "078" + "002" +"00000001") ==0)
    	calcolato=Math.max(L("RF" + "061" + "003" + "00000001"),
    			L("RF" + "087" + "001" +"00000001"));
	else
		calcolato=L("RF" + "061" + "003" + "00000001");
		return calcolato;
 }
 
 /**
  * Parameters are field codes without a module, and "00000001" is appended to each. The allowed
  * amount is the smallest of the available losses, reddito - perdita + credito_fondi, and reddito
  * + credito_fondi - reddito_minimo, each floored at zero.
  */
 protected void controllaPerditeScomputabili(
		 String perdite_scomputabili
		,String perdite_scomputabili_prec
		,String perdite_non_compensate_analitica
		,String perdite_non_compensate_forfetaria
		,String reddito
		,String perdita
		,String credito_fondi
		,String reddito_minimo)
{

	long PERDITE_SCOMPUTABILI = Math.max(0
								,L(perdite_scomputabili_prec + "00000001")
								+L(perdite_non_compensate_analitica + "00000001")
								-L(perdite_non_compensate_forfetaria + "00000001")
								);

	long LIMITE_1=Math.max(0,
				   L(reddito           + "00000001")
				 - L(perdita           + "00000001")
				 + L(credito_fondi         + "00000001")
	            );
	
	long LIMITE_2=Math.max(0,
				   L(reddito           + "00000001")
				 + L(credito_fondi         + "00000001")
				 - L(reddito_minimo  + "00000001")
	            );

	long limite=Math.min(LIMITE_1, LIMITE_2);
	limite=Math.min(PERDITE_SCOMPUTABILI, limite);
				            
	String codice=perdite_scomputabili;
	if(L(codice)>limite)DIA(Costanti.CONFERMA,"1027",codice,S(codice),limite);

}
	
 protected void controllaPerditeNonCompensate(
		 String perdite_non_compensate
		,String perdite_non_compensate_analitica
		,String perdite_non_compensate_forfetaria
		,String reddito
		,String credito_fondi
		,String reddito_minimo
)
{

	// For example, analitica 1000 and forfetaria 200 give PERDITE_RF 800. Reddito 500, credit 100
	// and minimum 300 give A 300, so 500 is written and checked.
	long PERDITE_RF=Math.max(0,
			  L(perdite_non_compensate_analitica    + "00000001") 
			- L(perdite_non_compensate_forfetaria + "00000001"));

	long A= Math.max(0, 
			L(reddito + "00000001")+ L(credito_fondi + "00000001")
			          - L(reddito_minimo + "00000001")
	);
	if(A<0)A=0;

	long calcolato=Math.max(0,PERDITE_RF-A);
	
	String codice=perdite_non_compensate;
	inserisciCampo(codice, calcolato);
	controllaUguaglianza(codice, calcolato, Costanti.CONFERMA )					        ;

}
 /**
  * The diagnostic codes switch with Costanti.ASSISTENZA. Each loss field is compared with perdita
  * only while the other loss field is zero.
  */
 protected void controllaPerditaRiportabile(long perdita){
	 String diagn1="5454";
	 String diagn2="5455";
	 if (Costanti.ASSISTENZA)
	 {
		 diagn1="5452";
		 diagn2="5453";
	 }
	 if (L(PERDITE_ILLIMITATE)==0)
		if (L(PERDITE_ESERCIZIO)>perdita)
			DIA(Costanti.CONFERMA,diagn1,PERDITE_ESERCIZIO,"");
	 if (L(PERDITE_ESERCIZIO)==0)
		if (L(PERDITE_ILLIMITATE)>perdita)
			DIA(Costanti.CONFERMA,diagn2,PERDITE_ILLIMITATE,"");
		
 }
 /**
  * Passes doc and both section codes straight to Quadro.
  */
 public QuadroLiquidazione(ContenutoDocumento doc,String quadro, String quadroDaLiquidare){
	 super(doc,quadro,quadroDaLiquidare);
 }

}
