/*
 * Validates one module of section DD of a declaration, reading field values from doc.dich and
 * passing each rule violation to DIA with a level from Costanti, an error code and the full field
 * code. liquidaComponente delegates to controlla, which first reformats the module number and then
 * runs a fixed sequence of independent checks. The private helpers build full field codes with
 * codiceDIA and test presence with isPresente, so every check depends on modulo having already
 * been reformatted. Checks never stop at the first failure, so one field can be reported more than
 * once.
 */
package zallavo.IDTE.mod77S2008;

import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class LiquidaQuadroDD extends Sezione {

	/**
	 * Appended to every field code; overwritten with its formatted form at the start of controlla.
	 */
	private String modulo; // numero che identifica il modulo in compilazione

	/**
	 * AND and OR are matched with equals in the helpers that take an andOr argument; any other
	 * value makes those helpers return false.
	 */
	static String AND = "and";

	static String OR = "or";

	static String XOR = "xor";

	/**
	 * quadro and doc are passed to Sezione; modulo is stored as given and reformatted only when
	 * controlla runs.
	 */
	public LiquidaQuadroDD(ContenutoDocumento doc, String quadro, String modulo) {
		super(doc, quadro);
		this.modulo = modulo;
	}

	/**
	 * Asks doc.dich about row "001" of this section for the current module, so the answer depends
	 * on modulo as reformatted in controlla.
	 */
	private boolean isPresente(String campo) {
		return doc.dich.esisteCampo(quadro, "001", campo, modulo);
	}

	/**
	 * Ritorna TRUE se il contenuto del campo è un codice catastale non
	 * esistente
	 * 
	 * @param campo
	 *            campo del quadro da verificare
	 */

	private boolean erroreCodiceCatastale(String campo) {
		boolean res = false;
		if (isPresente(campo)) {
			// Only reached when the field is present; a null or empty value counts as no error,
			// otherwise the code is wrong when ComuniProvincia.esisteCodCat rejects it.
			String codCat = doc.dich.prendiValoreCampo(codiceDIA(campo));
			if (codCat != null && !codCat.equals(""))
				res = !ComuniProvincia.esisteCodCat(codCat);
			else
				res = false;
		} else
			res = false;
		return res;
	}

	private boolean campoASuperioreCampoB(String campoA, String campoB) {
		if (I(codiceDIA(campoA)) > I(codiceDIA(campoB)))
			return true;
		else
			return false;
	}

	/**
	 * Ritorna il codice completo del campo specificato
	 * 
	 * @param campo
	 *            campo di cui si richiede il codice
	 * @return il codice formato da quadro, "001", campo e modulo
	 */

	private String codiceDIA(String campo) {
		// Example: with quadro "DD" and campo "024" the result is "DD001024" followed by the
		// formatted modulo.
		return quadro + "001" + campo + modulo;
	}

	/**
	 * Ritorna TRUE se tutti i campi elencati nel set sono compilati
	 * 
	 * @param set
	 *            insieme di codici de campi da verificare
	 * @return true, false
	 */

	private boolean andCampiCompilati(String[] set) {
		int l = set.length;
		boolean res = true;
		// Starts true, so an empty set counts as all compiled; the && skips isPresente once a
		// field is missing.
		for (int i = 0; i < l; i++)
			res = res && isPresente(set[i]);
		return res;
	}

	/**
	 * ritorna TRUE se almeno uno dei campi elencati nel set è compilato
	 * 
	 * @param set
	 *            dei codici dei campi da verificare
	 * @return true, false
	 */

	private boolean orCampiCompilati(String[] set) {
		int l = set.length;
		boolean res = false;
		// Starts false, so an empty set counts as none compiled; the || skips isPresente after the
		// first present field.
		for (int i = 0; i < l; i++)
			res = res || isPresente(set[i]);
		return res;
	}

	/**
	 * Ritorna TRUE se il campo codice non è compilato mentre risultano
	 * compilati i campi codiciSe (almeno uno per OR, tutti per AND)
	 * 
	 * @param codice
	 *            campo obbligatorio
	 * @param codiciSe
	 *            campi che rendono obbligatorio il campo codice
	 * @param andOr
	 *            AND oppure OR
	 * @return true, false
	 */

	private boolean erroreCampoObbligatorioSePresentiCampi(String codice, String[] codiciSe, String andOr) {
		boolean res = false;
		// Example: with OR and codiciSe {010, 011}, filling only 011 while codice is empty returns
		// true; with AND both would have to be filled.
		if (andOr.equals(OR)) {
			if (orCampiCompilati(codiciSe))
				if (!isPresente(codice))
					res = true;
		} else if (andOr.equals(AND))
			if (andCampiCompilati(codiciSe))
				if (!isPresente(codice))
					res = true;
		return res;
	}

	/**
	 * Ritorna TRUE se il campo codice è compilato e almeno uno dei campi
	 * codici, che non devono essere presenti, è compilato
	 * 
	 * @param codice
	 *            campo da verificare
	 * @param codici
	 *            campi che non devono essere compilati
	 * @return true, false
	 */

	private boolean erroreSePresenteNonDevonoEsserePresenti(String codice, String[] codici) {
		// The forbidden fields matter only when codice itself is present, and a single one of them
		// filled is enough for an error.
		if (!isPresente(codice))
			return false;
		else if (orCampiCompilati(codici))
			return true;
		else
			return false;
	}

	/**
	 * Ritorna TRUE se il campo codice è compilato e i campi codici non
	 * risultano compilati (nessuno per OR, non tutti per AND)
	 * 
	 * @param codice
	 *            campo da verificare
	 * @param codici
	 *            campi che devono essere compilati
	 * @param andOr
	 *            AND oppure OR
	 * @return true, false
	 */

	private boolean erroreSePresenteDevonoEsserePresenti(String codice, String[] codici, String andOr) {
		boolean res = false;
		// Example: 042 with {045, 046} and OR is an error only when 042 is filled and both 045 and
		// 046 are empty.
		if (andOr.equals(OR)) {
			if (isPresente(codice))
				if (!orCampiCompilati(codici))
					res = true;
		} else if (andOr.equals(AND)) {
			if (isPresente(codice))
				if (!andCampiCompilati(codici))
					res = true;
		}
		return res;
	}

	/**
	 * Ritorna TRUE se il campo è valorizzato e la sua lunghezza non è
	 * compresa tra lMin e lMax
	 * 
	 * @param campo
	 *            campo di cui verificare la lunghezza
	 * @param lMax
	 *            lunghezza massima
	 * @param lMin
	 *            lunghezza minima
	 * @return true, false
	 */

	private boolean erroreLunghezzaCampo(String campo, int lMax, int lMin) {
		String val = doc.dich.prendiValoreCampo(codiceDIA(campo));
		// Null, empty and "0" values are skipped; lMax comes before lMin, and with 4, 4 as used in
		// controlla "ABC" (length 3) returns true while "ABCD" returns false.
		if (val != null)
			if (!val.equals("") && !val.equals("0"))
				if (val.length() > lMax || val.length() < lMin)
					return true;
				else
					return false;
			else
				return false;
		else
			return false;
	}

	@Override
	protected void liquidaComponente() {
		// All validation happens in controlla; nothing else is computed here.
		controlla();
	}

	private void controllo_45_46(String campoA, String campoB, String codiceErrore) {
		// Fires only when neither 045 nor 046 is present and both fields of the pair are,
		// reporting on campoA; controlla calls it twice per pair with roles swapped, so each field
		// gets its own code.
		if (!isPresente("045") && !isPresente("046")) {
			if (isPresente(campoA) && isPresente(campoB)) {
				DIA(Costanti.CONFERMA, codiceErrore, codiceDIA(campoA), "");
			}
		}
	}

	private void controlla() {
		// Must come first: every later field code and isPresente call uses the reformatted modulo.
		// Because the field is overwritten, running controlla again formats the already formatted
		// value.
		modulo = Util.formNum(8, modulo);
		// Its value selects branches in the 6437, 6438, 088 and 089 checks below.
		String valore44 = doc.dich.prendiValoreCampo(quadro+"001044" + modulo);
		// codici dei campi da 002 a 042
		String[] codiciCampo2a44 = new String[41];
		// Entry i holds i + 2 formatted with width 3, so the 41 entries cover the numbers 2
		// through 42.
		for (int i = 0; i < codiciCampo2a44.length; i++)
			codiciCampo2a44[i] = Util.formNum(3, i + 2);
		// 001 is required as soon as any field in that range is filled.
		if (erroreCampoObbligatorioSePresentiCampi("001", codiciCampo2a44, OR))
			DIA(Costanti.CONFERMA, "6437", codiceDIA("001"), "");

		// 001 is also required when 044 holds "D", with the same code 6437, so both checks can
		// report 001.
		if (isPresente("044") && valore44.equals("D")) {
			if (!isPresente("001")) {
				DIA(Costanti.CONFERMA, "6437", codiceDIA("001"), "");

			}
		}

		// Unlike the 002 to 042 range, this list includes 043.
		String codiciCampo[] = { "005", "009", "013", "018", "023", "028", "033", "038", "043" };
		// 6438 fires when 001 is filled, 044 is not "D", not all nine listed fields are filled and
		// none of 002 to 042 is; filling only 043 therefore still triggers it.
		if (isPresente("001") && !(valore44.equals("D")) && !andCampiCompilati(codiciCampo) && !orCampiCompilati(codiciCampo2a44)) {
			DIA(Costanti.CONFERMA, "6438", codiceDIA("001"), "");
		}

		// Pairs 002/003, 010/011, 015/016, 020/021 and 030/031 are checked both ways, with 6408
		// for the first field of each pair and 6409 for the second.
		controllo_45_46("002", "003", "6408");

		controllo_45_46("003", "002", "6409");

		controllo_45_46("010", "011", "6408");

		controllo_45_46("011", "010", "6409");

		controllo_45_46("015", "016", "6408");

		controllo_45_46("016", "015", "6409");

		controllo_45_46("020", "021", "6408");

		controllo_45_46("021", "020", "6409");

		controllo_45_46("030", "031", "6408");

		controllo_45_46("031", "030", "6409");

		// 004

		if (erroreSePresenteDevonoEsserePresenti("004", new String[] { "003" }, AND)) {
			DIA(Costanti.CONFERMA, "6413", codiceDIA("004"), "");
		}

		// 005
		if (erroreSePresenteNonDevonoEsserePresenti("005", new String[] { "002", "003" })) {
			DIA(Costanti.CONFERMA, "6414", codiceDIA("005"), "");
		}

		// 007
		if (erroreSePresenteDevonoEsserePresenti("007", new String[] { "006" }, AND)) {
			// Unlike the 004 check above, this one and the later dependency checks on 012, 017,
			// 022, 027, 032, 037 and 041 use BLOCCANTE_NO_BP.
			DIA(Costanti.BLOCCANTE_NO_BP, "6413", codiceDIA("007"), "");
		}

		// 009
		if (erroreSePresenteNonDevonoEsserePresenti("009", new String[] { "006", "008" })) {
			DIA(Costanti.CONFERMA, "6415", codiceDIA("009"), "");

		}
		// 012
		if (erroreSePresenteDevonoEsserePresenti("012", new String[] { "011" }, AND)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6412", codiceDIA("012"), "");
		}

		// 013
		if (erroreSePresenteNonDevonoEsserePresenti("013", new String[] { "010", "011" })) {
			DIA(Costanti.CONFERMA, "6405", codiceDIA("013"), "");
		}

		// 014
		if (erroreCampoObbligatorioSePresentiCampi("014", new String[] { "010", "011" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("014"), "");

		// A separate check on 014 with the same code, so a missing 014 is reported twice when 013
		// and one of 010 or 011 are filled.
		if (erroreCampoObbligatorioSePresentiCampi("014", new String[] { "013" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("014"), "");

		// 017
		if (erroreSePresenteDevonoEsserePresenti("017", new String[] { "016" }, AND)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6412", codiceDIA("017"), "");
		}

		// 018
		if (erroreSePresenteNonDevonoEsserePresenti("018", new String[] { "015", "016" })) {
			DIA(Costanti.CONFERMA, "6405", codiceDIA("018"), "");
		}

		// 019
		if (erroreCampoObbligatorioSePresentiCampi("019", new String[] { "015", "016" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("019"), "");

		if (erroreCampoObbligatorioSePresentiCampi("019", new String[] { "018" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("019"), "");

		// 022
		if (erroreSePresenteDevonoEsserePresenti("022", new String[] { "021" }, AND)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6412", codiceDIA("022"), "");
		}

		// 023
		if (erroreSePresenteNonDevonoEsserePresenti("023", new String[] { "020", "021" })) {
			DIA(Costanti.CONFERMA, "6405", codiceDIA("023"), "");
		}

		// 024
		if (erroreLunghezzaCampo("024", 4, 4)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6407", codiceDIA("024"), "");
		}
		// Length and catastral code checks on 024 apply only when it is filled; these two rules
		// instead require it from 020/021 or from 023.
		if (erroreCampoObbligatorioSePresentiCampi("024", new String[] { "020", "021" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("024"), "");

		if (erroreCampoObbligatorioSePresentiCampi("024", new String[] { "023" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("024"), "");
		if (erroreCodiceCatastale("024")) {
			DIA(Costanti.CONFERMA, "6406", codiceDIA("024"), "");
		}

		// 027
		if (erroreSePresenteDevonoEsserePresenti("027", new String[] { "026" }, AND)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6412", codiceDIA("027"), "");
		}

		// 028
		if (erroreSePresenteNonDevonoEsserePresenti("028", new String[] { "025", "026" })) {
			DIA(Costanti.CONFERMA, "6405", codiceDIA("028"), "");
		}

		// 029
		if (erroreLunghezzaCampo("029", 4, 4)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6407", codiceDIA("029"), "");
		}
		// Here 028 and its source fields share one check, so this rule reports 029 at most once,
		// unlike the paired rules on 024, 034 and 039.
		if (erroreCampoObbligatorioSePresentiCampi("029", new String[] { "028", "025", "026" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("029"), "");

		if (erroreCodiceCatastale("029")) {
			DIA(Costanti.CONFERMA, "6406", codiceDIA("029"), "");
		}

		// 032
		if (erroreSePresenteDevonoEsserePresenti("032", new String[] { "031" }, AND)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6412", codiceDIA("032"), "");
		}

		// 033
		if (erroreSePresenteNonDevonoEsserePresenti("033", new String[] { "030", "031" })) {
			DIA(Costanti.CONFERMA, "6405", codiceDIA("033"), "");
		}

		// 034
		if (erroreLunghezzaCampo("034", 4, 4)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6407", codiceDIA("034"), "");
		}
		if (erroreCampoObbligatorioSePresentiCampi("034", new String[] { "030", "031" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("034"), "");
		if (erroreCampoObbligatorioSePresentiCampi("034", new String[] { "033" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("034"), "");
		if (erroreCodiceCatastale("034")) {
			DIA(Costanti.CONFERMA, "6406", codiceDIA("034"), "");
		}

		// 037
		if (erroreSePresenteDevonoEsserePresenti("037", new String[] { "036" }, AND)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6412", codiceDIA("037"), "");
		}

		// 038
		if (erroreSePresenteNonDevonoEsserePresenti("038", new String[] { "035", "036" })) {
			DIA(Costanti.CONFERMA, "6405", codiceDIA("038"), "");
		}

		// 039
		if (erroreLunghezzaCampo("039", 4, 4)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6407", codiceDIA("039"), "");
		}
		if (erroreCampoObbligatorioSePresentiCampi("039", new String[] { "035", "036" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("039"), "");
		if (erroreCampoObbligatorioSePresentiCampi("039", new String[] { "038" }, OR))
			DIA(Costanti.CONFERMA, "6404", codiceDIA("039"), "");
		if (erroreCodiceCatastale("039")) {
			DIA(Costanti.CONFERMA, "6406", codiceDIA("039"), "");
		}

		// 041
		if (erroreSePresenteDevonoEsserePresenti("041", new String[] { "040" }, AND)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6413", codiceDIA("041"), "");
		}

		// 042
		if (erroreSePresenteDevonoEsserePresenti("042", new String[] { "045", "046" }, OR)) {
			DIA(Costanti.CONFERMA, "6416", codiceDIA("042"), "");
		}

		// 043
		if (erroreSePresenteNonDevonoEsserePresenti("043", new String[] { "040", "042" })) {
			DIA(Costanti.CONFERMA, "6415", codiceDIA("043"), "");
		}

		// 048
		if (erroreCampoObbligatorioSePresentiCampi("048", new String[] { "049", "050", "051" }, OR)) {
			DIA(Costanti.CONFERMA, "6419", codiceDIA("048"), "");
		}
		// 6420 fires when 048 is filled, 052 is neither "A" nor "B", and none of 049, 050 or 051
		// is filled.
		if (isPresente("048") && (!doc.dich.prendiValoreCampo(codiceDIA("052")).equals("A") && !doc.dich.prendiValoreCampo(codiceDIA("052")).equals("B")) && !orCampiCompilati(new String[] { "049", "050", "051" })) {
			DIA(Costanti.CONFERMA, "6420", codiceDIA("048"), "");
		}

		// 050
		if (erroreSePresenteDevonoEsserePresenti("050", new String[] { "049" }, AND)) {
			DIA(Costanti.CONFERMA, "6421", codiceDIA("050"), "");
		}

		// 051
		if (erroreSePresenteDevonoEsserePresenti("051", new String[] { "045" }, AND)) {
			DIA(Costanti.CONFERMA, "6417", codiceDIA("051"), "");
		}

		// 053
		if (erroreCampoObbligatorioSePresentiCampi("053", new String[] { "054", "055", "056", "057", "058", "059", "060", "061", "062" }, OR))
			DIA(Costanti.CONFERMA, "6422", codiceDIA("053"), "");

		// 054
		if (campoASuperioreCampoB("054", "003")) {
			// Reported when 054 exceeds 003 under I; 055 to 062 are compared in the same way with
			// 006, 011, 016, 021, 026, 031, 036 and 040, each with its own code.
			DIA(Costanti.CONFERMA, "6423", codiceDIA("054"), "");
		}

		// 055
		if (campoASuperioreCampoB("055", "006")) {
			DIA(Costanti.CONFERMA, "6424", codiceDIA("055"), "");
		}

		// 056
		if (campoASuperioreCampoB("056", "011")) {
			DIA(Costanti.CONFERMA, "6425", codiceDIA("056"), "");
		}

		// 057
		if (campoASuperioreCampoB("057", "016")) {
			DIA(Costanti.CONFERMA, "6426", codiceDIA("057"), "");
		}

		// 058
		if (campoASuperioreCampoB("058", "021")) {
			DIA(Costanti.CONFERMA, "6428", codiceDIA("058"), "");
		}

		// 059
		if (campoASuperioreCampoB("059", "026")) {
			DIA(Costanti.CONFERMA, "6429", codiceDIA("059"), "");
		}

		// 060
		if (campoASuperioreCampoB("060", "031")) {
			DIA(Costanti.CONFERMA, "6430", codiceDIA("060"), "");
		}

		// 061
		if (campoASuperioreCampoB("061", "036")) {
			DIA(Costanti.CONFERMA, "6431", codiceDIA("061"), "");
		}
		// 062
		if (campoASuperioreCampoB("062", "040")) {
			DIA(Costanti.CONFERMA, "6432", codiceDIA("062"), "");
		}
		// 063

		if (erroreCampoObbligatorioSePresentiCampi("063", new String[] { "064" }, AND)) {
			DIA(Costanti.CONFERMA, "6433", codiceDIA("063"), "");
		}
		// 064

		if (campoASuperioreCampoB("064", "049")) {
			DIA(Costanti.CONFERMA, "6434", codiceDIA("064"), "");
		}

		// 086 becomes required once 088 or 089 is filled.
		if (erroreCampoObbligatorioSePresentiCampi("086", new String[] { "088", "089" }, OR)) {
			DIA(Costanti.CONFERMA, "6418", codiceDIA("086"), "");
		}

		// Read separately from valore44; it drives the 088 and 089 requirements below.
		String valore45 = doc.dich.prendiValoreCampo(quadro+"001045" + modulo);

		// 088 is required when 044 is "B" or "C"; the next check requires it again when 045 is "D"
		// or "E", so 6435 can be reported twice.
		if ((valore44.equals("B") || valore44.equals("C")) && !isPresente("088")) {
			DIA(Costanti.CONFERMA, "6435", codiceDIA("088"), "");
		}

		if ((valore45.equals("D") || valore45.equals("E")) && !isPresente("088")) {
			DIA(Costanti.CONFERMA, "6435", codiceDIA("088"), "");
		}

		// With 045 at "D" or "E", both 088 and 089 are required.
		if ((valore45.equals("C") || valore45.equals("D") || valore45.equals("E")) && !isPresente("089")) {
			DIA(Costanti.CONFERMA, "6436", codiceDIA("089"), "");
		}
	}
}
