/*
 * Runs the consistency checks for the 770 Semplificato declaration on top of Modello77008. It
 * walks each eight-character module and dispatches to per-quadro methods for DA, DB, DC, DD, AU,
 * ST, SS and SX, each folding Diagnostici.DIA codes into an int rc. Field codes are built as
 * quadro + three-digit riga + three-character colonna + module, for example DB + 001 + 005 +
 * 00000001. aggiorna_riassuntivi first accumulates per-module amounts into the riassuntivi table,
 * so that liquidaSS can later compare the SS quadro against them. State carried between calls
 * includes cfDip, the mancaRigo1 flags, the varGlob counters and the rimborso, numeroRimborsi and
 * bonus totals.
 */
package zallavo.IDTE.mod77S;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod770.Dichiarazione77S08;
import zallavo.IDTE.mod770.Modello77008;
import zallavo.IDTE.mod770.TabellaRiassuntivi08;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.mod77S2008.LiquidaQuadroDD;
import zallavo.IDTE.mod77S2008.QuadroDD;

/**
 * Entry points are liquida for the full batch pass and liquidaAssistenza for checking one quadro
 * at a time. Both work on the dich, recordB, varGlob and riassuntivi members, which this class
 * uses but does not declare itself.
 */
public class Modello77S08 extends Modello77008 {

	/**
	 * Positions in the ctrRecords array read by liquidaTRecZ for the counters compared with ZD(5)
	 * to ZD(8). Indexes 0 and 1 are used there as literals and index 5 is not read, so the array
	 * must hold at least seven entries.
	 */
	public static final int CTR_F_INDEX = 2, CTR_G_INDEX = 3, CTR_H_INDEX = 4, CTR_J_INDEX = 6;
	
	/**
	 * Codice fiscale of the employee of the current module, set by liquidaDA with "0" mapped to
	 * empty. Every DB, DC and DD diagnostic passes it as the last argument, so those methods rely
	 * on liquidaDA having run for the same module first.
	 */
	private String cfDip = "";
	
	/**
	 * Flags set by liquidaDC from row 001 of each DC module through esistenzaTuttiCampi. The
	 * INAIL, INPDAP, INPS and IPOST block methods raise their 6057, 6054, 6053 or 6054 code the
	 * first time they find their flag set, then clear it, so each message appears at most once per
	 * module.
	 */
	boolean mancaRigo1INAIL;
	boolean mancaRigo1INPDAP;
	boolean mancaRigo1INPS;
	boolean mancaRigo1IPOST;
	boolean mancaRigo1TFR;
	
	/**
	 * Row count of the quadro being checked, written by liquidaDA (DA rows) and liquidaDBFiscali
	 * (DB rows). The value liquidaDA leaves here is the last row that isAnnotazionePresente
	 * receives from it. Several methods declare a local of the same name that hides this field.
	 */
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
	 * Default form: flagModSer false and semplificato true, through the two-argument constructor.
	 */
	public Modello77S08() {
		this(false,true);
	}
	
	/**
	 * Keeps flagModSer false and forwards only the semplificato choice.
	 */
	public Modello77S08(boolean isSemplificato)  {
		this(false,isSemplificato);
	}

	/**
	 * The superclass receives both flags. The refund and bonus accumulators start at zero here;
	 * later they are reset only in liquida for module 1 when neither AU nor SS exists, and in
	 * controlloRimborsoAssistenza.
	 */
	public Modello77S08(boolean flagModSer,boolean isSemplificato) {
		super(flagModSer,isSemplificato);		
		isRiscatto = false;
		rimborso = 0;
		numeroRimborsi = 0;
		bonus = 0;
		
	}
	
	/**
	 * Compares six record-Z counters, ZD(3) to ZD(8), with the counts the caller gathered in
	 * ctrRecords. Each mismatch passes 1018 with CODWARNING and the all-Z string as codice
	 * fiscale. Mismatches accumulate in rc; nothing stops at the first one, and the method returns
	 * 0 when all six agree.
	 */
	public int liquidaTRecZ(int[] ctrRecords) {
		int rc=0;
		String cfRecZ="ZZZZZZZZZZZZZZZZ";

		// CTR03
		if(ZD(3)!=ctrRecords[0])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ03",ZD(3),ctrRecords[0]);

		// CTR04
		if(ZD(4)!=ctrRecords[1])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ04",ZD(4),ctrRecords[1]);
			
		// CTR05
		if(ZD(5)!=ctrRecords[CTR_F_INDEX])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ05",ZD(5),ctrRecords[CTR_F_INDEX]);

		// CTR06
		if(ZD(6)!=ctrRecords[CTR_G_INDEX])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ06",ZD(6),ctrRecords[CTR_G_INDEX]);
		
		// CTR07
		if(ZD(7)!=ctrRecords[CTR_H_INDEX])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ07",ZD(7),ctrRecords[CTR_H_INDEX]);		
		
		// CTR08
		if(ZD(8)!=ctrRecords[CTR_J_INDEX])  rc=Diagnostici.DIA(rc,CODWARNING,cfRecZ,"1018","XXZ08",ZD(8),ctrRecords[CTR_J_INDEX]);				
		
		return rc;                                  
	}

	public String getVersione() {
		return "1.0.5";
	}
	
	/**
	 * Adds this module's contributions to the riassuntivi table, keyed by sostituto codice fiscale
	 * and an SS field code without module suffix, so amounts from every module pile up under the
	 * same key. Each entry carries IMPORTO plus POSITIVI and NEGATIVI, the number of fields added
	 * and subtracted; liquidaSS later hands these to restituisciLimitiTroncamento along with the
	 * declared SS value. DB and DD feed SS002 only when DA000000 is empty, while AU feeds SS003 in
	 * every case.
	 */
	private void aggiorna_riassuntivi(String modulo) {                                                                                              
		String codice_campo,codice_campo_SS,quadro;                                                                                              
		String CFSostituto;                                                                                                             
		// valori is reallocated before each update, so every aggiornaValori call gets its own
		// array with all unset slots at zero.
		long[] valori = new long[TabellaRiassuntivi08.N_ELEM];
		// This local numMaxRighi hides the field of the same name and is reused for DB and then
		// for AU.
		int indcol,indriga,numMaxRighi;
		double moltiplicatore;
		Dichiarazione77S08 dichS = (Dichiarazione77S08)dich;
		                                                                                                            
		// A value of "0" stands for an empty field and maps to the empty codice fiscale. The DB
		// and DD sections below run only for that empty key.
		if(!S("DA000000"+modulo).equals("0")) {                                                                                                         
			CFSostituto = S("DA000000"+modulo);                                                                                                         
		} else {                                                                                                               
			CFSostituto = "";     
		}                                                                                                                                        
		                                                                                                                                         
		if(CFSostituto.equals("")){                                                                                                                 
			quadro = "DB";                                                                                                            
			                                                                                                                         
			// Highest DB row number of this module; the row loop below covers rows 1 to this value
			// inclusive.
			numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro,modulo);                                                                         
                                                                                                                                               
			if(dich.esisteQuadro(quadro)){                                                                                                
				codice_campo_SS = "SS002001";                                                                                                        
				// SS002001 starts as DB001005 minus DB001053 minus DB001055, so it has one
				// positive and two negative operands. For example, 1000 - 100 - 50 gives IMPORTO
				// 850 with POSITIVI 1 and NEGATIVI 2. Rows later subtract their 062 into the same
				// key.
				valori[TabellaRiassuntivi08.IMPORTO]   = L(quadro+"001005"+modulo)-L(quadro+"001053"+modulo)-L(quadro+"001055"+modulo);
				valori[TabellaRiassuntivi08.POSITIVI]  = 1;                                                                                       
				valori[TabellaRiassuntivi08.NEGATIVI]  = 2;                                                                                       
				valori[TabellaRiassuntivi08.TROVATO_SS] = 0;                                                                                       
				riassuntivi.aggiornaValori(CFSostituto,codice_campo_SS,valori);                                             
				                                                                                                                               
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                         
				// Each following block copies one DB row-001 column into one SS002 key with a
				// single positive operand: 014 to 002, 007 to 003, 008 to 004, 016 to 005, 054 to
				// 006, 009 to 007, 010 to 008, 012 to 009, 019 to 010, 020 to 011, 070 to 012, 071
				// to 013, 072 to 014, 073 to 015, 084 to 016 and 085 to 017.
				codice_campo_SS = "SS002002";                                                                                                        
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
				                                                                                                                               
				// Each DB row can take amounts back out of keys filled above. Subtractions carry
				// NEGATIVI 1, so the operand counts stay in step with what was summed.
				for(indriga=1;indriga<=numMaxRighi;indriga++)                                                                                   
				{                                                                                                                              
					// Row columns 062, 063 and 066 are subtracted from SS002001, 002 and 008
					// unless both hold: the row's 058 equals the trimmed BS(107), and BL(108) is 3
					// or 4. A row whose 058 matches BS(107) while BL(108) is 3 is therefore left
					// out.
					if(!S(quadro+Util.formNum(3,indriga)+"058"+modulo).equals(BS(107).trim()) || (BL(108)!=3L && BL(108)!=4L))                                 
					{                                                                                                                          
						valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
						codice_campo_SS = "SS002001";                                                                                                   
						codice_campo  = quadro + Util.formNum(3,indriga)+"062" + modulo;                                                                                                                       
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
					                                                                                                                           
					// When the row has column 081, its columns 076 to 079 are subtracted from
					// SS002012 to 015, the keys that row 001's columns 070 to 073 filled above.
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
                                                                                                                                               
					// In the same way, column 093 on the row gates subtracting 089 and 090 from
					// SS002016 and 017, the keys filled from row 001's 084 and 085.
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
					// The multiplier is reset to 1.0 on every row, so a percentage taken on one
					// row never carries into the next.
					moltiplicatore = 1.0;                                                                                                      
					if(S("DA001010"+modulo).equals("Z"))
					{
						// With DA001010 equal to Z, columns 197 and 198 are scaled by the row's
						// column 100 read as a percentage. A column 100 of 50 gives 0.5, so a 197
						// of 1201 adds Math.round(600.5) = 601 to SS002018.
						moltiplicatore = D(quadro + Util.formNum(3,indriga) + "100" +modulo)/100.0;                                                                         
					}
					                                                                                                                           
					valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
					codice_campo_SS = "SS002018";                                                                                                   
					codice_campo  = quadro + Util.formNum(3,indriga)+"197" + modulo;                                                                                                                        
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
			                                                                                                                         
			// DD feeds SS002020 to SS002033 under the same empty-codice-fiscale condition. This
			// block is not nested inside the DB block, so it runs whether or not DB exists.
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
				// SS002024 to SS002029 each add two DD row-001 columns, so POSITIVI is 2: 011 +
				// 016, 012 + 017, 021 + 031, 022 + 032, 026 + 036 and 027 + 037.
				codice_campo_SS = "SS002024";                                                                                                   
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
																				 
				valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                                    
				// Columns 049, 050, 040 and 041 go singly to SS002030 to SS002033.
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
                                                                                                                                               
		// AU is handled for every module regardless of DA000000. Its codice fiscale comes from
		// AU000000 instead, so AU totals may sit under a non-empty key that the SS002 section
		// never uses.
		quadro = "AU";                                                                                                               
                                                                                                                                               
		numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro,modulo);                                                                            
                                                                                                                                               
		CFSostituto = S(quadro+"000000" + modulo);                                                                                                         
		if(!S(quadro+"000000" + modulo).equals("0")) {                                                                                                         
			CFSostituto = S(quadro+"000000" + modulo);                                                                                                         
		} else {                                                                                                               
			CFSostituto = "";     
		}                
		if(dich.esisteQuadro(quadro)){                                                                                                
			// Columns 025 to 030 of every AU row feed SS003001 to SS003006. indcol 1 reads column
			// 1 + 24 = 025 and indcol 6 reads 030, each row adding one positive operand to the
			// same key.
			for(indcol=1;indcol<=6;indcol++) {                                                                                           
				codice_campo_SS = "SS003" + Util.formNum(3,indcol);                                                                                     
				for(indriga=1;indriga<=numMaxRighi;indriga++)                                                                           
				{                                                                                                                      
					valori = new long[TabellaRiassuntivi08.N_ELEM];                                                                            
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

 /**
  * Esegue la liquidazione delle dichiarazioni 770/Semplificato.
  *
  * @return codice di ritorno della liquidazione
  */

 @Override
 public int liquida()
 {
  int rc=0;
  String modulo="";
  int numMinMod=0, numMaxMod=0;
  // controlli is true only when BaseTelem.currentSystem is 1. liquidaAU, liquidaDA,
  // liquidaDBFiscali and verificaTipoDichiarazione run extra checks or pick different codes
  // depending on it.
  controlli=(BaseTelem.currentSystem==1);

  // liquida always runs with Costanti.ASSISTENZA off, the opposite of liquidaAssistenza.
  Costanti.ASSISTENZA=false;
  // An empty declaration, or supplier type 7 or 8, returns 0 without any check and without any
  // riassuntivi update.
  if (dich.size()==0) return rc;
  if (tipoFornitore==7 || tipoFornitore==8) return rc;
  // Modules are walked from the first present one to the maximum number, inclusive. A gap in
  // numbering is still visited, so aggiorna_riassuntivi and possibly the SS branch run for it too.
  numMinMod=dich.firstModulo();
  numMaxMod=dich.maxModuli();

  // A declaration counts as complete, not partial, when AI(7), AI(8), BL(82) and BL(83) are all
  // zero. This gates liquidaSS and controlloRimborso, and it selects the record-B branch in
  // liquidaRecBSezFirma.
  boolean non_parziale=false;
  if (AI(7)==0 && AI(8)==0 && BL(82)==0 && BL(83)==0)
    non_parziale=true;

  // sostPNF is true when the dichiarante codice fiscale is all digits and BS(15) is non-blank.
  // liquidaDBTfr raises 6276 and 6277 for indemnity and benefit groups when it is false.
  if (Util.isNumericoAssoluto(codFiscDichiarante) && BS(15).trim().length()!=0)
    sostPNF=true;
  else sostPNF=false;

  boolean esisteDA,esisteDB,esisteDC, esisteDD,esisteLavDip;
  boolean SSliquidato=false;

  // Liquido moduli
  for (int indmod=numMinMod; indmod<=numMaxMod; indmod++)
  {
   // Module numbers become eight-character strings such as 00000001, the suffix of every field
   // code below.
   modulo=Util.formNum(8,indmod);
   esisteDA=dich.esisteQuadroModulo("DA", modulo);
   esisteDB=dich.esisteQuadroModulo("DB", modulo);
   esisteDC=dich.esisteQuadroModulo("DC", modulo);
   esisteDD=dich.esisteQuadroModulo("DD", modulo);
   // Any of DB, DC or DD counts as employee data, which requires DA in the same module; otherwise
   // 6013 is raised just below.
   esisteLavDip=(esisteDB || esisteDC || esisteDD);

   // Module 1 resets the refund accumulators when the declaration has neither AU nor SS, and takes
   // bonus from SX042001. Both happen before any DB module adds to rimborso.
   if (modulo.equals("00000001"))
   {
    if (!dich.esisteQuadro("AU") && !dich.esisteQuadro("SS"))
     rimborso=numeroRimborsi=0;
    if (dich.esisteQuadro("SX"))
    {
     String codCampoCorrente="SX042001"+modulo;
     bonus=L(codCampoCorrente);
    } // fine if esiste quadro SX
   } // fine if modulo = 1

   // Totals for this module go into riassuntivi before the checks. This way liquidaSS, whether it
   // runs later in this loop or at the end, sees every module up to the current one.
   aggiorna_riassuntivi(modulo);

   // Controlli comuni
   if (esisteDA==false && esisteLavDip==true)
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6013", "DA", "", "");

   // Lavoro dipendente
   if (esisteDA || esisteLavDip) rc=Util.aggRc(rc, liquidaDA(modulo));
   // liquidaDA runs before DB, DC and DD, so cfDip and the module counters are current for them.
   // DB is checked in two passes: first the fiscal fields, then the TFR and family section.
   if (esisteDB)
   {
    rc=Util.aggRc(rc, liquidaDBFiscali(modulo));
    rc=Util.aggRc(rc, liquidaDBTfr(modulo));
   } // fine if esiste DB
   if (esisteDC) rc=Util.aggRc(rc, liquidaDC(modulo));
   if (esisteDD) rc=Util.aggRc(rc, liquidaDD(modulo));

   // Lavoro autonomo
   if (dich.esisteQuadroModulo("AU", modulo)) rc=Util.aggRc(rc, liquidaAU(modulo));

   // Giornalieri agricoli
   if (dich.esisteQuadroModulo("ST", modulo)) rc=Util.aggRc(rc, liquidaST(modulo));

   // Contribuenti senza sostituti
   if (esisteDA==false && esisteLavDip==false && dich.esisteQuadro("AU")==false
    && dich.esisteQuadro("ST")==false && dich.esisteQuadro("SX")==false)
   {
    // SS is checked inside the loop only for a module with no DA or employee data, in a
    // declaration with no AU, ST or SX at all, and only when the declaration is complete. In a
    // partial declaration that has SS, only prospSS is recorded for the record-B check.
    if (non_parziale)
    {
     rc=Util.aggRc(rc, liquidaSS(modulo));
     // SSliquidato tells liquidaRecBSezFirma not to run liquidaSS on module 1 again.
     SSliquidato=true;
    }
    else if (dich.esisteQuadro("SS"))
      varGlob.scriviImporto("prospSS", 1);
   } // fine if SS

   // Altri redditi di lavoro
   if (dich.esisteQuadroModulo("SX", "00000001") && indmod==1) rc=Util.aggRc(rc, liquidaSX());
   // SX is checked once, through module 1 in the test above; SX found in any other module raises
   // 1053.
   if (dich.esisteQuadroModulo("SX", modulo) && indmod!=1)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, BS(2), "1053", "SX", "", "");

  } // fine for indmod

  // The end-of-declaration checks run only once lastModulo is set on the Dichiarazione77S08
  // object. controlloRimborso runs only for a complete declaration with BI(74) not 2 and with
  // BI(78) or BI(79) set. After the refund check bonus is cleared, while rimborso and
  // numeroRimborsi are not cleared here.
  if (((Dichiarazione77S08) dich).lastModulo)
  {
   // Controllo rimborsi, riassuntivi e sezione firma
   if (non_parziale && BI(74)!=2 && (BI(78)!=0 || BI(79)!=0))
     rc=Util.aggRc(rc, controlloRimborso());
   bonus=0;
   rc=Util.aggRc(rc, liquidaRecBSezFirma(SSliquidato, non_parziale));
  }

  return rc;
 } // fine metodo liquida


 /**
  * Esegue la liquidazione per assistenza di un quadro.
  *
  * @param quadro	quadro da liquidare
  * @param modulo	modulo cui appartiene il quadro da liquidare
  */

 @Override
 public void liquidaAssistenza(String quadro, String modulo)
 {
  // assistenza is true for currentSystem 0 or 3. liquidaDA, liquidaDBFiscali and liquidaSX choose
  // severities or add checks based on it.
  assistenza=(BaseTelem.currentSystem==0 || BaseTelem.currentSystem==3);
  Costanti.ASSISTENZA=true;
  codFiscDichiarante=BS(2).trim();
  // The severity codes are set here, before any quadro method runs, because every Diagnostici.DIA
  // call below reads them. codGravConferma depends on flagConferma.
  CODWARNING=4;
  codGravDatiIncoerenti=16;
  codGravConferma=(flagConferma) ? 8 : 14;
  if (Util.isNumericoAssoluto(codFiscDichiarante) && BS(15).trim().length()!=0) sostPNF=true;
  else sostPNF=false;

  /************************** LIQUIDAZIONE ***********************************/
  if (quadro.equals("AN")) liquidaTRecBAssistenza();
  // Lavoro dipendente
  if (quadro.equals("DA") && dich.esisteQuadroModulo("DA", modulo)) liquidaDA(modulo);
  // Only the named quadro is checked. DB does not run liquidaDA first here, so cfDip keeps
  // whatever an earlier call left in it.
  if (quadro.equals("DB") && dich.esisteQuadroModulo("DB", modulo))
  {
   liquidaDBFiscali(modulo);
   liquidaDBTfr(modulo);
  } // fine if esiste DB
  if (quadro.equals("DC") && dich.esisteQuadroModulo("DC", modulo)) liquidaDC(modulo);
  // DD goes through the QuadroDD objects. The SX branch always looks at module 00000001, and the
  // SS and TT branches ignore the module argument.
  if (quadro.equals("DD") && dich.esisteQuadroModulo("DD", modulo)) liquidaDD(modulo);
  // Lavoro autonomo
  if (quadro.equals("AU") && dich.esisteQuadroModulo("AU", modulo)) liquidaAU(modulo);
  // Giornalieri agricoli
  if (quadro.equals("ST") && dich.esisteQuadroModulo("ST", modulo)) liquidaST(modulo);
  // Altri redditi di lavoro
  if (quadro.equals("SX") && dich.esisteQuadroModulo("SX", "00000001")) liquidaSX();
  // Contribuenti senza sostituti
  if (quadro.equals("SS")) liquidaSSAssistenza();
  // Dati riassuntivi e sezione firme
  if (quadro.equals("TT")) liquidaTT();
 } // fine metodo liquidaAssistenza


 /**
  * Liquida il quadro AU.
  *
  * @param modulo modulo da liquidare (8 cifre)
  * @return codice di ritorno dei controlli
  */

 private int liquidaAU(String modulo)
 {
  int rc=0;
  String quadro="AU", riga="", quadroRiga="";
  String codCampoCorrente="";
  // A codice fiscale of "0" becomes empty. cfPerc is the last argument of every AU diagnostic.
  String cf=S(quadro+"001001"+modulo), cfPerc=(cf.equals("0")) ? "" : cf;
  String valCausale="";
  boolean esisteRigo1=false, sommeErogate=false, trovato18=false;
  long valoreAnno=0L;

  Dichiarazione77S08 dichS=(Dichiarazione77S08) dich;
  // The module string is parsed back to an int for the contiguity check against prevModAU.
  int modCorrente=Integer.parseInt(modulo);
  int numMaxRighi=dichS.maxRigaDaQuadroModulo(quadro, modulo);

  // These checks run only under controlli. AU modules must follow one another (6345), B82/B83 and
  // the operation must agree (6100, 6040), and the fixed-part percipiente must match AU001001
  // (6343).
  if (controlli)
  {
   long B82=BL(82), B83=BL(83);
   // I quadri AU devono formare un unico blocco contiguo di moduli (6345)
   if (AI(7)<=1 && B82==0 && B83==0)
   {
    // prevModAU is written at the end of every liquidaAU call. With AU in modules 2, 3 and 5, the
    // call for 5 finds 4 != 3 and raises 6345. The check applies only when AI(7) is at most 1 and
    // B82 and B83 are both zero.
    if ((modCorrente-1)!=varGlob.ricavaImporto("prevModAU"))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6345",
       "AU      "+modulo, modulo, "", "", cfPerc);
   } // fine if controlli attivati

   // Con B82 o B83 valorizzati deve essere indicata l'operazione (6100)
   char tipoOp=dichS.operazione;
   // Both directions are checked: B82 or B83 set without an operation, and an operation with B82
   // or B83 at zero.
   if ((B82!=0 || B83!=0) && tipoOp==' ')
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6100",
      "AU      "+modulo, "", "", "", cfPerc);

   // Con l'operazione indicata devono essere valorizzati B82 e B83 (6040)
   if ((B82==0 || B83==0) && tipoOp!=' ')
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6040",
      "AU      "+modulo, "", "", "", cfPerc);
   String cfParteFissa=dichS.percipiente;
   // An empty percipiente in the fixed part skips the comparison.
   if (!dichS.percipiente.equals("") && !dichS.percipiente.equals(cfPerc))
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6343",
      "AU      "+modulo, cfParteFissa, "", "", cfPerc);
  } // fine if controlli

  rc=Util.aggRc(rc, confrontaCF(quadro, modulo, cfPerc, "000000"));

  // isEstero, meaning AU001017 is present, waives only the AU001008 requirement (6024) below.
  boolean isEstero=dich.esisteCampo(quadro, "001", "017", modulo);
  codCampoCorrente=quadro+"001001"+modulo;
  rc=Util.aggRc(rc, liquidaAnaPerc(quadro, "001", modulo, cfPerc));

  // Deve esistere il campo AU001008 (6024)
  if (!isEstero && dich.esisteCampo("AU", "001", "008", modulo)==false)
   rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6024", quadro+"001008"+modulo, "", "", "", cfPerc);

  // Se esiste AU001016, deve esistere AU001015 (6252)
  if (dich.esisteCampo("AU", "001", "016", modulo)
    && !dich.esisteCampo("AU", "001", "015", modulo))
    rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6252", quadro+"001016"+modulo,
     S(quadro+"001016"+modulo), "", "", cfPerc);

  // Se esiste uno dei campi 014, 015, 016, deve esistere AU001017 (6267)
  if (dich.esisteAlmenoUnCampo(quadro, "001", new String[] {"014","015","016"}, modulo)
   && !dich.esisteCampo("AU", "001", "017", modulo))
   rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6267", quadro+"001017"+modulo, "", "", "", cfPerc);

  // Each AU row is checked on its own. sommeErogate and trovato18 carry across rows for the checks
  // after the loop.
  for (int indriga=1; indriga<=numMaxRighi; indriga++)
  {
   riga=Util.formNum(3, indriga);
   quadroRiga=quadro+riga;

   // sommeErogate turns true at the first row holding any column 018 to 038 and stays true.
   // esisteRigo1 is set only if that already happens on row 1. Rows 2 and 3 filled with row 1
   // empty therefore give 6065 after the loop.
   if (dich.esisteAlmenoUnCampo(quadro, riga,
    new String[] {"018", "019", "020", "021", "022", "023", "024", "025", "026", "027", "028",
     "029", "030", "031", "032", "033", "034", "035", "036", "037", "038"}, modulo))
     sommeErogate=true;
   if (indriga==1 && sommeErogate) esisteRigo1=true;

   // Controlli sui campi
   valCausale=S(quadroRiga+"018"+modulo);
   // A causale N on any row makes AU001010 mandatory after the loop (6007).
   if (valCausale.equals("N")) trovato18=true;

   // Anno non successivo al 2007 (6023)
   codCampoCorrente=quadroRiga+"019"+modulo;
   // valoreAnno also serves as the missing-year test. Zero with causale G, H or I, or with column
   // 020 present, raises 6341; years after 2007 raise 6023.
   valoreAnno=L(codCampoCorrente);
   if (valoreAnno>2007)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6023", codCampoCorrente, valoreAnno,
      "", "", cfPerc);

   // 6341
   if (valoreAnno==0 && (valCausale.equals("G") || valCausale.equals("H") || valCausale.equals("I")
    || dich.esisteCampo(quadro, riga, "020", modulo)))
   rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6341", codCampoCorrente, "", "", "",
    cfPerc);

