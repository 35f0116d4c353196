/*
 * Builds the IQ calculator for the layout without a non-commercial section. After initParams, the
 * constructor creates the component lists, a single deduction total shared by every production
 * section, and the production sections, registering each with aggiungi. It then builds the default
 * net production summary, the territorial split, the tax payment and the employee deductions, in
 * that order. All row numbers sit one place lower than in the layout with non-commercial
 * activities.
 */
package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;

/**
 * Quadro IQ senza sezione per le attività non commerciali
 */
public class QuadroUSP extends QuadroIQ {
	
	// codici dei componenti positivi e negativi
	// passati alle sezioni dei produttori agricoli
	private String[][] positiviAgricoli = 
		{
			{"IQ02600100000001"},
			{"IQ02600100000002"}
		};
		
	/**
	 * Index 0 uses module 00000001 and index 1 uses 00000002, matching the module given to each
	 * agricultural section.
	 */
	private String[][] negativiAgricoli = 
		{
			{"IQ02700100000001"},
			{"IQ02700100000002"}  
		};

	public QuadroUSP(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, quadroDaLiquidare);

		initParams();
		
		// settore A
		listaPositivi = new ListaComponenti(this.doc, minPositivi, maxPositivi); 		
		listaNegativi = new ListaComponenti(this.doc, minNegativi, maxNegativi);
		
		// Sezione Deduzioni
		totaleDeduzioni = new TotaleDeduzioni(minDeduzioni, maxDeduzioni);
		
		// Reddito di impresa e lavoro autonomo
		sezioneImprese = new SezioneCommerciale(this.doc, listaPositivi, listaNegativi, totaleDeduzioni, minNegativi);
		// minNegativi (10) is passed as the option row, so SezioneCommerciale checks column 000 of
		// rows 10 and 11.
		aggiungi(sezioneImprese);
		
		// regime forfetario
		// si costruiscono le condizioni
		String[] positiviForfetario = new String[maxRegimeForfetario - minRegimeForfetario];
		// The upper bound is exclusive, so with 22 and 25 the codes cover rows 22, 23 and 24.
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
		// Unlike the other layout, the agricultural and arts sections here subtract from the same
		// totaleDeduzioni as the commercial section.
		for (int i=0;i<2;i++) {
			sezioniProduttoriAgricoli[i] =
				new SezioneProduzione(doc, minProdAgricoli, maxProdAgricoli, 
						              Util.formNum(8, i+1), positiviAgricoli[i], negativiAgricoli[i],
						              totaleDeduzioni); 
			sezioniProduttoriAgricoli[i].aggiungiValoreProduzione();
			valoriAgricoli[i] = 
					sezioniProduttoriAgricoli[i].getValoreProduzione();
			aggiungi(sezioniProduttoriAgricoli[i]);
		}
			
		// Arti e professioni
		sezioneEsercenti = new SezioneArtiProfessioni(doc, minEsercenti, maxEsercenti,
			new String[] {"IQ" + Util.formNum(3,minEsercenti) + "002" + "00000001"},
			new String[] {"IQ" + Util.formNum(3,minEsercenti+1) + "001" + "00000001"},
			totaleDeduzioni);
		
		aggiungi(sezioneEsercenti);
		
		// There are four rows, with no non-commercial entry; the agricultural row holds both
		// modules.
		CampoCalcolato[][] valori = new CampoCalcolato[][]
		   {{sezioneImprese.getValoreProduzione()},
		    {sezioneRegimeForfetario.getValoreProduzione()},
		    valoriAgricoli,
		    {sezioneEsercenti.getValoreProduzione()}};	
				
		// Riepilogo del calcolo della produzione netta
		sezioneProdNetta = new SezioneProduzioneNetta(doc, minProdNetta, maxProdNetta,
				valori);
		aggiungi(sezioneProdNetta);
		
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
		aggiungi(sezRipartizioneTerr);

		// Versamento dell'imposta
		aggiungi(new SezioneVersamentoImposta(doc, minVersamento, maxVersamento, totaleImposta));
		
		// Deduzioni relative ai dipendenti.
		aggiungi(new SezioneDeduzioniLavoroDip(doc, minLavoroDip, maxLavoroDip,
				sezRipartizioneTerr.areaSvantaggiata));	
	}
	
	/**
	 * Resets this layout's computed fields to "0", for example the commercial production
	 * IQ02000400000001.
	 */
	protected void ripulisciCalcolati() {
		// azzera i campi calcolati del quadro
		inserisciCampo("IQ00900400000001", "0");
		inserisciCampo("IQ02000400000001", "0");
		inserisciCampo("IQ02100200000001", "0");
		inserisciCampo("IQ02500200000001", "0");
		inserisciCampo("IQ02800200000001", "0");  
		inserisciCampo("IQ03100200000001", "0");
		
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
		inserisciCampo("IQ04100300000001", "0");
		inserisciCampo("IQ04500300000001", "0");
		inserisciCampo("IQ09000100000001", "0");
		inserisciCampo("IQ09500100000001", "0");
		inserisciCampo("IQ09600100000001", "0");
		inserisciCampo("IQ10500100000001", "0");
		inserisciCampo("IQ10700100000001", "0");
	}

	/**
	 * Unlike the other layout, adeguamentoStudi and ricaviVenditeInAum are not set here.
	 */
	protected void initParams() {
		minDeduzioni = 98;
		maxDeduzioni = 101;
		minPositivi = 1;
		maxPositivi = 9;
		minNegativi = 10;
		maxNegativi = 20;
		minRegimeForfetario = 22;
		maxRegimeForfetario = 25;
		minProdAgricoli = 26;
		maxProdAgricoli = 28;
		minEsercenti = 29;
		maxEsercenti = 31;
		minProdNetta = 32;
		maxProdNetta = 41;
		minTerritoriale = 69;
		maxTerritoriale = 89;
		minVersamento = 90;
		maxVersamento = 96;
		minLavoroDip = 97;
		maxLavoroDip = 108;
		minSoggNonOperativi = 42;
		maxSoggNonOperativi = 45;
		codiceRedditoPresunto = "RS022005";
		codiceProduzioneGEIE = "IQ03700100000001";
	}
}
