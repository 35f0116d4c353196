/*
 * Builds the IQ calculator for the layout that has a non-commercial activities section. The
 * constructor first calls initParams to fix the row ranges. It then creates the deduction totals
 * and the production sections from the top of the form down, registering each one with aggiungi.
 * Their production values are collected into a matrix for the net production summary, which is
 * followed by the territorial split, tax payment and employee deduction sections. totaleDeduzioni
 * is shared by the non-commercial, commercial and flat-rate sections, while totaleDeduzioniN145 is
 * shared by the agricultural and arts sections. Field codes are the form code, a 3-digit row, a
 * 3-digit column and an 8-digit module, so row 25, column 001, module 1 gives IQ02500100000001.
 */
package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;

/**
 * Quadro IQ con sezione dedicata alle attività non commerciali
 */
public class QuadroUSE extends QuadroIQ {

	// classe interna che ridefinisce il totale deduzioni per
	// i produttori agricoli in regime ordinario
	protected class TotaleDeduzioniN145 extends TotaleDeduzioni {

		/**
		 * After the inherited total is built, it subtracts column 002 of row minDeduzioni+1, using
		 * the constructor argument. With 101 that is IQ10200200000001, so the agricultural and
		 * arts sections see a total without that row.
		 */
		protected TotaleDeduzioniN145(int minDeduzioni, int maxDeduzioni) {
			super(minDeduzioni, maxDeduzioni);
			valore -= QuadroUSE.this.L(
				QuadroUSE.this.quadro + Util.formNum(3, minDeduzioni+1) 
				+ "002" + "00000001");
		}

	}
	/** Sezione con righe relative all'attività non commerciali del regime ordinario*/
	public class SezioneNonComm extends SezioneProduzione {
		
		/** Campo di liquidazione con il valore della produzione per attività non commerciali */
		protected class ValoreProduzioneNonComm extends ValoreProduzione {
			/**
			 * Replaces the inherited deduction and production fields with fields on the section's
			 * last row: column 002 for deductions and column 003 for production. With ultimaRiga 4
			 * these are IQ00400200000001 and IQ00400300000001.
			 */
			protected ValoreProduzioneNonComm(TotaleDeduzioni totaleDeduzioni) {
				super(totaleDeduzioni, "00000001");
				String quadroRiga = quadro + Util.formNum(3,SezioneNonComm.this.ultimaRiga);
				String codice = quadroRiga + "002" + "00000001";
				deduzioni = new CampoCalcolato(codice);
				codice = quadroRiga + "003" + "00000001";
				valoreProduzione = new CampoCalcolato(codice);
			}
			
			/**
			 * Reads the declared non-commercial deductions. If they are non-zero and exceed column
			 * 002 of row maxDeduzioni (IQ10400200000001), it raises confirmation 4701; for
			 * example, 500 against 300 triggers it. The amount is then taken out of both deduction
			 * totals, so totaleDeduzioniN145 must already exist when this runs.
			 */
			protected void liquidaComponente() {
				long deduzioniDich = L(deduzioni.getCodice());
				if (deduzioniDich != 0 
						&& deduzioniDich 
						   > L(quadro + Util.formNum(3,QuadroUSE.this.maxDeduzioni) + "002" + "00000001")) 
					DIA(rc_conferma, "4701", deduzioni.getCodice(), 
					    String.valueOf(deduzioniDich), "");
				totaleDeduzioni.valore -= deduzioniDich;
				QuadroUSE.this.totaleDeduzioniN145.valore -= deduzioniDich;
				verificaValoreProduzione();
			}
		}

		/**
		 * After the generic section is built, produzione is swapped for the non-commercial
		 * variant, and only then is aggiungiValoreProduzione called with that variant in place.
		 */
		public SezioneNonComm(ContenutoDocumento doc, int primaRiga, int ultimaRiga, 
				String[] codiciPositivi, String[] codiciNegativi, 
				TotaleDeduzioni totaleDeduzioni) {
			super(doc, primaRiga, ultimaRiga, 
			      "00000001",
				  codiciPositivi,
				  codiciNegativi,
				  totaleDeduzioni);
			produzione = new ValoreProduzioneNonComm(totaleDeduzioni);
			aggiungiValoreProduzione();
		}
	}
			 
	/** Sezione con righe relative all'attività commerciali del regime ordinario */
	public class SezioneComm extends SezioneProduzione {
	
