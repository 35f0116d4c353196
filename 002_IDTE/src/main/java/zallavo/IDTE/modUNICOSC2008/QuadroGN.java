/*
 * Checks and fills the GN quadro. liquidaComponente blocks when Inf.CONSOLIDATO is false or an RT
 * quadro exists. It then calls impostaSOGGETTO_OPERATIVO and impostaREDDITO_PERDITA, before
 * REDDITO, PERDITA and SOGGETTO_OPERATIVO are read. Rows 1 to 6 follow: income, loss, minimum
 * income and the two figures from impostaREDDITO_IMP. Then come the surplus sections, the credits,
 * the advances and row 35, ending with coerenzaQuadri. preliquidaComponente zeroes the written
 * fields and drops quadri RN, TN and PN. determinaREDDITO_IMP derives its totals from fields this
 * class writes.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.liquidatori2008.Sezione;

public class QuadroGN extends QuadroLiquidazione{
		
	/**
	 * REDDITO_IMP = row 1 col 6 - row 2 col 1 + row 3 col 1 - row 4 col 2; for example 1000 - 0 +
	 * 200 - 300 = 900.
	 */
	protected void determinaREDDITO_IMP(){
		REDDITO_IMP= L("GN00100600000001")
				-L("GN00200100000001")+L("GN00300100000001")-L("GN00400200000001");
		PERDITE_NON_COMPENSATE= L("GN00500100000001");
		PROVENTI_ESENTI= L("GN00500200000001");
	}

	protected void liquidaComponente() {
		double calcolato= 0;

		if(!Inf.CONSOLIDATO)
			DIA(Costanti.BLOCCANTE_NO_BP,"5073","GN","","");
		
		if(doc.dich.esisteQuadro("RT"))
			DIA(Costanti.BLOCCANTE_NO_BP,"5072","GN","","");		

		impostaSOGGETTO_OPERATIVO();	
		impostaREDDITO_PERDITA();
		
		String	codice= "GN00000200000001";
		if (!doc.dich.esisteCampo(codice))
			DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"");

		codice= "GN00100100000001";
		// This uses the declared GN002001, before PERDITA is written there and row 1 column 1 is
		// cleared for a loss.
		if (L(codice)>0 && (L("GN00200100000001")>0 || L("RQ01300300000001")>0))
			DIA(Costanti.CONFERMA,"5483",codice,S(codice),"");

		if (L("GN00200100000001")==0) controllaRedditoTrasparenza(codice);
		controllaLiberalita("GN00100500000001");
		codice= "GN00100600000001";
		// Row 1 column 6 is REDDITO less column 5, floored at 0.
		calcolato= REDDITO-L("GN00100500000001");
		if (calcolato<0) calcolato= 0;
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
		codice= "GN00200100000001";
		inserisciCampo(codice,PERDITA);
		controllaUguaglianza(codice,PERDITA,Costanti.CONFERMA);
		if(L("GN00200100000001")>0)	inserisciCampo("GN00100100000001",0.0);
		controllaCreditoFondi("GN00300100000001");
		codice= "GN00400100000001";
		controllaPerditeScomputabiliPrec(codice);
		
		// Row 4 column 1 may not exceed row 1 column 6, less columns 1 to 4 and the row 2 loss,
		// plus row 3, floored at 0; for example 1000 - 100 - 0 + 200 = 1100.
		calcolato= D("GN00100600000001")-D("GN00100100000001")-D("GN00100200000001")
			-D("GN00100300000001")-D("GN00100400000001")-D("GN00200100000001")
			+D("GN00300100000001");		
		if(calcolato<0) 
			calcolato= 0;
		if (L(codice)>calcolato)
			DIA(Costanti.CONFERMA,"1027",codice,S(codice),calcolato);
		codice= "GN00600100000001";
		calcolato= calcolaRedditoMinimo();
		inserisciCampo(codice,calcolato);
		// A mismatch on the minimum income gives a blocking level, not CONFERMA.
		controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);
		codice= "GN00400200000001";
		controllaPerditeScomputabili("GN004002","GN004001","RF063001", "RF076001",
				"GN001006","GN002001","GN003001","GN006001");
		codice= "GN00500100000001";
		controllaPerditeNonCompensate(codice,"RF063001","RF076001",
						"GN001006","GN003001","GN006001");
		codice= "GN00500200000001";
		// Row 5 column 2 gives 5008 when it is present while neither GN002001 nor GN052001 exists.
		// It gives 4063 when it exceeds row 2 column 1 plus row 5 column 1.
		if(doc.dich.esisteCampo(codice) && !doc.dich.esisteCampo("GN00200100000001")
												  && !doc.dich.esisteCampo("GN05200100000001"))
			DIA(Costanti.CONFERMA,"5008",codice,S(codice),"");
		if (D(codice)>D("GN00200100000001")+D("GN00500100000001"))
			DIA(Costanti.CONFERMA,"4063",codice,S(codice),
					L("GN00200100000001")+L("GN00500100000001"));
		// Index 0 is written to row 6 column 2 and index 1 to row 5 column 3; the stored loss then
		// goes to controllaPerditaRiportabile.
		long[] valori= impostaREDDITO_IMP();
	    long reddito= valori[0];
	    long perdita= valori[1];				
		codice= "GN00500300000001";
		calcolato= perdita;
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
		controllaPerditaRiportabile(L(codice));
		codice= "GN00600200000001";
		calcolato= reddito;
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
		controllaEccedenza("GN00700100000001");
		controllaProspettoEccedenze(7);
		Sezione sez= new SezioneEccedenzeTrasferiteConsolidato(doc,quadro,getNumMaxMod(),12,14);
		sez.liquida();
		Riga spese= new RigaSpeseRisparmioEnergetico(doc,quadro,16,getNumMaxMod());
		spese.liquida();
		codice= "GN01700100000001";
		calcolato= calcolaCreditiImpostaEstere();
		if (L(codice)<calcolato)
			DIA(Costanti.CONFERMA,"5469",codice,S(codice),calcolato);		
		controllaAltriCrediti("GN01800100000001");
		controllaRitenute("GN01900100000001");
		controllaAccontiVersati("GN02100200000001");
		controllaAccontiCeduti("GN02100300000001");
		codice= "GN02100400000001";
    	// Row 21 column 4 is columns 1 + 2 - 3, floored at 0; any difference from the stored value
    	// gives 5412.
    	calcolato= Math.max(0,L("GN02100100000001")+L("GN02100200000001")
																-L("GN02100300000001"));
		inserisciCampo(codice,calcolato);
		if (L(codice)!=calcolato)
			DIA(Costanti.CONFERMA,"5412",codice,S(codice),calcolato);
		
		// When SOGGETTO_OPERATIVO is false or REDDITO_MINIMO_PARTECIPAZIONE is positive, row 35
		// columns 1, 2 and 4 may not exceed row 6 column 2 less column 1. For example, A = 300
		// against B = 500 - 250 = 250 gives 5490.
		if(!SOGGETTO_OPERATIVO || L(REDDITO_MINIMO_PARTECIPAZIONE)>0){
			long A= L("GN03500100000001")+L("GN03500200000001")
															+L("GN03500400000001");
			long B= L("GN00600200000001")-L("GN00600100000001");
			if(A>B)
				DIA(Costanti.CONFERMA,"5490","GN03500100000001",Util.format(A),B);
		}
		coerenzaQuadri();
	}

	public QuadroGN(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "GN", quadroDaLiquidare);
	}
	/**
	 * Sets the flag when Inf.CONSOLIDATO holds or a GN quadro exists; otherwise isAggiungibile
	 * keeps its value.
	 */
	protected void setIsAggiungibile(){
		if (Inf.CONSOLIDATO || doc.esisteQuadro("GN"))
			isAggiungibile= true;
	}
	
	/**
	 * Zeroes the eight fields written later and removes quadri RN, TN and PN from doc.dich.
	 */
	protected void preliquidaComponente() {
		inserisciCampo("GN00100100000001",0.0);
		inserisciCampo("GN00100600000001",0.0);
		inserisciCampo("GN00200100000001",0.0);
		inserisciCampo("GN00500100000001",0.0);
		inserisciCampo("GN00500300000001",0.0);
		inserisciCampo("GN01100100000001",0.0);
		inserisciCampo("GN02100300000001",0.0);
		inserisciCampo("GN02100400000001",0.0);		
		doc.dich.eliminaQuadro("RN");
		doc.dich.eliminaQuadro("TN");		
		doc.dich.eliminaQuadro("PN");				
	}

	/**
	 * A nonzero PERDITE_ESERCIZIO is reported with 5464, or with 5463 under Costanti.ASSISTENZA.
	 */
	protected void controllaPerditaRiportabile(long perdita){
		String diagn1= "5464";
		if (Costanti.ASSISTENZA) diagn1= "5463";
		if (L(PERDITE_ESERCIZIO)!=0)
			DIA(Costanti.CONFERMA,diagn1,PERDITE_ESERCIZIO,
					S(PERDITE_ESERCIZIO));
	}
	/**
	 * Row 4 column 1 is bounded by row 4 column 2 (level 16, code 4465). It is also bounded by row
	 * 1 column 6 less columns 1 to 4 plus row 3, floored at 0 (code 5482). Unlike the 1027 check
	 * in liquidaComponente, this second limit does not subtract the row 2 loss.
	 */
	protected void controllaPerditeScomputabiliPrec(String codice){
		long limite= L("GN00400200000001");
		if (L(codice)>limite)
			DIA(16,"4465",codice,S(codice),limite);
    	limite= L("GN00100600000001")-L("GN00100100000001")-L("GN00100200000001")-
			L("GN00100300000001")-L("GN00100400000001")+L("GN00300100000001");
		if(limite<0) limite= 0;
		if (L(codice)>limite)
			DIA(Costanti.CONFERMA,"5482",codice,S(codice),limite);
	}	
}
