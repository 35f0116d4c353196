/*
 * Checks a 2008 SCE submission record by record: liquidaTRecA, liquidaTRecB and liquidaTRecZ each
 * build a return code from Diagnostici.DIA calls and the levels passed to them. liquida sets
 * banchePoste from AI(4) and then runs the record-B path. That flag switches on the protocol
 * checks and picks the shorter identity branch. liquidaAssistenza sets verificaAssistenza for
 * quadro "AN", which makes impostaCostanti set the static Costanti.ASSISTENZA, lifts CODWARNING to
 * 16 and forces both choice sections to run. liquidaTTprepara copies identity fields and choice
 * descriptions into TX codes through inserisciCampo.
 */
package zallavo.IDTE.modSCE;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.Scelte;
import zallavo.IDTE.liquidatori2008.ScelteCinque;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.resources.RecordParser;

/**
 * Validator for the SCE model; the record accessors and shared fields such as CODWARNING, recordB,
 * dich and codFiscDichiarante come from ModelloLiquidazione.
 */
public class ModelloSCE08 extends ModelloLiquidazione implements Assistenza {

	//************************************** DICHIARAZIONE DELLE VARIABILI *********************************************************

	public boolean banchePoste = false;
    /**
     * Set to true only by liquidaAssistenza for quadro "AN"; no method of this class sets it back
     * to false.
     */
    private boolean verificaAssistenza = false;

	@Override
	public String getVersione()
	{return "1.0.0";}

	/****************************************** INIZIO CONTROLLI BANCHE-POSTE *******************************************************/
	