   // Causale X o Y con AU036 compilato
   boolean rimborsi=(valCausale.equals("X") || valCausale.equals("Y"))
    && dich.esisteCampo(quadroRiga+"036"+modulo);
   // AU021 obbligatorio, tranne se la causale è X o Y e AU036 è compilato (6348)
   if (dich.esisteCampo(quadroRiga+"021"+modulo)==false && !rimborsi)
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348", quadroRiga+"021"+modulo,"","","", cfPerc);
   // Controllo sulla formula AU022+AU023 <= AU021+1 (6078)
   codCampoCorrente=quadroRiga+"021"+modulo;
   // The sum check below allows 1 unit of slack. With 021 = 1000, 022 = 800 and 023 = 202, the sum
   // 1002 exceeds 1001 and raises 6078, while 023 = 201 passes.
   long valoreAU21=L(codCampoCorrente);
   long valoreAU22=L(quadroRiga+"022"+modulo);
   long valoreAU23=L(quadroRiga+"023"+modulo);

   long somma=valoreAU22+valoreAU23;
   if (somma>(valoreAU21+1))
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6078", quadroRiga+"021"+modulo,
      S(quadroRiga+"021"+modulo), "", "", cfPerc);

   // Limiti di AU024 rispetto a AU021, AU022, AU023 (6056)
   codCampoCorrente=quadroRiga+"024"+modulo;
   String valoreCampoCorrente=S(codCampoCorrente);
   String AU021=quadroRiga+"021";
   String AU022=quadroRiga+"022";
   String AU023=quadroRiga+"023";
   // The expression for tronca names fields without the module suffix, joined by minus, as in
   // AU001021-AU001022-AU001023.
   String sommatoriaCampi=AU021+"-"+AU022+"-"+AU023;
   // A non-null result from tronca raises 6056 on AU024. Equal bounds are passed as one value and
   // different bounds as a pair.
   long limiti[]=tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
   if (limiti!=null)
   {
    if (limiti[0]==limiti[1])
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6056", codCampoCorrente,
      valoreCampoCorrente, limiti[0], "", cfPerc);
    else rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6056", codCampoCorrente,
     valoreCampoCorrente, limiti[0], limiti[1], cfPerc);
   } // fine if limiti non nulli

   // 025 + 026 may not exceed 024 at all (6253), while 027 may exceed 025 + 026 by one unit
   // (6077). For example, 025 + 026 = 500 lets 027 reach 501.
   long valoreAU24=L(quadroRiga+"024"+modulo), valoreAU25=L(quadroRiga+"025"+modulo);
   long valoreAU26=L(quadroRiga+"026"+modulo), valoreAU27=L(quadroRiga+"027"+modulo);

   // Controllo sulla formula AU025+AU026 > AU024 (6253)
   if ((valoreAU25+valoreAU26)>valoreAU24)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6253", quadroRiga+"025"+modulo,
      valoreAU25+valoreAU26, valoreAU24, "", cfPerc);

   // Controllo sulla formula AU027>AU025+AU026+1 (6077)
   if (dich.esisteCampo(quadro, riga, "027", modulo))
   {
    long somma27=(valoreAU25+valoreAU26);
    if (valoreAU27>(somma27+1))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6077", quadroRiga+"027"+modulo,
       S(quadroRiga+"027"+modulo), "", "", cfPerc);
   } // fine if 027

   // AU028 solo se AU018 uguale N
   codCampoCorrente=quadroRiga+"028"+modulo;
   // Columns 028 and 029 belong only to causale N; each one present under another causale raises
   // its own 6342.
   if (dich.esisteCampo(quadro, riga, "028", modulo) && !valCausale.equals("N"))
    rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6342", codCampoCorrente,
     S(codCampoCorrente), "", "", cfPerc);
   // AU029 solo se AU018 uguale N
   codCampoCorrente=quadroRiga+"029"+modulo;
   if (dich.esisteCampo(quadro, riga, "029", modulo) && !valCausale.equals("N"))
    rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6342", codCampoCorrente,
     S(codCampoCorrente), "", "", cfPerc);

   // Controllo AU032>AU031 (6253)
   long valoreAU31=L(quadroRiga+"031"+modulo), valoreAU32=L(quadroRiga+"032"+modulo);
   // 6253 is reused here for 032 above 031, again with no slack, while 030 may exceed 028 + 029 by
   // one unit (6075).
   if (valoreAU32>valoreAU31)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6253", quadroRiga+"032"+modulo,
      S(quadroRiga+"032"+modulo), "", "", cfPerc);
   // Controllo AU030>AU028+AU029+1 (6075)
   if (dich.esisteCampo(quadro, riga, "028", modulo))
   {
    long valoreAU28=L(quadroRiga+"028"+modulo);
    long valoreAU29=L(quadroRiga+"029"+modulo);
    long valoreAU30=L(quadroRiga+"030"+modulo);
    long somma30=(valoreAU28+valoreAU29);
    if (valoreAU30>(somma30+1))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6075", quadroRiga+"030"+modulo,
       S(quadroRiga+"030"+modulo), "", "", cfPerc);
   } // fine if 028

   // AU033 e AU034 soltanto se AU018 uguale M, V oppure C
   if (!valCausale.equals("M") && !valCausale.equals("V") && !valCausale.equals("C"))
   {
    // Outside causale M, V and C, each of 033 and 034 that is present raises 6254.
    if (dich.esisteCampo(quadro, riga, "033", modulo))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6254", quadroRiga+"033"+modulo,
       S(quadroRiga+"033"+modulo), "", "", cfPerc);
    if (dich.esisteCampo(quadro, riga, "034", modulo))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6254", quadroRiga+"034"+modulo,
       S(quadroRiga+"034"+modulo), "", "", cfPerc);
   } // fine if tipo operazione errato

   boolean esisteContributo=false;
   long valoreAU35=L(quadroRiga+"035"+modulo);
   // diff2 floors AU024 - AU035 at zero. With causale M, 024 = 8000 and 035 = 2000 give 6000 >
   // 5000, so 033 and 034 become mandatory (6205).
   long diff=valoreAU24-valoreAU35, diff2=(diff>0) ? diff : 0;
   // Contributo se causale M e AU024-AU035 superiore a 5000
   if (valCausale.equals("M") && diff2>5000) esisteContributo=true;
   // AU033 e AU034 obbligatori in presenza del contributo (6205)
   if (esisteContributo && !dich.esisteCampo(quadro, riga, "033", modulo))
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6205", quadroRiga+"033"+modulo, "", "", "",
      cfPerc);
   if (esisteContributo && !dich.esisteCampo(quadro, riga, "034", modulo))
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6205", quadroRiga+"034"+modulo, "", "", "",
      cfPerc);

   // AU036 soltanto se AU018 uguale X oppure Y
   if (!valCausale.equals("X") &&  !valCausale.equals("Y"))
     if (dich.esisteCampo(quadro, riga, "036", modulo))
      rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6204", quadroRiga+"036"+modulo,
       S(quadroRiga+"036"+modulo), "", "", cfPerc);

   // AU 037 e AU038 solo per operazioni di curatela
   boolean curatore=(BI(108)==3 || BI(108)==4);
   // curatore comes from BI(108) being 3 or 4. Outside that case, 037 and 038 each raise 6243, and
   // 036 outside causale X or Y raises 6204.
   if (dich.esisteCampo(quadro, riga, "037", modulo) && !curatore)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6243", quadroRiga+"037"+modulo,
      S(quadroRiga+"037"+modulo), "", "", cfPerc);
   if (dich.esisteCampo(quadro, riga, "038", modulo) && !curatore)
     rc=Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6243", quadroRiga+"038"+modulo,
      S(quadroRiga+"038"+modulo), "", "", cfPerc);

   // Controllo AU037+AU038 non superiore a AU024+1 (6286)
   if (dich.esisteCampo(quadroRiga+"037"+modulo) || dich.esisteCampo(quadroRiga+"038"+modulo))
   {
    long valoreAU37=L(quadroRiga+"037"+modulo);
    long valoreAU38=L(quadroRiga+"038"+modulo);
    // Written as AU024 + 1 < 037 + 038. With 024 = 1000, amounts of 600 and 402 give 1002 > 1001
    // and raise 6286.
    if ((valoreAU24+1)<(valoreAU37+valoreAU38))
     rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6286", quadroRiga+"037"+modulo,
      S(quadroRiga+"037"+modulo), "", "", cfPerc);
   } // fine if esiste 037 o 038
  } // fine for indriga

  // Le somme erogate devono partire dal rigo 1 (6065)
  if (esisteRigo1==false && sommeErogate==true)
    rc=Diagnostici.DIA(rc, 16, codFiscDichiarante, "6065", quadro+"      "+modulo, "", "", "", cfPerc);
  if (trovato18 && dich.esisteCampo(quadro, "001", "010", modulo)==false)
   rc=Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6007", quadro+"001010"+modulo, "", "", "", cfPerc);
  // Each AU call counts one self-employment certificate, which liquidaRecBSezFirma compares with
  // B76 or B88. prevModAU then records this module for the next contiguity check.
  varGlob.addizionaImporto("numCertLavoroAutonomo", 1);
  varGlob.scriviImporto("prevModAU", modCorrente);

  return rc;
 }
	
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
		// cfDip is the instance field, so this assignment sets the employee codice fiscale used by
		// the DB, DC and DD methods of the same module.
		cfDip=cf.equals("0") ? "" : cf; 			
		Dichiarazione77S08 dichS=(Dichiarazione77S08)dich;
		// Sets the shared numMaxRighi to the DA row count; the annotation check below passes it to
		// isAnnotazionePresente.
		numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);
		// These checks run only under controlli: module contiguity through prevModDip (6347), the
		// operation against B82/B83 (6100, 6040), and the fixed-part percipiente, which must be
		// present (6149) and equal to cfDip (6346).
		if(controlli) {
		   long bl82= BL(82);
		   long bl83= BL(83);
		 //controllo modulo precedente
			 if(AI(7)<=1 && bl82== 0 && bl83== 0 && modCorrente-1 != varGlob.ricavaImporto("prevModDip")) {
				 rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6347","DX      "+modulo,modulo,"","",cfDip);
			 }
			 //Controllo quadro DX
			 char tipoOp=dichS.operazione;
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
		// Under controlli, DA001001 goes through campoObbligatorio with codGravDatiIncoerenti.
		// Otherwise its absence raises 6348 with the fixed severity 16.
		if(controlli) {
			rc=Util.aggRc(rc,campoObbligatorio("DA","001","001",modulo,cfDip,codGravDatiIncoerenti));
		} else {
			if(!dich.esisteCampo("DA","001","001",modulo) )
				 rc=Diagnostici.DIA(rc,16,codFiscDichiarante,"6348",quadro+"001001"+modulo,"","","",cfDip);
		}	
		// Columns 002 to 006 and the codice fiscale cross-check are required unless cfDip is all
		// digits and DA001010 is Z. A cfDip that is not all digits always gets them.
		if(!Util.isNumericoAssoluto(cfDip) ||(Util.isNumericoAssoluto(cfDip) && !S(quadro+"001010"+modulo).equals("Z"))) {
			for (int col=2;col<=6;col++) {
				 colonna=Util.formNum(3,col);
				 rc=Util.aggRc(rc,campoObbligatorio(quadro,"001",colonna,modulo,cfDip,codGravDatiIncoerenti));
		  	}
		  	String riga="001";
		  	String campo=quadro+riga+"007"+modulo;
			String campo1=quadro+riga+"005"+modulo;
			int codErrore=0;
			// In assistenza mode these mismatches are incoherent-data errors; otherwise they are
			// confirmation errors.
			if(assistenza) codErrore=codGravDatiIncoerenti; else codErrore=codGravConferma;
			// The CF check runs only when 007 is neither EE nor 0 and 005 is positive. It assumes
			// 005 holds eight characters in DDMMYYYY order, split as year 4-8, month 2-4 and day
			// 0-2.
			if( !S(campo).trim().equals("EE") && !S(campo).trim().equals("0") && L(campo1) > 0){
	  			CF c = new CF(S(quadro+riga+"001"+modulo),S(quadro+riga+"002"+modulo),S(quadro+riga+"003"+modulo),
					 	 		  S(quadro+riga+"005"+modulo).substring(4,8),Integer.parseInt(S(quadro+riga+"005"+modulo).substring(2,4)),
					 	 		  Integer.parseInt(S(quadro+riga+"005"+modulo).substring(0,2)),S(quadro+riga+"004"+modulo));
	  			// CF return codes 5, 6 and 7 map to 6119, 6120 and 6121, on fields 002, 003 and
	  			// 005 respectively; other return codes raise nothing here.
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
		// When DA001010 is not Z, DB001005 exists and the module has DB or DD, columns 012 to 014
		// are mandatory. Column 014 must then be four characters (else 6318) and known to
		// ComuniProvincia.esisteCodCat (else 6191).
		if(!S(quadro+"001010"+modulo).equals("Z") &&dich.esisteCampo("DB001005"+modulo) && (esisteDB || esisteDD)){
					for (int col=12;col<=14;col++){
							colonna=Util.formNum(3,col);
							rc=Util.aggRc(rc,campoObbligatorio(quadro,"001",colonna,modulo,cfDip,codGravConferma));
								
					}
					if(dich.esisteCampo(quadro+"001014"+modulo)) {		
						String codCat=S(quadro+"001014"+modulo).trim();
						if(codCat.length()!=4) {
							rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6318",quadro+"001014"+modulo,codCat,"","",cfDip);				
						}else if(!ComuniProvincia.esisteCodCat(codCat)) {
							rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6191",quadro+"001014"+modulo,codCat,"","",cfDip);
						}
				 	}
						
					
		}
		
		// 015 and 016 go together: 015 requires 016, and 016 alone raises 6348 on 015. The same
		// pairing applies to 017 and 018 below.
		if(dich.esisteCampo(quadro+"001015"+modulo)) {
			rc=Util.aggRc(rc,campoObbligatorio(quadro,"001","016",modulo,cfDip,codGravConferma));
		} else if(dich.esisteCampo(quadro+"001016"+modulo)) {
			rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6348",quadro+"001015"+modulo,"","","",cfDip);
		}
		
		 //controllo annotazione
		if(!dich.esisteCampo(quadro+"001011"+modulo) &&isAnnotazionePresente("AA",1,numMaxRighi,modulo)) {
			  // An AA annotation in DB columns 204 to 235 of rows 1 to numMaxRighi makes DA001011
			  // required (6183).
			  rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6183",quadro+"001011"+modulo,S(quadro+"001011"+modulo),"","",cfDip);
		}
		// In assistenza mode, a missing 015 or 016 is only a warning when DA001010 is not Z.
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
		// 017 also requires 019, which must pass the same four-character and ComuniProvincia
		// checks as 014.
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
		// 020 must be all digits (1011) and then exactly three characters (1012).
		if(dich.esisteCampo(quadro,"001","020",modulo)){
			if ( !Util.isNumericoAssoluto(codSede) ){ 
				rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1011",quadro+"001020"+modulo,codSede,"","",cfDip);
			}else if ( codSede.length() != 3){
				rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"1012",quadro+"001020"+modulo,codSede,"","",cfDip);
			}
		}
		// Counts one employee certificate per liquidaDA call and records this module for the next
		// 6347 check.
		varGlob.addizionaImporto("numCertLavoroDipendente",1.0);
		varGlob.scriviImporto("prevModDip",modCorrente);
		return rc;
			
	
	}

	/**
	 * Checks the DB fiscal section of one module in three stages: per-row consistency, then
	 * row-001 relations, then each row-001 total against the sum of the matching row column.
	 * Per-row sums are built twice: as a double total, and as a text expression such as
	 * DB001075+DB003075 for tronca, which supplies the bounds shown in the 1018, 6444 and 6445
	 * diagnostics. Per-column maximum row numbers decide both where plus signs go and the
	 * tolerance of each comparison.
	 */
	private int liquidaDBFiscali(String modulo) {

		int indriga;
		int numMaxRighiCol61, numMaxRighiCol75, numMaxRighiCol76, numMaxRighiCol77, numMaxRighiCol78, numMaxRighiCol79,
				numMaxRighiCol87, numMaxRighiCol88, numMaxRighiCol89, numMaxRighiCol90;
		int rc = 0;
		int coderr = 0;

		String riga, campo, campo1;
		String quadro = "DB";
		String quadroRiga, codCampoCorrente;

		// Each StringBuffer collects a tronca expression of field codes without module suffix.
		// Column 061 needs two buffers because appending -DB001057 consumes the first and
		// -DB001056 consumes the second.
		StringBuffer sommatoria61 = new StringBuffer(90);
		StringBuffer sommatoria61b = new StringBuffer(90);
		StringBuffer sommatoria75 = new StringBuffer(90);
		StringBuffer sommatoria76 = new StringBuffer(90);
		StringBuffer sommatoria77 = new StringBuffer(90);
		StringBuffer sommatoria78 = new StringBuffer(90);
		StringBuffer sommatoria79 = new StringBuffer(90);
		StringBuffer sommatoria90 = new StringBuffer(90);
		StringBuffer sommatoria87 = new StringBuffer(90);
		StringBuffer sommatoria88 = new StringBuffer(90);
		StringBuffer sommatoria89 = new StringBuffer(90);

		boolean esisteRigo1 = false;
		boolean conguagli = false;
		boolean tassazioneSeparata = false;
		boolean titoloImposta = false;
		boolean redditoEstero = false;

		boolean conguagliAll = false;
		boolean tassazioneSeparataAll = false;
		boolean redditoEsteroAll = false;

		double somma90 = 0;
		double somma87 = 0;
		double somma88 = 0;
		double somma89 = 0;
		double somma61 = 0;
		double somma75 = 0;
		double somma76 = 0;
		double somma77 = 0;
		double somma78 = 0;
		double somma79 = 0;

		long[] limiti;
		int tolleranza = 0;
		boolean prevCompl;
		long sommaGG;
		long somma;
		long operaz;
		long sommaAddizionaliComunaliDetr, sommaDetr, sommaCompensi;
		String codCampo01, codCampo02, codCampo29;

		Dichiarazione77S08 dichS = (Dichiarazione77S08) dich;
		numMaxRighi = dichS.maxRigaDaQuadroModulo(quadro, modulo);
		// Last row holding each column. A row below it appends a plus sign after its term, and the
		// count plus one is the tolerance used when comparing totals.
		numMaxRighiCol61 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "061", modulo);
		numMaxRighiCol75 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "075", modulo);
		numMaxRighiCol76 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "076", modulo);
		numMaxRighiCol77 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "077", modulo);
		numMaxRighiCol78 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "078", modulo);
		numMaxRighiCol79 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "079", modulo);
		numMaxRighiCol87 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "087", modulo);
		numMaxRighiCol88 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "088", modulo);
		numMaxRighiCol89 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "089", modulo);
		numMaxRighiCol90 = dichS.maxRigaDaQuadroColonnaModulo(quadro, "090", modulo);

		// prevCompl is set when DB001041 exists; without it, any row's 042 raises 6350.
		prevCompl = false;

		if (dich.esisteCampo(quadro, "001", "041", modulo))
			prevCompl = true;

		/** Controllo righe quadro DB */
		/********************************/
		for (indriga = 1; indriga <= numMaxRighi; indriga++) {

			riga = Util.formNum(3, indriga);
			quadroRiga = quadro + riga;

			if (!prevCompl && dich.esisteCampo(quadro, riga, "042", modulo))

				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6350",
						"DB" + riga + "042" + modulo,
						S("DB" + riga + "032" + modulo), "", "", cfDip);

			// The four group flags are recomputed on each row. The All variants stay true once any
			// row sets them and feed 6061, 6062 and 6063 after the loop.
			if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "034", "035", "036" }, modulo)) {
				// CAMPI 34 35 36 redditi all'estero
				redditoEsteroAll = true;
				redditoEstero = true;
			} else {
				redditoEstero = false;
			}

			if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "058", "059", "060", "061", "062", "063",
					"064", "065", "066", "067", "068" }, modulo)) {
				// Ritenute da conguagli Art 7
				conguagliAll = true;
				conguagli = true;
			} else {
				conguagli = false;
			}

			if (dich.esisteAlmenoUnCampo(quadro, riga,
					new String[] { "074", "075", "076", "077", "078", "079", "A80", "B80", "081" }, modulo)) {

				// Controllo se c'e qualche dato sul titolo imposta
				titoloImposta = true;
			} else {
				titoloImposta = false;
			}
			if (dich.esisteAlmenoUnCampo(quadro, riga,
					new String[] { "087", "088", "089", "090", "091", "092", "093" },
					modulo)) {
				// ** Controllo ritmecon
				// Tassazione separata
				tassazioneSeparataAll = true;
				tassazioneSeparata = true;
			} else {
				tassazioneSeparata = false;
			}
			// Row 1 counts as present when it holds any of the four groups. If it does not, each
			// group seen on later rows is reported after the loop.
			if (indriga == 1) {
				if (conguagli || tassazioneSeparata || redditoEstero || titoloImposta)
					esisteRigo1 = true;
			}
			// The remaining row checks run only when esisteQuadroRigaModello finds the row.
			if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {

				// 033 requires 034, 035 and 036, and each missing one raises its own 6348. A year
				// in 034 above 2007 raises 6351.
				if (dich.esisteCampo(quadro, riga, "033", modulo)
						&& !dich.esisteCampo(quadro, riga, "034", modulo)) {

					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6348",
							"DB" + riga + "034" + modulo, "", "", "", cfDip);
				}

				if (dich.esisteCampo(quadro, riga, "033", modulo)
						&& !dich.esisteCampo(quadro, riga, "035", modulo)) {

					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6348",
							"DB" + riga + "035" + modulo, "", "", "", cfDip);
				}
				if (dich.esisteCampo(quadro, riga, "033", modulo)
						&& !dich.esisteCampo(quadro, riga, "036", modulo)) {

					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6348",
							"DB" + riga + "036" + modulo, "", "", "", cfDip);
				}

				if (L(quadro + riga + "034" + modulo) > 2007l) {
					rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6351",
							"DB" + riga + "034" + modulo,
							S("DB" + riga + "034" + modulo), "", "", cfDip);
				}

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "036" + modulo,
								quadroRiga + "035" + modulo, cfDip, this.codGravConferma));

				if (dich.esisteCampo(quadro, riga, "061", modulo)) {
					sommatoria61.append(quadro).append(riga).append("061");
					sommatoria61b.append(quadro).append(riga).append("061");
					if (indriga < numMaxRighiCol61) {
						sommatoria61.append("+");
						sommatoria61b.append("+");
						somma61 += D("DB" + riga + "061" + modulo);
					}
				}

				// Any row with 045 needs DB001044 on row 001 (1016).
				if (dich.esisteCampo(quadro, riga, "045", modulo)
						&& !dich.esisteCampo("DB001044" + modulo)) {

					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1016",
							"DB" + riga + "044" + modulo, "", "", "", cfDip);
				}

				// 058 - Controllo che sia valorizzato
				if (conguagli && !dich.esisteCampo(quadro, riga, "058",
						modulo)) {

					// A row with conguaglio data must fill 058 unless its 059 is 8 (6269). A 058
					// equal to the dichiarante raises 6272.
					if (I(quadro + riga + "059" + modulo) != 8)
						rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6269",
								"DB" + riga + "058" + modulo,
								"", "", "", cfDip);

				}

				// 058 - Controllo che sia diverso
				if (dich.esisteCampo(quadro, riga, "058", modulo)
						&& S(quadro + riga + "058" + modulo)
								.equals(codFiscDichiarante)) {

					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6272",
							"DB" + riga + "058" + modulo,
							S("DB" + riga + "058" + modulo),
							"", "", cfDip);

				}

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "063" + modulo,
								quadroRiga + "062" + modulo, cfDip, this.codGravConferma));

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "065" + modulo,
								quadroRiga + "064" + modulo, cfDip, this.codGravConferma));

				// 6319 allows one unit: 065 + 066 = 300 lets 068 reach 301.
				sommaAddizionaliComunaliDetr = L(quadroRiga + "066" + modulo)
						+ L(quadroRiga + "065" + modulo);

				if (L(quadroRiga + "068" + modulo) > sommaAddizionaliComunaliDetr + 1l)
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6319",
							quadroRiga + "068" + modulo,
							S(quadroRiga + "068" + modulo), sommaAddizionaliComunaliDetr, "",
							cfDip);

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "078" + modulo,
								quadroRiga + "076" + modulo, cfDip,
								this.codGravDatiIncoerenti));

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "079" + modulo,
								quadroRiga + "077" + modulo, cfDip,
								this.codGravDatiIncoerenti));

				// When 074 is 3, at least one of A80 and B80 must be present (6320).
				if (I(quadroRiga + "074" + modulo) == 3) {

					// 080 controllo
					if (!dich.esisteCampo(quadro, riga, "A80", modulo)
							&& !dich.esisteCampo(quadro, riga, "B80",
									modulo)) {
						rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6320",
								quadro + riga + "A80" + modulo,
								S(quadro + riga + "A80" + modulo), "", "",
								cfDip);
					}

				}

				if (dich.esisteCampo(quadro, riga, "081", modulo)
						&& S(quadro + riga + "081" + modulo)
								.equals(codFiscDichiarante)) {

					rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6272",
							"DB" + riga + "082" + modulo,
							S("DB" + riga + "082" + modulo), "", "",
							cfDip);

				}

				// Sommatorie Titoli d'imposta

				if (dich.esisteCampo(quadro, riga, "075", modulo)) {
					// Tax-title sums: each present cell adds its term, adds a plus sign if a later
					// row holds the column, and adds its value to the running total. With 075 on
					// rows 1 and 3 only, the expression becomes DB001075+DB003075 and somma75 is
					// their sum.
					sommatoria75.append(quadro).append(riga).append("075");
					if (indriga < numMaxRighiCol75)
						sommatoria75.append("+");
					somma75 += D("DB" + riga + "075" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "076", modulo)) {
					sommatoria76.append(quadro).append(riga).append("076");
					if (indriga < numMaxRighiCol76)
						sommatoria76.append("+");
					somma76 += D("DB" + riga + "076" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "077", modulo)) {
					sommatoria77.append(quadro).append(riga).append("077");
					if (indriga < numMaxRighiCol77)
						sommatoria77.append("+");
					somma77 += D("DB" + riga + "077" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "078", modulo)) {
					sommatoria78.append(quadro).append(riga).append("078");
					if (indriga < numMaxRighiCol78)
						sommatoria78.append("+");
					somma78 += D("DB" + riga + "078" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "079", modulo)) {
					sommatoria79.append(quadro).append(riga).append("079");
					if (indriga < numMaxRighiCol79)
						sommatoria79.append("+");
					somma79 += D("DB" + riga + "079" + modulo);
				}

				// Somme ritmecon

				if (dich.esisteCampo(quadro, riga, "087", modulo)) {
					// Columns 087 to 090 follow the same pattern and are compared later with
					// totals 082 to 085.
					sommatoria87.append(quadro).append(riga).append("087");
					if (indriga < numMaxRighiCol87)
						sommatoria87.append("+");
					somma87 += D("DB" + riga + "087" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "088", modulo)) {
					sommatoria88.append(quadro).append(riga).append("088");
					if (indriga < numMaxRighiCol88)
						sommatoria88.append("+");
					somma88 += D("DB" + riga + "088" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "089", modulo)) {
					sommatoria89.append(quadro).append(riga).append("089");
					if (indriga < numMaxRighiCol89)
						sommatoria89.append("+");
					somma89 += D("DB" + riga + "089" + modulo);
				}

				if (dich.esisteCampo(quadro, riga, "090", modulo)) {
					sommatoria90.append(quadro).append(riga).append("090");
					if (indriga < numMaxRighiCol90)
						sommatoria90.append("+");
					somma90 += D("DB" + riga + "090" + modulo);
				}

				rc = Util.aggRc(rc,
						superioreA(quadroRiga + "090" + modulo, quadroRiga + "089" + modulo, cfDip,
								this.codGravDatiIncoerenti));
				// Con tassazione separata, in assenza del campo 088 rendo
				// obbligatorio il campo 087
				if (tassazioneSeparata && !dich.esisteCampo(quadro, riga, "088", modulo)
						&& !dich.esisteCampo(quadro, riga, "087", modulo)) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1012",
							"DB" + riga + "087" + modulo, S("DB" + riga + "087" + modulo), "", "",
							cfDip);
				}

				if (!dich.esisteCampo(quadro, riga, "093", modulo)
						&& S(quadro + riga + "093" + modulo).equals(codFiscDichiarante)) {
					rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6272",
							"DB" + riga + "093" + modulo, S("DB" + riga + "093" + modulo), "", "",
							cfDip);

				}

				if (dich.esisteCampo(quadro, riga, "093", modulo)
						&& S(quadro + riga + "093" + modulo).equals(codFiscDichiarante)) {
					rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6272",
							"DB" + riga + "093" + modulo, S("DB" + riga + "093" + modulo), "", "",
							cfDip);

				}

				// sommaDetr reads row-001 fields on every row, but the 6275 test applies only when
				// indriga is 1: 091 may exceed 087 + 088 by at most one unit.
				sommaDetr = L("DB001087" + modulo)
						+ L("DB001088" + modulo);

				if (indriga == 1 && L("DB001091" + modulo) > sommaDetr + 1) {
					rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6275",
							"DB001091" + modulo,
							S("DB001091" + modulo),
							sommaDetr, "", cfDip);

				}

			} // Fine dei controlli sui dati delle singole righe

		} // fine for

		// The All flags matter only when row 1 has no data; each group found on a later row then
		// raises its own code with severity 16.
		if (!esisteRigo1) {

			if (conguagliAll)
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6061", ("DB      " + modulo), "", "", "", cfDip);

			if (tassazioneSeparataAll)
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6062", ("DB      " + modulo), "", "", "", cfDip);

			if (redditoEsteroAll)
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6063", ("DB      " + modulo), "", "", "", cfDip);
		}

		sommaGG = L("DB001003" + modulo)

				+ L("DB001004" + modulo);

		// 003 + 004 above 365, for example 200 + 170, raises 6208.
		if (sommaGG > 365L)
			rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6208",
					"DB001003" + modulo, "", "", "", cfDip);

		// 008 and 012 are compared only when present: 008 may not exceed 006 (6083) and 012 may
		// not exceed 011 (6081).
		if (dich.esisteCampo("DB001008" + modulo))
			if (L("DB001008" + modulo) > L(
					"DB001006" + modulo))
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6083",
						"DB001008" + modulo, "", "", "", cfDip);

		if (dich.esisteCampo("DB001012" + modulo))
			if (L("DB001012" + modulo) > L(
					"DB001011" + modulo))
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6081",
						"DB001012" + modulo, "", "", "", cfDip);

		// Row-001 ceilings with no slack: 014 <= 005, 015 <= 006, 017 <= 010, 018 <= 011, 020 <=
		// 010 and 025 <= 024, each with its own code.
		campo = "DB001014" + modulo;
		campo1 = "DB001005" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6036", campo, "", "", "", cfDip);

		campo = "DB001015" + modulo;
		campo1 = "DB001006" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6038", campo, "", "", "", cfDip);

		campo = "DB001017" + modulo;
		campo1 = "DB001010" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6046", campo, "", "", "", cfDip);

		campo = "DB001018" + modulo;
		campo1 = "DB001011" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6050", campo, "", "", "", cfDip);

		campo = "DB001020" + modulo;
		campo1 = "DB001010" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6067", campo, "", "", "", cfDip);

		campo = "DB001025" + modulo;
		campo1 = "DB001024" + modulo;
		if (L(campo) > L(campo1))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6069", campo, "", "", "", cfDip);

		// These checks allow one unit: 016 <= 007 + 008 + 1 (6165), 019 <= 009 + 012 + 1 (6150)
		// and, further down, 023 <= 021 + 022 + 1 (6008).
		campo = "DB001016" + modulo;
		somma = L("DB001007" + modulo)
				+ L("DB001008" + modulo);

		if (L(campo) > somma + 1l)
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6165", campo, S(campo), "", "", cfDip);
		campo1 = "DB001019" + modulo;
		somma = L("DB001009" + modulo)
				+ L("DB001012" + modulo);

		if (L(campo1) > somma + 1l)
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6150", campo1, S(campo1), "", "", cfDip);

		if (!S("DA001010" + modulo).equals("Z")) {
			codCampo01 = "DB001001" + modulo;
			codCampo02 = "DB001002" + modulo;
			codCampo29 = "DB001029" + modulo;
			// Integer arithmetic truncates here. 001 = 10000 and 002 = 2000 give 12000 * 43 / 100
			// = 5160, so a 029 above 5161 raises 6255. The check is skipped when DA001010 is Z.
			operaz = (L(codCampo01) + L(codCampo02)) * 43l / 100;
			if (L(codCampo29) > operaz + 1)
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6255", codCampo29, L(codCampo29),
						operaz, "", cfDip);
		}

		// A30 needs A54 (6107) and may not exceed 030 (6155). B30 also needs A54 (6364).
		if (dich.esisteCampo("DB001A30" + modulo)) {
			if (!dich.esisteCampo("DB001A54" + modulo)) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6107",
						"DB001A30" + modulo, "", "", "", cfDip);
			}
			if (L("DB001A30" + modulo) > L(
					"DB001030" + modulo)) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6155",
						"DB001A30" + modulo, "", "", "", cfDip);
			}
		}

		// A30 plus B30 is capped at 1200 (6363) and 031 at 1840 (6384), with no slack; 040 may not
		// exceed 038 + 039 (6385).
		if (L("DB001A30" + modulo)
				+ L("DB001B30" + modulo) > 1200l) {
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6363",
					"DB001A30" + modulo, "", "", "", cfDip);
		}

		if (dich.esisteCampo("DB001B30" + modulo)
				&& !dich.esisteCampo("DB001A54" + modulo)) {
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6364",
					"DB001B30" + modulo, "", "", "", cfDip);
		}
		if (L("DB001031" + modulo) > 1840l) {
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6384",
					"DB001031" + modulo, "", "", "", cfDip);
		}
		if (L("DB001040" + modulo) > L(
				"DB001038" + modulo) + L(
				"DB001039" + modulo)) {
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6385",
					"DB001040" + modulo, "", "", "", cfDip);
		}

		campo1 = "DB001023" + modulo;
		somma = L("DB001021" + modulo)
				+ L("DB001022" + modulo);

		if (L(campo1) > somma + 1l)
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6008", campo1, S(campo1), "", "", cfDip);

		// Controllo incoerenza tra campo 048 e campi 005 e 029
		if (dich.prendiValoreCampo("DB001048" + modulo).equals("A")) {

			// With 048 equal to A, neither 005 nor 029 may be present (1019).
			if (dich.esisteCampo("DB001005" + modulo)
					|| dich.esisteCampo("DB001029" + modulo)) {

				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1019",
						"DB001048" + modulo, "", "", "", cfDip);

			}
		}

		codCampoCorrente = "DB001051" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente, "DB001050" + modulo, cfDip,
						this.codGravConferma));
		codCampoCorrente = "DB001053" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente, "DB001005" + modulo, cfDip,
						this.codGravConferma));
		codCampoCorrente = "DB001055" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente, "DB001005" + modulo, cfDip,
						this.codGravConferma));

		// 055 is refused unless the dichiarante codice fiscale is all digits (6004).
		if (!Util.isNumericoAssoluto(codFiscDichiarante)
				&& dich.esisteCampo("DB001055" + modulo))
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6004",
					"DB001055" + modulo,
					S("DB001055" + modulo), "", "", cfDip);

		codCampoCorrente = "DB001056" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente, "DB001001" + modulo, cfDip,
						this.codGravConferma));

		// If no row had 061, the fallback DB001061 stands in for the row terms, so the expression
		// for 056 is DB001061-DB001057. Otherwise it is the row terms followed by -DB001057. The
		// check on 057 mirrors this with -DB001056.
		boolean isSomm61 = sommatoria61.length() > 0;
		String valoreCampoCorrente = S(codCampoCorrente);
		String sommatoriaCampi = isSomm61
				? sommatoria61.append("-DB001057").toString()
				: sommatoria61.append("DB001061-DB001057").toString();
		// tronca bounds 056 by that expression; a non-null result raises 6444, with one bound or
		// two.
		limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);

		if (limiti != null)

		{
			if (limiti[0] == limiti[1]) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6444", codCampoCorrente,
						valoreCampoCorrente, limiti[0], "", cfDip);
			} else {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6444", codCampoCorrente,
						valoreCampoCorrente, limiti[0], limiti[1], cfDip);
			}
		}

		codCampoCorrente = "DB001057" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente, "DB001002" + modulo, cfDip,
						this.codGravConferma));
		boolean isSomm61b = sommatoria61b.length() > 0;
		valoreCampoCorrente = S(codCampoCorrente);
		sommatoriaCampi = isSomm61b
				? sommatoria61b.append("-DB001056").toString()
				: sommatoria61b.append("DB001061-DB001056").toString();
		limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);

		if (limiti != null)

		{
			if (limiti[0] == limiti[1]) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6445", codCampoCorrente,
						valoreCampoCorrente, limiti[0], "", cfDip);
			} else {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6445", codCampoCorrente,
						valoreCampoCorrente, limiti[0], limiti[1], cfDip);
			}
		}

		// SommatoriaCampi Tusse

		codCampoCorrente = "DB001069" + modulo;
		// With no row holding 075 the expression falls back to DB001075. tronca is consulted only
		// when DB001069 differs from somma75 by more than the tolerance. With 075 last on row 3
		// the tolerance is 4, so 1000 against 994 triggers it and 1000 against 997 does not.
		sommatoriaCampi = (sommatoria75.length() > 0) ? sommatoria75.toString()
				: sommatoria75.append("DB001075").toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol75 + 1;
		if (Math.abs(
				D("DB001069" + modulo) - somma75) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		// Totals 070 to 073 follow the same pattern against row columns 076 to 079.
		codCampoCorrente = "DB001070" + modulo;
		sommatoriaCampi = (sommatoria76.length() > 0) ? sommatoria76.toString()
				: sommatoria76.append("DB001076")
						.toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol76 + 1;
		if (Math.abs(D("DB001070" + modulo)
				- somma76) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001071" + modulo;
		sommatoriaCampi = (sommatoria77.length() > 0) ? sommatoria77.toString()
				: sommatoria77.append("DB001077").toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol77 + 1;
		if (Math.abs(
				D("DB001071" + modulo) - somma77) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001072" + modulo;
		sommatoriaCampi = (sommatoria78.length() > 0) ? sommatoria78.toString()
				: sommatoria78.append("DB001078")
						.toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol78 + 1;
		if (Math.abs(D("DB001072" + modulo)
				- somma78) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001073" + modulo;
		sommatoriaCampi = (sommatoria79.length() > 0) ? sommatoria79.toString()
				: sommatoria79.append("DB001079")
						.toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol79 + 1;

		if (Math.abs(D("DB001073" + modulo)
				- somma79) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		/** Fine controllo quadro titoli d'imposta */

		// Controlli Tusse
		if (controlli)
			if (tassazioneSeparataAll
					&& !dich.esisteCampo("DB001082" + modulo)
					&& !dich.esisteCampo("DB001083" + modulo)) {
				// Under controlli, a tassazioneSeparataAll row anywhere requires 082 or 083 on row
				// 001 (6273).
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6273",
						"DB001082" + modulo, "", "", "", cfDip);
			}

		// Sets the severity of the 082 to 085 total checks: confirmation in assistenza mode,
		// incoherent data otherwise.
		if (this.assistenza) {
			coderr = this.codGravConferma;
		} else {
			coderr = this.codGravDatiIncoerenti;
		}

		/** Controllo totali incoerenti tra righi e quadro db */
		/** *************************************************** */
		codCampoCorrente = "DB001082" + modulo;
		sommatoriaCampi = (sommatoria87.length() > 0) ? sommatoria87.toString()
				: sommatoria87.append("DB001087").toString();
		valoreCampoCorrente = S(codCampoCorrente);
		tolleranza = numMaxRighiCol87 + 1;

		// For one fixed dichiarante code, the 082 and 083 total checks are skipped; 084 and 085
		// are checked for every dichiarante.
		if (!this.codFiscDichiarante.equals("80078750587")
				&& Math.abs(D("DB001082" + modulo) - somma87) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001083" + modulo;
		valoreCampoCorrente = S(codCampoCorrente);
		sommatoriaCampi = (sommatoria88.length() > 0) ? sommatoria88.toString()
				: sommatoria88.append("DB001088").toString();
		tolleranza = numMaxRighiCol88 + 1;
		if (!this.codFiscDichiarante.equals("80078750587")
				&& Math.abs(D("DB001083" + modulo) - somma88) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001084" + modulo;
		valoreCampoCorrente = S(codCampoCorrente);
		sommatoriaCampi = (sommatoria89.length() > 0) ? sommatoria89.toString()
				: sommatoria89.append("DB001089").toString();
		tolleranza = numMaxRighiCol89 + 1;
		if (Math.abs(D("DB001084" + modulo) - somma89) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		codCampoCorrente = "DB001085" + modulo;
		valoreCampoCorrente = S(codCampoCorrente);
		sommatoriaCampi = (sommatoria90.length() > 0) ? sommatoria90.toString()
				: sommatoria90.append("DB001090").toString();
		tolleranza = numMaxRighiCol90 + 1;
		if (Math.abs(D("DB001085" + modulo)
				- somma90) > tolleranza) {
			limiti = tronca(modulo, valoreCampoCorrente, sommatoriaCampi, dich);
			if (limiti != null)

			{
				if (limiti[0] == limiti[1]) {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], "", cfDip);
				} else {
					rc = Diagnostici.DIA(rc, coderr, codFiscDichiarante, "1018", codCampoCorrente,
							valoreCampoCorrente, limiti[0], limiti[1], cfDip);
				}
			}
		}

		/** Fine Controllo totali incoerenti tra righi e quadro db */
		/** ******************************************************* */

		sommaCompensi = L("DB001082" + modulo)
				+ L("DB001083" + modulo);

		// 084 may exceed 082 + 083 by one unit at most (6297).
		if (L("DB001084" + modulo) > sommaCompensi + 1) {
			rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6297",
					"DB001084" + modulo,
					S("DB001084" + modulo), sommaCompensi, "",
					cfDip);
		}

		codCampoCorrente = "DB001085" + modulo;
		rc = Util.aggRc(rc,
				superioreA(codCampoCorrente,
						"DB001084" + modulo, cfDip,
						this.codGravDatiIncoerenti));

		// 086 above 2007 raises 6377, and any 086 raises 6378 unless DA001010 is Z.
		if (dich.esisteCampo(quadro, "001", "086", modulo)) {
			if (D("DB001086" + modulo) > 2007) {
				rc = Diagnostici.DIA(rc, this.codGravDatiIncoerenti, codFiscDichiarante, "6377",
						"DB001086" + modulo,
						S("DB001086" + modulo), "", "", cfDip);
			}
		}

		if (dich.esisteCampo(quadro, "001", "086", modulo)) {
			if (!S("DA001010" + modulo).equals("Z")) {
				rc = Diagnostici.DIA(rc, this.codGravConferma, codFiscDichiarante, "6378",
						"DB001086" + modulo,
						S("DB001086" + modulo), "", "", cfDip);
			}
		}

		return rc;

	}

/**
 * Checks the TFR and family sections of each DB row. It classifies the row into column groups and
 * rejects incompatible combinations. It then runs the detailed group checks, unless column 202 is
 * present or the row qualifies as opStra. Across rows it records whether 239, 246 or 254 ever
 * equals 2006. After the loop it adds each positive DB001255 to 257 into rimborso and counts them
 * in numeroRimborsi for controlloRimborso.
 */
private int liquidaDBTfr(String modulo){

  int rc=0;
  String quadro    = "DB";
  String riga      = "";
  int indriga      = 0;
  int numMaxRighi  = 0;
  boolean opStra   = false;
  String[] cols    = null;
  boolean DBXXX239eUguale2006 = false;
  boolean DBXXX246eUguale2006 = false;
  boolean DBXXX254eUguale2006 = false;

  boolean isTfrCompleto             = false;
  boolean isTfr                     = false;
  boolean isRappLavoro              = false;
  boolean isIndennita               = false;
  boolean isAltre                   = false;
  boolean isTfrAl31_12_2000         = false;
  boolean isTfrDal1_1_2001          = false;
  boolean isPrestazioni31_12_2000   = false;
  boolean isPrestazioni1_1_2001_al_31_12_2006  = false;
  boolean isPrestazioni1_1_2007     = false;
  boolean isTfrAll                  = false;
  boolean isResto                   = false;
  boolean isDatiRelativiAlConiugeFamiliariCarico = false;

  // This local numMaxRighi hides the field and bounds the row loop.
  int numMaxRighi1    = ((Dichiarazione77S08) dich).maxRigaDaQuadroModulo(quadro,modulo);

  numMaxRighi = numMaxRighi1;
  for (indriga=1; indriga <= numMaxRighi; indriga++){
    riga = Util.formNum(3, indriga);

    // Each cols array names the columns of one section; a group flag is true when the row holds
    // any of them.
    cols    = new String[]{"094","095","096","097","098","099","100"};
    isTfr   = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"105","106","107","108","109","110"};
    isRappLavoro    = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"A11","B11","A12","B12","A13","B13","114","115","116","117"};
    isIndennita     = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"118","119","120","121","122"};
    isAltre         = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"A23","B23","A24","B24","A25","B25",
                           "126","127","128","129","130",
                           "131","132","133","134","135",
                           "136","137","138","139","140",
                           "141","142"};
    isTfrAl31_12_2000   = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"A43","B43","A44","B44","A45","B45",
                           "146","147","148","149","150",
                           "151","152","153","154","155",
                           "156","157","158","159","160"};
    isTfrDal1_1_2001    = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"161","A62","B62","163","164","165","166","167","168","169"};
    isPrestazioni31_12_2000    = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"A70","B70","171","172","173","174","175","176"};
    isPrestazioni1_1_2001_al_31_12_2006     = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"A77","B77","178","179","180","181"};
    isPrestazioni1_1_2007     = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols = new String[]{"182","183","184","185","186","187",
                        "A88","B88","A89","B89","190","191","192","193","194","195","196","197","198","199","200"};
    isResto = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);
    cols    = new String[]{"236","237","238","239","240","241","242","243","244","C45","D45","246","247","248","249","250","251","252","C53","D53","254","A54"};
    isDatiRelativiAlConiugeFamiliariCarico = dich.esisteAlmenoUnCampo(quadro,riga,cols,modulo);

    isTfrAll = false;
    // isTfrAll covers every group except the 094 to 100 block and the Altre group; isTfrCompleto
    // adds the 094 to 100 block. The single | and & here are plain boolean operators that evaluate
    // every operand.
    isTfrAll = isIndennita|isPrestazioni1_1_2001_al_31_12_2006|isPrestazioni1_1_2007|isPrestazioni31_12_2000|isRappLavoro
    |isTfrAl31_12_2000|isTfrDal1_1_2001|isResto;
    isTfrCompleto = isTfrAll|isTfr;

    // Three exclusivity rules apply. Indemnity or Altre data may not share a row with TFR or
    // benefit groups (6014). TFR groups may not meet indemnity, Altre or benefits (6151). Benefits
    // may not meet indemnity, Altre or TFR (6015). For example, a row with both A23 and 161 raises
    // 6151 and 6015.
    if ((isIndennita | isAltre)
        & (isTfrAl31_12_2000 | isTfrDal1_1_2001
           | isPrestazioni31_12_2000
           | isPrestazioni1_1_2001_al_31_12_2006
           | isPrestazioni1_1_2007)) {
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6014",
      quadro+riga+"   "+modulo,"","","",cfDip);
    }

    if ((isTfrAl31_12_2000 | isTfrDal1_1_2001)
        & (isIndennita | isAltre | isPrestazioni31_12_2000
           | isPrestazioni1_1_2001_al_31_12_2006
           | isPrestazioni1_1_2007)) {
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6151",
      quadro+riga+"   "+modulo,"","","",cfDip);
    }

    if ((isPrestazioni31_12_2000 | isPrestazioni1_1_2001_al_31_12_2006
          | isPrestazioni1_1_2007)
        & (isIndennita | isAltre | isTfrAl31_12_2000 | isTfrDal1_1_2001)) {
      rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6015",
      quadro+riga+"   "+modulo,"","","",cfDip);
    }

    opStra = false;
    // The two column lists for opStra differ from the group lists: 130, 150 and 160 are left out,
    // and 129 appears in the second list as well.
    String[] colsTfr2000OpStr={"A23","B23","A24","B24","A25","B25",
    "126","127","128","129",
    "131","132","133","134","135",
    "136","137","138","139","140",
    "141","142"};
    String[] colsTfr2001OpStr={"A43","B43","A44","B44","A45","B45",
    "146","147","148","149",
    "151","152","153","154","155",
    "156","157","158","159","129"};
    // opStra needs 110, at least one of 130, 150 and 195, and esistenzaTuttiCampi with false on
    // both lists.
    if((dich.esisteCampo(quadro,riga,"110",modulo)) && (dich.esisteAlmenoUnCampo(quadro,riga,new String[]{"130","150","195"},modulo) && (dich.esistenzaTuttiCampi(quadro,riga,colsTfr2000OpStr,modulo,false)) && (dich.esistenzaTuttiCampi(quadro,riga,colsTfr2001OpStr,modulo,false)))) opStra=true;


    // Controlli sulla riga quando il Tfr non e' erogato per operazione straordinaria e la colonna 202 e' assente
    if (isTfrCompleto
        && (!dich.esisteCampo(quadro,riga,"202",modulo)) && !opStra){

        // Controlli relativi al riscatto (annotazioni BE e BF)
        isRiscatto = isAnnotazionePresente("BE",indriga,indriga,modulo)||(isAnnotazionePresente("BF",indriga,indriga,modulo));
        // isRiscatto, just set from a BE or BF annotation on this row only, excuses a missing 094
        // when 127 differs from 132 or 147 from 152 (6278). With no annotation, 127 = 5000 and 132
        // = 4000 make 094 mandatory.
        if (isTfrCompleto && !isRiscatto &&
           (L(quadro+riga+"127"+modulo) != L(quadro+riga+"132"+modulo) ||
            L(quadro+riga+"147"+modulo) != L(quadro+riga+"152"+modulo) )) {
           if (!dich.esisteCampo(quadro,riga,"094",modulo)){
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6278",
            quadro+riga+"094"+modulo,"","","",cfDip);
           }
        }

      // Any of the listed columns makes 095 mandatory (6323). Column 165 counts only when
      // isRiscatto is false, because && binds tighter than || and so affects that term alone.
      if (!dich.esisteCampo(quadro,riga,"095",modulo) &&
                      (
                       dich.esisteCampo(quadro,riga,"116",modulo) ||
                       dich.esisteCampo(quadro,riga,"120",modulo) ||
                       dich.esisteCampo(quadro,riga,"130",modulo) ||
                       dich.esisteCampo(quadro,riga,"137",modulo) ||
                       dich.esisteCampo(quadro,riga,"141",modulo) ||
                       dich.esisteCampo(quadro,riga,"150",modulo) ||
                       dich.esisteCampo(quadro,riga,"155",modulo) ||
                       dich.esisteCampo(quadro,riga,"159",modulo) ||
                       dich.esisteCampo(quadro,riga,"165",modulo) && !isRiscatto ||
                       dich.esisteCampo(quadro,riga,"173",modulo) ||
                       dich.esisteCampo(quadro,riga,"185",modulo)
                      ))
      {
        rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6323",
                quadro+riga+"095"+modulo,"","","",cfDip);
      }

        if (dich.esisteCampo(quadro,riga,"096",modulo)
                                  &&
            !dich.esisteCampo(quadro,riga,"094",modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6068",
                  quadro+riga+"096"+modulo,
                  S(quadro+riga+"096"+modulo),"","",cfDip);
        }
        // 097 may not exceed 096 (6321) and 099 may not exceed 098 (6386), with no slack. 096 and
        // 098 need 094 and 095 respectively, and 100 needs either of them.
        if (L(quadro+riga+"097"+modulo) >
            L(quadro+riga+"096"+modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6321",
                  quadro+riga+"097"+modulo,
                  S(quadro+riga+"097"+modulo),"","",cfDip);
        }
        if (dich.esisteCampo(quadro,riga,"098",modulo)
                                  &&
            !dich.esisteCampo(quadro,riga,"095",modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6051",
                  quadro+riga+"098"+modulo,
                  S(quadro+riga+"095"+modulo),"","",cfDip);
        }
        if (L(quadro+riga+"099"+modulo) >
            L(quadro+riga+"098"+modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6386",
                  quadro+riga+"099"+modulo,
                  S(quadro+riga+"099"+modulo),"","",cfDip);
        }
        if (dich.esisteCampo(quadro,riga,"100",modulo)
                                  &&
            !dich.esisteCampo(quadro,riga,"095",modulo)
                                  &&
            !dich.esisteCampo(quadro,riga,"094",modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6043",
                  quadro+riga+"100"+modulo,
                  S(quadro+riga+"100"+modulo),"","",cfDip);
        }
        // A start date in 105 on or after dataMax is an error (6192); otherwise one on or after
        // dataMax1 only asks for confirmation (6193). Both constants are DDMMYYYY strings compared
        // with Util.isData1minoreUgualeData2.
        String dataMax= "01012008";
        String dataMax1= "18122007";
        String dataInizio = "";
        dataInizio =  S(quadro+riga+"105"+modulo);
        if (dich.esisteCampo(quadro,riga,"105",modulo))
        {
          if (Util.isData1minoreUgualeData2(dataMax,dataInizio))
          {
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6192",
                    quadro+riga+"105"+modulo,
                    dataInizio,"","",cfDip);

          }else if(Util.isData1minoreUgualeData2(dataMax1,dataInizio)){
            rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6193",
                    quadro+riga+"105"+modulo,
                    dataInizio,"","",cfDip);
          }
        }
        String dataFine  = "";
        dataFine =  S(quadro+riga+"106"+modulo);
        if (dich.esisteCampo(quadro,riga,"106",modulo))
        {
          // An end date before the start raises 6203; an end on or after dataMax asks for
          // confirmation with 6192. dataInizio is read even when 105 is absent.
          if (!Util.isData1minoreUgualeData2(dataInizio,dataFine))
          {
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6203",
                    quadro+riga+"106"+modulo,
                    dataFine,"","",cfDip);

          }else if(Util.isData1minoreUgualeData2(dataMax,dataFine)){
            rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6192",
                    quadro+riga+"106"+modulo,
                    dataFine,"","",cfDip);
          }
        }
        long quotaEcc =  L(quadro+riga+"107"+modulo);
        long tfrMaturato = L(quadro+riga+"127"+modulo);
        // Amount 107 may not exceed 127 (6178).
        if (quotaEcc > tfrMaturato)
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6178",
                  quadro+riga+"107"+modulo,
                  S(quadro+riga+"107"+modulo),"","",cfDip);
        }
        String data2001      =  "31122000";
        // 109 is refused when dataFine is on or before data2001 (6064), and 110 may not equal the
        // trimmed BS(2) (6080).
        if( dich.esisteCampo(quadro,riga,"109",modulo)
                               &&
            Util.isData1minoreUgualeData2(dataFine,data2001))
        {
          rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6064",
                  quadro+riga+"109"+modulo,
                  S(quadro+riga+"109"+modulo),"","",cfDip);
        }
        if( dich.esisteCampo(quadro,riga,"110",modulo)
                      &&
                        (S(quadro+riga+"110"+modulo).equals(BS(2).trim())))
        {
          rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6080",
                  quadro+riga+"110"+modulo,
                  S(quadro+riga+"110"+modulo),"","",cfDip);
        }


      String data74        =  "01011974";
      // isDataMin1974 needs an actual 106 on or before data74. When it holds, every group on the
      // row is forbidden, with one code per group.
      boolean isDataMin1974 = (dich.esisteCampo(quadro+riga+"106"+modulo))&&
                              Util.isData1minoreUgualeData2(dataFine,data74);

      String dataMin        =  "01012007";
      // isDataNoMin2007 is true when dataInizio is on or after dataMin. The group methods use it
      // to refuse their advance columns (6140).
      boolean isDataNoMin2007 = Util.isData1minoreUgualeData2(dataMin,dataInizio);
      boolean isTitoloGHL = false;

      // A column 154 of G, H or L sets isTitoloGHL, which waives A43/B43 and forbids 186 and 191.
      String titolo = S(quadro+riga+"154"+modulo);
      if (     (titolo.equals("G")) || (titolo.equals("H")) || (titolo.equals("L"))         ) isTitoloGHL = true;

      if(isDataMin1974){
         if (isIndennita) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6016",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isAltre) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6031",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isTfrAl31_12_2000){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6030",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isTfrDal1_1_2001) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6079",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isPrestazioni31_12_2000) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6026",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isPrestazioni1_1_2001_al_31_12_2006) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6035",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isPrestazioni1_1_2007) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6389",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
      }

      // Without sostPNF, indemnity and Altre data raise 6276 and benefit groups raise 6277.
      if (!sostPNF) {
         if (isIndennita|isAltre) {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6276",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
         if (isPrestazioni31_12_2000|isPrestazioni1_1_2001_al_31_12_2006|isPrestazioni1_1_2007){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6277",
          quadro+riga+"   "+modulo,"","","",cfDip);
         }
      }
        // Each detailed group check runs only for the groups present on the row. The benefit check
        // for 2001 to 2006 also receives flags for the neighbouring benefit groups.
        if (isIndennita|isAltre) rc = Util.aggRc(rc,liquidaDBTfrIndennita(quadro,riga,modulo,isDataNoMin2007,isIndennita,isAltre));
        if (isTfrAl31_12_2000)   rc = Util.aggRc(rc,liquidaDBTfrAl31_12_2000(quadro,riga,modulo,isDataNoMin2007));
        if (isTfrDal1_1_2001)    rc = Util.aggRc(rc,liquidaDBTfrDal1_1_2001(quadro,riga,modulo,isDataNoMin2007,isTitoloGHL));
        if (isPrestazioni31_12_2000)  rc = Util.aggRc(rc,liquidaDBTfrPrestal31_12_2000(quadro,riga,modulo,isDataNoMin2007));
        if (isPrestazioni1_1_2001_al_31_12_2006)  rc = Util.aggRc(rc,liquidaDBTfrPrestDal1_1_2001_Al_31_12_2006(quadro,riga,modulo,isDataNoMin2007,isPrestazioni31_12_2000, isPrestazioni1_1_2007));
        if (isPrestazioni1_1_2007)   rc= Util.aggRc(rc,liquidaDBTfrPrestDal1_1_2007(quadro,riga,modulo,isDataNoMin2007));
        boolean retribMedia = dich.esisteCampo(quadro,riga,"182",modulo);
        boolean aliquota    = dich.esisteCampo(quadro,riga,"183",modulo);
        // isDateCongruenti(dataFine, 01101985) is true when the fixed date is not earlier than
        // dataFine, so 182 and 183 are accepted only for end dates up to that one. An end date
        // that is not eight characters counts as 0 and passes.
        boolean dataCongruente = dich.esisteCampo(quadro,riga,"105",modulo) && isDateCongruenti(dataFine,"01101985");
        if ( retribMedia && !dataCongruente ){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6094",
                  quadro+riga+"182"+modulo,
                  S(quadro+riga+"182"+modulo),"","",cfDip);
        }
        if ( aliquota && !dataCongruente ){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6094",
                  quadro+riga+"183"+modulo,
                  S(quadro+riga+"183"+modulo),"","",cfDip);
        }
        // 182 and 183 must appear together (6095).
        if ( (retribMedia && !aliquota)||(aliquota && !retribMedia)){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6095",
                  quadro+riga+"182"+modulo,
                  S(quadro+riga+"182"+modulo),"","",cfDip);
        }

        // 184 and 185 need isDataMin1974 (6089). 184 then requires 185 (6097), and 185 may not be
        // below 184 (6096).
        if (!isDataMin1974  &&
           (   dich.esisteCampo(quadro,riga,"184",modulo) || dich.esisteCampo(quadro,riga,"185",modulo))){
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6089",
                  quadro+riga+"184"+modulo,
                  "","","",cfDip);

        }

        if (dich.esisteCampo(quadro,riga,"184",modulo)) {
           if (!dich.esisteCampo(quadro,riga,"185",modulo)){
            rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6097",
                  quadro+riga+"184"+modulo,
                  S(quadro+riga+"185"+modulo),"","",cfDip);

           } else {
             if (   L(quadro+riga+"185"+modulo) <
                          L(quadro+riga+"184"+modulo)){
                   rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6096",
                          quadro+riga+"185"+modulo,
                          S(quadro+riga+"185"+modulo),"","",cfDip);
             }

           }
        }
        // Summary columns are checked last, using the dates and flags worked out above.
        rc = Util.aggRc(rc,liquidaDBTfrRiepilogativi(quadro,riga,modulo,dataInizio,dataFine,isTitoloGHL,isPrestazioni1_1_2007));
    }


        // Controlli di coerenza tra le colonne 201, 202 e 203
        if (dich.esisteCampo(quadro,riga,"201",modulo) &&
           (dich.esisteCampo(quadro,riga,"202",modulo)
            ||
            dich.esisteCampo(quadro,riga,"203",modulo)))
        {
          // Column 201 excludes 202 and 203 (6329) and is required when 168 is 2 (6214). These
          // checks run even on rows skipped above.
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6329",
                quadro+riga+"201"+modulo,
                S(quadro+riga+"201"+modulo),"","",cfDip);
        }

        if (!dich.esisteCampo(quadro,riga,"201",modulo) &&
            (S(quadro+riga+"168"+modulo).equals("2")))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6214",
                quadro+riga+"201"+modulo,
                S(quadro+riga+"201"+modulo),"","",cfDip);
        }

        // La colonna 202 non puo' coesistere con i dati del Tfr
        if (dich.esisteCampo(quadro,riga,"202",modulo) &&
            isTfrAll)
        {
          // 202 cannot share a row with any TFR group other than 094 to 100 (6194), and it
          // requires 203 (6117).
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6194",
                quadro+riga+"202"+modulo,
                S(quadro+riga+"202"+modulo),"","",cfDip);
        }

        if (dich.esisteCampo(quadro,riga,"202",modulo) &&
            !dich.esisteCampo(quadro,riga,"203",modulo))
        {
          rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6117",
                quadro+riga+"203"+modulo,
                S(quadro+riga+"203"+modulo),"","",cfDip);
        }
        // Columns 204 to 235 hold annotations. On rows other than 001, a value found in
        // isCodiceAnnotazioni's list needs confirmation (6402). The int colonna concatenates as
        // three digits, so it needs no padding.
        for (int colonna=204; colonna <= 235; colonna++){
            if (!riga.equals("001")&&
                 dich.esisteCampo(quadro+riga+colonna+modulo)
                  &&
                 isCodiceAnnotazioni(S(quadro+riga+colonna+modulo)))
            {
                 rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6402",
                           quadro+riga+colonna+modulo,
                           S(quadro+riga+colonna+modulo),"","",cfDip);
             }
         }

        if (isDatiRelativiAlConiugeFamiliariCarico) rc = Util.aggRc(rc,liquidaConiugeFamiliariCarico(quadro,riga,modulo));

        // Each flag latches true at the first row whose year is 2006. A 239 of 2006 then requires
        // DB001256 (6400), and a 246 or 254 of 2006 requires DB001257 (6401).
        if(!DBXXX239eUguale2006) DBXXX239eUguale2006 = (L(quadro+riga+"239"+modulo) == 2006) ;
        if(!DBXXX246eUguale2006) DBXXX246eUguale2006 = (L(quadro+riga+"246"+modulo) == 2006);
        if(!DBXXX254eUguale2006) DBXXX254eUguale2006 = (L(quadro+riga+"254"+modulo) == 2006);

      }
      if (!dich.esisteCampo(quadro+"001256"+modulo)   &&
        DBXXX239eUguale2006)
      {
           rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6400",
           quadro+"001256"+modulo,
           "","","",cfDip);

      }

      if (!dich.esisteCampo(quadro+"001257"+modulo) &&
        (DBXXX246eUguale2006||DBXXX254eUguale2006 ))
      {
           rc=Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6401",
           quadro+"001257"+modulo,
           "","","",cfDip);

      }

      String colonna = "";
      // Refunds in row 001 columns 255 to 257 add to the instance accumulators. With 255 = 100 and
      // 257 = 50, this module adds 150 to rimborso and 2 to numeroRimborsi, and the totals keep
      // growing across modules.
      for (int col=255; col<=257; col++){
        colonna = Util.formNum(3,col);

        if (L(quadro+"001"+colonna+modulo) > 0){
        rimborso = rimborso + L(quadro+"001"+colonna+modulo);
        numeroRimborsi++;
      }

    }

    return rc;

  }

	/**
	 * Exact, case-sensitive match against a fixed list of two-letter codes; padded or lower-case
	 * values do not match.
	 */
	private boolean isCodiceAnnotazioni(String codAnn) {
		final String[] codiciAnnotazioni = { "AA", "AB", "AE", "AF", "AG", "AH", "AJ", "AK", "AL", "AM", "AN", "AO",
				"AP", "AR", "AS", "AT", "AU", "AV", "AW", "AZ", "BA", "BB", "BC", "ZZ" };
		for (int i = 0; i < codiciAnnotazioni.length; i++)
			if (codAnn.equals(codiciAnnotazioni[i]))
				return true;
		return false;
	}

	/**
	 * Checks the TFR block from A23 to 142 of one row. Year-and-month pairs A23/B23, A24/B24 and
	 * A25/B25 become months: 10 years 6 months is 126, so an A24 of 11 years (132 months) is at
	 * least 126 and raises 6280. Paired columns must appear together (6144 and 6146). Advance
	 * columns are refused when isDataNoMin2007 (6140), and years above 2006 are refused (6141).
	 */
	private int liquidaDBTfrAl31_12_2000(String quadro, String riga, String modulo, boolean isDataNoMin2007) {
		int rc = 0;

		// At least one of A23 and B23 is required.
		if (!dich.esisteCampo(quadro, riga, "A23", modulo) && !dich.esisteCampo(quadro, riga, "B23", modulo))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadro + riga + "A23" + modulo,
					"", "", "", cfDip);

		// periods are compared in months (years * 12 + months)
		long mesiComm = L(quadro + riga + "B23" + modulo);
		long anniComm = L(quadro + riga + "A23" + modulo);
		long mesiConv = L(quadro + riga + "B24" + modulo);
		long anniConv = L(quadro + riga + "A24" + modulo);
		long periodoComm = mesiComm + anniComm * 12;
		long periodoConv = mesiConv + anniConv * 12;
		// A zero periodoComm skips the test, and equal periods already fail here.
		if (periodoComm != 0 && periodoConv >= periodoComm)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6280", quadro + riga + "A24" + modulo,
					periodoConv, "", "", cfDip);

		// A25/B25 and 126 must be both present or both absent (6161). A partial period longer than
		// periodoComm raises 6300.
		if ((!dich.esisteCampo(quadro, riga, "A25", modulo) && !dich.esisteCampo(quadro, riga, "B25", modulo)
				&& dich.esisteCampo(quadro, riga, "126", modulo))
				|| ((dich.esisteCampo(quadro, riga, "A25", modulo) || dich.esisteCampo(quadro, riga, "B25", modulo))
						&& !dich.esisteCampo(quadro, riga, "126", modulo)))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6161", quadro + riga + "A25" + modulo,
					"", "", "", cfDip);

		if (dich.esisteCampo(quadro, riga, "A25", modulo) || dich.esisteCampo(quadro, riga, "B25", modulo)) {
			long mesiParz = L(quadro + riga + "B25" + modulo);
			long anniParz = L(quadro + riga + "A25" + modulo);
			long periodoParz = mesiParz + anniParz * 12;
			if (periodoParz > periodoComm)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6300",
						quadro + riga + "A25" + modulo, periodoParz, "", "", cfDip);
		}

		// 127 must cover 128 + 130 + 132 with no slack: 1000 against 400 + 300 + 301 raises 6354.
		long somma = L(quadro + riga + "128" + modulo) + L(quadro + riga + "130" + modulo)
				+ L(quadro + riga + "132" + modulo);
		long tfrMaturato = L(quadro + riga + "127" + modulo);
		if (tfrMaturato < somma)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6354", quadro + riga + "127" + modulo,
					S(quadro + riga + "127" + modulo), somma, "", cfDip);

		if (dich.esisteCampo(quadro, riga, "129", modulo) && !dich.esisteCampo(quadro, riga, "128", modulo))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadro + riga + "129" + modulo,
					S(quadro + riga + "129" + modulo), "", "", cfDip);
		if (!dich.esisteCampo(quadro, riga, "129", modulo) && dich.esisteCampo(quadro, riga, "128", modulo))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadro + riga + "129" + modulo,
					S(quadro + riga + "129" + modulo), "", "", cfDip);

		if (dich.esisteCampo(quadro, riga, "130", modulo) && isDataNoMin2007)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6140", quadro + riga + "130" + modulo,
					S(quadro + riga + "130" + modulo), "", "", cfDip);
		if (L(quadro + riga + "131" + modulo) > 2006)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6141", quadro + riga + "131" + modulo,
					S(quadro + riga + "131" + modulo), "", "", cfDip);
		if (dich.esisteCampo(quadro, riga, "131", modulo) && !dich.esisteCampo(quadro, riga, "130", modulo))
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6142", quadro + riga + "131" + modulo,
					S(quadro + riga + "131" + modulo), "", "", cfDip);

		if (dich.esisteCampo(quadro + riga + "133" + modulo) && !dich.esisteCampo(quadro + riga + "132" + modulo))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6147", quadro + riga + "133" + modulo,
					S(quadro + riga + "133" + modulo), "", "", cfDip);
		if (dich.esisteCampo(quadro + riga + "134" + modulo) && !dich.esisteCampo(quadro + riga + "132" + modulo))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6147", quadro + riga + "134" + modulo,
					S(quadro + riga + "134" + modulo), "", "", cfDip);
		if (L(quadro + riga + "134" + modulo) > L(quadro + riga + "132" + modulo))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6379", quadro + riga + "134" + modulo,
					S(quadro + riga + "134" + modulo), L(quadro + riga + "132" + modulo), "", cfDip);

		if (dich.esisteCampo(quadro, riga, "136", modulo) && !dich.esisteCampo(quadro, riga, "135", modulo))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadro + riga + "136" + modulo,
					S(quadro + riga + "136" + modulo), "", "", cfDip);
		if (!dich.esisteCampo(quadro, riga, "136", modulo) && dich.esisteCampo(quadro, riga, "135", modulo))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadro + riga + "136" + modulo,
					S(quadro + riga + "136" + modulo), "", "", cfDip);

		if (dich.esisteCampo(quadro, riga, "137", modulo) && isDataNoMin2007)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6140", quadro + riga + "137" + modulo,
					S(quadro + riga + "137" + modulo), "", "", cfDip);
		if (L(quadro + riga + "138" + modulo) > 2006)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6141", quadro + riga + "138" + modulo,
					S(quadro + riga + "138" + modulo), "", "", cfDip);
		if (dich.esisteCampo(quadro, riga, "138", modulo) && !dich.esisteCampo(quadro, riga, "137", modulo))
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6142", quadro + riga + "138" + modulo,
					S(quadro + riga + "138" + modulo), "", "", cfDip);

		if (dich.esisteCampo(quadro, riga, "140", modulo) && !dich.esisteCampo(quadro, riga, "139", modulo))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadro + riga + "140" + modulo,
					S(quadro + riga + "140" + modulo), "", "", cfDip);
		if ((!dich.esisteCampo(quadro, riga, "140", modulo)) && dich.esisteCampo(quadro, riga, "139", modulo))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadro + riga + "140" + modulo,
					S(quadro + riga + "140" + modulo), "", "", cfDip);

		if (dich.esisteCampo(quadro, riga, "141", modulo) && isDataNoMin2007)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6140", quadro + riga + "141" + modulo,
					S(quadro + riga + "141" + modulo), "", "", cfDip);

		// 142 may not equal the dichiarante (6001). It needs at least one of 135, 137, 139 and
		// 141, and may not appear next to 128 or 130 (6368).
		if (dich.esisteCampo(quadro, riga, "142", modulo)) {
			if (S(quadro + riga + "142" + modulo).equals(codFiscDichiarante))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6001",
						quadro + riga + "142" + modulo, S(quadro + riga + "142" + modulo), "", "", cfDip);
			if ((!dich.esisteCampo(quadro, riga, "135", modulo) && !dich.esisteCampo(quadro, riga, "137", modulo)
					&& !dich.esisteCampo(quadro, riga, "139", modulo) && !dich.esisteCampo(quadro, riga, "141", modulo))
					|| dich.esisteCampo(quadro, riga, "128", modulo) || dich.esisteCampo(quadro, riga, "130", modulo))
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6368",
						quadro + riga + "142" + modulo, S(quadro + riga + "142" + modulo), "", "", cfDip);
		}

		return rc;
	}
	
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
			// A43 and B43 may both be missing only for titles G, H and L.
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
		
		// The test is strictly greater here, so equal periods pass.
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
			if(periodoParz > periodoComm)
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6300",quadro+riga+"A45"+modulo,periodoParz,"","",cfDip);
			
		}
		
		// TfrNoMin
		if(!S(quadro+riga+"149"+modulo).equals("A")){
			// A 149 of A skips the coverage check; otherwise 147 must reach 148 + 150 + 152
			// (6356).
			long somma = L(quadro+riga+"148"+modulo) + L(quadro+riga+"150"+modulo) + L(quadro+riga+"152"+modulo);
			long tfrMaturato_1_1_2001 = L(quadro+riga+"147"+modulo);
			if(tfrMaturato_1_1_2001 < somma)//147
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6356",quadro+riga+"147"+modulo,S(quadro+riga+"147"+modulo),somma,"",cfDip);
		}
		
		if(dich.esisteCampo(quadro,riga,"149", modulo) && !dich.esisteCampo(quadro,riga,"148", modulo)) //149
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6144",quadro+riga+"149"+modulo,S(quadro+riga+"149"+modulo),"","",cfDip);
		if(!dich.esisteCampo(quadro,riga,"149", modulo) && dich.esisteCampo(quadro,riga,"148", modulo)) //149
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6146",quadro+riga+"149"+modulo,S(quadro+riga+"149"+modulo),"","",cfDip);
		
		if(dich.esisteCampo(quadro,riga,"150", modulo) && isDataNoMin2007) //150
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6140",quadro+riga+"150"+modulo,S(quadro+riga+"150"+modulo),"","",cfDip);
		if(L(quadro+riga+"151"+modulo) > 2006) //151	
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6141",quadro+riga+"151"+modulo,S(quadro+riga+"151"+modulo),"","",cfDip);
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
			// 160 follows the same rules as 142 in the earlier block, with 153, 155, 157 and 159
			// as the columns it needs and 148 and 150 forbidden (6380).
			if(S(quadro+riga+"160"+modulo).equals(codFiscDichiarante))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6001",quadro+riga+"160"+modulo,S(quadro+riga+"160"+modulo),"","",cfDip);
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
	    // Indemnity checks run only when isIndennita is set. The 115-or-118 requirement (6143)
	    // further down runs for either group, so an indemnity row missing both columns gets 6223
	    // and 6143, and a row with Altre data only still needs 115 or 118.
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
			
			// Uses >= as the block up to 2000 does, so equal periods raise 6280.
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
		
		// Altre rules: 118 and 119 must pair (6144, 6146), 120 is refused when isDataNoMin2007,
		// and the year in 121 is capped at 2006 and needs 120.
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
				// 122 may not equal the dichiarante (6001). It needs 118 or 120 and is refused
				// next to 115 or 116 (6012).
				if((!dich.esisteCampo(quadro,riga,"118", modulo) && !dich.esisteCampo(quadro,riga,"120", modulo)) 
						|| dich.esisteCampo(quadro,riga,"115", modulo) || dich.esisteCampo(quadro,riga,"116", modulo))
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6012",quadro+riga+"122"+modulo,S(quadro+riga+"122"+modulo),"","",cfDip);
			}
		}            
		return rc;
	}

