/*
 * Validates and fills the energy-retrofit expense section "RS". For every module, it handles four
 * consecutive rows starting at primaRiga, reading six columns from each. Column 003 is derived as
 * 55% of column 002, and column 006 as column 003 divided by the instalment count in column 004.
 * When entered values break limits or differ from the derived ones, it reports diagnostics through
 * DIA. The derived 006 values of all rows and modules are summed into column 006 of row
 * primaRiga+4, module 1.
 */
package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SezioneSpeseRiqualificazioneEnergetica 
extends Sezione {

	/**
	 * Fields are keyed as "RS" + 3-digit row + 3-digit column + 8-digit module number, with
	 * modules running from 1 to getNumMaxMod.
	 */
	@Override
	protected void liquidaComponente()
	{
		long comodo = 0L;
		String nMod="", nRiga="", nCol="";
		long sommaRS074006 = 0L;
		String codice = "RS" + Util.formNum(3,primaRiga+4) + "006" + "00000001";
		inserisciCampo(codice,sommaRS074006);
		
		for(int r=primaRiga;r<=primaRiga+3;r++)
		{
			nRiga = Util.formNum(3,r);
			inserisciCampo("RS" + nRiga + "003"+ nMod, 0.0);
		}
		
		for(int indmod=1;indmod<=getNumMaxMod();indmod++)
		{
			nMod = Util.formNum(8,indmod);
			
			long[] rsXXXYYY = new long[6];
			// Upper bounds for column 002, indexed by the row's offset 0..3 from primaRiga.
			long[] listaLimiteSuperiore = {181818L, 109091L, 109091L, 54545L};
			
			//r=siamo su intestazione prevista per il singolo rigo (RS0xx,RS1xx,..)
			for (int r=primaRiga;r<=primaRiga+3;r++)
			{	
				// A row counts as filled when any of its six columns is positive; only then are
				// the empty-column check and the general instalment ranges applied.
				boolean isRigoCompilato = false;
				nRiga = Util.formNum(3,r);
				
				//preleviamo il rigo prestabilito
				for (int c=1;c<=6;c++)
				{	nCol = Util.formNum(3, c);
					rsXXXYYY[c-1] = L("RS" + nRiga+nCol+ nMod);
					if (rsXXXYYY[c-1] > 0)
						isRigoCompilato = true;
				}
				
				if (isRigoCompilato)
				{	// esclusi i campi calcolati 003 e 006
					for (int c=1;c<=6;c++)
					{
						nCol = Util.formNum(3,c);
				    	if ( L("RS" + nRiga+nCol+ nMod) == 0L && c!=3 && c!=6)
				    		DIA(Costanti.CONFERMA,"1016", "RS" + nRiga+nCol+ nMod,"","");
					}
				}
				
				//--RS?03	(RS?002*0,55)
				comodo= (long)(0.55*L("RS" + nRiga+"002"+ nMod));
				
				// controllo logico --1018
				inserisciCampo("RS" + nRiga+"003" +nMod, comodo);
				// The tolerance of 1 absorbs the truncation above; e.g. column 002 = 1000 gives
				// 550, so stored values 549..551 pass.
				if ( Math.abs(comodo-L("RS" + nRiga+"003" +nMod)) > 1 )
					DIA(Costanti.BLOCCANTE_NO_BP,"1018", "RS" + nRiga+"003" +nMod, S("RS" + nRiga+"002"+ nMod), comodo );
				
				
				
				//limite di importo per il rigo --1027
				if ( L("RS" + nRiga+"002"+ nMod) > listaLimiteSuperiore[r-primaRiga] )
					DIA(Costanti.BLOCCANTE_NO_BP,"1027", "RS" + nRiga+"002"+ nMod, S("RS" + nRiga+"002"+ nMod), listaLimiteSuperiore[r-primaRiga]);
				
				// Column 001 holds the year; 2007 requires column 004 to be exactly 3 and column
				// 005 to be between 1 and 3.
				long valoreRSXXX001 = L("RS" + nRiga+ "001" + nMod);
				
				//--1012  per l'anno 2007 il numero rate deve essere 3
				if (valoreRSXXX001 == 2007L && L("RS" + nRiga+"004"+ nMod) != 3L)
					DIA(Costanti.BLOCCANTE_NO_BP,"1012", "RS" + nRiga+"004"+ nMod, S("RS" + nRiga+"004"+ nMod),"");
				//		successivamente altri controlli sintattici
				else if (isRigoCompilato && (L("RS" + nRiga+"004"+ nMod) < 3 || L("RS" + nRiga+"004"+ nMod) > 10))
					DIA(Costanti.BLOCCANTE_NO_BP,"1012", "RS" + nRiga+"004"+ nMod, S("RS" + nRiga+"004"+ nMod),"");
				
				
				//--1012  numero rate: da 1 a 3 per il 2007, altrimenti da 1 a 10
				if (valoreRSXXX001 == 2007L && (L("RS"+ nRiga+"005"+ nMod) < 1 || L("RS"+nRiga+"005"+ nMod) > 3))
					DIA(Costanti.BLOCCANTE_NO_BP,"1012", "RS"+ nRiga+"005"+ nMod, S("RS"+ nRiga+"005"+ nMod),"");
				else if (isRigoCompilato && (L("RS"+ nRiga+"005"+ nMod) < 1 || L("RS"+nRiga+"005"+ nMod) > 10))
					DIA(Costanti.BLOCCANTE_NO_BP,"1012", "RS"+ nRiga+"005"+ nMod, S("RS"+ nRiga+"005"+ nMod),"");
				
				// Integer division truncates: 550 / 3 = 183. When column 004 is 0 or less, comodo
				// keeps the column-003 value, and that value is then compared and summed.
				if ( L("RS"+ nRiga+"004"+nMod) > 0)
					comodo = L("RS"+ nRiga+"003"+nMod) / L("RS"+ nRiga+"004"+nMod);
				
				
				// The fourth row, or every row in automatic mode, gets 006 written from the
				// computed value and must match it within 1; other rows may hold at most comodo +
				// 1.
				if(r == primaRiga+3 || calcolo_automatico)
				{
					//--RS?06
					inserisciCampo("RS"+nRiga+"006"+nMod, comodo );//automatico
					//--1019
					if( ( Math.abs(L("RS"+nRiga+"006"+nMod) - comodo) ) > 1 )//forniti non coincidenti con calcolati
						DIA(Costanti.BLOCCANTE_NO_BP,"1019", "RS"+nRiga+"006"+nMod, S("RS"+nRiga+"006"+nMod),comodo );
				}
				else if ( L("RS"+nRiga+"006"+nMod) > comodo +1 )
					//--1027	
					DIA(Costanti.BLOCCANTE_NO_BP,	"1027", "RS"+nRiga+"006"+nMod, S("RS"+nRiga+"006"+nMod),comodo);
				
				//				incremento il totale della voce
				sommaRS074006 += comodo;
				
			}
		}
		
//		--totale 006 sul rigo successivo
		codice = "RS" + Util.formNum(3,primaRiga+4) + "006" + "00000001";
		// The total adds comodo for every row and module, not the amounts entered in column 006.
		inserisciCampo(codice,sommaRS074006);
		if ( L(codice) != sommaRS074006 )
			//--1018 
			DIA(Costanti.CONFERMA,"1018", codice, S(codice), sommaRS074006);
	}
	
	
	public SezioneSpeseRiqualificazioneEnergetica(
			ContenutoDocumento doc,
			long numMaxMod,
			int primaRiga)
	{
		// Defaults to manual mode, where only the fourth row has column 006 computed.
		this(doc, numMaxMod, primaRiga, false);
	}
	
	
	public SezioneSpeseRiqualificazioneEnergetica(
			ContenutoDocumento doc,
			long numMaxMod,
			int primaRiga,
			boolean calcolo_automatico)
	{
		super(doc,"RS",numMaxMod,primaRiga);
		// When true, every row's column 006 is handled like the fourth row's.
		this.calcolo_automatico = calcolo_automatico;
	}
	boolean calcolo_automatico =false;
}
