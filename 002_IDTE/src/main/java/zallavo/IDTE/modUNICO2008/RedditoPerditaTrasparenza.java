/*
 * Totals the incomes and losses declared in a transparency prospect and checks them against this
 * section's income and loss rows. The prospect's section is the first two characters of
 * reddito_perdita. A prospect module counts when this section is the prospect's own, or when that
 * module's column 001001 names this section. Computed totals are written only when rc is 4 or this
 * is the prospect's section; otherwise they are just compared.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class RedditoPerditaTrasparenza extends Sezione
{
	String reddito_perdita;
	String rigoReddito;
	String rigoPerdita;
	private int rc;

	public RedditoPerditaTrasparenza(ContenutoDocumento doc, String quadro, String reddito_perdita, String rigoReddito, String rigoPerdita, int rc)
	{
		super(doc, quadro);
		
		this.reddito_perdita = reddito_perdita;
		this.rigoReddito = rigoReddito;
		this.rigoPerdita = rigoPerdita;
		this.rc = rc;
	}

	/*-------------------------------------------------------------------------------------------------------------------------*/
	/*																• liquidaComponente •																						 */
	/*-------------------------------------------------------------------------------------------------------------------------*/
	protected void liquidaComponente()
	{
		String diagn = "5544", codice;
		long reddito = 0, perdita = 0;
		
		// The prospect field key begins with its section code, so for example "RH..." makes the
		// loop scan modules of RH.
		String quadro_prospetto_trasparenza = reddito_perdita.substring(0, 2);
		
		int numMaxMod = doc.dich.maxModuliDaQuadro(quadro_prospetto_trasparenza);
		String numMod;
		for (int m = 1; m <= numMaxMod; m++)
		{
			numMod = Util.formNum(8, m);
			
			// For a section other than the prospect's, only modules whose column 001001 holds this
			// section's code contribute.
			if(quadro.equals(quadro_prospetto_trasparenza) || S(quadro_prospetto_trasparenza + "001001" + numMod).equals(quadro))
			{
				// Positive amounts add to income, and negative ones add their absolute value to
				// losses; for example, 500, -200 and -300 give income 500 and loss 500.
				if (L(reddito_perdita + numMod) > 0)
					reddito += L(reddito_perdita + numMod);
				else
					perdita += Math.abs(L(reddito_perdita + numMod));
			}
		}
		
		codice = rigoReddito;
		
		// In ASSISTENZA mode the income diagnostic code depends on the section, RF or other,
		// except when rc is 4 or the section is the prospect's own.
		if (Costanti.ASSISTENZA && rc != 4 && !quadro.equals(quadro_prospetto_trasparenza))
		{
			if(quadro.equals("RF"))
				diagn = "5545";
			else 
				diagn = "5547";
		}
		if (rc == 4 || quadro.equals(quadro_prospetto_trasparenza))
			inserisciCampo(codice, reddito);
		
		if (L(codice) != reddito)
			DIA(rc, diagn, codice, S(codice), reddito);
		
		codice = rigoPerdita;
		
		// This condition does not exclude the prospect's own section, so there the loss diagnostic
		// code can change while the income one stays 5544.
		if (Costanti.ASSISTENZA && rc != 4)
		{
			if(quadro.equals("RF"))
				diagn = "5546";
			else 
				diagn = "5548";
		}
		
		if (rc == 4 || quadro.equals(quadro_prospetto_trasparenza))
			inserisciCampo(codice, perdita);
		
		if (L(codice) != perdita)
			DIA(rc, diagn, codice, S(codice), perdita);
	}
}
