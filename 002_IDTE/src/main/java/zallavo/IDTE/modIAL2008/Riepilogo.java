/*
 * Summary section for quadro CC. It checks that every month in BB rows 1-2 occurs in AA, then
 * copies CC row 4 column 1 of module 1 into B8 and checks B8 against AA and BB. Finally it stores
 * the AA and BB module counts in B65 and B66. Field codes are quadro, three-digit row, three-digit
 * column and eight-digit module, for example AA00100200000001.
 */
package zallavo.IDTE.modIAL2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

public class Riepilogo extends Sezione{

	public Riepilogo(ContenutoDocumento doc, String quadro) {
		super(doc,quadro);		
	}
	
	/**
	 * Scans column 2 of rows 1, 9 and 17 in every AA module and returns true at the first month
	 * equal to mese; a non-numeric value makes Integer.parseInt throw.
	 */
	protected boolean trovatoMeseQuadroA(int mese) {
		boolean res = false;
		if (doc.esisteQuadro("AA")) {
			for (int indmod = 1; indmod <= doc.dich.maxModuliDaQuadro("AA"); indmod++) {
				String modulo = Util.formNum(8, indmod); 
				String colonna = Util.formNum(3, "2"); 
				String[] righe = {
					      Util.formNum(3, "1"), 
					      Util.formNum(3, "9"), 
					      Util.formNum(3, "17")}; 
				for (int i = 0; i < righe.length; i++) {
				    String codice = "AA" + righe[i] + colonna + modulo; 
				    if (doc.esisteCampo(codice)) {
				        int meseQuadroA = Integer.parseInt(doc.prendiValoreCampo(codice));
				        if (mese == meseQuadroA) {
				            return true; 
				        }
				    }
				}

		}
		
	}
	
	return res;
	}
	protected void liquidaComponente(){
		
		if (doc.esisteQuadro("AA")) {
		    for (int indmod = 1; indmod <= doc.dich.maxModuliDaQuadro("BB"); indmod++) { 
		        String modulo = Util.formNum(8, indmod);
		        for (int indriga = 1; indriga <= 2; indriga++) {
		            String riga = Util.formNum(3, indriga);
		            if (doc.dich.esisteQuadroRigaModello("BB", riga, modulo)) {
		                if (doc.esisteCampo("BB" + Util.formNum(3, indriga) + "021" + modulo)) {
		                    String codiceCampoB2 = "BB" + Util.formNum(3, indriga) + "021" + modulo;
		                    int mese = Integer.parseInt(doc.prendiValoreCampo("BB" + Util.formNum(3, indriga) + "021" + modulo));
		                    if (!trovatoMeseQuadroA(mese)) {
		                        DIA(16, "5009", "CC", ""); // Il mese non esiste nel quadro AA
		                    }
		                }
		            }
		        }
		    }
		}
		String codiceCampoB8 = "CC00400100000001";

		doc.inserisciCampo("B8",S(codiceCampoB8));
		
		// The inner loop condition stops scanning rows once a missing column 011 is found. For
		// allSettedB11 to stay true, every existing BB row in every module must have that column.
		boolean allSettedB11 = true;
		for (int indmod = 1; indmod <= doc.dich.maxModuliDaQuadro("BB"); indmod++) {
		  String modulo = Util.formNum(8, indmod);
		  for (int indriga = 1; indriga <= 2 && allSettedB11; indriga++) { 
		    String riga = Util.formNum(3, indriga);
		    if (doc.dich.esisteQuadroRigaModello("BB", riga, modulo)) {	      
		      if (!doc.esisteCampo("BB" + Util.formNum(3, indriga) + "011" + modulo)) {
		        allSettedB11 = false;
		      }
		    }
		  }
		}
		  // B8 is required when AA exists and all BB rows carry column 011, and must be absent
		  // otherwise; the two cases give 5006 and 5007 on the CC field.
		  if (doc.esisteQuadro("AA") && allSettedB11) {
		    if (!doc.esisteCampo("B8")) {
		      DIA(16, "5006", codiceCampoB8, "");
		    }
		  }
		  else {
		    if (doc.esisteCampo("B8")) {
		    	  DIA(16, "5007", codiceCampoB8, "");		    
		    }
		  }
		  
		  doc.inserisciCampo("B65", new Integer(doc.dich.maxModuliDaQuadro("AA")).toString());
		  doc.inserisciCampo("B66", new Integer(doc.dich.maxModuliDaQuadro("BB")).toString());
		}
	}
