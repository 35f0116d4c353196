package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.mod770.Modello77008;
import zallavo.IDTE.mod770.TabellaRiassuntivi08;
import zallavo.IDTE.mod77S2008.LiquidaQuadroDD;
import zallavo.IDTE.mod77S2008.QuadroDD;

public class Modello77S08 extends Modello77008
{
	//totale dei rimborsi del quadro DB
	private long rimborso = 0L;
	//numero dei rimborsi del quadro DB
	private long numeroRimborsi = 0L;
	//importo bonus del quadro SX
	private long bonus = 0L;
		
	/**
	 * Liquida DD
	 * 
	 * @param modulo numero modulo quadro DD 
	 * @return <code>rc</code>diagnostico
	 */
	private int liquidaDD(String modulo)
	{
		// Each call builds its own document view. The result comes from Costanti.restituisciRC()
		// after liquidation.
		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
		QuadroDD quadroDD = new QuadroDD(doc, "DD");
		LiquidaQuadroDD liquidazioneDD = new LiquidaQuadroDD(doc,quadroDD.getQuadro(),modulo);
		quadroDD.aggiungi(liquidazioneDD);
		quadroDD.liquida();
		int rc = Costanti.restituisciRC();
		return rc;
	}
	
	/**
	 * Esegue i controlli sulla figura della firma
	 * @param SSliquidato fa riferimento a: SS esistente (1), SS inesistente (0)
	 * @param non_parziale riferimento a: parziale (0), non parziale (1)		
	 * @return <code>rc</code>diagnostico
	 */
	private int liquidaRecBSezFirma (boolean SSliquidato, boolean non_parziale)
	{
		//imposto rc di ritorno
		int rc=0;
		
		//Se il quadro SS non e' stato liquidato viene liquidato il primo modulo
		if (!SSliquidato && non_parziale && AI(7) == AI(8))
		{
			// The first SS module is liquidated here only when non-partial and AI(7) equals AI(8),
			// so prospSS can be set before it is read below.
			rc = Util.aggRc(rc,liquidaSS("00000001"));
		}
		// The flags are read as doubles: 1.0 means the section exists, 0.0 that it doesn't.
		double prospSS = varGlob.ricavaImporto("prospSS");
		double prospST = varGlob.ricavaImporto("prospST");
		double prospSX = varGlob.ricavaImporto("prospSX");
		double numCertDip = varGlob.ricavaImporto("numCertLavoroDipendente");
		double numCertAut = varGlob.ricavaImporto("numCertLavoroAutonomo");
		
		//Controlli sui campi B
		int SS = 0;
		int ST = 0;
		int SX = 0;
		long LavDip = 0;
		long LavAut = 0;
		
		if(BI(54) == 0)
		{
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016", "XXB54", "", "" );
		}
		
		//Verifica della congruenza del tipo dichiarazione
		rc = Util.aggRc(rc,verificaTipoDichiarazione());
			
		SS = BI(77);
		ST = BI(78);
		SX = BI(79);
		LavDip = BI(75);
		LavAut = BI(76);
			
		// Fields 75 to 79 are checked only when A7, A8, B82 and B83 are all zero, and then fields
		// 84 to 88 must be empty.
		if (( AI(7) == 0 && AI(8) == 0 && BL(82) == 0 && BL(83) == 0))
		{
			if (SS == 1 && prospSS == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1321", "XXB77", SS, "");
			if (SS == 0 && prospSS == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1322", "XXB77", SS, "");
			if (ST == 1 && prospST == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB78", ST, "");
			if (ST == 0 && prospST == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB78", ST, "");
			if (SX == 1 && prospSX == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6186", "XXB79", SX, "");
			if (SX == 0 && prospSX == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6187", "XXB79", SX, "");
			// The declared certificate counts must equal the stored counts exactly.
			if (LavDip != numCertDip)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6104","XXB75",LavDip,numCertDip);
			if (LavAut != numCertAut)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6105","XXB76",LavAut,numCertAut);
		}
		// && binds tighter than ||. This block runs when both A7 and A8 are non-zero, or when B82
		// or B83 is. With only one of A7/A8 set and B82, B83 zero, neither block runs.
		if (( AI(7) != 0 && AI(8) != 0 || BL(82) != 0 || BL(83) != 0))
		{
			int B84 = BI(84);
			if (B84 == 1 && prospSS == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB84", B84, "");
			if (B84 == 0 && prospSS == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB84", B84, "");
			int B85 = BI(85);
			if (B85 == 1 && prospST == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB85", B85, "");
			if (B85 == 0 && prospST == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB85", B85, "");
			int B86 = BI(86);
			if (B86 == 1 && prospSX == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB86", B86, "");
			if (B86 == 0 && prospSX == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB86", B86, "");
			long B87 = BL(87);
			if (B87 != numCertDip)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6104","XXB87",B87,numCertDip);
			long B88 = BL(88);
			if (B88 != numCertAut)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6105","XXB88",B88,numCertAut);
		}
		
		//Errore Segnalazione mista
		if (( AI(7) == 0 && AI(8) == 0 && BL(82) == 0 && BL(83) == 0)
				&& Util.esisteAlmenoUnCampo(recordB, 84, 88))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6101","XXB","","");
		
		return rc;
	}
			
	
	/**
	 * Verifica la congruenza tra Campo Tipo Dichiarazione e Quadri SS/ST/SX/SY (Assistenza)
	 * @return <code>rc</code>diagnostico
	 */
	private int verificaTipoDichiarazione()
	{
		//imposto rc di ritorno
		int rc=0;
		
		//Condizioni di errore bloccante
		if(BI(74) == 4 && BI(75) != 0)
		{
			// Type 4 allows no B75, type 3 no B76, and type 2 none of B78, B79, B80. With
			// controlli set, the error names the field and its value. Otherwise it is raised on TT
			// with a separate code.
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6294","XXB75", BI(75),"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6301","TT","","");
		}
		if(BI(74) == 3 && BI(76) != 0)
		{
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6295","XXB76", BI(76),"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6302","TT","","");
		}
		if(BI(74) == 2 && BI(78) != 0)
		{
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB78", BI(78),"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6303","TT","","");
		}
		if(BI(74) == 2 && BI(79) != 0)
		{
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB79", BI(79),"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6303","TT","","");
		}
		if(BI(74) ==2 && BI(80) != 0)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB80", BI(80),"");
		
		//Condizioni di errore bloccante
		if((BI(74) == 3 || BI(74) == 4) && BS(81).trim().length() == 0) 
		    {
			// B81 is required for types 3 and 4 and must be blank for every other type.
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB81","","");
		    else
		    	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB81","","");
		    }
			
		if((BI(74) != 3 && BI(74) != 4) && BS(81).trim().length() != 0)
			{
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"1300","XXB81", BS(81) ,"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6306","XXB81","","");
			}
		
		return rc;
	}
	
	/**
	 * Controlla la congruenza tra i giorni e i mesi di due date
	 * @param codDataInizio  indica il codice campo XXAA correlato alla data di inizio
	 * @param codDataFine    indica il codice campo XXAA correlato alla data di fine
	 * @param cfPerc campo CF percipiente che viene inviato come ultimo argomento da inviare alla Diagnostici.DIA
	 * @param codGrav codice di gravita dell'errore
	 * @return <code>rc</code>diagnostico
	 */
	private int congruenzaGiorniMesi(String codDataInizio, String codDataFine, String cfPerc, int codGrav)
	{
		//imposto rc di ritorno
		int rc=0;
		
		int dataInizio = 0;
		int dataFine = 0;
		String gg = "";
		String mm = "";
		String valDataInizio = dich.prendiValoreCampo(codDataInizio);
		String valDataFine = dich.prendiValoreCampo(codDataFine);
		
		// "0" marks an unset date, and both must be set for the check. A value that is not four
		// characters long stays 0 below.
		if (!valDataInizio.equals("0") && !valDataFine.equals("0"))
		{
			//congruenza periodo di importo
			if (valDataInizio.length()==4)
			{
				gg = valDataInizio.substring(0,2);
				mm = valDataInizio.substring(2,4);
				// Day and month are swapped so the integer orders by month, then day. "3101"
				// becomes 131 and "0102" becomes 201.
				dataInizio = Integer.parseInt(mm+gg);
			}
			if (valDataFine.length()==4)
			{
				gg = valDataFine.substring(0,2);
				mm = valDataFine.substring(2,4);
				dataFine = Integer.parseInt(mm+gg);
			}
			// A start later than the end raises 6338 on the end field.
			if (dataInizio > dataFine)
				rc = Diagnostici.DIA(rc,codGrav,codFiscDichiarante,"6338",codDataFine,"","","",cfPerc);
		}
		
		return rc;
	}
	
	/**
	 * Controlla la correttezza del numero di matricola inail
	 * @param codCampoInail indica il codice campo XXAA correlato al numero di matricola INAIL
	 * @param cfPerc campo CF percipiente che viene inviato come ultimo argomento da inviare alla Diagnostici.DIA
	 * @return <code>rc</code>diagnostico
	 */
	private int controllaMatricolaINAIL(String codCampoInail, String cfPerc)
	{
		//imposto rc di ritorno
		int rc=0;
		
		boolean esisteCampo = dich.esisteCampo(codCampoInail);
		String valoreCampo = S(codCampoInail);
		if (esisteCampo && Util.isNumericoAssoluto(valoreCampo))
		{
			// The field is checked only when present and all digits. It is brought to ten
			// characters so the digit positions below are fixed.
			String matINAIL = Util.formNum(10,valoreCampo);
			String controcodiceDic = matINAIL.substring(8);
			// Weights 7,1,3,5 repeat over the first eight digits, and the last two digits hold the
			// check code. For "1234567805" the sum is 7+2+9+20+35+6+21+40 = 140.
			int sp =Integer.parseInt(matINAIL.substring(0, 1))*7 + Integer.parseInt(matINAIL.substring(1, 2)) +
				    Integer.parseInt(matINAIL.substring(2, 3))*3 + Integer.parseInt(matINAIL.substring(3, 4))*5 +
				    Integer.parseInt(matINAIL.substring(4, 5))*7 + Integer.parseInt(matINAIL.substring(5, 6)) +
				    Integer.parseInt(matINAIL.substring(6, 7))*3 + Integer.parseInt(matINAIL.substring(7, 8))*5;
			
			// Only the last two digits of the sum count, and a one-digit sum is used as it is. For
			// 140 this gives 40, so the complement is 60.
			String spString = String.valueOf(sp);
			int spLength = spString.length();
			int spU2 = -1;
			if (spLength == 1)
				spU2 = Integer.parseInt(spString.substring((spLength)-1));
			else if (spLength > 1)
				spU2 = Integer.parseInt(spString.substring((spLength)-2));
			
			String complemento = String.valueOf(100-spU2);
			// The first check digit is the last digit of the complement. The second is the
			// complement mod 11, with 10 mapped to 1. So 60 gives 0 and 5, and "05" is expected.
			int primaCifra = Integer.parseInt(complemento.substring(complemento.length()-1));
			int secondaCifra = Integer.parseInt(complemento) % 11;
			if (secondaCifra==10)
				secondaCifra = 1;
			String controCodice = Integer.toString(primaCifra) + Integer.toString(secondaCifra);
			if (complemento.equals("100") && (controcodiceDic.equals("00") || controcodiceDic.equals("01")))
				controCodice = "00";
			
			if (!controCodice.equals(controcodiceDic))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6352",codCampoInail,valoreCampo,"","",cfPerc);
		}
		return rc;
	}
	
	/**
	 * Verifica la presenza di una determinata annotazione fissata per i conguagli fiscali assistenza
	 * @param annotazione indica il valore di annotazione da cercare
	 * @param primaRiga indica la prima riga, compresa nel range, in cui effettuare la ricerca dell'annotazione
	 * @param maxRighe indica l'ultima riga, compresa nel range, in cui effettuare la ricerca dell'annotazione
	 * @param modulo numero del modulo in cui cercare
	 * @return true se l'annotazione e' presente
	 */
	private boolean isAnnotazionePresente(String annotazione,int primaRiga, int maxRighe, String modulo)
	{
		// A field code is the quadro, a three-digit row, a three-digit column and an eight-digit
		// module. Rows primaRiga to maxRighe inclusive and columns 204 to 235 are scanned, and the
		// first match returns.
		for (int r=primaRiga;r<=maxRighe;r++)
		{
			String riga = Util.formNum(3, r);
			for (int col=204;col<=235;col++)
			{
				 String colonna = Util.formNum(3, col);
				 if (S("DB"+riga+colonna+modulo).equals(annotazione))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Verifica la congruenza tra due date
	 * @param data1 indica il valore in formato DDMMAAAA della data prima
	 * @param data2 indica il valore in formato DDMMAAAA della data seconda
	 * @return true se la seconda data non precede la prima
	 */
	private boolean isDateCongruenti(String data1, String data2)
	{
		int dataInizio = 0;
		int dataFine = 0;
		
		if (data1.length()==8)
			dataInizio = Integer.parseInt(data1.substring(4,8)+data1.substring(2,4)+data1.substring(0,2));
		if (data2.length()==8)
			dataFine = Integer.parseInt(data2.substring(4,8)+data2.substring(2,4)+data2.substring(0,2));
		
		if (dataFine >= dataInizio)
			return true;
		else
			return false;
	}
	
	/**
	 * Liquidazione del quadro SS
	 * @param modulo numero modulo quadro SS
	 * @return <code>rc</code>diagnostico
	 */
	private int liquidaSS(String modulo)
	{
		int rc=0;
		long[] valori = null;
		String quadro = "SS";
		String CFSostituto = S(quadro+"001001"+modulo);
		int indcol = 0;
		String codice_campo ="";
		
		// "0" is handled the same as a blank substitute CF.
		if(CFSostituto.equals("0"))
			CFSostituto = "";
		 
		// Row 002 (33 columns) is reconciled only when no substitute CF is given. Row 003 (6
		// columns) always is.
		if( CFSostituto.equals("") )
		{
			for(indcol=1;indcol<=33;indcol++)
			{
				codice_campo = quadro+"002"+Util.formNum(3,indcol);
				// This is read-modify-write on the summary table. The entry is marked as found in
				// SS before the declared amount is checked against the summary totals.
				valori = riassuntivi.leggiValori(CFSostituto,codice_campo);
				valori[TabellaRiassuntivi08.TROVATO_SS] = 1;
				riassuntivi.inserisciValori(CFSostituto,codice_campo,valori);
				long[] limiti = restituisciLimitiTroncamento(L(codice_campo+modulo),valori[TabellaRiassuntivi08.IMPORTO],valori[TabellaRiassuntivi08.POSITIVI],valori[TabellaRiassuntivi08.POSITIVI]);
				
				if( limiti != null )
				{
					// Equal bounds are reported as one value, otherwise as a range.
					if( limiti[0] == limiti[1] )
						rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice_campo+modulo,L(codice_campo+modulo),limiti[0],"","");
					else
						rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice_campo+modulo,L(codice_campo+modulo),limiti[0],limiti[1],"");
				}
			     
			}
		}

		for(indcol=1;indcol<=6;indcol++)
		{
			codice_campo = quadro+"003"+Util.formNum(3,indcol);
			valori = riassuntivi.leggiValori(CFSostituto,codice_campo);
			valori[TabellaRiassuntivi08.TROVATO_SS] = 1;
			riassuntivi.inserisciValori(CFSostituto,codice_campo,valori);
			long[] limiti = restituisciLimitiTroncamento(L(codice_campo+modulo),valori[TabellaRiassuntivi08.IMPORTO],valori[TabellaRiassuntivi08.POSITIVI],valori[TabellaRiassuntivi08.POSITIVI]);
			
			if( limiti != null )
			{
				if( limiti[0] == limiti[1] )
					rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice_campo+modulo,L(codice_campo+modulo),limiti[0],"","");
				else
					rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice_campo+modulo,L(codice_campo+modulo),limiti[0],limiti[1],"");
			}

		}

		//Quadro SS è compilato
		if(dich.esisteQuadro("SS"))
			varGlob.scriviImporto("prospSS",1.0);

		return rc;
	}

	/**
	 * Esegue il controllo su rimborsi e bonus
	 */
	private void controlloRimborsoAssistenza()
	{
		String modulo, colonna, codice;
		String quadro = "DB";
		// Totals are reset on each call so repeated liquidation does not accumulate. Only positive
		// amounts in columns 255 to 257 of row 001 are summed and counted, across every DB module.
		// The bonus comes from module 1 of SX.
		rimborso = 0;
		numeroRimborsi = 0;
		bonus = L("SX042001"+mod(1));
		
		for(int i=1;i<=dich.maxModuliDaQuadro(quadro);i++)
		{
			modulo  = Util.formNum(8,i);
			for(int col=255;col<=257;col++)
			{
				colonna = Util.formNum(3,col);
				codice = quadro+"001"+colonna+modulo;
				if (L(codice)>0)
				{
					rimborso += L(codice);
					numeroRimborsi++;
				}
			}
		}
		controlloRimborso();
	}
	
	@Override
	public int liquidaTRecBAssistenza()
	{
		// The same B81 rule as in verificaTipoDichiarazione, applied after the inherited checks.
		int rc = super.liquidaTRecBAssistenza();
		//Condizioni di errore bloccante
		if((BI(74) == 3 || BI(74) == 4) && BS(81).trim().length() == 0) 
		    {
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB81","","");
		    else
		    	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB81","","");
		    }
			
		if((BI(74) != 3 && BI(74) != 4) && BS(81).trim().length() != 0)
		{
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"1300","XXB81", BS(81) ,"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6306","XXB81","","");
		}
		return rc;
	}
	
	/**
	 * Esegue la liquidazione della sezione SS
	 * @return <code>rc</code>diagnostico
	 */
	private int liquidaSSAssistenza()
	{
		int rc=0;
		// A fresh table discards earlier totals. Every module feeds it before any SS module is
		// liquidated, because liquidaSS reads and marks its entries.
		riassuntivi = new TabellaRiassuntivi08();
		
		//aggiornamento dei riassuntivi
		for(int i=1;i<=dich.maxModuli();i++)
			aggiorna_riassuntivi(Util.formNum(8,i));
		
		//liquidazione del quadro SS
		for(int i=1;i<=dich.maxModuliDaQuadro("SS");i++)
			liquidaSS(Util.formNum(8,i));
		
		return rc;
	}
	
	//(Liquidazione quadri fruiti: SX) e controllo su rimborso
	@Override
	protected int liquidaSX()
	{
		int rc = super.liquidaSX();
		// Reimbursement totals are computed only in assistenza mode, after the inherited SX
		// liquidation.
		if (assistenza)
			controlloRimborsoAssistenza();
		return rc;
	}
	
		
	//liquidazione quadri secondari prendendo le info dai riassuntivi
	//(Liquidazione quadri secondari)
	@Override
	protected int liquidaTT()
	{
		int rc = 0;
		
		//Liquidazione dei quadri SS
		liquidaSSAssistenza();

		String modulo = "00000001";
		String prospSt = "";
		String prospSx = "";
		String prospSs = "";
		
		// Error 6374 is raised when there are no DA or AU certificates and no SX section.
		int certDA = dich.maxModuliDaQuadro("DA");
		int certAU = dich.maxModuliDaQuadro("AU");
		//controllo su presenza certificazioni o sezione SX, se manca errore bloccante
		if (certDA == 0 && certAU == 0 && !dich.esisteQuadro("SX"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6374","TT","","");
		
		verificaSXRedazioneDichiarazione("00000001");
		
		//Verifico se esistono quadri SX
		if (dich.esisteQuadro("SX"))
			prospSx = "1";
		else
			prospSx = "0";

		//Verifico se esistono quadri ST
		if (dich.esisteQuadro("ST"))
			prospSt = "1";
		else
			prospSt = "0";
		
		//Verifico se esistono quadri SS
		if (dich.esisteQuadro("SS"))
			prospSs = "1";
		else
			prospSs = "0";		
	
		//Inizializzo i campi al record B
		recordB.impostaValore(Util.formNum(8,0), 75);
		// Fields are first zeroed at their widths (8 for counts, 17 for B82, 6 for B83). Then 75
		// to 79, 54 and 57 are rewritten, while 82 to 88 stay zero.
		recordB.impostaValore(Util.formNum(8,0), 76);
		recordB.impostaValore("0", 77);
		recordB.impostaValore("0", 78);
		recordB.impostaValore("0", 79);
		recordB.impostaValore("0", 54);
		recordB.impostaValore("0", 57);
		recordB.impostaValore(Util.formNum(17,0), 82);
		recordB.impostaValore(Util.formNum(6,0), 83);
		recordB.impostaValore("0", 84);
		recordB.impostaValore("0", 85);
		recordB.impostaValore("0", 86);
		recordB.impostaValore(Util.formNum(8,0), 87);
		recordB.impostaValore(Util.formNum(8,0), 88);
		
		//Reimposto le informazioni sul numero di certificazioni e sui quadri presenti
		//relativi al record B
		recordB.impostaValore(Util.formNum(8,certDA), 75);
		recordB.impostaValore(Util.formNum(8,certAU), 76);
		recordB.impostaValore(prospSs, 77);
		recordB.impostaValore(prospSt, 78);
		recordB.impostaValore(prospSx, 79);
		// B54 is always 1 after this. B57 becomes 1 only when B55 is non-blank.
		recordB.impostaValore("1", 54);
		if (BS(55).trim().length() > 0)
			recordB.impostaValore("1", 57);
		
		//Verifica della congruenza del tipo dichiarazione
		verificaTipoDichiarazione();

		return rc;
	}
	
	// imposta numero di certificazioni trovate
	public void impostaNumeroCertificazioni(String maxCertDip, String maxCertAut)
	{
		// The counts go to module 00000001 of TT, columns 001 and 002 of row 001.
		dich.scriviValoreCampo("TT00100100000001", maxCertDip);
		dich.scriviValoreCampo("TT00100200000001", maxCertAut);
	}

}
