/*
 * Checks the GC quadro against the GN quadro: most GC fields must be at least the matching GN
 * field, otherwise DIA gets code 5465. A false Inf.CONSOLIDATO or a missing GC000002 gives a
 * blocking level. Between the row comparisons it runs controllaProspettoEccedenze from row 7, the
 * transferred-surplus section on rows 12 to 14, and, last, OpStraordinarieGC on rows 38 to 40.
 * REDDITO_IMP is fixed at 0 and the carried-forward loss check is empty.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class QuadroGC extends QuadroLiquidazione {
	
	protected void determinaREDDITO_IMP(){
		REDDITO_IMP= 0;
	}

	protected void liquidaComponente() {
		long	calcolato= 0;
		double  minimo= 0.0;
		
		if(!Inf.CONSOLIDATO)
			DIA(Costanti.BLOCCANTE_NO_BP,"5073","GC","","");
		
		String	codice= "GC00000200000001";
		if (!doc.dich.esisteCampo(codice))
			DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"");

		// Row 1 columns 1 to 5: GC001001 against GN001001, and so on up to column 5.
		for(int i= 1; i <= 5; i++) {
			codice= "GC001"+Util.formNum(3,i)+"00000001";
			calcolato= L("GN001"+Util.formNum(3,i)+"00000001");
			if (L(codice)<calcolato)
				DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);
		}

		codice= "GC00300100000001";
		calcolato= L("GN00300100000001");
		if (L(codice)<calcolato)
			DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);

		codice= "GC00600100000001";
		calcolato= L("GN00600100000001");
		if (L(codice)<calcolato)
			DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);

		controllaProspettoEccedenze(7);
		
		for(int i= 7; i <= 11; i++){
			codice= "GC"+Util.formNum(3,i)+"001"+"00000001";
			calcolato= L("GN"+Util.formNum(3,i)+"001"+"00000001");
			if (L(codice)<calcolato)
				DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);						
		}
		// Under Costanti.ASSISTENZA the section is given level 4 instead of CONFERMA.
		int rc= Costanti.CONFERMA;
		if(Costanti.ASSISTENZA) rc= 4;
		Sezione sez= new SezioneEccedenzeTrasferiteConsolidato(
								doc,quadro,getNumMaxMod(),12,14,rc);
		sez.liquida();
		// Rows 15 to 20, column 1, follow the GC-at-least-GN rule except row 16; its column 3 has
		// its own cap below.
		for(int i= 15; i <= 20; i++){
			codice= "GC"+Util.formNum(3,i)+"001"+"00000001";
			calcolato= L("GN"+Util.formNum(3,i)+"001"+"00000001");
			if (L(codice)<calcolato && i!=16)
				DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);
		}
		codice= "GC01600300000001";
		// The cap on row 16 column 3 is chosen by column 2: the values 1 and 4 select their own
		// amounts, and any other value selects the middle one.
		if(L("GC01600200000001")==1) 
			minimo=181818.0;
		else 
			if(L("GC01600200000001")==4)
				minimo=54545.0;
			else
				minimo=109091.0;
		if (L(codice)>minimo)
			DIA(Costanti.CONFERMA,"5481",codice,S(codice),minimo);

		for(int i= 1; i <= 3; i++) {
			codice= "GC021"+Util.formNum(3,i)+"00000001";
			calcolato= L("GN021"+Util.formNum(3,i)+"00000001");
			if (L(codice)<calcolato)
				DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);
		}
		
		// Row 21 column 4 is written as columns 1 + 2 - 3, floored at 0, so 100 + 50 - 200 gives
		// 0. It must then also reach GN021004.
		codice= "GC02100400000001";
		calcolato= Math.max(0,L("GC02100100000001")+L("GC02100200000001")
																	-L("GC02100300000001"));
		inserisciCampo(codice,calcolato);
		if (L(codice)<calcolato)
			DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);

		codice= "GC021"+Util.formNum(3,"004")+"00000001";
		calcolato= L("GN021"+Util.formNum(3,"004")+"00000001");
		if (L(codice)<calcolato)
			DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);

		for(int i= 1; i <= 4; i++) {
			codice= "GC035"+Util.formNum(3,i)+"00000001";
			calcolato= L("GN035"+Util.formNum(3,i)+"00000001");
			if (L(codice)<calcolato)
				DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);
		}
		for(int i= 1; i <= 2; i++) {
			codice= "GC036"+Util.formNum(3,i)+"00000001";
			calcolato= L("GN036"+Util.formNum(3,i)+"00000001");
			if (L(codice)<calcolato)
				DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);
		}
		for(int i= 1; i <= 2; i++) {
			codice= "GC037"+Util.formNum(3,i)+"00000001";
			calcolato= L("GN037"+Util.formNum(3,i)+"00000001");
			if (L(codice)<calcolato)
				DIA(Costanti.CONFERMA,"5465",codice,S(codice),calcolato);
		}
		Sezione opStr= new OpStraordinarieGC(doc,"GC",38,40);
		opStr.liquida();
	}

	public QuadroGC(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "GC", quadroDaLiquidare);
	}

	protected void controllaPerditaRiportabile(long perdita){
		// nessun controllo sulla perdita riportabile per il quadro GC
	}
	/**
	 * Zeroes row 21 column 4 before liquidaComponente writes it.
	 */
	protected void preliquidaComponente() {
		inserisciCampo("GC02100400000001",0.0);
	}	
}
