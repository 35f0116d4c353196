package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod770.Dichiarazione77S08;
import zallavo.IDTE.mod770.Modello77008;

/**
 * Gestisce la compilazione del Modello 770 Semplificato 2008
 */
public class Modello77S08 extends Modello77008 {
 
	private String cfDip="";
	int numMaxRighi=0;
	
	/***************************************************************************************
	 * Quadro DA, liquida tutti i moduli 
	 *@param modulo: numero modulo
	 */
	private int liquidaDA(String modulo) {
		int rc=0;
		int modCorrente=Integer.parseInt(modulo);
		String colonna="";
		String quadro="DA";
		String cf=S(quadro+"001001"+modulo);
		// A value of "0" counts as no tax code, so diagnostics for this module then carry an empty
		// tag.
		cfDip=cf.equals("0") ? "" : cf; 			
		Dichiarazione77S08 dichS=(Dichiarazione77S08)dich;
		numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);
		// The module-sequence check runs only when AI(7) is at most 1 and both BL(82) and BL(83)
		// are zero.
		if(controlli) {
		   long bl82= BL(82);
		   long bl83= BL(83);
		 //controllo modulo precedente
			 if(AI(7)<=1 && bl82== 0 && bl83== 0 && modCorrente-1 != varGlob.ricavaImporto("prevModDip")) {
				 rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6347","DX      "+modulo,modulo,"","",cfDip);
			 }
			 //Controllo quadro DX
			 char tipoOp=dichS.operazione;
			 // BL(82) and BL(83) must both be zero with a blank operation code, and both nonzero
			 // with any other code.
			 if((bl82!=0||bl83!=0)&&tipoOp==' ') {
				 rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6100","DX      "+modulo,"","","",cfDip);
			 }
			 if((bl82==0||bl83==0)&&tipoOp!=' ') {
				 rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6040","DX      "+modulo,"","","",cfDip);
			 }
			 String cfParteFissa=dichS.percipiente;
			 if(!cfParteFissa.equals("")) {
				 if(!cfParteFissa.equals(cfDip))
				      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6346","DX      "+modulo,cfParteFissa,"","",cfDip);
			 }else {
				 rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6149","DX      "+modulo,"","","",cfDip);
			 }
		}
		//confronta CF
		rc=Util.aggRc(rc,confrontaCF(quadro,modulo,cfDip,"000000"));
		if(controlli) {
			rc=Util.aggRc(rc,campoObbligatorio("DA","001","001",modulo,cfDip,codGravDatiIncoerenti));
		} else {
			if(!dich.esisteCampo("DA","001","001",modulo) )
				 rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"6348",quadro+"001001"+modulo,"","","",cfDip);
		}	
		// Columns 2 to 6 are mandatory unless the tax code is all digits and column 10 holds "Z".
		if(!Util.isNumericoAssoluto(cfDip) ||(Util.isNumericoAssoluto(cfDip) && !S(quadro+"001010"+modulo).equals("Z"))) {
			for (int col=2;col<=6;col++) {
				 colonna=Util.formNum(3,col);
				 rc=Util.aggRc(rc,campoObbligatorio(quadro,"001",colonna,modulo,cfDip,codGravDatiIncoerenti));
		  	}
		  	String riga="001";
		  	String campo=quadro+riga+"007"+modulo;
			String campo1=quadro+riga+"005"+modulo;
			int codErrore=0;
			// In assistance mode the tax-code mismatches below are raised as data inconsistencies
			// rather than confirmations.
			if(assistenza) codErrore=codGravDatiIncoerenti; else codErrore=codGravConferma;
			// Column 5 is split by character position: "15031970" gives 15, 3 and "1970". It must
			// hold at least 8 digits, or substring or parseInt throws.
			if( !S(campo).trim().equals("EE") && !S(campo).trim().equals("0") && L(campo1) > 0){
	  			CF c = new CF(S(quadro+riga+"001"+modulo),S(quadro+riga+"002"+modulo),S(quadro+riga+"003"+modulo),
					 	 		  S(quadro+riga+"005"+modulo).substring(4,8),Integer.parseInt(S(quadro+riga+"005"+modulo).substring(2,4)),
					 	 		  Integer.parseInt(S(quadro+riga+"005"+modulo).substring(0,2)),S(quadro+riga+"004"+modulo));
	  			if(c.getCfCodiceRitorno() == 5) 
	  				rc=Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6119",quadro+riga+"002"+modulo,S(quadro+riga+"002"+modulo),"","",cfDip);
	  			if(c.getCfCodiceRitorno() == 6) 
	  				rc=Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6120",quadro+riga+"003"+modulo,S(quadro+riga+"003"+modulo),"","",cfDip);
	  			if(c.getCfCodiceRitorno() == 7) 
	  				rc=Diagnostici.DIA(rc,codErrore,codFiscDichiarante,"6121",quadro+riga+"005"+modulo,S(quadro+riga+"004"+modulo),"","",cfDip);
	  	      }
	  	        
		}
		boolean esisteDB=dich.esisteQuadroModulo("DB",modulo);
		boolean esisteDD=dich.esisteQuadroModulo("DD",modulo);
		// Columns 12 to 14 are required only when DB001005 exists and a DB or DD module is
		// present.
		if(!S(quadro+"001010"+modulo).equals("Z") &&dich.esisteCampo("DB001005"+modulo) && (esisteDB || esisteDD)){
					for (int col=12;col<=14;col++){
							colonna=Util.formNum(3,col);
							rc=Util.aggRc(rc,campoObbligatorio(quadro,"001",colonna,modulo,cfDip,codGravConferma));
								
					}
					if(dich.esisteCampo(quadro+"001014"+modulo)) {		
						String codCat=S(quadro+"001014"+modulo).trim();
						// Only a 4-character code is looked up, so a malformed code gets 6318 and
						// never 6191.
						if(codCat.length()!=4) {
							rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6318",quadro+"001014"+modulo,codCat,"","",cfDip);				
						}else if(!ComuniProvincia.esisteCodCat(codCat)) {
							rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6191",quadro+"001014"+modulo,codCat,"","",cfDip);
						}
				 	}
						
					
		}
		
		// Column 15 requires column 16, and a lone 16 is reported on column 15. Columns 17 and 18
		// follow the same pairing.
		if(dich.esisteCampo(quadro+"001015"+modulo)) {
			rc=Util.aggRc(rc,campoObbligatorio(quadro,"001","016",modulo,cfDip,codGravConferma));
		} else if(dich.esisteCampo(quadro+"001016"+modulo)) {
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348",quadro+"001015"+modulo,"","","",cfDip);
		}
		
		 //controllo annotazione
		if(!dich.esisteCampo(quadro+"001011"+modulo) &&isAnnotazionePresente("AA",1,numMaxRighi,modulo)) {
			  rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6183",quadro+"001011"+modulo,S(quadro+"001011"+modulo),"","",cfDip);
		}
		if(assistenza && !S(quadro+"001010"+modulo).equals("Z") ) {
			if(!dich.esisteCampo("DA","001","015",modulo) )
				 rc=Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"6305",quadro+"001015"+modulo,"","","",cfDip);
			   
			if(!dich.esisteCampo("DA","001","016",modulo) )
				rc=Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"6305",quadro+"001016"+modulo,"","","",cfDip);
	
		}	
		if(dich.esisteCampo(quadro+"001017"+modulo)) {
			rc=Util.aggRc(rc,campoObbligatorio(quadro,"001","018",modulo,cfDip,codGravConferma));
		} else if(dich.esisteCampo(quadro+"001018"+modulo)) {
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348",quadro+"001017"+modulo,"","","",cfDip);
		}
		if(dich.esisteCampo(quadro+"001017"+modulo)){
		   rc=Util.aggRc(rc,campoObbligatorio(quadro,"001","019",modulo,cfDip,codGravConferma));
		   //esistenza Comune			
		   String codCat=S(quadro+"001019"+modulo).trim();
		   if(codCat.length()!=4) {
			   rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6318",quadro+"001019"+modulo,codCat,"","",cfDip);				
		   }else if(!ComuniProvincia.esisteCodCat(codCat)) {
				rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6191",quadro+"001019"+modulo,codCat,"","",cfDip);
		   }
		}
		String codSede=S(quadro+"001020"+modulo).trim(); 
		if(dich.esisteCampo(quadro,"001","020",modulo)){
			// The digit check comes first, so "1A3" gives 1011 and "12" gives 1012.
			if ( !Util.isNumericoAssoluto(codSede) ){ 
				rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1011",quadro+"001020"+modulo,codSede,"","",cfDip);
			}else if ( codSede.length() != 3){
				rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1012",quadro+"001020"+modulo,codSede,"","",cfDip);
			}
		}
		varGlob.addizionaImporto("numCertLavoroDipendente",1.0);
		// Written last, so the next module's continuity check compares against this one: module 3
		// expects 2 stored here.
		varGlob.scriviImporto("prevModDip",modCorrente);
		return rc;
			
	
	}
}
