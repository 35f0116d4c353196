/*
 * Checks and fills a capital-and-reserves grid in a quadro, starting at row primaRiga; each field
 * code is quadro, a row part, a column part and the suffix 00000001. The first row holds three
 * groups of four columns, each ending in a balance column equal to the first plus the second minus
 * the third. The five rows below repeat one such group in columns 1 to 4. controllaSaldoFinale
 * fills a balance left at zero, then checks it.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class ProspettoCapitale extends Sezione{
	public ProspettoCapitale(ContenutoDocumento doc, String quadro, int primaRiga) {
		super(doc, quadro, primaRiga);
	}	

	protected void liquidaComponente() {
		double	calcolato= 0;
		long	tolleranza= 0;
	    String PIU= "+", MENO= "-";		
		long[] ritorno= new long[2];

	
		// On the first row, column 3 may not exceed columns 1 plus 2; the same bound holds for 7
		// against 5 and 6, and for 11 against 9 and 10.
		String riga= Util.formNum(3,primaRiga), codice= quadro+riga+"003"+"00000001";
		long limiteCapitaleSociale = L(quadro+riga+"001"+"00000001")+L(quadro+riga+"002"+"00000001");
		if (L(codice)>limiteCapitaleSociale)
			DIA(Costanti.CONFERMA,"5060",codice,S(codice),limiteCapitaleSociale);
		codice= quadro+riga+"007"+"00000001";
		long limiteCapitaleSocialeUtili = L(quadro+riga+"005"+"00000001") + L(quadro+riga+"006"+"00000001");
		if (L(codice)>limiteCapitaleSocialeUtili)
			DIA(Costanti.CONFERMA,"5060",codice,S(codice),limiteCapitaleSocialeUtili);
		codice= quadro+riga+"011"+"00000001";
		long limiteCapitaleSocialeRiserve = L(quadro+riga+"009"+"00000001") + L(quadro+riga+"010"+"00000001");
		if (L(codice)>limiteCapitaleSocialeRiserve)
			DIA(Costanti.CONFERMA,"5060",codice,S(codice),limiteCapitaleSocialeRiserve);
		
		// For c = 1..3, column c must reach columns c+4 plus c+8 less the tolerance (c=1: 1
		// against 5+9; c=3: 3 against 7+11). Column 4c is then balanced as 4c-3 + 4c-2 - 4c-1
		// (c=2: 8 = 5 + 6 - 7).
		for(int c= 1; c <= 3; c++){
			codice = quadro+riga+Util.formNum(3,c)+"00000001";
			String addendi= quadro+riga+Util.formNum(3,c+4)+PIU+quadro+riga+Util.formNum(3,c+8);
			ritorno= sommaTolleranza(addendi,"00000001");
			calcolato= ritorno[0];
			tolleranza= ritorno[1];
			if (L(codice) < calcolato-tolleranza) {
				DIA(Costanti.CONFERMA,"5045",codice,S(codice),calcolato);
			}
			codice = quadro+riga+Util.formNum(3,c*4)+"00000001";
			addendi= quadro+riga+Util.formNum(3,c*4-3)+PIU+quadro+riga+Util.formNum(3,c*4-2)
										+MENO+quadro+riga+Util.formNum(3,c*4-1);
			controllaSaldoFinale(codice,addendi);
		}

		for(int r= primaRiga+1; r <= primaRiga+5; r++){
			riga= Util.formNum(3,r);
			codice = quadro+riga+"003"+"00000001";
			long limiteRiserve = L(quadro+riga+"001"+"00000001")+L(quadro+riga+"002"+"00000001");
			if (L(codice) > limiteRiserve)
				DIA(Costanti.CONFERMA,"5060",codice,S(codice),limiteRiserve);
			codice = quadro+riga+"004"+"00000001";
			String addendi= quadro+riga+"001"+PIU+quadro+riga+"002"+MENO+quadro+riga+"003";
			controllaSaldoFinale(codice,addendi);
		}
	}
	
	/**
	 * A negative sum is floored at zero. The field is written only while it holds zero, so a
	 * declared amount stays and is compared with the sum within the tolerance.
	 */
	private void controllaSaldoFinale(String codice,String addendi){
		long calcolato, tolleranza;
		long[] ritorno= sommaTolleranza(addendi,"00000001");
		calcolato= ritorno[0];	tolleranza= ritorno[1];
		if(calcolato < 0) calcolato= 0L;
		if (L(codice)==0)
			inserisciCampo(codice,calcolato);
		controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA,(int) tolleranza);	
	}

}