		/** Campo di liquidazione con il valore della produzione per attività commerciali */
		protected class ValoreProduzioneComm extends ValoreProduzione {
			/**
			 * Puts its fields on the section's last row as the non-commercial variant does, but it
			 * keeps the inherited liquidation with no deduction-limit check. With negatives ending
			 * at 19, the last row is 20: IQ02000200000001 and IQ02000300000001.
			 */
			protected ValoreProduzioneComm(TotaleDeduzioni totaleDeduzioni) {
				super(totaleDeduzioni, "00000001");
				String quadroRiga = quadro + Util.formNum(3,SezioneComm.this.ultimaRiga);
				String codice = quadroRiga + "002" + "00000001";
				deduzioni = new CampoCalcolato(codice);
				codice = quadroRiga + "003" + "00000001";
				valoreProduzione = new CampoCalcolato(codice);
			}		
		}			

		public SezioneComm(ContenutoDocumento doc,
				ListaComponenti listaPositivi, ListaComponenti listaNegativi,
				TotaleDeduzioni totaleDeduzioni) {
			// The section spans from the first positive row to one past the last negative row (5
			// to 20). Its positive code is the positive list total. Its negatives are the negative
			// list total plus column 001 of the row after the negatives, IQ02000100000001.
			super(doc, listaPositivi.getPrimaRiga(), listaNegativi.getUltimaRiga()+1, 
				  "00000001", 
				  new String[] {listaPositivi.getTotaleLista().getCodice()}, 
				  new String[] {listaNegativi.getTotaleLista().getCodice(),
						        "IQ" + Util.formNum(3,listaNegativi.getUltimaRiga()+1) + "001" + "00000001"},
						  totaleDeduzioni);
			aggiungi(listaPositivi);
			aggiungi(listaNegativi);
			produzione = new ValoreProduzioneComm(totaleDeduzioni);
			aggiungiValoreProduzione();
		}	
				
		protected void liquidaComponente() {
			// segnala se risultano sbarrate entrambe le opzioni
			if (I(quadro+Util.formNum(3,rigaOpzionComm)+"000"+"00000001") == 1
				&& I(quadro+Util.formNum(3,rigaOpzionComm+1)+"000"+"00000001") == 1)
				DIA(rc_conferma, "4632", quadro + "      " + "00000001", "");
		}
		
	}
			 

	/**
	 * Kept so calcolaDeduzioniArt11 can read the non-commercial deduction field.
	 */
	SezioneNonComm sezioneAttNonCommerciale;
	
	/** Totale deduzioni usato per i produttori agricoli in regime ordinario e per arti e professioni */
	protected TotaleDeduzioniN145 totaleDeduzioniN145;

	// codici dei componenti positivi e negativi
	// passati alle sezioni di produzione
	private String[] positiviNonComm = 
		{"IQ00100100000001","IQ00200100000001","IQ00300100000001"};
	
	private String[] negativiNonComm = 
		{"IQ00400100000001"};
		
	/**
	 * Index 0 uses module 00000001 and index 1 uses 00000002, matching the module Util.formNum(8,
	 * i+1) passes to the two agricultural sections.
	 */
	private String[][] positiviAgricoli = 
		{
			{"IQ02500100000001"},
			{"IQ02500100000002"}
		};
		
	private String[][] negativiAgricoli = 
		{
			{"IQ02600100000001"},
			{"IQ02600100000002"}  
		};
		
	/**
	 * The non-commercial section covers rows 1 to 4, and row 4 holds its deduction and production
	 * fields.
	 */
	private int minNonComm = 1;
	private int maxNonComm = 4;
	
	/**
	 * First of the two option rows checked by SezioneComm; rows 14 and 15 fall inside the negative
	 * range 11 to 19.
	 */
	private int rigaOpzionComm = 14;
	
	public QuadroUSE(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, quadroDaLiquidare);

		// Must run before anything below, because every list, total and section reads the row
		// bounds it sets.
		initParams();
						
		// settore A
		listaPositivi = new ListaComponenti(this.doc, minPositivi, maxPositivi); 		
		listaNegativi = new ListaComponenti(this.doc, minNegativi, maxNegativi);
		
		// Sezione Deduzioni
		totaleDeduzioni = new TotaleDeduzioni(minDeduzioni, maxDeduzioni);
		
		// Built before the sections that use it, because SezioneNonComm subtracts from it during
		// liquidation.
		totaleDeduzioniN145 = new TotaleDeduzioniN145(minDeduzioni, maxDeduzioni);
		
		// sezioni di produzione, partendo dall'alto

		// Attività non commerciali
		sezioneAttNonCommerciale = new SezioneNonComm(doc, minNonComm, maxNonComm,
				positiviNonComm, negativiNonComm, totaleDeduzioni);
		aggiungi(sezioneAttNonCommerciale);
		
