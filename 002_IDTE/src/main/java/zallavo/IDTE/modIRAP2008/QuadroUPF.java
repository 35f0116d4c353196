/*
 * Builds the individuals' variant of the IQ schedule as a chain of sections and runs consistency
 * checks on a declaration's values. The constructor first loads the row ranges through initParams,
 * then creates the shared positive list, negative list and deduction total, and passes them into
 * each section. Each section's production value is collected into the net production section. One
 * tax total field is shared by the territorial and payment sections. liquidaComponente checks the
 * employee deduction and then triggers the congruence checks, while ripulisciCalcolati writes "0"
 * into the calculated fields.
 */
package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;

/**
 *<h1><code>QuadroUPF</code> - Quadro &quot;Persone fisiche&quot;</h1>
 */
public class QuadroUPF extends QuadroIQ {

    /**
     * One single-code array per agricultural section: index m is used with module m+1 when the two
     * sections are built in the constructor.
     */
    private String[][] positiviAgricoli = {
		{"IQ02100100000001"},
		{"IQ02100100000002"}
    	};
    
    private String[][] negativiAgricoli = {
    		{"IQ02200100000001"},
    		{"IQ02200100000002"}
        	};

    /**
     * Costruttore
     * 
     * Chiama <code>initParams()</code> che inizializza 
     * i parametri riguardanti il quadro IQ.
     * 
     * @param doc il documento dichiarazione
     * @param quadroDaLiquidare il nome del quadro
     */
    public QuadroUPF(ContenutoDocumento doc, String quadroDaLiquidare)
    {
	super(doc, quadroDaLiquidare);
	// Must run before any min/max field is read below, since every section range and code comes
	// from those fields.
	initParams();

	// The two lists and totaleDeduzioni are shared objects: the commercial section and all later
	// sections receive the same instances.
	listaPositivi = new ListaComponenti(this.doc,
					    minPositivi,
					    maxPositivi);
	listaNegativi = new ListaComponenti(this.doc,
					    minNegativi,
					    maxNegativi);

	totaleDeduzioni = new TotaleDeduzioni(minDeduzioni,
					      maxDeduzioni);

	// sezione delle imprese...
	sezioneImprese = new SezioneCommerciale(this.doc,
						listaPositivi,
						listaNegativi,
						totaleDeduzioni,
						minNegativi);
	aggiungi(sezioneImprese);

	// sezione regimi fiscali di vantaggio...
	String[] positiviForfetario;
	// The upper bound is exclusive here: 17 to 20 gives an array of 3, filled with codes for rows
	// 017, 018 and 019, column 001, module 00000001.
	positiviForfetario = new String[maxRegimeForfetario - minRegimeForfetario];

	for (int m = minRegimeForfetario; m < maxRegimeForfetario; m++) {
	    positiviForfetario[m-minRegimeForfetario] = "IQ"+Util.formNum(3,m)+"001"+"00000001";
	}
	
	sezioneRegimeForfetario = new SezioneProduzione(doc,
							minRegimeForfetario,
							maxRegimeForfetario,
							"00000001",
							positiviForfetario,
							new String[0],
							totaleDeduzioni);
	sezioneRegimeForfetario.aggiungiValoreProduzione();
	aggiungi(sezioneRegimeForfetario);

	// sezione produzione agricola...
	sezioniProduttoriAgricoli = new SezioneProduzione[2];
	CampoCalcolato[] valoriAgricoli = new CampoCalcolato[2];

	for (int m = 0; m < 2; m++) {
	    // Both agricultural sections cover rows 21 to 23 and differ only in module number
	    // (00000001 and 00000002) and in the positive and negative codes taken from the field
	    // arrays.
	    sezioniProduttoriAgricoli[m] = new SezioneProduzione(doc,
								 minProdAgricoli,
								 maxProdAgricoli,
								 Util.formNum(8, m+1),
								 positiviAgricoli[m],
								 negativiAgricoli[m],
								 totaleDeduzioni);
	    sezioniProduttoriAgricoli[m].aggiungiValoreProduzione();
	    valoriAgricoli[m] = sezioniProduttoriAgricoli[m].getValoreProduzione();
	    aggiungi(sezioniProduttoriAgricoli[m]);
	}

	// sezione artisti e professionisti...
	sezioneEsercenti = new SezioneArtiProfessioni(doc,
						      minEsercenti,
						      maxEsercenti,
						      new String[]
	    {"IQ" + Util.formNum(3, minEsercenti) + "002" + "00000001"},
						      new String[]
	    {"IQ" + Util.formNum(3, minEsercenti + 1) + "001" + "00000001"},
						      totaleDeduzioni);
	aggiungi(sezioneEsercenti);

	// Groups the production value fields in section order (commercial, flat-rate, both
	// agricultural, professionals), which is the input to the net production section.
	CampoCalcolato[][] valori = {
	    {sezioneImprese.getValoreProduzione()},
	    {sezioneRegimeForfetario.getValoreProduzione()},
	    valoriAgricoli,
	    {sezioneEsercenti.getValoreProduzione()}
	};

	// sezione ripartizione produzione netta...
	sezioneProdNetta = new SezioneProduzioneNetta(doc,
						      minProdNetta,
						      maxProdNetta,
						      valori)
	    {
		// The three overridden codes take consecutive rows starting at evalRigaProdNetta(), all in
		// column 001 of module 00000001.
		protected String evalCodiceProdNetta()
		{
		    return
			quadro + Util.formNum(3, evalRigaProdNetta()) + "001" + "00000001";
		}
		
		protected String evalCodiceSettoreAgricolo()
		{
		    return	    
			quadro + Util.formNum(3, evalRigaProdNetta() + 1) + "001" + "00000001";
		}
		
		protected String evalCodiceAltreAliquote()
		{
		    return
			quadro + Util.formNum(3, evalRigaProdNetta() + 2) + "001" + "00000001";
		}
	    };
	
	aggiungi(sezioneProdNetta);

	// Sezione versamenti...
	CampoCalcolato totaleImposta =
	    new CampoCalcolato(quadro
			       + Util.formNum(3, minVersamento) + "001" + "00000001");

	// verifico accorpamento produzione agricola con diverse aliquote...
	long produzioneNegAgricoli = L(sezioniProduttoriAgricoli[1].getValoreProduzione().getCodice());

	if (produzioneNegAgricoli < 0)
	    sezioneProdNetta.getTotaleProdItaliaNeg().setValoreCalcolato(produzioneNegAgricoli);

	// totaleImposta is the row 090, column 001 field; the same instance goes to the payment
	// section below.
	sezRipartizioneTerr = new SezioneRipartizioneTerritoriale(doc,
								  minTerritoriale,
								  maxTerritoriale,
								  totaleImposta,
								  new CampoCalcolato(codiceProduzioneGEIE));
	aggiungi(sezRipartizioneTerr);

	aggiungi(new SezioneVersamentoImposta(doc,
					      minVersamento,
					      maxVersamento,
					      totaleImposta));

	// Reads areaSvantaggiata from the territorial section, so that section must be built before
	// this one.
	aggiungi(new SezioneDeduzioniLavoroDip(doc,
					       minLavoroDip,
					       maxLavoroDip,
					       sezRipartizioneTerr.areaSvantaggiata));
    }
    
    
    /**
     * Effettua liquidazioni congruenze tra l'elenco delle liquidazioni
     * di Controllo
     * 
     * Si occupa di trasformare il rc in rc trovato oppure in conferma.
     * 
     * @param rc rc da trasformare
     */
    public void liquidaCongruenza(int rc)
    {
		int rcCongruenza = rc;
	
		// A negative rc becomes 4 when Costanti.ASSISTENZA is set, otherwise rc_conferma; other
		// values are used unchanged.
		if (rc < 0)  // se rc e' negativo, diventa 4 in ASSISTENZA oppure conferma
		    rcCongruenza = (Costanti.ASSISTENZA) ? 4 : rc_conferma;
		
		verificaAdeguamentoStudi(rcCongruenza);
		
		String codice;
		long dichiarato;
	
		long maxCompensi;
	
		codice = quadro + "001004" + "00000001";
		dichiarato = L(codice);
	
		if ((dichiarato != 0) && (dichiarato < L("RG00200200000001"))) {
		    DIA(rcCongruenza, "4678", codice, S(codice));
		}
	
		codice = quadro + "017001" + "00000001";
		dichiarato = L(codice);
	
		// Example: RD009001 = 1000, RD010002 = 200 and RD010003 = 400 give round(1000 + 30 + 100)
		// - 1 = 1129, so a declared 1128 raises 4687.
		if ((dichiarato != 0) &&
		    (dichiarato <
		     Math.round(L("RD00900100000001")+
				L("RD01000200000001") * 0.15 +
				L("RD01000300000001") * 0.25) - 1)
		    ) {
		    DIA(rcCongruenza, "4687", codice, S(codice));
		}
	
		codice = quadro + "024002" + "00000001";
		dichiarato = L(codice);
	
		if (dichiarato != 0) {
		    maxCompensi =
			L("RE00200100000001") +
			L("RE00200200000001") +
			L("RE00300200000001") -
			L("RE00300100000001") +
			L("RE00400100000001") +
			L("RE00500300000001");
		    
		    // When RE005001 is zero the declared compensation must equal maxCompensi exactly
		    // (4647); otherwise it may only not exceed it (4648).
		    if (L("RE00500100000001") == 0) {
			if (dichiarato != maxCompensi)
			    DIA(rcCongruenza, "4647", codice, S(codice), maxCompensi);
		    }
		    else {
			if (dichiarato > maxCompensi)
			    DIA(rcCongruenza, "4648", codice, S(codice));
		    }
		}
    
		// ----------------------------------------------------------------------------------
		
		long positivi = 0;
		long negativi = 0;
	
		int maxModulo = doc.dich.maxModuliDaQuadro(quadro);
		long produzione;
		String primoPositivo = new String();
		String primoNegativo = new String();
		
		String codProduzione;
		String modulo;
		String riga;
		
		// Scans every module from 1 to maxModulo and rows 69 to 89 inclusive (21 rows), column
		// 002, summing positives and negatives separately and remembering the first code of each
		// sign for the report.
		for (int m = 1; m < maxModulo + 1; m++) {
		    modulo = Util.formNum(8, m);
		    
		    for (int r = minTerritoriale; r < maxTerritoriale + 1; r++) {
			riga = Util.formNum(3, r);
			
			codProduzione = quadro + riga + "002" + modulo; 
			
			produzione = L(codProduzione);
			
			if (produzione > 0) {
			    positivi += produzione;
			    if (primoPositivo.length() == 0)
				primoPositivo = codProduzione;
			}
			else {
			    if (produzione < 0) {
				negativi += produzione;
				if (primoNegativo.length() == 0)
				    primoNegativo = codProduzione;
			    }
			}
		    }
		}
	
		if (positivi != L(sezioneProdNetta.getTotaleProdNetta().getCodice())) {
		    // When no positive row exists, the report falls back to the first territorial row of
		    // module 1.
		    if (primoPositivo.length() == 0)
			primoPositivo = quadro + Util.formNum(3, minTerritoriale) + "002" + "00000001";
		    
		    DIA(rcCongruenza, "4709", primoPositivo, "", "");
		}
	
		// liquido preventivamente la produzione netta...
		if (rc > 0) sezioneProdNetta.liquida();
		
		if (negativi != sezioneProdNetta.getTotaleProdItaliaNeg().getValoreCalcolato()) {
		    if (primoNegativo.length() == 0)
			primoNegativo = quadro + Util.formNum(3, minTerritoriale) + "002" + "00000001";
		    
		    // This report always uses 4, not rcCongruenza.
		    DIA(4, "4721", primoNegativo, "", "");
		}
	
		codice = quadro + "091001" + "00000001";
	
		if (L(codice) > L("RU08300200000001")) {
		    DIA(rcCongruenza, "4720", codice, S(codice));
		}
    }
  
    
    /**
     * Esegue un controllo tra l'importo massimo delle deduzioni
     * per lavoro dipendente, al netto delle deduzioni art. 11,
     * e l'importo dichiarato; poi liquida le congruenze.
     */
    protected void liquidaComponente()
    {
		// Row maxLavoroDip - 1, here 110, column 001 holds the maximum employee deduction; the
		// Art. 11 deductions are then subtracted from it.
		long maxDeduzioniLavoroDip =  L(
		    							quadro +
		    							Util.formNum(3, maxLavoroDip - 1) + "001" + 
		    							"00000001"
		    							);
		
		maxDeduzioniLavoroDip -= calcolaDeduzioniArt11();
	
		// The declared deduction sits three rows below the net production totals row.
		String codice = quadro + Util.formNum(3, sezioneProdNetta.rigaTotali + 3) +
			   "001" +
			   "00000001";
		
		long dich = L(codice);
	
		if ((dich != 0) && (dich > maxDeduzioniLavoroDip) ) 
		    DIA(rc_conferma, "4698", codice, S(codice), "");
        	
		// Runs only after the deduction check, whatever its outcome.
		liquidaCongruenza();
    }
    
