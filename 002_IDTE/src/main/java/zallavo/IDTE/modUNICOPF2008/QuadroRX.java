/*
 * Checks the RX summary section of a declaration and sets the MX flag field B18. Outside
 * assistance mode it first runs QuadroRXPrepara, which fills the RX rows. In assistance mode it
 * runs the IQ congruence check and computes the row 24 IVA debt through ModelloUNI08. It then
 * loops over rows 1-15 and checks that columns 003+004 match the credit in columns 001+002. Rows
 * 16-23 are checked against 002 minus 003, and their tax codes are checked. Last, it derives B18
 * and cross-checks B18, B197 and B199.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.QuadroRiepilogativo;
import zallavo.IDTE.modIRAP2008.QuadroUPF;
import zallavo.IDTE.modUNICOPF.ModelloUNI08;

public class QuadroRX extends QuadroRiepilogativo
{
    /**
     * Preparation runs before the checks, so the checks read the values that were just computed.
     */
    protected void liquidaComponente()
    {
		double 		comodo;
        String 		diagn,colonna,riga,codice;
        long 		limite,credito,IVA;
		int 		indriga,rigo_IVA_DEBITO=24,rigo_IVA_CREDITO=4;
		int			i;
        boolean 	trovato;
		ModelloUNI08	rxu08;
		Quadro			RX;

		if (Costanti.ASSISTENZA)
		{
    		// Only in assistance mode: the IQ congruence check runs here with blocking severity.
    		QuadroUPF IRAP = new QuadroUPF(doc,"IQ");
    		IRAP.liquidaCongruenza(Costanti.BLOCCANTE_NO_BP);
		}
		if (!Costanti.ASSISTENZA)
		 {
			// Outside assistance mode the RX rows are filled first, by copying the carried amounts
			// and splitting the credits into 003/004.
			RX = new QuadroRXPrepara(doc,"RX");
    		RX.liquida();
		 }
		else
		   {
			 // riga is the zero-padded row number, so codice becomes RX024001 and the fields built
			 // from it read RX024001 + 8-digit module.
			 riga = Util.formNum(3,rigo_IVA_DEBITO);
			 codice = "RX"+riga+"001";
			 rxu08 = new ModelloUNI08();
			 rxu08.setDichiarazione(doc.dich);
			 rxu08.setRecordB(doc.recB);
			 IVA = rxu08.liquidaRXPreparaIVA();
			 // Row 24 column 001 is written only while MX row 24 column 001 is zero. A negative
			 // IVA result is floored to 0, so a credit is never stored as a debt.
			 if (L("MX"+riga+"001"+"00000001") == 0)
			  inserisciCampo(codice+"00000001",Math.max(0L,IVA));
			 rxu08.liquidaRXControllaIVA(codice,"RX004001");
			 rxu08.controllaCreditoImposta();
		   }

		credito = 0;
		/* avvio ciclo di quadratura crediti RX con controlli relativi */
			indriga = 1;
			// Rows 1-15 use a threshold of 12 for rows 1-3 and 10 for rows 4-15. An amount in
			// column 003 (rows 1-15), or in column 004 on rows 1-3 only, that is above zero but not
			// above the threshold is flagged.
			while (indriga<=15)
			{
			riga = Util.formNum(3,indriga);
			colonna = "004";
            if (indriga > 3)
			{
				//controlli crediti rigo RX dal 004 al 015
				limite = 10;
				diagn = "4435";
			}
			 else
				{
				//controlli crediti rigo RX dal 001 al 003
				limite = 12;
				diagn = "4434";
				}
			codice = "RX"+riga+"003"+"00000001";
			if (L(codice) > 0 && L(codice) <= limite)
            DIA(Costanti.BLOCCANTE_NO_BP,diagn,codice,S(codice),0L);
            codice = "RX"+riga+"004"+"00000001";
    		// gravita' del diagnostico sulla colonna 004: bloccante solo in assistenza
    		int rc_appo = Costanti.BLOCCANTE_NO_BP;
    		if (!Costanti.ASSISTENZA)
    			rc_appo = Costanti.CONFERMA;
			if (indriga <= 3)
			{
              if (L(codice) > 0 && L(codice) <= limite)
                  DIA(rc_appo,diagn,codice,S(codice),0L);
            }
           	// Picks the column that the 4414 diagnostic points at: 004 if it holds an amount,
           	// otherwise 003 if it does, otherwise 004.
           	if ((D("RX"+riga+"003"+"00000001")>0)) colonna = "003"; else colonna = "004";
            if (D("RX"+riga+"004"+"00000001") > 0) colonna = "004";
			credito = L("RX"+riga+"001"+"00000001") + L("RX"+riga+"002"+"00000001");						   /* Importo del credito concesso */
			if (indriga<= 3)
				{if (credito > limite || D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001") > limite)
				   {
					// A credit at or below the threshold counts as 0 here. Example: credit 10 with
					// 003+004=15 gives a blocking 4414. Credit 20 with 003=5 and 004=15 matches,
					// so nothing is raised.
					if (credito <= limite) credito = 0;
					if (D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001") != credito)
							DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX"+riga+colonna+"00000001","");
				   }
				else {
					 // Credit and split are both within the threshold here. An empty split passes.
					 // A non-zero split equal to the credit gets only a confirmation 4414. Any
					 // other non-zero split is blocking.
					 if (D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001") != 0)
					      	if (D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001") == credito)
								DIA(Costanti.CONFERMA,"4414","RX"+riga+colonna+"00000001","");
					      	else
								DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX"+riga+colonna+"00000001","");
					     }
				 }
			else
				{if (credito <= 10 && !Costanti.ASSISTENZA)
				   {
					   // Rows 4-15 outside assistance mode with a credit up to 10: leaving 003/004
					   // empty is accepted. In every other case the split must equal the credit
					   // exactly.
					   if (D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001") != 0 &&
						 D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001") != credito)
							DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX"+riga+colonna+"00000001","");
				   }
				else if (D("RX"+riga+"003"+"00000001")+D("RX"+riga+"004"+"00000001") != credito)
                         DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX"+riga+colonna+"00000001","");
				}
			indriga++;
			}
          // Rows 16-23 require 004+005 to equal 002 minus 003, floored at 0. Example: 002=100 and
          // 003=30 require 70. 003=120 requires 0.
          indriga = 16;
		  while (indriga<=23)
			{riga = Util.formNum(3,indriga);
            colonna = "005";
			if ((D("RX"+riga+"004"+"00000001")>0)) colonna = "004";
            if ((D("RX"+riga+"005"+"00000001")>0)) colonna = "005";
			comodo = D("RX"+riga+"002"+"00000001") - (D("RX"+riga+"003"+"00000001"));
						if (comodo < 0) comodo = 0;
						if (comodo != D("RX"+riga+"004"+"00000001")+D("RX"+riga+"005"+"00000001"))
					      	DIA(Costanti.BLOCCANTE_NO_BP,"4414","RX"+riga+colonna+"00000001","","");
					// A non-zero column 004 of 10 or less is flagged with 4435.
					if(D("RX"+riga+"004"+"00000001") <= 10 && D("RX"+riga+"004"+"00000001") != 0)
 					  DIA(Costanti.BLOCCANTE_NO_BP,"4435","RX"+riga+"004"+"00000001","","");
			// The list of allowed values for column 001 on rows 20-23; a value outside it raises
			// warning 1012.
			String[] codici_tributo = new String[]{"1121","1714","2728","3800","3801","3812","3813","3844","4001","4025","4026","4033","4034","4722","4723","4724","6099"};
			trovato = false;

    		// Only rows 20-23 that exist in the module are checked. A missing column 001 gives
    		// 1016, and a zero column 002 gives a warning.
    		if (indriga >=20 & doc.dich.esisteQuadroRigaModello("RX"+riga+"00000001"))
              {
                codice = "RX"+riga+"001"+"00000001";
                if (!doc.esisteCampo(codice))
                    DIA(Costanti.BLOCCANTE_NO_BP,"1016",codice,"","");
                else
        			{
    		 	      // The scan stops at the first matching code.
    		 	      for (i=0; i<codici_tributo.length && !trovato;i++)
	        			  if (S(codice).equals(codici_tributo[i]))
			    	          trovato = true;
		        	    if (!trovato)
			                DIA(Costanti.WARNING_CONTROLLI,"1012",codice,S(codice));
        			}
        		codice = "RX"+riga+"002"+"00000001";
    			if (L(codice) == 0)
                    DIA(Costanti.WARNING_CONTROLLI,"1016",codice,"","");
			  }
 			indriga ++;
			}
		if (!S("B197").equals("06363391001"))
        	inserisciCampo("MX00000000000001","0"); // inserisco il quadro MX senza modulo
		if (L("MX00000000000001") == 1L)
		    inserisciCampo("B18","1");
		else
		    inserisciCampo("B18","0");

		codice = "MX00000000000001";
		// The diagnostics below point at the MX field in assistance mode and at B18's own field
		// code otherwise.
		if (!Costanti.ASSISTENZA)
			codice = restituisciCodiceCampo("B18");
		// Rules checked here: B18=1 requires B199=2, and with the listed B197 and B199=2, B18=0 is
		// flagged.
		if (L("B18") == 1 && I("B199")!= 2)
			DIA(16,"4139",codice,"","");
		/* B197 pari al codice identificativo della societa': atteso il quadro MX */
		if (S("B197").equals("06363391001") && L("B18") == 0 && I("B199")== 2)
			DIA(16,"4141",codice,"","");
		if (Costanti.ASSISTENZA && (doc.esisteCampo("B197") && I("B199") == 0))
			DIA(16,"4142","RX","","");
	 }


	/**
	 * The section is fixed to "RX". quadroDaLiquidare is passed through unchanged.
	 */
	public QuadroRX(ContenutoDocumento doc,String quadroDaLiquidare)
	{
	    super(doc,"RX",quadroDaLiquidare);
	}

}
