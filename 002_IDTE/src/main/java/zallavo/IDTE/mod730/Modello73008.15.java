package zallavo.IDTE.mod730;

import zallavo.IDTE.generale2008.BaseTelem;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.MainGen;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.resources.RecordParser;

import java.io.FileNotFoundException;
import java.io.IOException;

public class Modello73008 extends ModelloLiquidazione {

	protected RecordParser recordM;

	
	
	
	/**
	 * Checks PL row 063 (colonna "001", against XE) or 064 (against YE); column 3 pairs with
	 * credit column 4 and column 5 with credit column 6. Codes match only on exact float equality.
	 */
	private int liquidaPL63_64_Stato(String colonna) {
		String mod1 = mod(1);
		final int modriga1=1;
		final int modriga8=8;
		int numLinhe = 99;
		int rc = 0;
		String rigoDic;
		String quadroCrediti;

		// Any colonna other than "001" selects row 064 and YE.
		if (colonna.equals("001")) {
			rigoDic = "063";
			quadroCrediti = "XE";
		} else {
			rigoDic = "064";
			quadroCrediti = "YE";
		}
		
		int numMaxMod = 1;
		numMaxMod = dich.maxModuliDaQuadro("PL");
		// The first pass runs only when row 001 of the credit table is filled.
		if (F(quadroCrediti + "001" + "001" + mod1) != 0.0F) {
			for (int indriga = modriga1; indriga <= numLinhe; indriga++) {
				String riga = Util.formNum(3, indriga);
				boolean trovato = false;
				if(F(quadroCrediti + riga + "001" + mod1)!=0.0F)
					for (int indmod = modriga1; indmod <= numMaxMod; indmod++) {
						String modello = Util.formNum(modriga8, indmod);
						
						/* la colonna 004 viene saltata */
						for (int indcol = 3; indcol <= 5; indcol++) {
							if (indcol==4)
								continue;
							String colonnaStato = Util.formNum(3, indcol);
							String colonnaCredito = Util.formNum(3, indcol + 1);

							if (F(quadroCrediti + riga + "001" + mod1) != 0.0F && (F(quadroCrediti + riga + "001" + mod1) == F("PL" + rigoDic + "001" + modello)) && (F(quadroCrediti + riga + "002" + mod1) == F("PL" + rigoDic + colonnaStato + modello))) {
								// A second PL column matching the same credit row raises 2025.
								if (trovato) {
									rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2025", ("PL" + rigoDic + colonnaStato + modello), F("PL" + rigoDic + colonnaStato + modello), "");
								}
	
								trovato = true;
								// The credit may exceed columns 003 + 004 by at most 1. For
								// example, a limit of 300 allows up to 301.
								float limite = (F(quadroCrediti + riga + "003" + mod1) + F(quadroCrediti + riga + "004" + mod1));
								if (F("PL" + rigoDic + colonnaCredito + modello) > (limite + 1.0F)) {
									rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018", ("PL" + rigoDic + colonnaCredito + modello), F("PL" + rigoDic + colonnaCredito + modello), limite);
								}
							}
						}
					}
				}
		}
		
		
		// The second pass raises 2026 for every non-zero PL state column that no credit row 1-99
		// matches on code and state.
		for (int indmod = modriga1; indmod <= numMaxMod; indmod++) {
			String modello = Util.formNum(modriga8, indmod);
			boolean trovato = false;
			
			/* la colonna 004 viene saltata */ 
			for (int indcol = 3; indcol <= 5; indcol++) {
			if (indcol==4)
				continue;
			String colonnaStato = Util.formNum(3, indcol);
			if (F("PL" + rigoDic + colonnaStato + modello) != 0.0F) {
				for (int indriga = 1; (indriga <= numLinhe) && !trovato; indriga++) {
					String riga = Util.formNum(3, indriga);
				
					if ((F("PL" + rigoDic + "001" + modello) == F(quadroCrediti + riga + "001" + mod1)) && (F("PL" + rigoDic + colonnaStato + modello) == F(quadroCrediti + riga + "002" + mod1))) {
						trovato = true;
					}
				}
	
				if (!trovato) {
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2026", ("PL" + rigoDic + colonnaStato + modello), F("PL" + rigoDic + colonnaStato + modello), "");
				}
			}
			}
		}
		
		
		return rc;
	}
	
	
	/**
	 * For each non-empty XR/YR row, compares the expected total with what PL declares for the same
	 * code.
	 */
	private int liquidaPL63_64_Totale(String colonna) {
		String mod1 = mod(1);
		final int modriga1=1;
		final int modriga8=8;
		int numLinhe = 99;
		int rc = 0;
		String rigoDic;
		String quadroCrediti;
		String SecondaTabCrediti;
		if (colonna.equals("001")) {
			rigoDic = "063";
			quadroCrediti = "XR";
			SecondaTabCrediti = "XE";
		} else {
			rigoDic = "064";
			quadroCrediti = "YR";
			SecondaTabCrediti = "YE";
		}
		
		int numMaxMod = 1;
		numMaxMod = dich.maxModuliDaQuadro("PL");
		
		
		for (int indrigaTab1 = modriga1; indrigaTab1 <= numLinhe; indrigaTab1++) {
			String riga1 = Util.formNum(3, indrigaTab1);
			if(F(quadroCrediti + riga1 + "001" + mod1)!=0.0F) {
				// Expected = (006 - 004, floored at 0) plus column 004 of every XE/YE row with the
				// same code. For example, 500 - 200 = 300, plus 100 gives 400.
				float Totalone= F(quadroCrediti + riga1 + "006" + mod1) - F(quadroCrediti + riga1 + "004" + mod1);
				if (Totalone < 0.0F)
					Totalone = 0.0F;
				for (int indrigaTab2 = modriga1; indrigaTab2 <= numLinhe; indrigaTab2++) {
					String riga2 = Util.formNum(3, indrigaTab2);
						if (F(quadroCrediti + riga1 + "001" + mod1) == F(SecondaTabCrediti + riga2 + "001" + mod1)) { 
							Totalone=Totalone+F(SecondaTabCrediti + riga2 + "004" + mod1);
						}
				}
														
				float dichiarato = 0.0F;
				// Declared = columns 004 + 006 of PL row 063/064, summed over every module with
				// the same code.
				for (int indmod = modriga1; indmod <= numMaxMod; indmod++) {
					String modello = Util.formNum(modriga8, indmod);
					if (F(quadroCrediti + riga1 + "001" + mod1) != 0.0F &&
							F(quadroCrediti + riga1 + "001" + mod1) == F("PL" + rigoDic + "001" + modello))  
						dichiarato=dichiarato+F("PL"+rigoDic+"004" + modello)+F("PL"+rigoDic+"006" + modello);
					
				}
				// Each code gets its own diagnostic. Unlisted codes fall back to 2033.
				String DGN="";
				if (F(quadroCrediti + riga1 + "001" + mod1) == 2006.0F)
					DGN="2027";
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2001.0F)
					DGN="2028";
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2002.0F)
					DGN="2029";
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2003.0F)
					DGN="2030";	
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2004.0F)
					DGN="2031";
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2005.0F)
					DGN="2032";	
				else if (F(quadroCrediti + riga1 + "001" + mod1) == 2007.0F)
					DGN="2034";
				else
					DGN="2033";	
				
				// Differences up to 3 are tolerated. For example, 400 expected against 396
				// declared differs by 4 and is reported.
				if (Math.abs(Totalone-dichiarato)>3.0F)
					rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, DGN, ("PL" + rigoDic + "001"), dichiarato, Totalone);
			}
		}

		return rc;
	}
	
	
	private int liquidaPLEsclusione(){
		// Size 125 lets the array be indexed directly by field numbers up to 122. Slots outside
		// the checked range stay 0.
		int[] flagEsclusione=new int[125];
		
		int rc=0;
		
		flagEsclusione[70]=(int)varGlob.ricavaImporto("RecBDic");
		flagEsclusione[71]=(int)varGlob.ricavaImporto("RecBSost");
		flagEsclusione[72]=(int)varGlob.ricavaImporto("RecBTutore");
		flagEsclusione[73]=(int)varGlob.ricavaImporto("AD");
		flagEsclusione[74]=(int)varGlob.ricavaImporto("BD");
		flagEsclusione[75]=(int)varGlob.ricavaImporto("CD");
		flagEsclusione[76]=(int)varGlob.ricavaImporto("DD");
		flagEsclusione[77]=(int)varGlob.ricavaImporto("FD");
		
		flagEsclusione[117]=(int)varGlob.ricavaImporto("RecBCon");
		flagEsclusione[118]=(int)varGlob.ricavaImporto("AC");
		flagEsclusione[119]=(int)varGlob.ricavaImporto("BC");
		flagEsclusione[120]=(int)varGlob.ricavaImporto("CC");
		flagEsclusione[121]=(int)varGlob.ricavaImporto("DC");
		flagEsclusione[122]=(int)varGlob.ricavaImporto("FC");

		// The range string lists exactly the slots filled above.
		rc=Util.aggRc(rc,controlloCodiciEclusione(rc,flagEsclusione,"70-77,117-122,"));
		
		return rc;
	}

	
	
	/**
	 * Raises warning 1019 when field flag 1 pairs with a value below 12, or flag 0 pairs with
	 * exactly 12. The last argument is the flag value expected.
	 */
	private int controlloCodiciEclusione(int rc, int[] flagEsclusione, String range){
		int []valori=Util.generaValoriDaRange(range);
			
		for(int i=0;i<valori.length;i++) {
			// Field names: below 100 "XXB" + n, otherwise "XXX" + n % 100, so 117 becomes "XXX17".
			if((BI(valori[i])==1) && (flagEsclusione[valori[i]]<12)) {
					rc=Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"1019",
						valori[i]<100?("XXB"+valori[i]):("XXX"+(valori[i]%100)),BS(valori[i]),"0");  	
				}
				
			if((BI(valori[i])==0) && (flagEsclusione[valori[i]]==12)) {
				rc=Diagnostici.DIA(rc,CODWARNING,codFiscDichiarante,"1019",
					valori[i]<100?("XXB"+valori[i]):("XXX"+(valori[i]%100)),BS(valori[i]),"1");  	
					
				}
		}
		
		return rc;
	}
	 

	
	/**
	 * indCol 1 reads DD, any other value reads DC. The result is rounded to a whole amount.
	 */
	private float liquidaPLTassSeparata(int indCol) {
		float comodo = 0.0F;
		float accontoDovuto = 0.0F;
		final int modriga1=1;
		final int modriga8=8;

		
		
		String quadro;
		if (indCol == 1)
			quadro = "DD";
		else
			quadro = "DC";
		
		// per ogni modello
		int numMaxMod = dich.maxModuliDaQuadro(quadro);
		
		/*
		 * per ogni modello considera le righe 006 e 007 presenti
		 * con la colonna 007 a zero
		 */
		for (int indmod = modriga1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			// Row 006 counts only when its column 007 is zero.
			if ((dich.esisteQuadroRigaModello(quadro + "006" + mioModello))
					&& (F(quadro + "006" + "007" + mioModello) == 0.0F)) {

				comodo = 0.0F;
				
				float reddito = F(quadro + "006" + "004" + mioModello);

				
				
				boolean tassazioneSep=false;
				if(B(quadro + "006"+"001"+mioModello,"1-9,"))
						tassazioneSep=true;
				
				// Code 10 is taxed separately only when column 002 is zero.
				if ((F(quadro + "006" + "001" + mioModello) == 10.0F && F(quadro + "006" + "002" + mioModello) == 0.0F))
					tassazioneSep=true;
				
				  
				if (tassazioneSep) 
					{
					// Codes 1-7 and 10 subtract column 006 in full. Code 8 first drops 25% of the
					// income, code 9 drops 15%. For example, code 8 with income 1000 and column
					// 006 at 100 gives 650, so the advance is 130.
					if (B(quadro + "006" + "001" + mioModello, "1,2,3,4,5,6,7,10,"))	 
						comodo = reddito - F(quadro + "006" + "006" + mioModello);
					else 
						if (F(quadro + "006" + "001" + mioModello) == 8.0F)
							comodo = reddito - reddito * 0.25F - F(quadro + "006" + "006" + mioModello);
						else if (F(quadro + "006" + "001" + mioModello) == 9.0F)
							comodo = reddito - reddito * 0.15F - F(quadro + "006" + "006" + mioModello);
					}
				 
				
				
				// A negative base contributes nothing rather than reducing the total.
				if (comodo < 0.0F)
					comodo = 0.0F;
				comodo = comodo * 0.20F;
				accontoDovuto = accontoDovuto + comodo;
				 
				}

			// Row 007 adds 20% of column 004 with no deduction, for codes 1-8 with column 002 at
			// zero.
			if ((dich.esisteQuadroRigaModello(quadro + "007" + mioModello))
					&& (F(quadro + "007" + "007" + mioModello) == 0.0F)) {
				comodo = 0.0F;
				float reddito = F(quadro + "007" + "004" + mioModello);
				
				boolean tassazioneSep=false;
				if((B(quadro + "007" + "001" + mioModello,"1-8,")) && (F(quadro + "007" + "002" + mioModello) == 0.0F))
					tassazioneSep=true;
				 
				if (tassazioneSep)
					accontoDovuto = (float) (accontoDovuto + reddito * 0.20);
			}

		}

		return (float) Math.round(accontoDovuto);
	}
	
	
	
	/**
	 * Controlla il record A: se i campi 11 o 12 sono valorizzati
	 * la fornitura viene segnalata come non corretta.
	 */
	@Override
	public int liquidaTRecA() {
		int rc = 0;
		int CODGRAV24 = 24;
		/*
		 * se il sistema è remoto il cf viene letto dal record A
		 */
		String cfRecA = BaseTelem.currentSystem == 2 ? AS(5)
				: "AAAAAAAAAAAAAAAA";

		if(AI(11)!=0 || AI(12)!=0){
			// This static flag marks the whole supply as incorrect, not just this record.
			MainGen.fornituraCorretta = false;
			rc = Diagnostici.DIA(rc, CODGRAV24, cfRecA, "1047", "XXA","","");
		
		}
		return rc;
	}
	
	
	
	/**
	 * Controlla i contatori del record Z rispetto ai record conteggiati.
	 */
	@Override
	public int liquidaTRecZ(int[] ctrRecords) {
		int rc = 0;
		String cfRecZ = "ZZZZZZZZZZZZZZZZ";
		long num = ZL(3);
		if (num != ctrRecords[0])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ03", num, ctrRecords[0]);
		
		num = ZL(4);
		if (num != ctrRecords[1])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ04", num, ctrRecords[1]);

		num = ZL(5);
		if (num != ctrRecords[2])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ05", num, ctrRecords[2]);

		num = ZL(6);
		if (num != ctrRecords[3])
			rc = Diagnostici.DIA(rc, CODWARNING, cfRecZ, "1018", "XXZ06", num, ctrRecords[3]);

		return rc;
	}
	
	/*
	 Questa funzione confronta i figli (F o D) del prospetto dichiarante
	 con quelli del prospetto coniuge
	 
	 @return true se esiste un dichiarante con gli stessi figli del possibile conjuge
	 */
	private boolean prospettoDicConUguali(){
		boolean stessiFigli=false;
		final int modriga2=2;
		final int modriga6=6;
		
		int numMaxModPD = dich.maxModuliDaQuadro("PD");
		int numMaxModPC = dich.maxModuliDaQuadro("PC");
		
		for (int indmod = 1; indmod <= numMaxModPD; indmod++) {
			String Modello = Util.formNum(8, indmod);
			for (int indriga = modriga2; indriga <= modriga6; indriga++) {
				String Riga = Util.formNum(3, indriga);
				Modello = Util.formNum(3, indmod);
				if (((S("PD" + Riga + "001" + Modello).equals("F")) || (S("PD" + Riga + "001"+ Modello).equals("D")))) {
					for(int indmodCon = 1; indmodCon <= numMaxModPC && !stessiFigli ; indmodCon++) {
						String ModelloCon= Util.formNum(8, indmodCon);
						for(int indrigaCon=modriga2; indrigaCon<=modriga6 && !stessiFigli; indrigaCon++){
							String RigaCon=Util.formNum(3,indrigaCon);
							ModelloCon= Util.formNum(3,indmodCon);
							if((S("PD" + Riga + "001" + Modello)).equals(S("PC" + RigaCon + "001" +ModelloCon))) 
								stessiFigli=true;
						}
					}
					if (!stessiFigli)
						return stessiFigli;
				}
			}
		}
		
		/*questo ciclo e' uguale allo precedente se non per scambio di PD con PC*/
		for (int indmod = 1; indmod <= numMaxModPC; indmod++) {
			String Modello = Util.formNum(8, indmod);
			for (int indriga = modriga2; indriga <= modriga6; indriga++) {
				String Riga = Util.formNum(3, indriga);
				Modello = Util.formNum(3, indmod);
				if (((S("PC" + Riga + "001" + Modello).equals("F")) || (S("PC" + Riga + "001"+ Modello).equals("D")))) {
					for(int indmodCon = 1; indmodCon <= numMaxModPD && !stessiFigli ; indmodCon++) {
						String ModelloCon= Util.formNum(8, indmodCon);
						for(int indrigaCon=modriga2; indrigaCon<=modriga6 && !stessiFigli; indrigaCon++){
							String RigaCon=Util.formNum(3,indrigaCon);
							ModelloCon= Util.formNum(3,indmodCon);
							if((S("PC" + Riga + "001" + Modello)).equals(S("PD" + RigaCon + "001" +ModelloCon))) 
								stessiFigli=true;
						}
					}
						if (!stessiFigli)
								return stessiFigli;
				}
			}
		}
		return stessiFigli;
	}
	
	
	
	
	/**
	 * Field names: 0-99 use "XXB", 100-199 use "XXX" and 200 and above use "XXY", each followed by
	 * two digits. For example, 5 becomes "XXB05" and 205 becomes "XXY05".
	 */
	private String restituisciCodiceCampo(int codiceCampo) {
		if (codiceCampo < 100)
			return "XXB" + Util.formNum(2, codiceCampo);
		else if (codiceCampo >= 100 && codiceCampo < 200)
			return "XXX" + Util.formNum(2, codiceCampo - 100);
		else
			return "XXY" + Util.formNum(2, codiceCampo - 200);
	}
	
	
	
	/**
	 * carica il recordM dal file di risorse del modello
	 */
	public void riempiRecordM() throws FileNotFoundException, IOException {
		// The resource name is TIPO_MODELLO + ANNO + "_recm.res". recordM must already be
		// assigned.
		recordM.load(String.valueOf(TIPO_MODELLO) + ANNO + "_recm" + ".res");
	}
	
	
	
	public RecordParser getRecordM() {
		return recordM;
	}

	
	public void setRecordM(RecordParser recordM) {
		this.recordM = recordM;
	}
	
}