		// Attività commerciali
		sezioneImprese = new SezioneComm(this.doc, listaPositivi, listaNegativi, totaleDeduzioni);
		aggiungi(sezioneImprese);
		
		// regime forfetario
		// si costruiscono le condizioni
		String[] positiviForfetario = new String[maxRegimeForfetario - minRegimeForfetario];
		// The upper bound is exclusive, so with 21 and 24 the array holds the column 001 codes of
		// rows 21, 22 and 23 only.
		for (int i=minRegimeForfetario; i< maxRegimeForfetario ; i++) {
			positiviForfetario[i-minRegimeForfetario] = "IQ" + Util.formNum(3,i) + "001" + "00000001";  
		}
		sezioneRegimeForfetario = 
				new SezioneProduzione(doc, minRegimeForfetario, maxRegimeForfetario, 
						              "00000001", positiviForfetario, new String[0],
						              totaleDeduzioni); 
		sezioneRegimeForfetario.aggiungiValoreProduzione();
		aggiungi(sezioneRegimeForfetario);
								
		// Produttori agricoli in Regime Ordinario. 
		sezioniProduttoriAgricoli = new SezioneProduzione[2]; 
		// valori della produzione dei produttori agricoli
		CampoCalcolato[] valoriAgricoli = new CampoCalcolato[2];
		// Both agricultural sections cover the same rows 25 to 27 and differ only in module and
		// codes. Index 1 is read again below for the negative production correction.
		for (int i=0;i<2;i++) {
			sezioniProduttoriAgricoli[i] =
				new SezioneProduzione(doc, minProdAgricoli, maxProdAgricoli, 
						              Util.formNum(8, i+1), positiviAgricoli[i], negativiAgricoli[i],
						              totaleDeduzioniN145); 
			sezioniProduttoriAgricoli[i].aggiungiValoreProduzione();
			valoriAgricoli[i] = 
					sezioniProduttoriAgricoli[i].getValoreProduzione();
			aggiungi(sezioniProduttoriAgricoli[i]);
		}
		
		// Arti e professioni
		sezioneEsercenti = new SezioneArtiProfessioni(doc, minEsercenti, maxEsercenti,
			new String[] {"IQ" + Util.formNum(3,minEsercenti) + "002" + "00000001"},
			new String[] {"IQ" + Util.formNum(3,minEsercenti+1) + "001" + "00000001"},
			totaleDeduzioniN145);
		
		// The arts section built above takes row 28 column 002 as its positive and row 29 column
		// 001 as its negative.
		aggiungi(sezioneEsercenti);		

		// Rows follow the order of the sections on the form; the agricultural row holds two
		// values, one per module.
		CampoCalcolato[][] valori = new CampoCalcolato[][]
		   {{sezioneAttNonCommerciale.getValoreProduzione()},
		    {sezioneImprese.getValoreProduzione()}, 
		    {sezioneRegimeForfetario.getValoreProduzione()},
		    valoriAgricoli,
		    {sezioneEsercenti.getValoreProduzione()}};
		
		// Riepilogo del calcolo della produzione netta
		sezioneProdNetta = new SezioneProduzioneNetta(doc, minProdNetta, maxProdNetta,
				valori) {

			// In this layout the net production row is rigaTotali+4, and no researcher deduction
			// is applied.
			protected int evalRigaProdNetta() {return rigaTotali+4;}
			protected long evalDeduzioneRicercatori() {return 0;}
			
		};
		aggiungi(sezioneProdNetta);
		
		// Column 001 of row minVersamento, IQ09000100000001 with 90, shared by the territorial and
		// payment sections.
		CampoCalcolato totaleImposta = new CampoCalcolato(
				quadro + Util.formNum(3,minVersamento) + "001" + "00000001");

		// eventuale correzione della produzione netta per i produttori agricoli regime ordinario
		long produzioneNegAgricoli = L(sezioniProduttoriAgricoli[1].getValoreProduzione().getCodice());
		if (produzioneNegAgricoli < 0) {
			sezioneProdNetta.
					getTotaleProdItaliaNeg().setValoreCalcolato(produzioneNegAgricoli);
		}

		// Ripartizione territoriale
		sezRipartizioneTerr = new SezioneRipartizioneTerritoriale(doc, minTerritoriale, maxTerritoriale,
				totaleImposta,
				new CampoCalcolato(codiceProduzioneGEIE));
		// The territorial section must exist before the employee deduction section, which is given
		// its areaSvantaggiata.
		aggiungi(sezRipartizioneTerr);
		
		// Versamento dell'imposta
		aggiungi(new SezioneVersamentoImposta(doc, minVersamento, maxVersamento, totaleImposta));

