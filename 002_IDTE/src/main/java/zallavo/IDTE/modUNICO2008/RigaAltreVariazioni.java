/*
 * Checks one row laid out as code/amount column pairs followed by a total column, always in module
 * 00000001. Each pair must be both filled or both empty, with zero treated as empty, and the total
 * cell is written and compared with the sum of the amounts.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Riga;

public class RigaAltreVariazioni extends Riga
{
	private int nColonna_totale;
	
	public RigaAltreVariazioni(ContenutoDocumento doc, String quadro, int _nRiga, int _nColonna_totale)
	{
		super(doc, quadro, _nRiga);
		 
		nColonna_totale = _nColonna_totale;
	}

	/*-------------------------------------------------------------------------------------------------------------------------*/
	/*																• liquidaComponente •																						 */
	/*-------------------------------------------------------------------------------------------------------------------------*/
	protected void liquidaComponente()
	{
		int i;
		long calcolato = 0;
		String codice = "", importo = "";
		
		// The number of pairs is nColonna_totale/2; for example, a total in column 7 gives the
		// pairs (1,2), (3,4) and (5,6).
		for(i = 0; i < nColonna_totale/2; i++)
		{
			codice = quadro + Util.formNum(3, nRiga) + Util.formNum(3, (2*i)+1) + "00000001";
			importo = quadro + Util.formNum(3, nRiga) + Util.formNum(3, (2*i)+2) + "00000001";
			
			// A code without an amount flags the amount cell, and an amount without a code flags
			// the code cell.
			if(L(codice)!=0 && L(importo)==0)
				DIA(Costanti.BLOCCANTE_NO_BP, "1016", importo, "");
			if(L(codice)==0 && L(importo)!=0)
				DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
			
			// An amount is summed even when its code is missing, so the total still matches what
			// was entered.
			calcolato += L(importo);
		}
		
		codice = quadro + Util.formNum(3, nRiga) + Util.formNum(3, nColonna_totale) + "00000001";
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
		
	}
}
