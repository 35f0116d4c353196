/*
 * Liquidates and cross-checks the QuadroIQ-based IRAP section whose layout has separate rows for
 * bank and insurance components. The constructor fixes row bounds through initParams, then
 * registers sections in a set order: component lists, flat-rate section, gross production, net
 * production, territorial split, tax payment and employee deductions. Some sections receive a
 * CampoCalcolato created by an earlier one, so the order matters. Each section writes a computed
 * value with inserisciCampo, compares it with what L reads for the same code and reports any
 * mismatch through DIA. liquidaComponente and liquidaCongruenza then run checks that span several
 * sections.
 */
package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class QuadroUSC extends QuadroIQ {
	/**
	 * Extra component lists for the bank and insurance blocks. They are created in the constructor
	 * and their totals are read when gross production is computed.
	 */
	ListaComponentiSC listaPositiviBanche;
	ListaComponentiSC listaNegativiBanche;
	ListaComponentiSC listaPositiviAssic;
	ListaComponentiSC listaNegativiAssic;
	/**
	 * Row bounds of the bank, insurance and gross-production blocks. Lists create components from
	 * the first row up to, but not including, the last row. Row minPositiviBanche-1 (16) is read
	 * directly when gross production is summed.
	 */
	private int minPositiviBanche = 17;
	private int maxPositiviBanche = 22;
	private int minNegativiBanche = 23;
	private int maxNegativiBanche = 32;
	private int minPositiviAssic = 33;
	private int maxPositiviAssic = 39;
	private int minNegativiAssic = 40;
	private int maxNegativiAssic = 51;
	private int minProdLorda = 56;
	private int maxProdLorda = 58;
	SezioneProduzione sezioneProduzioneLorda;
	
	protected class ListaComponentiSC extends ListaComponenti {
		protected class ComponenteSC extends ListaComponenti.Componente {

			public ComponenteSC(int riga) {
				super(riga);
			}
			
			/**
			 * Always reports the IRAP value as computed, whatever amounts are passed. This is why
			 * the last insurance row is built as a plain Componente instead.
			 */
			protected boolean isValoreIrapCalcolato(long valContabili, long valInAumento,long valInDimin){
				return true;
			}
			
		}
		
		public ListaComponentiSC(ContenutoDocumento doc, int primaRiga,int ultimaRiga) {
			super(doc, primaRiga, ultimaRiga);
		}
		
		/**
		 * ultimaRiga is excluded. For example, bounds 17 and 22 create components for rows 17 to
		 * 21 only.
		 */
		protected void initComponenti() {
			for (int i=primaRiga;i<ultimaRiga;i++)
				aggiungi(new ComponenteSC(i));
		}
		
	}
	
	protected class SezioneRegimeForfetarioSC extends Sezione {
		
		CampoCalcolato produzione;
		
		/**
		 * Field codes concatenate quadro, a three-digit row, a three-digit field suffix and the
		 * eight-digit module "00000001". The field codes used here are field 001 of rows 52 to 55.
		 */
		protected void liquidaComponente() {
			boolean isRegimeForfetario = false;
	
			long valoreProdCalc = 0;
			long	dichiarato = 0;
			// Any nonzero row from 52 to 55, the total row included, marks the return as
			// flat-rate. Only rows 52 to 54 are summed into the expected total.
			for (int j=minRegimeForfetario;j<maxRegimeForfetario+1;j++){
				String codice = quadro + Util.formNum(3,j) + "001" + "00000001";
				dichiarato = L(codice);
				if (!isRegimeForfetario) 
					isRegimeForfetario = (dichiarato != 0);
				if (j<maxRegimeForfetario)
					valoreProdCalc +=dichiarato;
			}
			
			// The scan stops as soon as one row from 17 to 51 exists in the declaration. A return
			// with both bank or insurance rows and flat-rate values gets confirmation 4636.
			boolean isBancheAssic = false;
			for (int i=minPositiviBanche;i<maxNegativiAssic+1;i++)
				if (isBancheAssic)
					break;
				else
					isBancheAssic = doc.dich.esisteQuadroRiga(quadro,Util.formNum(3,i));
			if (isBancheAssic && isRegimeForfetario) {
					DIA(QuadroIQ.rc_conferma, "4636", quadro+"      "+"00000001", "");
			}
			
			String codice = produzione.getCodice();
			// The sum is written into row 55. If L then reads a different value for it, blocking
			// diagnostic 1018 is raised.
			inserisciCampo(codice, valoreProdCalc);
			if (L(codice) != valoreProdCalc) 
				DIA(Costanti.BLOCCANTE_NO_BP, "1018", 
						codice, S(codice), valoreProdCalc);
		}
	
		
		public SezioneRegimeForfetarioSC(ContenutoDocumento doc, int primaRiga,int ultimaRiga) {
			super(doc, QuadroUSC.this.quadro, primaRiga, ultimaRiga);
			// Targets the last flat-rate row. The constructor hands this field to
			// SezioneProduzioneLorda as the flat-rate production value.
			produzione = new CampoCalcolato(quadro + 
											Util.formNum(3,maxRegimeForfetario) + "001" + "00000001");
		}
	}
	
	protected class SezioneProduzioneLorda extends SezioneProduzione {
		
		protected CampoCalcolato valoreProduzioneForfetari;
		
		protected class ValoreProduzioneLorda extends ValoreProduzione{
			
			protected ValoreProduzioneLorda(TotaleDeduzioni totaleDeduzioni) {
				super(totaleDeduzioni, "00000001");
			}

			/**
			 * Picks one of two paths, depending on whether the flat-rate production in row 55 is
			 * positive.
			 */
			protected void verificaValoreProduzione() {
				long valoreProduzioneForf = L(valoreProduzioneForfetari.getCodice());
				
				if (valoreProduzioneForf > 0) {
					// Flat-rate path: the production value is row 55 minus the deductions total.
					// For example, 100000 minus 20000 gives 80000, checked with 1018.
					long valoreProduzioneCalc = valoreProduzioneForf - L(deduzioni.getCodice());
					String codice = valoreProduzione.getCodice();
					
					inserisciCampo(codice, valoreProduzioneCalc);
					if (L(codice) != valoreProduzioneCalc) 
						DIA(Costanti.BLOCCANTE_NO_BP, "1018", 
							codice, S(codice), valoreProduzioneCalc);	
				}
				else {
					// Ordinary path: row 56 gets the totals of the general, bank and insurance
					// positive lists plus row 16, and row 57 gets the three negative totals.
					String codice = quadro + Util.formNum(3,minProdLorda) +
								 "001" + "00000001";
					long calcolato = L(listaPositivi.getTotaleLista().getCodice()) +
									 L(listaPositiviBanche.getTotaleLista().getCodice()) +
									 L(listaPositiviAssic.getTotaleLista().getCodice()) +
									 L(quadro + Util.formNum(3,minPositiviBanche-1) +
										"001" + "00000001");
					inserisciCampo(codice, calcolato);
					if (L(codice) != calcolato) 
						DIA(Costanti.BLOCCANTE_NO_BP, "1018", 
							codice, S(codice), calcolato);	
					
					codice = quadro + Util.formNum(3,minProdLorda+1) +
					 		"001" + "00000001";
					calcolato = L(listaNegativi.getTotaleLista().getCodice()) +
								L(listaNegativiBanche.getTotaleLista().getCodice()) +
								L(listaNegativiAssic.getTotaleLista().getCodice());
					inserisciCampo(codice, calcolato);
					if (L(codice) != calcolato) 
					DIA(Costanti.BLOCCANTE_NO_BP, "1018", 
					codice, S(codice), calcolato);
					// The inherited check runs only after rows 56 and 57 have been written.
					super.verificaValoreProduzione();		
				}
			}
		}
		
		public SezioneProduzioneLorda(CampoCalcolato valoreProduzioneForfetari, 
									  TotaleDeduzioni totaleDeduzioni) {
			super(QuadroUSC.this.doc, minProdLorda, maxProdLorda, "00000001", 
					new String[]{ "IQ" + Util.formNum(3,minProdLorda) +
        			"001" + "00000001"},
        			new String[]{ "IQ" + Util.formNum(3,minProdLorda+1) +
        			"001" + "00000001"},
        			totaleDeduzioni);
			this.valoreProduzioneForfetari = valoreProduzioneForfetari;
			// The inherited production field is replaced with the subclass before
			// aggiungiValoreProduzione is called.
			produzione = new ValoreProduzioneLorda(totaleDeduzioni);
			aggiungiValoreProduzione();
		}
	}
	
	
	
	private class SezioneProduzioneNettaSC extends SezioneProduzioneNetta {
		
		CampoCalcolato valoreProdLorda;
		
		public SezioneProduzioneNettaSC(ContenutoDocumento doc, int primaRiga,
				int ultimaRiga, CampoCalcolato valoreProdLorda) {
			// No value is passed for the last argument. rigaTotali is fixed at 60, which places
			// the GEIE flag at row 61, the deduction fields at row 62 and the other employee
			// deductions at row 63; QuadroUSC reads these rows as well.
			super(doc, primaRiga, ultimaRiga, null);
			this.valoreProdLorda = valoreProdLorda;
			rigaTotali = 60;
			totaleProdNetta = new CampoCalcolato(evalCodiceProdNetta());
		}
		
		protected void liquidaComponente() {
			
			// A nonzero field 001 in row 61 selects the GEIE checks.
			boolean isGEIE = L(quadro + Util.formNum(3,rigaTotali+1) +
		 					   "001" + "00000001") != 0;
			String rigaDed = Util.formNum(3,rigaTotali+2);
			String codiceDedGEIE = quadro + rigaDed + "001" + "00000001";
			String codiceDedUlteriore = quadro + rigaDed + "002" + "00000001";
			long dedGEIE = L(codiceDedGEIE);
			long dedUlteriore = L(codiceDedUlteriore);
			long calcolato = 0;
			long dichiarato = 0;
			String codice;
			if (isGEIE) {
				long totUlterioreDed = dedGEIE + dedUlteriore;
				// GEIE returns are limited on the sum of both row-62 deductions. Other returns
				// must leave the GEIE field empty, and their further deduction may not exceed
				// 8000.
				if (totUlterioreDed > maxUterioreDeduzione) {
		 			DIA(QuadroIQ.rc_conferma, "4711", 
		 					quadro + rigaDed + "   " + "00000001", 
		 					String.valueOf(totUlterioreDed),"");
				}		
			}
			else {
				if (dedGEIE != 0)
					DIA(QuadroIQ.rc_conferma, "4712", codiceDedGEIE, "" ,"");
				if (dedUlteriore > 8000)
					DIA(QuadroIQ.rc_conferma, "4713", codiceDedUlteriore, S(codiceDedUlteriore) ,"");
			}
			
			codice = quadro + Util.formNum(3,rigaTotali+3) + "001" + "00000001";
			long altreDedLavoroDip = L(codice);
			// Only the further deduction is subtracted here, not the GEIE one. Example: 500000 -
			// 10000 - 5000 - 8000 - 0 - 0 = 477000. A negative result is clamped to 0.
			calcolato = L(valoreProdLorda.getCodice()) - 
						L(quadro + Util.formNum(3,minProdNetta) +"001" + "00000001") - 
						L(quadro + Util.formNum(3,minProdNetta+1) +"001" + "00000001") - 
						dedUlteriore - altreDedLavoroDip - evalDeduzioneRicercatori();
			if (calcolato < 0)
				calcolato = 0;
			codice = evalCodiceProdNetta();
			inserisciCampo(codice, calcolato);
			dichiarato = L(codice);
			if (dichiarato != calcolato) 
				DIA(Costanti.BLOCCANTE_NO_BP, "1018",codice, 
				S(codice), calcolato);
			
			// The declared net value must equal the agricultural field plus the other-rates field,
			// or confirmation 4710 is raised.
			codice = evalCodiceSettoreAgricolo();
			calcolato = L(codice) +  L(evalCodiceAltreAliquote());
			if (dichiarato != calcolato) 
				DIA(QuadroIQ.rc_conferma, "4710",codice,"","");
			
		}
	}
	
	public QuadroUSC(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, quadroDaLiquidare);
		// Must run before the lists are built, because their bounds come from the fields it sets.
		initParams();
		listaPositivi = new ListaComponentiSC(this.doc,minPositivi,maxPositivi) {
			protected void liquidaComponente() {
				super.liquidaComponente();
				// After the standard checks, the adeguamentoStudi field may not exceed the
				// ricaviVenditeInAum field, or confirmation 4677 is raised.
				String codice = quadro + adeguamentoStudi + "00000001";
				if (L(codice) > L(quadro + ricaviVenditeInAum + "00000001"))
					DIA(QuadroIQ.rc_conferma, "4677", codice,"");
			}
		};
		aggiungi(listaPositivi);
		listaNegativi = new ListaComponentiSC(this.doc, minNegativi,maxNegativi);
		aggiungi(listaNegativi);
		listaPositiviBanche = new ListaComponentiSC(this.doc,minPositiviBanche,maxPositiviBanche);
		aggiungi(listaPositiviBanche);
		listaNegativiBanche = new ListaComponentiSC(this.doc, minNegativiBanche,maxNegativiBanche);
		aggiungi(listaNegativiBanche);
		listaPositiviAssic = new ListaComponentiSC(this.doc,minPositiviAssic,maxPositiviAssic);
		aggiungi(listaPositiviAssic);
		listaNegativiAssic = new ListaComponentiSC(this.doc, minNegativiAssic,maxNegativiAssic) {
			protected void liquidaComponente() {
				
				// Row 50, field 004, must not be positive, or blocking diagnostic 4618 is raised.
				// This check runs before the standard list processing.
				String codice = quadro + Util.formNum(3,maxNegativiAssic-1) +
				"004" + "00000001";
				if (L(codice) > 0)
				DIA(Costanti.BLOCCANTE_NO_BP, "4618", codice, S(codice));
				super.liquidaComponente();
			}
			protected void initComponenti() {
				// Rows 40 to 49 get ComponenteSC. Row 50 gets a base Componente, so it keeps the
				// inherited isValoreIrapCalcolato.
				for (int i=primaRiga;i<ultimaRiga-1;i++)
					aggiungi(new ListaComponentiSC.ComponenteSC(i));
				aggiungi(new ListaComponenti.Componente(ultimaRiga-1));
			}
		};
		aggiungi(listaNegativiAssic);
		SezioneRegimeForfetarioSC sezioneForfetario =
			new SezioneRegimeForfetarioSC(doc, minRegimeForfetario, 
									 	maxRegimeForfetario);  
		aggiungi(sezioneForfetario);
		totaleDeduzioni = new TotaleDeduzioni(minDeduzioni,maxDeduzioni);
		// The gross-production section receives the flat-rate total field, and the net section
		// receives the gross production value.
		sezioneProduzioneLorda = new SezioneProduzioneLorda(sezioneForfetario.produzione,
												totaleDeduzioni);
		aggiungi(sezioneProduzioneLorda);
		sezioneProdNetta = new SezioneProduzioneNettaSC(doc, minProdNetta,
				maxProdNetta,sezioneProduzioneLorda.getValoreProduzione());
		aggiungi(sezioneProdNetta);
		// The same row-95 field is passed to both the territorial and the payment section.
		CampoCalcolato totaleImposta = new CampoCalcolato(quadro +  
        								Util.formNum(3,minVersamento) + "001" + "00000001");
		sezRipartizioneTerr = new SezioneRipartizioneTerritoriale(doc, 
					minTerritoriale, maxTerritoriale,totaleImposta,
					new CampoCalcolato(codiceProduzioneGEIE));
		aggiungi(sezRipartizioneTerr);
		aggiungi(new SezioneVersamentoImposta(doc, minVersamento, 
												maxVersamento,totaleImposta));
		// The employee-deduction section receives the territorial section's areaSvantaggiata
		// field.
		aggiungi(new SezioneDeduzioniLavoroDip(doc, minLavoroDip, 
									maxLavoroDip, sezRipartizioneTerr.areaSvantaggiata));

	}
	
	protected void initParams() {
		minDeduzioni = 106;
		maxDeduzioni = 109;
		minPositivi = 1;
		maxPositivi = 6;
		minNegativi = 7;
		maxNegativi = 15;
		minRegimeForfetario = 52;
		maxRegimeForfetario = 55;
		minProdNetta = 59;
		maxProdNetta = 65;
		minTerritoriale = 74;
		maxTerritoriale = 94;
		minVersamento = 95;
		maxVersamento = 101;
		minLavoroDip = 105;
		maxLavoroDip = 116;
		minSoggNonOperativi = 66;
		maxSoggNonOperativi = 69;
		codiceRedditoPresunto = "RF085005";
		codiceProduzioneGEIE = "IQ06100100000001";
		adeguamentoStudi = "000002";
		
	}
	
	protected void ripulisciCalcolati() {
		// Resets to "0" field 004 of rows 1 to 15 and 17 to 49, plus the listed fixed computed
		// fields.
		for (int i=1;i<16;i++)
			inserisciCampo(quadro + Util.formNum(3,i) + "004" + "00000001" , "0");
		for (int i=17;i<50;i++)
			inserisciCampo(quadro + Util.formNum(3,i) + "004" + "00000001" , "0");
		inserisciCampo(quadro + "051004" + "00000001", "0");
		inserisciCampo(quadro + "055001" + "00000001", "0");
		inserisciCampo(quadro + "056001" + "00000001", "0");
		inserisciCampo(quadro + "057001" + "00000001", "0");
		inserisciCampo(quadro + "058002" + "00000001", "0");
		inserisciCampo(quadro + "065003" + "00000001", "0");
		inserisciCampo(quadro + "069003" + "00000001", "0");
		inserisciCampo(quadro + "095001" + "00000001", "0");
		inserisciCampo(quadro + "100001" + "00000001", "0");
		inserisciCampo(quadro + "101001" + "00000001", "0");
		inserisciCampo(quadro + "113001" + "00000001", "0");
		inserisciCampo(quadro + "115001" + "00000001", "0");
	}
	
	protected void liquidaComponente() {
		long deduzioniArt11 = L(sezioneProduzioneLorda.getDeduzioni().getCodice());
		// The ceiling for other employee deductions is row 115, field 001, minus the article 11
		// deductions. A nonzero row 63 above it raises 4698.
		long maxDeduzioniLavoroDip = L(quadro + Util.formNum(3,maxLavoroDip-1)
				+ "001" + "00000001") - deduzioniArt11;
		String codice = quadro + Util.formNum(3,sezioneProdNetta.rigaTotali+3) + "001" + "00000001";
		long dich = L(codice);
		long calcolato = 0;
		if (dich != 0)
			if (dich > maxDeduzioniLavoroDip)
				DIA(QuadroIQ.rc_conferma, "4698",codice, S(codice), "");
		codice = quadro + Util.formNum(3,maxSoggNonOperativi) + "003" + "00000001";
		// The computed non-operating production is clamped at 0 and written into row 69, field
		// 003. A mismatch raises 1018 as a confirmation, not a blocking error.
		calcolato = calcolaProduzioneSoggNonOperativi(deduzioniArt11, dich); 
		if (calcolato < 0)
			calcolato = 0;
		inserisciCampo(codice, calcolato);
		long dichiarato = L(codice);
		if (dichiarato != calcolato) 
			DIA(QuadroIQ.rc_conferma, "1018", codice, 
				S(codice), calcolato);
		String quadroRiga = quadro + Util.formNum(3,maxSoggNonOperativi);
		// The declared row 69, field 003, must also equal fields 001 plus 002 of the same row, or
		// 4690 is raised.
		calcolato = L(quadroRiga +
				"001" + "00000001") +
				L(quadroRiga +
				"002" + "00000001");
		if (dichiarato != calcolato) 
			DIA(QuadroIQ.rc_conferma, "4690", quadroRiga +
				"001" + "00000001", "","");
		liquidaCongruenza();
	}
	
	/**
	 * Sums field 001 of rows 66 to 68, then subtracts row 59, row 62 field 002, the given employee
	 * deductions, row 64 and the article 11 deductions. Example: 300000 - (10000 + 8000 + 5000 + 0
	 * + 20000) = 257000.
	 */
	protected long calcolaProduzioneSoggNonOperativi(long deduzioniArt11, long dedLavoroDip) {
		long calcolato = 0;
		for (int i=0;i<3;i++)
			calcolato += L(quadro + Util.formNum(3,minSoggNonOperativi + i) + 
					"001" + "00000001");
		calcolato -= L(quadro + Util.formNum(3,minProdNetta) +
				"001" + "00000001") +
				L(quadro + Util.formNum(3,sezioneProdNetta.rigaTotali+2)+ 
				"002" + "00000001") +
				dedLavoroDip + 
				L(quadro + Util.formNum(3,sezioneProdNetta.rigaTotali+4)+ 
				"001" + "00000001") + 
				deduzioniArt11;
		return calcolato;
	}
	
	public void liquidaCongruenza(int rc) {
		int rcCongruenza = rc;
		// A negative rc selects 4 when Costanti.ASSISTENZA is set, and rc_conferma otherwise.
		if (rc < 0) 
			rcCongruenza = Costanti.ASSISTENZA?4:QuadroIQ.rc_conferma;
		
		String codice = quadro + Util.formNum(3,minRegimeForfetario) + "001" + "00000001";
 		long calcolato = L("RF07700200000001") + L("RF07600100000001");
 		// When the two RF amounts sum to nonzero, row 52 must be at least their sum, or 4688 is
 		// raised.
 		if (calcolato!=0 && L(codice) < calcolato )
 			DIA(rcCongruenza, "4688", codice, S(codice));

 		codice = quadro + Util.formNum(3,minEsercenti) + "002" + "00000001";
		int maxModulo = doc.dich.maxModuliDaQuadro(quadro); 
		long positivi = 0;
		long negativi = 0;
		String primoPositivo = new String();
		String primoNegativo = new String();
		// Visits field 002 of rows 74 to 94 in every module. Positive and negative values are
		// summed separately, and the first code of each sign is kept for reporting. When maxModulo
		// is 0, both sums stay 0.
		for (int j=1;j<maxModulo+1;j++){
			String modulo = Util.formNum(8,j);
			for (int i=minTerritoriale;i<maxTerritoriale+1;i++){
				String riga = Util.formNum(3,i);
				String codProduzione = quadro + riga + "002" + modulo;
				long produzione = L(codProduzione);
				if (produzione > 0) {
					positivi += produzione;
					if (primoPositivo.length() == 0)
						primoPositivo = codProduzione;
				}
				else if (produzione < 0) {
					negativi += produzione;
					if (primoNegativo.length() == 0)
						primoNegativo = codProduzione;
				}
			}
		}
		
		long produzioneSoggNonOperativi = L(quadro + Util.formNum(3,maxSoggNonOperativi) + "003" + "00000001");
		long totaleProdNetta = L(sezioneProdNetta.getTotaleProdNetta().getCodice());
		String codErr = "4696";
		// A nonzero non-operating production raises the expected positive total to the larger of
		// it and net production, and switches the error code to 4699.
		if (produzioneSoggNonOperativi != 0) {
			totaleProdNetta = Math.max(totaleProdNetta, produzioneSoggNonOperativi);
			codErr = "4699";
		}
		
		if (positivi != totaleProdNetta) {
			// If no positive value was found, the error points at row 74 of the first module.
			if (primoPositivo.length() == 0)
				primoPositivo = quadro + Util.formNum(3,minTerritoriale) + 
										 "002" + "00000001";
			DIA(rcCongruenza, codErr, primoPositivo,"","");		
		}
		 		
		// Gross production minus rows 59 and 60. Only when this is negative must the negative
		// territorial values equal it. For example, 10000 - 15000 - 0 requires them to sum to
		// -5000.
		calcolato = L(sezioneProduzioneLorda.getValoreProduzione().getCodice()) -
					L(quadro + Util.formNum(3,minProdNetta) + "001" + "00000001") -
					L(quadro + Util.formNum(3,minProdNetta+1) + "001" + "00000001");
		
		if (calcolato < 0) {
			if (negativi != calcolato) {
				if (primoNegativo.length() == 0)
					primoNegativo = quadro + Util.formNum(3,minTerritoriale) + 
											 "002" + "00000001";
				DIA(rcCongruenza, "4694", primoNegativo,"","");		
			}
		} 
		
		codice = quadro + Util.formNum(3,minSoggNonOperativi)+"001"+"00000001";
		// A nonzero row 66 must equal the codiceRedditoPresunto field, or 4692 is raised.
		if (L(codice) != 0 && L(codice) != L(codiceRedditoPresunto + "00000001" )) 
			DIA(rcCongruenza, "4692", codice, S(codice));
		
		codice = quadro + "096001" + "00000001";
		// Row 96, field 001, may not exceed the RU amount, or 4720 is raised.
		if (L(codice) > L("RU08300200000001"))
			DIA(rcCongruenza, "4720", codice, S(codice));
	}
	
	
}
