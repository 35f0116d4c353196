/*
 * Checks a CPM filing from record B. liquidaAssistenza sends quadro "AN" to liquidaTRecBAssistenza
 * and "TX" to liquidaTX, which does nothing. The record check accumulates a local code through
 * Diagnostici.DIA. It tests the tax code and the B09-B17 choice, resets the shared Costanti, and
 * merges in the result of the TelefonoFaxEmail section. It then checks the IBAN parts, the
 * representative's data through CF, the address and the intermediary block. liquidaTXPrepara
 * copies values into TX fields, and resetSezioneIntermediario rewrites the intermediary positions.
 */
package zallavo.IDTE.modCPM;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.CF;
import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.IBAN;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.Sezione;
import zallavo.IDTE.liquidatori2008.TelefonoFaxEmail;
import zallavo.IDTE.resources.RecordParser;

public class ModelloCPM08 extends ModelloLiquidazione implements Assistenza {

	boolean assistenza = true;
	
	@Override
	public String getVersione() {
		return "";
	}
	
	@Override
	public boolean isDatiIncoerentiBanchePoste() {		
		return false;
	}
	
	/**
	 * True when any of positions 18 to 23 of recordB, the IBAN parts, is filled.
	 */
	public boolean isIBAN()
	{
		if ( ! Util.esisteAlmenoUnCampo(recordB,18,23) )
			return false;
		else
			return true;
	}

	@Override
	public void liquidaAssistenza(String quadro,String modulo) {
		// Other quadro values leave the record unchecked.
		codFiscDichiarante = BS(2).trim();
		
		if (quadro.equals("AN")) liquidaTRecBAssistenza();
		if (quadro.equals("TX")) liquidaTX();
	}
	
