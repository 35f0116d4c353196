/*
 * Computes the RE totals and checks them against the declared values. It builds RE006 from gross
 * items and RE015/RE016 capped by percentages of a base. It also builds RE020 as the sum of rows
 * 7-19, RE021 as the differences, and RE023 as the taxable income. Each computed value is inserted
 * and then compared at the stated severity. ME006 and ME020 are additionally compared with their
 * RE counterparts.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class RE_analitica extends Sezione
{
	
	
  public RE_analitica(ContenutoDocumento doc)
	{ 
		super(doc,"RE");
	} 

  	protected void liquidaComponente()
    { String codice;
		double basereddito;
		long calcolato;
	
		/* RE003 col. 1 non superiore a RE003 col. 2 */
		if (D("RE00300100000001") > D("RE00300200000001"))
		  	DIA(Costanti.BLOCCANTE_NO_BP,"4465","RE00300100000001","");

		codice = "RE00600100000001";
		// The sum takes column 002 of rows 2-3, column 001 of row 4 and column 003 of row 5.
		calcolato =    L(quadro+"002002"+"00000001")
        			 + L(quadro+"003002"+"00000001")
        			 + L(quadro+"004001"+"00000001")
        			 + L(quadro+"005003"+"00000001");

		inserisciCampo("RE00600100000001",calcolato);
       	controllaUguaglianza("RE00600100000001",calcolato,Costanti.BLOCCANTE_NO_BP);

		codice = "RE01500300000001";
       	if (D("RE00600100000001") != 0)
        {
			// The base is RE006 - RE003 - RE004. Column 003 = column 001 + min(column 002, 2% of
			// base rounded). Example: base 10000 caps at 200, so a column 002 of 150 is kept.
			basereddito = D("RE00600100000001") - D("RE00300100000001") - D("RE00400100000001");
			calcolato = L("RE01500100000001") + Math.min(L("RE01500200000001"),Math.round(basereddito * 0.02));
        }
		else
			calcolato = 0;
		inserisciCampo(codice,calcolato);
		controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA);

		codice = "RE01600200000001";
       	// When RE006 is zero this result is 0, whatever the other columns hold.
       	if (D("RE00600100000001") != 0)
        {
			basereddito = D("RE00600100000001") - D("RE00300100000001") - D("RE00400100000001");
			// Column 002 is column 001 capped at 1% of the same base.
			calcolato = Math.min(L("RE01600100000001"),Math.round(basereddito * 0.01));
        }
		else
			calcolato = 0;
		inserisciCampo(codice,calcolato);
		controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA);
        
        //20 - somma dei righi da RE007 a RE019
		codice = "RE02000100000001";
		calcolato = L(quadro+"007001"+"00000001")
        	+ L(quadro+"008001"+"00000001")
        	+ L(quadro+"009001"+"00000001")
        	+ L(quadro+"010001"+"00000001")
        	+ L(quadro+"011001"+"00000001")
        	+ L(quadro+"012001"+"00000001")
        	+ L(quadro+"013001"+"00000001")
        	+ L(quadro+"014001"+"00000001")
        	+ L(quadro+"015003"+"00000001")
        	+ L(quadro+"016002"+"00000001")
        	+ L(quadro+"017001"+"00000001")
        	+ L(quadro+"018001"+"00000001")
			+ L(quadro+"019001"+"00000001");
		inserisciCampo(codice,calcolato);
       	controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

		if (L("ME00600100000001") > L("RE00600100000001"))	DIA(Costanti.CONFERMA,"4377","ME00600100000001","");
		if (L("ME02000100000001") > L("RE02000100000001"))	DIA(Costanti.CONFERMA,"4377","ME02000100000001","");

		// RE021 column 001 is ME006 minus ME020, floored at 0, and is stored without a comparison.
		calcolato = L("ME00600100000001") - L("ME02000100000001");
		if (calcolato < 0) calcolato = 0;
		inserisciCampo("RE02100100000001",calcolato);

        //21 - RE021002: Reddito soggetto a tassazione
		codice = "RE02100200000001";
		calcolato = L(quadro+"006001"+"00000001")
        			 - L(quadro+"020001"+"00000001");
		inserisciCampo(codice,calcolato);
       	controllaUguaglianza(codice,calcolato,Costanti.BLOCCANTE_NO_BP);

		codice = "RE02300100000001";
		double reddito = 0;
		// With RE022 at zero, RE023 = RE021c2 - RE021c1 + 10% of RE021c1 + RE002. Example: 1000 -
		// 200 + 20 + 50 = 870. Otherwise it is RE002 alone.
		if (D("RE02200100000001") == 0)
		  reddito = L("RE02100200000001") - L("RE02100100000001") + L("RE02100100000001") * 0.1 + L("RE00200100000001");
		else
		  reddito = L("RE00200100000001");
       	inserisciCampo(codice,reddito);
		// A tolerance of 1 applies only when RE021 column 001 is non-zero, the case in which the
		// 10% term can produce a fraction.
		int tolleranza = 0;
		if (L("RE02100100000001") != 0)
		  tolleranza = 1;
		controllaMoltiplicazione(codice,reddito,Costanti.BLOCCANTE_NO_BP,tolleranza);
    }

}