    // azzera i campi calcolati del quadro
    protected void ripulisciCalcolati()
    {
		// Writes "0" into each listed code, so old calculated values do not carry over into a new
		// liquidation.
		inserisciCampo("IQ00600400000001", "0");
		inserisciCampo("IQ01500400000001", "0");
		inserisciCampo("IQ01600200000001", "0");
		inserisciCampo("IQ02000200000001", "0");
		inserisciCampo("IQ02300200000001", "0");
		inserisciCampo("IQ02600200000001", "0");
	
		inserisciCampo("IQ02700100000001", "0"); // produzione netta
		inserisciCampo("IQ02700300000001", "0"); // produzione netta
	
		inserisciCampo("IQ02800100000001", "0"); // produzione netta
		inserisciCampo("IQ02800300000001", "0"); // produzione netta
	
		inserisciCampo("IQ02900100000001", "0"); // produzione netta
		inserisciCampo("IQ02900300000001", "0"); // produzione netta
	
		inserisciCampo("IQ03000100000001", "0"); // produzione netta
		inserisciCampo("IQ03000300000001", "0"); // produzione netta
	
		inserisciCampo("IQ03100100000001", "0"); // produzione netta
		inserisciCampo("IQ03100200000001", "0"); // produzione netta
		inserisciCampo("IQ03100300000001", "0"); // produzione netta
	
		inserisciCampo("IQ03600100000001", "0"); // produzione netta
	
		inserisciCampo("IQ09000100000001", "0"); // versamenti
		inserisciCampo("IQ09500100000001", "0"); // versamenti
		inserisciCampo("IQ09600100000001", "0"); // versamenti
	
		inserisciCampo("IQ10800100000001", "0"); // deduzioni lavoro dipendente
		inserisciCampo("IQ11000100000001", "0"); // deduzioni lavoro dipendente
    }
     
    // Qui si inizializzano i valori relativi al QuadroUPF.
    protected void initParams()
    {
		// Each pair bounds a section's rows; the flat-rate loop treats the max as exclusive, the
		// territorial scan as inclusive.
		minDeduzioni = 101;
		maxDeduzioni = 104;
		
		minPositivi  = 1;
		maxPositivi  = 6;
		
		minNegativi  = 7;
		maxNegativi  = 15;
		
		minRegimeForfetario = 17;
		maxRegimeForfetario = 20;
	
		minProdAgricoli = 21;
		maxProdAgricoli = 23;
 
		minEsercenti = 24;
		maxEsercenti = 26;
	
		minProdNetta = 27;
		maxProdNetta = 38;
	
		minTerritoriale = 69;
		maxTerritoriale = 89;
	
		minVersamento = 90;
		maxVersamento = 96;
	
		minLavoroDip = 100;
		maxLavoroDip = 111;
		
		codiceProduzioneGEIE = "IQ03200100000001";
    }

}
