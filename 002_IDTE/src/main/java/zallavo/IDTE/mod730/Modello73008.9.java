package zallavo.IDTE.mod730;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.mod7302008.SezioneAddizionaliRegionaleComunale;

/**
 * Each check recomputes an expected PL amount from other PL fields and reports any difference
 * through Diagnostici.DIA. The returned value is assigned back to rc, so every call must keep that
 * assignment.
 */
public class Modello73008 extends ModelloLiquidazione {
	ContenutoDocumento doc;
	private int liquidaPL_OperazioniConguaglio()
		{
	/********************************************************************************************************
	 * 	ISTRUZIONI
	 * 
	 * 5.Risultati delle operazioni di conguaglio
	 * 
		 *********************************************************************************************************/
		int rc=0;
		int rcAppo=16;
		float Trattenuto=0,Rimborsato=0;
		float saldoComplessivo=0;
		// Column 004 amounts count positive and column 006 amounts count negative. Rows 48 and 56
		// of column 006 are left out here and checked on their own in PL065002. Example: 004 total
		// 50 and 006 total 80 give -30, so 30 is withheld and 0 refunded. A zero balance expects
		// both to be zero.
		saldoComplessivo =
			+F("PL04400400000001")
			+F("PL04500400000001")
			+F("PL04600400000001")
			-F("PL04400600000001")
			-F("PL04500600000001")
			-F("PL04600600000001")
			-F("PL04700600000001")
			-F("PL04900600000001")
			-F("PL05000600000001")
			+F("PL05200400000001")
			+F("PL05300400000001")
			+F("PL05400400000001")
			-F("PL05200600000001")
			-F("PL05300600000001")
			-F("PL05400600000001")
			-F("PL05500600000001")
			-F("PL05700600000001")
			-F("PL05800600000001");
		if ( saldoComplessivo > 0 ){
			Rimborsato=saldoComplessivo;
			Trattenuto=0;
		}else{
			Rimborsato=0;
			Trattenuto=Math.abs(saldoComplessivo);
			}
		//	impostazione campi in base al tipo certificazione
		if (BI(13) ==1 ){
				// For this certification type both amounts are expected to be zero whatever the
				// balance.
				Rimborsato=0;
				Trattenuto=0;
				rcAppo=codGravConferma;
			}
			
		//	PL065001
		if (F("PL06500100000001")!=Trattenuto)
			{
			// Mismatches against the computed value use severity codGravConferma. The structural
			// checks use 16.
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","PL065001",F("PL06500100000001"),Trattenuto);
		}
		//	PL066001
		if (F("PL06600100000001")!=Rimborsato)
			{
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","PL066001",F("PL06600100000001"),Rimborsato);
		}
		//	PL065002
		float comodo=BI(13)==1?0:F("PL04800600000001")+F("PL05600600000001");	// solo se BI(13) != 1
		if (F("PL06500200000001")!=comodo)
			{
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018","PL065002",F("PL06500200000001"),comodo);
		}
		//	PL065001 e PL066001 non devono essere compilati contemporaneamente
		if ((F("PL06500100000001") !=0)&&(F("PL06600100000001")!= 0))
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2220","PL065001","","");
		
		return(rc);
		}
	private int liquidaPL_Imposte(int indcol)
		{
	/********************************************************************************************************
	 * 	ISTRUZIONI
	 * 
	 * 4.Addizionali regionali e comunali 
	 * 
		 *********************************************************************************************************/
		int rc=0;
		String colonna=Util.formNum(3,indcol);
		float comodo=0;
		/// Sezione Addizionale regionale
		int SezRegione=0;
		// Column 1 uses rows 44 to 50, any other column rows 52 to 58. These are the same rows
		// whose fields feed saldoComplessivo.
		if (indcol == 1)
			SezRegione=44;
		else
			SezRegione=52;
		float daNonRimborsare=0,aCredito=0,daNonVersare=0,daTrattenere=0;
		int contatore=0;
		// At most one of fields 001, 002, 005 and 006 may be filled in a row. More than one raises
		// 2219.
		if (F("PL"+Util.formNum(3,SezRegione)+"001"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione)+"002"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione)+"005"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione)+"006"+"00000001") != 0)
			contatore++;
		if (contatore>1)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2219","PL"+Util.formNum(3,SezRegione),"","");
		//	se l'addizionale regionale < 0 e l'addizionale regionale >= -12
		comodo=new Long(L("PL031"+colonna+"00000001")
				- L("PL032"+colonna+"00000001")
				- L("PL033"+colonna+"00000001")
				- L("PL034"+colonna+"00000001")
				- calcolaResiduiDetrazioni(indcol)).floatValue();
		// The lines are subtracted in long and converted to float once. Exactly one band sets an
		// amount, and zero leaves all four at zero. Example: -7 expects 001=7, -30 expects 002=30,
		// 5 expects 005=5, 40 expects 006=40.
		if (comodo<0 && comodo>=-12)
			daNonRimborsare=Math.abs(comodo);
		//	se l'addizionale regionale < -12
		if (comodo<-12)
			aCredito=Math.abs(comodo);
		//	se l'addizionale regionale >=0 e l'addizionale regionale <=12
		if (comodo>=0 && comodo<=12)
			daNonVersare=comodo;
		//	se l'addizionale regionale >12
		if (comodo>12)
			daTrattenere=comodo;
		//	PL0SS001
		String codice="PL"+Util.formNum(3,SezRegione)+"001"+"00000001";
		if (F(codice)!=daNonRimborsare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonRimborsare);
		// The range checks run independently of the 1018 check, so one value can raise both.
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS002
		codice="PL"+Util.formNum(3,SezRegione)+"002"+"00000001";
		if (F(codice)!=aCredito)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),aCredito);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		//	PL0SS003-004
		comodo=F("PL"+Util.formNum(3,SezRegione)+"003"+"00000001") + F("PL"+Util.formNum(3,SezRegione)+"004"+"00000001") ;
		// codice still names field 002 at this point, so this check requires field 002 to equal
		// the sum of fields 003 and 004. The 005 assignment must stay below it or a different
		// field would be compared.
		if (F(codice)!=comodo)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1018",codice,F(codice),comodo);
		//	PL0SS005
		codice="PL"+Util.formNum(3,SezRegione)+"005"+"00000001";
		if (F(codice)!=daNonVersare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonVersare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS006
		codice="PL"+Util.formNum(3,SezRegione)+"006"+"00000001";
		if (F(codice)!=daTrattenere)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daTrattenere);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		/// Sezione Addizionale trattenuto dal sostituto (prima rata)
		//  controllo che nel rigo sia compilato al massimo uno dei campi 001, 002, 005, 006
		contatore=0;
		if (F("PL"+Util.formNum(3,SezRegione+1)+"001"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+1)+"002"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+1)+"005"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+1)+"006"+"00000001") != 0)
			contatore++;
		if (contatore>1)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2219","PL"+Util.formNum(3,SezRegione+1),"","");
		//	se rigo 36 - rigo 37 - rigo 38 < 0 e (rigo 36 - rigo 37 - rigo 38) >=-12
		daNonRimborsare=0;aCredito=0;daNonVersare=0;daTrattenere=0;
		// Rows 36 to 38 are read as float, unlike the long reads of the regional line.
		comodo=F(("PL036"+colonna+"00000001")) - F(("PL037"+colonna+"00000001")) - F(("PL038"+colonna+"00000001"));
		if (comodo<0 && comodo>=-12)
			daNonRimborsare=Math.abs(comodo);
		//	se (rigo 36 - rigo 37 - rigo 38) < -12
		if (comodo<-12)
			aCredito=Math.abs(comodo);
		//	se (rigo 36 - rigo 37 - rigo 38) >=0 e (rigo 36 - rigo 37 - rigo 38) <=12
		if (comodo>=0 && comodo<=12)
			daNonVersare=comodo;
		//	se (rigo 36 - rigo 37 - rigo 38) >12
		if (comodo>12)
			daTrattenere=comodo;
		//	PL0SS001
		codice="PL"+Util.formNum(3,SezRegione+1)+"001"+"00000001";
		if (F(codice)!=daNonRimborsare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonRimborsare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS002
		codice="PL"+Util.formNum(3,SezRegione+1)+"002"+"00000001";
		if (F(codice)!=aCredito)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),aCredito);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		//	PL0SS003-004
		comodo=F("PL"+Util.formNum(3,SezRegione+1)+"003"+"00000001") + F("PL"+Util.formNum(3,SezRegione+1)+"004"+"00000001") ;
		// As above, codice still names field 002 of row SezRegione+1 here.
		if (F(codice)!=comodo)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1018",codice,F(codice),comodo);
		//	PL0SS005
		codice="PL"+Util.formNum(3,SezRegione+1)+"005"+"00000001";
		if (F(codice)!=daNonVersare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonVersare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS006
		codice="PL"+Util.formNum(3,SezRegione+1)+"006"+"00000001";
		if (F(codice)!=daTrattenere)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daTrattenere);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		
		//  Addizionale dovuta in unica soluz. o in secondo acconto
		//  controllo che nel rigo sia compilato al massimo uno dei campi 001, 002, 005, 006
		contatore=0;
		if (F("PL"+Util.formNum(3,SezRegione+2)+"001"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+2)+"002"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+2)+"005"+"00000001") != 0)
			contatore++;
		if (F("PL"+Util.formNum(3,SezRegione+2)+"006"+"00000001") != 0)
			contatore++;
		if (contatore>1)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2219","PL"+Util.formNum(3,SezRegione+2),"","");
		//	se rigo 39 - rigo 40 - rigo 41 < 0 e (rigo 39 - rigo 40 - rigo 41) >=-12
		daNonRimborsare=0;aCredito=0;daNonVersare=0;daTrattenere=0;
		comodo=F(("PL039"+colonna+"00000001")) - F(("PL040"+colonna+"00000001")) - F(("PL041"+colonna+"00000001"));
		if (comodo<0 && comodo>=-12)
			daNonRimborsare=Math.abs(comodo);
		//	se (rigo 39 - rigo 40 - rigo 41) < -12
		if (comodo<-12)
			aCredito=Math.abs(comodo);
		//	se (rigo 39 - rigo 40 - rigo 41) >=0 e (rigo 39 - rigo 40 - rigo 41) <=12
		if (comodo>=0 && comodo<=12)
			daNonVersare=comodo;
		//	se (rigo 39 - rigo 40 - rigo 41) >12
		if (comodo>12)
			daTrattenere=comodo;
		//	PL0SS001
		codice="PL"+Util.formNum(3,SezRegione+2)+"001"+"00000001";
		if (F(codice)!=daNonRimborsare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonRimborsare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS002
		codice="PL"+Util.formNum(3,SezRegione+2)+"002"+"00000001";
		if (F(codice)!=aCredito)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),aCredito);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		//	PL0SS003-004
		comodo=F("PL"+Util.formNum(3,SezRegione+2)+"003"+"00000001") + F("PL"+Util.formNum(3,SezRegione+2)+"004"+"00000001") ;
		// As above, codice still names field 002 of row SezRegione+2 here.
		if (F(codice)!=comodo)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"1018",codice,F(codice),comodo);
		//	PL0SS005
		codice="PL"+Util.formNum(3,SezRegione+2)+"005"+"00000001";
		if (F(codice)!=daNonVersare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonVersare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS006
		codice="PL"+Util.formNum(3,SezRegione+2)+"006"+"00000001";
		if (F(codice)!=daTrattenere)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daTrattenere);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		

		/// sezione Acconto addizionale regionale:
       if ( indcol == 1 && BI(13) == 0 )
        	rc=Util.aggRc(rc,liquidaPL_Acconti());
		// The amounts must be reset because each band sets one only conditionally. Acconti above
		// are liquidated only for column 1 and when BI(13) is 0.
		daNonRimborsare=0;aCredito=0;daNonVersare=0;daTrattenere=0;
		// Only fields 005 and 006 are checked for this row. A negative amount expects both to be
		// zero.
		comodo=liquidaPLTassSeparata(indcol);
		//	se l'importo a tassazione separata >=0 e <=12
		if (comodo>=0 && comodo<=12)
			daNonVersare=comodo;
		//	se l'importo a tassazione separata >12
		if (comodo>12)
			daTrattenere=comodo;
		//	PL0SS005
		codice="PL"+Util.formNum(3,SezRegione+5)+"005"+"00000001";
		if (F(codice)!=daNonVersare)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daNonVersare);
		if (F(codice)>12)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2217",codice,F(codice),"");
		//	PL0SS006
		codice="PL"+Util.formNum(3,SezRegione+5)+"006"+"00000001";
		if (F(codice)!=daTrattenere)
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daTrattenere);
		if (F(codice)>0 && F(codice)<13)
			rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"2218",codice,F(codice),"");
		
		//	Addizionale primo acconto
		daNonRimborsare=0;aCredito=0;daNonVersare=0;daTrattenere=0;
		//	da trattenere solo se (rigo 42 - rigo 43) >12
		comodo=F(("PL042"+colonna+"00000001")) - F(("PL043"+colonna+"00000001"));
		// A difference that is negative or up to 12 is treated as zero. Example: 12 expects 0, 13
		// expects 13.
		if (comodo<=12)
			comodo=0.0f;
		daTrattenere=comodo;
		//	PL0SS006
		codice="PL"+Util.formNum(3,SezRegione+6)+"006"+"00000001";
		// Skipped entirely when BI(13) is not 0.
		if ((F(codice)!=daTrattenere)&& (BI(13)==0))
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice,F(codice),daTrattenere);
		return(rc);
		}
	//	calcola i residui delle detrazioni del rigo 13 (ulteriore detrazione) e del rigo 22
	private long calcolaResiduiDetrazioni(int indcol)
		{
	// Returns the detractions of rows 13 and 22 left unabsorbed by PL011 for column indcol. The
	// result is never negative and is subtracted from the regional addizionale.
	String colonna=Util.formNum(3,indcol);
	long totale_detrazione=0;
	for (int r=12; r<=23; r++)
		totale_detrazione+=L("PL" + Util.formNum(3,r) + colonna + "00000001");
	// Row 13 is read a second time in column 2+indcol, besides column indcol from the loop above.
	totale_detrazione+=L("PL013" + Util.formNum(3,2+indcol) + "00000001");
	long residuo_rigo13=0,residuo_rigo22=0;
	String codice_ulteriore_detrazione="PL013" + Util.formNum(3,2+indcol) + "00000001";
	if (L(codice_ulteriore_detrazione)==0)
			{

			// Without the further detraction only rows 12 to 17 count, and row 22 is left over for
			// whatever exceeds the remaining tax C. Example: PL011 1000, rows 12-17 800, so C is
			// 200; with PL022 300 the residue is 100.
			totale_detrazione=0;
			for (int r=12; r<=17; r++)
				totale_detrazione+=L("PL" + Util.formNum(3,r) + colonna + "00000001");
			long C=L("PL011" + Util.formNum(3,indcol) + "00000001") - totale_detrazione;
				
			if (C<=0)
				//	recupero delle detrazioni per lav.dip. oltre che per lav. aut.: rigo PL022
				residuo_rigo22 = L("PL022" + Util.formNum(3,indcol) + "00000001");
			else
				{
				residuo_rigo22 = L("PL022" + Util.formNum(3,indcol) + "00000001") - C;
				if( residuo_rigo22 < 0 ) residuo_rigo22=0;
				}
			}
		else
			{
			// A is how far all detractions, including the further one in PL013, exceed PL011. When
			// A is not negative every detraction was absorbed and nothing is left over.
			long A =  L("PL011" + Util.formNum(3,indcol) + "00000001") - totale_detrazione;
			
			if(A>=0)
				return 0;
			
			A = Math.abs(A);
			if (L(codice_ulteriore_detrazione) < A)
				{
				residuo_rigo13 = L(codice_ulteriore_detrazione);
				totale_detrazione=0;
				for (int r=12; r<=17; r++)
					totale_detrazione+=L("PL" + Util.formNum(3,r) + colonna + "00000001");
				totale_detrazione+=L("PL013" + Util.formNum(3,2+indcol) + "00000001");
				// residuo_rigo13 equals the PL013 amount here, so B reduces to PL011 minus rows 12
				// to 17. Example: PL011 1000, rows 12-17 900, PL022 200, A 250, PL013 150: B is
				// 100, so row 22 gives min(200-100, 250-150) = 100 and the total is 250.
				long B =  L("PL011" + Util.formNum(3,indcol) + "00000001") - totale_detrazione + residuo_rigo13;
				if (B<=0)
					{
					//	recupero delle detrazioni per lav.dip. oltre che per lav. aut.: rigo PL022
					residuo_rigo22 = Math.min(L("PL022" + Util.formNum(3,indcol) + "00000001"), A - (residuo_rigo13));
		}
				else
					{
					//	recupero delle detrazioni per lav.dip. oltre che per lav. aut.: rigo PL022
					if (L("PL022" + Util.formNum(3,indcol) + "00000001")>B)
						residuo_rigo22=Math.min(L("PL022" + Util.formNum(3,indcol) + "00000001")-B, A-(residuo_rigo13));
					else
						residuo_rigo22=0;
					}
				} 
			else
				if (L(codice_ulteriore_detrazione)==A)
					residuo_rigo13 = L(codice_ulteriore_detrazione);
				else
					if (L(codice_ulteriore_detrazione)>A)
						residuo_rigo13 = A;
			}
		
		// In the PL013 branch the sum never exceeds A, the excess of detractions over PL011.
		return residuo_rigo13 + residuo_rigo22;
		}
	//	Sezione Calcolo delle addizionali regionali e comunali 
	private void liquidaPL_CalcoloAddizionali(int i)
		{
		// Returns nothing, so the outcome of this section is not folded into any rc.
		SezioneAddizionaliRegionaleComunale sarc = new SezioneAddizionaliRegionaleComunale(doc,"PL",35,i );
		sarc.liquida();
		}

}
