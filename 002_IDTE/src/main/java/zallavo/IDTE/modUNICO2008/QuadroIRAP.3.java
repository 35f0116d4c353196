package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

import java.util.Hashtable;

/**
 * Checks and recomputes the IE section. Field keys are quadro, then a 3-digit row, then a 3-digit
 * column, then an 8-digit model number starting at 00000001.
 */
public class QuadroIRAP extends Quadro {

	// gravita' usata per le segnalazioni di conferma
	int codGravConferma = 0;

	/**
	 * Keys are region code plus column 5 code. Values are rate strings written into column 6 of
	 * the regional rows. A key that is not present gives warning 1012.
	 */
	protected Hashtable<String,String> codiceRegione = new Hashtable<String,String>();

	long deduzione8000 = 8000;

	long deduzione2000 = 2000;
	long deduzione4000 = 4000;
	long deduzione6000 = 6000;
	private long deduzioneLavoroDipendente = 10000;

	long limite180760 = 180760;
	long limite180840 = 180840;
	long limite180920 = 180920;
	long limite181000 = 181000;

	/**
	 * Each derived field is written with inserisciCampo and read back. A read-back value that
	 * differs from the computed one is reported, mostly with code 1018 at the confirmation
	 * severity. Most rows are handled only in the first model; rows 28-31 in every model; regional
	 * rows 69-89 in all models.
	 */
	private void liquidaIE() {
		String chiave = "";

		double mioIE0405 = 0;
		double mioIE0503 = 0;
		double mioIE2108 = 0;
		double mioIE2204 = 0;
		double mioIE2704 = 0;
		double mioIE3104 = 0;
		double mioIE3504 = 0;
		double mioIE5003 = 0;

		double mioIE3701 = 0;
		double mioIE3703 = 0;
		double mioIE3801 = 0;
		double mioIE3803 = 0;
		double mioIE3903 = 0;
		double mioIE4001 = 0;
		double mioIE4003 = 0;
		double mioIE4101 = 0;
		double mioIE4103 = 0;
		double mioIE3603 = 0;
		double mioIE3104TOT=0;

		double mioIE3104_valneg=0;
		double mioIE4102 = 0;
		double IE036_040=0;

		double mioIE9001=0;
		double mioIE4603=0;

		long numMaxMod = getNumMaxMod();
		String nMod;
		String miaRiga;
		for (int j = 1; j <= numMaxMod; j++) {
			nMod = Util.formNum(8, j);
			// righe presenti solo nel primo modello
			if (nMod.equals("00000001")) {
				mioIE0405 = D(quadro + "004001" + nMod) + D(quadro + "004002" + nMod) + D(quadro + "004003" + nMod) + D(quadro + "004004" + nMod);
				inserisciCampo(quadro + "004005" + nMod, 0);
				inserisciCampo(quadro + "004005" + nMod, mioIE0405);
				if (D(quadro + "004005" + nMod) != mioIE0405) {
					DIA(codGravConferma, "1018", quadro + "004005" + nMod, S(quadro+ "004005" + nMod), mioIE0405);
				}

				mioIE0503 = D(quadro + "001003" + nMod) + D(quadro + "002003" + nMod) + D(quadro + "003003" + nMod) - D(quadro + "004005" + nMod);
				inserisciCampo(quadro + "005003" + nMod, 0);
				inserisciCampo(quadro + "005003" + nMod, mioIE0503);
				if (D(quadro + "005003" + nMod) != mioIE0503) {
					DIA(codGravConferma, "1018", quadro + "005003" + nMod, S(quadro + "005003" + nMod), mioIE0503);
				}

				// Column 0 of row 6 must not exceed column 2 when any of rows 6-19 has a positive
				// column 1. It must not exceed column 4 when all of them are zero.
				if (L("IE00600000000001") > L("IE00600200000001")) {
					if ( (L("IE00600100000001")>0) || (L("IE00700100000001")>0) || (L("IE00800100000001")>0) || (L("IE00900100000001")>0) || (L("IE01000100000001")>0) || (L("IE01200100000001")>0) || (L("IE01300100000001")>0) || (L("IE01400100000001")>0) || (L("IE01500100000001")>0) || (L("IE01600100000001")>0) || (L("IE01700100000001")>0) || (L("IE01800100000001")>0) || (L("IE01900100000001")>0) )
					{
						DIA(codGravConferma, "1027", quadro + "00600200000001", S("IE00600200000001"), L("IE00600000000001"));
					}
				}
				if (L("IE00600000000001") > L("IE00600400000001")) {
					if (L("IE00600100000001") == 0 && L("IE00700100000001") == 0 && L("IE00800100000001") == 0 && L("IE00900100000001") == 0 && L("IE01000100000001") == 0 && L("IE01200100000001") == 0 && L("IE01300100000001") == 0 && L("IE01400100000001") == 0  && L("IE01500100000001") == 0  && L("IE01600100000001") == 0  && L("IE01700100000001") == 0  && L("IE01800100000001") == 0  && L("IE01900100000001") == 0 )
					{
						DIA(codGravConferma, "1027", quadro + "00600400000001", S("IE00600400000001"), L("IE00600000000001"));
					}
				}
				// CONTROLLI PER ASSISTENZA
				if (Costanti.ASSISTENZA) {
					if (L("IE00600400000001") > 0 && L(quadro + "00600400000001") < L("RG00200300000001")) {
						DIA(4, "4692", quadro + "00600400000001", S(quadro +"00600400000001"), L("RG00200300000001"));
					}
				}

				// righe da 6 a 10: totale in riga 11
				long IE011004 = 0;
				long IE006_010 = 0;
				// Column 4 = column 1 + column 2 - column 3, recomputed only when one of those
				// columns is non-zero. The row total adds column 4 either way, so a declared
				// column 4 with empty inputs still counts. Example: 1000 + 200 - 300 = 900.
				for (int i = 6; i <= 10; i++) {
					IE006_010 = 0;
					miaRiga = Util.formNum(3, i);
					if ((L(quadro + miaRiga + "001" + nMod) != 0) || (L(quadro + miaRiga + "002" + nMod) != 0) || (L(quadro + miaRiga + "003" + nMod) != 0)) {
						IE006_010 = L(quadro + miaRiga + "001" + nMod) + L(quadro + miaRiga + "002" + nMod) - L(quadro + miaRiga + "003" + nMod);
						inserisciCampo(quadro + miaRiga + "004" + nMod, 0);
						inserisciCampo(quadro + miaRiga + "004" + nMod, IE006_010);
						if (L(quadro + miaRiga + "004" + nMod) != IE006_010) {
							DIA(codGravConferma, "1018", quadro + miaRiga + "004" + nMod, S(quadro+ miaRiga + "00400000001"), IE006_010);
						}
					}

					IE011004 += L(quadro + miaRiga + "004" + nMod);
				}

				inserisciCampo(quadro + "011004" + nMod, 0);
				inserisciCampo(quadro + "011004" + nMod, IE011004);
				if (L(quadro + "011004" + nMod) != IE011004) {
					DIA(codGravConferma, "1018", quadro + "011004" + nMod, S(quadro+ "011004" + nMod), IE011004);
				}

				// righe da 12 a 19: totale in riga 20
				long IE020004 = 0;
				long IE012_019 = 0;
				for (int i = 12; i <= 19; i++) {
					IE012_019 = 0;
					miaRiga = Util.formNum(3, i);
					if ((L(quadro + miaRiga + "001" + nMod) != 0) || (L(quadro + miaRiga + "002" + nMod) != 0) || (L(quadro + miaRiga + "003" + nMod) != 0)) {
						IE012_019 = L(quadro + miaRiga + "001" + nMod) + L(quadro + miaRiga + "002" + nMod) - L(quadro + miaRiga + "003" + nMod);
						inserisciCampo(quadro + miaRiga + "004" + nMod, 0);
						inserisciCampo(quadro + miaRiga + "004" + nMod, IE012_019);
						if (L(quadro + miaRiga + "004" + nMod) != IE012_019) {
							DIA(codGravConferma, "1018", quadro + miaRiga + "004" + nMod, S(quadro+ miaRiga + "00400000001"), IE012_019);
						}
					}

					IE020004 += L(quadro + miaRiga + "004" + nMod);
				}

				if (L("IE01500000000001") == 1 && L("IE01600000000001") == 1) {
					DIA(4, "4699", quadro+ "01500000000001", "", "");
				}
				// Row 15 flagged excludes rows 28-31. Row 16 flagged requires at least one field
				// from them.
				if (L(quadro+ "015000" + nMod) == 1 && ( doc.esisteCampo(quadro+ "028004" + nMod) || doc.esisteCampo(quadro+ "029004" + nMod) || doc.esisteCampo(quadro+ "030001" + nMod) || doc.esisteCampo(quadro+ "030002" + nMod) || doc.esisteCampo(quadro+ "030003" + nMod) || doc.esisteCampo(quadro+ "030004" + nMod) || doc.esisteCampo(quadro+ "030005" + nMod) || doc.esisteCampo(quadro+ "031004" + nMod) ))  {
					DIA(4, "4601", quadro+ "015000" + nMod, "", "");
				}

				if (L(quadro+ "016000" + nMod) == 1 && !( doc.esisteCampo(quadro+ "028004" + nMod) || doc.esisteCampo(quadro+ "029004" + nMod) || doc.esisteCampo(quadro+ "030001" + nMod) || doc.esisteCampo(quadro+ "030002" + nMod) || doc.esisteCampo(quadro+ "030003" + nMod) || doc.esisteCampo(quadro+ "030004" + nMod) || doc.esisteCampo(quadro+ "030005" + nMod) || doc.esisteCampo(quadro+ "031004" + nMod) ))  {
					DIA(4, "4645", quadro+ "016000" + nMod, "", "");
				}

				inserisciCampo(quadro + "020004" + nMod, 0);
				inserisciCampo(quadro + "020004" + nMod, IE020004);

				if (L(quadro + "020004" + nMod) != IE020004) {
					DIA(codGravConferma, "1018", quadro + "020004" + nMod, S(quadro+ "020004" + nMod), IE020004);
				}

				mioIE2108 = D(quadro + "021001" + nMod) + D(quadro + "021002" + nMod) + D(quadro + "021003" + nMod) + D(quadro + "021004" + nMod) + D(quadro + "021005" + nMod) + D(quadro + "021006" + nMod) + D(quadro + "021007" + nMod);
				inserisciCampo(quadro + "021008" + nMod, 0);
				inserisciCampo(quadro + "021008" + nMod, mioIE2108);
				if (D(quadro + "021008" + nMod) != mioIE2108) {
					DIA(codGravConferma, "1018", quadro + "021008" + nMod, S(quadro+ "021008" + nMod), mioIE2108);
				}

				// Uses the values just stored for rows 11, 20 and 21, so those writes must come
				// first.
				mioIE2204 = D(quadro + "011004" + nMod) - D(quadro + "020004" + nMod)- D(quadro + "021008" + nMod);

				inserisciCampo(quadro + "022004" + nMod, 0);
				inserisciCampo(quadro + "022004" + nMod, mioIE2204);

				if (D(quadro + "022004" + nMod) != mioIE2204) {
					DIA(codGravConferma, "1018", quadro + "022004" + nMod, S(quadro+ "022004" + nMod), mioIE2204);
				}

				// valore minimo della riga 23 ricavato dal quadro RD
				long IE023004 = 0;
				String codice = "IE023004" + nMod;

				// The percentages are worked out on longs, so the division truncates before
				// Math.round runs: 1000 gives 150, but 999 gives 14985/100 = 149. The result is
				// the floor that a declared IE023004 in the first model is checked against.
				IE023004 = L("RD00900100000001") + Math.round(L("RD01000200000001") * 15 / 100) + Math.round(L("RD01000300000001")*25/100);

				// Checked only when row 23 is filled. The severity is 4 in ASSISTENZA mode and
				// CONFERMA otherwise.
				if (L("IE02300400000001") != 0) {
					if (Costanti.ASSISTENZA)
					{
						if (L("IE02300400000001") < IE023004)
						{
							DIA(4, "4693", rinominaCodice(codice), S("IE02300400000001"), IE023004);
						}
					}
					else {
						if (L("IE02300400000001") < IE023004) {
							DIA(Costanti.CONFERMA, "4693", rinominaCodice(codice), S("IE02300400000001"), IE023004);
						}
					}
				}

				double mioIE2607 = 0;
				mioIE2607 = D(quadro + "026001" + nMod) + D(quadro + "026002" + nMod) + D(quadro + "026003" + nMod) + D(quadro + "026004" + nMod) + D(quadro + "026005" + nMod) + D(quadro + "026006" + nMod);
				inserisciCampo(quadro + "026007" + nMod, 0);
				inserisciCampo(quadro + "026007" + nMod, mioIE2607);

				if (D(quadro + "026007" + nMod) != mioIE2607) {
					DIA(codGravConferma, "1018", quadro + "026007" + nMod, S(quadro+ "026007" + nMod), mioIE2607);
				}

				mioIE2704 = D(quadro + "023004" + nMod) + D(quadro + "024004" + nMod) + D(quadro + "025004" + nMod) - D(quadro + "026007" + nMod);
				inserisciCampo(quadro + "027004" + nMod, 0);
				inserisciCampo(quadro + "027004" + nMod, mioIE2704);

				if (D(quadro + "027004" + nMod) != mioIE2704) {
					DIA(codGravConferma, "1018", quadro + "027004" + nMod, S(quadro+ "027004" + nMod), mioIE2704);
				}

				if (L("IE03200100000001") > L("IE03200200000001")) {
					DIA(codGravConferma, "1027", quadro + "03200100000001", S("IE03200100000001"), L("IE03200200000001"));
				}

				double mioIE3406 = 0;
				mioIE3406 = D(quadro + "034001" + nMod) + D(quadro + "034002" + nMod) + D(quadro + "034003" + nMod) + D(quadro + "034004" + nMod) + D(quadro + "034005" + nMod);
				inserisciCampo(quadro + "034006" + nMod, 0);
				inserisciCampo(quadro + "034006" + nMod, mioIE3406);

				if (D(quadro + "034006" + nMod) != mioIE3406) {
					DIA(codGravConferma, "1018", quadro + "034006" + nMod, S(quadro+ "034006" + nMod), mioIE3406);
				}

				mioIE3504 = D(quadro + "032002" + nMod) - D(quadro + "033004" + nMod) - D(quadro + "034006" + nMod);
				inserisciCampo(quadro + "035004" + nMod, 0);
				inserisciCampo(quadro + "035004" + nMod, mioIE3504);

				if (D(quadro + "035004" + nMod) != mioIE3504) {
					DIA(codGravConferma, "1018", quadro + "035004" + nMod, S(quadro+ "035004" + nMod), mioIE3504);
				}

			}

			// righe 28-31, presenti in ogni modello
			double mioIE3006 =0;
			mioIE3006 = D(quadro + "030001" + nMod) + D(quadro + "030002" + nMod) + D(quadro + "030003" + nMod) + D(quadro + "030004" + nMod) + D(quadro + "030005" + nMod);
			inserisciCampo("IE030006" + nMod, 0);
			inserisciCampo("IE030006" + nMod, mioIE3006);

			if (D("IE030006" + nMod) != mioIE3006) {
				DIA(codGravConferma, "1018", quadro + "030006" + nMod, S(quadro+ "030006" + nMod), mioIE3006);
			}

			mioIE3104 = D(quadro + "028004" + nMod) - D(quadro + "029004" + nMod) - D(quadro + "030006" + nMod);
			inserisciCampo(quadro + "031004" + nMod, 0);
			inserisciCampo(quadro + "031004" + nMod, mioIE3104);

			if (D(quadro + "031004" + nMod) != mioIE3104) {
				DIA(codGravConferma, "1018", quadro + "031004" + nMod, S(quadro+ "031004" + nMod), mioIE3104);
			}
			// Only positive results from each model add to the total that column 1 of row 39 is
			// checked against. That check runs only when the total is above zero.
			if (mioIE3104 > 0) {
				mioIE3104TOT = mioIE3104TOT + mioIE3104;
			}
		}

		// From the third model on, any of rows 28-31 is reported with 4600. Whichever row is
		// present, the message always points at 028004 of that model.
		if (numMaxMod > 2) {
			for (int indmod = 3; indmod <= numMaxMod; indmod++) {
				nMod = Util.formNum(8, indmod);
				for (int indRiga = 28; indRiga <= 31; indRiga++) {
					miaRiga = Util.formNum(3, indRiga);
					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + nMod)) {
						DIA(4, "4600", quadro+ "028004" + nMod, "", "");
					}
				}
			}
		}
		// righe ammesse solo nel primo modello
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			nMod = Util.formNum(8, indmod);
			if (indmod > 1) {
				for (int indRiga = 1; indRiga <= 27; indRiga++) {
					miaRiga = Util.formNum(3, indRiga);
					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + nMod)) {
						DIA(Costanti.BLOCCANTE_NO_BP, "1052", quadro + miaRiga + "   " + nMod, "", "");
					}
				}

				for (int indRiga = 32; indRiga <= 52; indRiga++) {
					miaRiga = Util.formNum(3, indRiga);
					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + nMod)) {
						DIA(Costanti.BLOCCANTE_NO_BP, "1052", quadro + miaRiga +  "   "  + nMod, "", "");
					}
				}

				for (int indRiga = 90; indRiga <= 99; indRiga++) {
					miaRiga = Util.formNum(3, indRiga);
					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + nMod)) {
						DIA(Costanti.BLOCCANTE_NO_BP, "1052", quadro + miaRiga +  "   "  + nMod, "", "");
					}
				}
			}

			// Only the first model gets rows 36-50. Column 1 of rows 36-38 copies rows 5, 22 and
			// 27, and column 3 is column 1 minus column 2.
			if (nMod.equals("00000001")) {

				inserisciCampo(quadro + "036001" + nMod, 0);
				inserisciCampo(quadro + "036001" + nMod, D(quadro + "005003" + nMod));

				double mioIE3601 = D(quadro + "036001" + nMod);

				if (mioIE3601 != D(quadro + "005003" + nMod)) {
					DIA(codGravConferma, "1017", quadro + "036001" + nMod, Util.format(mioIE3601), "");
				}

				mioIE3603 = D(quadro + "036001" + nMod) - D(quadro + "036002" + nMod);
				inserisciCampo(quadro + "036003" + nMod, 0);
				inserisciCampo(quadro + "036003" + nMod, mioIE3603);

				if (D(quadro + "036003" + nMod) != mioIE3603) {
					DIA(codGravConferma, "1018", quadro + "036003" + nMod, S(quadro+ "036003" + nMod), mioIE3603);
				}

				inserisciCampo(quadro + "037001" + nMod, 0);
				inserisciCampo(quadro + "037001" + nMod, D(quadro + "022004" + nMod));

				mioIE3701 = D(quadro + "037001" + nMod);

				if (mioIE3701 != D(quadro + "022004" + nMod)) {
					DIA(codGravConferma, "1017", quadro + "037001" + nMod, Util.format(mioIE3701), "");
				}

				mioIE3703 = D(quadro + "037001" + nMod) - D(quadro + "037002" + nMod);
				inserisciCampo(quadro + "037003" + nMod, 0);
				inserisciCampo(quadro + "037003" + nMod, mioIE3703);

				if (D(quadro + "037003" + nMod) != mioIE3703) {
					DIA(codGravConferma, "1018", quadro + "037003" + nMod, S(quadro+ "037003" + nMod), mioIE3703);
				}

				inserisciCampo(quadro + "038001" + nMod, 0);
				inserisciCampo(quadro + "038001" + nMod, D(quadro + "027004" + nMod));

				mioIE3801 = D(quadro + "038001" + nMod);

				if (mioIE3801 != D(quadro + "027004" + nMod)) {
					DIA(codGravConferma, "1017", quadro + "038001" + nMod, Util.format(mioIE3801), "");
				}

				mioIE3803 = D(quadro + "038001" + nMod) - D(quadro + "038002" + nMod);
				inserisciCampo(quadro + "038003"  + nMod, 0);
				inserisciCampo(quadro + "038003" + nMod, mioIE3803);

				if (D(quadro + "038003" + nMod) != mioIE3803) {
					DIA(codGravConferma, "1018", quadro + "038003" + nMod, S(quadro+ "038003" + nMod), mioIE3803);
				}

				double somma = 0;

				if (D(quadro + "03900100000001") != mioIE3104TOT) {
					if (mioIE3104TOT > 0) {
						DIA(codGravConferma, "1017", quadro + "03900100000001", S(quadro+ "03900100000001"), mioIE3104TOT);
					}
				}

				mioIE3903 = D("IE03900100000001") - D( "IE03900200000001");
				inserisciCampo( "IE03900300000001", 0);
				inserisciCampo( "IE03900300000001", mioIE3903);

				if (D( "IE03900300000001") != mioIE3903) {
					DIA(codGravConferma, "1018", quadro + "03900300000001", S("IE03900300000001"), mioIE3903);
				}

				inserisciCampo( "IE04000100000001", 0);
				inserisciCampo( "IE04000100000001", D("IE03500400000001"));

				mioIE4001 = D( "IE04000100000001");

				if (mioIE4001 != D("IE03500400000001")) {
					DIA(codGravConferma, "1018", quadro + "04000100000001", S("IE04000100000001"), "");
				}
				mioIE4003 = D( "IE04000100000001") - D( "IE04000200000001");
				inserisciCampo( "IE04000300000001", 0);
				inserisciCampo( "IE04000300000001", mioIE4003);

				if (D( "IE04000300000001") != mioIE4003) {
					DIA(codGravConferma, "1018", quadro + "04000300000001", S("IE04000300000001"), mioIE4003);
				}

				// riga 41: somma dei valori positivi delle righe 36-40, colonna per colonna
				somma = 0;

				if (D( "IE03600100000001") > 0) {
					somma = somma + D( "IE03600100000001");
				}
				if (D( "IE03700100000001") > 0) {
					somma = somma + D( "IE03700100000001");
				}
				if (D( "IE03800100000001") > 0) {
					somma = somma + D( "IE03800100000001");
				}
				if (D( "IE03900100000001") > 0) {
					somma = somma + D( "IE03900100000001");
				}
				if (D( "IE04000100000001") > 0) {
					somma = somma + D( "IE04000100000001");
				}

				inserisciCampo( "IE04100100000001", 0);
				inserisciCampo( "IE04100100000001", somma);

				mioIE4101 = D( "IE04100100000001");
				if (mioIE4101 != somma) {
					DIA(codGravConferma, "1018", quadro + "04100100000001", Util.format(mioIE4101), somma);
				}
				somma = 0;
				if (D( "IE03600200000001") > 0) {
					somma = somma + D( "IE03600200000001");
				}
				if (D( "IE03700200000001") > 0) {
					somma = somma + D( "IE03700200000001");
				}
				if (D( "IE03800200000001") > 0) {
					somma = somma + D( "IE03800200000001");
				}
				if (D( "IE03900200000001") > 0) {
					somma = somma + D( "IE03900200000001");
				}
				if (D( "IE04000200000001") > 0) {
					somma = somma + D( "IE04000200000001");
				}

				inserisciCampo( "IE04100200000001", 0);
				inserisciCampo( "IE04100200000001", somma);

				mioIE4102 = D( "IE04100200000001");
				if (mioIE4102 != somma) {
					DIA(codGravConferma, "1018", quadro + "04100200000001", Util.format(mioIE4102), somma);
				}
				somma = 0;
				if (D( "IE03600300000001") > 0) {
					somma = somma + D( "IE03600300000001");
				}
				if (D( "IE03700300000001") > 0) {
					somma = somma + D( "IE03700300000001");
				}
				if (D( "IE03800300000001") > 0) {
					somma = somma + D( "IE03800300000001");
				}
				if (D( "IE03900300000001") > 0) {
					somma = somma + D( "IE03900300000001");
				}
				if (D( "IE04000300000001") > 0) {
					somma = somma + D( "IE04000300000001");
				}
				inserisciCampo( "IE04100300000001", 0);
				inserisciCampo( "IE04100300000001", somma);

				mioIE4103 = D( "IE04100300000001");
				if (mioIE4103 != somma) {
					DIA(codGravConferma, "1018", quadro + "04100300000001", Util.format(mioIE4103), somma);
				}

				long deduzione = 0;
				if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite181000) {
					deduzione = deduzione2000;
				}
				if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite180920) {
					deduzione = deduzione4000;
				}
				if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite180840) {
					deduzione = deduzione6000;
				}
				if (L(quadro + "04100100000001") + L(quadro + "04200300000001") <= limite180760) {
					deduzione = deduzione8000;
				}

				// With IE042003 zero, only column 2 of row 43 is capped at 8000. Otherwise columns
				// 1 and 2 together are capped.
				if (L(quadro + "04200300000001") == 0) {
					if (L(quadro + "04300200000001") > deduzione8000) {
						DIA(codGravConferma, "4674", quadro + "04300200000001", S(quadro+ "04300200000001"), deduzione8000);
					}
				}
				else {
					if (L(quadro + "04300200000001") + L(quadro + "04300100000001") > deduzione8000) {
						DIA(codGravConferma, "4674", quadro + "04300200000001", ""+(L(quadro + "04300100000001") + L(quadro + "04300200000001")), deduzione8000);
					}
				}

				// Column 2 of row 44 above 10000 is reported.
				if (L(quadro + "04400200000001") > deduzioneLavoroDipendente)
				{
					DIA(4, "4642", quadro +"04400200000001", S(quadro+ "04400200000001"), "");
				}

				// When no rows 6-27 exist, rows 44 and 45 should hold no positive value.
				if (!esisteSezioneIQ(6, 22, "IE") && !esisteSezioneIQ(23, 27, "IE")) {
					if (L(quadro + "04400200000001") > 0 ) {
						DIA(4, "4694", quadro +"04400200000001", S(quadro+ "04400200000001"), "");
					}

					if (L(quadro + "04500100000001") > 0 ) {
						DIA(4, "4694", quadro +"04500100000001", S(quadro+ "04500100000001"), "");
					}

					if (L(quadro + "04500200000001") > 0 ) {
						DIA(4, "4694", quadro +"04500200000001", S(quadro+ "04500200000001"), "");
					}

					if (L(quadro + "04500300000001") > 0 ) {
						DIA(4, "4694", quadro +"04500300000001", S(quadro+ "04500300000001"), "");
					}
				}

				long IE045002 = 0;
				// Column 2 of row 45 may be at most four times column 1, and column 3 at most six
				// times column 1, each with a tolerance of 1. Example: column 1 = 1000 accepts
				// column 2 up to 4001 and column 3 up to 6001.
				IE045002 = Math.round(L(quadro+"04500100000001") * 4);
				if (L(quadro+"04500200000001") > IE045002 + 1)
				{
					DIA(codGravConferma, "4680", quadro + "04500200000001", S(quadro+ "04500200000001"), IE045002);
				}
				long IE045003 = 0;
				IE045003 = Math.round(L(quadro + "04500100000001") * 6);
				if (L(quadro+"04500300000001") > IE045003 + 1)
				{
					DIA(codGravConferma, "4681", quadro + "04500300000001", S(quadro+ "04500300000001"), IE045003);
				}

				double mioIE4504 = 0;
				mioIE4504 = D(quadro + "04500100000001")+D(quadro + "04500200000001")+D(quadro + "04500300000001");
				inserisciCampo(quadro + "04500400000001", 0);
				inserisciCampo(quadro + "04500400000001", mioIE4504);

				if (D(quadro + "04500400000001") != mioIE4504) {
					DIA(codGravConferma, "1018", quadro + "04500400000001", S(quadro+ "04500400000001"), mioIE4504);
				}

				mioIE4603 = D(quadro + "04100300000001") - D(quadro + "04300200000001") - D(quadro + "04400200000001") - D(quadro + "04500400000001");
				// A negative net value is stored as 0. Column 3 must then equal column 1 plus
				// column 2 (check 4608).
				if (mioIE4603 <= 0 ) {
					mioIE4603 = 0;
				}
				inserisciCampo(quadro + "04600300000001", 0);
				inserisciCampo(quadro + "04600300000001", mioIE4603);

				if (D(quadro + "04600300000001") != mioIE4603) {
					DIA(codGravConferma, "1018", quadro + "04600300000001", S(quadro+ "04600300000001"), mioIE4603);
				}

				if (L(quadro + "04600300000001") != L(quadro + "04600100000001") + L(quadro + "04600200000001")) {
					DIA(codGravConferma, "4608", quadro + "04600300000001", S(quadro+ "04600300000001"), L(quadro + "04600100000001") + L(quadro + "04600200000001"));
				}

				// Rows 47-49 minus rows 21 col 8, 43 col 2, 44 col 2 and 45 col 4, floored at 0.
				mioIE5003 = D(quadro + "04700100000001") + D(quadro + "04800100000001")+D(quadro + "04900100000001") - D(quadro + "02100800000001")  - D(quadro + "04300200000001") - D(quadro + "04400200000001") - D(quadro + "04500400000001");
				if (mioIE5003 <= 0) {
					mioIE5003 = 0;
				}
				inserisciCampo(quadro + "05000300000001", 0);
				inserisciCampo(quadro + "05000300000001", mioIE5003);

				if (D(quadro + "05000300000001") != mioIE5003) {
					DIA(codGravConferma, "1018", quadro + "05000300000001", S(quadro+ "05000300000001"), mioIE5003);
				}
				if (L(quadro + "05000300000001") != L(quadro + "05000100000001") + L(quadro + "05000200000001")) {
					DIA(codGravConferma, "4608", quadro + "05000300000001", S(quadro+ "05000300000001"), L(quadro + "05000100000001") + L(quadro + "05000200000001"));
				}

			}
		}

		// righe regionali 69-89 di tutti i modelli
		boolean esisteCodiceRegione = false;
		double comodo = 0;
		double totaleImposta = 0;
		double valPosColonna2 = 0;

		for (int mm = 1; mm <= getNumMaxMod(); mm++) {
			nMod = Util.formNum(8, mm);
			for (int rr = 69; rr <= 89; rr++) {
				String nRiga  = Util.formNum(3, rr);

				// Any column 1 in rows 69-89 of any model counts as present. Without one, 4617 is
				// raised after the loop.
				if (doc.esisteCampo("IE"+nRiga +"001"+nMod)) {
					esisteCodiceRegione = true;
				}
				if (doc.dich.esisteQuadroRigaModello("IE"+nRiga +nMod)) {
					if (!doc.esisteCampo("IE"+nRiga +"001"+nMod)) {
						DIA(codGravConferma, "1016", quadro + nRiga + "001" + nMod, "", "");
					}

					// A CR row must leave columns 2, 3, 4 and 6 empty, and column 7 must be
					// negative. A zero or positive column 7 is blocking.
					if (S("IE"+nRiga +"005"+nMod).equals("CR")) {
						if (doc.esisteCampo("IE"+nRiga +"002"+nMod)) {
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", quadro + nRiga + "002" + nMod, "", "");
						}
						if (doc.esisteCampo("IE"+nRiga+"003"+nMod)) {
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", quadro + nRiga + "003" + nMod, "", "");
						}
						if (doc.esisteCampo("IE"+nRiga +"004"+nMod)) {
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", quadro + nRiga + "004" + nMod, "", "");
						}
						if (doc.esisteCampo("IE"+nRiga +"006"+nMod)) {
							DIA(Costanti.BLOCCANTE_NO_BP, "4657", quadro + nRiga + "006" + nMod, "", "");
						}
						if (D("IE"+nRiga+"007"+nMod) >= 0) {
							DIA(Costanti.BLOCCANTE_NO_BP, "1020", quadro + nRiga + "007"  + nMod, S("IE"+nRiga +"007"+nMod), "");
						}
					}
					if (D("IE"+nRiga+"002"+nMod) > 0) {
						valPosColonna2 = valPosColonna2 + D("IE"+nRiga+"002"+nMod);
					}
					// Column 3 is allowed only when column 2 is positive, and must not exceed a
					// non-negative column 2.
					if (D("IE"+nRiga+"002"+nMod) <= 0) {
						if (doc.esisteCampo("IE"+nRiga+"003"+nMod)) {
							DIA(codGravConferma, "1019", quadro + nRiga + "003" + nMod, "", "");
						}
					}
					if (D("IE"+nRiga+"002"+nMod) >= 0) {
						if (D("IE"+nRiga +"003"+nMod) > D("IE"+nRiga+"002"+nMod)) {
							DIA(codGravConferma, "1083", quadro + nRiga + "003" + nMod, quadro + nRiga + "003" + nMod, quadro + nRiga + "002" + nMod);
						}
					}
					// Column 4 is rebuilt from column 2 minus column 3 only when IE042003 is zero.
					// A positive difference is written and checked. A zero or negative difference
					// is not written, and is reported only when the declared column 4 is non-zero
					// and differs from it.
					if (D("IE04200300000001") == 0) {
						String codice = "IE"+nRiga+"004"+nMod;
						comodo = D("IE"+nRiga+"002"+nMod)-D("IE"+nRiga+"003"+nMod);
						if (comodo > 0) {
							inserisciCampo( codice, comodo);
							if (D(codice) != comodo) {
								DIA(codGravConferma, "1018", codice, S(codice), comodo);
							}
						}
						else {
							if ((D(codice) != comodo) && (D(codice) != 0)) {
								DIA(codGravConferma, "1018", codice, S(codice), comodo);
							}
						}
					}
					// chiave della tabella regioni: codice regione + codice colonna 5
					if (doc.esisteCampo("IE"+nRiga +"005"+nMod) && !S("IE"+nRiga +"005"+nMod).equals("XX") && !S("IE"+nRiga +"005"+nMod).equals("CR")) {
						chiave =Util.formNum(2,S("IE"+nRiga +"001"+nMod))+S("IE"+nRiga +"005"+nMod);
					}
					if (doc.esisteCampo("IE"+nRiga +"005"+nMod) && !S("IE"+nRiga +"005"+nMod).equals("XX")) {
						if (!codiceRegione.containsKey(chiave) && !S("IE"+nRiga +"005"+nMod).equals("CR")) {
							DIA(codGravConferma, "1012", quadro + nRiga + "005" + nMod, "", "");
						}
					}
					if (D("IE"+nRiga+"004"+nMod) > 0) {
						if (!doc.esisteCampo("IE"+nRiga +"006"+nMod)) {
							// Column 6 may be left empty without a warning only for codes E1-E5
							// and XX.
							if (!S("IE"+nRiga +"005"+nMod).equals("E1") && !S("IE"+nRiga +"005"+nMod).equals("E2") && !S("IE"+nRiga +"005"+nMod).equals("E3") && !S("IE"+nRiga +"005"+nMod).equals("E4") && !S("IE"+nRiga +"005"+nMod).equals("E5") && !S("IE"+nRiga +"005"+nMod).equals("XX")) {
								DIA(codGravConferma, "1016", quadro + nRiga + "006" + nMod, "", "");
							}
						}
						String aliquota = "0";
						// When this branch runs with column 5 absent, the rate in column 6 must be
						// one of 1.9, 2.9, 4.25 or 5.25. Rates 2.9 and 5.25 are accepted only for
						// region codes 1, 5, 8, 12 and 16.
						if (S("IE"+nRiga +"005"+nMod).equals("0") || S("IE"+nRiga +"005"+nMod).equals("XX") || S("IE"+nRiga +"005"+nMod).equals("CR")) {
							if (!doc.esisteCampo("IE"+nRiga +"005"+nMod)) {
								if (D(quadro + nRiga + "006" + nMod) != 1.9) {
									if (D(quadro + nRiga + "006" + nMod) != 2.9) {
										if (D(quadro + nRiga + "006" + nMod) != 4.25) {
											if (D(quadro + nRiga + "006" + nMod) != 5.25) {
												DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + nRiga + "006" + nMod, S(quadro+ nRiga +"006" +nMod), "");
											}
										}
									}
								}
								if (I(quadro + nRiga + "001" + nMod) != 1) {
									if (I(quadro + nRiga + "001" + nMod) != 5) {
										if (I(quadro + nRiga + "001" + nMod) != 8) {
											if (I(quadro + nRiga + "001" + nMod) != 12) {
												if (I(quadro + nRiga + "001" + nMod) != 16) {
													if ((D(quadro + nRiga + "006" + nMod) == 2.9) || (D(quadro + nRiga + "006" + nMod) == 5.25)) {
														DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + nRiga + "006" + nMod, S(quadro+ nRiga +"006" +nMod), "");
													}
												}
											}
										}
									}
								}
							}
						}
						else {
							// For any other column 5 code, the rate stored in codiceRegione under
							// the key is written into column 6. In ASSISTENZA mode the field is
							// cleared first.
							if (codiceRegione.containsKey(chiave)) {

								aliquota = (String)codiceRegione.get(chiave);
								if (Costanti.ASSISTENZA) {
									inserisciCampo("IE"+nRiga+"006"+nMod, 0);
								}
								inserisciCampo("IE"+nRiga + "006" + nMod, aliquota);
							}
						}
					}
					String codice = "IE"+nRiga+"007"+nMod;
					if (! S("IE"+nRiga +"005"+nMod).equals("CR")) {
						// Tax = round(base × rate / 100) on doubles. Example: 100000 × 4.25 / 100
						// = 4250. A declared value is accepted when it is within 1 of the result.
						// CR rows are skipped here but still counted in the total below.
						comodo = Math.round(D("IE"+nRiga+"004"+nMod) * D("IE"+nRiga+"006"+nMod)/100);
						if (Costanti.ASSISTENZA) {
							inserisciCampo("IE"+nRiga+"007"+nMod, 0);
						}
						inserisciCampo( codice, comodo);
						if (Math.abs(D(codice) - comodo ) > 1) {
							DIA(codGravConferma, "1018", codice, S(codice), comodo);
						}
					}
					totaleImposta += D("IE"+nRiga+"007"+nMod);
				}
			}
		}

		if (esisteCodiceRegione == false) {
			DIA(4, "4617", "IQ06900100000001", "", "");
		}
		// The positive column 2 values summed over all regional rows must equal the larger of
		// IE046003 and IE050003, within 1.
		comodo = Math.max(D(quadro + "04600300000001"), D(quadro + "05000300000001"));
		if ((Math.abs(valPosColonna2 - comodo)) > 1) {
			DIA(4, "4613", quadro + "06900200000001", Util.format(valPosColonna2), comodo);
		}

		inserisciCampo("IE09000100000001", 0);
		inserisciCampo("IE09000100000001", totaleImposta);

		mioIE9001 = D("IE09000100000001");
		if (mioIE9001 != totaleImposta) {
			DIA(codGravConferma, "1018", quadro + "09000100000001", Util.format(mioIE9001), totaleImposta);
		}

		if (L(quadro + "09300100000001") > L(quadro + "09300200000001")) {
			DIA(codGravConferma, "1018",quadro + "09300100000001", S(quadro+ "09300100000001"), L(quadro + "09300200000001"));
		}

		//saldo
		long IE090001_093001 = L(quadro + "09000100000001") - L(quadro + "09100100000001") + L(quadro + "09200100000001") - L(quadro + "09300200000001");
		long IE094 = 0; long IE095 =0;
		if (IE090001_093001 > 0) {
			IE094 = IE090001_093001; IE095 = 0;
		}
		else {
			IE094 = 0;
			IE095 = Math.abs(IE090001_093001);
		}
		inserisciCampo(quadro + "09400100000001", 0); inserisciCampo(quadro + "09400100000001", IE094);
		if (D(quadro + "09400100000001") != IE094) {
			DIA(codGravConferma, "1018", quadro + "09400100000001", S(quadro+ "09400100000001"), IE094);
		}
		inserisciCampo( quadro + "09500100000001", 0); inserisciCampo(quadro + "09500100000001", IE095);
		if (D( quadro + "09500100000001") != IE095) {
			DIA(codGravConferma, "1018", quadro + "09500100000001", S(quadro+ "09500100000001"), IE095);
		}
	}
}
