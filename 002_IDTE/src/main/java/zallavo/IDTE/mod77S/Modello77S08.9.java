package zallavo.IDTE.mod77S;
import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.mod770.Modello77008;

public class Modello77S08 extends Modello77008 {

	private String cfDip = "";

	/**
	 * Runs every consistency check on one row of the summary and returns the accumulated code.
	 * Field keys are quadro + riga + field code + modulo. There is no early return, so each
	 * failing check adds its own diagnostic.
	 */
	private int liquidaDBTfrRiepilogativi(String quadro, String riga, String modulo, String dataInizio, String dataFine, boolean isTitoloGHL, boolean isPrestazioni1_1_2007) {
		int rc = 0;
		int r = 0;

		if (dich.esisteCampo(quadro, riga, "186", modulo) && isTitoloGHL) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6042",
					quadro + riga + "186" + modulo, S(quadro + riga + "186" + modulo), "", "", cfDip);
		}
		// When 161 is present and not 1, exactly one of A88/A89 must be filled. Both filled or
		// both empty raises 6390.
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

		
		if (dich.esisteCampo(quadro + riga + "192" + modulo)) {
			double comodoA = 0;
			// The sum is clamped at zero, and 192 may exceed it by up to 8. Example: sum 1000 and
			// 191 = 200 give 800, so 192 = 808 passes and 809 is flagged.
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

		// Expected 193 is computed once with the A88 rate and once with the A89 rate. It is
		// flagged only if it differs from both by more than 1. Example: 192 = 10000, 178 = 2000,
		// A88 = 20, 190 = 10 gives appo 8000 and oper1 = floor(1600 + 200) = 1800.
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
		
        // 194 is allowed only when 148 or 150 is present and 149 is not "A".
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
		
		if (!dich.esisteCampo(quadro + riga + "202" + modulo) && !dich.esisteCampo(quadro + riga + "203" + modulo)
              && !dich.esisteCampo(quadro + riga + "094" + modulo) && dich.esisteCampo(quadro + riga + "197" + modulo)) {
			// This check uses the confirmation severity, not the incoherent-data one.
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6088",
					quadro + riga + "197" + modulo, S(quadro + riga + "197" + modulo), "", "", cfDip);
		}

		if (L(quadro + riga + "198" + modulo) > L(quadro + riga + "197" + modulo)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6092",
					quadro + riga + "198" + modulo, S(quadro + riga + "198" + modulo), "", "", cfDip);
		}

        // riga must be numeric, or parseInt throws NumberFormatException. The annotations are
        // looked up for this single row only.
        r = Integer.parseInt(riga);
        boolean isBEoBF = isAnnotazionePresente("BE", r, r, modulo)
        		|| isAnnotazionePresente("BF", r, r, modulo);

		if (dich.esisteCampo(quadro + riga + "199" + modulo) && !isBEoBF) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6099",
					quadro + riga + "199" + modulo, S(quadro + riga + "199" + modulo), "", "", cfDip);
		}

		// 199 may exceed the clamped difference by 1. Example: 195 = 500, 197 = 300, 193 = 700
		// give diff 100, so 199 = 101 passes.
		long diff = Math.max(0, L(quadro + riga + "195" + modulo) 
				+ L(quadro + riga + "197" + modulo) - L(quadro + riga + "193" + modulo));
		long campo199 = L(quadro + riga + "199" + modulo);
		
		if (campo199 > (diff + 1)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6084",
					quadro + riga + "199" + modulo, campo199, diff,
					"", cfDip);
		}
		
		String data2001 = "01012001";
		// 200 is rejected when dataFine is on or before data2001.
		if (dich.esisteCampo(quadro + riga + "200" + modulo) && Util.isData1minoreUgualeData2(dataFine, data2001)) {
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6076",
					quadro + riga + "200" + modulo, S(quadro + riga + "200" + modulo), "", "", cfDip);
		}
		return rc;
	}

}
