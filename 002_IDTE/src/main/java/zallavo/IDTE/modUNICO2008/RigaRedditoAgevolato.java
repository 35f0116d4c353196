/*
 * Caps this row's column 001 by the deducted income found in the prospect section, which is the
 * first two characters of reddito_detassato. The limit comes from the first prospect module whose
 * column 001001 names this section; if no module matches, the limit is 0.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Riga;

public class RigaRedditoAgevolato extends Riga
{	
	private String reddito_detassato = "";
	private int rc;
	
	public RigaRedditoAgevolato(ContenutoDocumento doc, String quadro, int _nRiga, String _reddito_detassato, int rc)
	{
		super(doc, quadro, _nRiga);
		this.rc = rc;
		
		reddito_detassato = _reddito_detassato;
	}
	
	/*-------------------------------------------------------------------------------------------------------------------------*/
	/*																• liquidaComponente •																						 */
	/*-------------------------------------------------------------------------------------------------------------------------*/
	protected void liquidaComponente()
	{
		String modulo = "";
		
		String quadro_prospetto = reddito_detassato.substring(0, 2);
		
		long reddito_agevolato_investimenti = 0;
		int numMaxMod = doc.dich.maxModuliDaQuadro(quadro_prospetto);
		
		for (int indmod = 1; indmod <= numMaxMod; indmod++)
		{
			modulo = Util.formNum(8, indmod);
			// The break keeps only the first matching module, so later modules naming the same
			// section are ignored.
			if(S(quadro_prospetto + "001001" + modulo).equals(quadro))
			{
				reddito_agevolato_investimenti = L(reddito_detassato + modulo);
				break;
			}
		}

		// Only module 00000001 of this row is checked; any positive value with no matching
		// prospect module raises 4208.
		String codice = quadro + Util.formNum(3, nRiga) + "001" + "00000001";
		
		if(L(codice) > reddito_agevolato_investimenti)
			DIA(rc, "4208", codice, S(codice), reddito_agevolato_investimenti);
	}
}
