/*
 * Computes substitute taxes on quadro RQ, module by module, then a grand total and an instalment
 * figure. Keys join quadro, a row from Util.formNum(3, r), a three-digit column and a module from
 * Util.formNum(8, m). Three rows per module are filled in and compared, and their column 006
 * values are summed. The sum goes into row primaRiga+3 of the first module, and row primaRiga+4 is
 * derived from it.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneImposteSostitutiveEstromissioneBeni extends Sezione {	

	protected void liquidaComponente(){
		double calcolato;
		String codice;		
		String riga;
		long totale = 0L;
		for(int m = 1; m <= getNumMaxMod(); m++){
			String modulo = Util.formNum(8, m);			
			for(int r = primaRiga; r <= primaRiga + 2; r++){
				riga = Util.formNum(3, r);
				codice = quadro + riga + "002" + modulo;  //Importo dell'imposta dovuta
				// Column 002 is 10% of column 001, so 2000 gives 200.0. Column 005 is column 003
				// times the rate in column 004, so 1000 at 12.5 gives 125.0.
				calcolato = L(quadro + riga + "001" + modulo) * 0.1; //10% del reddito imputato
				inserisciCampo(codice, calcolato);
				controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
				codice = quadro + riga + "005" + modulo; //Importo dell'imposta dovuta
				calcolato = L(quadro + riga + "003" + modulo) * (D(quadro + riga + "004" + modulo)/ 100);
				inserisciCampo(codice, calcolato);
				controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
				codice = quadro + riga + "006" + modulo;  //Importo dell'imposta dovuta
				// Adds columns 002 and 005 as read through L and D rather than the local results.
				// Each row's stored value then feeds totale.
				calcolato = L(quadro + riga + "002" + modulo) + D(quadro + riga + "005" + modulo);
				inserisciCampo(codice, calcolato);
				controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
				totale = totale + L(codice);
			}			
		}
		riga = Util.formNum(3, primaRiga + 3);  //Totale delle imposte dovute
		codice = quadro + riga + "006" + "00000001";
		inserisciCampo(codice, totale);
		controllaUguaglianza(codice, totale, Costanti.CONFERMA);
		riga = Util.formNum(3, primaRiga + 4); 
		codice = quadro + riga + "006" + "00000001"; //Importo da versare in unica soluzione
		// Forty percent of the total, rounded, so a total of 1000 gives 400.
		calcolato = Math.round(L(quadro + Util.formNum(3, primaRiga + 3) + "006" + "00000001") * 0.4);
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
		riga = Util.formNum(3, primaRiga + 4); 
		codice = quadro + riga + "002" + "00000001";
		// Column 002 of row primaRiga+4 must lie between 20% (rounded) and 100% of column 002 of
		// row primaRiga+3, which this class never fills in. With 500 there, the accepted range is
		// 100 to 500.
		calcolato = Math.round(L(quadro + Util.formNum(3, primaRiga + 3) + "002" + "00000001") * 0.2);
		if(L(codice) < calcolato || L(codice) > L(quadro + Util.formNum(3, primaRiga + 3) + "002" + "00000001"))
			DIA(Costanti.CONFERMA, "1018", codice, S(codice), calcolato);
	}
	
	public SezioneImposteSostitutiveEstromissioneBeni(ContenutoDocumento doc, long numMaxMod, int primaRiga){
		super(doc, "RQ",	numMaxMod, primaRiga);		
	}
}
