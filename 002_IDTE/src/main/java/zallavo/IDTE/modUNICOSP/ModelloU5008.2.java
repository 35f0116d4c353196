package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICO.ModelloUnico08;

//-----------------------------------------
//..........................................................................................................................................................
//. Imposte dirette:                                                                                                                                   .
//..........................................................................................................................................................
//. Quadro RD                                                                                                                                          .
//..........................................................................................................................................................


public class ModelloU5008 extends ModelloUnico08 implements Assistenza{

	//--
	//-------------------------------------------------------------------------------------------------------------------------------------
	//. Imposte dirette: quadro RD
	//-------------------------------------------------------------------------------------------------------------------------------------
	//--
	public  int liquidaRD(){
		// rc is passed into every Diagnostici.DIA call and replaced by its result, so each check
		// builds on the code from the earlier ones.
		int rc = 0;
		String quadro = "RD";
		String mod1 = "00000001";
		long RD004001Calc = 0L;
		double RD005001Calc = 0;
		double RD007001Calc = 0;
		long RD009001Calc = 0L;
		long RD010004Calc = 0L;
		long RD011001Calc = 0L;
		long RD014001Calc = 0L;
		long RD015001Calc = 0L;
		long RD017001Calc = 0L;
		double coeff = 0.058532;

		//. posizione predisposizione 
		inserisciCampo(quadro +"004001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"005001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"007001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"009001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"010004" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"011001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"014001" + mod1, 0.0);//quadro RD
		inserisciCampo(quadro +"017001" + mod1, 0.0);//quadro RD

		//. Controllo e inserimento con diagnostico del codice attivita
		if(dich.esisteCampo("RD001001" + mod1) == false){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1016", "RD001001" + mod1,"","");
		}else{
			// The code is validated only when the field exists. A missing field gets its own
			// diagnostic instead.
			if(Util.esisteCodAtt(S("RD001001" + mod1)) == false){
				rc=Diagnostici.DIA(rc,16, BS(2) ,"1102", "RD001001" + mod1, S("RD001001" + mod1),"");
			}
		}

		// RD004001
		RD004001Calc = Math.max(0, L("RD002001" + mod1)-L("RD003001" + mod1));
		inserisciCampo(quadro +"004001" + mod1, RD004001Calc);
		if( L("RD004001" + mod1) != RD004001Calc ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018","RD004001" + mod1,L("RD004001" + mod1), RD004001Calc); //incoerenza
		}

		// RD005001
		RD005001Calc = Math.round(L("RD004001" + mod1)*coeff); //cifra intera
		inserisciCampo(quadro +"005001" + mod1, RD005001Calc);
		if( Math.abs(RD005001Calc- D("RD005001" + mod1)) > 1  ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018","RD005001" + mod1,D("RD005001" + mod1), RD005001Calc); //incoerenza
		}

		// RD007001
		RD007001Calc = Util.arrotondaDecimali(D("RD006001" + mod1), 2) - Util.arrotondaDecimali(D("RD006002" + mod1), 2)*2;
		RD007001Calc = Math.max(0, Util.arrotondaDecimali(RD007001Calc, 2));
		inserisciCampo(quadro +"007001" + mod1, RD007001Calc);
		if( Math.abs(RD007001Calc- D("RD007001" + mod1)) > 2  ){ 
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018","RD007001" + mod1,D("RD007001" + mod1), RD007001Calc); //incoerenza
		}

		// RD009001
		RD009001Calc = Math.max(0, Math.round(D(quadro + "007001" + mod1)* L(quadro + "008001" + mod1) / D(quadro + "006002" + mod1) ));
		inserisciCampo(quadro +"009001" + mod1, RD009001Calc);
		if( Math.abs(RD009001Calc - D("RD009001" + mod1)) > 2 ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018", "RD009001" + mod1,L("RD009001" + mod1), RD009001Calc); //incoerenza
		}

		// RD010004
		RD010004Calc = 	Math.round(L(quadro + "010001" + mod1) * 0.25) + 	Math.round(L(quadro + "010002" + mod1) * 0.15) +	
		Math.round(L(quadro + "010003" + mod1) * 0.25);
		inserisciCampo(quadro +"010004" + mod1, RD010004Calc);
		if( Math.abs(RD010004Calc - D("RD010004" + mod1)) > 3 ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018", "RD010004" + mod1,L("RD010004" + mod1), RD010004Calc); //incoerenza
		}

		// RD011001
		RD011001Calc = L(quadro + "005001" + mod1) + L(quadro + "009001" + mod1) + L(quadro + "010004" + mod1) ;
		inserisciCampo(quadro +"011001" + mod1, RD011001Calc);
		if( RD011001Calc != L("RD011001" + mod1)  ){ 
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018", "RD011001" + mod1,L("RD011001" + mod1), RD011001Calc); //incoerenza
		}

		// RD013001
		if( !assistenza ){
			if( L("RD013001" + mod1) > L("RS031003" + mod1)  ){ 
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5188", "RD013001" + mod1, L("RD013001" + mod1), L("RS031003" + mod1)); //RD013001 non deve superare RS031003
			}
		} else {
			if( L("RD013001" + mod1) > L("RS031003" + mod1)  ){ 
				rc = Diagnostici.DIA(rc,4, codFiscDichiarante,"5188", "RD013001" + mod1, L("RD013001" + mod1), L("RS031003" + mod1)); //RD013001 non deve superare RS031003
			}
		}

		// RD014001
		RD014001Calc = L("RD011001" + mod1) + L("RD012001" + mod1) - L("RD013001" + mod1);
		inserisciCampo(quadro +"014001" + mod1, RD014001Calc);
		if( L("RD014001" + mod1) != RD014001Calc ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"1018","RD014001" + mod1,L("RD014001" + mod1), RD014001Calc); //incoerenza
		}
		// RD016 is rejected only when the total is strictly negative. RD015 below is also rejected
		// at exactly zero.
		if( L("RD014001" + mod1) < 0  ){//Rd011+Rd012-RD013=valore negativo
			if( L("RD016001" + mod1) > 0  ){//in RD016 si compila.. errore 5189
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5189", "RD016001" + mod1,L("RD016001" + mod1),"");
			}
		}else{ // rd011+rd012-rd013 >=0
			// When RD014001 is not negative, RD016 may use at most what remains after RD015.
			if( L("RD016001" + mod1) > L("RD014001" + mod1) - L("RD015001" + mod1)  ){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5145", "RD016001" + mod1,L("RD016001" + mod1),"");//5145   L'importo indicato nel rigo RD016 eccede la differenza tra RD014 e RD015
			}
		}

		if( L("RD014001" + mod1) <= 0  ){//Rd011+Rd012-RD013=valore non positivo
			if( L("RD015001" + mod1) > 0  ){//in RD015 si compila.. errore 5189

				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5189", "RD015001" + mod1,"","");
			}
		}else{ // rd011+rd012-rd013 >0
			if( L("RD015001" + mod1) > L("RD014001" + mod1)  ){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5145", "RD015001" + mod1,"","");//5145   Il cred imposte non puo superare la differenza positiva
			}
		}

		// Inizio controllo detrazioni eccedenti
		if( assistenza ){

			// When RH009002 is zero or negative, RD015 is limited to its absolute value. Otherwise
			// it is limited to RH009001.
			if( L("RH009002" + mod1) <= 0  ){//RD015001 > RH009002
				if( L("RD015001" + mod1) > Math.abs( L("RH009002" + mod1) )  ){
					rc = Diagnostici.DIA(rc,4, codFiscDichiarante,"5156", "RD015001" + mod1,"","");//5156   Il cred imposte per det non eccede l'importo neg
				}
			}else{// RH009002  >0

				if( L("RH009002" + mod1) > 0  ){
					if( L("RD015001" + mod1) > L("RH009001" + mod1)  ){
						rc = Diagnostici.DIA(rc,4, codFiscDichiarante,"5156", "RD015001" + mod1,"","");//5156  Il cred imposte per det non eccede l'importo neg
					}
				}
			}
		}else{
			if( L("RH009002" + mod1) <= 0  ){//RD015001 > RH009002
				if( L("RD015001" + mod1) > Math.abs( L("RH009002" + mod1) )  ){
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5156", "RD015001" + mod1,"","");//5156   Il cred imposte per det non eccede l'importo neg
				}
			}else{// RH009002  >0

				if( L("RH009002" + mod1) > 0  ){
					if( L("RD015001" + mod1) > L("RH009001" + mod1)  ){
						rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"5156", "RD015001" + mod1,"","");//5156  Il cred imposte per det non eccede l'importo neg
					}
				}
			}
		}

