/*
 * Fills the RX section. Rows 1-8 column 001 receive amounts carried from RN minus RQ, RV, IQ, RT,
 * RM and the IVA balance computed by ModelloUNI08. Columns 003/004 are then rewritten so that
 * their sum matches each credit, and the IVA debt is written to row 24. In assistance mode it
 * first validates 0/1 flag fields in the RT, RM and RW modules, and afterwards runs
 * CaselleQuadriCompilati. Outside assistance mode QuadroRX creates and runs this class before its
 * own checks.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.modUNICOPF.ModelloUNI08;

public class QuadroRXPrepara extends Quadro
{
	/**
	 * Each field named here must be exactly the string "0" or "1". Any other value raises a
	 * blocking diagnostic: 4131 for RT, 4132 for RM, 4133 for RW.
	 */
	private void controllaWeb()
    {
		String 		codice;
		int    		indriga = 0;
        
		// controllo campo RT001002
        codice = "RT00100200000001";
    	if (!S(codice).equals("0") && !S(codice).equals("1"))
	      		DIA(Costanti.BLOCCANTE_NO_BP,"4131",codice,S(codice));

		// Repeats the checks for each RM module. The module number becomes the 8-digit suffix, so
		// module 2 ends in 00000002.
		for (int ind=1;ind<=doc.dich.maxModuliDaQuadro("RM");ind++)
        {
    		//controllo colonna 007 righi 1 e 2
    		for (indriga=1;indriga<=2;indriga++)
            {
    			codice = "RM"+Util.formNum(3,indriga)+"007"+Util.formNum(8,ind);
    	    	if (!S(codice).equals("0") && !S(codice).equals("1"))
    		      	DIA(Costanti.BLOCCANTE_NO_BP,"4132",codice,S(codice));
            }
    		//controllo colonna 005 righi da 3 a 5
    		for (indriga=3;indriga<=5;indriga++)
            {
    			codice = "RM"+Util.formNum(3,indriga)+"005"+Util.formNum(8,ind);
    	    	if (!S(codice).equals("0") && !S(codice).equals("1"))
    		      	DIA(Costanti.BLOCCANTE_NO_BP,"4132",codice,S(codice));
            }
    		//controllo colonna 003 righi 8 e 9
    		for (indriga=8;indriga<=9;indriga++)
            {
    			codice = "RM"+Util.formNum(3,indriga)+"003"+Util.formNum(8,ind);
    	    	if (!S(codice).equals("0") && !S(codice).equals("1"))
    		      	DIA(Costanti.BLOCCANTE_NO_BP,"4132",codice,S(codice));
            }

    		//controllo colonna 005 righi 10 e 11
    		for (indriga=10;indriga<=11;indriga++)
            {
    			codice = "RM"+Util.formNum(3,indriga)+"005"+Util.formNum(8,ind);
    	    	if (!S(codice).equals("0") && !S(codice).equals("1"))
    		      	DIA(Costanti.BLOCCANTE_NO_BP,"4132",codice,S(codice));
            }
    		codice = "RM012006"+Util.formNum(8,ind);
	    	if (!S(codice).equals("0") && !S(codice).equals("1"))
		      	DIA(Costanti.BLOCCANTE_NO_BP,"4132",codice,S(codice));
		}
		// Applies the same check to rows 7-10 column 004 of each RW module.
		for (int ind=1;ind<=doc.dich.maxModuliDaQuadro("RW");ind++)
        {
    		//controllo colonna 004 righi 7-10 per ogni modulo RW
			for (indriga=7;indriga<=10;indriga++)
            {
    			codice = "RW"+Util.formNum(3,indriga)+"004"+Util.formNum(8,ind);
    	    	if (!S(codice).equals("0") && !S(codice).equals("1"))
    		      	DIA(Costanti.BLOCCANTE_NO_BP,"4133",codice,S(codice));
            }
        }
    }


 protected void liquidaComponente()
    {
		double 		comodo;
        String 		codice,riga;
        int 		indriga,rigo_IVA_DEBITO= 24;
		// Indexed by row number with 25 slots, so index 24 is valid. Entries never assigned (such
		// as row 7) stay 0.
		double[]	riporti = new double[1+rigo_IVA_DEBITO];
		ModelloUNI08	rxu08;


		if (Costanti.ASSISTENZA)  // controlli aggiuntivi in assistenza
		  controllaWeb();

    	// Row 1 is RN038 minus RQ004, floored at 0. Example: 500-700 gives 0.
    	riporti[1] = D("RN03800100000001")-D("RQ00400100000001");
    	if (riporti[1] < 0) riporti[1] = 0;
		riporti[2] = D("RV00800100000001");
        riporti[3] = D("RV01600100000001");
        rxu08 = new ModelloUNI08();
        rxu08.setDichiarazione(doc.dich);
        rxu08.setRecordB(doc.recB);
        // Severity must be set before liquidaRXPreparaIVA runs.
        rxu08.setcodGravDatiIncoerenti(Costanti.BLOCCANTE_NO_BP);
		riporti[rigo_IVA_DEBITO]= rxu08.liquidaRXPreparaIVA();
		// A positive IVA result is a debt kept for row 24. A zero or negative result moves its
		// magnitude to row 4 as a credit. Example: -300 gives row 4=300 and row 24=0.
		if (riporti[rigo_IVA_DEBITO] > 0)
		  riporti[4] = 0;
		else
		  {
			riporti[4] = Math.abs(riporti[rigo_IVA_DEBITO]);
			riporti[rigo_IVA_DEBITO] = 0;
		  }
		riporti[5] = D("IQ09600100000001");
        riporti[6] = D("RT02600300000001");
		riporti[8] = D("RM01800600000001");

     	for (indriga=1;indriga<=8;indriga++)
        {
    		riga = Util.formNum(3,indriga);
			codice = "RX"+riga+"001"+"00000001";
			inserisciCampo(codice,riporti[indriga]);
			// Rows 4 and 7 are written without the 1018 comparison.
			if (indriga != 4 && indriga != 7)
            	if (D("RX"+riga+"001"+"00000001") != riporti[indriga])
	                DIA(Costanti.BLOCCANTE_NO_BP,"1018","RX"+riga+"001"+"00000001",S("RX"+riga+"001"+"00000001"),riporti[indriga]);

       		// Every row except 7 has its credit (001+002) redistributed. If 003+004 differ from
       		// it, 003 is cleared and the whole amount goes into 004. Rows 1-3 with a credit of 12
       		// or less are zeroed. Example: credit 12 with 004=12 sets 004 to 0.
       		if (indriga != 7)
     		{
        		codice = "RX"+riga+"001"+"00000001";
				comodo = D(codice);
				codice = "RX"+riga+"002"+"00000001";
				comodo+= D(codice);
				if (indriga <= 3 && comodo <= 12)
					comodo = 0;
      		  	if (D("RX"+riga+"003"+"00000001") + D("RX"+riga+"004"+"00000001") != comodo)
     		   	{
                    inserisciCampo("RX"+riga+"003"+"00000001",0.0);
                    inserisciCampo("RX"+riga+"004"+"00000001",comodo);
     		   	}
    		}
  		}
        riga = Util.formNum(3,rigo_IVA_DEBITO);
       	codice = "RX"+riga+"001"+"00000001";
       	// Same MX guard as in QuadroRX: a non-zero MX row 24 column 001 leaves RX row 24
       	// untouched.
       	if (L("MX"+riga+"001"+"00000001") == 0)
       		inserisciCampo(codice,riporti[rigo_IVA_DEBITO]);
       	Costanti.aggiornaRC(rxu08.liquidaRXControllaIVA("RX"+riga+"001","RX004001"));
       	if (Costanti.ASSISTENZA)
       	{
       		Sezione sez = new CaselleQuadriCompilati(doc);
       		sez.liquida();
       	}
    }

    public QuadroRXPrepara(ContenutoDocumento doc,String quadroDaLiquidare)
	{
	    super(doc,"RX",quadroDaLiquidare);
	}

}