		// Deduzioni relative ai dipendenti.
		aggiungi(new SezioneDeduzioniLavoroDip(doc, minLavoroDip, maxLavoroDip,
				sezRipartizioneTerr.areaSvantaggiata));
	}
	
	/**
	 * Writes "0" into each computed field of this layout, such as the non-commercial production
	 * IQ00400300000001 and the commercial production IQ02000300000001.
	 */
	protected void ripulisciCalcolati() {
		// azzera i campi calcolati del quadro
		inserisciCampo("IQ00400300000001", "0");
		inserisciCampo("IQ01000400000001", "0");
		inserisciCampo("IQ01900400000001", "0");
		inserisciCampo("IQ02000300000001", "0");
		inserisciCampo("IQ02400200000001", "0");  
		inserisciCampo("IQ02700200000001", "0");
		inserisciCampo("IQ03000200000001", "0");			
		inserisciCampo("IQ03100100000001", "0");
		inserisciCampo("IQ02100300000001", "0");
		inserisciCampo("IQ03200100000001", "0");
		inserisciCampo("IQ03200300000001", "0");
		inserisciCampo("IQ03300100000001", "0");
		inserisciCampo("IQ03300300000001", "0");
		inserisciCampo("IQ03400100000001", "0");
		inserisciCampo("IQ03400300000001", "0");
		inserisciCampo("IQ03500100000001", "0");
		inserisciCampo("IQ03500300000001", "0");
		inserisciCampo("IQ03600100000001", "0");
		inserisciCampo("IQ03600200000001", "0");
		inserisciCampo("IQ03600300000001", "0");
		inserisciCampo("IQ04000300000001", "0");
		inserisciCampo("IQ04400300000001", "0");
		inserisciCampo("IQ09000100000001", "0");
		inserisciCampo("IQ09500100000001", "0");
		inserisciCampo("IQ09600100000001", "0");
		inserisciCampo("IQ10800100000001", "0");
		inserisciCampo("IQ11000100000001", "0");
	}

	/**
	 * Row bounds for this layout. For example, positives run from 5 to 10 and negatives from 11 to
	 * 19, so the commercial section spans rows 5 to 20.
	 */
	protected void initParams() {
		minDeduzioni = 101;
		maxDeduzioni = 104;
		minPositivi = 5;
		maxPositivi = 10;
		minNegativi = 11;
		maxNegativi = 19;
		minRegimeForfetario = 21;
		maxRegimeForfetario = 24;
		minProdAgricoli = 25;
		maxProdAgricoli = 27;
		minEsercenti = 28;
		maxEsercenti = 30;
		minProdNetta = 31;
		maxProdNetta = 40;
		minTerritoriale = 69;
		maxTerritoriale = 89;
		minVersamento = 90;
		maxVersamento = 96;
		minLavoroDip = 100;
		maxLavoroDip = 111;
		minSoggNonOperativi = 41;
		maxSoggNonOperativi = 44;
		codiceRedditoPresunto = "RS054005";
		codiceProduzioneGEIE = "IQ03700100000001";
		adeguamentoStudi =  "005000"; 
		ricaviVenditeInAum = "005002";
	}
	
	/**
	 * Adds the non-commercial deductions in IQ00400200000001 to the inherited amount.
	 */
	protected long calcolaDeduzioniArt11() {
		long deduzioniArt11 = super.calcolaDeduzioniArt11();
		// Attività non commerciali
		deduzioniArt11 += L(sezioneAttNonCommerciale.getDeduzioni().getCodice());
		return deduzioniArt11;
	}

	/**
	 * Sums column 001 of the first three non-operating rows (41 to 43), then subtracts, as a
	 * single sum, column 002 of row rigaTotali+2, the employee deductions, deduzioniArt11, row 4
	 * column 001 and row 20 column 001. For example, 100+50+0 minus 20+10+30+5+15 gives 70.
	 */
	protected long calcolaProduzioneSoggNonOperativi(long deduzioniArt11, long dedLavoroDip) {
		// si sommano le prime tre righe della sezione soggetti non operativi
		long calcolato = 0;
		for (int i=0; i<3; i++)
			calcolato+= L(quadro + Util.formNum(3,minSoggNonOperativi+i) 
				  + "001" + "00000001");
		
		calcolato -= L(quadro + Util.formNum(3,sezioneProdNetta.rigaTotali+2) 
			  + "002" 
			  + "00000001")
				  + dedLavoroDip
				  + deduzioniArt11
				  + L(quadro + Util.formNum(3,maxNonComm) + "001" + "00000001")
				  + L(quadro + Util.formNum(3,maxNegativi+1) + "001" + "00000001");
		return calcolato;
	} 
		
}
