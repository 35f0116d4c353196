package zallavo.IDTE.mod77S;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.mod770.Modello77008;

public class Modello77S08 extends Modello77008 {

	private String cfDip = "";

	/**
	 * Exact, case-sensitive match against a fixed list. A null codAnn throws a
	 * NullPointerException.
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
	 * Runs every check on one row and module with no early exit. Each failing check passes the
	 * running rc to Diagnostici.DIA and keeps its result, so all findings accumulate into the
	 * returned value.
	 */
	private int liquidaDBTfrAl31_12_2000(String quadro, String riga, String modulo, boolean isDataNoMin2007) {
		int rc = 0;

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
		// A zero total period skips this check. Otherwise the B24/A24 period must be strictly
		// shorter: with A23=3 and B23=4 the total is 40 months, so 40 or more in A24/B24 is
		// flagged.
		if (periodoComm != 0 && periodoConv >= periodoComm)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6280", quadro + riga + "A24" + modulo,
					periodoConv, "", "", cfDip);

		// The A25/B25 period and field 126 must be both present or both absent. Either one without
		// the other raises 6161.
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
			// This check also runs when periodoComm is zero. An equal period passes; only a longer
			// one is flagged.
			if (periodoParz > periodoComm)
				rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6300",
						quadro + riga + "A25" + modulo, periodoParz, "", "", cfDip);
		}

		// Field 127 must be at least the sum of 128, 130 and 132.
		long somma = L(quadro + riga + "128" + modulo) + L(quadro + riga + "130" + modulo)
				+ L(quadro + riga + "132" + modulo);
		long tfrMaturato = L(quadro + riga + "127" + modulo);
		if (tfrMaturato < somma)
			rc = Diagnostici.DIA(rc, codGravDatiIncoerenti, codFiscDichiarante, "6354", quadro + riga + "127" + modulo,
					S(quadro + riga + "127" + modulo), somma, "", cfDip);

		// Fields 128 and 129 must appear together. The two directions raise different codes, 6144
		// and 6146, and the same pairing is repeated for 135/136 and 139/140.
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
		// This check raises 6142 with codGravConferma, unlike the other checks here, which use
		// codGravDatiIncoerenti.
		if (dich.esisteCampo(quadro, riga, "131", modulo) && !dich.esisteCampo(quadro, riga, "130", modulo))
			rc = Diagnostici.DIA(rc, codGravConferma, codFiscDichiarante, "6142", quadro + riga + "131" + modulo,
					S(quadro + riga + "131" + modulo), "", "", cfDip);

		// This check uses the single-key esisteCampo form and raises the same code, 6147, for both
		// 133 and 134.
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

		// Field 142 must differ from the declarant's tax code. It also needs at least one of 135,
		// 137, 139 or 141, and neither 128 nor 130.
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
}
