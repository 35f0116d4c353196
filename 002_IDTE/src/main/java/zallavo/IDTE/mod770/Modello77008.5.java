package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

/**
 * Consistency checks for quadri SK, SL and SM. Each method folds every diagnostic into one return
 * code through Util.aggRc and Diagnostici.DIA.
 */
public class Modello77008 extends ModelloLiquidazione implements Assistenza {

	protected boolean controlli = false;


	/**
	 ****************************************************************************
	 * Liquidazione del quadro SK campi del modulo.								<BR>
	 */
	private int liquidaSK(String modulo) {
		/*SK*/
		int rc=0, contatorePercSK = 0;
		String quadro ="SK", riga="", cfPerc="",  quadroRiga="";
		String cCFemittente = "";
		String tipoComunicazione = "";



		tipoComunicazione = S(quadro+"002"+"001"+modulo);
        /* confronto CF dichiarante e emittente */
        rc=Util.aggRc(rc, confrontaCF(quadro,  modulo,"","001"+"001"));

		// Campi servizio
		boolean esistePercipiente=false;
		for (int indriga=5;indriga<=7;indriga++){
			riga= Util.formNum(3,indriga);
			if(dich.esisteQuadroRigaModello(quadro, riga, modulo))
				esistePercipiente = true;
		}
		// Any filled percipient row (005 to 007) requires the communication type in SK002001.
		if(esistePercipiente && !dich.esisteCampo(quadro+"002"+"001"+modulo)){
			rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
					"6232",quadro+"002"+"001"+modulo, "", "", "", "");
		}






		//  SK003 - requisiti emittente E - redditi obbligazioni residenti
		boolean emittenteisA = false;
		if(tipoComunicazione.equals("A"))
			emittenteisA=true;

		String[] colsEmittente={"001", "002", "003", "004", "005", "006", "007"};
		boolean esisteSezioneEmittente=false;
		if(dich.esisteAlmenoUnCampo(quadro,"003", colsEmittente, modulo))
			esisteSezioneEmittente=true;