	public static String [] controlloProtocolloBanchePoste
	   (String protocollo,String pacco, double sequenza,String modello,
		int fornitore,int altricasi2,int Cab,int annoCorrente)
	{
		// Slots 0 to 3 hold the codes 1070, 1071, 1072 and 1073, and "0" means the check passed;
		// slot 4 is not written here.
		String [] rc = {"0","0","0","0","0"};
		String abi = "";
		String cab = "";
		String tipo = "";
		String data8 = "";
		String progr = "";
		String dataPoste = "";
		String agenzia = "";

		// Twenty-five-character layout: ABI 0-5, CAB 5-10, type 10-13, eight-digit date 13-21 with
		// its year at offsets 4-8, and progressive 21-25.
		if (protocollo.trim().length() == 25) // sono i nuovi protoccolli ABI, CAB, ...
			{
			abi = protocollo.substring (0,5);
			cab = protocollo.substring (5,10);
			tipo = protocollo.substring (10,13);
			data8 = protocollo.substring (13,21);
			progr = protocollo.substring (21,25);

			// The long form is accepted only from fornitore 8, and the eighteen-character form
			// only from fornitore 7.
			if (fornitore != 8) rc[0] = "1070";   // coerenza con il fornitore selezionato
			if (!Util.isNumericoAssoluto(abi) || abi.equals("00000")) rc[0] = "1070";
			if (!Util.isNumericoAssoluto(cab) || cab.equals("00000")) rc[0] = "1070";
			if (!tipo.equals("UNI") && !tipo.equals("SCE") && !tipo.equals("SCS") &&
				!tipo.equals("IVA") && !tipo.equals("730") && !tipo.equals("U50") &&
				!tipo.equals("U60") && !tipo.equals("U61") && !tipo.equals("770") &&
				!tipo.equals("77S") ) {
				rc[0] = "1070";
				}
			// A type that differs from the first three characters of modello always sets the 1071
			// warning; it also sets 1070 unless altricasi2 is 1, e.g. type "UNI" with a modello
			// starting "SCE" and altricasi2 0 sets both.
			if (!tipo.equals (modello.substring (0,3)))  rc[1] = "1071";
			if (!tipo.equals (modello.substring (0,3)) && altricasi2 != 1)  rc[0] = "1070";
			if (Util.isNumericoAssoluto(data8) && Util.controlloData(data8) && !data8.equals("00000000"))
				{
				// The year must fall between annoCorrente-1 and annoCorrente+4; liquidaProtocolli
				// passes 2008, so 2007 to 2012 pass and 2013 sets 1070.
				if ((Util.valoreDouble(data8.substring (4,8)) != annoCorrente     &&
					Util.valoreDouble(data8.substring (4,8)) != (annoCorrente - 1) &&
					Util.valoreDouble(data8.substring (4,8)) != (annoCorrente + 1) &&
					Util.valoreDouble(data8.substring (4,8)) != (annoCorrente + 2) &&
					Util.valoreDouble(data8.substring (4,8)) != (annoCorrente + 3) &&
					Util.valoreDouble(data8.substring (4,8)) != (annoCorrente + 4)))
					{rc[0] = "1070";}
				}
			else
				rc[0] = "1070";
			if (!Util.isNumericoAssoluto(progr)) rc[0] = "1070";
			}
		else if (protocollo.trim().length() == 18) // sono i vecchi protoccolli agenzia, ...
			{
			// Eighteen-character layout: agency 0-5, progressive 5-10, date 10-18, with the same
			// year window as the long form.
			agenzia = protocollo.substring (0,5);
			progr = protocollo.substring (5,10);
			dataPoste = protocollo.substring (10,18);
			if (fornitore != 7) rc[0] = "1070";             // coerenza con il fornitore selezionato
			if (!Util.isNumericoAssoluto(agenzia) || agenzia.equals("00000")) rc[0] = "1070";
			if (!Util.isNumericoAssoluto(progr))  rc[0] = "1070";
			if (Util.isNumericoAssoluto(dataPoste) && Util.controlloData(dataPoste) && !dataPoste.equals("00000000"))
				{
				if ((Util.valoreDouble(dataPoste.substring (4,8)) != annoCorrente     &&
					Util.valoreDouble(dataPoste.substring (4,8)) != (annoCorrente - 1)  &&
					Util.valoreDouble(dataPoste.substring (4,8)) != (annoCorrente + 1)  &&
					Util.valoreDouble(dataPoste.substring (4,8)) != (annoCorrente + 2)  &&
					Util.valoreDouble(dataPoste.substring (4,8)) != (annoCorrente + 3)  &&
					Util.valoreDouble(dataPoste.substring (4,8)) != (annoCorrente + 4))) {rc[0] = "1070";}
				}
			else
				 rc[0] = "1070";
			}
		else
		  rc[0] = "1070";

		// Spaces become zeros before the checks, so "  12345" is tested as "0012345"; a length
		// other than 7 or an all-zero value sets 1072.
		pacco = pacco.replace (' ','0');
		if (pacco.equals("0000000") || pacco.length() != 7)
			rc[2] = "1072";
		else if (fornitore == 7 &&
			(Util.valoreDouble(pacco.substring(0,2)) == 0 || Util.valoreDouble(pacco.substring(0,2)) > 12))
			   rc[2] = "1072";

		// Only zero or a value above 100 sets the 1073 code.
		if (sequenza == 0 || sequenza > 100) rc[3] = "1073";
		return rc;
	}

	/**
	 * Always reports no banche-poste incoherence for this model.
	 */
	@Override
	public boolean isDatiIncoerentiBanchePoste()
		{return false;}
	/****************************************** FINE CONTROLLI BANCHE-POSTE *********************************************************/

	/****************************************** INIZIO METODI LIQUIDAZIONI ***********************************************************/

	public int liquida () // restituisce un intero che rappresenta il rc maggiore degli warning
		{

		// Fornitore types 7 and 8 switch on the banche-poste protocol and identity checks.
		if (AI(4)==7 || AI(4)==8) banchePoste = true;
		// Only the record-B chain runs here; records A and Z have their own entry points.
		return Util.aggRc(0,liquidaTRecB());
		}

	@Override
	public void liquidaAssistenza(String quadro, String modulo) {
		 // "AN" must set verificaAssistenza before liquidaTRecB, because impostaCostanti and the
		 // section branches read it; any quadro other than "AN" or "TT" does nothing.
		 if (quadro.equals("AN")) {
		 	verificaAssistenza=true;
		 	this.liquidaTRecB();
		 }
		 if (quadro.equals("TT"))
		 	this.liquidaTT();
	}

