/*
 * Checks the RW section of a declaration for every module up to getNumMaxMod, working through
 * three row groups that each have their own column layout. For each row present in a module, a
 * missing required field raises diagnostic 1016 at Costanti.CONFERMA. A present value raises 1012
 * at level 16 if it fails the foreign operation code lookup, or if its date falls after data_fine.
 * Field keys are built as "RW" + row (Util.formNum width 3) + column + module (Util.formNum width
 * 8).
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRW extends Quadro
{
	/**
	 * Cut-off date for the start-of-holding columns; a date there must satisfy
	 * Util.isData1minoreUgualeData2 against it, otherwise 1012 is raised.
	 */
	String data_fine;

	/*-------------------------------------------------------------------------------------------------------------------------*/
	/*																• liquidaComponente •																						 */
	/*-------------------------------------------------------------------------------------------------------------------------*/
	protected void liquidaComponente()
	{
		int indmod, indriga;
		String modulo, riga;
		
		// Each module is checked on its own, so the same row in module 1 and module 2 gives
		// separate diagnostics.
		for(indmod = 1; indmod <= getNumMaxMod(); indmod++)
		{
			modulo = Util.formNum(8, indmod);
			
			for(indriga = 1; indriga <= 6; indriga++)
			{
				riga = Util.formNum(3, indriga);
				// Rows absent from this module are skipped entirely, so an unused row never
				// produces a missing-field diagnostic.
				if(doc.dich.esisteQuadroRigaModello("RW" + riga + modulo))
				{
					//codice paese
					if(!doc.dich.esisteCampo("RW" + riga + "001" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "001" + modulo, "", "");
		
					
					//codice tipo detenzione
					if(!doc.dich.esisteCampo("RW" + riga + "004" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "004" + modulo, "", "");
		
					
					//codice attivita' prevalente imp/por
					if(!doc.dich.esisteCampo("RW" + riga + "005" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "005" + modulo, "", "");
		
					//codice paese imp/por
					if(!doc.dich.esisteCampo("RW" + riga + "006" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "006" + modulo, "", "");
					
					//codice fiscale
					if(!doc.dich.esisteCampo("RW" + riga + "007" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "007" + modulo, "", "");
					else
					{
						// The code lookup runs only when the field exists, so an empty column 007
						// gives just the 1016 confirmation and never a 1012 as well.
						if(!Util.esisteCodiceOperazioneEstero(S("RW" + riga + "007" + modulo)))
							DIA(16, "1012", "RW" + riga + "007" + modulo, S("RW" + riga + "007" + modulo), "");
					}
		
					//data di inizio detenzione
					if(!doc.dich.esisteCampo("RW" + riga + "008" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "008" + modulo, "", "");
					else
					{
						// A start date later than data_fine is reported with its own value as the
						// shown content, so the user sees the rejected date.
						if(!Util.isData1minoreUgualeData2(S("RW" + riga + "008" + modulo), data_fine))
							DIA(16, "1012", "RW" + riga + "008" + modulo, S("RW" + riga + "008" + modulo), "");
					}
		
					//percentuale di partecipazione
					if(!doc.dich.esisteCampo("RW" + riga + "009" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "009" + modulo, "", "");
				}
			}
			
			// Rows 7 to 10 use a shorter layout: the code to look up sits in column 002 and the
			// percentage in column 003, not 007 and 009.
			for(indriga = 7; indriga <= 10; indriga++)
			{
				riga = Util.formNum(3, indriga);
				if(doc.dich.esisteQuadroRigaModello("RW" + riga + modulo))
				{
					//codice paese
					if(!doc.dich.esisteCampo("RW" + riga + "001" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "001" + modulo, "", "");
			
					
					//codice paese imp/por
					if(!doc.dich.esisteCampo("RW" + riga + "002" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "002" + modulo, "", "");
					else
					{
						if(!Util.esisteCodiceOperazioneEstero(S("RW" + riga + "002" + modulo)))
							DIA(16, "1012", "RW" + riga + "002" + modulo, S("RW" + riga + "002" + modulo), "");
					}
		
					//percentuale di partecipazione
					if(!doc.dich.esisteCampo("RW" + riga + "003" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "003" + modulo, "", "");
				}
			}
			
			// In rows 11 to 13 the code sits in column 003 and the start date in column 007 is
			// optional: it is compared with data_fine only when present, and a missing one gives
			// no 1016.
			for(indriga = 11; indriga <= 13; indriga++)
			{
				riga = Util.formNum(3, indriga);
				if(doc.dich.esisteQuadroRigaModello("RW" + riga + modulo))
				{
					//codice paese imp/por-fiduc
					if(!doc.dich.esisteCampo("RW" + riga + "003" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "003" + modulo, "", "");
					else
					{
						// Same lookup as in the other groups, but applied to column 003 of this
						// layout.
						if(!Util.esisteCodiceOperazioneEstero(S("RW" + riga + "003" + modulo)))
							DIA(16, "1012", "RW" + riga + "003" + modulo, S("RW" + riga + "003" + modulo), "");
					}
		
					//data di inizio detenzione
					if(doc.dich.esisteCampo("RW" + riga + "007" + modulo) && !Util.isData1minoreUgualeData2(S("RW" + riga + "007" + modulo), data_fine))
						DIA(16, "1012", "RW" + riga + "007" + modulo, S("RW" + riga + "007" + modulo), "");
		
					//titolare investimento
					if(!doc.dich.esisteCampo("RW" + riga + "008" + modulo))
						DIA(Costanti.CONFERMA, "1016", "RW" + riga + "008" + modulo, "", "");
				}
			}
		}
	}

	/**
	 * Builds the default cut-off by prefixing "3112" to Costanti.ANNO_RIFERIMENTO and delegates to
	 * the three-argument constructor.
	 */
	public QuadroRW(ContenutoDocumento doc, String quadroDaLiquidare)
	{
		this(doc, quadroDaLiquidare, "3112" + Costanti.ANNO_RIFERIMENTO);
	}
	
	/**
	 * Fixes the section code to "RW" in the superclass and stores the given cut-off date for the
	 * start-date checks.
	 */
	public QuadroRW(ContenutoDocumento doc, String quadroDaLiquidare, String data_fine)
	{
		super(doc, "RW", quadroDaLiquidare);
		this.data_fine = data_fine;
	}
}
