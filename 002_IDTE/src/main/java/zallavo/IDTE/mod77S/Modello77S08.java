package zallavo.IDTE.mod77S;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod770.Dichiarazione77S08;
import zallavo.IDTE.mod770.Modello77008;
import zallavo.IDTE.mod770.TabellaRiassuntivi08;

public class Modello77S08 extends Modello77008 {

	/**
	 * These are positions in the counter array passed to liquidaTRecZ. CTR_J_INDEX = 6 is the slot
	 * compared with ZD(8).
	 */
	public static final int CTR_F_INDEX = 2, CTR_G_INDEX = 3, CTR_H_INDEX = 4, CTR_J_INDEX = 6;
	
	private String cfDip = "";
	
	boolean mancaRigo1INAIL;
	boolean mancaRigo1INPDAP;
	boolean mancaRigo1INPS;
	boolean mancaRigo1IPOST;
	boolean mancaRigo1TFR;
	
	int numMaxRighi = 0;
	
	/**
	***********************************************
	* flag che indica se e' un riscatto
	***********************************************
	*/
	
	private boolean isRiscatto;
	
	/**
	***********************************************
	* variabile che indica il rimborso
	***********************************************
	*/
	
	private long rimborso;;	
	
	/**
	***********************************************
	* variabile che indica il numero dei rimborsi
	***********************************************
	*/	
	
	private long numeroRimborsi;
	
	/**
	***********************************************
	* variabile che indica il bonus
	***********************************************
	*/	
	
	private long bonus;		
	
	/**
	 * With no arguments, flagModSer is false and isSemplificato is true.
	 */
	public Modello77S08() {
		this(false,true);
	}
	
	/**
	 * Only the simplified flag is chosen here, and flagModSer is always false.
	 */
	public Modello77S08(boolean isSemplificato)  {
		this(false,isSemplificato);
	}

	/**
	 * The superclass is built first. Then the riscatto flag and the three counters start from
	 * false and zero on every new instance.
	 */
	public Modello77S08(boolean flagModSer,boolean isSemplificato) {
		super(flagModSer,isSemplificato);		
		isRiscatto = false;
		rimborso = 0;
		numeroRimborsi = 0;
		bonus = 0;
		
	}
	
	/**
	 * Compares the totals ZD(3) to ZD(8) with the counters gathered for the file. Each mismatch
	 * adds diagnostic 1018 as a warning, carrying both values, and rc is threaded through every
	 * Diagnostici.DIA call. rc stays 0 when every count matches.
	 */
	public int liquidaTRecZ(int[] ctrRecords) {
		int rc=0;
		// Every diagnostic raised here is tagged with this fixed sixteen-Z string instead of a
		// record's own code.
		String cfRecZ="ZZZZZZZZZZZZZZZZ";

		// CTR03
		if(ZD(3)!=ctrRecords[0])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ03",ZD(3),ctrRecords[0]);

		// CTR04
		if(ZD(4)!=ctrRecords[1])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ04",ZD(4),ctrRecords[1]);
			
		// CTR05
		if(ZD(5)!=ctrRecords[2])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ05",ZD(5),ctrRecords[2]);

		// CTR06
		if(ZD(6)!=ctrRecords[3])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ06",ZD(6),ctrRecords[3]);
		
		// CTR07
		if(ZD(7)!=ctrRecords[4])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ07",ZD(7),ctrRecords[4]);		
		
		// CTR08
		if(ZD(8)!=ctrRecords[6])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ08",ZD(8),ctrRecords[6]);				
		
		return rc;                                  
	}

	public String getVersione() {
		return "1.0.5";
	}
	
