package zallavo.IDTE.modFAS2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Liquidates one year's section: the net per row, the row totals, and then the subsidy intensity
 * and the tax credit for each module.
 */
public class SezioneIIAnno extends Sezione {
	
	private String anno;
	private String rigaDelTot;
	
	//---------------------------------------------
	//  Nomi dei campi specifici dei quadri righe
	//---------------------------------------------
	protected String investimentoLordo;
	protected String ammortamentiDedotti;
	protected String investimentoNetto;
	protected String intensita;
	protected String creditoImposta;
	
	
	/**
	 * @param primaRiga //del singolo quadro
	 * @param ultimaRiga //del singolo quadro
	 * @param rigaDelTot //prima colonna della riga del totale complessivo del quadro
	 */
	public SezioneIIAnno(ContenutoDocumento doc, String quadro, String anno, int primaRiga, int ultimaRiga, String rigaDelTot, String fileName) {
		super(doc, quadro, primaRiga, ultimaRiga);

		this.anno = anno;
		this.rigaDelTot = rigaDelTot;
		inizializzaRisorse(fileName);
		
		investimentoLordo 		 = leggiRisorse("investimentoLordo");
		ammortamentiDedotti 	 = leggiRisorse("ammortamentiDedotti");
		investimentoNetto		 = leggiRisorse("investimentoNetto");
		intensita				 = leggiRisorse("intensita");
		creditoImposta 			 = leggiRisorse("creditoImposta");
	}

	protected void liquidaComponente() {
		String modulo;
		String riga;
		
		

		for (int m = 1; m <= doc.dich.maxModuliDaQuadro(quadro); m++) {
			modulo = Util.formNum(8, m);
			
			// riga dei totali
			long totInvestimentoLordo = 0;
			long totAmmortamentiDedotti = 0;
			long totInvestimentoNetto = 0;
			long totIntensita = 0;
			long totCreditoImposta = 0;
			
			// Calcolo la quinta colonna (indicata con "C") a 0
			inserisciCampo(quadro + rigaDelTot + "C" + intensita.substring(1)   + modulo, totIntensita);
			inserisciCampo(quadro + rigaDelTot + "C" + creditoImposta.substring(1)   + modulo, totCreditoImposta);

			// When this module-1 flag is "1", the computed values also overwrite the declared
			// columns. Otherwise the declared values are kept and checked below.
			if (S(quadro + "000000" + "00000001").equals("1")) {
				// scrivo per il totale intensita e totale credito di imposta
				inserisciCampo(quadro + rigaDelTot + intensita   + modulo, totIntensita);
				inserisciCampo(quadro + rigaDelTot + creditoImposta   + modulo, totCreditoImposta);
			}
			
			//Sommo tutte le righe
			for (int r = primaRiga; r <= ultimaRiga; r++){
				riga = Util.formNum(3, r);
				//Controllo che il minuendo non sia minore del sottraendo
				if (L( quadro + riga +investimentoLordo + modulo) < L(quadro + riga +ammortamentiDedotti + modulo )) {
					DIA(Costanti.BLOCCANTE_NO_BP, "5002", quadro + riga +ammortamentiDedotti, "", "");
				}
				// Net = gross - depreciation, for example 10,000 - 3,000 = 7,000.
				long valore = L(quadro+riga+investimentoLordo+modulo)-L(quadro+riga+ammortamentiDedotti+modulo);
				//Scrivo il risultato nella giusta colonna (investimento netto)
				inserisciCampo(quadro+riga+investimentoNetto+modulo, valore);
				//Sommo tutti i totali
				String codiceCampo = quadro+riga+investimentoLordo+modulo;
				totInvestimentoLordo += L(codiceCampo);
				codiceCampo = quadro+riga+ammortamentiDedotti+modulo;
				totAmmortamentiDedotti += L(codiceCampo);
				codiceCampo = quadro+riga+investimentoNetto+modulo;
				// Reads back the net just written for this row.
				totInvestimentoNetto += L(codiceCampo);
			}
			
			//Scrittura della riga del totale
			inserisciCampo(quadro + rigaDelTot + investimentoLordo   + modulo, totInvestimentoLordo);
			inserisciCampo(quadro + rigaDelTot + ammortamentiDedotti + modulo, totAmmortamentiDedotti);
			inserisciCampo(quadro + rigaDelTot + investimentoNetto   + modulo, totInvestimentoNetto);
			
			// The first of record B fields 13, 14, 15 that is "1" sets the type (0, 1, 2), so the
			// earlier field wins. If none is "1", the value stays -1.
			int impresa = -1;
			if (doc.recB.prendiValore(13).trim().equals("1")) {
				impresa = 0;
			} else if (doc.recB.prendiValore(14).trim().equals("1")) {
				impresa = 1;
			} else if (doc.recB.prendiValore(15).trim().equals("1")) {
				impresa = 2;
			}
			
			//Scrittura nella colonna dell`intensita di agevolazione
			
			CalcoloIntensita calIntensita = new CalcoloIntensita();
			String codiceReggione = S(quadro + "001005" + modulo);
			int territorio = I(quadro + "001006" + modulo);
			
			// With no positive net, intensity stays 0, so the credit below is 0.
			if (totInvestimentoNetto>0) { 
				totIntensita = calIntensita.calcolaPercentuale(codiceReggione, anno, impresa, territorio);
			}
			
			// Integer percentage, truncated: 7,000 at 15 gives 1,050, and 333 at 15 gives 49.
			totCreditoImposta = (totInvestimentoNetto*totIntensita)/100;
			
			//Scrittura dell`intensita di agevolazione e credito di imposta
			inserisciCampo(quadro + rigaDelTot + "C" + intensita.substring(1)   + modulo, totIntensita);
			inserisciCampo(quadro + rigaDelTot + "C" + creditoImposta.substring(1)   + modulo, totCreditoImposta);

			if (S(quadro + "000000" + "00000001").equals("1")) {
				// scrivo per il totale intensita e totale credito di imposta
				inserisciCampo(quadro + rigaDelTot + intensita   + modulo, totIntensita);
				inserisciCampo(quadro + rigaDelTot + creditoImposta   + modulo, totCreditoImposta);
			} else if (totInvestimentoNetto>0) {
				// Controllo che i campi non siano a 0
				String codice = quadro + rigaDelTot + intensita  + modulo;
				// Declared intensity and credit must be non-zero when there is a positive net.
				if ( D(codice) == 0 ) {
					this.DIA(4,"1016",codice,"","");
				}
				codice = quadro+rigaDelTot+creditoImposta+modulo;
					if ( D(codice) == 0 ) {
						this.DIA(4,"1016",codice,"","");
					}
			}
			// bisogna controllare che il credito di imposta non sia superiore al totale investimento netto
			String codice = quadro+rigaDelTot+creditoImposta+modulo;
			// Compares against whatever the credit column holds: computed when the flag is "1",
			// declared otherwise.
			if ( L(codice) > totInvestimentoNetto ) {
				this.DIA(16,"5023",codice,S(codice),"");
			}
		}
	}
}
