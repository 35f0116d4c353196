/*
 * Runs the checks and derived totals for the RF section of a declaration document.
 * liquidaComponente first sets the computed rows to zero. It then works through the rows in order,
 * comparing entered amounts with sums taken from other RF rows and from RS modules, writing totals
 * with inserisciCampo and raising DIA with a severity and a code when a rule fails. Field keys are
 * the section, a three-digit row, a three-digit column and an eight-digit module number, so
 * RF02600100000001 is row 26, column 1, module 1. Later totals read earlier ones: RF26 and RF44
 * feed RF45, RF45 feeds RF48, RF48 feeds RF51 and RF51 feeds RF53, so the steps must keep their
 * order.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.Riga;
import zallavo.IDTE.modUNICO2008.ComponentiEC;
import zallavo.IDTE.modUNICO2008.RigaAltreVariazioni;

// ----------------------------------------------------------------------------------------------------------------
public class QuadroRF extends Quadro{

	// ----------------------------------------------------------------------------------------------------------------
	protected void liquidaComponente(){
		// These running sums cover only RS modules whose RS001 column 1 reads RF. RS018 and RS020
		// column 1 give the lower limits for RF005 and RF006. RS017 and RS019 give the amounts
		// that RF027 and RF028 must equal.
		double mioRF0501=0D;
		double mioRF0601=0D;
		double mioRF2801=0D;
		double mioRF2901=0D;
		
		double comodo=0D;
		String nMod = "";
		int numMaxMod =0;
		
		// Campi calcolati inizializzati a zero
		inserisciCampo("RF02501700000001",0D);		; // RF25
		inserisciCampo("RF02600100000001",0D);		; // RF26
		inserisciCampo("RF04301500000001",0D);		; // RF43
		inserisciCampo("RF04400100000001",0D);		; // RF44
		inserisciCampo("RF04500100000001",0D);		; // RF45
		inserisciCampo("RF04800100000001",0D);		; // RF48 col 1
		inserisciCampo("RF04800200000001",0D);		; // RF48 col 2
		inserisciCampo("RF05100100000001",0D);		; // RF51
		inserisciCampo("RF05300100000001",0D);		; // RF53
		inserisciCampo("RF05700100000001",0D);		; // RF57
		inserisciCampo("RF07900100000001",0D);		; // RF79
		
		//Controllo che esista il codice attivita' in RF001
		if(!doc.dich.esisteCampo("RF00100100000001"))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", "RF00100100000001","","");
		else
			if( !Util.esisteCodAtt(S("RF00100100000001"))) 
				DIA(16, "1102", "RF00100100000001",S("RF00100100000001"),"");
		
		// Se esistono sia l'importo negativo che positivo in RF003 e RF004
		if(doc.dich.esisteCampo("RF00300100000001")  && doc.dich.esisteCampo("RF00400100000001"))
			DIA(Costanti.BLOCCANTE_NO_BP, "5202", "RF      00000001","","");
		
		// Controllo in modo incrociato i quadri RF e RS per l'eccedenza RF00500/RS018/col 1 e RF00600/RS020/col 1	
		numMaxMod = doc.dich.maxModuliDaQuadro("RS");
		// With no RS modules the loop does not run and all four sums stay zero. For module 3,
		// Util.formNum gives "00000003", so the key checked is RS00100100000003.
		for(int indmod=1;indmod<=numMaxMod;indmod++){
			// Determino il numero modulo che deve avere 8 cifre con zeri a sinistra
			nMod = Util.formNum(8,indmod);
			// Se il quadro RS riguarda il quadro RF
			if( S("RS001001"+nMod).equals("RF") ){
				mioRF0501 += L("RS018001"+nMod);
				mioRF0601 += L("RS020001"+nMod);
				mioRF2801 += L("RS017001"+nMod);
				mioRF2901 += L("RS019001"+nMod);
			}
		}
		// RF005 column 1 may not be below the RS total. Costanti.ASSISTENZA selects severity 4
		// with code 5263 or CONFERMA with code 5203, and the same switch recurs below for RF006,
		// RF027, RF028 and RF041.
		if(L("RF00500100000001")<mioRF0501){
			if(Costanti.ASSISTENZA)
				DIA(4,"5263","RF00500100000001",S("RF00500100000001"),mioRF0501);
			else
				DIA(Costanti.CONFERMA,"5203","RF00500100000001",S("RF00500100000001"),mioRF0501);
		}
		if(L("RF00600100000001")<mioRF0601){
			if(Costanti.ASSISTENZA)
				DIA(4,"5263","RF00600100000001",S("RF00600100000001"),mioRF0601);
			else
				DIA(Costanti.CONFERMA,"5203","RF00600100000001",S("RF00600100000001"),mioRF0601);
		}
		// Column 3 of RF009 must be at least column 1, and column 3 is the one summed into RF26.
		if( L("RF00900300000001") < L("RF00900100000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"5276","RF00900300000001",S("RF00900300000001"),S("RF00900100000001"));
		
		// RF011
		comodo = L("RF01100100000001") + L("RF01100200000001") + L("RF01100300000001");
		// For example, columns of 100, 50 and 20 give 170, so a column 4 of 160 raises a blocking
		// 1018 carrying 170.
		if( L("RF01100400000001") < comodo)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RF01100400000001",S("RF01100400000001"),comodo);

		// RF013 col.1 <= RF013 col.2
		if( L("RF01300100000001")>L("RF01300200000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"5273","RF01300200000001",S("RF01300200000001"),"");

		// Row 14 is handed to ComponentiEC before the RF26 sum, which reads RF014 column 4.
		Riga r = new ComponentiEC(doc,quadro,14,7,12,18,false,true,4);
		r.liquida();
		
		// RF016 col.1 <= RF016 col.2 (non bloccante)
		if( L("RF01600100000001")>L("RF01600200000001"))
			DIA(Costanti.WARNING_CONTROLLI,"5273","RF01600200000001",S("RF01600200000001"),"");

		// RF021
		comodo=L("RF02100100000001") + L("RF02100200000001");
		if(L("RF02100300000001")<comodo)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RF02100300000001",S("RF02100300000001"),comodo);
		
		// ALTRE VARIAZIONI
		r = new RigaAltreVariazioni(doc,quadro,25,17);
		// Row 25 goes to RigaAltreVariazioni before RF26 is built, because the sum reads RF25
		// column 17.
		r.liquida();

		// calcolo riga 26 (RF26)
		// s = Sommatoria del rigo 5 fino al 8 (col.1)
		comodo = 0D;
		// Rows 5 to 8 are taken from column 1; i=5 becomes "005" and the key RF00500100000001.
		for(int i=5;i<=8;i++){
			String nRiga = Util.formNum(3,i);
			comodo += L("RF"+nRiga+"00100000001");
		}
		// RF26 = s+RF09+RF10+RF11+RF12+RF13+RF14+RF15+RF16+RF17+RF18+RF19+RF20+RF21+RF22+RF23+RF24+RF25
		comodo = comodo 
			+ L("RF00900300000001")
			+ L("RF01000100000001")
			+ L("RF01100400000001")
			+ L("RF01200100000001")
			+ L("RF01300200000001")
			+ L("RF01400400000001")
			+ L("RF01500100000001")
			+ L("RF01600200000001")
			+ L("RF01700100000001")
			+ L("RF01800100000001")
			+ L("RF01900100000001")
			+ L("RF02000100000001")
			+ L("RF02100300000001")
			+ L("RF02200100000001")
			+ L("RF02300100000001")
			+ L("RF02400100000001")
			+ L("RF02501700000001");
		
		// The stored value is read back and compared with the computed sum. Any difference raises
		// a blocking 1018 carrying the expected amount, and the same pattern follows each later
		// inserisciCampo.
		inserisciCampo("RF02600100000001",comodo);
		if (L("RF02600100000001") != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RF02600100000001",S("RF02600100000001"),comodo);
		
		// RF027
		if(L("RF02700100000001") != mioRF2801){
			if(Costanti.ASSISTENZA)
				DIA(4,"5263","RF02700100000001",S("RF02700100000001"),mioRF2801);
			else
				DIA(Costanti.CONFERMA,"1018","RF02700100000001",S("RF02700100000001"),mioRF2801);
		}

		//	RF028
		if(L("RF02800100000001") != mioRF2901){
			if(Costanti.ASSISTENZA)
				DIA(4,"5263","RF02800100000001",S("RF02800100000001"),mioRF2901);
			else
				DIA(Costanti.CONFERMA,"1018","RF02800100000001",S("RF02800100000001"),mioRF2901);
		}
		
			
		// RF029
		if( doc.dich.esisteCampo("RF02900100000001") && !doc.dich.esisteCampo("RF00700100000001")){
			// RF029 and RF030 are accepted only alongside RF007; either one without it asks for
			// confirmation with its own code.
			DIA(Costanti.CONFERMA,"5308","RF02900100000001",S("RF02900100000001"),"");
		}

		// RF030
		if( doc.dich.esisteCampo("RF03000100000001") && !doc.dich.esisteCampo("RF00700100000001")){
			DIA(Costanti.CONFERMA,"5237","RF03000100000001",S("RF03000100000001"),"");
		}

		// RF031/RF032/RF033
		r = new ComponentiEC(doc,quadro,31,7,12,18,true,false,40);
		r.liquida();

		// RF037
		if( L("RF03700100000001") >0 && L("RF03700100000001") > L("RF02400100000001")){
			DIA(Costanti.CONFERMA,"1027","RF03700100000001",S("RF03700100000001"),S("RF02400100000001"));
		}

		// RF041
		if( S("RS00100100000001").equals("RF") && L("RF04100100000001") != L("RS06500300000001")){
			if(Costanti.ASSISTENZA)
				DIA(4,"5263","RF04100100000001",S("RF04100100000001"),L("RS06500300000001"));
			else
				DIA(Costanti.BLOCCANTE_NO_BP,"1019","RF04100100000001",S("RF04100100000001"),"");
		}
		
		// RF041 col 1 <= RF041 col 3
		if( L("RF04100100000001")>L("RF04100300000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"5238","RF04100300000001",S("RF04100300000001"),"");

		// RF041 col 2 <= RF041 col 3
		if( L("RF04100200000001")>L("RF04100300000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"5238","RF04100300000001",S("RF04100300000001"),"");
		
		// ALTRE VARIAZIONI E VARIAZIONI DI CONSOLIDAMENTO
		r = new RigaAltreVariazioni(doc,quadro,43,15);
		r.liquida();
		
		// calcolo riga 44
		// s = Sommatoria del rigo 27 fino al 43 (col.1), esclusi i righi 31, 41 e 43
		comodo = 0D;
		// Rows 27 to 43 give 17 rows; leaving out 31, 41 and 43 leaves 14 rows read from column 1.
		// The three left out are added after the loop from column 3 or column 15.
		for(int i=27;i<=43;i++){
			String nRiga = Util.formNum(3,i);
			if ((i != 31) && (i != 41) && (i != 43))
				comodo += L("RF"+nRiga+"00100000001");
		}
		// RF44 = s + RF31 col 3 + RF41 col 3 + RF43
		comodo = comodo 
			+ L("RF03100300000001")
			+ L("RF04100300000001")
			+ L("RF04301500000001");

		inserisciCampo("RF04400100000001",comodo);	;
		
		if (L("RF04400100000001") != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RF04400100000001",S("RF04400100000001"),comodo);

		// calcolo riga 45 (RF04500100000001)
		// RF045 = RF003 - RF004 + RF026 - RF044
		comodo= L("RF00300100000001")
			- L("RF00400100000001")
			+ L("RF02600100000001")
			- L("RF04400100000001");

		// RF45 is RF003 − RF004 + RF26 − RF44; for example 0 − 0 + 500 − 200 gives 300.
		inserisciCampo("RF04500100000001",comodo);
		
		if (L("RF04500100000001") != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RF04500100000001",S("RF04500100000001"),comodo);

		
		// RF046
		if( L("RF04600100000001") > L("RF04600200000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"5273","RF04600100000001",S("RF04600100000001"),"");

		// Without RF046 column 1, RF48 column 2 is RF45 + RF046 column 2 − RF047. With it, the
		// larger of RF046 column 1 and that amount is used. For example, 300 + 50 − 100 = 250, but
		// a column 1 of 400 makes it 400.
		if(!doc.dich.esisteCampo("RF04600100000001"))
			comodo = L("RF04500100000001") 
				+ L("RF04600200000001") 
				- L("RF04700100000001");
		else
			comodo=Math.max(L("RF04600100000001"),L("RF04500100000001") 
				+ L("RF04600200000001") 
				- L("RF04700100000001"));
		
		inserisciCampo("RF04800200000001",comodo);	;
		if (L("RF04800200000001") != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RF04800200000001",S("RF04800200000001"),comodo);

		// RF04800100000001 = Math.abs(RF47-(RF45+ RF46 col 2 - RF48 col 2)), zero se RF46 col 1 non esiste
		comodo = Math.abs( L("RF04700100000001")
			- (L("RF04500100000001") 
				+ L("RF04600200000001") 
				- L("RF04800200000001")
			));
		
		// RF48 column 1 is the gap between RF047 and RF45 + RF046 column 2 − RF48 column 2, taken
		// as an absolute value, and it is forced to zero when RF046 column 1 is absent. With the
		// numbers above, 100 − (300 + 50 − 400) = 150.
		if(!doc.dich.esisteCampo("RF04600100000001"))
			comodo=0;
		
		inserisciCampo("RF04800100000001",comodo);	;
		if (L("RF04800100000001") != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RF04800100000001",S("RF04800100000001"),comodo);	

		// RF049 non ammessa
		if( L("RF04800200000001") <= 0){
			if(doc.dich.esisteCampo("RF04900100000001"))
				DIA(Costanti.BLOCCANTE_NO_BP,"4060","RF04900100000001",S("RF04900100000001"),"");
		}else{
			// RF049 <= RF48 col 2
			if( L("RF04900100000001")>L("RF04800200000001"))
				DIA(Costanti.BLOCCANTE_NO_BP,"4061","RF04900100000001",S("RF04900100000001"),S("RF04800200000001"));
			// When RF046 column 1 is present, a second limit is RF48 column 2 plus RF046 column 1.
			if( doc.dich.esisteCampo("RF04600100000001") && L("RF04900100000001")> L("RF04800200000001") +L("RF04600100000001"))
				DIA(Costanti.BLOCCANTE_NO_BP,"4061","RF04900100000001",S("RF04900100000001"),(L("RF04800200000001") + L("RF04600100000001")));
		}
		
		// RF050 non ammessa
		if( L("RF04800200000001") >0){
			if( L("RF05000100000001")>0)
				DIA(Costanti.BLOCCANTE_NO_BP,"4062","RF05000100000001",S("RF05000100000001"),"");
		}
		else{
			// RF050 <= abs(RF48 col 2)
			if( L("RF05000100000001")>Math.abs(L("RF04800200000001")))
				DIA(Costanti.BLOCCANTE_NO_BP,"4063","RF05000100000001",S("RF05000100000001"),L("RF04800200000001"));
		}

		// RF050 <= abs(RF48 col 2) se RF48 col 2 negativo
		if( L("RF04800200000001") < 0 && L("RF05000100000001")>Math.abs(L("RF04800200000001")))
			DIA(Costanti.BLOCCANTE_NO_BP,"1027","RF05000100000001",S("RF05000100000001"),L("RF04800200000001"));
		
		// Se esiste RF048 col 1, RF050 <= RF048 col 1
		if( doc.dich.esisteCampo("RF04800100000001") && L("RF05000100000001")> L("RF04800100000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"1027","RF05000100000001",S("RF05000100000001"),L("RF04800100000001"));

		// RF051
		comodo = L("RF04800200000001") 
			- L("RF04900100000001") 
			+ L("RF05000100000001");
		
		// RF51 is RF48 column 2 − RF049 + RF050, so RF049 and RF050 must already have passed their
		// checks.
		inserisciCampo("RF05100100000001",comodo);
		if (L("RF05100100000001") != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RF05100100000001",S("RF05100100000001"),comodo);

		// RF052
		if( L("RF05200100000001") > L("RF05200200000001"))
			DIA(Costanti.BLOCCANTE_NO_BP,"5273","RF05200100000001",S("RF05200100000001"),S("RF05200200000001"));
		// RF052 column 2 is refused outright when RF51 is zero or negative.
		if( L("RF05100100000001") <= 0){
			if(doc.dich.esisteCampo("RF05200200000001"))
				DIA(Costanti.BLOCCANTE_NO_BP,"5241","RF05200200000001",S("RF05200200000001"),"");
		}else{

			// Se il contribuente e' non operativo 
			// si tiene conto del limite RS05600/RF046

			boolean operativo = true;
			// The taxpayer counts as operative if any listed RS047 column 1 code matches, if RS047
			// column 2 or column 5 equals 1, or if RS054 column 2 does not exceed column 3.
			// Otherwise operativo becomes false.
			if( ! (L("RS04700100000001")==1 
					|| L("RS04700100000001")==2
					|| L("RS04700100000001")==6
					|| L("RS04700100000001")==7
					|| L("RS04700100000001")==9
					|| L("RS04700100000001")==11
					|| L("RS04700100000001")==20
					|| L("RS04700100000001")==30
					|| L("RS04700100000001")==70
					|| L("RS04700100000001")==99
					|| L("RS04700200000001")==1
					|| L("RS04700500000001")==1
					|| L("RS05400200000001") <= L("RS05400300000001"))
					){ 
			operativo = false;
			}
			if(!operativo){
				// For a non-operative taxpayer, the limit is RF51 minus the larger of RS056 column
				// 1 and RF046 column 1, floored at zero. For example, 1000 − max(300, 200) = 700.
				comodo = L("RF05100100000001") -
				Math.max(L("RS05600100000001"), L("RF04600100000001"));
				if(comodo< 0)
					comodo =0;
				
				if( L("RF05200200000001") > comodo)
					DIA(Costanti.BLOCCANTE_NO_BP,"1027","RF05200200000001",S("RF05200200000001"),comodo);
				
			}
			else{
				// An operative taxpayer is limited only by RF046 column 1, also floored at zero.
				comodo = L("RF05100100000001") - L("RF04600100000001");
				if(comodo< 0)
					comodo =0;

				if( L("RF05200200000001") > comodo)
					DIA(Costanti.BLOCCANTE_NO_BP,"1027","RF05200200000001",S("RF05200200000001"),comodo);
				
			}
		}
		
		// RF053
		comodo = 
			L("RF05100100000001") - 	
			L("RF05200200000001");
		// RF53 is RF51 − RF052 column 2, never below zero.
		if (comodo<0)
			comodo = 0;
		
		inserisciCampo("RF05300100000001",comodo);
		
		if (L("RF05300100000001") != comodo)
			DIA(Costanti.BLOCCANTE_NO_BP,"1018","RF05300100000001",S("RF05300100000001"),comodo);	

		// RF057
		comodo = Math.max(0,
			(L("RF05500200000001") -  
			L("RF05600200000001")));

		// RF57 is RF055 column 2 − RF056 column 2 floored at zero; here a mismatch only asks for
		// confirmation.
		inserisciCampo("RF05700100000001",comodo);	
		
		if (L("RF05700100000001") != comodo)
			DIA(Costanti.CONFERMA,"1018","RF05700100000001",S("RF05700100000001"),comodo);		
	
		// RF058
		comodo = Math.round(D("RF06000200000001") * 0.005);

		// A margin of one unit is allowed over the rounded 0.5%. For example, 10000 gives 50, so
		// 51 passes and 52 does not.
		if (L("RF05800200000001") > (comodo+1))
			DIA(Costanti.CONFERMA,"1027","RF05800200000001",S("RF05800200000001"),comodo);	
	
		// RF059
		comodo = Math.round(D("RF06000200000001") * 0.05);
		// The same margin applies to 5%: 10000 gives 500, so up to 501 passes.
		if (L("RF05900200000001") > (comodo+1))
			DIA(Costanti.CONFERMA,"1027","RF05900200000001",S("RF05900200000001"),comodo);	

		// RF070
		comodo = L("RF06100100000001") + L("RF06200200000001");
		// One unit of shortfall is tolerated for each positive term. For example, three positive
		// terms summing 900 accept an RF070 of 897 or more.
		int numAddendi = 0;
		if( L("RF06100100000001") >0)
			numAddendi++;
		if( L("RF06200200000001") >0)
			numAddendi++;

		for(int i=63;i<=69;i++){
			String nRiga = Util.formNum(3,i);
			comodo += L("RF"+nRiga+"00100000001");
			if(L("RF"+nRiga+"00100000001") > 0)
				numAddendi++;
		}	
		if( L("RF07000100000001") < (comodo - numAddendi))
			DIA(Costanti.CONFERMA,"1018","RF07000100000001",S("RF07000100000001"),comodo);

		
		// RF079
		// s da i=71 a i=78
		numAddendi =0;
		comodo=0;
		// Here any nonzero term counts towards the tolerance, negatives included, and the total is
		// floored at zero before it is written.
		for(int i=71;i<=78;i++){
			String nRiga = Util.formNum(3,i);
			comodo += L("RF"+nRiga+"00100000001");
			if( L("RF"+nRiga+"00100000001")!=0)
				numAddendi++;
		}
		if(comodo<0)
			comodo=0;

		inserisciCampo("RF07900100000001",comodo);
		// This check runs after the write, so it compares the value just stored with the sum less
		// the tolerance.
		if( L("RF07900100000001") < (comodo - numAddendi))
			DIA(Costanti.CONFERMA,"1018","RF07900100000001",S("RF07900100000001"),comodo);

		// RF081
		if( L("RF08100100000001") > L("RF08100200000001"))
			DIA(Costanti.CONFERMA,"1027","RF08100100000001",S("RF08100100000001"),S("RF08100200000001"));
	}
	// --------------------------------------------------------------------------------------------------------------------
	public QuadroRF(ContenutoDocumento doc, String quadroDaLiquidare){
		// The fixed section code RF is passed up to Quadro, together with the section the caller
		// asks to process.
		super(doc,"RF",quadroDaLiquidare);
	}
	// ----------------------------------------------------------------------------------------------------------------
}
