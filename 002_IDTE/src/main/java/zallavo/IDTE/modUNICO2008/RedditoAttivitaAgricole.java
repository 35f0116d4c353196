/*
 * Computes the RD agricultural income section as a chain of derived cells, each written with
 * inserisciCampo and then compared with the declared value. The order is required because later
 * steps read cells computed earlier: RD004 feeds RD005, RD005, RD009 and RD010 column 004 feed
 * RD011, and RD011 feeds RD014. preliquidaComponente sets the computed cells to zero.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class RedditoAttivitaAgricole extends Sezione
{
	public RedditoAttivitaAgricole(ContenutoDocumento doc)
	{
		super(doc, "RD");
	}

	/*-------------------------------------------------------------------------------------------------------------------------*/
	/*																• preliquidaComponente •																							 */
	/*-------------------------------------------------------------------------------------------------------------------------*/
	protected void preliquidaComponente()
	{
		// Zeroes the cells that liquidaComponente derives; RD006 and RD014 are not reset here.
		inserisciCampo("RD00400100000001", 0.0);
		
		inserisciCampo("RD00500100000001", 0.0);

		inserisciCampo("RD00700100000001", 0.0);
		inserisciCampo("RD00900100000001", 0.0);
		inserisciCampo("RD01000400000001", 0.0);
		inserisciCampo("RD01100100000001", 0.0);
	}

	/*-------------------------------------------------------------------------------------------------------------------------*/
	/*																• liquidaComponente •																								 */
	/*-------------------------------------------------------------------------------------------------------------------------*/
	protected void liquidaComponente()
	{
		double comodo = 0;
		double coeff = 0;
		
		String codice = "RD00400100000001";
		// The difference is clamped at zero; for example, 1000 minus 1500 gives 0, not -500.
		comodo = L("RD00200100000001") - L("RD00300100000001");
		if(comodo<0) comodo = 0;
		inserisciCampo(codice, comodo);
		controllaUguaglianza(codice, comodo, Costanti.BLOCCANTE_NO_BP);
		
		codice = "RD00500100000001";
		
		// The coefficient depends on whether RD000 column 001 equals 1. For example, with the flag
		// at 1 and RD004 at 10000, RD005 is round(292.66) = 293; with any other flag it is
		// round(585.32) = 585.
		if(L("RD00000100000001")==1) coeff = 0.029266;
		else coeff = 0.058532;
		comodo = Math.round(L("RD00400100000001")*coeff);
		inserisciCampo(codice, comodo);
		
		controllaMoltiplicazione(codice, comodo, Costanti.BLOCCANTE_NO_BP, 2);

		codice = "RD00600100000001";
		// Both RD006 columns are rounded to two decimals and written back formatted, so the RD007
		// and RD009 steps read rounded values.
		comodo = Util.arrotondaDecimali(D(codice),2);
		inserisciCampo(codice, Util.format(comodo));
		
		codice = "RD00600200000001";
		comodo = Util.arrotondaDecimali(D(codice),2);
		inserisciCampo(codice, Util.format(comodo));

		codice = "RD00700100000001";
		// For example, 100.00 - 2 x 30.00 gives 40.00, while a negative result becomes 0. A
		// mismatch of more than 2 raises 1018.
		comodo = Util.arrotondaDecimali(Math.max(0, D("RD00600100000001") - D("RD00600200000001")*2),2);
		inserisciCampo(codice, Util.format(comodo));
		if(Math.abs(D(codice)-comodo) > 2) DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice),  comodo);
		
		codice = "RD00900100000001";
		// Guards against division by zero: with RD006 column 002 at zero, RD009 is set to 0.
		if(D("RD00600200000001")!=0) comodo = (D("RD00700100000001")/D("RD00600200000001"))*D("RD00800100000001");
		else comodo = 0;
		inserisciCampo(codice, comodo);
		
		controllaMoltiplicazione(codice, comodo, Costanti.BLOCCANTE_NO_BP, 2);

		codice = "RD01000400000001";
		// Weighted sum at 25%, 15% and 25%; for example, 100, 200 and 100 give 25 + 30 + 25 = 80.
		comodo = (D("RD01000100000001")*0.25)+(D("RD01000200000001")*0.15)+(D("RD01000300000001")*0.25);
		inserisciCampo(codice, comodo);

		controllaMoltiplicazione(codice, comodo, Costanti.BLOCCANTE_NO_BP, 3);
		
		codice = "RD01100100000001";
		// RD005 is read through L and the other two terms through D, so the fractional parts of
		// RD009 and RD010 go into the sum.
		comodo = L("RD00500100000001") + D("RD00900100000001") + D("RD01000400000001");
		inserisciCampo(codice, comodo);
		controllaUguaglianza(codice, comodo, Costanti.BLOCCANTE_NO_BP);
		
		codice = "RD01400100000001";
		// Adds RD012 to RD011 and subtracts RD013; the result is not clamped, so it can be
		// negative.
		comodo = L("RD01100100000001") + L("RD01200100000001") - L("RD01300100000001");
		inserisciCampo(codice, comodo);
		controllaUguaglianza(codice, comodo, Costanti.BLOCCANTE_NO_BP);

 	}

}
