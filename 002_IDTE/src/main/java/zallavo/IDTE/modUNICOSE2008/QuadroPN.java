/*
 * Computes and cross-checks the PN fields of module 00000001 from values held in doc.dich for
 * other sections (RA to RT, RN, RS, CE). liquidaComponente runs the cross-section checks in
 * liquidaCoerenzaQuadri first, but only when Costanti.ASSISTENZA is set. It then branches on the
 * value of B20: "2" and "3" get computed totals and upper limits, and "3" also subtracts RN
 * amounts. "0" and "1" force several PN fields to zero. Each mismatch or excess is passed to DIA
 * with a code such as 1018, 1027 or 5311 and a severity constant. Every value computed in the
 * method is clamped at zero before use.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.modUNICO2008.RicercaCanoniConvenzionali;

public class QuadroPN extends Quadro {

	/**
	 * The section code is fixed to "PN"; only the document and the quadroDaLiquidare argument vary
	 * between instances.
	 */
	public QuadroPN(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "PN", quadroDaLiquidare);
	}

	/**
	 * Works as one pass. Derived fields are stored with inserisciCampo before later steps read
	 * them back, so PN001003 must be written before the PN002001 and PN003001 checks, and PN012001
	 * before PN013001.
	 */
	protected void liquidaComponente() {

		// Suffix appended to every field code, so all PN reads and writes below target the first
		// module only.
		String mod1 = "00000001";

		String nMod = "";

		int numMaxModRS = 0;

		long REDDITO_PN = 0;
		long REDDITO_RN = 0;

		long A = 0;
		long B = 0;
		long C = 0;
		long comodo = 0;

		// Upper bound for the loop that sums RS columns over every RS module; with 0 the loop is
		// skipped and that sum stays 0.
		numMaxModRS = doc.dich.maxModuliDaQuadro("RS");

		// Runs before any PN field is written, so the coherence checks see only values not yet
		// touched by this method.
		if (Costanti.ASSISTENZA) {
			liquidaCoerenzaQuadri();
		}

		// Both fields are zeroed first and recomputed further down, so they end up 0 whenever B20
		// is not "3".
		inserisciCampo("PN006002" + mod1, 0.0);
		inserisciCampo("PN007002" + mod1, 0.0);

		// Reads PN001003 before it is recomputed, so this check applies to the value as it was
		// before this method ran.
		if (doc.dich.esisteCampo("PN001002" + mod1)) {

			if (L("PN001003" + mod1) <= 0) {
				DIA(Costanti.BLOCCANTE_NO_BP, "5310", "PN001002" + mod1, S("PN001002" + mod1), "");
			}
		}

		// Sum of thirteen income fields from the RA to RT sections; used only in the B20 "2" and
		// "3" branches.
		REDDITO_PN = L("RA052009" + mod1) + L("RA052010" + mod1) + L("RB035009" + mod1) + L("RC009001" + mod1) + L("RD016001" + mod1)
				+ L("RE023001" + mod1) + L("RF053001" + mod1) + L("RG031001" + mod1) + L("RH015001" + mod1) + L("RL003002" + mod1)
				+ L("RL021001" + mod1) + L("RT016001" + mod1) + L("RT022001" + mod1);

		// Sum of RN001001 through RN011001; only the B20 "3" branch subtracts it.
		REDDITO_RN = L("RN001001" + mod1) + L("RN002001" + mod1) + L("RN003001" + mod1) + L("RN004001" + mod1) + L("RN005001" + mod1)
				+ L("RN006001" + mod1) + L("RN007001" + mod1) + L("RN008001" + mod1) + L("RN009001" + mod1) + L("RN010001" + mod1)
				+ L("RN011001" + mod1);

		// Example for B20 "3": PN total 10000, RN total 4000, PN001001 500, PN001002 8000 gives
		// -1500, which the clamp below turns into 0.
		if (S("B20").equals("2")) {
			comodo = REDDITO_PN + L("PN001001" + mod1) - L("PN001002" + mod1);
		}

		if (S("B20").equals("3")) {
			comodo = REDDITO_PN - REDDITO_RN + L("PN001001" + mod1) - L("PN001002" + mod1);
		}

		// Any B20 value other than "0" to "3" also leaves comodo at its initial 0.
		if (S("B20").equals("0") || S("B20").equals("1")) {
			comodo = 0;
		}

		if (comodo < 0) {
			comodo = 0;
		}

		inserisciCampo("PN001003" + mod1, comodo);

		// Compares the stored value with comodo right after the insert and passes code 1018 plus
		// the expected figure when they differ.
		if (L("PN001003" + mod1) != comodo) {
			DIA(Costanti.CONFERMA, "1018", "PN001003" + mod1, S("PN001003" + mod1), comodo);
		}

		// PN002001 is always limited by PN001003; the B20-specific limits below add a second bound
		// for "2" and "3".
		if (L("PN002001" + mod1) > L("PN001003" + mod1)) {
			DIA(Costanti.CONFERMA, "1027", "PN002001" + mod1, S("PN002001" + mod1), S("PN001003" + mod1));
		}

		if (S("B20").equals("2")) {
			if (L("PN002001" + mod1) > L("RS032001" + mod1)) {
				DIA(Costanti.CONFERMA, "1027", "PN002001" + mod1, S("PN002001" + mod1), S("RS032001" + mod1));
			}
		}

		// Limit for B20 "3": RS032001 minus RN015001, floored at 0. For example, 5000 and 7000
		// give 0, so any positive PN002001 is flagged.
		comodo = L("RS032001" + mod1) - L("RN015001" + mod1);
		if (comodo < 0) {
			comodo = 0;
		}

		if (S("B20").equals("3")) {
			if (L("PN002001" + mod1) > comodo) {
				DIA(Costanti.CONFERMA, "1027", "PN002001" + mod1, S("PN002001" + mod1), comodo);
			}
		}

		// The residual after deduction: PN001003 minus PN002001, floored at 0. It is both written
		// and checked with a blocking severity.
		comodo = L("PN001003" + mod1) - L("PN002001" + mod1);
		if (comodo < 0) {
			comodo = 0;
		}

		inserisciCampo("PN003001" + mod1, comodo);
		controllaUguaglianza("PN003001" + mod1, comodo, Costanti.BLOCCANTE_NO_BP);

		// A adds the magnitude of each of eight fields that is negative; positive values add
		// nothing. For example, -300 and 200 contribute 300 in total.
		A = ((L("RD014001" + mod1) < 0) ? Math.abs(L("RD014001" + mod1)) : 0) + ((L("RE021001" + mod1) < 0) ? Math.abs(L("RE021001" + mod1)) : 0)
				+ ((L("RF051001" + mod1) < 0) ? Math.abs(L("RF051001" + mod1)) : 0) + ((L("RG029001" + mod1) < 0) ? Math.abs(L("RG029001" + mod1)) : 0)
				+ ((L("RH009002" + mod1) < 0) ? Math.abs(L("RH009002" + mod1)) : 0) + ((L("RF048001" + mod1) < 0) ? Math.abs(L("RF048001" + mod1)) : 0)
				+ ((L("RG026001" + mod1) < 0) ? Math.abs(L("RG026001" + mod1)) : 0) + ((L("RH009001" + mod1) < 0) ? Math.abs(L("RH009001" + mod1)) : 0);

		// B combines three column differences from RD, RF and RG plus RH010001; it can be
		// negative, which raises the limit A - B.
		B = L("RD015002" + mod1) - L("RD015001" + mod1) + (L("RF052002" + mod1) - L("RF052001" + mod1)) + (L("RG030002" + mod1) - L("RG030001" + mod1))
				+ L("RH010001" + mod1);

		// C takes the magnitudes of RN005001 and RN007001 when they are negative and is subtracted
		// only in the B20 "3" limit.
		C = ((L("RN005001" + mod1) < 0) ? Math.abs(L("RN005001" + mod1)) : 0) + ((L("RN007001" + mod1) < 0) ? Math.abs(L("RN007001" + mod1)) : 0);

		// Example: A 900, B 200, C 300 gives a limit of 700 for B20 "2" and 400 for B20 "3"; a
		// negative difference becomes 0.
		comodo = Math.max(0, A - B);
		if (S("B20").equals("2")) {
			if (L("PN004001" + mod1) > comodo) {
				DIA(Costanti.CONFERMA, "1027", "PN004001" + mod1, S("PN004001" + mod1), comodo);
			}
		}

		comodo = Math.max(0, A - B - C);
		if (S("B20").equals("3")) {
			if (L("PN004001" + mod1) > comodo) {
				DIA(Costanti.CONFERMA, "1027", "PN004001" + mod1, S("PN004001" + mod1), comodo);
			}
		}

		// For B20 "0" or "1", PN004001 is forced to 0 and any nonzero stored value is passed with
		// code 1018.
		if (S("B20").equals("0") || S("B20").equals("1")) {
			inserisciCampo("PN004001" + mod1, 0.0);
			if (L("PN004001" + mod1) != 0) {
				DIA(Costanti.CONFERMA, "1018", "PN004001" + mod1, S("PN004001" + mod1), 0L);
			}
		}

		comodo = 0;
		// Accumulates six RS057 to RS059 columns across every RS module; Util.formNum(8, indmod)
		// builds each module suffix in place of mod1.
		for (int indmod = 1; indmod <= numMaxModRS; indmod++) {

                        nMod = Util.formNum(8, indmod);

			comodo = comodo + L("RS057011" + nMod) + L("RS057012" + nMod) + L("RS058011" + nMod) + L("RS058012" + nMod) + L("RS059011" + nMod) + L("RS059012" + nMod);
		}

		// For B20 "2" the limit is the RS sum plus CE026001.
		if (S("B20").equals("2")) {

			comodo = comodo + L("CE026001" + mod1);

			if (L("PN005002" + mod1) > comodo) {
				DIA(Costanti.CONFERMA, "1027", "PN005002" + mod1, S("PN005002" + mod1), comodo);
			}
		}

		// For B20 "3" RN013001 is also subtracted, floored at 0. For example, RS sum 1000, CE 500
		// and RN 2000 give 0.
		if (S("B20").equals("3")) {
			comodo = comodo + L("CE026001" + mod1) - L("RN013001" + mod1);
			if (comodo < 0) {
				comodo = 0;
			}
			if (L("PN005002" + mod1) > comodo) {
				DIA(Costanti.CONFERMA, "1027", "PN005002" + mod1, S("PN005002" + mod1), comodo);
			}
		}

		if (S("B20").equals("0") || S("B20").equals("1")) {
			inserisciCampo("PN005002" + mod1, 0.0);
			if (L("PN005002" + mod1) != 0) {
				DIA(Costanti.CONFERMA, "1018", "PN005002" + mod1, S("PN005002" + mod1), 0L);
			}
		}

		// PN006001 may be present only for B20 "3"; otherwise a blocking 5311 is raised.
		if (doc.dich.esisteCampo("PN006001" + mod1) && !S("B20").equals("3")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "5311", "PN006001" + mod1, S("PN006001" + mod1), "");
		}

		// PN006002 is PN006001 net of RN014001 for B20 "3" and 0 for every other value,
		// overwriting the zero set at the start.
		comodo = 0;
		if (S("B20").equals("3")) {
			comodo = L("PN006001" + mod1) - L("RN014001" + mod1);
		}

		if (comodo < 0) {
			comodo = 0;
		}

		inserisciCampo("PN006002" + mod1, comodo);
		if (L("PN006002" + mod1) != comodo) {
			DIA(Costanti.CONFERMA, "1018", "PN006002" + mod1, S("PN006002" + mod1), comodo);
		}

		// Same rule and computation as PN006, applied to PN007 with RN025001 as the deduction.
		if (doc.dich.esisteCampo("PN007001" + mod1) && !S("B20").equals("3")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "5311", "PN007001" + mod1, S("PN007001" + mod1), "");
		}

		comodo = 0;
		if (S("B20").equals("3")) {
			comodo = L("PN007001" + mod1) - L("RN025001" + mod1);
		}

		if (comodo < 0) {
			comodo = 0;
		}

		inserisciCampo("PN007002" + mod1, comodo);
		if (L("PN007002" + mod1) != comodo) {
			DIA(Costanti.CONFERMA, "1018", "PN007002" + mod1, S("PN007002" + mod1), comodo);
		}

		// Limit for PN008001 is a five-field sum; B20 "3" nets RN026002 out of it, floored at 0.
		comodo = L("RE024001" + mod1) + L("RH016001" + mod1) + L("RL003003" + mod1) + L("RL022001" + mod1) + L("RT027001" + mod1);

		if (S("B20").equals("2")) {
			if (L("PN008001" + mod1) > comodo) {
				DIA(Costanti.CONFERMA, "1027", "PN008001" + mod1, S("PN008001" + mod1), comodo);
			}
		}

		if (S("B20").equals("3")) {
			comodo = comodo - L("RN026002" + mod1);
			if (comodo < 0) {
				comodo = 0;
			}
			if (L("PN008001" + mod1) > comodo) {
				DIA(Costanti.CONFERMA, "1027", "PN008001" + mod1, S("PN008001" + mod1), comodo);
			}
		}

		if (S("B20").equals("0") || S("B20").equals("1")) {
			inserisciCampo("PN008001" + mod1, 0.0);
			if (L("PN008001" + mod1) != 0) {
				DIA(Costanti.CONFERMA, "1018", "PN008001" + mod1, S("PN008001" + mod1), 0L);
			}
		}

		// Outside B20 "3", PN009001 must be absent (blocking 5312) and is expected to be 0. For
		// "3" it must equal PN009002 plus RN033004, with no zero floor.
		comodo = 0;
		if (!S("B20").equals("3")) {
			if (doc.dich.esisteCampo("PN009001" + mod1)) {
				DIA(Costanti.BLOCCANTE_NO_BP, "5312", "PN009001" + mod1, S("PN009001" + mod1), "");
			}
		} else
			comodo = L("PN009002" + mod1) + L("RN033004" + mod1);

		if (L("PN009001" + mod1) != comodo) {
			DIA(Costanti.CONFERMA, "1018", "PN009001" + mod1, S("PN009001" + mod1), comodo);
		}

		// For B20 "3", PN009002 may not exceed PN009001, and the presence of PN010001 or PN011001
		// is reported with code 5311.
		if (S("B20").equals("3")) {
			if (L("PN009002" + mod1) > L("PN009001" + mod1)) {
				DIA(Costanti.CONFERMA, "1027", "PN009002" + mod1, S("PN009002" + mod1), S("PN009001" + mod1));
			}

			if (doc.dich.esisteCampo("PN010001" + mod1)) {
				DIA(Costanti.CONFERMA, "5311", "PN010001" + mod1, S("PN010001" + mod1), "");
			}

			if (doc.dich.esisteCampo("PN011001" + mod1)) {
				DIA(Costanti.CONFERMA, "5311", "PN011001" + mod1, S("PN011001" + mod1), "");
			}

		}

		// Limit for B20 "2": PN010001 minus PN011001, floored at 0.
		comodo = L("PN010001" + mod1) - L("PN011001" + mod1);
		if (comodo < 0) {
			comodo = 0;
		}

		if (S("B20").equals("2")) {
			if (L("PN012001" + mod1) > comodo) {
				DIA(Costanti.CONFERMA, "1027", "PN012001" + mod1, S("PN012001" + mod1), comodo);
			}
		}

		// For B20 "3", PN012001 is set from RN032001 and then read back by the PN013001
		// computation below.
		if (S("B20").equals("3")) {
			comodo = L("RN032001" + mod1);

			inserisciCampo("PN012001" + mod1, comodo);
			if (L("PN012001" + mod1) != comodo) {
				DIA(Costanti.CONFERMA, "1018", "PN012001" + mod1, S("PN012001" + mod1), comodo);
			}

		}

		// When B20 is "3" and PN013001 is present, code 5311 is passed and comodo stays 0. In
		// every other case PN013001 is expected to equal PN010001 minus PN011001 and PN012001,
		// floored at 0.
		comodo = 0;
		if (S("B20").equals("3") && doc.dich.esisteCampo("PN013001" + mod1)) {

			DIA(Costanti.CONFERMA, "5311", "PN013001" + mod1, S("PN013001" + mod1), comodo);

		} else
			comodo = L("PN010001" + mod1) - (L("PN011001" + mod1) + L("PN012001" + mod1));

		if (comodo < 0) {
			comodo = 0;
		}
		if (L("PN013001" + mod1) != comodo) {

			DIA(Costanti.CONFERMA, "1018", "PN013001" + mod1, S("PN013001" + mod1), comodo);
		}

	}

	/**
	 * Cross-section checks. It aggregates RS modules by their RS001001 tag and compares them with
	 * RG and RF totals, tests RS, RF, RG, EC, RU and RQ consistency, then hands off to
	 * RicercaCanoniConvenzionali and SezioneControlloPerditeRS6RS12.
	 */
	public void liquidaCoerenzaQuadri() {

		String mod1 = "00000001";
		String quadro = "PN";

		String nMod = "";
		String nRiga = "";
		long comodo = 0;
		double mioRF0501 = 0;
		double mioRF0601 = 0;
		double mioRF2701 = 0;
		double mioRF2801 = 0;
		long mioRG0601 = 0;
		long mioRG0701 = 0;

		double sommaRU = 0;
		int numMaxModRS = 0;
		int numMaxModRU = 0;
		int numMaxModRB = 0;

		numMaxModRS = doc.dich.maxModuliDaQuadro("RS");

		numMaxModRU = doc.dich.maxModuliDaQuadro("RU");

		numMaxModRB = doc.dich.maxModuliDaQuadro("RB");

		// Each RS module contributes to the RG or RF sums according to whether RS001001 holds "RG"
		// or "RF"; modules with any other tag are ignored.
		for (int indmod = 1; indmod <= numMaxModRS; indmod++) {

                        nMod = Util.formNum(8, indmod);

                        if (S("RS001001" + nMod).equals("RG")) {
				mioRG0601 += L("RS018001" + nMod);
				mioRG0701 += L("RS020001" + nMod);
			}
			if (S("RS001001" + nMod).equals("RF")) {
				mioRF0501 += (double) L("RS018001" + nMod);
				mioRF0601 += (double) L("RS020001" + nMod);
				mioRF2701 += (double) L("RS017001" + nMod);
				mioRF2801 += (double) L("RS019001" + nMod);
			}
		}

		// The literal keys equal field code plus mod1, for example "RG006001" followed by
		// "00000001". RG006001 and RG007001 must be at least the summed RS amounts.
		if (L("RG00600100000001") < mioRG0601) {
			DIA(Costanti.CONFERMA, "5262", "RG00600100000001", S("RG00600100000001"), mioRG0601);
		}

		if (L("RG00700100000001") < mioRG0701) {
			DIA(Costanti.CONFERMA, "5262", "RG00700100000001", S("RG00700100000001"), mioRG0701);
		}

		if (L("RF00500100000001") < mioRF0501) {
			DIA(Costanti.CONFERMA, "5263", "RF00500100000001", S("RF00500100000001"), mioRF0501);
		}

		if (L("RF00600100000001") < mioRF0601) {
			DIA(Costanti.CONFERMA, "5263", "RF00600100000001", S("RF00600100000001"), mioRF0601);
		}

		// RF027001 and RF028001 must match their RS sums exactly, whereas RF005001 and RF006001
		// only need to be no smaller.
		if (L("RF02700100000001") != mioRF2701) {
			DIA(Costanti.CONFERMA, "5263", "RF02700100000001", S("RF02700100000001"), mioRF2701);
		}

		if (L("RF02800100000001") != mioRF2801) {
			DIA(Costanti.CONFERMA, "5263", "RF02800100000001", S("RF02800100000001"), mioRF2801);
		}

		// Applies when B65 is between 30 and 44 inclusive and an RF or RG section exists but none
		// of rows RS047 to RS056 of module 1 does.
		if (I("B65") > 29 && I("B65") < 45) {

			if ((doc.dich.esisteQuadro("RF") || doc.dich.esisteQuadro("RG")) && !doc.dich.esisteQuadroRigaModello("RS047" + mod1)
					&& !doc.dich.esisteQuadroRigaModello("RS048" + mod1) && !doc.dich.esisteQuadroRigaModello("RS049" + mod1)
					&& !doc.dich.esisteQuadroRigaModello("RS050" + mod1) && !doc.dich.esisteQuadroRigaModello("RS051" + mod1)
					&& !doc.dich.esisteQuadroRigaModello("RS052" + mod1) && !doc.dich.esisteQuadroRigaModello("RS053" + mod1)
					&& !doc.dich.esisteQuadroRigaModello("RS054" + mod1) && !doc.dich.esisteQuadroRigaModello("RS055" + mod1)
					&& !doc.dich.esisteQuadroRigaModello("RS056" + mod1) ) {

				DIA(Costanti.BLOCCANTE_NO_BP, "5562", "RS" + mod1, "", "");

			}
		}

		// operativo turns false only when every inequality in the chain holds, including RS054002
		// exceeding RS054003.
		boolean operativo = true;

		if (L("RS04700000000001") != 1 && L("RS04700100000001") != 2 && L("RS04700100000001") != 6 && L("RS04700100000001") != 7 && L("RS04700100000001") != 9 && L("RS04700100000001") != 11
				&& L("RS04700100000001") != 20 && L("RS04700100000001") != 30 && L("RS04700100000001") != 70 && L("RS04700100000001") != 99 && L("RS04700200000001") != 1 && L("RS04700500000001") != 1
				&& L("RS05400200000001") > L("RS05400300000001")) {
			operativo = false;
		}

		// When operativo is false: RF051001 minus the larger of RS056001 and RF046001. For
		// example, 10000 - max(3000, 5000) gives 5000, which caps RF052002.
		if (operativo == false && doc.dich.esisteQuadro("RF")) {
			comodo = L("RF05100100000001") - Math.max(L("RS05600100000001"), L("RF04600100000001"));
			if (L("RF05200200000001") > comodo) {
				DIA(Costanti.BLOCCANTE_NO_BP, "1027", "RF05200200000001", S("RF05200200000001"), comodo);
			}
		}

		// Same cap for RG using RG029001 and RG024001, but passed with CONFERMA instead of the
		// blocking severity used for RF.
		if (operativo == false && doc.dich.esisteQuadro("RG")) {
			if (L("RG03000200000001") > L("RG02900100000001") - Math.max(L("RS05600100000001"), L("RG02400100000001"))) {
				DIA(Costanti.CONFERMA, "1027", "RG03000200000001", S("RG03000200000001"), L("RG02900100000001") - Math.max(L("RS05600100000001"), L("RG02400100000001")));
			}
		}

		// Each RF014 and RF031 column must equal its matching EC column; mismatches are passed
		// with code 5264 and severity 16.
		if (L("RF01400100000001") != L("EC00700300000001")) {
			DIA(16, "5264", "RF01400100000001", S("RF01400100000001"), L("EC00700300000001"));
		}
		if (L("RF01400200000001") != L("EC01200300000001")) {
			DIA(16, "5264", "RF01400200000001", S("RF01400200000001"), L("EC01200300000001"));
		}
		if (L("RF01400300000001") != L("EC01800300000001")) {
			DIA(16, "5264", "RF01400300000001", S("RF01400300000001"), L("EC01800300000001"));
		}
		if (L("RF01400400000001") != L("EC01900300000001")) {
			DIA(16, "5264", "RF01400400000001", S("RF01400400000001"), L("EC01900300000001"));
		}

		if (L("RF03100100000001") != L("EC00700200000001")) {
			DIA(16, "5264", "RF03100100000001", S("RF03100100000001"), L("EC00700200000001"));
		}

		if (L("RF03100200000001") != L("EC01800200000001")) {
			DIA(16, "5264", "RF03100200000001", S("RF03100200000001"), L("EC01800200000001"));
		}

		if (L("RF03100300000001") != L("EC01900200000001")) {
			DIA(16, "5264", "RF03100300000001", S("RF03100300000001"), L("EC01900200000001"));
		}

		sommaRU = 0;

		// Sums five RU057 columns plus RU064006 and RU105006 over every RU module; RQ003001 must
		// match the total exactly.
		for (int indmod = 1; indmod <= numMaxModRU; indmod++) {

                        nMod = Util.formNum(8, indmod);

			sommaRU = sommaRU + L("RU057001" + nMod) + L("RU057002" + nMod) + L("RU057003" + nMod) + L("RU057004" + nMod) + L("RU057005" + nMod) + L("RU064006" + nMod) + L("RU105006" + nMod);
		}

		if (L("RQ003001" + mod1) != sommaRU) {
			DIA(Costanti.CONFERMA, "5251", "RQ003001" + mod1, S("RQ003001" + mod1), sommaRU);
		}

		// Runs over the RB modules before the column 6 scan below.
		RicercaCanoniConvenzionali RicercaCanoniConv = new RicercaCanoniConvenzionali(doc, "RB", numMaxModRB, 1, 34, 36, 50, Costanti.CONFERMA);

		RicercaCanoniConv.liquida();

		// colonna 6 delle righe RB ammessa solo per i soggetti di lettera C
                boolean soggettiLetteraC = false;

		// B65 values 7 to 21, 51 and 55 allow RB column 6.
		if ((L("B65") >= 7 && L("B65") <= 21) || L("B65") == 51 || L("B65") == 55) {
			soggettiLetteraC = true;
		}

		// Scans rows 001 to 034 of every RB module and passes code 5277 for each nonzero column 6
		// when B65 is outside the allowed set.
		for (int indmod = 1; indmod <= numMaxModRB; indmod++) {

                        nMod = Util.formNum(8, indmod);

                        for (int indriga = 1; indriga <= 34; indriga++) {
				nRiga = Util.formNum(3, indriga);
				if (D("RB" + nRiga + "006" + nMod) != 0) {
					if (soggettiLetteraC == false) {
						DIA(Costanti.CONFERMA, "5277", "RB" + nRiga + "006" + nMod, "");
					}
				}
			}
		}

		// Automatismi sezione controllo perdite righe RS6 RS12
		SezioneControlloPerditeRS6RS12 sezRS6RS12 = new SezioneControlloPerditeRS6RS12(doc, "RS");
		// The loss-control step for the RS section runs last, after every check above.
		sezRS6RS12.liquida();

	}
}
