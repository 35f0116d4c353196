package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

import java.util.Hashtable;

/**
 * Computes and checks quadro IQ. Field keys are built from quadro, a three-digit row, a
 * three-digit column and an eight-digit module number, as in "00100400000001".
 */
public class QuadroIRAP extends Quadro {
	int codGravConferma = 0;

	/**
	 * Maps region code plus normReg to the rate string written into column 006 of rows 69–89.
	 */
	protected Hashtable<String, String> codiceRegione = new Hashtable<String, String>();

	private long colonna219_pf = 0;

	private long colonna2425_pf = 0;

	long deduzione8000 = 8000;

	long deduzione2000 = 2000;

	long deduzione4000 = 4000;

	long deduzione6000 = 6000;

	/**
	 * Upper limit for IQ044002; a larger value raises 4650.
	 */
	private long deduzioneLavoroDipendente = 10000;

	long limite180760 = 180760;

	long limite180840 = 180840;

	long limite180920 = 180920;

	long limite181000 = 181000;

	private long somma_pf = 0;

	private long valNegColonna2_pf = 0;

	private long valPosColonna2_pf = 0;

	private long valCompPositivi_pf = 0;

	// Liquidazione e controlli del quadro IQ
	private void liquidaIQ() {
		long colonna2425 = 0;
		long colonna219 = 0;
		long colonna4 = 0;
		long colonna3 = 0;
		long valNegColonna2 = 0;
		long valPosColonna2 = 0;
		long IQ036_40 = 0;
		long somma = 0;
		String chiave = "";
		int codiceErrore = 0;
		String miaRiga = "";

		// Under ASSISTENZA these derived columns are removed before they are recomputed. Each is
		// written again below, IQ021005 and IQ022004 only when section 18–22 exists.
		if (Costanti.ASSISTENZA) {
			doc.dich.eliminaQuadroRigaColonna("IQ006004");
			doc.dich.eliminaQuadroRigaColonna("IQ015004");
			doc.dich.eliminaQuadroRigaColonna("IQ016005");
			doc.dich.eliminaQuadroRigaColonna("IQ017004");
			doc.dich.eliminaQuadroRigaColonna("IQ021005");
			doc.dich.eliminaQuadroRigaColonna("IQ022004");
			doc.dich.eliminaQuadroRigaColonna("IQ025005");
			doc.dich.eliminaQuadroRigaColonna("IQ026004");
			doc.dich.eliminaQuadroRigaColonna("IQ029005");
			doc.dich.eliminaQuadroRigaColonna("IQ030004");
			doc.dich.eliminaQuadroRigaColonna("IQ034005");
			doc.dich.eliminaQuadroRigaColonna("IQ035004");
			doc.dich.eliminaQuadroRigaColonna("IQ036001");
			doc.dich.eliminaQuadroRigaColonna("IQ036003");
			doc.dich.eliminaQuadroRigaColonna("IQ037001");
			doc.dich.eliminaQuadroRigaColonna("IQ037003");
			doc.dich.eliminaQuadroRigaColonna("IQ038001");
			doc.dich.eliminaQuadroRigaColonna("IQ038003");
			doc.dich.eliminaQuadroRigaColonna("IQ039001");
			doc.dich.eliminaQuadroRigaColonna("IQ039003");
			doc.dich.eliminaQuadroRigaColonna("IQ040001");
			doc.dich.eliminaQuadroRigaColonna("IQ040003");
			doc.dich.eliminaQuadroRigaColonna("IQ041001");
			doc.dich.eliminaQuadroRigaColonna("IQ041002");
			doc.dich.eliminaQuadroRigaColonna("IQ041003");
			doc.dich.eliminaQuadroRigaColonna("IQ045004");
			doc.dich.eliminaQuadroRigaColonna("IQ047002");
			doc.dich.eliminaQuadroRigaColonna("IQ049002");
			doc.dich.eliminaQuadroRigaColonna("IQ090001");
			doc.dich.eliminaQuadroRigaColonna("IQ094001");
			doc.dich.eliminaQuadroRigaColonna("IQ095001");
		}

		long IQ026004_valneg = 0;
		long IQ026004TOT = 0;
		double IQ069_089TOT = 0;
		long numMaxMod = getNumMaxMod();
		long IQ006004 = 0; // IQ001004+...+IQ005004

		// Column 4 of rows 1–5 is added to the total even when the row is not recomputed. A value
		// typed alone in column 4 therefore still counts.
		for (int indRiga = 1; indRiga <= 5; indRiga++) {
			long IQ001_004 = 0; // (col. 001 + col. 002 - col. 003 del rigo)
			miaRiga = Util.formNum(3, indRiga);
			if (L(quadro + miaRiga + "00100000001") != 0 || L(quadro + miaRiga + "00200000001") != 0 || L(quadro + miaRiga + "00300000001") != 0) {
				IQ001_004 = L(quadro + miaRiga + "00100000001") + L(quadro + miaRiga + "00200000001") - L(quadro + miaRiga + "00300000001");
				inserisciCampo(quadro + miaRiga + "00400000001", IQ001_004);
				// The stored value is read back after the insert. Any difference from the computed
				// total raises 1018.
				if (L(quadro + miaRiga + "00400000001") != IQ001_004) {
					DIA(codGravConferma, "1018", quadro + miaRiga + "00400000001", S(quadro + miaRiga + "00400000001"), IQ001_004);
				}
			}
			IQ006004 += L(quadro + miaRiga + "00400000001");
		}

		if (esisteSezioneIQ(1, 14) && !doc.esisteQuadro("RG") && L(quadro + "00000100000001") > L(quadro + "00100200000001")) {
			DIA(codGravConferma, "4677", quadro + "00000100000001", S(quadro + "00000100000001"), L(quadro + "00100200000001"));
		}

		if (L(quadro + "00100400000001") > 0 && Costanti.ASSISTENZA && L(quadro + "00100400000001") < L("RG00200200000001")) {
			DIA(4, "4678", quadro + "00100400000001", S(quadro + "00100400000001"), L("RG00200200000001"));
		}

		inserisciCampo(quadro + "00600400000001", IQ006004);
		if (L(quadro + "00600400000001") != IQ006004) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "00600400000001", S(quadro + "00600400000001"), IQ006004);
		}

		if (L("IQ00700000000001") == 1 && L("IQ00800000000001") == 1) {
			DIA(codGravConferma, "4632", quadro + "00700000000001", "", "");
		}

		long IQ015004 = 0;
		for (int indRiga = 7; indRiga <= 14; indRiga++) {
			long IQ007_014 = 0; // (col. 001 + col. 002 - col. 003 del rigo)
			miaRiga = Util.formNum(3, indRiga);
			if (D(quadro + miaRiga + "00100000001") != 0.0 ||
					D(quadro + miaRiga + "00200000001") != 0.0 ||
					D(quadro + miaRiga + "00300000001") != 0.0) {
				IQ007_014 = L(quadro + miaRiga + "00100000001") + L(quadro + miaRiga + "00200000001") - L(quadro + miaRiga + "00300000001");
				inserisciCampo(quadro + miaRiga + "00400000001", IQ007_014);
				if (L(quadro + miaRiga + "00400000001") != IQ007_014) {
					DIA(codGravConferma, "1018", quadro + miaRiga + "00400000001", S(quadro + miaRiga + "00400000001"), IQ007_014);
				}
			}
			IQ015004 += L(quadro + miaRiga + "00400000001");
		}

		inserisciCampo(quadro + "01500400000001", IQ015004);
		if (L(quadro + "01500400000001") != IQ015004) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "01500400000001", S(quadro + "01500400000001"), IQ015004);
		}

		long IQ016005 = 0; // (IQ016001+IQ016002+IQ016003+IQ016004)
		IQ016005 = L(quadro + "01600100000001") + L(quadro + "01600200000001") + L(quadro + "01600300000001") + L(quadro + "01600400000001");
		inserisciCampo(quadro + "01600500000001", IQ016005);
		if (L(quadro + "01600500000001") != IQ016005) {
			DIA(codGravConferma, "1018", quadro + "01600500000001", S(quadro + "01600500000001"), IQ016005);
		}

		long IQ017004 = 0;
		// IQ017004=(IQ006004-IQ015004-IQ016005)
		IQ017004 = L(quadro + "00600400000001") - L(quadro + "01500400000001") - L(quadro + "01600500000001");
		inserisciCampo(quadro + "01700400000001", IQ017004);
		if (L(quadro + "01700400000001") != IQ017004) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "01700400000001",
					S(quadro + "01700400000001"), IQ017004);
		}

		long IQ022004 = 0; // (IQ018004+IQ019004+IQ020004-IQ021005)
		if (esisteSezioneIQ(18, 22)) {

			codiceErrore = 0;
			if (Costanti.ASSISTENZA) {
				long IQ018004 = 0; // (RD009001+15% di RD010002+25% di
				// RD010003+RG028003)
				if (L(quadro + "01800400000001") != 0) {
					// Percentages are rounded to whole units: 1000 × 0.15 gives 150, 1000 × 0.25
					// gives 250. A declared IQ018004 below this sum is flagged.
					IQ018004 = L("RD00900100000001") + Math.round(L("RD01000200000001") * 0.15) + Math.round(L("RD01000300000001") * 0.25) + L("RG02800300000001");
					if (L(quadro + "01800400000001") < IQ018004) {
						DIA(4, "4637", quadro + "01800400000001", S(quadro + "01800400000001"), IQ018004);
					}
				}

			}

			long IQ021005 = 0; // (IQ021001+IQ021002+IQ021003+IQ021004)
			IQ021005 = L(quadro + "02100100000001") + L(quadro + "02100200000001") + L(quadro + "02100300000001") + L(quadro + "02100400000001");
			inserisciCampo(quadro + "02100500000001", IQ021005);
			if (L(quadro + "02100500000001") != IQ021005) {
				DIA(codGravConferma, "1018", quadro + "02100500000001", S(quadro + "02100500000001"), IQ021005);
			}

			// IQ022004= [IQ018004+ IQ019004+IQ020004]-IQ021005
			IQ022004 = 0; // (IQ018004+IQ019004+IQ020004-IQ021005)
			IQ022004 = L(quadro + "01800400000001") + L(quadro + "01900400000001") + L(quadro + "02000400000001") - L(quadro + "02100500000001");
			inserisciCampo(quadro + "02200400000001", IQ022004);
			if (L(quadro + "02200400000001") != IQ022004) {
				DIA(codGravConferma, "1018", quadro + "02200400000001", S(quadro + "02200400000001"), IQ022004);
			}

		}

		// controlli terzo modulo

		if (numMaxMod > 2) {
			// Rows 23–26 are allowed only in the first two modules. The diagnostic is tied to the
			// last module's key.
			for (int indmod = 3; indmod <= numMaxMod; indmod++) {
				String mioModello = Util.formNum(8, indmod);
				for (int indRiga = 23; indRiga <= 26; indRiga++) {
					miaRiga = Util.formNum(3, indRiga);
					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)) {
						DIA(4, "4600", quadro + "023004" + Util.formNum(8, numMaxMod), "", "");
					}
				}
			}
		}

		if (doc.esisteCampo(quadro + "00700000000001") &&
				esisteSezioneIQ(23, 26)) {
			DIA(4, "4601", quadro + "00700000000001", "", "");
		}

		if (doc.esisteCampo(quadro + "00800000000001") &&
				!esisteSezioneIQ(23, 26)) {
			DIA(4, "4645", quadro + "00800000000001", "", "");
		}

		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);

			long IQ025005 = 0; // (IQ025001+IQ025002+IQ025003+IQ025004)
			IQ025005 = L(quadro + "025001" + mioModello) + L(quadro + "025002" + mioModello) + L(quadro + "025003" + mioModello) + L(quadro + "025004" + mioModello);

			inserisciCampo(quadro + "025005" + mioModello, IQ025005);
			if (L(quadro + "025005" + mioModello) != IQ025005) {
				DIA(codGravConferma, "1018", quadro + "025005" + mioModello, S(quadro + "025005" + mioModello), IQ025005);
			}

			// IQ026004=(IQ023004-IQ024004-IQ025005)
			long IQ026004 = 0; // (IQ023004-IQ024004-IQ025005)
			IQ026004 = L(quadro + "023004" + mioModello) - L(quadro + "024004" + mioModello) - L(quadro + "025005" + mioModello);
			inserisciCampo(quadro + "026004" + mioModello, IQ026004);
			if (L(quadro + "026004" + mioModello) != IQ026004) {
				DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "026004" + mioModello,
						S(quadro + "026004" + mioModello), IQ026004);
			}

			// With several modules only modules 1 and 2 feed the total: positive results are
			// summed and the first negative one is kept aside. With one module its result is taken
			// as is, so IQ026004TOT can be negative only in that case.
			if (numMaxMod > 1 && indmod <= 2) {

				if (IQ026004 > 0)
					IQ026004TOT += IQ026004;
				else if (IQ026004 < 0 && IQ026004_valneg == 0) {
					IQ026004_valneg = IQ026004;
				}

			} else if (numMaxMod == 1) {
				IQ026004TOT = IQ026004;
			}
		}

		// These three tests replace the negative part with what modules 1 and 2 hold. Example:
		// -300 and -200 give -500; 500 and -200 give -200, while the 500 went into the total. When
		// both are non-negative the value from the loop stays, and it is 0 there.
		if (L(quadro + "02600400000001") < 0 && L(quadro + "02600400000002") < 0) {
			IQ026004_valneg = L(quadro + "02600400000001") + L(quadro + "02600400000002");
		}

		if (L(quadro + "02600400000001") < 0 && L(quadro + "02600400000002") >= 0) {
			IQ026004_valneg = L(quadro + "02600400000001");
		}

		if (L(quadro + "02600400000001") >= 0 && L(quadro + "02600400000002") < 0) {
			IQ026004_valneg = L(quadro + "02600400000002");
		}

		if (esisteSezioneIQ(27, 30) &&
				esisteSezioneIQ(31, 35)) {
			DIA(4, "4602", quadro + "02700400000001", "", "");
		}

		if (!Costanti.ASSISTENZA && esisteSezioneIQ(18, 26) &&
				esisteSezioneIQ(1, 17)) {
			DIA(4, "4603", "IQ", "", "");
		}

		if (L(quadro + "02700100000001") > L(quadro + "02700200000001")) {
			DIA(codGravConferma, "1027", quadro + "02700100000001", S(quadro + "02700100000001"), L(quadro + "02700200000001"));
		}

		long IQ027002 = 0; // (RE002001+RE002002+RE003002-RE003001+RE004001+RE005003)

		IQ027002 = L("RE00200100000001") + L("RE00200200000001") + L("RE00300200000001") - L("RE00300100000001") + L("RE00400100000001") + L("RE00500300000001");

		codiceErrore = 0;
		if (Costanti.ASSISTENZA) {
			if (L(quadro + "02700200000001") != IQ027002 && L("RE00500100000001") == 0) {
				DIA(4, "4647", quadro + "02700200000001", S(quadro + "02700200000001"), IQ027002);
			}
			if (L(quadro + "02700200000001") > IQ027002 && L("RE00500100000001") != 0) {
				DIA(4, "4648", quadro + "02700200000001", S(quadro + "02700200000001"), IQ027002);
			}
		}

		long IQ029005 = 0; // (IQ029001+IQ029002+IQ029003+IQ029004)
		IQ029005 = L(quadro + "02900100000001") + L(quadro + "02900200000001") + L(quadro + "02900300000001") + L(quadro + "02900400000001");
		inserisciCampo(quadro + "02900500000001", IQ029005);
		if (L(quadro + "02900500000001") != IQ029005) {
			DIA(codGravConferma, "1018", quadro + "02900500000001", S(quadro + "02900500000001"), IQ029005);
		}

		long IQ030004 = 0; // IQ027002-IQ028004-IQ029005)
		IQ030004 = L(quadro + "02700200000001") - L(quadro + "02800400000001") - L(quadro + "02900500000001");
		inserisciCampo(quadro + "03000400000001", IQ030004);
		if (L(quadro + "03000400000001") != IQ030004) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "03000400000001", S(quadro + "03000400000001"), IQ030004);
		}

		long IQ031004 = 0; // (RE024002-RE003001)
		IQ031004 = Math.max(0, (L("RE02400200000001") - L("RE00300100000001")));
		codiceErrore = 0;
		if (Costanti.ASSISTENZA && L(quadro + "03100400000001") != IQ031004) {
			DIA(4, "4679", quadro + "03100400000001", S(quadro + "03100400000001"), IQ031004);
		}

		long IQ034005 = 0; // (IQ034001+IQ034002+IQ034003+IQ034004)
		IQ034005 = L(quadro + "03400100000001") + L(quadro + "03400200000001") + L(quadro + "03400300000001") + L(quadro + "03400400000001");

		inserisciCampo(quadro + "03400500000001", IQ034005);
		if (L(quadro + "03400500000001") != IQ034005) {
			DIA(codGravConferma, "1018", quadro + "03400500000001", S(quadro + "03400500000001"), IQ034005);
		}

		// IQ035004=(IQ031004+IQ032004+IQ033004-IQ034005)
		long IQ035004 = 0; // (IQ031004+IQ032004+IQ033004-IQ034005)
		IQ035004 = L(quadro + "03100400000001") + L(quadro + "03200400000001") + L(quadro + "03300400000001") - L(quadro + "03400500000001");
		inserisciCampo(quadro + "03500400000001", IQ035004);
		if (L(quadro + "03500400000001") != IQ035004) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "03500400000001", S(quadro + "03500400000001"), IQ035004);
		}

		// Rows 36–40 carry the section results: row 36 takes IQ017004, row 37 IQ022004, row 38 the
		// module total of IQ026004, row 39 IQ030004, row 40 IQ035004.
		inserisciCampo(quadro + "03600100000001", IQ017004);
		if (L(quadro + "03600100000001") != L(quadro + "01700400000001")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1017", quadro + "03600100000001", S(quadro + "03600100000001"), L(quadro + "01700400000001"));
		}

		// Column 2 must stay zero when column 1 is zero, or when IQ050001 and IQ051001 are both
		// zero. It must not have the opposite sign of column 1.
		if ((L(quadro + "03600100000001") == 0 || (L(quadro + "05000100000001") == 0 && L(quadro + "05100100000001") == 0)) && L(quadro + "03600200000001") != 0) {
			DIA(4, "4604", quadro + "03600200000001", "", "");
		}

		if ((L(quadro + "03600100000001") < 0 && L(quadro + "03600200000001") > 0) || (L(quadro + "03600100000001") > 0 && L(quadro + "03600200000001") < 0)) {
			DIA(4, "4605", quadro + "03600200000001", S(quadro + "03600200000001"), L(quadro + "03600100000001"));
		}

		long IQ036003 = L(quadro + "03600100000001") - L(quadro + "03600200000001");
		inserisciCampo(quadro + "03600300000001", IQ036003);
		if (L(quadro + "03600300000001") != IQ036003) {
			DIA(codGravConferma, "1018", quadro + "03600300000001", S(quadro + "03600300000001"), IQ036003);
		}
		if (L(quadro + "03600300000001") < 0) {
			IQ036_40 += L(quadro + "03600300000001");
		}

		inserisciCampo(quadro + "03700100000001", IQ022004);
		if (L(quadro + "03700100000001") != L(quadro + "02200400000001")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1017", quadro + "03700100000001", S(quadro + "03700100000001"), L(quadro + "02200400000001"));
		}

		if ((L(quadro + "03700100000001") == 0 || (L(quadro + "05000100000001") == 0 && L(quadro + "05100100000001") == 0)) && L(quadro + "03700200000001") != 0) {
			DIA(4, "4604", quadro + "03700200000001", "", "");
		}

		if ((L(quadro + "03700100000001") < 0 && L(quadro + "03700200000001") > 0) || (L(quadro + "03700100000001") > 0 && L(quadro + "03700200000001") < 0)) {
			DIA(4, "4605", quadro + "03700200000001", S(quadro + "03700200000001"), L(quadro + "03700100000001"));
		}

		long IQ037003 = L(quadro + "03700100000001") - L(quadro + "03700200000001");
		inserisciCampo(quadro + "03700300000001", IQ037003);
		if (L(quadro + "03700300000001") != IQ037003) {
			DIA(codGravConferma, "1018", quadro + "03700300000001", S(quadro + "03700300000001"), IQ037003);
		}
		if (L(quadro + "03700300000001") < 0) {
			IQ036_40 += L(quadro + "03700300000001");
		}

		inserisciCampo(quadro + "03800100000001", IQ026004TOT);
		// This mismatch is reported only when IQ has a single module.
		if (L(quadro + "03800100000001") != IQ026004TOT &&
				IQ026004TOT >= 0 &&
				doc.dich.maxModuliDaQuadro("IQ") == 1) {
			DIA(codGravConferma, "1018", quadro + "03800100000001", S(quadro + "03800100000001"), IQ026004TOT);
		}

		if (L(quadro + "03800100000001") != IQ026004TOT &&
				IQ026004TOT < 0 &&
				L(quadro + "03800100000001") != 0) {
			DIA(4, "1017", quadro + "03800100000001", S(quadro + "03800100000001"), IQ026004TOT);
		}

		if ((L(quadro + "03800100000001") == 0 || (L(quadro + "05000100000001") == 0 && L(quadro + "05100100000001") == 0)) && L(quadro + "03800200000001") != 0) {
			DIA(4, "4604", quadro + "03800200000001", "", "");
		}

		if ((L(quadro + "03800100000001") < 0 && L(quadro + "03800200000001") > 0) || (L(quadro + "03800100000001") > 0 && L(quadro + "03800200000001") < 0)) {
			DIA(4, "4605", quadro + "03800200000001", S(quadro + "03800200000001"), L(quadro + "03800100000001"));
		}

		long IQ038003 = L(quadro + "03800100000001") - L(quadro + "03800200000001");
		inserisciCampo(quadro + "03800300000001", IQ038003);
		if (L(quadro + "03800300000001") != IQ038003) {
			DIA(codGravConferma, "1018", quadro + "03800300000001", S(quadro + "03800300000001"), IQ038003);
		}

		// When row 38's balance is not negative, the negative module result kept above is added
		// instead, so a loss in one module of rows 23–26 still lowers somma.
		if (L(quadro + "03800300000001") < 0) {
			IQ036_40 += L(quadro + "03800300000001");
		} else {
			IQ036_40 += IQ026004_valneg;
		}

		inserisciCampo(quadro + "03900100000001", IQ030004);
		if (L(quadro + "03900100000001") != L(quadro + "03000400000001")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1017", quadro + "03900100000001", S(quadro + "03900100000001"), L(quadro + "03000400000001"));
		}

		if ((L(quadro + "03900100000001") == 0 || (L(quadro + "05000100000001") == 0 && L(quadro + "05100100000001") == 0)) && L(quadro + "03900200000001") != 0) {
			DIA(4, "4604", quadro + "03900200000001", "", "");
		}

		if ((L(quadro + "03900100000001") < 0 && L(quadro + "03900200000001") > 0) || (L(quadro + "03900100000001") > 0 && L(quadro + "03900200000001") < 0)) {
			DIA(4, "4605", quadro + "03900200000001", S(quadro + "03900200000001"), L(quadro + "03900100000001"));
		}

		long IQ039003 = L(quadro + "03900100000001") - L(quadro + "03900200000001");
		inserisciCampo(quadro + "03900300000001", IQ039003);
		if (L(quadro + "03900300000001") != IQ039003) {
			DIA(codGravConferma, "1018", quadro + "03900300000001", S(quadro + "03900300000001"), IQ039003);
		}
		if (L(quadro + "03900300000001") < 0) {
			IQ036_40 += L(quadro + "03900300000001");
		}

		inserisciCampo(quadro + "04000100000001", IQ035004);
		if (L(quadro + "04000100000001") != L(quadro + "03500400000001")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1017", quadro + "04000100000001", S(quadro + "04000100000001"), L(quadro + "03500400000001"));
		}

		if ((L(quadro + "04000100000001") == 0 || (L(quadro + "05000100000001") == 0 && L(quadro + "05100100000001") == 0)) && L(quadro + "04000200000001") != 0) {
			DIA(4, "4604", quadro + "04000200000001", "", "");
		}

		if ((L(quadro + "04000100000001") < 0 && L(quadro + "04000200000001") > 0) || (L(quadro + "04000100000001") > 0 && L(quadro + "04000200000001") < 0)) {
			DIA(4, "4605", quadro + "04000200000001", S(quadro + "04000200000001"), L(quadro + "04000100000001"));
		}

		long IQ040003 = L(quadro + "04000100000001") - L(quadro + "04000200000001");
		inserisciCampo(quadro + "04000300000001", IQ040003);
		if (L(quadro + "04000300000001") != IQ040003) {
			DIA(codGravConferma, "1018", quadro + "04000300000001", S(quadro + "04000300000001"), IQ040003);
		}
		if (L(quadro + "04000300000001") < 0) {
			IQ036_40 += L(quadro + "04000300000001");
		}

		// somma keeps the sum of the negative balances of rows 36–40. It is checked against the
		// negative column 2 amounts of rows 69–89 further on.
		somma = IQ036_40;

		long IQ041001 = 0;
		// Only positive amounts from rows 36–40 are summed. Negative ones were already collected
		// in IQ036_40.
		for (int indriga = 36; indriga <= 40; indriga++) {
			miaRiga = Util.formNum(3, indriga);
			if (L(quadro + miaRiga + "00100000001") > 0) {
				IQ041001 += L(quadro + miaRiga + "00100000001");
			}
		}
		inserisciCampo(quadro + "04100100000001", IQ041001);
		if (L(quadro + "04100100000001") != IQ041001) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "04100100000001",
					S(quadro + "04100100000001"), IQ041001);
		}

		long IQ041002 = 0;
		for (int indriga = 36; indriga <= 40; indriga++) {
			miaRiga = Util.formNum(3, indriga);
			if (L(quadro + miaRiga + "00200000001") > 0) {
				IQ041002 += L(quadro + miaRiga + "00200000001");
			}
		}
		inserisciCampo(quadro + "04100200000001", IQ041002);
		if (L(quadro + "04100200000001") != IQ041002) {
			DIA(codGravConferma, "1018", quadro + "04100200000001", S(quadro + "04100200000001"), IQ041002);
		}

		long IQ041003 = 0;
		for (int indriga = 36; indriga <= 40; indriga++) {
			miaRiga = Util.formNum(3, indriga);
			if (L(quadro + miaRiga + "00300000001") > 0) {
				IQ041003 += L(quadro + miaRiga + "00300000001");
			}
		}
		inserisciCampo(quadro + "04100300000001", IQ041003);
		if (L(quadro + "04100300000001") != IQ041003) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "04100300000001", S(quadro + "04100300000001"), IQ041003);
		}

		long deduzione = 0;

		// deduzione per scaglioni di IQ041001+IQ042003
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

		if (L(quadro + "04200300000001") == 0 && L(quadro + "04300100000001") != 0) {
			DIA(codGravConferma, "4674", quadro + "04300100000001", S(quadro + "04300100000001"), "");
		}

		// The cap of 8000 applies to IQ043002 alone when IQ042003 is zero. Otherwise it applies to
		// IQ043001 plus IQ043002.
		if (L(quadro + "04200300000001") == 0) {
			if (L(quadro + "04300200000001") > deduzione8000) {
				DIA(codGravConferma, "4674", quadro + "04300200000001", S(quadro + "04300200000001"), deduzione8000);
			}
		} else {
			if (L(quadro + "04300200000001") + L(quadro + "04300100000001") > deduzione8000) {
				DIA(codGravConferma, "4674", quadro + "04300200000001", "" + (L(quadro + "04300100000001") + L(quadro + "04300200000001")), deduzione8000);
			}
		}

		if (L(quadro + "04400200000001") > deduzioneLavoroDipendente) {
			DIA(codGravConferma, "4650", quadro + "04400200000001", S(quadro + "04400200000001"), "");
		}

		long IQ045002 = 0;
		// Column 2 may be up to twice column 1 and column 3 up to four times, each plus 1. With
		// 1000 in column 1, column 2 may reach 2001.
		IQ045002 = Math.round(L(quadro + "04500100000001") * 2);
		if (L(quadro + "04500200000001") > IQ045002 + 1) {
			DIA(codGravConferma, "4680", quadro + "04500200000001", S(quadro + "04500200000001"), IQ045002);
		}

		long IQ045003 = 0;
		IQ045003 = Math.round(L(quadro + "04500100000001") * 4);
		if (L(quadro + "04500300000001") > IQ045003 + 1) {
			DIA(codGravConferma, "4681", quadro + "04500300000001", S(quadro + "04500300000001"), IQ045003);
		}

		long IQ045004 = 0;
		IQ045004 = L(quadro + "04500100000001") + L(quadro + "04500200000001") + L(quadro + "04500300000001");

		inserisciCampo(quadro + "04500400000001", IQ045004);
		if (L(quadro + "04500400000001") != IQ045004) {
			DIA(codGravConferma, "1018", quadro + "04500400000001", S(quadro + "04500400000001"), IQ045004);
		}

		long IQ047002 = 0;
		/*
		 * IQ047002= IQ041003-IQ043002-IQ044002-IQ045004-IQ046002
		 */
		IQ047002 = Math.max(0, L(quadro + "04100300000001") - L(quadro + "04300200000001") - L(quadro + "04400200000001") - L(quadro + "04500400000001") - L(quadro + "04600200000001"));
		inserisciCampo(quadro + "04700200000001", IQ047002);
		if (L(quadro + "04700200000001") != IQ047002) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", quadro + "04700200000001", S(quadro + "04700200000001"), IQ047002);
		}

		if (Costanti.ASSISTENZA && L(quadro + "04700200000001") < L(quadro + "04800200000001")) {
			DIA(codGravConferma, "4608", quadro + "04800200000001",
					S(quadro + "04800200000001"), L(quadro + "04700200000001"));
		}

		if (Costanti.ASSISTENZA && L(quadro + "04700200000001") < L(quadro + "04900200000001")) {
			DIA(codGravConferma, "4608", quadro + "04900200000001",
					S(quadro + "04900200000001"), L(quadro + "04800200000001") + L(quadro + "04700200000001"));
		}

		// IQ049002 is overwritten here with IQ047002 minus IQ048002. The two ASSISTENZA checks
		// above run first on purpose, so they still see the declared IQ049002.
		inserisciCampo(quadro + "04900200000001", IQ047002 - L(quadro + "04800200000001"));

		if (L(quadro + "04700200000001") != (L(quadro + "04800200000001") + L(quadro + "04900200000001"))) {
			DIA(codGravConferma, "4608", quadro + "04900200000001",
					S(quadro + "04900200000001"), L(quadro + "04800200000001") + L(quadro + "04700200000001"));
		}

		boolean ok = false;
		String aliquota = "";
		String normReg = "";
		for (int indmod = 1; indmod <= numMaxMod; indmod++) {
			String mioModello = Util.formNum(8, indmod);

			// Rows 69–89 of every module must be filled without gaps. A row whose column 001 is
			// present while the row before it lacks one is flagged, from row 70 on. Also flagged:
			// a module that starts at row 69 while the module before it lacks row 89.
			for (int indriga = 69; indriga <= 89; indriga++) {
				miaRiga = Util.formNum(3, indriga);
				if (doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello)) {
					ok = true;
				}

				String precRiga = Util.formNum(3, (indriga - 1));
				String modulo = Util.formNum(8, indmod - 1);

				if (!doc.dich.esisteCampo(quadro + precRiga + "001" + mioModello) && doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello) && indriga > 69) {
					DIA(4, "4609", quadro + precRiga + "001" + mioModello, "", "");
				}

				if (!doc.dich.esisteCampo(quadro + "089001" + modulo) && doc.dich.esisteCampo(quadro + "069001" + mioModello) && indmod > 1) {
					DIA(4, "4609", quadro + "089001" + modulo, "", "");
				}

				if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)) {
					normReg = S(quadro + miaRiga + "005" + mioModello);

					if (doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello) && !doc.dich.esisteCampo(quadro + miaRiga + "001" + mioModello)) {
						DIA(codGravConferma, "1016", quadro + miaRiga + "001" + mioModello, "", "");
					}

					// A CR row must leave columns 2, 3, 4 and 6 at zero, and its column 7 must be
					// negative; a zero or positive column 7 is flagged too.
					if (normReg.equals("CR")) { // non si compila nessun campo
						if (L(quadro + miaRiga + "002" + mioModello) != 0 || L(quadro + miaRiga + "003" + mioModello) != 0 || L(quadro + miaRiga + "004" + mioModello) != 0 || D(quadro + miaRiga + "006" + mioModello) != 0.0 || L(quadro + miaRiga + "007" + mioModello) >= 0) {
							DIA(Costanti.BLOCCANTE_NO_BP, "4649", quadro + miaRiga + "005" + mioModello, "", "");
						}
					} else {
						colonna3 += L(quadro + miaRiga + "003" + mioModello);

						if (L(quadro + miaRiga + "002" + mioModello) <= 0 && doc.dich.esisteCampo(quadro + miaRiga + "003" + mioModello)) {
							DIA(codGravConferma, "4610", quadro + miaRiga + "003" + mioModello, "", "");
						}

						if (L(quadro + miaRiga + "002" + mioModello) >= 0 && L(quadro + miaRiga + "002" + mioModello) < L(quadro + miaRiga + "003" + mioModello)) {
							DIA(codGravConferma, "4611", quadro + miaRiga + "003" +
									mioModello, S(quadro + miaRiga + "003" +
											mioModello), L(quadro + miaRiga + "002" +
													mioModello));
						}

						long IQ002_003 = L(quadro + miaRiga + "002" + mioModello) - L(quadro + miaRiga + "003" + mioModello);
						// Column 4 is computed and added to colonna4 only when IQ042003 is zero.
						// Otherwise the declared column 4 is used as it stands.
						if (L(quadro + "04200300000001") == 0) {
							inserisciCampo(quadro + miaRiga + "004" + mioModello, IQ002_003);

							if (IQ002_003 >= 0) {
								if (L(quadro + miaRiga + "004" + mioModello) != IQ002_003) {
									DIA(codGravConferma, "1018", quadro + miaRiga + "004" + mioModello, S(quadro + miaRiga + "004" + mioModello), IQ002_003);
								}
							} else {
								// A negative result is accepted if column 4 was left at zero.
								if (L(quadro + miaRiga + "004" + mioModello) != IQ002_003 && L(quadro + miaRiga + "004" + mioModello) != 0) {
									DIA(codGravConferma, "1018", quadro + miaRiga + "004" + mioModello, S(quadro + miaRiga + "004" + mioModello), IQ002_003);
								}
							}

							colonna4 += L(quadro + miaRiga + "004" + mioModello);
						}

						if (normReg.equals("XX")) {
							if (D(quadro + miaRiga + "006" + mioModello) == 1.9 || D(quadro + miaRiga + "006" + mioModello) == 2.9 || D(quadro + miaRiga + "006" + mioModello) == 4.25 || D(quadro + miaRiga + "006" + mioModello) == 5.25) {
								DIA(Costanti.BLOCCANTE_NO_BP, "4651", quadro + miaRiga + "005" + mioModello, S(quadro + miaRiga + "005" + mioModello), "");
							}

						} else {
							if (D(quadro + miaRiga + "004" + mioModello) > 0.0) {
								if (!normReg.equals("0")) {
									// The lookup key is the region code in column 001, padded to
									// two digits, followed by normReg. The rate string found is
									// written to column 006 and compared exactly, with no
									// tolerance.
									chiave = "" + Util.formNum(2, S(quadro + miaRiga + "001" + mioModello)) + normReg;
									if (codiceRegione.containsKey(chiave)) {
										aliquota = (String) codiceRegione.get(chiave);
										inserisciCampo(quadro + miaRiga + "006" + mioModello, aliquota);

										// controllo sull'aliquota (tolleranza 0)
										if (D("IQ" + miaRiga + "006" + mioModello) != (Util.valoreDouble(aliquota))) {
											DIA(Costanti.BLOCCANTE_NO_BP, "1012", quadro + miaRiga + "006" + mioModello, S(quadro + miaRiga + "006" + mioModello), "");
										}
									} else {
										DIA(Costanti.BLOCCANTE_NO_BP, "1012", quadro + miaRiga + "005" + mioModello, "", "");
									}
								} else {
									// With normReg "0" the rate must be one of the four values
									// listed. 2.9 and 5.25 are allowed only with region codes 1,
									// 5, 8, 12 and 16.
									if (D(quadro + miaRiga + "006" + mioModello) != 1.9 && D(quadro + miaRiga + "006" + mioModello) != 2.9 && D(quadro + miaRiga + "006" + mioModello) != 4.25 && D(quadro + miaRiga + "006" + mioModello) != 5.25) {
										DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + miaRiga + "006" + mioModello, S(quadro + miaRiga + "006" + mioModello), "");
									}
									if (I(quadro + miaRiga + "001" + mioModello) != 1 && I(quadro + miaRiga + "001" + mioModello) != 5 && I(quadro + miaRiga + "001" + mioModello) != 8 && I(quadro + miaRiga + "001" + mioModello) != 12 && I(quadro + miaRiga + "001" + mioModello) != 16 && (D(quadro + miaRiga + "006" + mioModello) == 2.9 || D(quadro + miaRiga + "006" + mioModello) == 5.25)) {
										DIA(Costanti.BLOCCANTE_NO_BP, "4689", quadro + miaRiga + "006" + mioModello, S(quadro + miaRiga + "006" + mioModello), "");
									}
								}
							}
						}

						aliquota = "0";

						if (L(quadro + miaRiga + "004" + mioModello) > 0 && D(quadro + miaRiga + "006" + mioModello) == 0 && !normReg.equals("E1") && !normReg.equals("E2") && !normReg.equals("E3") && !normReg.equals("E4") && !normReg.equals("E5") && !normReg.equals("XX")) {
							DIA(codGravConferma, "4612", quadro + miaRiga + "006" + mioModello, "", "");
						}

						// A column 4 of zero or less makes the rate column zero.
						if (L(quadro + miaRiga + "004" + mioModello) <= 0) {
							inserisciCampo(quadro + miaRiga + "006" + mioModello, 0.0); // rigo 006 non compilabile
						}

						if (L(quadro + miaRiga + "004" + mioModello) <= 0 && doc.dich.esisteCampo(quadro + miaRiga + "006" + mioModello)) {
							DIA(codGravConferma, "4682", quadro + miaRiga + "006" + mioModello, "", "");
						}

						if (!normReg.equals("CR")) {
							// Column 7 is zeroed first, so a row with a column 4 of zero or less
							// ends with no tax. Otherwise tax = column 4 × rate / 100, rounded;
							// 10000 at 4.25 gives 425. The declared value may differ by 1.
							inserisciCampo(quadro + miaRiga + "007" + mioModello, 0.0);

							if (L(quadro + miaRiga + "004" + mioModello) > 0) {
								long IQ069007 = 0;
								IQ069007 = Math.round(L(quadro + miaRiga + "004" + mioModello) * D(quadro + miaRiga + "006" + mioModello) / 100);
								inserisciCampo(quadro + miaRiga + "007" + mioModello, IQ069007);
								if (Math.abs((D(quadro + miaRiga + "007" + mioModello) - IQ069007)) > 1) {
									DIA(codGravConferma, "1018", quadro + miaRiga + "007" + mioModello, S(quadro + miaRiga + "007" + mioModello), Math.round(D(quadro + miaRiga + "004" + mioModello) * D(quadro + miaRiga + "006" + mioModello) / 100));
								}
							}
						} else {
							if (L(quadro + miaRiga + "007" + mioModello) > 0) {
								DIA(Costanti.BLOCCANTE_NO_BP, "4649", quadro + miaRiga + "007" + mioModello, S(quadro + miaRiga + "007" + mioModello), "");
							}
						}

						// Negative CR amounts count here and lower the total. The total is floored
						// at zero before it is written to IQ090001.
						IQ069_089TOT += L(quadro + miaRiga + "007" + mioModello);

						if (!normReg.equals("CR")) {
							if (doc.esisteCampo(quadro + miaRiga + "006" + mioModello) && L(quadro + miaRiga + "004" + mioModello) <= 0) {
								DIA(4, "1019", quadro + miaRiga + "006" + mioModello, "", "");
							}
							if (doc.esisteCampo(quadro + miaRiga + "007" + mioModello) && L(quadro + miaRiga + "004" + mioModello) <= 0) {
								DIA(4, "1019", quadro + miaRiga + "007" + mioModello, "", "");
							}
						}

						// Positive column 2 amounts are split by rate. Rates 1.9, 0.9 and 2.9 go
						// to colonna219, every other rate to colonna2425. Under ASSISTENZA these
						// are checked against IQ048002 and IQ049002.
						if (D(quadro + miaRiga + "006" + mioModello) != 1.9 && D(quadro + miaRiga + "006" + mioModello) != 0.9 && D(quadro + miaRiga + "006" + mioModello) != 2.9 && L(quadro + miaRiga + "002" + mioModello) > 0) {
							colonna2425 += L(quadro + miaRiga + "002" + mioModello);
						}

						if ((D(quadro + miaRiga + "006" + mioModello) == 1.9 || D(quadro + miaRiga + "006" + mioModello) == 0.9 || D(quadro + miaRiga + "006" + mioModello) == 2.9) &&
								L(quadro + miaRiga + "002" + mioModello) > 0) {
							colonna219 += L(quadro + miaRiga + "002" + mioModello);
						}

						if (L(quadro + miaRiga + "002" + mioModello) < 0) {
							valNegColonna2 += L(quadro + miaRiga + "002" + mioModello);
						} else {
							valPosColonna2 += L(quadro + miaRiga + "002" + mioModello);
						}
					}
				}
			}
		}

		if (Costanti.ASSISTENZA) {
			if (colonna219 > L(quadro + "04800200000001")) {
				DIA(codGravConferma, "4613", quadro + "04800200000001", S(quadro + "04800200000001"), colonna219);
			}

			if (colonna2425 > L(quadro + "04900200000001")) {
				DIA(codGravConferma, "4614", quadro + "04900200000001", S(quadro + "04900200000001"), colonna2425);
			}

			// Both values are zero or negative here. The warning fires when row column 2 losses go
			// beyond the balances collected in somma, e.g. -800 against -500.
			if (valNegColonna2 < somma && valNegColonna2 != 0) {
				DIA(codGravConferma, "4616", quadro + "06900200000001", valNegColonna2 + "", somma);
			}

		}

		// These fields keep the totals of this run, so they can be read after the method returns.
		somma_pf = IQ036_40;
		colonna2425_pf = colonna2425;
		colonna219_pf = colonna219;
		valNegColonna2_pf = valNegColonna2;
		valPosColonna2_pf = valPosColonna2;
		valCompPositivi_pf = L(quadro + "04700200000001");

		if (Costanti.ASSISTENZA) {
			if (L(quadro + "04700200000001") != 0 && valPosColonna2 == 0) {
				DIA(4, "4643", quadro + "06900200000001", S(quadro + "04700200000001"), "");
			}
			if (somma != 0 && valNegColonna2 == 0) {
				DIA(4, "4641", quadro + "06900200000001", Util.format(somma), "");
			}
			if (L(quadro + "04700200000001") == 0 && somma == 0 && !ok && doc.dich.esisteQuadro(quadro)) {
				DIA(4, "4617", quadro + "06900100000001", "", "");
			}
			if (!ok && doc.dich.esisteQuadro(quadro)) {
				DIA(4, "4617", quadro + "06900100000001", "", "");
			}
		}

		// Under ASSISTENZA the 4683 mismatch has fixed severity 4; otherwise it uses
		// codGravConferma.
		codiceErrore = 0;
		if (Costanti.ASSISTENZA) {
			codiceErrore = 4;
		} else {
			codiceErrore = codGravConferma;
		}

		// When any row 69–89 exists, the positive column 2 amounts must add up to IQ047002
		// exactly.
		if (ok && valPosColonna2 != L(quadro + "04700200000001")) {
			DIA(codiceErrore, "4683", quadro + "06900200000001",
					"" + valPosColonna2, L(quadro + "04700200000001"));
		}

		IQ069_089TOT = Math.max(0, IQ069_089TOT);

		inserisciCampo(quadro + "09000100000001", IQ069_089TOT);
		if (L(quadro + "09000100000001") != IQ069_089TOT) {
			DIA(codGravConferma, "1018", quadro + "09000100000001", S(quadro + "09000100000001"), IQ069_089TOT);
		}

		if (L(quadro + "09200100000001") > L(quadro + "09100100000001")) {
			DIA(4, "4377", quadro + "09200100000001", S(quadro + "09200100000001"), L(quadro + "09100100000001"));
		}

		if (L(quadro + "09300100000001") > L(quadro + "09300200000001")) {
			DIA(codGravConferma, "4652", quadro + "09300100000001", S(quadro + "09300100000001"), "");
		}

		long debCred = 0;
		// IQ090001-IQ091001+IQ092001-IQ093002
		debCred = L(quadro + "09000100000001") - L(quadro + "09100100000001") + L(quadro + "09200100000001") - L(quadro + "09300200000001");

		long IQ094 = 0;
		long IQ095 = 0;
		if (debCred > 0) {
			IQ094 = debCred;
			IQ095 = 0;
		} else {
			IQ094 = 0;
			IQ095 = Math.abs(debCred);
		}

		inserisciCampo(quadro + "09400100000001", IQ094);
		inserisciCampo(quadro + "09500100000001", IQ095);

		if (L(quadro + "09400100000001") != IQ094) {
			DIA(codGravConferma, "1018", quadro + "09400100000001", S(quadro + "09400100000001"), IQ094);
		}

		if (L(quadro + "09500100000001") != IQ095) {
			DIA(codGravConferma, "1018", quadro + "09500100000001", S(quadro + "09500100000001"), IQ095);
		}

		double IQ098 = 0;
		// Proportional share of IQ090001: IQ090001 × (colonna4 − IQ096001 − IQ097001) / colonna4.
		// Example: 1000 × (10000 − 2500) / 10000 = 750. The colonna4 > 0 test keeps the division
		// defined. If the test fails, IQ098 stays 0 and the declared value must be within 1 of it.
		if (colonna4 > 0 && L(quadro + "09600100000001") + L(quadro + "09700100000001") < colonna4 && (L(quadro + "09600100000001") > 0 || L(quadro + "09700100000001") > 0)) {
			IQ098 = Math.round(D(quadro + "09000100000001") * (colonna4 - (D(quadro + "09600100000001") + D(quadro + "09700100000001"))) / colonna4);
		}
		if (Math.abs(L(quadro + "09800100000001") - IQ098) > 1) {
			DIA(4, "1018", quadro + "09800100000001", S(quadro + "09800100000001"), IQ098);
		}

	}

	/**
	 * Under ASSISTENZA the first two characters are replaced by "IP", so "IQ069001" becomes
	 * "IP069001". codice must have at least two characters, or substring throws
	 * StringIndexOutOfBoundsException.
	 */
	private String rinominaCodice(String codice) {
		String campo = "";
		if (Costanti.ASSISTENZA) {
			campo = codice.substring(2, codice.length());
			campo = "IP" + campo;
		} else {
			campo = codice;
		}
		return campo;
	}

}