/**
 * Checks benefits up to 2000 in A62 to 169; quadroDipendenti is the quadro and quadroDati the
 * module suffix. One of A62/B62 and one of 163/165 are required, and 163 and 164 must pair. 165 is
 * refused when dataNoMin2007, 166 is capped at 2006, and one of 167/168 is required. 169 needs 161
 * equal to 1 and 164 equal to D.
 */
private int liquidaDBTfrPrestal31_12_2000(String quadroDipendenti, String riga, String quadroDati, boolean dataNoMin2007 )
{
	int rc = 0;

	if (!dich.esisteCampo(quadroDipendenti, riga, "A62", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "B62",quadroDati)) //mancata compilazione di entrambi i campi
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroDipendenti+riga+"A62"+quadroDati, "", "", "", cfDip);
	
	if (!dich.esisteCampo(quadroDipendenti, riga, "163",quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "165",quadroDati))   //@DATA .....mancata compilazione di almeno uno dei campi data
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6381", quadroDipendenti+riga+"163"+quadroDati, S( quadroDipendenti+riga+"163"+quadroDati), "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "164", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "163",quadroDati)) //mese presente .. mancata compilazione del campo / campo A
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadroDipendenti+riga+"164"+quadroDati, S( quadroDipendenti+riga+"164"+quadroDati), "", "", cfDip);
	
	if (!dich.esisteCampo(quadroDipendenti, riga, "164",quadroDati) && dich.esisteCampo(quadroDipendenti, riga, "163",quadroDati)) //mese assente ..mancata compilazione del campo
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadroDipendenti+riga+"164"+quadroDati, S( quadroDipendenti+riga+"164"+quadroDati), "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "165", quadroDati)&& dataNoMin2007 ) //campo valorizzato .. data minore al 1/1/07
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6140", quadroDipendenti+riga+"165"+quadroDati, S( quadroDipendenti+riga+"159"+quadroDati), "", "", cfDip);
	
	if (L(quadroDipendenti+riga+"166"+quadroDati) > 2006) //anno superiore al 06
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6141", quadroDipendenti+riga+"166"+quadroDati, S(quadroDipendenti+riga+"166"+quadroDati), "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "166", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "165",quadroDati)) //campo data assente
		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6142", quadroDipendenti+riga+"166"+quadroDati, S(quadroDipendenti+riga+"166"+quadroDati), "", "", cfDip);

	if (!dich.esisteCampo(quadroDipendenti, riga, "167",quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "168",quadroDati))
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6357", quadroDipendenti+riga+"167"+quadroDati, S(quadroDipendenti+riga+"167"+quadroDati), "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "169", quadroDati) &&  (I(quadroDipendenti+riga+"161"+quadroDati)!=1 || !S( quadroDipendenti+riga+"164"+quadroDati).equals("D")) )
		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6382", quadroDipendenti+riga+"169"+quadroDati, S(quadroDipendenti+riga+"169"+quadroDati), "", "", cfDip);
	
	
