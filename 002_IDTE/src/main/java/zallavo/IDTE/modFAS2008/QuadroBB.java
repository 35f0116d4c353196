package zallavo.IDTE.modFAS2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Liquidates quadro BB by adding up the yearly totals of every quadro AA module and checking how
 * the net investment is spread across the years.
 */
public class QuadroBB extends Quadro {
	
	/**
	 * Base year for the seven year columns A to G: index 0 is this year, index 6 is this year plus
	 * 6.
	 */
	private final int ANNO_INIZIALE = 2007;
	
	private String investimentoLordo;
	private String investimentoNetto;
	private String creditoImposta;
	
	/**
	 * inizializzaRisorse must run before leggiRisorse, which reads from the resource file the AA
	 * column codes used to build the field codes.
	 */
	public QuadroBB(ContenutoDocumento doc, String quadro, String quadroDaLiquidare, String file) {
		super(doc, quadro, quadroDaLiquidare);
		
		inizializzaRisorse(file);
		
		investimentoLordo = leggiRisorse("investimentoLordo");
		investimentoNetto = leggiRisorse("investimentoNetto");
		creditoImposta = leggiRisorse("creditoImposta");
	}
	
	protected void liquidaComponente() {
		//TODO: Sistemare la liquidazione per far si' che sia indipendente da tutte le costanti (specialmente per calcolare gli anni)
		boolean soggettoB = false;
		// Only the year-span and percentage checks depend on this flag; 5018, 5019 and 5024 run
		// for every subject.
		if ( I("B11") == 1 ) soggettoB = true;
		
		int annoPresentazione = Costanti.ANNO_PRESENTAZIONE;
		// Index of the year of presentation's column, so 2008 gives 1 (column B). Later lines read
		// indice and indice+1 from seven-element arrays.
		int indice = annoPresentazione - ANNO_INIZIALE;
		
		// Both arrays are matched by position: AA row 007 feeds column A, row 043 feeds column G.
		String[] rigaDeiTotali = { "007", "013", "019", "025", "031", "037", "043" };
		String[] colonnaAnno   = { "A", "B", "C", "D", "E", "F", "G" };
		
		//Totali di riga per anno (sizeof() sono costanti pari al numero degli anni attivi per il credito di imposta)
		long[] totAnnoLordo    = new long[7];
		long[] totAnnoNetto    = new long[7];
		long[] totAnnoCredito  = new long[7];
		
		//codici di colonna
		String colInvestimentoLordo = "01";
		String colInvestimentoNetto = "02";
		String colCreditoImposta    = "03";
		
		String modulo;
		
		//--------------------------------------------------------------------------------------------
		//Totali dai quadri A
		String quadroA = "AA";

		// Sums each year across all AA modules. A module with no value in a field adds whatever L
		// returns for it.
		for(int m = 1; m <= doc.dich.maxModuliDaQuadro(quadroA); m++) {
			modulo = Util.formNum(8, m);
			
			for (int i = 0; i < rigaDeiTotali.length; i++) {
				totAnnoLordo[i]		+=  L(quadroA + rigaDeiTotali[i] + investimentoLordo + modulo);
				totAnnoNetto[i]		+=  L(quadroA + rigaDeiTotali[i] + investimentoNetto + modulo);
				totAnnoCredito[i]	+=  L(quadroA + rigaDeiTotali[i] + creditoImposta    + modulo);
			}
		}

		long totInvestimentoLordo = 0;
		long totInvestimentoNetto = 0;
		long totCreditoImposta    = 0;
		//Questo servira' per determinare il range di anni
		int annoMinimo = ANNO_INIZIALE;
		int annoMassimo = ANNO_INIZIALE;
		boolean annoMinimoImpostato = false;
		//Scrittrua dei dati di riga e calcolo dei dati di colonna
		for (int i = 0; i < colonnaAnno.length; i++) {
			// The per-year totals go into row 002 of module 1 only.
			inserisciCampo(quadro +     "002" + colonnaAnno[i] + colInvestimentoLordo + "00000001", totAnnoLordo[i]);
			inserisciCampo(quadro +     "002" + colonnaAnno[i] + colInvestimentoNetto + "00000001", totAnnoNetto[i]);
			inserisciCampo(quadro +     "002" + colonnaAnno[i] + colCreditoImposta    + "00000001", totAnnoCredito[i]);
			totInvestimentoLordo += totAnnoLordo[i];
			totInvestimentoNetto += totAnnoNetto[i];
			totCreditoImposta    += totAnnoCredito[i];
			
			// annoMinimo and annoMassimo become the first and last column index with a positive
			// net. For example, net in B and E gives 1 and 4, a span of 3. If no year is positive,
			// both stay at ANNO_INIZIALE, so the span is 0.
			if ((totAnnoNetto[i]>0) && (!annoMinimoImpostato)) {
				annoMinimo = i;
				annoMinimoImpostato = true;
			}
			if (totAnnoNetto[i]>0) {
				annoMassimo = i;
			}
		}
		// Column code "0" holds the total over all seven years.
		inserisciCampo(quadro +     "002"  + "0" + colInvestimentoLordo + "00000001", totInvestimentoLordo);
		inserisciCampo(quadro +     "002"  + "0" + colInvestimentoNetto + "00000001", totInvestimentoNetto);
		inserisciCampo(quadro +     "002"  + "0" + colCreditoImposta    + "00000001", totCreditoImposta);
		
		//Scrittura del numero di moduli della dichiarazione
		inserisciCampo(quadro + "001" + "006"+ "00000001", doc.dich.maxModuli());
		
		// 5022 and 5027 together require field BB001 to be non-zero exactly when the span is more
		// than 2.
		if (soggettoB && L("BB00000100000001") == 0 && annoMassimo - annoMinimo > 2) {
			this.DIA(Costanti.BLOCCANTE_NO_BP, "5022", "BB00000100000001","","");
		}
		
		if (soggettoB && L("BB00000100000001") != 0 && annoMassimo - annoMinimo <=2) {
			this.DIA(Costanti.BLOCCANTE_NO_BP, "5027", "BB00000100000001","","");
		}
		
		
		/*
		 * Controllo sul primo anno: l'investimento netto del primo anno viene confrontato con il 20 per cento
		 * del totale degli investimenti netti delle righe AA007, AA013, AA019, AA025, AA031, AA037, AA043
		 * di tutti i moduli compilati del quadro A.
		 */
		//Leggo il primo e il secondo anno 
		long nettoPrimoAnno = totAnnoNetto[indice];
		long nettoSecondoAnno = totAnnoNetto[indice+1];
		//calcolo il totale
		long totNetto = 0;
		// totNetto ends up equal to totInvestimentoNetto above.
		for(int i=0; i<totAnnoNetto.length; i++) {
			totNetto += totAnnoNetto[i];
		}
		// Integer division truncates, so a total of 1,234 gives a threshold of 246.
		if (soggettoB && (annoMassimo - annoMinimo <= 2) && L("BB00000200000001")==0 && nettoPrimoAnno != 0) {
			// calcolo il 20 per cento del totale
			long ventiPerCento = totNetto*20/100;
			if (nettoPrimoAnno < ventiPerCento)
			this.DIA(Costanti.BLOCCANTE_NO_BP, "5020", "BB00000200000001","","");
		}
		
		
		/*
		 * Controllo sui primi due anni: la somma degli investimenti netti dei primi due anni viene confrontata
		 * con il 60 per cento del totale degli investimenti netti delle righe AA007, AA013, AA019, AA025,
		 * AA031, AA037, AA043 di tutti i moduli compilati del quadro A.
		 */
		if (soggettoB && (annoMassimo - annoMinimo <= 2) && L("BB00000200000001")==0 
				&& nettoPrimoAnno != 0 && nettoSecondoAnno !=0) {
			// calcolo il 60 per cento del totale
			long sessantaPerCento = totNetto*60/100;
			// The same check at 60 percent over the first two years: a total of 1,000 needs at
			// least 600.
			if (nettoPrimoAnno+nettoSecondoAnno < sessantaPerCento)
			this.DIA(Costanti.BLOCCANTE_NO_BP, "5021", "BB00000200000001","","");
		}
		
		/*
		 * 5025: con l'opzione impostata, segnalo se gli investimenti rientrano nel range di anni
		 * e superano entrambe le soglie del 20 e del 60 per cento.
		 */
		if (soggettoB && L("BB00000200000001") != 0) {
			// 5025 uses strict comparisons. A first year exactly at 20 percent raises neither this
			// nor 5020.
			long ventiPerCento = totNetto*20/100;
			long sessantaPerCento = totNetto*60/100;
			if (((annoMassimo - annoMinimo) <= 2)	&& nettoPrimoAnno > ventiPerCento && 
					(nettoPrimoAnno+nettoSecondoAnno > sessantaPerCento)) {
				this.DIA(Costanti.BLOCCANTE_NO_BP, "5025", "BB00000200000001","","");
			}
		}
		
		/*
		 * 5018: il campo 001001 vale 1 e almeno uno dei campi 001002, 001003, 001004 vale 1
		 */
		if ( (S(quadro + "001"+"001"+"00000001").equals("1")) && 
				((S(quadro + "001"+"002"+"00000001").equals("1")) || 
				(S(quadro + "001"+"003"+"00000001").equals("1")) || 
					 (S(quadro + "001"+"004"+"00000001").equals("1"))))  {
					this.DIA(Costanti.BLOCCANTE_NO_BP, "5018", quadro + "001"+"001", "", "");
				}

		/*
		 * 5019: i campi 001001, 001002, 001003, 001004 valgono tutti 0
		 */
		if ( (S(quadro + "001"+"001"+"00000001").equals("0")) && 
				(S(quadro + "001"+"002"+"00000001").equals("0")) && 
				(S(quadro + "001"+"003"+"00000001").equals("0")) && 
					(S(quadro + "001"+"004"+"00000001").equals("0"))) {
					this.DIA(Costanti.BLOCCANTE_NO_BP, "5019", quadro + "001"+"001", "", "");
				}
		/*
		 * 5024: il quadro non è firmato (campo 003001 assente). 
		 */
		if (!doc.esisteCampo(quadro + "003"+"001"+"00000001")) {
			DIA(Costanti.BLOCCANTE_NO_BP,"5024",quadro + "003" + "001","","");
		}
	}   //Fine metodo liquida
}
