package zallavo.IDTE.mod730;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;

/**
 * Cross-field checks for the 730 sections. Each method passes rc into every Diagnostici.DIA call
 * and keeps what it returns.
 */
public class Modello73008 extends ModelloLiquidazione {

	/**
	 * Only module 00000001 is checked. Each expense over its ceiling raises warning 1027 on its
	 * own, compared as float.
	 */
	private int liquidaESezV(String quadro) {
		int rc = 0;
		// Field keys are quadro, a three-digit row, a three-digit column and an eight-digit
		// module, e.g. quadro + "038001" + "00000001".
		String sRE = quadro + "038001" + Util.formNum(8 , "00000001");
		float speseRicEnerg = F(sRE);
		if (speseRicEnerg > (float)181818.00) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sRE, speseRicEnerg, 181818.00);
		}
		
		String sIE = quadro + "038002" + Util.formNum(8 , "00000001");
		float speseInvEdif = F(sIE);
		if (speseInvEdif > (float)109091.00) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sIE, speseInvEdif, 109091.00);
		}
		
		String sPS = quadro + "038003" + Util.formNum(8 , "00000001");
		float spesePanSol = F(sPS);
		if (spesePanSol > (float)109091.00) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sPS, spesePanSol, 109091.00);
		}
		
		String sIC = quadro + "038004" + Util.formNum(8 , "00000001");
		float speseImpClim = F(sIC);
		if (speseImpClim > (float)54545.00) {
			rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1027", sIC, speseImpClim, 54545.00);
		}
		
		return rc;
	}

	/**
	 * Day counts are summed over all modules before the 365 limits apply, so two modules of 200
	 * days on row 039 give 400 and raise 2846.
	 */
	private int liquidaESezVI(String quadro) {
		int rc = 0;
		int giorniInquiliniConv=0;
		int giorniInquilini=0;
		int giorniLavoratori=0;
		int giorniFigli=0;
		int numMaxMod = dich.maxModuliDaQuadro(quadro);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			// Each pair check points at the empty field: 2887 when column 002 is set without 001,
			// 2886 the reverse.
			if (F(quadro + "039002" + mioModello) != 0
					&& F(quadro + "039001" + mioModello) == 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2887", quadro
						+ "039001" + mioModello, "", "");
			}
			if (F(quadro + "039002" + mioModello) == 0
					&& F(quadro + "039001" + mioModello) != 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2886", quadro
						+ "039002" + mioModello, "", "");
			}
			
			if (F(quadro + "040002" + mioModello) != 0
					&& F(quadro + "040001" + mioModello) == 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2887", quadro
						+ "040001" + mioModello, "", "");
			}
			if (F(quadro + "040002" + mioModello) == 0
					&& F(quadro + "040001" + mioModello) != 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2886", quadro
						+ "040002" + mioModello, "", "");
			}
			
			if (F(quadro + "041002" + mioModello) != 0
					&& F(quadro + "041001" + mioModello) == 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2887", quadro
						+ "041001" + mioModello, "", "");
			}
			if (F(quadro + "041002" + mioModello) == 0
					&& F(quadro + "041001" + mioModello) != 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2886", quadro
						+ "041002" + mioModello, "", "");
			}
			
			if (F(quadro + "042002" + mioModello) != 0
					&& F(quadro + "042001" + mioModello) == 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2887", quadro
						+ "042001" + mioModello, "", "");
			}
			if (F(quadro + "042002" + mioModello) == 0
					&& F(quadro + "042001" + mioModello) != 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2886", quadro
						+ "042002" + mioModello, "", "");
			}
		
			giorniInquilini += I(quadro + "039001" + mioModello);
			giorniInquiliniConv += I(quadro + "040001" + mioModello);
			giorniLavoratori += I(quadro + "041001" + mioModello);
			giorniFigli += I(quadro + "042001" + mioModello);
			
		}
		if (giorniInquilini > 365) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2846", quadro + "039001", "", "");		
		} 
		if (giorniInquiliniConv > 365) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2846", quadro + "040001", "", "");			
		}
		if (giorniLavoratori > 365) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2846", quadro + "041001", "", "");
		}
		if (giorniFigli > 365) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2846", quadro + "042001", "", "");
		}
		// Runs only when each of the first three rows is under 365. For instance 200 + 100 + 100 =
		// 400 raises 2956, while a row at exactly 365 skips this check. giorniFigli is not part of
		// the sum.
		if (giorniInquiliniConv < 365 && giorniInquilini < 365 && giorniLavoratori < 365 
				&& (giorniInquiliniConv+giorniInquilini+giorniLavoratori > 365)) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2956", quadro, "", "");		
		}
		return rc;
	}

	private int liquidaESezVII(String quadro) {
		int rc = 0;
		// One counter per onere code: code 1 uses slot 0 and diagnostic 2827, code 2 uses slot 1
		// and diagnostic 2828.
		int[] contatore = new int[2];
		
		int numMaxMod = dich.maxModuliDaQuadro(quadro);
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			int codice_onere = I(quadro + "044001" + mioModello);
			float importo = F(quadro + "044002" + mioModello);
			if (codice_onere!=0 && importo==0) {
				// The blank column in the key points the diagnostic at the whole row 044 of the
				// module.
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2946", quadro + "044" + "   " + mioModello, "", "");
			}
			if (codice_onere==0 && importo!=0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "2947", quadro + "044" + "   " + mioModello, "", "");
			}
			
			int indice = codice_onere - 1;
			// Code 0 marks an empty row and is not counted.
			if (indice>=0) {
				contatore[indice] += 1;
			}
			
			// Checked inside the module loop, so once a code repeats, the diagnostic is raised
			// again for every later module.
			for (int i=0; i<contatore.length; i++) {
				String diagn = Util.formNum(4, 2827 + i);
				if (contatore[i] > 1) {
					rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, diagn, quadro, "", "");
				}
			}
		}
		return rc;
	}

	private int liquidaF(String quadro) {
		int rc = 0;
		int numMaxMod = 0;
		String mod1 = "00000001";
		String QuadroC, QuadroD, ZC, XD;
		// "FD" selects the CD/DD/ZC/XD companion sections; any other value selects CC/DC/SC/YD.
		if (quadro.equals("FD")) {
			QuadroC= "CD";
			QuadroD= "DD";
			ZC= "ZC";
			XD= "XD";
		} else {
			QuadroC= "CC";
			QuadroD= "DC";
			ZC= "SC";
			XD= "YD";
		}
		if (L(quadro + "002004" + mod1) != 0
				&& F(XD + "001001" + mod1) == 0) {
				rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2957", quadro
						+ "002004" + mod1, "", "");
		}			

		if (L(quadro + "002005" + mod1) != 0
				&& L(ZC + "005001" + mod1) == 0) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2880", quadro
					+ "002005" + mod1, "", "");
		}
		
		if (L(quadro + "002006" + mod1) != 0
				&& L(ZC + "005001" + mod1) == 0) {
			rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2881", quadro
					+ "002006" + mod1, "", "");
		}

		if (L(quadro + "004002" + mod1) != 0 && 
		    L(quadro + "004001" + mod1) == 0) {
				rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016", quadro
						+ "004001" + mod1, "", "");
		}
		
		numMaxMod = dich.maxModuliDaQuadro(QuadroD);
		long ritenuteD = 0;
		// Withholdings from the D section cover rows 001 to 005, column 004, of every module.
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);
			for (int indriga = 1; indriga <= 5; indriga++) {
				String riga = Util.formNum(3, indriga);
				ritenuteD += L(QuadroD + riga + "004" + mioModello);
			}
		}
		
		long ritenuteTot = ritenuteD + 
		            L(QuadroC + "008001" + mod1) +
		            L(quadro + "001001" + mod1) +
		            L(quadro + "001002" + mod1) +
		            L(quadro + "002001" + mod1) +
		            L(quadro + "002005" + mod1);
		// Row 005 column 002 must not exceed the withholdings gathered above; 2888 reports both
		// values.
		if (L(quadro + "005002" + mod1)	> ritenuteTot) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2888", quadro
					+ "005002" + mod1, 
					L(quadro + "005002" + mod1), ritenuteTot);
		}
		
		long addRegTot = L(QuadroC + "009001" + mod1) +
		           L(quadro + "002002" + mod1) +
			       L(quadro + "002004" + mod1) +
			       L(quadro + "002006" + mod1);
		if (L(quadro + "005003" + mod1)	> addRegTot) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2889", quadro
					+ "005003" + mod1, 
					L(quadro + "005003" + mod1), addRegTot);
		}
		
		long addComunale = L(QuadroC + "010001" + mod1) +
				L(QuadroC + "011001" + mod1) +
				L(quadro + "001003" + mod1) +
				L(quadro + "002003" + mod1) +
				L(quadro + "001004" + mod1);
		if (L(quadro + "005004" + mod1) > addComunale) {
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2890", quadro
					+ "005004" + mod1, 
					L(quadro + "005004" + mod1), addComunale);
		}
		
		if ( L(quadro + "006001" + mod1) != 0 &&
		     L(quadro + "006002" + mod1) != 0)         
		{
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2891", quadro
					+ "006002" + mod1, "", "");
		}
		if ( L(quadro + "006003" + mod1) != 0 &&
				     L(quadro + "006004" + mod1) != 0)         
		{
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2891", quadro
					+ "006003" + mod1, "", "");
		}
		// 0 means empty, so only 1 to 50 is flagged.
		if ( L(quadro + "006002" + mod1) < 51 &&
			     L(quadro + "006002" + mod1) != 0)         
		{
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2892", quadro
					+ "006002" + mod1, 
					L(quadro + "006002" + mod1), "");
		}
		// Only 1 to 12 is flagged; 0 is empty.
		if ( L(quadro + "006004" + mod1) <= 12 &&
			     L(quadro + "006004" + mod1) != 0)         
		{
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2213", quadro
					+ "006004" + mod1, 
					L(quadro + "006004" + mod1), "");
		}
		// Flags any nonzero value outside 2 to 5.
		if ( ( ( L(quadro + "006005" + mod1) < 2) ||
			       (L(quadro + "006005" + mod1) > 5) ) &&
			      L(quadro + "006005" + mod1) != 0)         
		{
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "2847", quadro
					+ "006005" + mod1, 
					L(quadro + "006005" + mod1), "");
		}
		
		// Rows 009 and 010 may be filled only when BI(13) is 1. The blank column in the key points
		// 2214 at the whole row.
		if (BI(13) != 1 &&
			( L(quadro + "009001" + mod1) != 0 ||
			  L(quadro + "009002" + mod1) != 0 ||
			  L(quadro + "009003" + mod1) != 0)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2214", quadro 
            		+ "009   " + mod1, "", "");
		}
		if (BI(13) != 1 &&
			( L(quadro + "010001" + mod1) != 0 ||
			  L(quadro + "010002" + mod1) != 0 ||
			  L(quadro + "010003" + mod1) != 0)) {
            rc = Diagnostici.DIA(rc, 16, codFiscDichiarante, "2214", quadro 
            		+ "010   " + mod1, "", "");
		}
		return rc;
	}

}