return rc;
}

/**
 * Checks benefits from 2001 to 2006 in A70 to 176. When the row also has benefits up to 2000, 171
 * is excused for a 164 of B, C or E, and its absence raises 6442 rather than 6348. 176 is refused
 * when benefits from 2007 are also present (6387).
 */
private int liquidaDBTfrPrestDal1_1_2001_Al_31_12_2006(String quadroDipendenti, String riga, 
		String quadroDati, boolean dataNoMin2007, boolean prestazioni31_12_2000, boolean prestazioni1_1_2007)
{
	int rc = 0;
	

	if (!dich.esisteCampo(quadroDipendenti, riga, "A70", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "B70",quadroDati)) //mancata compilazione di entrambi i campi
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroDipendenti+riga+"A70"+quadroDati, "", "", "", cfDip);
	
	if ( !prestazioni31_12_2000 )
	{
		if (!dich.esisteCampo(quadroDipendenti, riga, "171",quadroDati))   //@DATA .....mancata compilazione del campo data
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroDipendenti+riga+"171"+quadroDati, "","", "", cfDip);
	}
	else	// prestazioni al 31/12/2000: il campo data non e' richiesto se il campo 164 vale B, C o E
	{
		boolean titoloBoE = (S(quadroDipendenti+riga+"164"+quadroDati).equals("B") ||  S( quadroDipendenti+riga+"164"+quadroDati).equals("C") ||  S(quadroDipendenti+riga+"164"+quadroDati).equals("E") );
		if (!dich.esisteCampo(quadroDipendenti, riga, "171",quadroDati) && !titoloBoE) //@DATA .....mancata compilazione del campo data
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6442", quadroDipendenti+riga+"171"+quadroDati, "","", "", cfDip);
	}
	if (dich.esisteCampo(quadroDipendenti, riga, "172", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "171",quadroDati)) //mese presente .. mancata compilazione del campo / campo A
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadroDipendenti+riga+"172"+quadroDati, S( quadroDipendenti+riga+"172"+quadroDati), "", "", cfDip);
	
	if (!dich.esisteCampo(quadroDipendenti, riga, "172",quadroDati) && dich.esisteCampo(quadroDipendenti, riga, "171",quadroDati)) //mese assente ..mancata compilazione del campo
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadroDipendenti+riga+"172"+quadroDati, S( quadroDipendenti+riga+"172"+quadroDati), "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "173", quadroDati)&& dataNoMin2007 ) //campo valorizzato .. data minore al 1/1/07
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6140", quadroDipendenti+riga+"173"+quadroDati, S( quadroDipendenti+riga+"173"+quadroDati), "", "", cfDip);
	
	if (L(quadroDipendenti+riga+"174"+quadroDati) > 2006) //anno superiore al 06
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6141", quadroDipendenti+riga+"174"+quadroDati, S(quadroDipendenti+riga+"174"+quadroDati), "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "174", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "173",quadroDati)) //campo data assente
		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6142", quadroDipendenti+riga+"174"+quadroDati, S(quadroDipendenti+riga+"174"+quadroDati), "", "", cfDip);

	if (dich.esisteCampo(quadroDipendenti, riga, "176", quadroDati) && prestazioni1_1_2007)
		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6387", quadroDipendenti+riga+"176"+quadroDati, S(quadroDipendenti+riga+"176"+quadroDati), "", "", cfDip);

	
