package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Classe che ricerca la presenza di certi canoni in un modello
 *
 */
public class RicercaCanoniConvenzionali extends Sezione
{
	private int primaRigaCanoni;
	private int ultimaRigaCanoni;
	private int rc;
	
	/**
	 * Costruisce un <code>RicercaCanoniConvenzionali</code>.
	 * 
	 * @param doc			Contenuto del documento
	 * @param quadro		Quadro di cui si valutano i dati
	 * @param numMaxMod		Numero di moduli in cui ricercare la riga
	 * @param primaRiga		Prima riga del quadro
	 * @param ultimaRiga	Ultima riga del quadro
	 * @param primaRigaCanoni	Primo rigo dell'elenco dei canoni con cui confrontare gli eventuali tipi ripartizione
	 * @param ultimaRigaCanoni	Ultimo rigo dell'elenco dei canoni con cui confrontare gli eventuali tipi ripartizione
	 * @param rc			Bloccante o conferma
	 */
	public RicercaCanoniConvenzionali(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, int primaRigaCanoni, int ultimaRigaCanoni, int rc)
	{
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.primaRigaCanoni = primaRigaCanoni;
		this.ultimaRigaCanoni = ultimaRigaCanoni;
		this.rc = rc;
	}

	/*-------------------------------------------------------------------------------------------------------------------------*/
	/*																• liquidaComponente •																							 */
	/*-------------------------------------------------------------------------------------------------------------------------*/
	protected void liquidaComponente()
	{
		int indmod, indriga;
		String miaRiga, mioModello;
		
		for(indmod = 1; indmod <= getNumMaxMod(); indmod++)
		{
			mioModello = Util.formNum(8, indmod);
			for(indriga = primaRiga; indriga <= ultimaRiga; indriga++)
			{
				miaRiga = Util.formNum(3, indriga);
				// A row whose column 002 equals 8 needs a matching canon row somewhere in the
				// quadro. Without one, 4398 is raised with severity rc.
				if(doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello) && D(quadro + miaRiga + "002" + mioModello) == 8 && !ricerca(indriga, indmod))
						DIA(rc, "4398", quadro + miaRiga + "002" + mioModello, "");
			}
			
		}
	}
	
	/**
	 * Scans the canon rows of every module for one whose column 001 refers to nRiga and whose
	 * column 002 equals nModulo. The cost grows with modules times canon rows for each row
	 * checked.
	 */
	private boolean ricerca(int nRiga, int nModulo)
	{
		int indmod, indriga;
		String modello, riga;
		
		for(indmod = 1; indmod <= getNumMaxMod(); indmod++)
		{
			modello = Util.formNum(8, indmod);
			for(indriga = primaRigaCanoni; indriga <= ultimaRigaCanoni; indriga++)
			{
				riga = Util.formNum(3, indriga);
				if(doc.dich.esisteQuadroRigaModello(quadro + riga + modello) && (D(quadro + riga + "001" + modello) == nRiga || S(quadro + riga + "001" + modello).equals(quadro + Util.formNum(3, nRiga))) && D(quadro + riga + "002" + modello) == nModulo)
						return true;
			}
		}
		// Also reached when there are no modules, or when primaRigaCanoni exceeds
		// ultimaRigaCanoni.
		return false;
	}
}
