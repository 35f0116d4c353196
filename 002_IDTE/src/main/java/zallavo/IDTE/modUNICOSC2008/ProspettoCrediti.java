/*
 * Checks a credits grid whose rows are addressed relative to primaRiga. Three column-2 fields are
 * written as differences floored at zero, after preliquidaComponente has zeroed them. Three other
 * fields are capped at a percentage of another field, with one unit of slack.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class ProspettoCrediti extends Sezione {	

	/**
	 * Each rigaN holds the row part for row primaRiga+N-1, so with primaRiga 1, riga15 is row 15;
	 * there is no riga8.
	 */
	private String	riga2= "", riga3= "", riga4= "", riga5= "",
		riga6= "", riga7= "", riga9= "", riga10= "", riga11= "", riga12= "",
		riga13= "", riga14= "", riga15= "";

	public ProspettoCrediti(ContenutoDocumento doc, String quadro, int primaRiga){
		super(doc, quadro, primaRiga);
		riga2= Util.formNum(3,primaRiga+1);
		riga3= Util.formNum(3,primaRiga+2);	
		riga4= Util.formNum(3,primaRiga+3);		
		riga5= Util.formNum(3,primaRiga+4);		
		riga6= Util.formNum(3,primaRiga+5);	
		riga7= Util.formNum(3,primaRiga+6);		
		riga9= Util.formNum(3,primaRiga+8);			
		riga10= Util.formNum(3,primaRiga+9);		
		riga11= Util.formNum(3,primaRiga+10);
		riga12= Util.formNum(3,primaRiga+11);		
		riga13= Util.formNum(3,primaRiga+12);		
		riga14= Util.formNum(3,primaRiga+13);		
		riga15= Util.formNum(3,primaRiga+14);					
	}

	/**
	 * Zeroes the three computed fields before liquidaComponente recalculates them.
	 */
	protected void preliquidaComponente() {
		inserisciCampo(quadro+riga4+"002"+"00000001",0.0);
		inserisciCampo(quadro+riga7+"002"+"00000001",0.0);		
		inserisciCampo(quadro+riga12+"002"+"00000001",0.0);		
	}

	protected void liquidaComponente(){
		long calcolato= 0;
		String codice= quadro+riga4+"002"+"00000001";
		// Row 4 column 2 is row 2 minus row 3, floored at 0, so 300 - 500 gives 0.
		calcolato= L(quadro+riga2+"002"+"00000001")-L(quadro+riga3+"002"+"00000001");
		if (calcolato<0) calcolato= 0;
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
		codice= quadro+riga7+"002"+"00000001";
		calcolato= L(quadro+riga6+"001"+"00000001")-L(quadro+riga6+"002"+"00000001");
		if (calcolato<0) calcolato= 0;
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
		codice= quadro+riga9+"002"+"00000001";
		// Row 9 column 2 may reach 5% of row 5 column 1 plus 1. With 1010, round(50.5) is 51, so
		// up to 52 passes.
		calcolato= Math.round(L(quadro+riga5+"001"+"00000001")*.05);
		if (L(codice)>calcolato+1)
			DIA(Costanti.CONFERMA,"1027",codice,S(codice),calcolato);
		codice= quadro+riga12+"002"+"00000001";
		calcolato= L(quadro+riga10+"002"+"00000001")-L(quadro+riga11+"002"+"00000001");
		if (calcolato<0) calcolato= 0;
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);		
		codice= quadro+riga13+"002"+"00000001";
		// Rows 13 and 14 are capped at 0.5% and 5% of row 15 column 2. With 20000 the caps are 100
		// and 1000, each with the same +1 margin.
		calcolato= Math.round(L(quadro+riga15+"002"+"00000001")*.005);
		if (L(codice)>calcolato+1)
			DIA(Costanti.CONFERMA,"1027",codice,S(codice),calcolato);
		codice= quadro+riga14+"002"+"00000001";		
		calcolato= Math.round(L(quadro+riga15+"002"+"00000001")*.05);
		if (L(codice)>calcolato+1)
			DIA(Costanti.CONFERMA,"1027",codice,S(codice),calcolato);
	}
}
