/*
 * Runs the checks and recalculations for the "RG" section of a declaration. The only method,
 * liquidaComponente, reads field codes from the document, compares entries with each other and
 * with totals from RS modules marked "RG", recomputes derived totals through inserisciCampo, and
 * reports each mismatch through DIA with a severity constant and a message code. The totals form a
 * chain: RG011, RG022, RG023, RG026, RG029 and RG031. Each later step reads the earlier field back
 * rather than the local variable, so the steps must stay in this order.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRG extends Quadro
{

	/**
	 * Passes the section code "RG" to Quadro along with the document and quadroDaLiquidare.
	 */
	public QuadroRG(ContenutoDocumento doc,String quadroDaLiquidare)
	{
		super(doc,"RG",quadroDaLiquidare);
	}
	
	@Override
	protected void liquidaComponente()
	{
		double mioRG2101=0, mioRG0502=0, servizi=0, altreAttivita=0, forfetarioCaselle;
		double RG4=D("RG00400200000001");
		int trattamento=0;
		long mioRG0201=0, mioRG0202=0, mioRG1101=0, mioRG2201=0, mioRG2301=0, mioRG2901=0, mioRG3101=0, mioRG2602=0;
		long limite_reddito;
		long mioRG0601=0, mioRG0701=0, mioRG1004=0, mioRG2601=0;
		String nMod="";
		// The number of RS modules sets the loop bound below. When it is zero the loop is skipped
		// and the RG006 and RG007 minimums stay at 0.
		int indmod, numMaxModRS=doc.dich.maxModuliDaQuadro("RS");
		
		// Each of these seven fields is passed a computed value again later in the method, once
		// its total is known.
		inserisciCampo("RG01100100000001",0.0);
		inserisciCampo("RG02200100000001",0.0);
		inserisciCampo("RG02300100000001",0.0);
		inserisciCampo("RG02600100000001",0.0);
		inserisciCampo("RG02600200000001",0.0);
		inserisciCampo("RG02900100000001",0.0);
		inserisciCampo("RG03100100000001",0.0);
		
		// The sum of the three RG000 columns goes above 1 when more than one is set, for example
		// 1+1=2.
		long appo=L("RG00000100000001")+L("RG00000200000001")+L("RG00000300000001");
		if(appo>1) DIA(Costanti.CONFERMA,"1502","RG00000100000001","","");
		
		// A missing activity code is blocking. A code that is present but rejected by
		// Util.esisteCodAtt raises a separate message at level 16.
		if(!doc.dich.esisteCampo("RG00100100000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"1016","RG00100100000001","","");
		else
			if(!Util.esisteCodAtt(S("RG00100100000001")))
				DIA(16,"1102","RG00100100000001",S("RG00100100000001"),"");
			
		// A negative RG002 col. 3 is clamped to 0 before col. 1 is compared against it.
		mioRG0201=Math.max(0,L("RG00200300000001"));
		if(L("RG00200100000001")>mioRG0201)
			DIA(Costanti.CONFERMA,"1027","RG00200100000001",S("RG00200100000001"),mioRG0201);
			
		// RG002 col. 2 is compared with col. 3 only when it is absent or at least one RG000 column
		// is non-zero. Here col. 3 is not clamped.
		if(doc.dich.esisteCampo("RG00200200000001")
		   && L("RG00000100000001")==0
		   &&L("RG00000200000001")==0
		   &&L("RG00000300000001")==0)
			DIA(Costanti.CONFERMA,"1300","RG00200200000001","","");
		else
		{
			mioRG0202=L("RG00200300000001");
			if(L("RG00200200000001")>mioRG0202)
				DIA(Costanti.CONFERMA,"1027","RG00200200000001",S("RG00200200000001"),mioRG0202);
		}
		
		if(doc.dich.esisteCampo("RG00400200000001")
		   &&L("RG00400100000001")==0)
			DIA(Costanti.BLOCCANTE_NO_BP,"1016","RG00400100000001","","");
		
		if(L("RG00500100000001")>L("RG00500300000001"))
			DIA(Costanti.CONFERMA,"1027","RG00500100000001",S("RG00500100000001"),L("RG00500300000001"));
		if(L("RG00500200000001")>0)
		{
			// Col. 2 is expected to be 3% of col. 1, within 1. For example, col. 1 = 1000 gives
			// 30, so a col. 2 of 32 is reported.
			mioRG0502=Math.round(D("RG00500100000001")*0.03);
			if( Math.abs(L("RG00500200000001")-mioRG0502)>1 )
				DIA(Costanti.CONFERMA,"1018","RG00500200000001",S("RG00500200000001"),mioRG0502);
		}
			
		// Only RS modules whose RS001 col. 1 reads "RG" add their RS018 and RS020 values to the
		// minimums for RG006 and RG007. The module number from Util.formNum(8, indmod) is the last
		// part of each field code.
		for (indmod=1;indmod<=numMaxModRS;indmod++)
		{
			nMod=Util.formNum(8,indmod);
			if(S("RS001001"+nMod).equals("RG"))
			{
				mioRG0601+=L("RS018001"+nMod);
				mioRG0701+=L("RS020001"+nMod);
			}
		}
		// The same shortfall gets message 5262 at level 4 under Costanti.ASSISTENZA, and 5203
		// otherwise.
		if(L("RG00600100000001")<mioRG0601)
			if(Costanti.ASSISTENZA)
				DIA(4,"5262","RG00600100000001",S("RG00600100000001"),mioRG0601);
			else
				DIA(Costanti.CONFERMA,"5203","RG00600100000001",S("RG00600100000001"),mioRG0601);
			
		if(L("RG00700100000001")<mioRG0701)
			if(Costanti.ASSISTENZA)
				DIA(4,"5262","RG00700100000001",S("RG00700100000001"),mioRG0701);
			else
				DIA(Costanti.CONFERMA,"5203","RG00700100000001",S("RG00700100000001"),mioRG0701);
			
		mioRG1004=L("RG01000100000001")+L("RG01000200000001")+L("RG01000300000001");
		if(L("RG01000400000001")<mioRG1004)
			DIA(Costanti.CONFERMA,"5203","RG01000400000001",S("RG01000400000001"),mioRG1004);
			
		// RG011 is the sum of nine fields, taking col. 3 of RG002 and RG005 and col. 4 of RG010.
		mioRG1101=L("RG00200300000001")+L("RG00300100000001")+L("RG00400200000001")+L("RG00500300000001")+L("RG00600100000001")+L("RG00700100000001")+L("RG00800100000001")+L("RG00900100000001")+L("RG01000400000001");
		inserisciCampo("RG01100100000001",mioRG1101);
		if(L("RG01100100000001")!=mioRG1101)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RG01100100000001",S("RG01100100000001"),mioRG1101);
		
		// The two thresholds equal the whole-number part of the upper bands used for servizi and
		// altreAttivita below.
		if(Costanti.ASSISTENZA && ( (L("RG00400100000001")==1 && RG4>309874) || (L("RG00400100000001")==2 && RG4>516456) ))
			DIA(Costanti.WARNING_CONTROLLI,"1027","RG00400200000001",S("RG00400200000001"),"");
		
		// Both bands are continuous at their edge, since 0.85*15493.71 is about 13169.65. For
		// example, RG4 = 20000 gives 13169.65+0.75*4506.29, which rounds to 16549. Above
		// 309874.14, servizi stays 0.
		if(RG4<=15493.71)
			servizi=Math.round(0.85*RG4);
		if(RG4>15493.71 && RG4<=309874.14)
			servizi=Math.round(13169.65+0.75*(RG4-15493.71));
				
		// 0.9*25822.84 is about 23240.56, so the bands meet. Above 516456.90, altreAttivita stays
		// 0.
		if(RG4<=25822.84)
			altreAttivita=Math.round(0.9*RG4);
		if(RG4>25822.84 && RG4<=516456.90)
			altreAttivita=Math.round(23240.56+0.85*(RG4-25822.84));
				
		// The first non-zero RG000 column picks the rate applied to RG002 col. 2. With a col. 2 of
		// 1000 this gives 750, 910 or 970.
		forfetarioCaselle=0;
		if(L("RG00000100000001")!=0)
			forfetarioCaselle=Math.round(D("RG00200200000001")*0.75);
		else
			if(L("RG00000200000001")!=0)
				forfetarioCaselle=Math.round(D("RG00200200000001")*0.91);
			else
				if(L("RG00000300000001")!=0)
					forfetarioCaselle=Math.round(D("RG00200200000001")*0.97);
		
		// Case 1 applies when an RG000 column is 1 and RG004 col. 1 is 0. Case 2 applies when all
		// RG000 columns are 0 and RG004 col. 1 is positive. Case 3 applies when RG000 col. 2 is 1
		// and RG4 is positive. Every other combination is case 4.
		if((L("RG00000100000001")==1 || L("RG00000200000001")==1 || L("RG00000300000001")==1)
		   &&(L("RG00400100000001")==0))
				trattamento=1;
		else
			if((L("RG00000100000001")==0) && (L("RG00000200000001")==0) && (L("RG00000300000001")==0) && (L("RG00400100000001")>0))
				trattamento=2;
			else
				if(L("RG00000200000001")==1 && L("RG00400200000001")>0)
					trattamento=3;
				else
					trattamento=4;
		
		if(trattamento==1)
		{
			inserisciCampo("RG02100100000001",forfetarioCaselle);
			if(Math.abs(D("RG02100100000001")-forfetarioCaselle)>1)
				DIA(Costanti.CONFERMA,"1018","RG02100100000001",S("RG02100100000001"),forfetarioCaselle);
		}
		if(trattamento==2)
		{
			if(L("RG00400100000001")==1)
				mioRG2101=servizi;
			else
				mioRG2101=altreAttivita;
			inserisciCampo("RG02100100000001",mioRG2101);
			// RG021 is accepted within 2 of either band result, whichever one was inserted.
			if(Math.abs(D("RG02100100000001")-servizi)>2 && Math.abs(D("RG02100100000001")-altreAttivita)>2)
				DIA(Costanti.CONFERMA,"1018","RG02100100000001",S("RG02100100000001"),"");
		}
		if(trattamento==3)
		{
			if(L("RG00400100000001")==1)
				mioRG2101=servizi;
			else
				mioRG2101=altreAttivita;
			mioRG2101=mioRG2101+forfetarioCaselle;
			inserisciCampo("RG02100100000001",mioRG2101);
			if(Math.abs(D("RG02100100000001")-servizi-forfetarioCaselle)>2 && Math.abs(D("RG02100100000001")-altreAttivita-forfetarioCaselle)>2)
				DIA(Costanti.CONFERMA,"1018","RG02100100000001",S("RG02100100000001"),"");
		}
			
		// No value is inserted here. RG021 only has to lie within 2 of a range. For servizi 8500,
		// altreAttivita 9000 and forfetarioCaselle 750, that range is 750 to 9750.
		if(trattamento==4)
		{
			double minimo=Math.min(servizi,altreAttivita);
			minimo=Math.min(minimo,forfetarioCaselle);
			double massimo=Math.max(servizi,altreAttivita)+forfetarioCaselle;
			if(D("RG02100100000001")>massimo+2)
				DIA(Costanti.CONFERMA,"1027","RG02100100000001",S("RG02100100000001"),massimo);
			if(D("RG02100100000001")<minimo-2)
				DIA(Costanti.CONFERMA,"5254","RG02100100000001",S("RG02100100000001"),minimo);
		}
		
		if(L("RG02100100000001")>L("RG02100300000001"))
			DIA(Costanti.CONFERMA,"5238","RG02100300000001",S("RG02100300000001"),"");
		// This looks only at RS module 1. When it is marked "RG", RG021 col. 2 must equal RS065
		// col. 3.
		if(S("RS00100100000001").equals("RG"))
			if(L("RG02100200000001")!=L("RS06500300000001"))
				if(Costanti.ASSISTENZA)
					DIA(4,"5262","RG02100200000001",S("RG02100200000001"),L("RS06500300000001"));
				else
					DIA(Costanti.BLOCCANTE_NO_BP,"1019","RG02100200000001",S("RG02100200000001"),"");
		if(L("RG02100200000001")>L("RG02100300000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"5238","RG02100200000001",S("RG02100200000001"),L("RG02100300000001"));
			
		mioRG2201=L("RG01200100000001")+L("RG01300100000001")+L("RG01400100000001")+L("RG01500100000001")+L("RG01600100000001")+L("RG01700100000001")+L("RG01800100000001")+L("RG01900100000001")+L("RG02000100000001")+L("RG02100300000001");
		inserisciCampo("RG02200100000001",mioRG2201);
		if(L("RG02200100000001")!=mioRG2201)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RG02200100000001",S("RG02200100000001"),mioRG2201);
			
		// RG023 is RG011 minus RG022, both read back from their fields after insertion.
		mioRG2301=L("RG01100100000001")-L("RG02200100000001");
		inserisciCampo("RG02300100000001",mioRG2301);
		if(L("RG02300100000001")!=mioRG2301)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RG02300100000001",S("RG02300100000001"),mioRG2301);
		if(L("RG02400100000001")>L("RG02400200000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"1027","RG02400100000001",S("RG02400100000001"),L("RG02400200000001"));
			
		mioRG2602=0;
		// With RG023 = 1000, RG024 col. 2 = 200 and RG025 = 500, the result is 700. If RG024 col.
		// 1 is 900, it acts as a floor and the result becomes 900.
		if(L("RG02400100000001")==0)
			mioRG2602=L("RG02300100000001")+L("RG02400200000001")-L("RG02500100000001");
		else
			mioRG2602=Math.max(L("RG02400100000001"),L("RG02300100000001")+L("RG02400200000001")-L("RG02500100000001"));
		inserisciCampo("RG02600200000001",mioRG2602);
		if(L("RG02600200000001")!=mioRG2602)
			DIA(Costanti.CONFERMA,"1018","RG02600200000001",S("RG02600200000001"),mioRG2602);
		
		// This is filled only when RG024 col. 1 is positive. In the example above it gives
		// 500-(1200-900) = 200, and it gives 0 when the floor does not apply.
		mioRG2601=0;
		if(L("RG02400100000001")>0)
			mioRG2601=L("RG02500100000001")-(L("RG02300100000001")+L("RG02400200000001")-L("RG02600200000001"));
		inserisciCampo("RG02600100000001",mioRG2601);
		if(L("RG02600100000001")!=mioRG2601)
			DIA(Costanti.CONFERMA,"1018","RG02600100000001",S("RG02600100000001"),mioRG2601);
	
		// RG027 may not exceed RG026 col. 2 minus RG024 col. 1, floored at 0.
		limite_reddito=Math.max(0,L("RG02600200000001")-L("RG02400100000001"));
		if(limite_reddito==0 && L("RG02700100000001")>0)
			DIA(Costanti.CONFERMA,"1027","RG02700100000001",S("RG02700100000001"),limite_reddito);
		if(L("RG02700100000001")>limite_reddito)
			DIA(Costanti.CONFERMA,"1027","RG02700100000001",S("RG02700100000001"),limite_reddito);
			
		// RG028 is limited by the size of a negative RG026 col. 2, and separately by a positive
		// RG026 col. 1.
		if(L("RG02600200000001")<0 && L("RG02800100000001")>Math.abs(L("RG02600200000001")))
			DIA(Costanti.CONFERMA,"1027","RG02800100000001",S("RG02800100000001"),L("RG02600200000001"));
			
		if(L("RG02600100000001")>0 && L("RG02800100000001")>L("RG02600100000001"))
			DIA(Costanti.CONFERMA,"1027","RG02800100000001",S("RG02800100000001"),L("RG02600100000001"));
			
		// Same floor pattern as RG026 col. 2, using RG026 col. 2 + RG028 - RG027.
		mioRG2901=0;
		if(L("RG02400100000001")==0)
			mioRG2901=L("RG02600200000001")+L("RG02800100000001")-L("RG02700100000001");
		else
			mioRG2901=Math.max(L("RG02400100000001"),L("RG02600200000001")+L("RG02800100000001")-L("RG02700100000001"));
		inserisciCampo("RG02900100000001",mioRG2901);
		if(L("RG02900100000001")!=mioRG2901)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RG02900100000001",S("RG02900100000001"),mioRG2901);
		
		if(L("RG03000100000001")>L("RG03000200000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"1027","RG03000100000001",S("RG03000100000001"),L("RG03000200000001"));
		// RG031 is RG029 minus RG030 col. 2, never below 0.
		mioRG3101=0;
		if(L("RG02900100000001")-L("RG03000200000001")>0)
			mioRG3101=L("RG02900100000001")-L("RG03000200000001");
		inserisciCampo("RG03100100000001",mioRG3101);
		if(L("RG03100100000001")!=mioRG3101)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RG03100100000001",S("RG03100100000001"),mioRG3101);
		boolean operativo=true;
		
		// non operativo solo se nessuna causa di esclusione ricorre e RS054 col. 2 supera col. 3
		if(L("RS04700000000001")==1 || L("RS04700100000001")==2 || L("RS04700100000001")==6 || L("RS04700100000001")==7 ||
		   L("RS04700100000001")==9 || L("RS04700100000001")==11 || L("RS04700100000001")==20 || L("RS04700100000001")==30 ||
		   L("RS04700100000001")==70 || L("RS04700100000001")==99 || L("RS04700200000001")==1 || L("RS04700500000001")==1 || L("RS05400200000001")<=L("RS05400300000001")
		  )
		   operativo=true;	
		else
			operativo=false;
				
		// The cap on RG030 col. 2 is RG029 minus RG024 col. 1, floored at 0. The message passes
		// the unfloored difference.
		long comodo=L("RG02900100000001")-L("RG02400100000001");
		
		if(comodo<0)
			comodo=0;
				
		if(operativo)
		{
			if(L("RG03000200000001")>comodo)
				DIA(Costanti.CONFERMA,"1027","RG03000200000001",S("RG03000200000001"),L("RG02900100000001")-L("RG02400100000001"));
		}
		else
		{
			// Here the larger of RS056 col. 1 and RG024 col. 1 is subtracted. For example, RG029
			// 5000, RS056 3000 and RG024 1000 give a cap of 2000.
			comodo=L("RG02900100000001")-Math.max(L("RS05600100000001"),L("RG02400100000001"));
			if(comodo<0) comodo=0;
					
			if(L("RG03000200000001")>comodo)
				DIA(Costanti.CONFERMA,"1027","RG03000200000001",S("RG03000200000001"),comodo);
		}
	}
}