return rc;
}

/**
 * Checks benefits from 2007 in A77 to 180: A77/B77 are required, 178 and 179 must pair, and 180 is
 * refused next to 176 (6388).
 */
private int liquidaDBTfrPrestDal1_1_2007(String quadroDipendenti, String riga, 
		                                  String quadroDati, boolean dataNoMin2007)
{
	int rc = 0;

	if (!dich.esisteCampo(quadroDipendenti, riga, "A77", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "B77",quadroDati)) //mancata compilazione di entrambi i campi
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348", quadroDipendenti+riga+"A77"+quadroDati, "", "", "", cfDip);
	
	if (dich.esisteCampo(quadroDipendenti, riga, "179", quadroDati) && !dich.esisteCampo(quadroDipendenti, riga, "178",quadroDati)) //mese presente .. mancata compilazione del campo / campo A
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6144", quadroDipendenti+riga+"179"+quadroDati, S( quadroDipendenti+riga+"179"+quadroDati), "", "", cfDip);
	
	if (!dich.esisteCampo(quadroDipendenti, riga, "179",quadroDati) && dich.esisteCampo(quadroDipendenti, riga, "178",quadroDati)) //mese assente ..mancata compilazione del campo
		rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6146", quadroDipendenti+riga+"179"+quadroDati, S( quadroDipendenti+riga+"179"+quadroDati), "", "", cfDip);

	if (dich.esisteCampo(quadroDipendenti, riga, "180", quadroDati) && dich.esisteCampo(quadroDipendenti, riga, "176", quadroDati))
		rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6388", quadroDipendenti+riga+"180"+quadroDati, S(quadroDipendenti+riga+"180"+quadroDati), "", "", cfDip);

	
	return rc;
}

	/**
	 * Checks the summary columns 186 to 200 against the row's other blocks, using the flags and
	 * dates computed by liquidaDBTfr.
	 */
	private int liquidaDBTfrRiepilogativi(String quadro, String riga, String modulo, String dataInizio, String dataFine, boolean isTitoloGHL, boolean isPrestazioni1_1_2007) {
		int rc = 0;
		int r = 0;

		if (dich.esisteCampo(quadro, riga, "186", modulo) && isTitoloGHL) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6042",
					quadro + riga + "186" + modulo, S(quadro + riga + "186" + modulo), "", "", cfDip);
		}
		// When 161 is present and not 1, exactly one of A88 and A89 must be present; both or
		// neither raise 6390 on 191.
		if (dich.esisteCampo(quadro + riga + "161" + modulo) && L(quadro + riga + "161" + modulo) != 1) {
			if (dich.esisteCampo(quadro + riga + "A88" + modulo) && dich.esisteCampo(quadro + riga + "A89" + modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6390",
						quadro + riga + "191" + modulo, "", "", "", cfDip);
			}
			if ((!dich.esisteCampo(quadro + riga + "A88" + modulo)) && (!dich.esisteCampo(quadro + riga + "A89" + modulo))) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6390",
						quadro + riga + "191" + modulo, "", "", "", cfDip);
			}
		}
		if (dich.esisteCampo(quadro + riga + "B88" + modulo) && !dich.esisteCampo(quadro + riga + "A88" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6391",
					quadro + riga + "B88" + modulo, "", "", "", cfDip);
		}
		if (dich.esisteCampo(quadro + riga + "B89" + modulo) && !dich.esisteCampo(quadro + riga + "A89" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6391",
					quadro + riga + "B89" + modulo, "", "", "", cfDip);
		}
		if (dich.esisteCampo(quadro + riga + "190" + modulo) && !isPrestazioni1_1_2007) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6392",
					quadro + riga + "190" + modulo, S(quadro + riga + "190" + modulo), "", "", cfDip);
		}
		if (dich.esisteCampo(quadro, riga, "191", modulo) && isTitoloGHL) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6042",
					quadro + riga + "191" + modulo, S(quadro + riga + "191" + modulo), "", "", cfDip);
		}

		
		// comodoA sums the amount columns of every block minus 191, floored at 0, and 192 may
		// exceed it by 8 at most. For example, 115 = 3000 and 148 = 2000 with 191 = 500 give 4500,
		// so a 192 of 4509 raises 6369.
		if (dich.esisteCampo(quadro + riga + "192" + modulo)) {
			double comodoA = 0;
			comodoA = Math.max(0, D(quadro + riga + "115" + modulo)
					+ D(quadro + riga + "116" + modulo)
					+ D(quadro + riga + "118" + modulo)
					+ D(quadro + riga + "120" + modulo)
					+ D(quadro + riga + "128" + modulo)
					+ D(quadro + riga + "130" + modulo)
					+ D(quadro + riga + "135" + modulo)
					+ D(quadro + riga + "137" + modulo)
					+ D(quadro + riga + "139" + modulo)
					+ D(quadro + riga + "141" + modulo)
					+ D(quadro + riga + "148" + modulo)
					+ D(quadro + riga + "150" + modulo)
					+ D(quadro + riga + "153" + modulo)
					+ D(quadro + riga + "155" + modulo)
					+ D(quadro + riga + "157" + modulo)
					+ D(quadro + riga + "159" + modulo)
					+ D(quadro + riga + "163" + modulo)
					+ D(quadro + riga + "165" + modulo)
					+ D(quadro + riga + "171" + modulo)
					+ D(quadro + riga + "173" + modulo)
					+ D(quadro + riga + "178" + modulo)
					- D(quadro + riga + "191" + modulo));

			if (L(quadro + riga + "192" + modulo) > comodoA + 8) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6369",
						quadro + riga + "192" + modulo, S(quadro + riga + "192" + modulo), comodoA, "", cfDip);
			}
		}

		// Without 168 and with 161 not 1, 193 must lie within 1 of either rate result. With 192 =
		// 10000, 178 = 2000, A88 = 20, A89 = 30 and 190 = 10, appo is 8000, oper1 = floor(1600 +
		// 200) = 1800 and oper2 = floor(2400 + 200) = 2600. So a 193 of 1800 or 2601 passes and
		// 2000 fails.
		if (!dich.esisteCampo(quadro, riga, "168", modulo) && I(quadro + riga + "161" + modulo) != 1) {
			double appo;
			double oper1 = 0;
			double oper2 = 0;
			appo = D(quadro + riga + "192" + modulo) - D(quadro + riga + "178" + modulo);
			oper1 = Math.floor(appo * D(quadro + riga + "A88" + modulo) / 100
					+ D(quadro + riga + "178" + modulo) * (D(quadro + riga + "190" + modulo) / 100));
			oper2 = Math.floor(appo * D(quadro + riga + "A89" + modulo) / 100
					+ D(quadro + riga + "178" + modulo) * (D(quadro + riga + "190" + modulo) / 100));

			if (Math.abs(D(quadro + riga + "193" + modulo) - oper1) > 1 
					&& Math.abs(D(quadro + riga + "193" + modulo) - oper2) > 1) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018",
						quadro + riga + "193" + modulo, S(quadro + riga + "193" + modulo), oper1, oper2, cfDip);
			}
		}
		
        // 194 needs 148 or 150 on the row and a 149 other than A (6085).
        if ((!dich.esisteAlmenoUnCampo(quadro, riga, new String[] {"148","150"}, modulo)
        		|| S(quadro + riga + "149" + modulo).equals("A")) 
        		&& dich.esisteCampo(quadro + riga + "194" + modulo)) {
            rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6085",
                    quadro + riga + "194" + modulo, S(quadro + riga + "194" + modulo), "", "", cfDip);
        }

		if (L(quadro + riga + "196" + modulo) > L(quadro + riga + "195" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6091",
					quadro + riga + "196" + modulo, S(quadro + riga + "196" + modulo), "", "", cfDip);
		}
		
		// 197 alone, without 202, 203 or 094, asks for confirmation (6088). 198 may not exceed 197
		// and 196 may not exceed 195.
		if (!dich.esisteCampo(quadro + riga + "202" + modulo) && !dich.esisteCampo(quadro + riga + "203" + modulo)
              && !dich.esisteCampo(quadro + riga + "094" + modulo) && dich.esisteCampo(quadro + riga + "197" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6088",
					quadro + riga + "197" + modulo, S(quadro + riga + "197" + modulo), "", "", cfDip);
		}

		if (L(quadro + riga + "198" + modulo) > L(quadro + riga + "197" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6092",
					quadro + riga + "198" + modulo, S(quadro + riga + "198" + modulo), "", "", cfDip);
		}

        // 199 needs a BE or BF annotation on this row. It may exceed max(0, 195 + 197 - 193) by
        // one unit at most: 195 = 500, 197 = 300 and 193 = 200 allow up to 601.
        r = Integer.parseInt(riga);
        boolean isBEoBF = isAnnotazionePresente("BE", r, r, modulo)
        		|| isAnnotazionePresente("BF", r, r, modulo);

		if (dich.esisteCampo(quadro + riga + "199" + modulo) && !isBEoBF) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6099",
					quadro + riga + "199" + modulo, S(quadro + riga + "199" + modulo), "", "", cfDip);
		}

		long diff = Math.max(0, L(quadro + riga + "195" + modulo) 
				+ L(quadro + riga + "197" + modulo) - L(quadro + riga + "193" + modulo));
		long campo199 = L(quadro + riga + "199" + modulo);
		
		if (campo199 > (diff + 1)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6084",
					quadro + riga + "199" + modulo, campo199, diff,
					"", cfDip);
		}
		
		String data2001 = "01012001";
		// 200 is refused when dataFine is on or before data2001 (6076).
		if (dich.esisteCampo(quadro + riga + "200" + modulo) && Util.isData1minoreUgualeData2(dataFine, data2001)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6076",
					quadro + riga + "200" + modulo, S(quadro + riga + "200" + modulo), "", "", cfDip);
		}
		return rc;
	}

	/**
	 * Checks the 236 to A54 columns of one row. Groups 236-239, 240-246 and 247-254 each need
	 * their key fields. Years 239, 246 and 254 must be 0, 2006 or 2007. A54 is checked against a
	 * count over all rows of the module. Field codes are built with StringBuilder in the same
	 * quadro + riga + colonna + modulo layout as elsewhere.
	 */
	private int liquidaConiugeFamiliariCarico(String quadro, String riga, String modulo) {

		// Inizializzo il codice di ritorno
		int rc = 0;

		// Controllo coerenza dei dati relativi al coniuge
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "237", "238", "239" }, modulo)
				&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("236").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("236").append(modulo).toString(), "", "", "", cfDip);
		}

		// 238 is needed only when 239 is 2007 and the row has any of 236, 237 and 239.
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "236", "237", "239" }, modulo)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString()) == 2007)
				&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("238").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("238").append(modulo).toString(), "", "", "", cfDip);
		}

		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "236", "237", "238" }, modulo)
				&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString(), "", "", "", cfDip);
		}

		// A year of 0 passes, so an absent 239 is not reported here, while 2005 would raise 1012.
		if ((L(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString()) != 0)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString()) != 2006)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString()) != 2007)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("239").append(modulo).toString()), "", "", cfDip);
		}

		if ((L(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString()) != 0)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString()) != 2006)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString()) != 2007)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString()), "", "", cfDip);
		}

		if ((L(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString()) != 0)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString()) != 2006)
				&& (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString()) != 2007)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString()), "", "", cfDip);
		}

		// Controllo per l'esistenza dei familiari a carico
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "242", "243", "244", "C45", "D45", "246" }, modulo)) {
			// With any of 242 to 246 present, exactly one of 240 and 241 must be present; both or
			// neither raise 6393.
			if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("240").append(modulo).toString())
					&& dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("241").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6393",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("240").append(modulo).toString(), "", "", "", cfDip);
			} else if (!dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("240").append(modulo).toString())
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("241").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6393",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("240").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo per la detrazione effettuata nell'anno relativo al familiare a carico
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "240", "241", "242", "244", "C45", "D45", "246" }, modulo)) {
			if ((L(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString()) == 2007)
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("243").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("243").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo per l'importo complessivo di detrazioni effettivamente utilizzabili al familiare a carico
		if (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("244").append(modulo).toString()) > L(
				new StringBuilder(String.valueOf(quadro)).append(riga).append("243").append(modulo).toString())) {
			// 244 may not exceed 243, and later 252 may not exceed 251, both with no slack (6395).
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6395",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("244").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("244").append(modulo).toString()), "", "", cfDip);
		}

		// Controllo per l'esistenza dell'eccedenza detrazioni
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "240", "241", "242", "243", "244", "246" }, modulo)) {
			// C45 and D45 are alternatives: both present give 6440 and neither gives 6441.
			if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("C45").append(modulo).toString())
					&& dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("D45").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6440",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("D45").append(modulo).toString(), "", "", "", cfDip);
			} else if (!dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("C45").append(modulo).toString())
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("D45").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6441",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("C45").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo per l'esistenza nell'anno precedente del familiare a carico
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "240", "241", "242", "243", "244", "C45", "D45" }, modulo)
				&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("246").append(modulo).toString(), "", "", "", cfDip);
		}

		// Controllo coerenza per i dati relativi ai dati precedenti della situazione personale del figlio a carico
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "250", "251", "252", "C53", "D53", "254" }, modulo)) {
			// Exactly one of 247, 248 and 249 must be present. The chain reports the first
			// conflict found: for example, 247 with 249 raises 6394 on 247, and none at all also
			// raises it on 247.
			if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("247").append(modulo).toString())
					&& dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "248", "249" }, modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("247").append(modulo).toString(), "", "", "", cfDip);
			} else if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("248").append(modulo).toString())
					&& dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "247", "249" }, modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("248").append(modulo).toString(), "", "", "", cfDip);
			} else if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("249").append(modulo).toString())
					&& dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "247", "248" }, modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("249").append(modulo).toString(), "", "", "", cfDip);
			} else if (!dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("247").append(modulo).toString())
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("248").append(modulo).toString())
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("249").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6394",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("247").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo per la detrazione effettuata nell'anno relativo al familiare a carico
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "247", "248", "249", "250", "252", "C53", "D53", "254" }, modulo)) {
			if ((L(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString()) == 2007)
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("251").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6348",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("251").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo per l'importo effettivamente utilizzabile al figlio a carico
		if (L(new StringBuilder(String.valueOf(quadro)).append(riga).append("252").append(modulo).toString()) > L(
				new StringBuilder(String.valueOf(quadro)).append(riga).append("251").append(modulo).toString())) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6395",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("252").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("252").append(modulo).toString()), "", "", cfDip);
		}

		// Controllo per i mesi relativi a periodo di affidamento
		if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString())
				&& dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("248").append(modulo).toString())) {
			// D53 cannot be present together with 248.
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6398",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString()), "", "", cfDip);
		}

		// Controllo per l'esistenza dell'eccedenza detrazioni
		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "247", "248", "249", "250", "251", "252", "254" }, modulo)) {
			// C53 and D53 are alternatives, and both or neither raise 6397. Any data in the group
			// also makes 254 mandatory.
			if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("C53").append(modulo).toString())
					&& dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6397",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString(), "", "", "", cfDip);
			} else if (!dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("C53").append(modulo).toString())
					&& !dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("D53").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6397",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("C53").append(modulo).toString(), "", "", "", cfDip);
			}

			// Controllo per l'esistenza nell'anno precedente del figlio a carico
			if (!dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString())) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6348",
						new StringBuilder(String.valueOf(quadro)).append(riga).append("254").append(modulo).toString(), "", "", "", cfDip);
			}
		}

		// Controllo logico sul campo 'A54' rispetto al numero di righi con familiari a carico
		int maxRighe = dich.maxRigaDaQuadroModulo(quadro, modulo);

		// Scans every row of the module and counts one for 236, one for 240/241 and one for any of
		// 247 to 249 on each row. A54 with fewer than four such hits raises 6399; rows 1 and 2
		// each holding 236 and 240 give exactly 4 and pass. The scan repeats on every row this
		// method handles.
		int righiFamiliari = 0;
		for (int r = 1; r <= maxRighe; r++) {
			String[] colonna1 = { "236" };
			String[] colonna2 = { "240", "241" };
			String[] colonna3 = { "247", "248", "249" };
			if (dich.esisteAlmenoUnCampo(quadro, Util.formNum(3, r), colonna1, modulo)) {
				righiFamiliari++;
			}
			if (dich.esisteAlmenoUnCampo(quadro, Util.formNum(3, r), colonna2, modulo)) {
				righiFamiliari++;
			}
			if (dich.esisteAlmenoUnCampo(quadro, Util.formNum(3, r), colonna3, modulo)) {
				righiFamiliari++;
			}
		}
		if (dich.esisteCampo(new StringBuilder(String.valueOf(quadro)).append(riga).append("A54").append(modulo).toString()) && righiFamiliari < 4) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6399",
					new StringBuilder(String.valueOf(quadro)).append(riga).append("A54").append(modulo).toString(),
					S(new StringBuilder(String.valueOf(quadro)).append(riga).append("A54").append(modulo).toString()), "", "", cfDip);
		}

		return rc;
	}

	/**
	 * Compares bonus with the refund total collected from DB columns 255 to 257. numeroRimborsi
	 * takes the place liquidaSS gives to the positive-operand count, and the negative count is 0.
	 * A non-null range raises 6403 on SX04200100000001 with an empty percipiente.
	 */
	private int controlloRimborso() {

		int rc = 0;
		String modulo = Util.formNum(8, 1);

		String codice_campo = new StringBuilder("SX042001").append(modulo).toString();
		long[] limiti = restituisciLimitiTroncamento(bonus, rimborso, numeroRimborsi, 0L);

		if (limiti != null) {
			if (limiti[0] == limiti[1]) {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6403", codice_campo, bonus, limiti[0],
						"", "");
			} else {
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6403", codice_campo, bonus, limiti[0],
						limiti[1], "");
			}
		}

		return rc;
	}

	// Metodo per la liquida dei quadri DC
	private int liquidaDC(String modulo) {

		int rc = 0;

		final String quadro = "DC";

		String riga = "";
		int numMaxRighi = ((Dichiarazione77S08) dich).maxRigaDaQuadroModulo(quadro, modulo);

		// Columns 001 to 011 select the rows sent to the INPS check; colINPS adds 012 to 017 for
		// the row-001 flag.
		String[] colINPSnocococo = new String[12];
		String[] colINPS = new String[18];
		for (int i=1; i<=11; i++)
        {
			colINPSnocococo[i]=Util.formNum(3, i);
			colINPS[i]=Util.formNum(3, i);
        }
		for (int i=12; i<=17;i++)
			colINPS[i]=Util.formNum(3, i);	

		// INPDAP columns are 018 to 021, A22 and B22, then 023 to 035 at indexes 6 to 18 (23 - 17
		// = 6).
		String[] colINPDAP = new String[19];
		colINPDAP[0] = "018";
		colINPDAP[1] = "019";
		colINPDAP[2] = "020";
		colINPDAP[3] = "021";
		colINPDAP[4] = "A22";
		colINPDAP[5] = "B22";
		for (int i=23; i<=35;i++)
			colINPDAP[i-17]=Util.formNum(3, i);

		// colonne da 037 a 079 seguite da A36, B36, C36
		String[] colIPOST = new String[46];
		for (int i=37; i<=79;i++)
			colIPOST[i-37]=Util.formNum(3, i);
		colIPOST[43] = "A36";
		colIPOST[44] = "B36";
		colIPOST[45] = "C36";		

		// Controllo per l'esistenza del rigo
		mancaRigo1INPS = dich.esistenzaTuttiCampi(quadro, "001", colINPS, modulo, false);
		mancaRigo1INPDAP = dich.esistenzaTuttiCampi(quadro, "001", colINPDAP, modulo,
				false);
		mancaRigo1IPOST = dich.esistenzaTuttiCampi(quadro, "001", colIPOST, modulo,
				false);

		String[] colINAIL = new String[6];
		for (int i=80; i<=85;i++)
			colINAIL[i-80]=Util.formNum(3, i);

		mancaRigo1INAIL = dich.esistenzaTuttiCampi(quadro, "001", colINAIL, modulo, false);

		// Each row runs every block whose columns it touches, so one row may reach several block
		// methods.
		for (int indriga = 1; indriga <= numMaxRighi; indriga++) {
			riga = Util.formNum(3, indriga);

			if (dich.esisteAlmenoUnCampo(quadro, riga, colINPSnocococo, modulo)) {
				rc = Util.aggRc(rc, liquidaDCInps(quadro, riga, modulo));
			}

			if (dich.esisteAlmenoUnCampo(quadro, riga, colINPDAP, modulo)) {
				rc = Util.aggRc(rc, liquidaDCInpdapBlok(quadro, riga, modulo));
			}

			if (dich.esisteAlmenoUnCampo(quadro, riga, colIPOST, modulo)) {
				rc = Util.aggRc(rc, liquidaDCIpostBlok(quadro, riga, modulo));
			}

			if (dich.esisteAlmenoUnCampo(quadro, riga, colINAIL, modulo)) {
				rc = Util.aggRc(rc, liquidaDCInailBlok(quadro, riga, modulo));
			}
		}

		return rc;

	} // ---------------------------- END liquida DC -----------------------------

	// Metodo per la liquida dei quadri DC-INAIL
	private int liquidaDCInailBlok(String quadro, String riga, String modulo) {

		int rc = 0;
		boolean datiINAIL;
		String quadroRiga = quadro + riga;

		String codCat = "";

		datiINAIL = dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "082", "083", "084", "085" }, modulo);

		// Raised once per module with severity 16, then cleared.
		if (mancaRigo1INAIL) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6057",
					new StringBuilder("DC      ").append(modulo).toString(), "", "", "", cfDip);
			mancaRigo1INAIL = false;
		}

		// Any of 082 to 085 requires 081 (6288). 081 then goes through controllaMatricolaINAIL,
		// which checks nothing when 081 is absent or not all digits.
		if (datiINAIL) {
			if (!dich.esisteCampo(quadro, riga, "081", modulo)) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6288", new StringBuilder(String.valueOf(quadroRiga)).append("081").append(modulo).toString(), "", "", "", cfDip);
			}
			rc = Util.aggRc(rc, 
					controllaMatricolaINAIL(new StringBuilder(String.valueOf(quadroRiga)).append("081").append(modulo).toString(), cfDip)
					);
		}

		if (dich.esisteAlmenoUnCampo(quadro, riga, new String[] { "080", "081", "082", "083", "084", "085" }, modulo)) {

			String codDataInizio = new StringBuilder(String.valueOf(quadroRiga)).append("082").append(modulo).toString();
			String codDataFine = new StringBuilder(String.valueOf(quadroRiga)).append("083").append(modulo).toString();

			// Both dates must be present before congruenzaGiorniMesi compares them as DDMM values.
			if (dich.esisteCampo(quadro, riga, "082", modulo) && dich.esisteCampo(quadro, riga, "083", modulo)) {
				rc = Util.aggRc(rc, 
						congruenzaGiorniMesi(codDataInizio, codDataFine, cfDip, codGravDatiIncoerenti)
				);
			}

			boolean isCodCom;
			boolean isPers;
			String codiceComune = new StringBuilder(String.valueOf(quadroRiga)).append("084").append(modulo).toString();
			String valComune = S(codiceComune);
			isCodCom = dich.esisteCampo(quadro, riga, "084", modulo);
			isPers = dich.esisteCampo(quadro, riga, "085", modulo);

			// A comune code starting with Z is not looked up, and other codes must be known to
			// ComuniProvincia (1012). Exactly one of 084 and 085 is allowed: both give 6336 and
			// neither gives 6337. substring(0, 1) assumes 084 holds at least one character when
			// present.
			if (isCodCom) {
				codCat = valComune.substring(0, 1);
				if (!codCat.equals("Z") && !ComuniProvincia.esisteCodCat(valComune)) {
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012", codiceComune, valComune, "",
							"", cfDip);
				}
			}

			if (isCodCom && isPers) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6336", new StringBuilder(String.valueOf(quadroRiga)).append("084").append(modulo).toString(),
						S(new StringBuilder(String.valueOf(quadroRiga)).append("084").append(modulo).toString()), "", "",
						cfDip);
			}

			if (!isCodCom && !isPers) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6337", new StringBuilder(String.valueOf(quadroRiga)).append("084").append(modulo).toString(), "", "", "",
						cfDip);
			}
		}

		return rc;

	}
	
	/***********Liquida DC per quadro t ***************/
	private int liquidaDCInpdapBlok( String quadro, String riga, String modulo){
		int rc = 0;
		String quadroRiga = ""+quadro+riga;
		String comodo = "";
		
		// Raises 6054 once per module, then clears the flag; liquidaDCIpostBlok raises the same
		// code for its own flag.
		if (mancaRigo1INPDAP){   
			 rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6054", "DC      "+ modulo, "", "", "", cfDip);
			 mancaRigo1INPDAP = false; 
		 }
		/**
         *@errore: 6348
         *@descrizione:Blocco in DC:
         *		-Il campo '<nomeDelCampo>' con Msg non è stato trovato
         **/
		if(!dich.esisteCampo (quadro, riga, "018", modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga + "018" + modulo, "","","", cfDip);
		
		/**
         *@errore: 6348
         *@descrizione:Blocco in DC:
         *		-Il campo '<nomeDelCampo>' con Msg non è stato trovato
         **/
		if(!dich.esisteCampo (quadro, riga, "019", modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga + "019" + modulo, "","","", cfDip);
		else{
			// 019 must be five characters after trimming and all digits; for example, 1234 raises
			// 6201.
			comodo = S(quadro + riga + "019" + modulo);
			if(!(comodo.trim().length() == 5 && Util.isNumericoAssoluto(comodo))){
				/**
		         *@errore: 6201
		         *@descrizione: - Se il campo "Codice Inpdap" è presente, deve avere 5 caratteri numerici
		         *
		         **/
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6201", quadroRiga + "019" + modulo, comodo, "", "", cfDip);
			}
			
			/**
			 * <P><i><b>Descrizione controllo: 6189</b></i> - <i> 	Se è presente “A22” ( Tipo Cassa) allora l’ “ Aliquota” deve essere presente.
				<br><i><b>Note controllo: 6189</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga,"A22",modulo) && !dich.esisteCampo(quadro, riga,"B22",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6189",quadroRiga+"B22"+modulo,"","","", cfDip);
			}
			
			/**
			 * <P><i><b>Descrizione controllo: 6190</b></i> -<i> Se è presente l’ “ Aliquota” allora “A22” ( Tipo Cassa) deve essere presente.
				<br><i><b>Note controllo: 6190</b> </i>-  </P>
			 * 
			 */
			if(!dich.esisteCampo (quadro, riga,"A22",modulo) && dich.esisteCampo(quadro, riga,"B22",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6190",quadroRiga+"B22"+modulo,S(quadroRiga+"B22"+modulo),"","", cfDip);
		
			/**
            *@errore: 6348
            *@descrizione:Blocco in DC:
            *		-Il campo '<nomeDelCampo>' con Msg non è stato trovato
            **/
			if(!dich.esisteCampo (quadro, riga, "025", modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga + "025" + modulo, "","","", cfDip);
			else{
				if(I(quadro + riga + "025" + modulo) > 2007){
					/**
			         *@errore: 6351
			         *@descrizione: Se è presente “ Data Ultimo Rapporto di Lavoro”, l’anno deve essere <= all’anno d’imposta +1
			         **/
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6351", quadroRiga + "025" + modulo, S(quadroRiga + "025" + modulo), "", "", cfDip);
				}	
			}
			
			/**
			 * <P><i><b>Descrizione controllo: 6370 </b></i>- <i>  Se è presente “Coeff. Utilizz. Immob” ( coefficente utilizzo immobiliare) allora “ Utile Netto Immob” deve essere presente.
				<br><i><b>Note controllo: 6370</b></i> -  </P> 
			 * 
			 */
			if( !dich.esisteCampo (quadro, riga, "021",modulo) && (dich.esisteCampo (quadro, riga, "026",modulo) || dich.esisteCampo (quadro, riga, "027",modulo)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6370",quadroRiga+"021"+modulo,"","","", cfDip);
			
			/**
			 * <P><i><b>Descrizione controllo: 6335 </b></i>- <i>  Se l’anno di “Data Di Ultimo Rapporto” è = anno d’imposta allora “Utile Netto” deve essere presente
				<br><i><b>Note controllo: 6335</b></i> -  </P>
			 * 
			 */
			if(!dich.esisteCampo (quadro, riga, "026",modulo) && (dich.esisteCampo (quadro, riga, "021",modulo) && I(quadro + riga + "025" + modulo) == 2007)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6335",quadroRiga+"026"+modulo,"","","", cfDip);
			}
		
			/**
			 * <P><i><b>Descrizione controllo: 6334</b></i> - <i>  Se è presente  “Ritenute Operate Immobiliare”  allora “Acconti Pagati” deve essere presente.
				<br><i><b>Note controllo: 6334</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga,"026",modulo) && !dich.esisteCampo(quadro, riga,"027",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"027"+modulo,"","","", cfDip);
			}
		

			/**
			 * <P><i><b>Descrizione controllo: 6371</b></i> - <i>  Se è presente “ Denominazione Fondo Pens.” allora “Tipo Cassa” deve essere presente.
				<br><i><b>Note controllo: 6371</b></i> -  </P>
			 * 
			 */
			if(!dich.esisteCampo (quadro, riga,"A22",modulo) && (dich.esisteCampo (quadro, riga,"028",modulo) || dich.esisteCampo (quadro, riga,"030",modulo) ||
					dich.esisteCampo (quadro, riga,"029",modulo) || dich.esisteCampo (quadro, riga,"031",modulo))){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6371",quadroRiga+"A22"+modulo,"","","",cfDip);
			}	
			
			/**
			 * <P><i><b>Descrizione controllo: 6331</b></i> -<i>  Se “Presenza Rata” è presente e vale ‘1’ allora “Rata Pensione/Indennità” deve essere presente.
				<br><i><b>Note controllo: 6331</b></i> -  Si ripete tale controllo 2 volte: se il “Tipo Cassa” è di Tipo ‘C.I.N.P.S.’ allora deve essere presente “Presenza Rata”, 
				se invece “Tipo Cassa” è di Tipo ‘Altre Casse’ allora deve essere presente “Presenza unica soluzione”. </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga,"A22",modulo) && !dich.esisteCampo (quadro, riga,"028",modulo) && !dich.esisteCampo (quadro, riga,"030",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6331",quadroRiga+"028"+modulo,"","","",cfDip);
			}
			
			/**
			 * <P><i><b>Descrizione controllo: 6376</b></i> - <i>  Se “ Presenza rata” è presente e la prima occorrenza di “ Mese/Anno Inizio Prestaz.” del quadro T diversa da ”'02'”, allora “ Rata Arretrati ” deve contenere zeri.
				<br><i><b>Note controllo: 6376</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga,"028",modulo) && !dich.esisteCampo (quadro, riga,"029",modulo)  && I(quadro + riga + "B22" + modulo) != 2 ){
				// B22 is read as an int here, and the 029 test applies only when it is not 2.
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6376",quadroRiga+"029"+modulo,"","","", cfDip);
			}
			
			/**
			 * <P><i><b>Descrizione controllo: 6334</b></i> - <i>  Se è presente “Rata Pensione” allora “ Presenza Rata” deve essere presente.
				<br><i><b>Note controllo: 6334</b></i> -  Se il “Tipo Cassa” è di Tipo ‘C.I.N.P.S.’ allora deve essere presente “Presenza Rata”, se invece “Tipo Cassa” è 
				di Tipo ‘Altre Casse’ allora deve essere presente “Presenza unica soluzione”. </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga, "030",modulo) && !dich.esisteCampo(quadro, riga, "031",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"031"+modulo,"","","", cfDip);
			}

			/**
			 * <P><i><b>Descrizione controllo: 6372</b></i> - <i>  Se è presente “ Contr. di Solidarietà” allora “ Tipo Cassa” deve essere presente.
				<br><i><b>Note controllo: 6372</b></i> -  </P>
			 * 
			 */
			if(!dich.esisteCampo (quadro, riga, "023",modulo) && (dich.esisteCampo (quadro, riga, "032",modulo) || dich.esisteCampo (quadro, riga, "033",modulo)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6372",quadroRiga+"023"+modulo,"","","", cfDip);
			
			/**
			 * <P><i><b>Descrizione controllo: 6332</b></i> - <i>  Se l’anno di “Data Di Ultimo Rapporto” è = anno d’imposta allora “Ritenute Irpef Operate” deve essere presente
				<br><i><b>Note controllo: 6332</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga, "023",modulo) && !dich.esisteCampo (quadro, riga, "032",modulo) && I(quadro + riga + "025" + modulo) == 2007){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6332",quadroRiga+"032"+modulo,"","","", cfDip);
			}
		
			/**
			 * <P><i><b>Descrizione controllo: 6334</b></i> - <i> 	Se è presente  “ Ritenute Irpef Operate” allora “ Ritenute Contr.Solidarietà Operate” deve essere presente.
				<br><i><b>Note controllo: 6334</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga, "032",modulo) && !dich.esisteCampo (quadro, riga, "033",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334",quadroRiga+"033"+modulo,"","","", cfDip);
			}
		
			/**
			 * <P><i><b>Descrizione controllo: 6373</b></i> -<i> 	Se è presente " Ritenute Irpef Operate Immob" allora “ Tipo Cassa" deve essere presente.
				<br><i><b>Note controllo: 6373</b></i> -  </P>
			 * 
			 */
			if(!dich.esisteCampo (quadro, riga, "024",modulo) && (dich.esisteCampo (quadro, riga, "034",modulo) || dich.esisteCampo (quadro, riga, "035",modulo)))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6373",quadroRiga+"024"+modulo,"","","", cfDip);
			
			/**
			 * <P><i><b>Descrizione controllo: 6333</b></i> - <i> 	Se l’anno di “Data Di Ultimo Rapporto” è = anno d’imposta allora “Ritenute Irpef Operate Immob” deve essere presente.
				<br><i><b>Note controllo: 6333</b></i> -  </P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga,"024",modulo) && !dich.esisteCampo (quadro, riga,"034",modulo) && I(quadro + riga + "025" + modulo) == 2007){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6333",quadroRiga+"034"+modulo,"","","", cfDip);
			}

			/**
			 * <P><i><b>Descrizione controllo: 6334</b></i> - <i>  Se  "Ritenute Irpef Operate Immobiliare" è valorizzato allora campo "Rata Pensione" del blocco “Rata Pensione” deve essere presente
				<br><i><b>Note controllo: 6334</b></i> -  Se il “Tipo Cassa” è di Tipo ‘C.I.N.P.S.’ allora deve essere presente “Presenza Rata”,  se invece “Tipo Cassa” 
				è di Tipo ‘Altre Casse’ allora deve essere presente “Presenza unica soluzione”.</P>
			 * 
			 */
			if(dich.esisteCampo (quadro, riga, "034",modulo) && !dich.esisteCampo(quadro, riga, "035",modulo)){
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6334", quadroRiga+"035"+modulo,"","","", cfDip);
			}

	
		}	 		
		return rc;
		
	}
	
	/**
	 * Validates the INPS matricola in column 001 of one row. "0" raises 6018 and a value that is
	 * not all digits raises 1011. A numeric value is padded to ten digits and must pass the prefix
	 * and check-digit tests, otherwise 6019 is raised.
	 */
	private int liquidaDCInps( String quadro, String Riga, String modulo){
		int rc = 0;
		double comodo = 0;
		boolean matricolaErrata = false;
		String M1= "";
		String M2= "";
		String M3 = "";
		String M4= "";
		String M5 = ""; 
		String M6 = ""; 
		String M7 = ""; 
		String M8 = ""; 
		String M9 = ""; 
		String M10 ="";
		String M1_2="";
		String M3_8 = "";
		String codCampoCorrente ="";
		String matricolaINPS="";
	 	String quadroRiga = ""+quadro+Riga; 
	 	
	 	if (mancaRigo1INPS){   
			 rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6053", "DC      "+ modulo, "", "", "", cfDip);
			 mancaRigo1INPS = false; 
		 }

	 	codCampoCorrente = quadroRiga + "001" + modulo;
		matricolaINPS = S(codCampoCorrente);
		
		 /**
		  * 6018:
		  */
		 if(matricolaINPS.equals("0"))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6018", codCampoCorrente, "","","", cfDip); 
			
		 
		 matricolaErrata = false;
		 if(!matricolaINPS.equals("0") ){
				if(Util.isNumericoAssoluto(matricolaINPS)){
					// Shorter numbers are padded by Util.formNum, so every position read below
					// exists; digits past the tenth are not examined.
					if(matricolaINPS.length() < 10 )matricolaINPS = Util.formNum(10,matricolaINPS);
					M1_2 = matricolaINPS.substring(0,2);
					M3_8 = matricolaINPS.substring(2,8);				
					M1 = matricolaINPS.substring(0,1);
					M2 = matricolaINPS.substring(1,2);
					M3 = matricolaINPS.substring(2,3);
					M4 = matricolaINPS.substring(3,4);
					M5 = matricolaINPS.substring(4,5);
					M6 = matricolaINPS.substring(5,6);
					M7 = matricolaINPS.substring(6,7);
					M8 = matricolaINPS.substring(7,8);
					M9 = matricolaINPS.substring(8,9);
					M10 = matricolaINPS.substring(9,10);
					// The first two digits must be 01 to 95, and digits 3 to 8 must not all be
					// zero.
					if(Util.valoreDouble(M1_2) > 95 || Util.valoreDouble(M1_2) == 0) matricolaErrata = true;
					if(Util.valoreDouble(M3_8) == 0) matricolaErrata = true;

					//Somma delle cifre in posizione dispari, confrontata con la nona cifra
					comodo = (Util.valoreDouble(M1)+Util.valoreDouble(M3)+Util.valoreDouble(M5)+Util.valoreDouble(M7));
					// Worked example: 1234567860 has odd-position digits 1 + 3 + 5 + 7 = 16,
					// reduced to 6, matching the ninth digit. Its even-position digits 2 + 4 + 6 +
					// 8 = 20, reduced to 0, match the tenth, so it passes. The sums reach at most
					// 36, and % 10 keeps their last digit.
					if(comodo > 9)
						comodo = comodo%10;
					if(comodo != Util.valoreDouble(M9)) 
						matricolaErrata = true;
					//Somma delle cifre in posizione pari, confrontata con la decima cifra
					comodo = (Util.valoreDouble(M2)+Util.valoreDouble(M4)+Util.valoreDouble(M6)+Util.valoreDouble(M8));
					if(comodo > 9)
						comodo = comodo%10 ;
					if(comodo != Util.valoreDouble(M10)) 
						matricolaErrata = true;				
					
					/**
					 * 6019
					 */
					if(matricolaErrata)
						rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6019", codCampoCorrente, matricolaINPS,"","", cfDip); 
					
				}
				else{
					/**
					 * 1011
					 */
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "1011", codCampoCorrente, matricolaINPS,"","", cfDip);   			
				}
			
			}
		return rc;
		
	}
	
	/**
	 * Checks the IPOST block of one row. For one fixed value of 037, A36, B36 and C36 are each
	 * required (6221) and, when all are present, go through liquidaDCRGS. For any other 037, each
	 * of them that is present raises 6228. Dates 038 to 040 and the rate pairs 047 to 054 follow.
	 */
	private int liquidaDCIpostBlok (String quadro, String riga, String modulo){
		int rc = 0;
		String quadroRiga = ""+quadro+riga;
		
		if (mancaRigo1IPOST){   
			 rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "6054", "DC      "+ modulo, "", "", "",cfDip);
			 mancaRigo1IPOST = false; 
		 }		
		if(S(quadroRiga+"037"+modulo).trim().equals("80017390586")){//Codice Ipost: 80017390586
			if (!dich.esisteCampo(quadroRiga+"A36"+modulo)  || 
				!dich.esisteCampo(quadroRiga+"B36"+modulo) || 
				!dich.esisteCampo(quadroRiga+"C36"+modulo)) 
			{
				if(!dich.esisteCampo(quadroRiga+"A36"+modulo)) 
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6221", quadroRiga+"A36"+modulo,"","","",cfDip);
				if(!dich.esisteCampo(quadroRiga+"B36"+modulo)) 
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6221", quadroRiga+"B36"+modulo,"","","",cfDip);
				if(!dich.esisteCampo(quadroRiga+"C36"+modulo)) 
					rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6221", quadroRiga+"C36"+modulo, "","","",cfDip);
			}
			else{
				/**
				 * GESTIONE RGS
				 */
				rc = Util.aggRc(rc, liquidaDCRGS (quadro,riga,modulo));
			}
		}
		else{
			if(dich.esisteCampo(quadroRiga+"A36"+modulo))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6228", quadroRiga+"A36"+modulo, S(quadroRiga+"A36"+modulo),"","",cfDip);
			if(dich.esisteCampo(quadroRiga+"B36"+modulo))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6228", quadroRiga+"B36"+modulo, S(quadroRiga+"B36"+modulo),"","",cfDip);
			if(dich.esisteCampo(quadroRiga+"C36"+modulo))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante, "6228", quadroRiga+"C36"+modulo, S(quadroRiga+"C36"+modulo),"","",cfDip);
		}
		/**
         *@errore: 6348
         *@descrizione:Blocco in DC:
         *		-Il campo '<nomeDelCampo>' con Msg non è stato trovato
         **/
		if(!dich.esisteCampo (quadro, riga, "037", modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga+"037"+modulo, "","","", cfDip);
		if(dich.esisteCampo (quadro, riga, "038", modulo)){
			String dataDecor=S(quadroRiga+"038"+modulo);
			String dataIni=S(quadroRiga+"039"+modulo);
			// The date in 038 must not come after 039, and both must be eight characters for the
			// test to run.
			if((dataIni.length()==8 && dataDecor.length()==8) && (!Util.isData1minoreUgualeData2(dataDecor,dataIni)))
				rc=Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6224",quadroRiga+"038"+modulo,dataDecor,"","", cfDip);
		}
		// Controllo 6324: l'anno di inizio e quello di fine devono coincidere
		String dataInizio = S(quadroRiga+"039"+modulo); 
		String dataFine = S(quadroRiga+"040"+modulo);
		String annoInizio ="0";
		String annoFine = "0";
		// The year is characters 4 to 8 of a DDMMYYYY value. If either date is not eight
		// characters, both years stay 0 and 6324 is not raised.
		if (dataInizio.length()==8 && dataFine.length()==8){ 
			annoInizio=dataInizio.substring(4,8);
			annoFine=dataFine.substring(4,8);
		}
		if(!annoInizio.equals(annoFine))
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6324",quadroRiga+"039"+modulo, annoInizio, annoFine,"", cfDip); 
		
		// isDateCongruenti then requires 040 not to fall before 039, raising a confirmation-level
		// 6338 otherwise.
		if(!isDateCongruenti(dataInizio, dataFine))
			rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"6338",quadroRiga+"040"+modulo,S(quadroRiga+"040"+modulo),"","", cfDip);
		/**
         *@errore: 6348
         *@descrizione:Blocco in DC:
         *		-Il campo '<nomeDelCampo>' con Msg non è stato trovato
         **/
		if (!dich.esisteCampo (quadro, riga,"045",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6348",quadroRiga+"045"+modulo,"","","", cfDip);
		/**
		 * <P><i><b>Descrizione controllo: 6090</b></i> - <i> 	Se è presente “Importo” della Rata Pensione allora “Numero Rate” deve essere presente
			<br><i><b>Note controllo: 6090</b></i> -  </P>
		 * 
		 */
		
		if(dich.esisteCampo (quadro, riga,"047",modulo) && !dich.esisteCampo (quadro, riga,"048",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6090",quadroRiga +"048"+modulo,  "","","", cfDip);
		
		/**
		 * <P><i><b>Descrizione controllo: 6090 </b></i> - <i> 	Se è presente “Importo” della Rata Ulteriore 1 allora “Numero Rate” deve essere presente
			<br><i><b>Note controllo: 6090</b></i> -  </P>
		 * 
		 */
		if(dich.esisteCampo (quadro, riga,"049",modulo) && !dich.esisteCampo (quadro, riga,"050",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6090", quadroRiga +"050"+modulo,"","","",cfDip);
		/**
		 * <P><i><b>Descrizione controllo: 6090 </b></i> - <i>Se è presente “Importo” della Rata Ulteriore 2 allora “Numero Rate” deve essere presente
			<br><i><b>Note controllo: 6090 </b></i> -  </P>
		 * 
		 */
		if(dich.esisteCampo (quadro, riga,"051",modulo) && !dich.esisteCampo (quadro, riga,"052",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6090", quadroRiga +"052"+modulo, "","","",cfDip);
		
		/**
		 * <P><i><b>Descrizione controllo: 6090 </b></i> - <i>Se è presente “Importo” della Rata Ulteriore 3 allora “Numero Rate” deve essere presente
			<br><i><b>Note controllo: 6090 </b></i> -  </P>
		 * 
		 */
		if(dich.esisteCampo (quadro, riga,"053",modulo) && !dich.esisteCampo (quadro, riga,"054",modulo))rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6090", quadroRiga +"054"+modulo, "","","",cfDip);
		return rc;		
	}
	
	/**
	 * A36 and B36 must be two characters and C36 six, after trimming; lengths are tested only for
	 * fields that are present.
	 */
	private int liquidaDCRGS (String quadro, String riga, String modulo){
		int rc = 0;
		String quadroRiga = ""+quadro+riga;
		
		String codComparto = quadroRiga+"A36"+modulo;
		if(dich.esisteCampo(codComparto) && S(codComparto).trim().length() != 2){
			/**
		     *@errore: 6343
		     *@descrizione:In DC-CU <numeroModulo> quadro <quadro> rigo <rigo>, riguardante il modulo RGS, 
		     *il campo <campoInEccedenza> deve contenere 2 caratteri alfanumerici
		     **/
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"6343", quadroRiga+"A36"+modulo,S(quadroRiga+"A36"+modulo),"","",cfDip);
		}
		
		String codSottoComp = quadroRiga+"B36"+modulo;
		
		if(dich.esisteCampo(codSottoComp) && S(codSottoComp).trim().length() != 2){
			/**
		     *@errore: 6343
		     *@descrizione:In DC-CU <numeroModulo> quadro <quadro> rigo <rigo>, riguardante il modulo RGS, 
		     *il campo <campoInEccedenza> deve contenere 2 caratteri alfanumerici
		     **/
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"6343", quadroRiga+"B36"+modulo,S(quadroRiga+"B36"+modulo),"","",cfDip);
		}
		
		String codQual = quadroRiga+"C36"+modulo;
		
		if(dich.esisteCampo(codQual) && S(codQual.trim()).length() != 6){
			/**
		     *@errore: 6344
		     *@descrizione:In DC-CU <numeroModulo> quadro <quadro> rigo <rigo>, riguardante il modulo RGS, il 
		     *campo <campoInEccedenza> deve contenere 6 caratteri alfanumerici
		     **/
			rc = Diagnostici.DIA(rc,codGravDatiIncoerenti, codFiscDichiarante,"6344", quadroRiga+"C36"+modulo,S(quadroRiga+"C36"+modulo),"","", cfDip);
		}
		return rc;		
	}
		
	/**
	 * Liquida DD
	 * 
	 * @param modulo numero modulo quadro DD 
	 * @return <code>rc</code>diagnostico
	 */
	private int liquidaDD(String modulo)
	{
		// Delegates to the QuadroDD classes: a ContenutoDocumento wraps record B and the
		// declaration, the LiquidaQuadroDD for this module is registered on the quadro, and
		// liquida runs it. The result comes from Costanti.restituisciRC, not from a return value.
		ContenutoDocumento doc = new ContenutoDocumento(recordB, dich);
		QuadroDD quadroDD = new QuadroDD(doc, "DD");
		LiquidaQuadroDD liquidazioneDD = new LiquidaQuadroDD(doc,quadroDD.getQuadro(),modulo);
		quadroDD.aggiungi(liquidazioneDD);
		quadroDD.liquida();
		return Costanti.restituisciRC();
	}
	
	/**
	 * Esegue i controlli sulla figura della firma
	 * @param SSliquidato fa riferimento a: SS esistente (1), SS inesistente (0)
	 * @param non_parziale riferimento a: parziale (0), non parziale (1)		
	 * @return <code>rc</code>diagnostico
	 */
	private int liquidaRecBSezFirma (boolean SSliquidato, boolean non_parziale)
	{
		//imposto rc di ritorno
		int rc=0;
		
		//Se il quadro SS non e' stato liquidato viene liquidato il primo modulo
		if (!SSliquidato && non_parziale && AI(7) == AI(8))
		{
			// liquidaSS runs on module 1 here only when the module loop never ran it, the
			// declaration is complete and AI(7) equals AI(8).
			rc = Util.aggRc(rc,liquidaSS("00000001"));
		}
		// Flags and counters that the quadro methods wrote into varGlob during the module loop;
		// prospSS is 1.0 once SS has been seen.
		double prospSS = varGlob.ricavaImporto("prospSS");
		double prospST = varGlob.ricavaImporto("prospST");
		double prospSX = varGlob.ricavaImporto("prospSX");
		double numCertDip = varGlob.ricavaImporto("numCertLavoroDipendente");
		double numCertAut = varGlob.ricavaImporto("numCertLavoroAutonomo");
		
		//Controlli sui campi B
		int SS = 0;
		int ST = 0;
		int SX = 0;
		long LavDip = 0;
		long LavAut = 0;
		
		// A zero B54 is only a warning (1016).
		if(BI(54) == 0)
		{
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016", "XXB54", "", "" );
		}
		
		//Verifica della congruenza del tipo dichiarazione
		rc = Util.aggRc(rc,verificaTipoDichiarazione());
			
		SS = BI(77);
		ST = BI(78);
		SX = BI(79);
		LavDip = BI(75);
		LavAut = BI(76);
			
		// For complete declarations, B77 to B79 must match the SS, ST and SX flags in both
		// directions, and B75/B76 must equal the employee and self-employed certificate counts.
		// Three modules through liquidaDA with B75 = 2 raise 6104. A complete declaration that
		// still fills any of record-B fields 84 to 88 gets 6101 at the end.
		if (( AI(7) == 0 && AI(8) == 0 && BL(82) == 0 && BL(83) == 0))
		{
			if (SS == 1 && prospSS == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1321", "XXB77", SS, "");
			if (SS == 0 && prospSS == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1322", "XXB77", SS, "");
			if (ST == 1 && prospST == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB78", ST, "");
			if (ST == 0 && prospST == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB78", ST, "");
			if (SX == 1 && prospSX == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6186", "XXB79", SX, "");
			if (SX == 0 && prospSX == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6187", "XXB79", SX, "");
			if (LavDip != numCertDip)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6104","XXB75",LavDip,numCertDip);
			if (LavAut != numCertAut)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6105","XXB76",LavAut,numCertAut);
		}
		// Partial declarations use B84 to B88 in the same way. Because && binds tighter than ||,
		// this block runs when both AI(7) and AI(8) are non-zero or when BL(82) or BL(83) is. With
		// just one of AI(7) and AI(8) non-zero and BL(82) and BL(83) zero, neither block runs.
		if (( AI(7) != 0 && AI(8) != 0 || BL(82) != 0 || BL(83) != 0))
		{
			int B84 = BI(84);
			if (B84 == 1 && prospSS == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB84", B84, "");
			if (B84 == 0 && prospSS == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB84", B84, "");
			int B85 = BI(85);
			if (B85 == 1 && prospST == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB85", B85, "");
			if (B85 == 0 && prospST == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB85", B85, "");
			int B86 = BI(86);
			if (B86 == 1 && prospSX == 0.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6102", "XXB86", B86, "");
			if (B86 == 0 && prospSX == 1.0)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6103", "XXB86", B86, "");
			long B87 = BL(87);
			if (B87 != numCertDip)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6104","XXB87",B87,numCertDip);
			long B88 = BL(88);
			if (B88 != numCertAut)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6105","XXB88",B88,numCertAut);
		}
		
		//Errore Segnalazione mista
		if (( AI(7) == 0 && AI(8) == 0 && BL(82) == 0 && BL(83) == 0)
				&& Util.esisteAlmenoUnCampo(recordB, 84, 88))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6101","XXB","","");
		
		return rc;
	}
			
	
	/**
	 * Verifica la congruenza tra Campo Tipo Dichiarazione e Quadri SS/ST/SX/SY (Assistenza)
	 * @return <code>rc</code>diagnostico
	 */
	private int verificaTipoDichiarazione()
	{
		//imposto rc di ritorno
		int rc=0;
		
		//Condizioni di errore bloccante
		if(BI(74) == 4 && BI(75) != 0)
		{
			// Under controlli the code names the record-B field involved; otherwise it names the
			// TT quadro. BI(74) = 4 forbids B75, 3 forbids B76, and 2 forbids B78, B79 and B80.
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6294","XXB75", BI(75),"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6301","TT","","");
		}
		if(BI(74) == 3 && BI(76) != 0)
		{
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6295","XXB76", BI(76),"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6302","TT","","");
		}
		if(BI(74) == 2 && BI(78) != 0)
		{
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB78", BI(78),"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6303","TT","","");
		}
		if(BI(74) == 2 && BI(79) != 0)
		{
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB79", BI(79),"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6303","TT","","");
		}
		if(BI(74) ==2 && BI(80) != 0)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6296","XXB80", BI(80),"");
		
		//Condizioni di errore bloccante
		if((BI(74) == 3 || BI(74) == 4) && BS(81).trim().length() == 0) 
		    {
			// B81 is required for BI(74) 3 or 4 and refused otherwise; both branches of this first
			// test raise 6304.
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB81","","");
		    else
		    	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB81","","");
		    }
			
		if((BI(74) != 3 && BI(74) != 4) && BS(81).trim().length() != 0)
			{
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"1300","XXB81", BS(81) ,"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6306","XXB81","","");
			}
		
		return rc;
	}
	
	/**
	 * Controlla la congruenza tra i giorni e i mesi di due date
	 * @param codDataInizio  indica il codice campo XXAA correlato alla data di inizio
	 * @param codDataFine    indica il codice campo XXAA correlato alla data di fine
	 * @param cfPerc campo CF percipiente che viene inviato come ultimo argomento da inviare alla Diagnostici.DIA
	 * @param codGrav codice di gravita dell'errore
	 * @return <code>rc</code>diagnostico
	 */
	private int congruenzaGiorniMesi(String codDataInizio, String codDataFine, String cfPerc, int codGrav)
	{
		//imposto rc di ritorno
		int rc=0;
		
		int dataInizio = 0;
		int dataFine = 0;
		String gg = "";
		String mm = "";
		String valDataInizio = dich.prendiValoreCampo(codDataInizio);
		String valDataFine = dich.prendiValoreCampo(codDataFine);
		
		// A "0" on either side skips the test. Four-character DDMM values become MMDD integers:
		// 1503 becomes 315 and 0102 becomes 201, so a start of 1503 with an end of 0102 raises
		// 6338. A value of any other length leaves its side at 0.
		if (!valDataInizio.equals("0") && !valDataFine.equals("0"))
		{
			//congruenza periodo di importo
			if (valDataInizio.length()==4)
			{
				gg = valDataInizio.substring(0,2);
				mm = valDataInizio.substring(2,4);
				dataInizio = Integer.parseInt(mm+gg);
			}
			if (valDataFine.length()==4)
			{
				gg = valDataFine.substring(0,2);
				mm = valDataFine.substring(2,4);
				dataFine = Integer.parseInt(mm+gg);
			}
			if (dataInizio > dataFine)
				rc = Diagnostici.DIA(rc,codGrav,codFiscDichiarante,"6338",codDataFine,"","","",cfPerc);
		}
		
		return rc;
	}
	
	/**
	 * Controlla la correttezza del numero di matricola inail
	 * @param codCampoInail indica il codice campo XXAA correlato al numero di matricola INAIL
	 * @param cfPerc campo CF percipiente che viene inviato come ultimo argomento da inviare alla Diagnostici.DIA
	 * @return <code>rc</code>diagnostico
	 */
	private int controllaMatricolaINAIL(String codCampoInail, String cfPerc)
	{
		//imposto rc di ritorno
		int rc=0;
		
		boolean esisteCampo = dich.esisteCampo(codCampoInail);
		String valoreCampo = S(codCampoInail);
		if (esisteCampo && Util.isNumericoAssoluto(valoreCampo))
		{
			// Pads to ten digits; the last two digits are the declared check pair.
			String matINAIL = Util.formNum(10,valoreCampo);
			String controcodiceDic = matINAIL.substring(8);
			// Weights 7, 1, 3, 5 repeat over digits 1 to 8. For 12345678xx the sum is 7 + 2 + 9 +
			// 20 + 35 + 6 + 21 + 40 = 140.
			int sp =Integer.parseInt(matINAIL.substring(0, 1))*7 + Integer.parseInt(matINAIL.substring(1, 2)) +
				    Integer.parseInt(matINAIL.substring(2, 3))*3 + Integer.parseInt(matINAIL.substring(3, 4))*5 +
				    Integer.parseInt(matINAIL.substring(4, 5))*7 + Integer.parseInt(matINAIL.substring(5, 6)) +
				    Integer.parseInt(matINAIL.substring(6, 7))*3 + Integer.parseInt(matINAIL.substring(7, 8))*5;
			
			String spString = String.valueOf(sp);
			int spLength = spString.length();
			int spU2 = -1;
			// spU2 keeps the last two digits of the sum, so 140 gives 40.
			if (spLength == 1)
				spU2 = Integer.parseInt(spString.substring((spLength)-1));
			else if (spLength > 1)
				spU2 = Integer.parseInt(spString.substring((spLength)-2));
			
			// complemento = 100 - 40 = 60. Its last digit, 0, is the first check digit and 60 % 11
			// = 5 is the second, so 1234567805 passes. A remainder of 10 becomes 1.
			String complemento = String.valueOf(100-spU2);
			int primaCifra = Integer.parseInt(complemento.substring(complemento.length()-1));
			int secondaCifra = Integer.parseInt(complemento) % 11;
			if (secondaCifra==10)
				secondaCifra = 1;
			String controCodice = Integer.toString(primaCifra) + Integer.toString(secondaCifra);
			// A sum ending in 00 gives complemento 100, whose computed pair is 01. That pair is
			// replaced by 00 when the declared pair is 00 or 01, so only a declared 00 matches.
			if (complemento.equals("100") && (controcodiceDic.equals("00") || controcodiceDic.equals("01")))
				controCodice = "00";
			
			if (!controCodice.equals(controcodiceDic))
				rc = Diagnostici.DIA(rc,codGravDatiIncoerenti,codFiscDichiarante,"6352",codCampoInail,valoreCampo,"","",cfPerc);
		}
		return rc;
	}
	
	/**
	 * Verifica la presenza di una determinata annotazione fissata per i conguagli fiscali assistenza
	 * @param annotazione indica il valore di annotazione da cercare
	 * @param primaRiga indica la prima riga, compresa nel range, in cui effettuare la ricerca dell'annotazione
	 * @param maxRighe indica l'ultima riga, compresa nel range, in cui effettuare la ricerca dell'annotazione
	 * @param modulo numero del modulo in cui cercare
	 * @return true se l'annotazione e' presente
	 */
	private boolean isAnnotazionePresente(String annotazione,int primaRiga, int maxRighe, String modulo)
	{
		// Searches quadro DB whichever quadro called it, over rows primaRiga to maxRighe inclusive
		// and columns 204 to 235, returning at the first exact match. A primaRiga above maxRighe
		// returns false.
		for (int r=primaRiga;r<=maxRighe;r++)
		{
			String riga = Util.formNum(3, r);
			for (int col=204;col<=235;col++)
			{
				 String colonna = Util.formNum(3, col);
				 if (S("DB"+riga+colonna+modulo).equals(annotazione))
					return true;
			}
		}
		return false;
	}
	
	/**
	 * Verifica la congruenza tra due date
	 * @param data1 indica il valore in formato DDMMAAAA della data prima
	 * @param data2 indica il valore in formato DDMMAAAA della data seconda
	 * @return true se la seconda data non precede la prima
	 */
	private boolean isDateCongruenti(String data1, String data2)
	{
		int dataInizio = 0;
		int dataFine = 0;
		
		// Dates are reordered into YYYYMMDD integers so numeric order matches date order: 31122006
		// becomes 20061231 and 01012007 becomes 20070101, giving true. A value that is not eight
		// characters counts as 0, so an absent second date yields false unless the first is absent
		// too.
		if (data1.length()==8)
			dataInizio = Integer.parseInt(data1.substring(4,8)+data1.substring(2,4)+data1.substring(0,2));
		if (data2.length()==8)
			dataFine = Integer.parseInt(data2.substring(4,8)+data2.substring(2,4)+data2.substring(0,2));
		
		if (dataFine >= dataInizio)
			return true;
		else
			return false;
	}
	
	/**
	 * Liquidazione del quadro SS
	 * @param modulo numero modulo quadro SS
	 * @return <code>rc</code>diagnostico
	 */
	private int liquidaSS(String modulo)
	{
		int rc=0;
		long[] valori = null;
		String quadro = "SS";
		String CFSostituto = S(quadro+"001001"+modulo);
		int indcol = 0;
		String codice_campo ="";
		
		if(CFSostituto.equals("0"))
			CFSostituto = "";
		 
		// The 33 SS002 totals are checked only for the empty codice fiscale, the key under which
		// aggiorna_riassuntivi stored the DB and DD amounts. The 6 SS003 totals are checked for
		// any key.
		if( CFSostituto.equals("") )
		{
			for(indcol=1;indcol<=33;indcol++)
			{
				// The table key has no module suffix, matching aggiorna_riassuntivi, while the
				// declared value is read with the suffix: key SS002001, field SS00200100000001.
				codice_campo = quadro+"002"+Util.formNum(3,indcol);
				valori = riassuntivi.leggiValori(CFSostituto,codice_campo);
				// TROVATO_SS is set to 1 in the stored entry and written back before the
				// comparison.
				valori[TabellaRiassuntivi08.TROVATO_SS] = 1;
				riassuntivi.inserisciValori(CFSostituto,codice_campo,valori);
				// restituisciLimitiTroncamento receives the declared value, the accumulated total
				// and the positive and negative operand counts. A non-null result raises 1018,
				// with one bound or two.
				long[] limiti = restituisciLimitiTroncamento(L(codice_campo+modulo),valori[TabellaRiassuntivi08.IMPORTO],valori[TabellaRiassuntivi08.POSITIVI],valori[TabellaRiassuntivi08.NEGATIVI]);
				
				if( limiti != null )
				{
					if( limiti[0] == limiti[1] )
						rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice_campo+modulo,L(codice_campo+modulo),limiti[0],"","");
					else
						rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice_campo+modulo,L(codice_campo+modulo),limiti[0],limiti[1],"");
				}
			     
			}
		}

		for(indcol=1;indcol<=6;indcol++)
		{
			codice_campo = quadro+"003"+Util.formNum(3,indcol);
			valori = riassuntivi.leggiValori(CFSostituto,codice_campo);
			valori[TabellaRiassuntivi08.TROVATO_SS] = 1;
			riassuntivi.inserisciValori(CFSostituto,codice_campo,valori);
			long[] limiti = restituisciLimitiTroncamento(L(codice_campo+modulo),valori[TabellaRiassuntivi08.IMPORTO],valori[TabellaRiassuntivi08.POSITIVI],valori[TabellaRiassuntivi08.NEGATIVI]);
			
			if( limiti != null )
			{
				if( limiti[0] == limiti[1] )
					rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice_campo+modulo,L(codice_campo+modulo),limiti[0],"","");
				else
					rc = Diagnostici.DIA(rc,codGravConferma,codFiscDichiarante,"1018",codice_campo+modulo,L(codice_campo+modulo),limiti[0],limiti[1],"");
			}

		}

		//Quadro SS è compilato
		if(dich.esisteQuadro("SS"))
			varGlob.scriviImporto("prospSS",1.0);

		return rc;
	}

	/**
	 * Esegue il controllo su rimborsi e bonus
	 */
	private void controlloRimborsoAssistenza()
	{
		String modulo, colonna, codice;
		String quadro = "DB";
		// Rebuilds the refund totals from zero over every DB module instead of using those
		// accumulated by liquidaDBTfr. bonus comes from SX042001 with the suffix that mod(1)
		// gives.
		rimborso = 0;
		numeroRimborsi = 0;
		bonus = L("SX042001"+mod(1));
		
		for(int i=1;i<=dich.maxModuliDaQuadro(quadro);i++)
		{
			modulo  = Util.formNum(8,i);
			for(int col=255;col<=257;col++)
			{
				colonna = Util.formNum(3,col);
				codice = quadro+"001"+colonna+modulo;
				if (L(codice)>0)
				{
					rimborso += L(codice);
					numeroRimborsi++;
				}
			}
		}
		controlloRimborso();
	}
	
	@Override
	public int liquidaTRecBAssistenza()
	{
		// Adds to the superclass checks the same B81 rules that verificaTipoDichiarazione applies:
		// required for BI(74) 3 or 4, refused otherwise.
		int rc = super.liquidaTRecBAssistenza();
		//Condizioni di errore bloccante
		if((BI(74) == 3 || BI(74) == 4) && BS(81).trim().length() == 0) 
		    {
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB81","","");
		    else
		    	rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6304","XXB81","","");
		    }
			
		if((BI(74) != 3 && BI(74) != 4) && BS(81).trim().length() != 0)
		{
			if(controlli)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"1300","XXB81", BS(81) ,"");
			else
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6306","XXB81","","");
		}
		return rc;
	}
	
	/**
	 * Esegue la liquidazione della sezione SS
	 * @return <code>rc</code>diagnostico
	 */
	private int liquidaSSAssistenza()
	{
		int rc=0;
		// A new table discards totals from earlier calls. Every module is then re-accumulated
		// before any SS module is compared, so each SS module sees the totals of the whole
		// declaration.
		riassuntivi = new TabellaRiassuntivi08();
		
		//aggiornamento dei riassuntivi
		for(int i=1;i<=dich.maxModuli();i++)
			aggiorna_riassuntivi(Util.formNum(8,i));
		
		//liquidazione del quadro SS
		for(int i=1;i<=dich.maxModuliDaQuadro("SS");i++)
			liquidaSS(Util.formNum(8,i));
		
		return rc;
	}
	
	//(Liquidazione quadri fruiti: SX) e controllo su rimborso
	@Override
	protected int liquidaSX()
	{
		// In assistenza mode the refund check follows the SX checks; bonus is taken from SX042001.
		int rc = super.liquidaSX();
		if (assistenza)
			controlloRimborsoAssistenza();
		return rc;
	}
	
		
	//liquidazione quadri secondari prendendo le info dai riassuntivi
	//(Liquidazione quadri secondari)
	@Override
	protected int liquidaTT()
	{
		int rc = 0;
		
		//Liquidazione dei quadri SS
		liquidaSSAssistenza();

		String modulo = "00000001";
		String prospSt = "";
		String prospSx = "";
		String prospSs = "";
		
		// Certificate counts are the numbers of DA and AU modules. With neither and no SX, the
		// declaration is refused (6374).
		int certDA = dich.maxModuliDaQuadro("DA");
		int certAU = dich.maxModuliDaQuadro("AU");
		//controllo su presenza certificazioni o sezione SX, se manca errore bloccante
		if (certDA == 0 && certAU == 0 && !dich.esisteQuadro("SX"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,codFiscDichiarante,"6374","TT","","");
		
		verificaSXRedazioneDichiarazione("00000001");
		
		//Verifico se esistono quadri SX
		if (dich.esisteQuadro("SX"))
			prospSx = "1";
		else
			prospSx = "0";

		//Verifico se esistono quadri ST
		if (dich.esisteQuadro("ST"))
			prospSt = "1";
		else
			prospSt = "0";
		
		//Verifico se esistono quadri SS
		if (dich.esisteQuadro("SS"))
			prospSs = "1";
		else
			prospSs = "0";		
	
		//Inizializzo i campi al record B
		recordB.impostaValore(Util.formNum(8,0), 75);
		// Fields 75 to 88, 54 and 57 are first zeroed at their widths (8, 17 or 6 digits, or one
		// character). 82 to 88 keep those zeros, and 57 becomes 1 only when BS(55) is non-blank.
		recordB.impostaValore(Util.formNum(8,0), 76);
		recordB.impostaValore("0", 77);
		recordB.impostaValore("0", 78);
		recordB.impostaValore("0", 79);
		recordB.impostaValore("0", 54);
		recordB.impostaValore("0", 57);
		recordB.impostaValore(Util.formNum(17,0), 82);
		recordB.impostaValore(Util.formNum(6,0), 83);
		recordB.impostaValore("0", 84);
		recordB.impostaValore("0", 85);
		recordB.impostaValore("0", 86);
		recordB.impostaValore(Util.formNum(8,0), 87);
		recordB.impostaValore(Util.formNum(8,0), 88);
		
		//Reimposto le informazioni sul numero di certificazioni e sui quadri presenti
		//relativi al record B
		recordB.impostaValore(Util.formNum(8,certDA), 75);
		// 75 and 76 take the module counts as eight digits, 77 to 79 the presence flags, and 54
		// becomes 1. verificaTipoDichiarazione runs after record B is rewritten, so it reads these
		// new values.
		recordB.impostaValore(Util.formNum(8,certAU), 76);
		recordB.impostaValore(prospSs, 77);
		recordB.impostaValore(prospSt, 78);
		recordB.impostaValore(prospSx, 79);
		recordB.impostaValore("1", 54);
		if (BS(55).trim().length() > 0)
			recordB.impostaValore("1", 57);
		
		//Verifica della congruenza del tipo dichiarazione
		verificaTipoDichiarazione();

		return rc;
	}
	
	// imposta numero di certificazioni trovate
	public void impostaNumeroCertificazioni(String maxCertDip, String maxCertAut)
	{
		// Writes the two counts, as passed, into TT001001 and TT001002 of module 00000001.
		dich.scriviValoreCampo("TT00100100000001", maxCertDip);
		dich.scriviValoreCampo("TT00100200000001", maxCertAut);
	}
}