	/**
	 * Does nothing and returns 0.
	 */
	public int liquidaTT() {
		return 0;
	}
	
	//*****************************************
	
	public int liquidaTTprepara() {
		// Fills the TX fields from record B and always returns 0: identity, then the
		// eight-per-mille text, then the five-per-mille text split over up to three fields.
		int rc = 0;
		   String ottoPerMilleScelto = "";
		   String  Selezione= "";

		   // The three five-per-mille fields are cleared first, so they stay empty when none of
		   // the flags at B26 to B34 equals 1.
		   inserisciCampo("TX00300100000001", "");
		   inserisciCampo("TX00400100000001", "");
		   inserisciCampo("TX00500100000001", "");

		     /* 1) scrive la descrizione della scelta dell'otto per mille (campi da B17 a B24) */
		        for (int i=17;i<25;i++){
		            // Each flag from B17 to B24 that equals 1 overwrites the previous text, so the
		            // last one set wins; the lookup key is "B" plus Util.formNum(2,i).
		            if(BI(i) == 1){ (ottoPerMilleScelto) = BaseTelem.getInstance().getDescrizione("B"+Util.formNum(2,i)); }
		        }

		        inserisciCampo("TX00100100000001", BS(10)); // codice fiscale
		        inserisciCampo("TX00100200000001", BS(11)); // cognome
		        inserisciCampo("TX00100300000001", BS(12)); // nome

                inserisciCampo("TX00200100000001", ottoPerMilleScelto.toUpperCase()); // scelta otto x mille

                // 2) scrive la descrizione della scelta del cinque per mille, spezzata su piu' righe
                    for (int j=26;j<35;j=j+2){
                        // j takes only the even values 26, 28, 30, 32 and 34; a later match
                        // overwrites the fields written for an earlier one.
                        if(BI(j) == 1)
                        {
                        	Selezione = BaseTelem.getInstance().getDescrizione("B"+Util.formNum(2,j));
                        	
                           // The wrapped text is split at its first line feed (char 10), which
                           // decides which of the three branches below applies.
                           String cinquePerMille = Util.accapo(107,Selezione);
                           int indice=0;
                           indice = cinquePerMille.indexOf(10);
                           // When the first line ends after offset 105, the second field takes the
                           // next 102 characters and the third starts at indice+103, e.g. indice
                           // 110 gives 111 to 212 and then 213 onward.
                           if( indice > 105 ){
                        	 inserisciCampo("TX00300100000001", cinquePerMille.toUpperCase().substring(0, indice) );
                        	 inserisciCampo("TX00400100000001", cinquePerMille.toUpperCase().substring( (indice+1), (indice+1+102) ));
                        	 // The end of the third field is the last ':' found in the unwrapped
                        	 // description, not in the wrapped text.
                        	 inserisciCampo("TX00500100000001", cinquePerMille.toUpperCase().substring( (indice+103), Selezione.lastIndexOf(":"))  );
                            } else {
                              // An index of exactly 105, or -1 when there is no line feed, falls
                              // through to the single-field branch below.
                              if (indice > 0 && indice < 105) {
                                 // 3) prima riga nel primo campo, il resto nel secondo
                            	  inserisciCampo("TX00300100000001",  cinquePerMille.toUpperCase().substring(0, indice) );
                            	  inserisciCampo("TX00400100000001",   cinquePerMille.toUpperCase().substring( (indice+1),  Selezione.lastIndexOf(":"))  );
                            	  inserisciCampo("TX00500100000001",  "");
                            } else {
                            	   // Unless B34 is 1, the text is cut at its last ':'; for B34 the
                            	   // whole wrapped text is kept.
                            	   if(BI(34) != 1 ){
                                	   inserisciCampo("TX00300100000001",    cinquePerMille.toUpperCase().substring(0, Selezione.lastIndexOf(":"))  );
                                	   }else{
                                        inserisciCampo("TX00300100000001",   cinquePerMille.toUpperCase()  );
                                   } // end if(BI(34) != 1 )
                            	   inserisciCampo("TX00400100000001", "");
                            	   inserisciCampo("TX00500100000001", "");
                             }
                            }
                    }
                }

		return rc;
	}

