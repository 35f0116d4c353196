/*
 * Checks the post-4-July income row against the prospect of transparency income. Only positive
 * prospect amounts whose companion column 001 equals 1 are counted, and losses are netted, with
 * the result clamped at zero. When this section is not the prospect's and a matching prospect
 * module has any of rows 006 to 009, the value only has to fall within a range. Otherwise it must
 * equal the computed net, which is written only when rc is 4 or the section is the prospect's.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class RedditoTrasparenzaPost4Luglio extends Sezione
{
	String redditoPost4Luglio;
	String redditoPerditaTrasparenza;
	private int rc;

	public RedditoTrasparenzaPost4Luglio(ContenutoDocumento doc, String quadro, String redditoPost4Luglio, String redditoPerditaTrasparenza, int rc)
	{
		super(doc, quadro);
		
		this.redditoPost4Luglio = redditoPost4Luglio;
		this.redditoPerditaTrasparenza = redditoPerditaTrasparenza;
		this.rc = rc;
	}

	/*-------------------------------------------------------------------------------------------------------------------------*/
	/*																• liquidaComponente •																						 */
	/*-------------------------------------------------------------------------------------------------------------------------*/
	protected void liquidaComponente()
	{
		String diagn = "1018", codice;
		long reddito = 0, perdita = 0;
		String quadro_prospetto_trasparenza = redditoPerditaTrasparenza.substring(0, 2);
		
		boolean PF = !quadro.equals(quadro_prospetto_trasparenza);		//se il quadro considerato e' un modello PF, ovvero se non e' quello che ha compilato il prospetto
		
		boolean impresa_familiare = false;
		
		int numMaxMod = doc.dich.maxModuliDaQuadro(quadro_prospetto_trasparenza);
		// Key of the companion field: prospect section, the row digits of
		// redditoPerditaTrasparenza (characters 2 to 5), then column 001.
		String vedere_istruzioni = quadro_prospetto_trasparenza + redditoPerditaTrasparenza.substring(2, 5) + "001";
		for (int m = 1; m <= numMaxMod; m++)
		{
			String numMod = Util.formNum(8, m);
			
			if(quadro.equals(quadro_prospetto_trasparenza) || S(quadro_prospetto_trasparenza + "001001" + numMod).equals(quadro))
			{
				if (L(redditoPerditaTrasparenza + numMod) > 0)
				{
					// Positive income counts only when the companion field is 1, while losses are
					// always counted.
					if(L(vedere_istruzioni + numMod) == 1)
						reddito += L(redditoPerditaTrasparenza + numMod);
				}
				else
					perdita += Math.abs(L(redditoPerditaTrasparenza + numMod));
				
				// Presence of any of rows 006 to 009 in a matching prospect module marks the
				// family-business case, but only when this section differs from the prospect's.
				if(PF && 
								(doc.dich.esisteQuadroRigaModello(quadro_prospetto_trasparenza, "006", numMod) 
							|| doc.dich.esisteQuadroRigaModello(quadro_prospetto_trasparenza, "007", numMod)
							|| doc.dich.esisteQuadroRigaModello(quadro_prospetto_trasparenza, "008", numMod) 
							|| doc.dich.esisteQuadroRigaModello(quadro_prospetto_trasparenza, "009", numMod)))
					impresa_familiare = true;
			}
		}
		
		codice = redditoPost4Luglio;
		
		long calcolato = 0; 
		calcolato = reddito-perdita;
		// For example, income 800 and loss 1000 give 0, not -200.
		if(calcolato<0) calcolato = 0;
		if (Costanti.ASSISTENZA && rc != 4 && !quadro.equals(quadro_prospetto_trasparenza))
		{
			if(quadro.equals("RF"))
				diagn = "5549";
			else 
				diagn = "5550";
		}
		
		if(impresa_familiare)
		{
			// Integer division sets the lower bound; for example, calcolato 1001 allows values
			// from 1001/2 - 1 = 499 up to 1001. Nothing is written in this branch.
			if (L(codice) < (calcolato/2)-1 || L(codice) > calcolato)
				DIA(rc, diagn, codice, S(codice), calcolato);
		}
		else
		{
			// Same write rule as RedditoPerditaTrasparenza: the value is stored only for rc 4 or
			// the prospect's own section.
			if (rc == 4 || quadro.equals(quadro_prospetto_trasparenza))
				inserisciCampo(codice, calcolato);
		
			if (L(codice) != calcolato)
				DIA(rc, diagn, codice, S(codice), calcolato);
			
		}
	}
}
