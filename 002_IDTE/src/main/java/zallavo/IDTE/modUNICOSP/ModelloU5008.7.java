package zallavo.IDTE.modUNICOSP;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.modUNICO.ModelloUnico08;

/**
 * Fills the RN rows from the other quadri, recomputes the RS016-RS024 and RP047 totals, and
 * reports mismatches through Diagnostici.DIA, which takes the running rc and returns it updated.
 */
public class ModelloU5008 extends ModelloUnico08 implements Assistenza {

	/**
	 * Only liquidaRNPrepara accumulates into this field. The other methods declare a local rc that
	 * hides it and return their own result.
	 */
	private int rc;

	/**
	 * Reads RS024 col.1 and RP047 col.2, which liquidaOperativita and liquidaRP store. It sees
	 * their recomputed values only if it runs after them.
	 */
	public void liquidaRNPrepara() {

		long RN001001 = 0;
		long RN002001 = 0;
		long RN003001 = 0;
		long RN004001 = 0;
		long RN005001 = 0;
		long RN006001 = 0;
		long RN007001 = 0;
		long RN008B01 = 0;
		long RN008T01 = 0;
		long RN009001 = 0;
		long RN009002 = 0;
		long RN012001 = 0;
		long RN013002 = 0;
		long RN015001 = 0;
		long RN016002 = 0;
		long RN018004 = 0;

		String quadro = "RN";

		// inizializzazione
		inserisciCampo(quadro + "00100100000001", 0.0);
		inserisciCampo(quadro + "00200100000001", 0.0);
		inserisciCampo(quadro + "00300100000001", 0.0);
		inserisciCampo(quadro + "00400100000001", 0.0);
		inserisciCampo(quadro + "00500100000001", 0.0);
		inserisciCampo(quadro + "00600100000001", 0.0);
		inserisciCampo(quadro + "00700100000001", 0.0);
		inserisciCampo(quadro + "008B0100000001", 0.0);
		inserisciCampo(quadro + "008T0100000001", 0.0);
		inserisciCampo(quadro + "00900100000001", 0.0);
		inserisciCampo(quadro + "00900200000001", 0.0);
		inserisciCampo(quadro + "01600200000001", 0.0);
		inserisciCampo(quadro + "01800400000001", 0.0);

		// coerenza tra i righi RF008/RF009 e i corrispondenti righi EC

		if (L("RF00800100000001") != L("EC00700200000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800100000001", L("RF00800100000001"), L("EC00700200000001"));

		if (L("RF00800300000001") != L("EC01900200000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800300000001", L("RF00800300000001"), L("EC01900200000001"));
		if (L("RF00800400000001") != L("EC02000200000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00800400000001", L("RF00800400000001"), L("EC02000200000001"));

		if (L("RF00900100000001") != L("EC00700300000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900100000001", L("RF00900100000001"), L("EC00700300000001"));
		if (L("RF00900200000001") != L("EC01200300000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900200000001", L("RF00900200000001"), L("EC01200300000001"));
		if (L("RF00900300000001") != L("EC01900300000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900300000001", L("RF00900300000001"), L("EC01900300000001"));
		if (L("RF00900400000001") != L("EC02000300000001"))
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5104", "RF00900400000001", L("RF00900400000001"), L("EC02000300000001"));

		// righi RN001 e RN002 dai quadri RF e RG
		RN001001 = L("RF05800200000001");
		RN002001 = L("RG03000200000001");

		// se RS022 col.3 è inferiore a RS022 col.2 e RS015 col.2 non è compilata prevale RS024
		if (L("RS02200300000001") < L("RS02200200000001") && (!dich.esisteCampo("RS01500200000001"))) {

			// RN010 col.1 is read as already stored, since this method does not compute it. The RF
			// test is strict, while the RG test also accepts equality.
			if ((dich.esisteQuadro("RF") && (L("RS02400100000001") > L("RF05800200000001") + L("RN01000100000001")))) {
				RN001001 = L("RS02400100000001");
			}
			if ((dich.esisteQuadro("RG") && (L("RS02400100000001") >= L("RG03000200000001") + L("RN01000100000001")))) {
				RN002001 = L("RS02400100000001");
			}
		}

		inserisciCampo("RN00100100000001", RN001001);
		inserisciCampo("RN00200100000001", RN002001);

		RN003001 = L("RE02100100000001");
		inserisciCampo(quadro + "00300100000001", RN003001);

		RN004001 = L("RA05200900000001") + L("RA05201000000001");
		inserisciCampo(quadro + "00400100000001", RN004001);

		// con RD014 negativo si somma RH010, senza superare lo zero
		if (L("RD01400100000001") >= 0) {
			RN005001 = L("RD01700100000001");
		} else {
			RN005001 = L("RD01400100000001") + L("RH01000100000001");
			// RD014 = -500 with RH010 = 300 gives -200. With RH010 = 800 the sum is +300, which is
			// capped at 0.
			if (RN005001 > 0)
				RN005001 = 0;
		}

		inserisciCampo(quadro + "00500100000001", RN005001);

		RN006001 = L("RB03500800000001");
		inserisciCampo(quadro + "00600100000001", RN006001);

		RN007001 = L("RT02200100000001") + L("RT01600100000001");
		inserisciCampo(quadro + "00700100000001", RN007001);

		inserisciCampo(quadro + "00800100000001", L("RH01200100000001"));

		RN008B01 = L("RH01300100000001");
		inserisciCampo(quadro + "008B0100000001", RN008B01);

		RN008T01 = L("RH01400100000001");
		inserisciCampo(quadro + "008T0100000001", RN008T01);

		RN009001 = L("RL00300200000001") + L("RL01200100000001");
		inserisciCampo(quadro + "00900100000001", RN009001);

		RN009002 = L("RL00300300000001");
		inserisciCampo(quadro + "00900200000001", RN009002);

		// RN012: vale l'ultimo quadro presente tra RF, RG e RH
		if (dich.esisteQuadro("RF"))
			RN012001 = Math.max(L("RS02400100000001"), L("RF05300100000001"));
		// If several quadri are present, RG overwrites RF and RH overwrites both. Only RF and RG
		// take RS024 into account.
		if (dich.esisteQuadro("RG"))
			RN012001 = Math.max(L("RS02400100000001"), L("RG02500100000001"));
		if (dich.esisteQuadro("RH"))
			RN012001 = L("RH00700100000001");

		// RN013 col.2

		if ((L("RS02200300000001") < L("RS02200200000001")) && (!dich.esisteCampo("RS01500200000001"))) {

			// This is the same condition that lets RS024 replace RN001/RN002 above, so RN013 col.2
			// is zeroed exactly in that case. If none of RF, RG or RH is present, it also stays 0.
			RN013002 = 0;

		}

		else {

			if (dich.esisteQuadro("RF"))
				RN013002 = L("RF05500100000001");
			if (dich.esisteQuadro("RG"))
				RN013002 = L("RG02700100000001");
			if (dich.esisteQuadro("RH"))
				RN013002 = L("RH00900100000001") - L("RD01500100000001");
		}

		inserisciCampo(quadro + "01200100000001", RN012001);
		inserisciCampo(quadro + "01300200000001", RN013002);

		RN016002 = L("RP04700200000001");
		inserisciCampo(quadro + "01600200000001", RN016002);

		// For example, 1000 + 200 - 300 = 900.
		RN018004 = L("RN01800100000001") + L("RN01800200000001") - L("RN01800300000001");
		inserisciCampo(quadro + "01800400000001", RN018004);
	}

	// segnala i righi RO presenti senza la colonna 2
	public int liquidaRO() {

		int rc = 0;
		String quadro = "RO";
		String modulo, rigaCorrente;
		int numMaxMod = numeroModuliQuadro(quadro);

		for (int indmod = 1; indmod <= numMaxMod; indmod++) {

			// Field keys are quadro + three-digit rigo + three-digit colonna + eight-digit modulo,
			// e.g. RO + 003 + 002 + 00000001.
			modulo = Util.formNum(8, indmod);

			// Only righi 001 to 009 are checked. This reports a warning, not an inconsistency.
			for (int indRiga = 1; indRiga < 10; indRiga++) {
				rigaCorrente = Util.formNum(3, indRiga);
				if (dich.esisteQuadroRigaModello(quadro, rigaCorrente, modulo)
						&& !dich.esisteCampo(quadro + rigaCorrente + "002" + modulo)) {
					rc = Diagnostici.DIA(rc, CODWARNING, codFiscDichiarante, "1016", quadro + rigaCorrente + "002" + modulo, "", "");
				}
			}
		}

		return rc;

	}

	public int liquidaOperativita() {

		int rc = 0;

		boolean presRS015000 = false;
		boolean valoreRS015001 = false;
		boolean presRS015col2_col4 = false;

		// stato del rigo RS015
		if (L("RS01500000000001") != 0)
			presRS015000 = true;

		// Any of these codes counts as RS015 col.1 being filled in for the checks below. Codes 40,
		// 50 and 60 are handled separately in the confirmation check.
		if (L("RS01500100000001") == 2 || L("RS01500100000001") == 3 || L("RS01500100000001") == 4 || L("RS01500100000001") == 5
				|| L("RS01500100000001") == 6 || L("RS01500100000001") == 7 || L("RS01500100000001") == 8 || L("RS01500100000001") == 9
				|| L("RS01500100000001") == 10 || L("RS01500100000001") == 11 || L("RS01500100000001") == 20
				|| L("RS01500100000001") == 30 || L("RS01500100000001") == 70 || L("RS01500100000001") == 99)
			valoreRS015001 = true;

		// All three columns must be non-zero. A single filled column does not set the flag.
		if (L("RS01500200000001") != 0 && L("RS01500300000001") != 0 && L("RS01500400000001") != 0)
			presRS015col2_col4 = true;

		// RS016 col.1 non ammessa con RS015 compilato o RS015 col.5 pari a 1
		if (presRS015000 || presRS015col2_col4 || valoreRS015001 || (L("RS01500500000001") == 1)) {
			if (L("RS01600100000001") != 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5195", "RS01600100000001", "", "");
			}

		}

		// Se è compilata la colonna 1 del rigo RS016, va compilata la colonna 2
		if (L("RS01600100000001") != 0) {
			// Col.2 is read as a double because it holds a rate that may be fractional, restricted
			// below to values from 1 to 2.
			if (D("RS01600200000001") == 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5196", "RS01600100000001", "", "");
			}
		}

		// Se è compilata la colonna 2 del rigo RS016, va compilata la colonna 1
		if (L("RS01600100000001") == 0) {
			if (D("RS01600200000001") != 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5196", "RS01600200000001", "", "");
			}
		}

		// La colonna 2 del rigo RS016 deve avere valore compreso tra 1 e 2
		if ((D("RS01600200000001") > 0) && (D("RS01600200000001") < 1 || D("RS01600200000001") > 2)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1012", "RS01600200000001", "", "");

		}

		// RS016 col.4 non ammessa con RS015 compilato, RS015 col.5 pari a 2
		// o RS022 col.3 superiore a RS022 col.2
		if (presRS015000 || presRS015col2_col4 || valoreRS015001 || (L("RS01500500000001") == 2)
				|| L("RS02200300000001") > L("RS02200200000001")) {
			if (L("RS01600400000001") != 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5195", "RS01600400000001", "", "");
			}

		}

		// RS022 col.2: somma delle imposte sostitutive dei righi RS016-RS021 col.1

		long RS022002calc = 0;

		// RS016 uses its own col.2 rate as a percentage, e.g. 10000 * 1.5 / 100 = 150. The other
		// righi use fixed rates, e.g. 100000 * 0.06 = 6000. Each term is rounded separately before
		// summing.
		RS022002calc = Math.round(L("RS01600100000001") * D("RS01600200000001") / 100)
						+ Math.round(L("RS01700100000001") * 0.0600)
						+ Math.round(L("RS01800100000001") * 0.0500)
						+ Math.round(L("RS01900100000001") * 0.0400)
						+ Math.round(L("RS02000100000001") * 0.1500)
						+ Math.round(L("RS02100100000001") * 0.1000);

		inserisciCampo("RS02200200000001", RS022002calc);
		if (Math.abs(L("RS02200200000001") - RS022002calc) > 7) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RS02200200000001", "", "");
		}

		// con quadri RF o RG, RS015 non presente e RS022 col.2 a zero si chiede conferma
		if ((dich.esisteQuadro("RF") || dich.esisteQuadro("RG")) && (!dich.esisteCampo("RS01500000000001"))) {
			if ((L("RS01500100000001") == 0 || L("RS01500100000001") == 40 || L("RS01500100000001") == 50 || L("RS01500100000001") == 60)
					&& (!(L("RS01500200000001") == 1 && L("RS01500300000001") == 1 && L("RS01500400000001") == 1))
					&& !(L("RS01500500000001") == 1) && L("RS02200200000001") == 0) {
				// This diagnostic asks for confirmation instead of flagging incoherent data.
				rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "4563", "RS02200200000001", "", "");
			}
		}

		// RS022 col.3

		if (presRS015000 || presRS015col2_col4 || valoreRS015001 || (L("RS01500500000001") == 1)) {
			if (L("RS02200300000001") != 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5195", "RS02200300000001", "", "");
			}

		}

		// RS022 col.5: somma delle imposte sostitutive dei righi RS016-RS021 col.4
		long RS022005calc = 0;

		// The col.4 rates differ from the col.1 rates, e.g. 100000 * 0.0475 = 4750.
		RS022005calc = Math.round(L("RS01600400000001") * 0.0150)
				+ Math.round(L("RS01700400000001") * 0.0475)
				+ Math.round(L("RS01800400000001") * 0.0475)
				+ Math.round(L("RS01900400000001") * 0.0300)
				+ Math.round(L("RS02000400000001") * 0.1200)
				+ Math.round(L("RS02100400000001") * 0.1200);

		inserisciCampo("RS02200500000001", RS022005calc);
		if (Math.abs(L("RS02200500000001") - RS022005calc) > 7) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RS02200500000001", "", "");
		}

		// RS022 col.3 positiva e inferiore a RS022 col.2, con RS015 col.5
		// e RS022 col.5 non compilate
		if ((L("RS02200300000001") > 0) && (L("RS02200300000001") < L("RS02200200000001")) && (L("RS01500500000001") == 0)
				&& L("RS02200500000001") == 0) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "4564", "RS02200500000001", "", "");
		}

		// RS023 col.1 non ammessa con RS015 compilato, RS015 col.5 pari a 1
		// o RS022 col.3 superiore a RS022 col.2
		if (presRS015000 || presRS015col2_col4 || valoreRS015001 || (L("RS01500500000001") == 1)
				|| L("RS02200300000001") > L("RS02200200000001")) {
			if (L("RS02300100000001") != 0) {
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "5195", "RS02300100000001", "", "");
			}

		}

		// RS024 col.1 = RS022 col.5 - RS023 col.1

		long RS024001calc = 0;
		// There is no lower bound, so the result is negative when RS023 col.1 exceeds RS022 col.5.
		RS024001calc = L("RS02200500000001") - L("RS02300100000001");

		inserisciCampo("RS02400100000001", RS024001calc);
		if (L("RS02400100000001") != RS024001calc) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RS02400100000001", L("RS02400100000001"), RS024001calc);
		}

