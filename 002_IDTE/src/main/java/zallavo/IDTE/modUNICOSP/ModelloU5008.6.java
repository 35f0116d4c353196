package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICO.ModelloUnico08;

public class ModelloU5008 extends ModelloUnico08 implements Assistenza {
	
	/**
	 * Liquida Quadro RM
	 */
	public int liquidaRM() {

		// rc is passed into every Diagnostici.DIA call, and the method returns the value built up
		// by those calls.
		int rc = 0;
		String quadro = "RM";
		int numMaxMod;
		String modulo;
		String riga;
		double RMimposcalc = 0;
		double RM017003calc = 0;
		
		numMaxMod = numeroModuliQuadro(quadro);

		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			// Field keys are quadro + row (3 digits) + column (3 digits) + module (8 digits), e.g.
			// "RM" + "001" + "003" + "00000001".
			modulo = Util.formNum(8, indmod);
			for (int indRiga = 1; indRiga <= 6; indRiga++) {
				riga = Util.formNum(3, indRiga);
				if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
					if (!dich.esisteCampo(quadro + riga + "001" + modulo)) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "001" + modulo, "", "");
					}
	
					if (L(quadro + riga + "002" + modulo) == 0
							&& (
									S(quadro + riga + "001" + modulo).equals("C") || 
									S(quadro + riga + "001" + modulo).equals("D") || 
									S(quadro + riga + "001" + modulo).equals("E") || 
									S(quadro + riga + "001" + modulo).equals("F") 
							)
						) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "5128", quadro + riga
								+ "002" + modulo, "", "");
					}
	
					if (L(quadro + riga + "003" + modulo) == 0) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "003" + modulo, "", "");
					}
				}
	
				// This check sits outside the existence test, so it runs for every row 001 to 006
				// of every module.
				if (L(quadro + riga + "004" + modulo) > L(quadro + riga + "003" + modulo)) {
					rc = Diagnostici.DIA(rc, codGravConferma,
							codFiscDichiarante, "4373", quadro + riga + "004"
							+ modulo, "", "");
				}
			}
			
			// Riga RM007: se 001 è zero, anche 002 deve essere zero
			if (L("RM007001" + modulo) == 0 && L("RM007002" + modulo) != 0)
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5129", "RM007001" + modulo, "", "");
			
			// Riga RM007: se 002 è zero, anche 001 deve essere zero
			if (L("RM007001" + modulo) != 0 && L("RM007002" + modulo) == 0)
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "5129", "RM007002" + modulo, "", "");
	
			// Verifico che l'anno presente in RM007001 sia compreso tra il 1974 e il 2006
			if (dich.esisteCampo("RM007001" + modulo)) {
				// The year must lie within 1974 to 2006, inclusive.
				if (L("RM007001" + modulo) > 2006 || L("RM007001" + modulo) < 1974 )
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012", "RM007001" + modulo, "", "");
			}
			
			// Rows 009 and 010 only. Column 004 is read with D rather than L.
			for (int indRiga = 9; indRiga < 11; indRiga++) {
				riga = Util.formNum(3, indRiga);
				if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
					if (!dich.esisteCampo(quadro + riga + "001" + modulo)) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "001" + modulo, "", "");
					}
					if (L(quadro + riga + "003" + modulo) == 0) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "003" + modulo, "", "");
					}
					if (D(quadro + riga + "004" + modulo) == 0) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "004" + modulo, "", "");
					}
				}
			}
			
			for (int indRiga = 15; indRiga < 17; indRiga++) {
				riga = Util.formNum(3, indRiga);
				// Column 003 of rows 015 and 016 is set to zero first, so a row missing from this
				// module adds nothing to the RM017 total.
				inserisciCampo(quadro + riga + "003" + modulo, 0.0);
				
				if (dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
	
					if (L(quadro + riga + "001" + modulo) == 0) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "001" + modulo, "", "");
					}
	
					if (D(quadro + riga + "002" + modulo) == 0) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1016", quadro + riga
								+ "002" + modulo, "", "");
					}
					
					// Tax is amount × rate / 100, rounded to the nearest unit: 12345 × 12.5 / 100
					// = 1543.125 gives 1543.
					RMimposcalc = Math.round((L(quadro + riga
							+ "001" + modulo) * D(quadro + riga + "002"
							+ modulo) / 100));
					
					inserisciCampo(quadro + riga + "003" + modulo,  RMimposcalc);
	
					if (Math.abs(L(quadro + riga + "003" + modulo)
							- RMimposcalc) > 1) {
						rc = Diagnostici.DIA(rc, codGravConferma,
								codFiscDichiarante, "1018", quadro + riga
								+ "003" + modulo, D(quadro + riga + "003"
										+ modulo), RMimposcalc);
					}
				}
			}
	
			// aggiorno RM017003
			RM017003calc = RM017003calc + L(quadro + "015003" + modulo)
					+ L(quadro + "016003" + modulo);
		}

		// The total of all modules is written only to module 00000001.
		inserisciCampo(quadro + "01700300000001", RM017003calc);	
		if (L(quadro + "01700300000001") != RM017003calc) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti,
					codFiscDichiarante, "1018", quadro + "01700300000001", L(quadro
							+ "01700300000001"), RM017003calc);
		}	
		return rc;
	}
	
	/**
	 * Liquida Quadro RN
	 */
	public int liquidaRN() {
	
		int rc = 0;
		int rcAppo;
		long RN001001 = 0;
		long RN002001 = 0;
		long RN003001 = 0;
		long RN004001 = 0;
		long RN005001 = 0;
		long RN006001 = 0;
		long RN007001 = 0;
		long RN008001 = 0;
		long RN008B01 = 0;
		long RN008T01 = 0;
		long RN009001 = 0;
		long RN009002 = 0;
		long RN012001 = 0;
		long RN013002 = 0;
		long RN016002 = 0;
		long RN018004 = 0;
	
		if (assistenza) {
			liquidaOperativita();
			liquidaRNPrepara();
		}
	
		RN001001 = L("RF05800200000001");
	
		RN002001 = L("RG03000200000001");
		
		rcAppo = codGravConferma;
	
		// The same RS022/RS015 condition decides RN013002 further down. When it holds, diagnostics
		// on RN001/RN002 use severity 4, and RS024001 can replace the RF or RG value.
		if (L("RS02200300000001") < L("RS02200200000001")
			&& !dich.esisteCampo("RS01500200000001")
		) {
			rcAppo = 4;
	
			// RF is replaced only when RS024001 is strictly greater, while RG below is replaced on
			// greater or equal.
			if (dich.esisteQuadro("RF")
					&& L("RS02400100000001") > L("RF05800200000001") + L("RN01000100000001")
			)
				RN001001 = L("RS02400100000001");
	
			if (dich.esisteQuadro("RG")
					&& L("RS02400100000001") >= (L("RG03000200000001") + L("RN01000100000001"))
			)
				RN002001 = L("RS02400100000001");
		}
	
		if (L("RN00100100000001") != RN001001)
			rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",  "RN00100100000001", L("RN00100100000001"), RN001001);
	
		if (L("RN00200100000001") != RN002001)
			rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1017",  "RN00200100000001", L("RN00200100000001"), RN002001);
		
		RN003001 = L("RE02100100000001");
		if (L("RN00300100000001") != RN003001)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00300100000001", L("RN00300100000001"), RN003001);
		
		RN004001 = L("RA05200900000001") + L("RA05201000000001");
		if (L("RN00400100000001") != RN004001)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00400100000001", L("RN00400100000001"), RN004001);
		
		// A non-negative RD014 takes RD017 as it is. Otherwise RD014 + RH010 is capped at zero:
		// -500 + 300 gives -200, and -500 + 800 gives 0.
		if (L("RD01400100000001") >= 0) {
			RN005001 = L("RD01700100000001");
		} else {
			RN005001 = L("RD01400100000001") + L("RH01000100000001");
			if (RN005001 > 0)
				RN005001 = 0;
		}
		if (L("RN00500100000001") != RN005001)
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017",  "RN00500100000001", L("RN00500100000001"), RN005001);
		
		RN006001 = L("RB03500800000001");
		if (L("RN00600100000001") != RN006001)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00600100000001", L("RN00600100000001"), RN006001);
		
		RN007001 = L("RT02200100000001") + L("RT01600100000001");
		if (L("RN00700100000001") != RN007001)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00700100000001", L("RN00700100000001"), RN007001);	
		
		RN008001 = L("RH01200100000001");
		if (L("RN00800100000001") != RN008001)
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017", "RN00800100000001", L("RN00800100000001"), RN008001);
	
		RN008B01 = L("RH01300100000001");
		if (L("RN008B0100000001") != RN008B01)
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017", "RN008B0100000001", L("RN008B0100000001"), RN008B01);
	
		RN008T01 = L("RH01400100000001");
		if (L("RN008T0100000001") != RN008T01)
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1017", "RN008T0100000001", L("RN008T0100000001"), RN008T01);
		
		RN009001 = L("RL00300200000001") + L("RL01200100000001");
		if (L("RN00900100000001") != RN009001)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00900100000001", L("RN00900100000001"), RN009001);	
		
		RN009002 = L("RL00300300000001");
		if (L("RN00900200000001") != RN009002)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN00900200000001", L("RN00900200000001"), RN009002);
		
		// The checks run in order, so a later quadro wins: RH overrides RG, and RG overrides RF.
		if (dich.esisteQuadro("RF"))
			RN012001 = Math.max(L("RS02400100000001"), L("RF05300100000001"));
		
		if (dich.esisteQuadro("RG"))
			RN012001 = Math.max(L("RS02400100000001"), L("RG02500100000001"));
		
		if (dich.esisteQuadro("RH"))
			RN012001 = L("RH00700100000001");
		
		// The severity here runs opposite to the RN001 check: 4 by default, and codGravConferma
		// only when RS022003 < RS022002.
		rcAppo = 4;
		if (L("RS02200300000001") < L("RS02200200000001"))
			rcAppo = codGravConferma;
		if (L("RN01200100000001") != RN012001)
			rc = Diagnostici.DIA(rc, rcAppo, codFiscDichiarante, "1018",  "RN01200100000001", L("RN01200100000001"), RN012001);
	
		// When this condition holds, RN013002 is expected to be zero whatever quadri are present.
		if (L("RS02200300000001") < L("RS02200200000001")
				&& !dich.esisteCampo("RS01500200000001")) {
			RN013002 = 0;
		} else {
	
			if (dich.esisteQuadro("RF"))
				RN013002 = L("RF05500100000001");
	
			if (dich.esisteQuadro("RG"))
				RN013002 = L("RG02700100000001");
	
			// For RH the expected value is reduced by RD015.
			if (dich.esisteQuadro("RH"))
				RN013002 = L("RH00900100000001") - L("RD01500100000001");
	
		}
	
		if (L("RN01300200000001") != RN013002)
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "1018",  "RN01300200000001", L("RN01300200000001"), RN013002);
	
		// Column 001 of RN013 may not exceed column 002 as declared.
		if (L("RN01300100000001") > L("RN01300200000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1406", "RN01300100000001", "", "");
	
		RN016002 = L("RP04700200000001");
		if (L("RN01600200000001") != RN016002)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN01600200000001", L("RN01600200000001"), RN016002);
	
		// Expected total is 001 + 002 - 003, e.g. 1000 + 200 - 300 = 900.
		RN018004 = L("RN01800100000001") + L("RN01800200000001")
					- L("RN01800300000001");
		if (L("RN01800400000001") != RN018004)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1017",  "RN01800400000001", L("RN01800400000001"), RN018004);
	
		return rc;
	}
}
