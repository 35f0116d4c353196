package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public abstract class QuadroIQ extends Quadro {
	
	public static final String ID_QUADRO = "IQ";
	/**
	 * rc_conferma is static, so every constructor call overwrites it for all instances; with
	 * neither condition true it keeps whatever value it last had.
	 */
	static public int rc_conferma = 14, rc_warning = 4;
	
	
	//	estremi delle righe delle sezioni del quadro
	protected int minDeduzioni, maxDeduzioni;
	protected int minPositivi, maxPositivi;
	protected int minNegativi, maxNegativi;
	protected int minRegimeForfetario, maxRegimeForfetario;
	protected int minProdAgricoli, maxProdAgricoli;
	protected int minEsercenti, maxEsercenti;
	protected int minProdNetta, maxProdNetta;
	protected int minTerritoriale, maxTerritoriale;
	protected int minVersamento, maxVersamento;
	protected int minLavoroDip, maxLavoroDip;
	protected int minSoggNonOperativi,maxSoggNonOperativi;
	
	
	protected String codiceRedditoPresunto;
	protected String codiceProduzioneGEIE;
	protected String adeguamentoStudi = "000001";
	protected String ricaviVenditeInAum = "001002";
	
	/**
	 * rappresenta la lista di componenti positivi del quadro
	 */
	protected ListaComponenti listaPositivi;
	/**
	 * rappresenta la lista di componenti negativi del quadro
	 */
	protected ListaComponenti listaNegativi;
	
	protected SezioneProduzione sezioneImprese;
	protected SezioneProduzione sezioneRegimeForfetario;
	protected SezioneProduzione sezioneEsercenti;
	protected SezioneProduzioneNetta sezioneProdNetta;
	protected SezioneRipartizioneTerritoriale sezRipartizioneTerr;
	protected SezioneProduzione[] sezioniProduttoriAgricoli;
	protected TotaleDeduzioni totaleDeduzioni;
	
	protected class TotaleDeduzioni
	{
		long valore = 0;
		protected TotaleDeduzioni(int minDeduzioni, int maxDeduzioni)
		{
			 // The loop includes maxDeduzioni and reads column 2 of module 1. The sum is taken
			 // once at construction, so later changes to those fields are not reflected.
			 for(int i=minDeduzioni;i < maxDeduzioni + 1;i++)
			 {	            	
				valore += L(quadro+Util.formNum(3,i)+"002"+"00000001");
			 }
		}
	}
	
	protected abstract void initParams();

	
	protected QuadroIQ(ContenutoDocumento doc, String quadroDaLiquidare) 
	{
		super(doc, ID_QUADRO, quadroDaLiquidare);	
		if (Costanti.ASSISTENZA)
			rc_conferma = 16;
		else
			if (L("B156") == 1)
				rc_conferma = 8;
	}

	//	VERIFICHE ===========================================================================================================
	
	public void liquidaCongruenza(){
		// Passing -1 selects the default severity and skips the forced liquidation of
		// sezioneProdNetta.
		liquidaCongruenza(-1);
	}

	public void liquidaCongruenza(int rc){

		// 	IQ.11
		//	L'ammontare di tale ricavo o compenso, ricompreso nel rigo IQ3, colonna 1, non può superare 
		//	quello indicato nel rigo RG2, colonna 3, "Totale componenti positivi", del quadro RG di UNICO SC.
		//								-- 4679
		int rcCongruenza=rc;
		// A negative rc means the default: 4 under ASSISTENZA, otherwise rc_conferma.
		if (rc<0)
			if (Costanti.ASSISTENZA)
				rcCongruenza=4;
			else
				rcCongruenza=rc_conferma;
		
		
		verificaAdeguamentoStudi(rcCongruenza);
		
		
		String codice=quadro+Util.formNum(3,minPositivi)+"004" + "00000001";
		long dichiarato=L(codice);
		if (dichiarato!=0 && dichiarato<L("RG00200300000001")){
			DIA(rcCongruenza,"4679",codice,S(codice));
		}
		
		// 	IQ.20
		//	L'ammontare del "Reddito determinato col regime forfetario dell'art. 5" non può essere 
		//	inferiore ai minimali
		//																-- 4687
		codice=quadro+Util.formNum(3,minRegimeForfetario)+"001" + "00000001";
		dichiarato=L(codice);
		// Example: 1000 + 2000*0.15 + 400*0.25 rounds to 1400, so declared values down to 1399
		// pass and 1398 is flagged.
		if (dichiarato!=0 && dichiarato<(Math.round(L("RD00900100000001")+L("RD01000200000001")*0.15+L("RD01000300000001")*0.25)-1)){
			DIA(rcCongruenza,"4687",codice,S(codice));
		}

		
		// L'importo dei compensi degli esercenti, se indicato, deve essere uguale alla sommatoria degli 
		// importi indicati nei righi RE2, colonna 1, RE3, colonna 2, al netto della colonna 1, 
		// RE4, colonna 1, e RE5, colonna 3
		// se RE5 colonna 1 è diverso da 0 l'importo non deve solo superare tale sommatoria
		//     -- 4647, 4648

		codice=quadro+Util.formNum(3,minEsercenti)+"002" + "00000001";
		
		long compensi=L(codice);
		if (compensi!=0){
			long maxCompensi=L("RE00200100000001")
						+L("RE00300200000001")
						-L("RE00300100000001")
						+L("RE00400100000001")
						+L("RE00500300000001");
			// With RE5 column 1 at zero the compensation must match exactly; otherwise it only
			// must not exceed the sum.
			if (L("RE00500100000001")==0){
				if (compensi!=maxCompensi)
					DIA(rcCongruenza,"4647",codice,S(codice),maxCompensi);
			} else {
				if (compensi>maxCompensi){
					DIA(rcCongruenza,"4648",codice,S(codice));					
				}
			}
		}

		int maxModulo=doc.dich.maxModuliDaQuadro(quadro);
		long positivi=0;
		long negativi=0;
		String primoPositivo=new String();
		String primoNegativo=new String();
		//	sommo tutti i moduli delle sezioni regionali
		for (int j=1;j<maxModulo+1;j++){
			String modulo=Util.formNum(8,j);
			for (int i=minTerritoriale;i<maxTerritoriale+1;i++){
				String riga= Util.formNum(3,i);
				String codProduzione=quadro+riga+"002" + modulo;
				long produzione=L(codProduzione);
				if (produzione>0){
					positivi+=produzione;
					// The first nonzero code found is where the message is attached; if there is
					// none, the first territorial row of module 1 is used.
					if (primoPositivo.length()==0)
						primoPositivo=codProduzione;
				}
				else if (produzione<0){
					negativi+=produzione;
					if (primoNegativo.length()==0)
						primoNegativo=codProduzione;				
				}
			}
		}

		//	L'ammontare relativo ai soggetti NON operativi costituisce per intero base imponibile IRAP
		long produzioneSoggNonOperativi=L(quadro+Util.formNum(3,maxSoggNonOperativi)+"003"+"00000001");
		long totaleProdNetta=L(sezioneProdNetta.getTotaleProdNetta().getCodice());
		String codErr="4696";
		if (produzioneSoggNonOperativi!=0)
		{
			// il totale della produzione netta sarà il più altro tra soggetti op. e non
			totaleProdNetta=Math.max(totaleProdNetta,produzioneSoggNonOperativi);
			codErr="4699";
		}

		//	i componenti positivi devono essere pari all'ammontare della produzione netta
		if (positivi!=totaleProdNetta)
		{
			if (primoPositivo.length()==0)
				primoPositivo=quadro+Util.formNum(3,minTerritoriale)+"002"+"00000001";
			DIA(rcCongruenza,codErr,primoPositivo,"","");
		}
			
		// Only an explicit positive rc recomputes the section before its negative total is read.
		if (rc>0) sezioneProdNetta.liquida();	//	essendo basato su calcoli vari devo forzare una liquido;
		
		if (negativi!=sezioneProdNetta.getTotaleProdItaliaNeg().getValoreCalcolato()){
			if (primoNegativo.length()==0)
				primoNegativo=quadro+Util.formNum(3,minTerritoriale)+"002"+"00000001";
			// This severity is fixed at 4 whatever rcCongruenza is.
			DIA(4,"4721",primoNegativo,"","");
		}
		
		//	il reddito presunto va in base imponibile
		codice=quadro+Util.formNum(3,minSoggNonOperativi)+"001" + "00000001";
		if (L(codice)!=0 && L(codice)!=L(codiceRedditoPresunto+"00000001")){
			DIA(rcCongruenza,"4695",codice,S(codice));
		}

		//	il rigo 91 non può superare l'importo di RU83 colonna 2	-- 4720
		codice=quadro+"091001"+"00000001";
		if (L(codice)>L("RU08300200000001")){
			DIA(rcCongruenza,"4720",codice,S(codice));
		}
		
	}

	// CALCOLI =============================================================================================================

	
	/**
	 * Calcola il totale delle deduzioni dalle prod. nette. 
	 * Le deduzioni sono per l'impresa, i produttori agricoli, il regime forfetario e gli esercenti di imposizioni indirette. 
	 */
	protected long calcolaDeduzioniArt11() 
	{
		long deduzioniArt11 = L(sezioneImprese.getDeduzioni().getCodice());
		 // The index assumes the array holds at least two sections.
		 for(int j=0;j<2;j++){ //la doppia sezione dei produttori agricoli
			 deduzioniArt11 += L(sezioniProduttoriAgricoli[j].getDeduzioni().getCodice());				 
		 }
		 deduzioniArt11 += L(sezioneRegimeForfetario.getDeduzioni().getCodice());
		 deduzioniArt11 += L(sezioneEsercenti.getDeduzioni().getCodice());
		 return deduzioniArt11;
	}

	@Override
	protected void liquidaComponente() {
		
		long deduzioniArt11 = calcolaDeduzioniArt11();
		
		long maxDeduzioniLavoroDip = L(quadro+Util.formNum(3,maxLavoroDip - 1)+"001" + "00000001");
		
		// Example: a cap of 50000 minus 12000 of art. 11 deductions leaves 38000, so a declared
		// 40000 raises 4698.
		maxDeduzioniLavoroDip = maxDeduzioniLavoroDip - deduzioniArt11;
		
		String codice = quadro+Util.formNum(3,sezioneProdNetta.rigaTotali + 3)+"001" + "00000001";
		long dich = L(codice);
		if (dich != 0 && dich > maxDeduzioniLavoroDip)
		{
			DIA(rc_conferma,"4698",codice,S(codice),"");
		}

		//	produzione imponibile dei soggetti non operativi
		codice=quadro+Util.formNum(3,maxSoggNonOperativi)+"003" + "00000001";

		long calcolato = calcolaProduzioneSoggNonOperativi(deduzioniArt11, dich);
		
		// A negative result is clamped to 0 before it is inserted and compared.
		if (calcolato < 0) calcolato = 0;

		inserisciCampo(codice,calcolato);

		long dichiarato = L(codice);
		
		if (dichiarato != calcolato)
		{
			DIA(rc_conferma,"1018",codice,S(codice),calcolato);
		}
		// The variable is reused for columns 1 + 2, which must equal the column 3 value just read.
		calcolato = 0;

		String quadroRiga = quadro+Util.formNum(3,maxSoggNonOperativi);
		
		 for(int i=0;i<2;i++){ //colonne 1 e 2 del rigo dei soggetti non operativi
			 calcolato += L(quadroRiga + Util.formNum(3, i+1) + "00000001");				 
		 }			
		if (dichiarato != calcolato)
		{
			DIA(rc_conferma, "4690",quadroRiga + "001" + "00000001","","");
		}
		
		// Congruence checks run last, after the computed fields are written, with the default
		// severity.
		liquidaCongruenza();
	}

	/**
	 * Calcola la produzione imponibile relativa ai soggetti non operativi
	 * Ridefinibile in caso di necessità
	 * @param deduzioniArt11 totale delle deduzioni dalle produzioni nette
	 * @param dedLavoroDip deduzioni per lavoro dipendente dichiarate
	 * @return la produzione imponibile calcolata
	 */
	protected long calcolaProduzioneSoggNonOperativi(long deduzioniArt11, long dedLavoroDip)
	{
		long calcolato;
		calcolato = 0;
		// This sums column 1 of three consecutive rows. Example: 100000 - (20000 + 30000 + 5000 +
		// 10000) = 35000.
		for(int i = 0; i < 3; i++)
		{
			calcolato += L(quadro+Util.formNum(3,minSoggNonOperativi + i)+"001" + "00000001");
		}

		calcolato -= L(quadro+Util.formNum(3,sezioneProdNetta.rigaTotali + 2)+"002" + "00000001") + 
						dedLavoroDip + 
						L(quadro+Util.formNum(3,sezioneProdNetta.rigaTotali + 4)+"001" + "00000001") +							
						deduzioniArt11;
		return calcolato;
	}

	@Override
	protected void preliquidaComponente() {
		
		// Computed values are cleared before liquidation starts.
		ripulisciCalcolati();
	}
	
	protected abstract void ripulisciCalcolati();
	
	/**
	 * Se nel documento non è presente il quadro RG (studi di settore) verifica che l'importo
	 * per l'adeguamento agli studi di settore non superi quello indicato per i ricavi
	 * in aumento.
	 * 
	 * @param rcCongruenza codice di gravità da usare per la segnalazione
	 */
	protected void verificaAdeguamentoStudi(int rcCongruenza)
	{
		// The check runs only when the document has no RG quadro.
		if (!doc.esisteQuadro("RG"))
		{
			String codice=quadro+adeguamentoStudi + "00000001";
			if (L(codice)>L(quadro+ricaviVenditeInAum + "00000001"))
				DIA(rcCongruenza,"4677",codice,"");				
		}
	}
}