	public int liquidaTRecBAssistenza() {
		int rc=0;

		codFiscDichiarante = BS(2);
		
		//-- CODICE FISCALE INESISTENTE
		if (BS(2).trim().length() == 0)			
		  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1014", "XXB02", "", "");
		
		// At least one of the nine flags B09 to B17 must be nonzero.
		if (BI(9)==0 && BI(10)==0 && BI(11)==0 && BI(12)==0 && BI(13)==0 && BI(14)==0 && BI(15)==0 && BI(16)==0 && BI(17)== 0)
		  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5026", "XXB09", "", "");

		// Must come before the section below: azzeraRC clears earlier codes, so the merge
		// afterwards counts only this run.
		valorizzaCostanti();		
		
		//-- COSTRUISCO IL PACCHETTO MODELLO CPM 2008
		ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
		Sezione sezTel = new TelefonoFaxEmail(doc, "AN", "CPM08_TelefonoFaxEmail");
		sezTel.liquida();
		rc = Util.aggRc(rc,Costanti.restituisciRC());
			
		// Expected part lengths are 2, 2, 1 (alphabetic), 5, 5 and 12, which sum to 27 characters.
		if (isIBAN()) {
			//-- IBAN: SUO CONTROLLO
			if (BS(18).trim().length() != 2)
				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5036", "XXB18", "", "");

			if (BS(19).trim().length() != 2)
				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5037", "XXB19", "", "");
			

			if (BS(20).trim().length() != 1)
				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5038", "XXB20", "", "");

			if (!Util.isAlfabetico(BS(20)))
				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5044", "XXB20", "", "");
				
			if (BS(21).trim().length()!=5)
				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5039", "XXB21", "", "");

			if (BS(22).trim().length()!=5)
				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5040", "XXB22", "", "");

			if (BS(23).trim().length()!=12)
				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5041", "XXB23", "", "");
			
			String iban=BS(18)+ BS(19)+ BS(20)+ BS(21)+BS(22)+ BS(23);
			
			System.out.println("IBAN  "+ iban);
			// The check can end two ways: a RuntimeException gives 5042, and a false result gives
			// 1104.
			if(!iban.equals("")){
				//-- CONTROLLO IBAN
				
				try
				{				    
					IBAN.isCheckDigitValid(iban);
					System.out.print("valore"+IBAN.isCheckDigitValid(iban));				    
				}
				catch (RuntimeException e)
				{
					e.printStackTrace();					
				    rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5042", "XXB18", "", "");		    
				}		    
				if(!IBAN.isCheckDigitValid(iban)){
					rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1104", "XXB18", "", "");		    
				}
			}
		}
		
			// The first missing item stops the chain: B25 must have 16 characters, then B26 and
			// B27 must be non-blank; only then is the tax code checked.
			if (BS(25).trim().length() !=16) {

				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB25", "", "");
				
			} else if (BS(26).trim().length() ==0) {

				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB26", "", "");

			} else if (BS(27).trim().length() ==0) {

				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB27", "", "");
			
			} else {
				//-- EFFETTUO I CONTROLLI SUL CODICE FISCALE

				CF c = null;
				try {
					// B29 is split by position, e.g. "12345678" gives "5678", 34 and 12. If B29 is
					// too short or not numeric, it throws and 5022 is raised on XXB29, leaving c
					// null.
					c = new CF(BS(25),BS(26),BS(27),BS(29).substring(4, 8),Integer.parseInt(BS(29).substring(2, 4)),Integer.parseInt(BS(29).substring(0, 2)),BS(28),BS(30),BS(31));
				} catch (RuntimeException e) {
					rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5022", "XXB29", "", "");
				}

				if (c != null) {

				
				// CF return codes map to fields: 1-4 to B25, 5 to B26, 6 to B27, 7 to B29, 8 to
				// B28, 10 to B30 and 11 to B31; 0 and 9 raise nothing.
				if (c.getCfCodiceRitorno() > 0 && c.getCfCodiceRitorno() < 5) {
					  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1013", "XXB25", "", "");
				}

				if (c.getCfCodiceRitorno()== 5)
				  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5021", "XXB26", "", "");
				
				if (c.getCfCodiceRitorno() == 6)
					  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5020", "XXB27", "", "");

				if (c.getCfCodiceRitorno() == 7)
					  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5022", "XXB29", "", "");

				if (c.getCfCodiceRitorno() == 8)
					  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5022", "XXB28", "", "");
				

				if (c.getCfCodiceRitorno() == 10)
					  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5023", "XXB30", "", "");

				if (c.getCfCodiceRitorno() == 11)
					  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5024", "XXB31", "", "");
				}
										
				// Runs even when CF could not be built. For any B31 other than "EE", element 0 of
				// the lookup on B31 and B30 is written at position 56.
				if(!BS(31).equals("EE")){
									
					String[] aliquotaCatastale=null;
					
					aliquotaCatastale = ComuniProvincia.getCodCatastaleEAliquota(BS(31),BS(30));
					
					recordB.impostaValore(aliquotaCatastale[0],56+0);
															
				}
				
			}
			
			if(BS(32).trim().length()==0)	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB32", "", "");

			
			if(BS(33).trim().length()==0)	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB33", "", "");

			// B34 may be zero only when B33 is "EE".
			if(BL(34)==0 && !BS(33).trim().equals("EE"))	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB34", "", "");

			if(BS(35).trim().length()==0)	  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB35", "", "");
			
			//ICP
			recordB.impostaValore("1",38);

		// Filling B39 or B40 sets position 41 to "1" and makes both required. A B40 that passes
		// controlloData must also fall between the fixed start and today, or 1012 is raised; a B40
		// that fails controlloData gets no diagnostic.
		if (Util.esisteAlmenoUnCampo(recordB, 39, 40))
				{
				recordB.impostaValore("1",41);
				if(BS(39).trim().length()==0) rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5028", "XXB39", "", "");

				if ( BL(40)==0){
					rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5029", "XXB40", "", "");									
				}else{									
					String data = BS(40);
					String dataInizio = "01012008";
					
					String dataFine= Util.getDataCorrente();					
					if( Util.controlloData( data ) )
						if ( ! Util.isData1compresatraData2eData3(data, dataInizio, dataFine) )	  
							rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1012", "XXB40", BS(40), "");				
				}
		}

		if (BS(39).trim().equals("06363391001") && BL(50)==0){
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB50", "", "");			
		}
		
		//Controllo se viene valorizzato uno degli intermediari   e  se B50=0 solo per non clienti Entratel
	   
		if ( Util.esisteAlmenoUnCampo(recordB, 43, 50) )
		{
			// A filled intermediary block (positions 43 to 50) requires B39 to hold that exact
			// value, along with B43 to B46 non-blank and B47 and B50 nonzero.
			if (!BS(39).trim().equals("06363391001"))  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5028", "XXB39", "", "");

			if(BS(43).trim().length()==0)  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5030", "XXB43", "", "");

			if(BS(45).trim().length()==0)  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5032", "XXB45", "", "");

			if(BS(44).trim().length()==0)  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5031", "XXB44", "", "");

			if(BL(47)==0)  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5034", "XXB47", "", "");
					
			if(BS(46).trim().length()==0)  rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "5033", "XXB46", "", "");
			
			if (BL(50)==0)
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "1016", "XXB50", "", "");
		
		}
		
		// Only the local code is returned; the section's codes were already merged in after
		// TelefonoFaxEmail ran.
		return rc;		
		
	}
		
	
	public int liquidaTX() {

		return 0;
	}
	
	
	public int liquidaTXPrepara() {
		int rc = 0;
		String dicitura="";

		// Scans B09 to B17; the last flag equal to 1 supplies the description, and the text stays
		// empty when none is 1.
		for (int i = 9; i < 18; i++) {
				if (BI(i)==1) {
					dicitura=BaseTelem.getInstance().getDescrizione("B"+Util.formNum(2,i));
				}
		}
		
		inserisciCampo("TX00100100000001",BS(2));
		inserisciCampo("TX00200100000001",dicitura.toUpperCase());		
		
		if (BS(39).trim().equals("06363391001"))
		{
		// Util.accapo output is split at the first newline character; a newline at index 0 falls
		// to the else branch, which writes the trimmed text and a blank second line.
		String denom=Util.accapo(100, BS(43));
		int pos=denom.indexOf((char)10);
		if(pos>0){
		inserisciCampo("TX00300100000001", denom.substring(0,pos));		
		inserisciCampo("TX00400100000001", denom.substring(pos+1));
		}
		else{
		inserisciCampo("TX00300100000001", denom.trim());		
		inserisciCampo("TX00400100000001", "");
		}
		
		inserisciCampo("TX00500100000001", BS(45).trim());
		inserisciCampo("TX00600100000001", BS(44).trim());
		inserisciCampo("TX00700100000001", BS(47).trim());
		inserisciCampo("TX00800100000001", BS(46).trim());
		}
		return rc;
	}
	
	/**
	 * TX codes start with T, so liquidaTXPrepara's writes are stored only when currentSystem is 0.
	 */
	public void inserisciCampo(String codice, String valore) {

		if (BaseTelem.currentSystem == 0)
			dich.scriviValoreCampo(codice,valore);
		else{
			if (codice.charAt(0) == 'X' || codice.charAt(0) == 'Y' || codice.charAt(0) == 'Z')
				dich.scriviValoreCampo(codice,valore);
		}
	}

	/**
	 * Positions 42, 48 and 49 are left as they are.
	 */
	public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
		recB.impostaValore(datiIntermediario[1],39);
		recB.impostaValore("0",40);
		recB.impostaValore("0",41);
		recB.impostaValore(" ",43);
		recB.impostaValore(" ",44);
		recB.impostaValore(" ",45);
		recB.impostaValore(" ",46);
		recB.impostaValore("0",47);
		recB.impostaValore(" ",50);		
	}
	
	/**
	 * Sets the reference year to one before the presentation year; CONFERMA becomes 8 when B08 is
	 * 1, otherwise 14.
	 */
	private void valorizzaCostanti(){
		
		Costanti.ANNO_PRESENTAZIONE = 2008;
		Costanti.ANNO_RIFERIMENTO = Costanti.ANNO_PRESENTAZIONE-1;		
		
		Costanti.WARNING_CONTROLLI = 16;
		Costanti.azzeraRC();	
		
		if (BI(8) == 1) 
			Costanti.CONFERMA = 8; 
		else 
			Costanti.CONFERMA = 14;

		Costanti.BLOCCANTE_NO_BP = 16;		
	}	

}