	//***********************************************************************************
	
	
	public void inserisciCampo(String codice, String valore)
	{
		// System sorgente DICHIARAZIONI

		if (BaseTelem.currentSystem==0)
			dich.scriviValoreCampo(codice, valore);
		else
			// System sorgente RIEPILOGHI
		{
			// When currentSystem is not 0, only codes that start with X, Y or Z are written, so
			// the TX codes from liquidaTTprepara are dropped.
			if (codice.charAt(0)=='X' || codice.charAt(0)=='Y' || codice.charAt(0)=='Z')
				dich.scriviValoreCampo(codice, valore);
		}
	}


    /**
     * Runs the static protocol check only for banche-poste suppliers and turns each filled slot
     * into a diagnostic on its own field; other suppliers may only leave BS(5) blank.
     */
    private int liquidaProtocolli()
        {
        int rc = 0;
        // This field is also read later by the diagnostics in controllaCongruenzaCF.
        codFiscDichiarante = BS(2).trim();
        String[] rcProt={"0","0","0","0","0"};
        int tipoFornitore =  AI(4);

          if (banchePoste)
              {
              // The reference year is fixed at 2008, which sets the accepted protocol-date window.
              rcProt = controlloProtocolloBanchePoste(BS(5),BS(65),BD(66),AS(3),
                                                       tipoFornitore,
                                                       BI(72),BI(63),2008);
             if (rcProt[0].equals("1070"))
                rc=Diagnostici.DIA  (rc,16,codFiscDichiarante,rcProt[0],"XXB05","","");
             // A type mismatch is reported only when slot 0 is clean, and at CODWARNING under code
             // 1070, not under its own code 1071.
             if (rcProt[1].equals("1071") && (!rcProt[0].equals("1070")))
                rc=Diagnostici.DIA  (rc,CODWARNING,codFiscDichiarante,"1070","XXB05","","");
             if (rcProt[2].equals("1072"))
                rc=Diagnostici.DIA  (rc,16,codFiscDichiarante,rcProt[2],"XXB65","","");
             if (rcProt[3].equals("1073"))
                rc=Diagnostici.DIA  (rc,16,codFiscDichiarante,rcProt[3],"XXB66","","");
			if (rcProt[4].equals("1095"))
			   rc=Diagnostici.DIA  (rc,16,codFiscDichiarante,rcProt[4],"XXB63","","");

             // The value must be exactly "I" or "N", untrimmed; anything else, blank included,
             // gives 1012 with the value.
             if (!BS(68).equals("I") && !BS(68).equals("N"))
               rc=Diagnostici.DIA  (rc,16,codFiscDichiarante,"1012","XXB68",BS(68),"");

              }
         else
            if (BS(5).trim().length() != 0)
               rc=Diagnostici.DIA  (rc,16,codFiscDichiarante,"1300","XXB05","","");
        return rc;
        }


    /**
     * Any non-zero AI(11) or AI(12) rejects the record with level 24 and also sets the static
     * MainGen.fornituraCorretta to false.
     */
    @Override
    public int liquidaTRecA()
        {
        int rc = 0;
        int CODGRAV24 = 24;
        // The diagnostic key is AS(5) only when currentSystem is 2; otherwise a fixed placeholder
        // code is used.
        String cfRecA = (BaseTelem.currentSystem==2) ? AS(5) : "AAAAAAAAAAAAAAAA";

        if (AI(11) != 0 || AI(12) != 0)
           {
           MainGen.fornituraCorretta=false;
           rc=Diagnostici.DIA  (rc,24,cfRecA,"1047","XXA","","");
           }

       return rc;
       }
    //***********************************************************************************


    public int liquidaTRecB()
        {
        // Merges the results of protocol, envelope, identity and choice checks, then the codes
        // gathered in Costanti by the Sezione objects.
        int rc = 0;
        // Must run first: it resets the static Costanti codes and severities and sets
        // codFiscDichiarante, which the later checks read.
        impostaCostanti("",tipoFornitore);
        // Every Sezione below shares this single wrapper over recordB and dich.
        ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);

