/*
 * Computes and checks the RT section of the document loaded in doc. preliquidaComponente seeds the
 * module-1 fields with zero. liquidaComponente then walks rows 2–9 of every module, reports
 * missing or inconsistent fields through DIA with a message code, derives column 015 from column
 * 014 via verificaReddito and column 017 as 015 times 016, and sums 017 into row 010. The row
 * 014–017 totals and the row 18–20 residuals are derived from those results. Field codes are
 * section + 3-digit row + 3-digit column + 8-digit module, as in "010001"+"00000001".
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRT extends Quadro
{

	/**
	 * Seeds with 0.0 each module-1 field that liquidaComponente later computes, before liquidation
	 * starts.
	 */
	protected void preliquidaComponente()
	{
		inserisciCampo(quadro+"010001"+"00000001",0.0);
		inserisciCampo(quadro+"014001"+"00000001",0.0);
		inserisciCampo(quadro+"017002"+"00000001",0.0);
		inserisciCampo(quadro+"017003"+"00000001",0.0);
		inserisciCampo(quadro+"018004"+"00000001",0.0);
		inserisciCampo(quadro+"018008"+"00000001",0.0);
		inserisciCampo(quadro+"019004"+"00000001",0.0);
		inserisciCampo(quadro+"019008"+"00000001",0.0);
		inserisciCampo(quadro+"020004"+"00000001",0.0);
		inserisciCampo(quadro+"020008"+"00000001",0.0);
	}
	
	protected void liquidaComponente()
	{
		double calcolato=0;
		// Sums the stored column-017 value of every present row across all modules, read back with
		// L after insertion; it becomes row 010.
		long totale=0;
		String modulo,riga,codice;
		
		for (int m=1;m<=getNumMaxMod();m++)
		{
			// Pads the module number to 8 digits, matching the literal "00000001" used for module
			// 1.
			modulo = Util.formNum(8,m);
			for (int r=2;r<=9;r++)
			{
				riga = Util.formNum(3,r);
				// Columns 015 and 017 are zero-seeded for every row of every module, including
				// rows the document does not contain.
				inserisciCampo(quadro+riga+"015"+modulo,0.0);
				inserisciCampo(quadro+riga+"017"+modulo,0.0);
				
				// Validation and computation run only for rows that exist in this module.
				if (doc.dich.esisteQuadroRigaModello(quadro+riga+modulo))
				{
					codice=quadro+riga+"001"+modulo;
					if (!doc.dich.esisteCampo(codice))
						DIA(Costanti.CONFERMA,"1016",codice,"");
						
					codice=quadro+riga+"004"+modulo;
					if (L(codice)==0)
						DIA(Costanti.CONFERMA,"1016",codice,"");
						
					// Column 005 selects the rule: when it is zero, columns 002 and 003 must both
					// be non-zero (5434); otherwise both must be zero (5435).
					codice=quadro+riga+"005"+modulo;
					if (L(codice)==0)
					{
						codice=quadro+riga+"002"+modulo;
						if (L(codice)==0)
							DIA(Costanti.CONFERMA,"5434",codice,"");
						codice=quadro+riga+"003"+modulo;
						if (L(codice)==0)
							DIA(Costanti.CONFERMA,"5434",codice,"");
					}
					else
					{
						codice=quadro+riga+"002"+modulo;
						if (L(codice)!=0)
							DIA(Costanti.CONFERMA,"5435",codice,"");
						codice=quadro+riga+"003"+modulo;
						if (L(codice)!=0)
							DIA(Costanti.CONFERMA,"5435",codice,"");
					}

					codice=quadro+riga+"006"+modulo;
					if (!doc.dich.esisteCampo(codice))
						DIA(Costanti.CONFERMA,"1016",codice,"");

					codice=quadro+riga+"007"+modulo;
					if (!doc.dich.esisteCampo(codice))
						DIA(Costanti.CONFERMA,"1016",codice,"");
					else if (S(codice).length()>13)
						DIA(Costanti.CONFERMA,"5436",codice,S(codice));
						
					codice=quadro+riga+"009"+modulo;
					// Column 009 may not exceed the number of days between Inf.DATA_INIZIO and
					// Inf.DATA_FINE; the limit is passed to the message.
					int numGG = Util.countDays(Inf.DATA_INIZIO,Inf.DATA_FINE);
					if (I(codice)>numGG)
						DIA(Costanti.CONFERMA,"5471",codice,S(codice),numGG);

					codice=quadro+riga+"011"+modulo;
					// Column 011 is required only when column 012 is present.
					if (!doc.dich.esisteCampo(codice))
						if (doc.dich.esisteCampo(quadro+riga+"012"+modulo))
							DIA(Costanti.CONFERMA,"1016",codice,"");

					codice=quadro+riga+"013"+modulo;
					if (!doc.dich.esisteCampo(codice))
						DIA(Costanti.CONFERMA,"1016",codice,"");

					codice=quadro+riga+"014"+modulo;
					if (!doc.dich.esisteCampo(codice))
						DIA(Costanti.CONFERMA,"1016",codice,"");
					else if (L(codice)>L(quadro+riga+"013"+modulo))
						DIA(Costanti.WARNING_CONTROLLI,"5422",codice,S(codice),L(quadro+riga+"013"+modulo));
											
					codice=quadro+riga+"015"+modulo;
					// calcola il reddito della riga in base alla stazza (colonna 014)
					verificaReddito(riga,modulo);
					
					codice=quadro+riga+"017"+modulo;
					// Rounds to a whole number, e.g. 015 = 40 and 016 = 0.5 give 20;
					// verificaReddito must run first so 015 holds its computed value.
					calcolato=Math.round(D(quadro+riga+"015"+modulo)*
									D(quadro+riga+"016"+modulo));
					
					inserisciCampo(codice,calcolato);
					controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
					totale+=L(codice);

					codice=quadro+riga+"018"+modulo;
					// Columns 018 and 019 must be both present or both absent; each missing side
					// has its own code.
					if (!doc.dich.esisteCampo(codice))
						if (doc.dich.esisteCampo(quadro+riga+"019"+modulo))
							DIA(Costanti.CONFERMA,"5437",codice,"");
					codice=quadro+riga+"019"+modulo;
					if (!doc.dich.esisteCampo(codice))
						if (doc.dich.esisteCampo(quadro+riga+"018"+modulo))
							DIA(Costanti.CONFERMA,"5438",codice,"");
					
				}
			}
		}
		
		codice=quadro+"010001"+"00000001";
		inserisciCampo(codice,totale);
		controllaUguaglianza(codice,totale,Costanti.CONFERMA);
	
		
		codice=quadro+"014001"+"00000001";
		// Row 014 is 010 + 011 + 012 − 013, so row 010 must already be stored above.
		calcolato=L(quadro+"010001"+"00000001")+L(quadro+"011001"+"00000001")+
					L(quadro+"012001"+"00000001")-L(quadro+"013001"+"00000001");
		inserisciCampo(codice,calcolato);
		controllaUguaglianza(codice,calcolato,Costanti.CONFERMA);
		
		
		codice=quadro+"016001"+"00000001";
		if (L(codice)<L(quadro+"015001"+"00000001"))
			DIA(Costanti.CONFERMA,"5421",codice,"");
		
		codice=quadro+"017002"+"00000001";
		// Row 017 column 002 is 015 as a percentage of 016, kept at two decimals, zero when 016 is
		// zero; e.g. 300 over 1200 gives 25.00, and a declared value within 1 is accepted.
		if (D(quadro+"016001"+"00000001")!=0)
			calcolato=(D(quadro+"015001"+"00000001")/
						D(quadro+"016001"+"00000001"))*100;
		else
			calcolato=0;
		calcolato=Util.arrotondaDecimali(calcolato,2);
		inserisciCampo(codice,Util.format(calcolato));
		if (Math.abs(D(codice)-calcolato)>1)
			DIA(Costanti.CONFERMA,"1018",codice,S(codice),calcolato);

		codice=quadro+"017003"+"00000001";
		// Applies that percentage to 017 column 001, e.g. 2000 × 25.00 / 100 = 500.
		calcolato=(D(quadro+"017001"+"00000001")*
					D(quadro+"017002"+"00000001"))/100;
		inserisciCampo(codice,calcolato);
		controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA);
		
		// For rows 18–20, column 003 may not exceed 001 + 002, and 004 is their difference clamped
		// at zero; columns 005–008 follow the same pattern.
		for (int r=18;r<=20;r++)
		{
			riga = Util.formNum(3,r);
			inserisciCampo(quadro+riga+"004"+"00000001",0.0);
			inserisciCampo(quadro+riga+"008"+"00000001",0.0);
			
			codice=quadro+riga+"003"+"00000001";
			calcolato=L(quadro+riga+"001"+"00000001")+
							L(quadro+riga+"002"+"00000001");
			if (D(codice)>calcolato)
				DIA(Costanti.CONFERMA,"5553",codice,S(codice),calcolato);
			
			codice=quadro+riga+"004"+"00000001";
			calcolato=L(quadro+riga+"001"+"00000001")+
							L(quadro+riga+"002"+"00000001")-
							L(quadro+riga+"003"+"00000001");
			if (calcolato<0) 
				calcolato=0;
			inserisciCampo(codice,calcolato);
			controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA,3);
			
			
			codice=quadro+riga+"007"+"00000001";
			calcolato=L(quadro+riga+"005"+"00000001")+
								L(quadro+riga+"006"+"00000001");
			if (D(codice)>calcolato)
				DIA(Costanti.CONFERMA,"5553",codice,S(codice),calcolato);
				
			codice=quadro+riga+"008"+"00000001";
			calcolato=L(quadro+riga+"005"+"00000001")+
							L(quadro+riga+"006"+"00000001")-
							L(quadro+riga+"007"+"00000001");
			if (calcolato<0) 
				calcolato=0;
			inserisciCampo(codice,calcolato);
			controllaMoltiplicazione(codice,calcolato,Costanti.CONFERMA,3);
		}
	}

	/**
	 * Piecewise linear scale on column 014 whose brackets join at 9, 72 and 132; e.g. 5000 gives 9
	 * + 0.007 × 4000 = 37, and 20000 gives 72 + 0.004 × 10000 = 112.
	 */
	private void verificaReddito(String riga,String modulo)
	{
		long stazza=L(quadro+riga+"014"+modulo);
		long reddito= 0;
		if (stazza <= 1000)
			reddito = Math.round(0.009*stazza);
		else if (stazza > 1000 && stazza <= 10000)
			reddito = Math.round(9 + 0.007*(stazza-1000));
		else if (stazza > 10000 && stazza <= 25000)
			reddito=Math.round(72 + 0.004*(stazza-10000));
		else if (stazza > 25000)
			reddito = Math.round(132+0.002*(stazza-25000));
		String codice=quadro+riga+"015"+modulo;
		inserisciCampo(codice,reddito);
		controllaMoltiplicazione(codice,reddito,Costanti.CONFERMA);
	}
	
    /**
     * Fixes the section code to "RT" for the superclass; quadroDaLiquidare is passed through
     * unchanged.
     */
    public QuadroRT(ContenutoDocumento doc,String quadroDaLiquidare)
    {	
    	super(doc,"RT",quadroDaLiquidare);
    }

 }