	/**
	 * Posts the summary amounts of one module to riassuntivi in three groups: DB, then DD, then
	 * AU. The modulo suffix is appended to every field code read here.
	 */
	private void aggiorna_riassuntivi(String modulo) {                                                                                              
		String codice_campo,codice_campo_SS,quadro;                                                                                              
		String CFSostituto;                                                                                                             
		// The array length comes from TabellaRiassuntivi08.N_ELEM. IMPORTO, POSITIVI, NEGATIVI and
		// TROVATO_SS are positions inside it.
		long[] valori = new long[TabellaRiassuntivi08.N_ELEM];
		// This local numMaxRighi hides the field of the same name. Assignments in this method
		// never reach the field.
		int indcol,indriga,numMaxRighi;
		double moltiplicatore;
		// dich must be a Dichiarazione77S08 here, or the cast throws ClassCastException before any
		// total is posted.
		Dichiarazione77S08 dichS = (Dichiarazione77S08)dich;
		                                                                                                            
		// A value of "0" in DA000000 is handled exactly like an absent sostituto. Both lead to the
		// DB and DD blocks below.
		if(!S("DA000000"+modulo).equals("0")) {                                                                                                         
			CFSostituto = S("DA000000"+modulo);                                                                                                         
		} else {                                                                                                               
			CFSostituto = "";     
		}                                                                                                                                        
		                                                                                                                                         
		// DB and DD are posted only in this case. AU is posted afterwards whatever DA000000 holds.
		if(CFSostituto.equals("")){                                                                                                                 
			quadro = "DB";                                                                                                            
			                                                                                                                         
			// The row count is read before the quadro is checked, but it is used only inside the
			// check. A count of zero or less skips the row loop, while the row-001 totals are
			// still posted.
			numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro,modulo);                                                                         
                                                                                                                                               
			if(dich.esisteQuadro(quadro)){                                                                                                
				codice_campo_SS = "SS002001";                                                                                                        
				// The net amount is field 005 minus fields 053 and 055 of row 001. For example
				// 1000 - 200 - 50 = 750. POSITIVI = 1 and NEGATIVI = 2 count one added field and
				// two subtracted ones, matching the formula.
				valori[TabellaRiassuntivi08.IMPORTO]   = L(quadro+"001005"+modulo)-L(quadro+"001053"+modulo)-L(quadro+"001055"+modulo);
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 2;                                                                                       
				// TROVATO_SS is posted as 0 on every call in this method.
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				// A fresh array is built before every call, so slots beyond the four set here stay
				// zero. The array already handed to aggiornaValori is never written again by this
				// method.
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002002";                                                                                                        
				// From here on each SS002 code takes one field of row 001 unchanged, always with
				// POSITIVI 1 and NEGATIVI 0. The mapping is 014→002, 007→003, 008→004, 016→005,
				// 054→006, 009→007, 010→008, 012→009, 019→010, 020→011, 070 to 073→012 to 015, and
				// 084 and 085→016 and 017.
				codice_campo  = quadro + "001014" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002003";                                                                                                        
				codice_campo  = quadro + "001007" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002004";                                                                                                        
				codice_campo  = quadro + "001008" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002005";                                                                                                        
				codice_campo  = quadro + "001016" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002006";                                                                                                        
				codice_campo  = quadro + "001054" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002007";                                                                                                        
				codice_campo  = quadro + "001009" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002008";                                                                                                        
				codice_campo  = quadro + "001010" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002009";                                                                                                        
				codice_campo  = quadro + "001012" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002010";                                                                                                        
				codice_campo  = quadro + "001019" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002011";                                                                                                        
				codice_campo  = quadro + "001020" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002012";                                                                                                        
				codice_campo  =  quadro + "001070" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002013";                                                                                                        
				codice_campo  = quadro + "001071" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002014";                                                                                                        
				codice_campo  = quadro + "001072" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002015";                                                                                                        
				codice_campo  = quadro + "001073" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
																								
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002016";                                                                                                        
				codice_campo  = quadro + "001084" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
																								
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				codice_campo_SS = "SS002017";                                                                                                        
				codice_campo  = quadro + "001085" + modulo;                                                                                                                            
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                       
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				for(indriga=1;indriga<=numMaxRighi;indriga++)                                                                                   
				{                                                                                                                              
					// Rows are left out of the three subtractions below only when the first
					// comparison fails and BL(108) is 3 or 4. Every other row, including row 001,
					// posts its negated fields to the same SS codes that the module totals fed
					// above.
					if(S(quadro+Util.formNum(3,indriga)+"058"+modulo)!=BS(107) || (BL(108)!=3L && BL(108)!=4L))                                 
					{                                                                                                                          
						valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
						codice_campo_SS = "SS002001";                                                                                                   
						codice_campo  = quadro + Util.formNum(3,indriga)+"062" + modulo;                                                                                                                       
						// IMPORTO carries the negated field, with POSITIVI 0 and NEGATIVI 1, so
						// the sign and the counters agree. For example a field of 300 posts -300.
						valori[TabellaRiassuntivi08.IMPORTO]   = -L(codice_campo);                                                                                  
						valori[TabellaRiassuntivi08.POSITIVI]  = 0;                                                                                  
						valori[TabellaRiassuntivi08.NEGATIVI]  = 1;
						valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);        
											       
						valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
						codice_campo_SS = "SS002002";                                                                                                   
						codice_campo  = quadro + Util.formNum(3,indriga)+"063" + modulo;                                                                                                                       
						valori[TabellaRiassuntivi08.IMPORTO]   = -L(codice_campo);                                                                                  
						valori[TabellaRiassuntivi08.POSITIVI]  = 0;                                                                                  
						valori[TabellaRiassuntivi08.NEGATIVI]  = 1;
						valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori); 
						
						valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
						codice_campo_SS = "SS002008";                                                                                                   
						codice_campo  = quadro + Util.formNum(3,indriga)+"066" + modulo;                                                                                                                        
						valori[TabellaRiassuntivi08.IMPORTO]   = -L(codice_campo);                                                                                  
						valori[TabellaRiassuntivi08.POSITIVI]  = 0;                                                                                  
						valori[TabellaRiassuntivi08.NEGATIVI]  = 1;
						valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori); 

					}                                                                                                                          
					                                                                                                                           