		// se la sezione emittente è compilata se ne controllano i campi; altrimenti, se esistono percipienti e il tipo di comunicazione non è A, errore 6233
		if(esisteSezioneEmittente){
			if(!dich.esisteCampo(quadro+"003"+"001"+modulo))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
						"6348", quadro+"003"+"001"+modulo,"", "", "", "");
			else{
				cCFemittente = S(quadro + "003" + "001" + modulo);
				// The issuer fiscal code is syntax-checked only when column 004 is empty.
				if (!(dich.esisteCampo(quadro + "003" + "004" + modulo)))
					if (!Util.controlloCF(cCFemittente))
						rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
								"1013", quadro + "003" + "001" + modulo, "", "", "", "");
			}
			if(!dich.esisteCampo(quadro+"003"+"003"+modulo))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
						"6348", quadro+"003"+"003"+modulo,"", "", "", "");
			if (dich.esisteCampo(quadro+"003"+"002"+modulo) && !dich.esisteCampo(quadro+"003"+"004"+modulo))
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
						"6177", quadro+"003"+"004"+modulo, "", "", "", "");
			//se sk003004 è vuoto, testare presenza di sk003005 con sk003006 e sk003007
			if(!dich.esisteCampo(quadro+"003"+"004"+modulo)){
				// Column 004 is empty, so columns 005, 006 and 007 must all be present. The flag
				// controlli only changes which field code 6171 is reported on.
				if(!dich.esisteCampo(quadro+"003"+"005"+modulo) || !dich.esisteCampo(quadro+"003"+"006"+modulo) || !dich.esisteCampo(quadro+"003"+"007"+modulo))
					if (controlli)
						rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
								"6171", quadro+"003   "+modulo, "", "", "", "");
					else
						rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
								"6171", quadro+"003005"+modulo, "", "", "", "");
			}
		}else {
			// A missing issuer section is an error only when percipient rows exist and the
			// communication type is not A.
			if(!emittenteisA && esistePercipiente)
				rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
						"6233",quadro+"003"+"001"+modulo, "", "", "", "");
		}
        // SK004 requisiti emittente E - redditi obbligazioni non residenti
		//  se sk004002 è vuoto e almeno una delle colonne 001,003,004,005 è piena, allora errore 6106

		boolean codBICSWIFT = dich.esisteCampo(quadro, "004", "002", modulo);
		if(!codBICSWIFT){
			String[] col={"001", "003", "004", "005"};
			if(dich.esisteAlmenoUnCampo(quadro, "004", col, modulo))
				rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
						"6106",quadro+"004"+"002"+modulo, "", "", "", "");
		}
		// Once the BIC/SWIFT code is present, columns 004 and 005 of row 004 become mandatory.
		if(codBICSWIFT)
			rc=Util.aggRc(rc,campoObbligatorio(quadro,"004","004",modulo,"",codGravDatiIncoerenti));
		if(codBICSWIFT)
			rc=Util.aggRc(rc,campoObbligatorio(quadro,"004","005",modulo,"",codGravDatiIncoerenti));

		String codCampo= quadroRiga+"030"+modulo;

		// Percipienti
		for (int indriga=5;indriga<=7;indriga++){
			riga= Util.formNum(3,indriga);
			quadroRiga = quadro +riga;
			cfPerc = S(quadroRiga+"001"+modulo);
			boolean esisteChiave=false;
			if(dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
				esisteChiave = true;
				contatorePercSK++;
			}
			if(esisteChiave){
				/*controllo su codici fiscali*/
				rc=Util.aggRc(rc,liquidaAnaPerc(quadro,riga,modulo, cfPerc));

				// anagrafica del rappresentante, controllata solo se compilata
				String[] colsRappr={"013", "014", "015", "016",
						"017", "018", "019", "020",
						"021", "022", "023",};
				if (dich.esisteAlmenoUnCampo(quadro, riga, colsRappr, modulo))
					rc = Util.aggRc(rc, liquidaAnaRapr(quadro, riga, colsRappr, modulo, cfPerc));

				int tipoRitenuta=I(quadroRiga+"026"+modulo);
				if(tipoRitenuta == 3 && !(dich.esisteCampo(quadroRiga+"011"+modulo)))
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
							"6168", quadroRiga+"011"+modulo, S(quadroRiga+"011"+modulo), "", "", cfPerc);
				//	 SK031 in alternativa tra SK031-SK032-SK033-SK034
				int contaCampi=0;
				// Columns 031 to 034 are alternatives, so at most one may be filled.
				for(int indCol=31;indCol<=34;indCol++){
					String colonna= Util.formNum(3,indCol);
					if(dich.esisteCampo(quadroRiga+colonna+modulo))
						contaCampi++;
				}
				if(contaCampi>1)
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante,
							"6185", quadroRiga+"031"+modulo, "", "", "", cfPerc);
				codCampo=quadroRiga+"031"+modulo;
				long dividendo=0,op1=0;
				dividendo=L(codCampo);

				boolean isComunicazC = tipoComunicazione.equals("C");
				double numAzioni=0,divUni=0,percContit=0,campo29=0;
				long  campo40=0;
				numAzioni=D(quadroRiga+"028"+modulo);
				percContit=D(quadroRiga+"029"+modulo);
				divUni=D(quadroRiga+"030"+modulo);

				// A blank or zero column 029 counts as full ownership (factor 1). Otherwise it is
				// a percentage, so 50 becomes 0.5.
				if(percContit==0) campo29=1;
				else
					campo29=percContit/100;

				campo40=L(quadroRiga+"040"+modulo);
				// A nonzero column 040 is incompatible with any of columns 032 to 034.
				if(campo40!=0 && ( (dich.esisteCampo(quadroRiga+"032"+modulo))||(dich.esisteCampo(quadroRiga+"033"+modulo))||(dich.esisteCampo(quadroRiga+"034"+modulo))) ){
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6451",quadroRiga+"040"+modulo,
							S(quadroRiga+"040"+modulo), "", "", cfPerc);
				}
				// Expected dividend is shares × unit dividend × share fraction, minus column 040,
				// truncated toward zero by the cast. For example, 1000 × 0.25 × 0.5 − 10 gives
				// 115.
				op1=(long)(numAzioni*divUni*campo29-campo40);

				// A negative expected value raises 6362 and skips the 6314 comparison. 6314
				// applies only when a unit dividend exists and the communication type is not C.
				if(op1<0)
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
							"6362", codCampo, S(codCampo), "", "", cfPerc);
				else if(divUni!=0 && !isComunicazC && Util.isDiffMaggioreDi1(dividendo,op1))
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6314", codCampo, dividendo, op1, "", cfPerc);


				//	 SK035
				long campo35=0;
				campo35=L(quadroRiga+"035"+modulo);
				// Withholding type 3 forbids column 035. Other types reconcile 035 with the
				// reference column minus 039.
				if(tipoRitenuta == 3){
					if(dich.esisteCampo(quadroRiga+"035"+modulo))
						rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6175", quadroRiga+"035"+modulo,
								S(quadroRiga+"035"+modulo), "", "", cfPerc);
				}else {
					long campoRiferimento=0;
					// The first filled column among 031 to 034 is taken in this order. Having more
					// than one filled is already reported as 6185 above.
					if(dich.esisteCampo(quadroRiga+"031"+modulo))
						campoRiferimento=L(quadroRiga+"031"+modulo);
					else if(dich.esisteCampo(quadroRiga+"032"+modulo))
						campoRiferimento=L(quadroRiga+"032"+modulo);
					else if(dich.esisteCampo(quadroRiga+"033"+modulo))
						campoRiferimento=L(quadroRiga+"033"+modulo);
					else if(dich.esisteCampo(quadroRiga+"034"+modulo))
						campoRiferimento=L(quadroRiga+"034"+modulo);
					//	 SK039
					long campo39=0;
					campo39=L(quadroRiga+"039"+modulo);
					//  se presente SK035, la differenza tra SK031-SK032-SK033-SK034 e SK039 deve dare SK035
					long op2=0;
					if(campo35>0){
		                op2= campoRiferimento - campo39;
		                if(op2<0)
		                    rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
		                            "6361", quadroRiga+"039"+modulo, campo39, "", "", cfPerc);
		                else if (Util.isDiffMaggioreDi1(campo35,op2))
		                    rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
		                            "6313", quadroRiga+"035"+modulo, campo35, op2, "", cfPerc);
					}
				}

				//	SK037 SK038
				//in alternativa
				if(dich.esistenzaTuttiCampi(quadro, riga, new String[]{"037", "038"}, modulo, true))
					rc=Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante, "6021", quadroRiga+"037"+modulo, "", "", "", cfPerc);
				long campo37=L(quadroRiga+"037"+modulo);
				if(campo35>0){
					long baseImponibile=0;
					// se tipo ritenuta=1 la baseImponibile è il 40% di campo35
					if(tipoRitenuta==1)
						baseImponibile=campo35*40/100;
					//se trattasi di titoli e altre <---> tipo ritenuta=2
					if(tipoRitenuta==2)
						baseImponibile=campo35;
		            double campo36=D(quadroRiga+"036"+modulo);
		            long op=0;
		            // Tax is base × rate column 036 / 100, truncated. For example, a base of 400
		            // at 26 gives 104.
		            op=(long)(baseImponibile*campo36/100);
		            if(campo37!=0 && Util.isDiffMaggioreDi1(campo37,op))
		                rc=Diagnostici.DIA(rc, codGravConferma,codFiscDichiarante, "1018", quadroRiga+"037"+modulo, campo37, op, "", cfPerc);
				}

			    //	SK038
			    // Se tipo comunicazione C sk038 deve essere vuoto
				long campo38 = L(quadroRiga+"038"+modulo);
			    if(isComunicazC && campo38!=0)
			        rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6020", quadroRiga+"038"+modulo, "", "", "", cfPerc);

				//	  colonna SK039
			    long campo39=0;
			    // Column 039 is read again here because the earlier campo39 exists only inside the
			    // else branch. The test allows column 039 to exceed 035 by at most 1.
			    campo39=L(quadroRiga+"039"+modulo);
			    if(campo39>campo35+1)
			        rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
			                "6315", quadroRiga+"039"+modulo, campo39, "", "", cfPerc);
			}

		}
		// Partecipanti
		for (int indriga=8;indriga<=9;indriga++){
			riga= Util.formNum(3,indriga);
			quadroRiga = quadro +riga;
			if(dich.esisteQuadroRigaModello(quadro, riga, modulo)){
				// imponibile,  imposta, aliquota
				for (int indcol=1;indcol<=3;indcol++){
					String col = Util.formNum(3,indcol);
					rc=Util.aggRc(rc,campoObbligatorio(quadro,riga,col,modulo,"",codGravDatiIncoerenti));
				}
			}
			// colonna 005 compilata con colonna 004 non negativa
			if(dich.esisteCampo(quadro, riga, "005", modulo)){
				if(L(quadroRiga+"004"+modulo)>=0)
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,"6235", quadroRiga+"005"+modulo, S(quadroRiga+"005"+modulo), "", "", cfPerc);
			}
		}
		// The total counts only SK percipient rows 005 to 007 that exist in this module.
		varGlob.addizionaImporto("totRighiSK", contatorePercSK);
		return rc;
	}


	/**
	 ****************************************************************************
	 * Liquidazione del quadro SL campi del modulo.								<BR>
	 */
	private int liquidaSL(String modulo) {
		/*SL*/
		int rc=0;
		long campo14=0,campo16=0;
		String quadro="SL",riga="",cfPerc="", quadroRiga="",codCampo="";
		double aliquota=0;
		int contatorePercSL = 0;

		rc=Util.aggRc(rc,confrontaCF("SL", modulo, "", "001"+"001"));// confronto codice fiscale dichiarante con il CF in anagrafica

		for (int indriga=2;indriga<=11;indriga++){
			riga = Util.formNum(3,indriga);
			quadroRiga = quadro + riga;
			cfPerc = S(quadroRiga+"001"+modulo);

			if(dich.esisteQuadroRigaModello(quadro, riga, modulo)){
				contatorePercSL++;

				rc=Util.aggRc(rc,liquidaAnaPerc(quadro,riga,modulo, cfPerc));

				aliquota=D(quadroRiga+"015"+modulo);

				// Only 0 or 12.5 is accepted. Exact double equality works because 12.5 is exactly
				// representable.
				if(aliquota!=0  && aliquota!= (double)12.5 )
						rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
						"1012", quadroRiga+"015"+modulo, "", "", "", cfPerc);

				long op=0;
				campo14=L(quadroRiga+"014"+modulo);

				// Expected tax is column 014 × rate / 100, truncated. For example, 1003 at 12.5
				// gives 125.
				op=(long)(campo14*aliquota/100);

				codCampo=quadroRiga+"016"+modulo;
				campo16=L(codCampo);
				if(Util.isDiffMaggioreDi1(campo16,op))
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampo, campo16, op, "", cfPerc);

			}

		}
		// Adds the count of existing SL rows 002 to 011 to the global total.
		varGlob.addizionaImporto("totRighiSL", contatorePercSL);
		return rc;
	}

	/**
	 ****************************************************************************
	 * Liquidazione del quadro SM.											<BR>
	 */
	private int liquidaSM(String modulo) {
		/*SM*/
		int rc=0;
		long campo2=0,campo4=0;
		String quadro="SM",riga="", quadroRiga="",codCampo="";
		double aliquota=0;

		rc=Util.aggRc(rc,confrontaCF("SM", modulo, "", "001"+"001"));// confronto codice fiscale dichiarante con il CF in anagrafica

		// SM rows 002 to 025 carry amount, rate and tax in columns 002 to 004. No row count is
		// kept for SM.
		for (int indriga=2;indriga<=25;indriga++){
			riga = Util.formNum(3,indriga);
			quadroRiga = quadro + riga;
			if(dich.esisteQuadroRigaModello(quadro, riga, modulo)){
				aliquota=D(quadroRiga+"003"+modulo);

				if(aliquota !=0  &&  aliquota!= (double)12.5 )
						rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante,
						"1012", quadroRiga+"003"+modulo, "", "", "", "");

				long op=0;
				campo2=L(quadroRiga+"002"+modulo);

				// Column 002 × rate / 100 is truncated, as in SL.
				op=(long)(campo2*aliquota/100);

				codCampo=quadroRiga+"004"+modulo;
				campo4=L(codCampo);
				if( Util.isDiffMaggioreDi1(campo4,op))
					rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", codCampo, campo4, op, "", "");
			}
		}
		return rc;
	}
}