        rc = Util.aggRc(rc,liquidaProtocolli());
        rc = Util.aggRc(rc,liquidaBusta());

        // Outside assistance, the first identity block is checked only when a field exists in the
        // 17-25 or 26-35 ranges; in assistance it is always checked.
        if (!verificaAssistenza) {
	        if (	Util.esisteAlmenoUnCampo(recordB,17,25) ||
	           Util.esisteAlmenoUnCampo(recordB,26,35))
        	rc = Util.aggRc(rc,liquidaAnagrafica(10)); //prima sezione B
        }
        else
        	rc = Util.aggRc(rc,liquidaAnagrafica(10)); //prima sezione B

        if (	Util.esisteAlmenoUnCampo(recordB,43,51) ||
        	Util.esisteAlmenoUnCampo(recordB,52,61)) rc = Util.aggRc(rc,liquidaAnagrafica(36)); // seconda sezione B

        // Assistance runs both first-section checks even on an empty record and rejects B24 and
        // B34 both set with 2203.
        if (verificaAssistenza) {
        	Sezione sez;
            sez = new Scelte(doc,17); //prima sezione B
            sez.liquida();
            sez = new ScelteCinque(doc,"SCE08_CinquePerMille_Dic");
            sez.liquida();
            // B24 e B34 mutuamente esclusivi
            if (BI(24) > 0 && BI(34) > 0)
            	rc=Diagnostici.DIA(rc,16,BS(2),"2203","XXB24","","");
        }

        else {
			        if (	Util.esisteAlmenoUnCampo(recordB,17,25)) {
			            Sezione sez;
			            sez = new Scelte(doc,17); //prima sezione B
			            sez.liquida();
			        }
			
			        if (Util.esisteAlmenoUnCampo(recordB,26,35)) {
			            Sezione sez;
			            sez = new ScelteCinque(doc,"SCE08_CinquePerMille_Dic");
			            sez.liquida();
			        }
        }

       // The second-section checks, starting at 43 and for the "_Con" key, run only when their
       // ranges have data, in both modes.
       if (		Util.esisteAlmenoUnCampo(recordB,43,51)) {
        	        Sezione sez;
        	        sez = new Scelte(doc,43);
        	        sez.liquida();
       }
              
       if (		Util.esisteAlmenoUnCampo(recordB,52,61)) {
    	            Sezione sez;
    	            sez = new ScelteCinque(doc,"SCE08_CinquePerMille_Con");
    	            sez.liquida();
      } 


       // Gives 1432 when every listed code field is blank or passes Util.controlloCF and BI(9) is
       // 1; e.g. all blank with BI(9)=1 triggers it.
       if ((BS(27).trim().length() == 0 || Util.controlloCF(BS(27))) &&
            (BS(29).trim().length() == 0 || Util.controlloCF(BS(29))) &&
            (BS(31).trim().length() == 0 || Util.controlloCF(BS(31))) &&
            (BS(33).trim().length() == 0 || Util.controlloCF(BS(33))) &&
            (BS(53).trim().length() == 0 || Util.controlloCF(BS(53))) &&
            (BS(55).trim().length() == 0 || Util.controlloCF(BS(55))) &&
            (BS(57).trim().length() == 0 || Util.controlloCF(BS(57))) &&
            (BS(59).trim().length() == 0 || Util.controlloCF(BS(59))) &&
           (BI(9)==1))
             rc = Diagnostici.DIA(rc,16,BS(2),"1432","XXB09",BI(9),"");

        // Adds in the codes that the Sezione checks stored in the static Costanti.
        rc = Util.aggRc(rc,Costanti.restituisciRC());