		return rc;

	}

	public int liquidaRP() {

		int rc = 0;

		String quadro = "RP";
		String modulo;
		String rigaCorrente;

		long RP47Calc = 0;

		int numMaxMod = numeroModuliQuadro(quadro);

		inserisciCampo("RP04700200000001", 0.0);

		for (int indmod = 1; indmod <= numMaxMod; indmod++) {

			modulo = Util.formNum(8, indmod);

			// Righi 001 to 046 are summed. Rigo 047 holds the total and is left out of the loop.
			for (int indRiga = 1; indRiga < 47; indRiga++) {
				rigaCorrente = Util.formNum(3, indRiga);
				// esisteCampo is tested on col.1 but the value is tested on col.2. A present col.1
				// with a zero or absent col.2 is reported.
				if (dich.esisteCampo(quadro + rigaCorrente + "001" + modulo)
						&& (L(quadro + rigaCorrente + "002" + modulo) == 0)) {
					rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1016", quadro + rigaCorrente + "002" + modulo, "", "");
				}
				// The total runs across all moduli into the single RP047 of modulo 00000001. If
				// there are no moduli, it stays 0.
				RP47Calc += L(quadro + rigaCorrente + "002" + modulo);
			}

		}

		inserisciCampo("RP04700200000001", RP47Calc);
		if (L("RP04700200000001") != RP47Calc) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "1018", "RP04700200000001", L("RP04700200000001"), RP47Calc);
		}

		return rc;

	}

}
