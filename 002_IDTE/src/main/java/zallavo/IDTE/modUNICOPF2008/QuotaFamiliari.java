/*
 * Checks a family-member share field against an income that is passed in together with the field
 * code. The share is expected to be at most half the income, rounded. liquidaComponente raises
 * confirmation diagnostics and may overwrite the field with a corrected amount.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class QuotaFamiliari extends Sezione
{
	private long reddito=0;
	private String quota_familiari="";
	
	
  public QuotaFamiliari(ContenutoDocumento doc,String quadro,long reddito,String quota_familiari)
	{ 
		super(doc,quadro);
		this.reddito=reddito;
		this.quota_familiari=quota_familiari;
	} 

  	protected void liquidaComponente()
    { double comodo=0;
		
		// With positive income, a negative share gives 1078, and a share above
		// round(reddito*0.5)+1 gives 1027. Example: reddito 1001 gives 501, so a share of 503 is
		// flagged.
		if (reddito > 0)
		{
			comodo = Math.round(reddito*0.5);
			
			if (L(quota_familiari) < 0) DIA(Costanti.CONFERMA,"1078",quota_familiari,S(quota_familiari));
			if (L(quota_familiari) > comodo + 1)
                      		DIA(Costanti.CONFERMA,"1027",quota_familiari,S(quota_familiari),comodo);
		}
		else
		{
			comodo = Math.round(reddito*0.5);
			if (L(quota_familiari) > 0)
				DIA(Costanti.CONFERMA,"1027",quota_familiari,S(quota_familiari),comodo);
			else
				if (L(quota_familiari) != 0 && Math.abs(L(quota_familiari)-comodo) > 1)
					DIA(Costanti.CONFERMA,"1018",quota_familiari,S(quota_familiari),comodo);
		}
		// comodo now holds income minus share. If that is positive but smaller than the share, the
		// share is lowered to it. Example: reddito 100 with share 70 gives 30.
		comodo = reddito-L(quota_familiari);
			
		if (comodo > 0 && comodo < L(quota_familiari))
		{
			inserisciCampo(quota_familiari,comodo);
		}
		if (comodo < 0 && Math.abs(comodo) < Math.abs(L(quota_familiari)))
		{
			comodo = Math.round(reddito*0.5);
			inserisciCampo(quota_familiari,comodo);
		}
		/* scarto di 2 o 3 dovuto all'arrotondamento: reimposto la quota a reddito*0.5 arrotondato */
		if (comodo < 0 && L(quota_familiari) != 0)
		{
			if (Math.abs(comodo) == (Math.abs(L(quota_familiari))+2) 
				|| Math.abs(comodo) == (Math.abs(L(quota_familiari))+3))
			{
				comodo = Math.round(reddito*0.5);
				inserisciCampo(quota_familiari,comodo);
			}	
		}
    }

}
