package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.mod770.Modello77008;

public class Modello77S08 extends Modello77008 {

	private String cfDip = "";
	
	/////////////////////////////////////////////////
	// metodi privati                              //
	/////////////////////////////////////////////////
	
	/**
	 * 
	 * Controlli sui dati del TFR maturato dal 1/1/2001
	 * 
	 * @param quadro
	 * @param riga
	 * @param modulo
	 * @param isDataNoMin2007
	 * @param isTitoloGHL
	 * @return codErrore
	 */
	@SuppressWarnings("unused")
	private int liquidaDBTfrDal1_1_2001(String quadro,String riga,String modulo,boolean isDataNoMin2007,boolean isTitoloGHL){
	    int rc = 0;
		// ANNI -------------------------
		// ComNoMin
		if(!dich.esisteCampo(quadro,riga,"A43", modulo) && !dich.esisteCampo(quadro,riga,"B43", modulo) && !isTitoloGHL){
			// rc is passed into every DIA call and replaced by its result, so each later check
			// must keep passing the current rc rather than starting from 0.
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6355",quadro+riga+"A43"+modulo,"","","",cfDip);
		} 
		long mesiComm = L(quadro+riga+"B43"+modulo);
		long anniComm = L(quadro+riga+"A43"+modulo);
		// ConvNoMin
		long mesiConv = L(quadro+riga+"B44"+modulo);
		long anniConv = L(quadro+riga+"A44"+modulo);
		
		// periodi espressi in mesi
		long periodoComm = mesiComm + anniComm*12;
		long periodoConv = mesiConv + anniConv*12;
		
		// The 6280 check runs only when a commissioned period is present; with periodoComm 0 any
		// agreed period passes. Example: B43=6, A43=2 gives 6+2*12 = 30 months, so B44/A44 adding
		// up to 31 or more raises 6280.
		if((periodoComm!=0)&&(periodoConv > periodoComm)){
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6280",quadro+riga+"A43"+modulo,periodoConv,"","",cfDip);
		}
		
		// ParzNoMin
		if((!dich.esisteCampo(quadro,riga,"A45",modulo) && !dich.esisteCampo(quadro,riga,"B45",modulo) && dich.esisteCampo(quadro,riga,"146", modulo)) ||
				((dich.esisteCampo(quadro,riga,"A45", modulo) || dich.esisteCampo(quadro,riga,"B45", modulo)) && !dich.esisteCampo(quadro,riga,"146", modulo) ) ){
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6161",quadro+riga+"A45"+modulo,"","","",cfDip);
		}
		
		if((dich.esisteCampo(quadro,riga,"A45", modulo) || dich.esisteCampo(quadro,riga,"B45", modulo)) ){
			long mesiParz = L(quadro+riga+"B45"+modulo);
			long anniParz = L(quadro+riga+"A45"+modulo);
			long periodoParz = mesiParz + anniParz * 12;
			// There is no periodoComm != 0 guard here, so any partial period with no commissioned
			// years or months raises 6300.
			if(periodoParz > periodoComm)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6300",quadro+riga+"A45"+modulo,periodoParz,"","",cfDip);
			
		}
		
		// TfrNoMin
		if(!S(quadro+riga+"149"+modulo).equals("A")){
			long somma = L(quadro+riga+"148"+modulo) + L(quadro+riga+"150"+modulo) + L(quadro+riga+"152"+modulo);
			long tfrMaturato_1_1_2001 = L(quadro+riga+"147"+modulo);
			if(tfrMaturato_1_1_2001 < somma)//147
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6356",quadro+riga+"147"+modulo,S(quadro+riga+"147"+modulo),somma,"",cfDip);
		}
		
		// Fields 148 and 149 must appear together. 6144 is raised when only 149 is present, 6146
		// when only 148 is present.
		if(dich.esisteCampo(quadro,riga,"149", modulo) && !dich.esisteCampo(quadro,riga,"148", modulo)) //149
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6144",quadro+riga+"149"+modulo,S(quadro+riga+"149"+modulo),"","",cfDip);
		if(!dich.esisteCampo(quadro,riga,"149", modulo) && dich.esisteCampo(quadro,riga,"148", modulo)) //149
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6146",quadro+riga+"149"+modulo,S(quadro+riga+"149"+modulo),"","",cfDip);
		
		if(dich.esisteCampo(quadro,riga,"150", modulo) && isDataNoMin2007) //150
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6140",quadro+riga+"150"+modulo,S(quadro+riga+"150"+modulo),"","",cfDip);
		// A year after 2006 raises 6141.
		if(L(quadro+riga+"151"+modulo) > 2006) //151	
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6141",quadro+riga+"151"+modulo,S(quadro+riga+"151"+modulo),"","",cfDip);
		// A year without its amount is raised with the confirmation severity, not as inconsistent
		// data.
		if(dich.esisteCampo(quadro,riga,"151", modulo) && !dich.esisteCampo(quadro,riga,"150", modulo))
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6142",quadro+riga+"151"+modulo,S(quadro+riga+"151"+modulo),"","",cfDip);
		
		// AnticNoMin
		if(dich.esisteCampo(quadro,riga,"154", modulo) && !dich.esisteCampo(quadro,riga,"153", modulo)) // 154
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6144",quadro+riga+"154"+modulo,S(quadro+riga+"154"+modulo),"","",cfDip);
		if(!dich.esisteCampo(quadro,riga,"154", modulo) && dich.esisteCampo(quadro,riga,"153", modulo)) //154
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6146",quadro+riga+"154"+modulo,S(quadro+riga+"154"+modulo),"","",cfDip);
		
		if(dich.esisteCampo(quadro,riga,"155", modulo) && isDataNoMin2007) //155
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6140",quadro+riga+"155"+modulo,S(quadro+riga+"155"+modulo),"","",cfDip);
		if(L(quadro+riga+"156"+modulo) > 2006) //156	
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6141",quadro+riga+"156"+modulo,S(quadro+riga+"156"+modulo),"","",cfDip);
		if(dich.esisteCampo(quadro,riga,"156", modulo) && !dich.esisteCampo(quadro,riga,"155", modulo))
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6142",quadro+riga+"156"+modulo,S(quadro+riga+"156"+modulo),"","",cfDip);
		
		// paConIsrAcc
		if(dich.esisteCampo(quadro,riga,"158", modulo) && !dich.esisteCampo(quadro,riga,"157", modulo)) // 158
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6144",quadro+riga+"158"+modulo,S(quadro+riga+"158"+modulo),"","",cfDip);
		if(!dich.esisteCampo(quadro,riga,"158", modulo) && dich.esisteCampo(quadro,riga,"157", modulo)) //158
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6146",quadro+riga+"158"+modulo,S(quadro+riga+"158"+modulo),"","",cfDip);
		
		if(dich.esisteCampo(quadro,riga,"159", modulo) && isDataNoMin2007) //159
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6140",quadro+riga+"159"+modulo,S(quadro+riga+"159"+modulo),"","",cfDip);
		
		// soc erog cig
		if(dich.esisteCampo(quadro,riga,"160", modulo)){
			// The code in 160 must not equal the declarant's own fiscal code.
			if(S(quadro+riga+"160"+modulo).equals(codFiscDichiarante))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6001",quadro+riga+"160"+modulo,S(quadro+riga+"160"+modulo),"","",cfDip);
			// && binds tighter than ||, so 6380 fires when none of 153, 155, 157 and 159 is
			// present, or whenever 148 or 150 is present, whatever the rest.
			if(!dich.esisteCampo(quadro,riga,"153", modulo) && !dich.esisteCampo(quadro,riga,"155", modulo) && !dich.esisteCampo(quadro,riga,"157", modulo) && !dich.esisteCampo(quadro,riga,"159", modulo)
					|| dich.esisteCampo(quadro,riga,"148", modulo)|| dich.esisteCampo(quadro,riga,"150", modulo) )
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6380",quadro+riga+"160"+modulo,S(quadro+riga+"160"+modulo),"","",cfDip);
		}
		return rc;
	}
	// ********************************************************
	