		// RD017001 
		RD017001Calc = Math.max(0, L("RD014001" + mod1) -  L("RD015001" + mod1) - L("RD016001" + mod1));
		inserisciCampo(quadro +"017001" + mod1, RD017001Calc);
		if( L("RD017001" + mod1) != RD017001Calc) {
			// This mismatch uses codGravConferma, unlike the other coherence checks in this
			// method.
			rc=Diagnostici.DIA(rc,codGravConferma, codFiscDichiarante,"1018","RD017001" + mod1,L("RD017001" + mod1), RD017001Calc); //incoerenza
		}

		return rc; // restituisce il codice diagnostico aggiornato dai singoli controlli

	}// fine liquida RD


	//--
	//-------------------------------------------------------------------------------------------------------------------------------------
	// Quadro RE
	//-------------------------------------------------------------------------------------------------------------------------------------
	//--
	protected int liquidaRE(){
		int rc = 0;
		long RE006001Calc = 0L;
		long RE015003Calc = 0L;
		long RE016002lim = 0L;
		long RE020001Calc = 0L;
		long RE021001Calc = 0L;
		String mod1 = mod(1);

		//predisposizioni:
		inserisciCampo("RE006001" + mod1, 0.0);//quadro RE
		inserisciCampo("RE015003" + mod1, 0.0);//quadro RE
		inserisciCampo("RE020001" + mod1, 0.0);//quadro RE
		inserisciCampo("RE021001" + mod1, 0.0);//quadro RE

		//-------controllo  e inserimento con diagnostico del codice attivita
		if(dich.esisteCampo("RE001001" + mod1) == false){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"5134", "RE001001" + mod1,"","");
		}else{
			if(Util.esisteCodAtt(S("RE001001" + mod1)) == false){
				rc=Diagnostici.DIA(rc,16, BS(2) ,"1102", "RE001001" + mod1, S("RE001001" + mod1),"");

			}
		}
		if( assistenza ){
			// The activity description is filled in only in assistance mode. It is written even
			// when the code failed the check above.
			inserisciCampo("RE0010A1" + mod1, Util.restituisciDescrizioneCodAtt(S("RE001001" + mod1)));
		}

		//---primi controlli :
		if( L("RE003001" + mod1) > L("RE003002" + mod1) )
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"5163", "RE003001" + mod1,L("RE003001" + mod1),"");

		if( L("RE005001" + mod1) > L("RE005003" + mod1) )
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"5164", "RE005001" + mod1,L("RE005001" + mod1),"");

		// RE006001 = RE002001+RE003002+RE004001+RE005003
		RE006001Calc = L("RE002001" + mod1)+ L("RE003002" + mod1)+ L("RE004001" + mod1) + L("RE005003" + mod1) ;
		inserisciCampo("RE006001" + mod1, RE006001Calc);
		if( L("RE006001" + mod1)  != RE006001Calc )  rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"1018", "RE006001" + mod1,L("RE006001" + mod1), RE006001Calc); //incoerenza

		// RE015003 = RE015001+(RE015002 o RE006001-RE003001-RE004001-*2%= MIN)
		RE015003Calc = L("RE015001" + mod1) +Math.min(L("RE015002" + mod1),  Math.round((L("RE006001" + mod1) - L("RE003001" + mod1) - L("RE004001" + mod1))*0.02));
		inserisciCampo("RE015003" + mod1, RE015003Calc);
		if( L("RE015003" + mod1)  != RE015003Calc ){  
			rc=Diagnostici.DIA(rc,codGravConferma, BS(2),"5117", "RE015003" + mod1,L("RE015003" + mod1), RE015003Calc); //incoerenza
		}

		// RE016002 controls
		RE016002lim =(Math.round((L("RE006001" + mod1)-L("RE003001" + mod1)-L("RE004001" + mod1))*0.01 +1));
		if(  L("RE016002" + mod1) > RE016002lim ) rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"5166",	"RE016002" + mod1, L("RE016002" + mod1) , RE016002lim-1);
		if( L("RE016002" + mod1) > L("RE016001" + mod1) ) rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"5165",	"RE016002" + mod1,"","");

		//RE020001 = RE007001+...RE019001 coerenza
		RE020001Calc =
			L("RE007001" + mod1) +
			L("RE008001" + mod1) +
			L("RE009001" + mod1) +
			L("RE010001" + mod1) +
			L("RE011001" + mod1) +
			L("RE012001" + mod1) +
			L("RE013001" + mod1) +
			L("RE014001" + mod1) +
			L("RE015003" + mod1) +
			L("RE016002" + mod1) +
			L("RE017001" + mod1) +
			L("RE018001" + mod1) +
			L("RE019001" + mod1);
		inserisciCampo("RE020001" + mod1, RE020001Calc);	
		if( L("RE020001" + mod1)  != RE020001Calc  ){
			rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"1018", "RE020001" + mod1,	L("RE020001" + mod1) , RE020001Calc);  //incoerenza
		}

		// controllo coerenza dei campo RE021001
		RE021001Calc = L("RE006001" + mod1) - L("RE020001" + mod1);
		inserisciCampo("RE021001" + mod1, RE021001Calc);			
		if( L("RE021001" + mod1) != RE021001Calc )  rc=Diagnostici.DIA(rc,codGravDatiIncoerenti, BS(2),"1018", "RE021001" + mod1,L("RE021001" + mod1), RE021001Calc);  //incoerenza

		return rc; // restituisce il codice diagnostico aggiornato dai singoli controlli
	}
    

}