					// Rows whose field 081 exists subtract their fields 076 to 079 from SS002012
					// to SS002015. These are the codes that fields 070 to 073 of row 001 filled
					// above. Rows without field 081 leave those codes untouched.
					if(dich.esisteCampo(quadro+Util.formNum(3,indriga)+"081"+modulo))                                                                                    
					{                                                                                                                          
						valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
						codice_campo_SS = "SS002012";                                                                                                   
						codice_campo  = quadro + Util.formNum(3,indriga)+"076" + modulo;                                                                                                                       
						valori[TabellaRiassuntivi08.IMPORTO]   = -L(codice_campo);                                                                                  
						valori[TabellaRiassuntivi08.POSITIVI]  = 0;                                                                                  
						valori[TabellaRiassuntivi08.NEGATIVI]  = 1;
						valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);        
											       
						valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
						codice_campo_SS = "SS002013";                                                                                                   
						codice_campo  = quadro + Util.formNum(3,indriga)+"077" + modulo;                                                                                                                       
						valori[TabellaRiassuntivi08.IMPORTO]   = -L(codice_campo);                                                                                  
						valori[TabellaRiassuntivi08.POSITIVI]  = 0;                                                                                  
						valori[TabellaRiassuntivi08.NEGATIVI]  = 1;
						valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori); 
						
						valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
						codice_campo_SS = "SS002014";                                                                                                   
						codice_campo  = quadro + Util.formNum(3,indriga)+"078" + modulo;                                                                                                                        
						valori[TabellaRiassuntivi08.IMPORTO]   = -L(codice_campo);                                                                                  
						valori[TabellaRiassuntivi08.POSITIVI]  = 0;                                                                                  
						valori[TabellaRiassuntivi08.NEGATIVI]  = 1;
						valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori); 

						valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
						codice_campo_SS = "SS002015";                                                                                                   
						codice_campo  = quadro + Util.formNum(3,indriga)+"079" + modulo;                                                                                                                        
						valori[TabellaRiassuntivi08.IMPORTO]   = -L(codice_campo);                                                                                  
						valori[TabellaRiassuntivi08.POSITIVI]  = 0;                                                                                  
						valori[TabellaRiassuntivi08.NEGATIVI]  = 1;
						valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori); 
					}                                                                                                                          
                                                                                                                                               
					// Rows whose field 093 exists subtract fields 089 and 090 from SS002016 and
					// SS002017, the codes fed by fields 084 and 085 of row 001.
					if(dich.esisteCampo(quadro+Util.formNum(3,indriga)+"093"+modulo))                                                                                    
					{                                                                                                                          
						valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
						codice_campo_SS = "SS002016";                                                                                                   
						codice_campo  = quadro + Util.formNum(3,indriga)+"089" + modulo;                                                                                                                       
						valori[TabellaRiassuntivi08.IMPORTO]   = -L(codice_campo);                                                                                  
						valori[TabellaRiassuntivi08.POSITIVI]  = 0;                                                                                  
						valori[TabellaRiassuntivi08.NEGATIVI]  = 1;
						valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);        
											       
						valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
						codice_campo_SS = "SS002017";                                                                                                   
						codice_campo  = quadro + Util.formNum(3,indriga)+"090" + modulo;                                                                                                                       
						valori[TabellaRiassuntivi08.IMPORTO]   = -L(codice_campo);                                                                                  
						valori[TabellaRiassuntivi08.POSITIVI]  = 0;                                                                                  
						valori[TabellaRiassuntivi08.NEGATIVI]  = 1;
						valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
						riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori); 
					}                                                                                                                        
					// The factor is reset for every row so that one row's percentage never carries
					// into the next. It stays 1.0 unless the DA001010 field of this module is "Z".
					moltiplicatore = 1.0;                                                                                                      
					if(S("DA001010"+modulo).equals("Z"))
					{
						// The row's field 100 is treated as a percentage. For example 40 gives
						// 0.4, and 0 gives 0.0, which zeroes both scaled amounts below.
						moltiplicatore = D(quadro + Util.formNum(3,indriga) + "100" +modulo)/100.0;                                                                         
					}
					                                                                                                                           
					// SS002018 and SS002019 are posted for every row, not only for rows passing
					// the tests above. They take fields 197 and 198 scaled by the factor.
					valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
					codice_campo_SS = "SS002018";                                                                                                   
					codice_campo  = quadro + Util.formNum(3,indriga)+"197" + modulo;                                                                                                                        
					// Math.round on a double returns a long and rounds halves upward. For example
					// 1234 * 0.4 = 493.6 becomes 494, and 1235 * 0.5 = 617.5 becomes 618.
					valori[TabellaRiassuntivi08.IMPORTO]   = Math.round(L(codice_campo) * moltiplicatore);                                                                                  
					valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                  
					valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
					valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
					riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
					                                                                                                                           
					valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
					codice_campo_SS = "SS002019";                                                                                                   
					codice_campo  = quadro + Util.formNum(3,indriga)+"198" + modulo;                                                                                                                       
					valori[TabellaRiassuntivi08.IMPORTO]   = Math.round(L(codice_campo) * moltiplicatore);                                                                                  
					valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                  
					valori[TabellaRiassuntivi08.NEGATIVI]  = 0;
					valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
					riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				}                                                                                                                              
			}                                                                                                                             
			                                                                                                                         
			// DD depends only on DD being present, not on DB. It uses the same CFSostituto as DB.
			quadro = "DD";                                                                                                            
			                                                                                                                         
			if(dich.esisteQuadro(quadro)){                                                                                                
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002020";                                                                                                   
				codice_campo  = quadro + "001003" + modulo;                                                                                                                        
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                  
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                                  
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002021";                                                                                                   
				codice_campo  = quadro + "001004" + modulo;                                                                                                                        
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                  
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002022";                                                                                                   
				codice_campo  = quadro + "001006" + modulo;                                                                                                                        
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                  
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                                  
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002023";                                                                                                   
				codice_campo  = quadro + "001007" + modulo;                                                                                                                        
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                  
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                                  
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002024";                                                                                                   
				// From SS002024 to SS002029 each code receives the sum of two row-001 fields, so
				// POSITIVI is 2. For example fields 011 = 300 and 016 = 200 post 500.
				valori[TabellaRiassuntivi08.IMPORTO]   = L(quadro + "001011" + modulo)+L(quadro + "001016" + modulo);                                     
				valori[TabellaRiassuntivi08.POSITIVI]  = 2;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                                  

				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002025";                                                                                                   
				valori[TabellaRiassuntivi08.IMPORTO]   = L(quadro + "001012" + modulo)+L(quadro + "001017" + modulo);                                   
				valori[TabellaRiassuntivi08.POSITIVI]  = 2;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                                  
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002026";                                                                                                   
				valori[TabellaRiassuntivi08.IMPORTO]   = L(quadro + "001021" + modulo)+L(quadro + "001031" + modulo);                                     
				valori[TabellaRiassuntivi08.POSITIVI]  = 2;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                                  
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002027";                                                                                                   
				valori[TabellaRiassuntivi08.IMPORTO]   = L(quadro + "001022" + modulo)+L(quadro + "001032" + modulo);                                     
				valori[TabellaRiassuntivi08.POSITIVI]  = 2;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                                  
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002028";                                                                                                   
				valori[TabellaRiassuntivi08.IMPORTO]   = L(quadro + "001026" + modulo)+L(quadro + "001036" + modulo);                                     
				valori[TabellaRiassuntivi08.POSITIVI]  = 2;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
                                                                                                                                                  
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002029";                                                                                                   
				valori[TabellaRiassuntivi08.IMPORTO]   = L(quadro + "001027" + modulo)+L(quadro + "001037" + modulo);                                     
				valori[TabellaRiassuntivi08.POSITIVI]  = 2;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                                 
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
																				 
				// SS002030 to SS002033 take fields 049, 050, 040 and 041 of row 001 singly. The
				// field order does not follow the code order.
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002030";                                                                                                   
				codice_campo  = quadro + "001049" + modulo;                                                                                                                        
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                  
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
																			
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002031";                                                                                                   
				codice_campo  = quadro + "001050" + modulo;                                                                                                                        
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                  
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
																			
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002032";                                                                                                   
				codice_campo  = quadro + "001040" + modulo;                                                                                                                        
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                  
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
																			
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				codice_campo_SS = "SS002033";                                                                                                   
				codice_campo  = quadro + "001041" + modulo;                                                                                                                        
				valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                                  
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                  
				valori[TabellaRiassuntivi08.NEGATIVI]  = 0;
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
			}                                                                                                                             
		}                                                                                                                                      
                                                                                                                                               
		// The AU row count is read again for this quadro, because DB can have a different number
		// of rows.
		quadro = "AU";                                                                                                               
                                                                                                                                               
		numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro,modulo);                                                                            
                                                                                                                                               
		// AU takes its own sostituto code from AU000000, with the same "0" rule as DA. Its amounts
		// can therefore be filed under a different CFSostituto than the DB and DD ones in the same
		// module.
		CFSostituto = S(quadro+"000000" + modulo);                                                                                                         
		if(!S(quadro+"000000" + modulo).equals("0")) {                                                                                                         
			CFSostituto = S(quadro+"000000" + modulo);                                                                                                         
		} else {                                                                                                               
			CFSostituto = "";     
		}                
		if(dich.esisteQuadro(quadro)){                                                                                                
			// The outer loop runs over the six columns and the inner one over the rows. All rows
			// of one column fold into a single SS003 code, one call per row, each with POSITIVI =
			// 1.
			for(indcol=1;indcol<=6;indcol++) {                                                                                           
				codice_campo_SS = "SS003" + Util.formNum(3,indcol);                                                                                     
				// Rows run from 1 up to and including numMaxRighi, with no row skipped or tested.
				for(indriga=1;indriga<=numMaxRighi;indriga++)                                                                           
				{                                                                                                                      
					valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                            
					// Column indcol of the summary reads field column indcol + 24. For example
					// indcol 1 reads column 25 and indcol 6 reads column 30, so AU fields 025 to
					// 030 are the only ones summed.
					codice_campo  = quadro + Util.formNum(3,indriga)+Util.formNum(3,indcol+24) + modulo;                                                                               
					valori[TabellaRiassuntivi08.IMPORTO]   = L(codice_campo);                                                                          
					valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                          
					valori[TabellaRiassuntivi08.NEGATIVI]  = 0;                                                                         
					valori[TabellaRiassuntivi08.TROVATO_SS] = 0;
					riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                     
				}                                                                                                                      
			}                                                                                                                            
		}                                                                                                                              
	}
}