        return rc;
        }

    @Override
    public int liquidaTRecZ(int[] ctrRecords) {
        // The trailer total ZD(3) must equal ctrRecords[0], so the array needs at least one
        // element; a mismatch gives 1018 at CODWARNING.
        int rc = 0;
        String cfRecZ = "ZZZZZZZZZZZZZZZZ";

        if (ZD(3) != ctrRecords[0])
            rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ03",ZD(3),ctrRecords[0]);
        return rc;
        }


    private int liquidaBusta()
        {
        int rc = 0;
        String CF10busta = "";
        String CFbusta = BS(2).trim();

        // The ten-character prefix is taken only when the trimmed BS(2) has at least ten
        // characters; shorter values never match "PROG REC N".
        if (CFbusta.length() > 9)
            CF10busta = CFbusta.substring(0,10);


        // The "PROG REC N" prefix skips the code check and gets 2212 instead of 2213.
        if (!CF10busta.equals("PROG REC N") && !Util.controlloCF(CFbusta))
            rc=Diagnostici.DIA  (rc,4,BS(2),"2213","XXB02",BS(2),"");


        if (CF10busta.equals("PROG REC N"))
           rc=Diagnostici.DIA  (rc,4,BS(2),"2212","XXB02","","");

        // 2214 needs both identity codes present and both different from BS(2); one blank block
        // suppresses it.
        if (!CF10busta.equals("PROG REC N") && BS(10).trim().length() != 0 &&
            !CFbusta.equals(BS(10).trim()) && BS(36).trim().length() != 0 &&
            !CFbusta.equals(BS(36).trim()) )
            rc=Diagnostici.DIA  (rc,4,BS(2),"2214","XXB02","","");

        // Controllo su una compilazione scorretta di B08
         if(!Util.esisteAlmenoUnCampo(recordB,10,61)){
         	// With nothing in fields 10 to 61, BI(8) must be 1 (2207); with any field present, it
         	// must not be 1 (2208).
         	if(BI(8)!=1)
	          rc=Diagnostici.DIA  (rc,16,BS(2),"2207","XXB08",BI(8),"");
	    }

	    if(Util.esisteAlmenoUnCampo(recordB,10,61)){
	     	if(BI(8)==1)
        	  rc=Diagnostici.DIA  (rc,16,BS(2),"2208","XXB08",BI(8),"");
	    }

        // The && binds tighter than ||, so this reads as: B10 present and invalid, or B36 present
        // and invalid.
        boolean anomalia=false;
        if (BS(10).trim().length() != 0 && !Util.controlloCF(BS(10)) ||
			BS(36).trim().length() != 0 && !Util.controlloCF(BS(36)))
			anomalia=true;
        // Choices without the matching code also count, e.g. BI(17)=1 with a blank BS(10) sets
        // anomalia.
        if ((BI(17)+BI(18)+BI(19)+BI(20)+BI(21)+BI(22)+BI(23)>0  && BS(10).trim().length() == 0) ||
            (BI(43)+BI(44)+BI(45)+BI(46)+BI(47)+BI(48)+BI(49)>0  && BS(36).trim().length() == 0) ||
            (BI(26)+BI(28)+BI(30)+BI(32)>0&& BS(10).trim().length() == 0) ||
            (BI(52)+BI(54)+BI(56)+BI(58)>0&& BS(36).trim().length() == 0))
            anomalia=true;

        // BI(8)=2 is accepted only alongside one of these anomalies; otherwise 2209.
        if (!anomalia && BI(8)==2)
           rc=Diagnostici.DIA  (rc,16,BS(2),"2209","XXB08",BI(8),"");

        return rc;
		}


    /**
     * Field offsets follow primoCampo: 10 gives code 10, surname 11, name 12, sex 13, birth date
     * 14, town 15, province 16; 36 gives 36 to 42.
     */
    private int liquidaAnagrafica(int primoCampo)
     {
       int CF = primoCampo, cognome = primoCampo+1, nome = primoCampo+2, sesso = primoCampo+3,
       dataNascita = primoCampo+4, comune=primoCampo+5, provincia = primoCampo+6;

       boolean presenteScelta=false;
       int comodo=0;
       String rcAppo="";
       if (CF==10) {
           // The sum covers B17 to B23 and the even B26 to B32; B24 and B34 are not counted.
           comodo=BI(17)+BI(18)+BI(19)+BI(20)+BI(21)+BI(22)+BI(23)+BI(26)+BI(28)+BI(30)+BI(32);
           if (comodo>0)
              presenteScelta=true;
              // Only the line above is under the if, so rcAppo becomes "2201" whenever CF is 10,
              // even when no choice is present.
              rcAppo="2201";
           }
       if (CF==36) {
           comodo=BI(43)+BI(44)+BI(45)+BI(46)+BI(47)+BI(48)+BI(49)+BI(52)+BI(54)+BI(56)+BI(58);
           if (comodo>0)
              presenteScelta=true;
           rcAppo="2202";
           }

       int rc = 0;
       String campo="";
       String CF10busta = "";
       String CFbusta = BS(2).trim();

       if (CFbusta.length()>9)
            CF10busta = CFbusta.substring(0,10);

       String CFcontribuente = BS(CF).trim();

       campo="XXB"+Util.formNum(2,primoCampo);

       // BI(8)=2 suppresses both the invalid-code (2205) and the missing-code (1016) diagnostics.
       if (BS(CF).trim().length() != 0 && !Util.controlloCF(CFcontribuente) && BI(8) != 2)
   	        rc=Diagnostici.DIA  (rc,16,CFbusta,"2205",campo,CFcontribuente,"");

       if (BS(CF).trim().length() == 0 && presenteScelta && BI(8) != 2)
   	         rc=Diagnostici.DIA  (rc,16,CFbusta,"1016",campo,"","");

       // Banche-poste gets a single warning, rcAppo, when any identity field from surname to
       // province is missing, sex is not M or F, or the date is invalid, but only if the code is
       // blank or invalid.
       if (banchePoste)
          {
          boolean errore=false;

          if (!Util.esistenzaTuttiCampi(recordB,cognome,provincia,true) ||
              !(BS(sesso).equals("M") || BS(sesso).equals("F")) ||
              !Util.controlloData(BS(dataNascita)))
              errore=true;

          campo="XXB"+Util.formNum(2,primoCampo);
          if (BS(primoCampo).trim().length() != 0 && !Util.controlloCF(CFcontribuente) && errore)
   	           rc=Diagnostici.DIA  (rc,CODWARNING,CFbusta,rcAppo,campo,CFcontribuente,"");

          if (BS(primoCampo).trim().length() == 0 && errore)
   	          rc=Diagnostici.DIA  (rc,CODWARNING,CFbusta,rcAppo,campo,"","");
          }

       else
          {
            // CODWARNING is a shared field, so lifting it to 16 here also raises every later
            // CODWARNING diagnostic on this object, liquidaTRecZ included.
            if (verificaAssistenza)
        		CODWARNING = 16;
        		
          campo="XXB"+Util.formNum(2,cognome);
          if (BS(cognome).trim().length() == 0)
   	           rc=Diagnostici.DIA  (rc,CODWARNING,CFbusta,"1016",campo,"","");

          campo="XXB"+Util.formNum(2,nome);
          if (BS(nome).trim().length() == 0)
   	            rc=Diagnostici.DIA  (rc,CODWARNING,CFbusta,"1016",campo,"","");

          campo="XXB"+Util.formNum(2,sesso);
          if (BS(sesso).trim().length() == 0)
   	           rc=Diagnostici.DIA  (rc,CODWARNING,CFbusta,"1016",campo,"","");

          campo="XXB"+Util.formNum(2,sesso);
          if (BS(sesso).trim().length() != 0 && (!BS(sesso).equals("M") && !BS(sesso).equals("F")))
   	          rc=Diagnostici.DIA  (rc,CODWARNING,CFbusta,"1012",campo,BS(sesso),"");

          campo="XXB"+Util.formNum(2,dataNascita);
          // A zero birth date counts as missing (1016); a non-zero one that fails
          // Util.controlloData gives 1015 with the value.
          if (BI(dataNascita) == 0)
   	          rc=Diagnostici.DIA  (rc,CODWARNING,CFbusta,"1016",campo,"","");

          campo="XXB"+Util.formNum(2,dataNascita);
          if (BI(dataNascita) != 0 && !Util.controlloData(BS(dataNascita)))
   	           rc=Diagnostici.DIA  (rc,CODWARNING,CFbusta,"1015",campo,BS(dataNascita),"");

          campo="XXB"+Util.formNum(2,comune);
          if (BS(comune).trim().length() == 0)
   	          rc=Diagnostici.DIA  (rc,CODWARNING,CFbusta,"1016",campo,"","");

          campo="XXB"+Util.formNum(2,provincia);
          // A blank province is not reported here, and "EE" is accepted without the
          // Util.esisteProvincia lookup.
          if (BS(provincia).trim().length() != 0 && !BS(provincia).trim().equals("EE") &&
          !Util.esisteProvincia(BS(provincia).trim()))
   	          rc=Diagnostici.DIA  (rc,CODWARNING,CFbusta,"1012",campo,BS(provincia),"");

          // Reads fields 10 to 16 whatever primoCampo was.
          controllaCongruenzaCF();
        }
    return rc;
    }


    private void controllaCongruenzaCF()
        {
        int rc=0;
        if (verificaAssistenza)
        	CODWARNING = 16;
        // Runs only when the trimmed BS(2) has 16 characters and BS(14) is not blank; the first
        // two characters of BS(14) and the next two go through Integer.parseInt, which throws on
        // non-digits.
        if (BS(2).trim().length() == 16 && BS(14).trim().length() != 0)
           {
           CF c = new CF(BS(10),BS(11),BS(12),BS(14).substring(4,8),
           Integer.parseInt(BS(14).substring(2,4)),Integer.parseInt(BS(14).substring(0,2)),
           BS(13),BS(15).trim(),BS(16));

           // Return values 1 to 4 map to 1013 on B10, 5 to 1385, 6 to 1383, 7 and 8 to 1384 on B14
           // and B13, 10 to 1386 and 11 to 1387; other values give no diagnostic.
           if (c.getCfCodiceRitorno() > 0 && c.getCfCodiceRitorno() < 5)
              rc=Diagnostici.DIA  (rc,CODWARNING,codFiscDichiarante,
              "1013","XXB10","","");

           if (c.getCfCodiceRitorno() == 5)
              rc=Diagnostici.DIA  (rc,CODWARNING,codFiscDichiarante,
              "1385","XXB11","","");

           if (c.getCfCodiceRitorno() == 6)
              rc=Diagnostici.DIA  (rc,CODWARNING,codFiscDichiarante,
              "1383","XXB12","","");

           if (c.getCfCodiceRitorno() == 7)
              rc=Diagnostici.DIA  (rc,CODWARNING,codFiscDichiarante,
              "1384","XXB14","","");

           if (c.getCfCodiceRitorno() == 8)
              rc=Diagnostici.DIA  (rc,CODWARNING,codFiscDichiarante,
              "1384","XXB13","","");

           if (c.getCfCodiceRitorno() == 10)
              rc=Diagnostici.DIA  (rc,CODWARNING,codFiscDichiarante,
              "1386","XXB15","","");

           if (c.getCfCodiceRitorno() == 11)
              rc=Diagnostici.DIA  (rc,CODWARNING,codFiscDichiarante,
              "1387","XXB16","","");
           }
      }


 /**
  * Empty body: leaves recordB and datiIntermediario unchanged.
  */
 public void resetSezioneIntermediario(RecordParser recordB, String[] datiIntermediario)
 	{
 	}

 /**
  * Sets up the static Costanti before each record B, so any other model that shares Costanti sees
  * these values until its own reset.
  */
 private void impostaCostanti(String quadroDaLiquidare,int tipo_fornitore)
     {
        if (verificaAssistenza)
	      Costanti.ASSISTENZA = true;
        else
	      Costanti.ASSISTENZA = false;

        // Clears the codes stored by earlier records, so restituisciRC in liquidaTRecB returns
        // only this record's results.
        Costanti.azzeraRC();
        Costanti.CONFERMA=16;
        Costanti.BLOCCANTE_NO_BP=16;
        Costanti.WARNING_CONTROLLI=4;

        // Copies the static severities into the inherited fields that the generic checks read.
        codGravConferma = Costanti.CONFERMA;
        codGravDatiIncoerenti = Costanti.BLOCCANTE_NO_BP;
        codFiscDichiarante = BS(2).trim();
  	 }


}
