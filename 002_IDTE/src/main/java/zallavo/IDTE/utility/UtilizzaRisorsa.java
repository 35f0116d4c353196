/*
 * Loads the "<nomeRisorsa>.res" resource and looks up descriptions by code. A missing code yields
 * "" rather than null. If loading fails, the error is printed and the object is still built, so
 * later lookups use whatever was loaded.
 */
package zallavo.IDTE.utility;

import zallavo.IDTE.resources.ResourceLoader;

import java.io.IOException;
import java.util.Hashtable;

public class UtilizzaRisorsa
{
	private RisorsaDescrizioni risorsa = new RisorsaDescrizioni();
	
	private class RisorsaDescrizioni
	extends ResourceLoader
	{
		private static final long serialVersionUID = 6711624707191644035L;
		public RisorsaDescrizioni()
		{
			super(new Hashtable<>());
		}

		@Override
		protected Object createValue(String value)
		{
			return value;
		}

		public String getDescrizione(String codErrore)
		{
			String retDescrizione = (String)getValue(codErrore);
			// Mapping null to "" lets esisteCodice call trim without a null check.
			return ((retDescrizione==null)?"":retDescrizione);
		}
	}

	public UtilizzaRisorsa(String nomeRisorsa)
	{
		super();
		try
		{
	        this.risorsa.load(nomeRisorsa + ".res");
		}
		catch(IOException e)
		{
			System.out.println("Non sono riuscito a caricare la risorsa:" + nomeRisorsa + "con la classe UtilizzaRisorsa");
			e.printStackTrace();
		}
		catch(RuntimeException e)
		{
			System.out.println("RuntimeException con la classe UtilizzaRisorsa");
			e.printStackTrace();
		}	
	}	

	public String getDescrizione(String codice)
	{
		return risorsa.getDescrizione(codice);		
	}

	public boolean esisteCodice(String codice)
	{
		// A code whose description is blank or only whitespace counts as absent.
		return (risorsa.getDescrizione(codice).trim().length()!=0);		
	}
	
}