	/**
	 * 
	 * @param quadro
	 * @param riga
	 * @param modulo
	 * @param isDataNoMin2007
	 * @param isIndennita
	 * @param isAltre
	 * @return codErrore
	 */
	@SuppressWarnings("unused")
	private int liquidaDBTfrIndennita(String quadro,String riga,String modulo,boolean isDataNoMin2007,boolean isIndennita,boolean isAltre){
	    // isIndennita and isAltre are independent; either, both or neither block may run.
	    int rc = 0;
		// ANNI -------------------------
		if(isIndennita){
			// ComNoMin
			if(!dich.esisteCampo(quadro,riga,"A11", modulo) && !dich.esisteCampo(quadro,riga,"B11", modulo) ){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",
						quadro+riga+"A11"+modulo,"","","",cfDip);
			} 
			long mesiComm = L(quadro+riga+"B11"+modulo);
			long anniComm = L(quadro+riga+"A11"+modulo);
			// ConvNoMin
			long mesiConv = L(quadro+riga+"B12"+modulo);
			long anniConv = L(quadro+riga+"A12"+modulo);
			
			// periodi espressi in mesi
			long periodoComm = mesiComm + anniComm*12;
			long periodoConv = mesiConv + anniConv*12;
			
			// Here an agreed period equal to the commissioned one also raises 6280 (>=), unlike
			// the strict > used for fields A43/A44.
			if((periodoComm!=0)&&(periodoConv >= periodoComm)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6280",
						quadro+riga+"A12"+modulo,periodoConv,"","",cfDip);
			}
			// ParzNoMin
			if((!dich.esisteCampo(quadro,riga,"A13",modulo) && !dich.esisteCampo(quadro,riga,"B13",modulo) && dich.esisteCampo(quadro,riga,"114", modulo)) ||
				((dich.esisteCampo(quadro,riga,"A13", modulo) || dich.esisteCampo(quadro,riga,"B13", modulo)) && !dich.esisteCampo(quadro,riga,"114", modulo) ) ){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6161",
						quadro+riga+"B13"+modulo,"","","",cfDip);
			}
			
			if((dich.esisteCampo(quadro,riga,"A13", modulo) || dich.esisteCampo(quadro,riga,"B13", modulo)) ){
				long mesiParz = L(quadro+riga+"B13"+modulo);
				long anniParz = L(quadro+riga+"A13"+modulo);
				long periodoParz = mesiParz + anniParz * 12;
				if(periodoParz > periodoComm)
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6300",
							quadro+riga+"A13"+modulo,periodoParz,"","",cfDip);
				
			}
			
			// AnticNoMin
			if(!dich.esisteCampo(quadro,riga,"118", modulo) && !dich.esisteCampo(quadro,riga,"115", modulo)) //118
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6223",quadro+riga+"115"+modulo,"","","",cfDip);
			if(dich.esisteCampo(quadro,riga,"116", modulo) && isDataNoMin2007) //116
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6140",quadro+riga+"116"+modulo,S(quadro+riga+"116"+modulo),"","",cfDip);
			if(L(quadro+riga+"117"+modulo) > 2006) //117	
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6141",quadro+riga+"117"+modulo,S(quadro+riga+"117"+modulo),"","",cfDip);
			if(dich.esisteCampo(quadro,riga,"117", modulo) && !dich.esisteCampo(quadro,riga,"116", modulo))
				rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6142",quadro+riga+"117"+modulo,S(quadro+riga+"117"+modulo),"","",cfDip);
		}
		// 115 o 118
		if(!dich.esisteCampo(quadro,riga,"118", modulo) && !dich.esisteCampo(quadro,riga,"115", modulo)) //118
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6143",quadro+riga+"118"+modulo,"","","",cfDip);
		
		if(isAltre){
			
			//PaConIsrAcc
			if(dich.esisteCampo(quadro,riga,"119", modulo) && !dich.esisteCampo(quadro,riga,"118", modulo)) // 119
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6144",quadro+riga+"119"+modulo,S(quadro+riga+"119"+modulo),"","",cfDip);
			if(!dich.esisteCampo(quadro,riga,"119", modulo) && dich.esisteCampo(quadro,riga,"118", modulo)) //119
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6146",quadro+riga+"119"+modulo,S(quadro+riga+"119"+modulo),"","",cfDip);
			// paConRitAcc
			if(dich.esisteCampo(quadro,riga,"120", modulo) && isDataNoMin2007) //120
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6140",quadro+riga+"120"+modulo,S(quadro+riga+"120"+modulo),"","",cfDip);
			if(L(quadro+riga+"121"+modulo) > 2006) //121	
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6141",quadro+riga+"121"+modulo,S(quadro+riga+"121"+modulo),"","",cfDip);
			if(dich.esisteCampo(quadro,riga,"121", modulo) && !dich.esisteCampo(quadro,riga,"120", modulo))
				rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6142",quadro+riga+"121"+modulo,S(quadro+riga+"121"+modulo),"","",cfDip);
			// soc erog cig
			if(dich.esisteCampo(quadro,riga,"122", modulo)){
				if(S(quadro+riga+"122"+modulo).equals(codFiscDichiarante))
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6001",quadro+riga+"122"+modulo,S(quadro+riga+"122"+modulo),"","",cfDip);
				// 6012 fires when neither 118 nor 120 is present, or whenever 115 or 116 is
				// present.
				if((!dich.esisteCampo(quadro,riga,"118", modulo) && !dich.esisteCampo(quadro,riga,"120", modulo)) 
						|| dich.esisteCampo(quadro,riga,"115", modulo) || dich.esisteCampo(quadro,riga,"116", modulo))
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6012",quadro+riga+"122"+modulo,S(quadro+riga+"122"+modulo),"","",cfDip);
			}
		}            
		return rc;
	}
	// ********************************************************
    
}
