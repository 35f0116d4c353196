/*
 * Checks an Italian codice fiscale and, in the longer constructors, whether it agrees with
 * personal data. verificaFormale checks a 16-character code's length, pattern and check character,
 * or the check digit of an 11-digit code. The full constructor then turns omocodia letters back
 * into digits and compares surname, name, birth date, sex, municipality and province, stopping at
 * the first mismatch. The static getters read birth year, month, day and sex from a code that
 * matches the pattern, and return "" or 0 otherwise.
 */
package zallavo.IDTE.generale2008;

import java.text.Normalizer;
import java.util.Calendar;

/**
 * Controllo del codice fiscale e della sua coerenza con i dati anagrafici. getCfCodiceRitorno: 0 corretto,
 * 1 lunghezza errata, 2 caratteri non ammessi, 3 carattere di controllo errato, 4 cifra di controllo errata
 * (numerico), 5 cognome, 6 nome, 7 data di nascita, 8 sesso, 10 comune, 11 provincia di nascita incoerenti.
 */
public class CF {

	/**
	 * A month's letter sits at index month minus one in MESI, so M gives 8. A letter's index in
	 * OMOCODIA is the digit it stands for, so L gives 0 and V gives 9.
	 */
	private static final String MESI = "ABCDEHLMPRST", OMOCODIA = "LMNPQRSTUV";
	/**
	 * Values for characters at even indexes (the 1st, 3rd, … character), indexed like v below.
	 * Characters at odd indexes add v itself.
	 */
	private static final int[] DISPARI = { 1, 0, 5, 7, 9, 13, 15, 17, 19, 21, 2, 4, 18, 20, 11, 3, 6, 8, 12, 14, 16, 10, 22,
			25, 24, 23 };
	/**
	 * The pattern is six letters, then year, month letter, day, municipality letter, three digits
	 * and the check letter. The digit positions also accept L–V for omocodia.
	 */
	private static final String FORMA = "[A-Z]{6}[0-9L-V]{2}[ABCDEHLMPRST][0-9L-V]{2}[A-Z][0-9L-V]{3}[A-Z]";

	private int codiceRitorno;

	public CF(String cf) {
		codiceRitorno = verificaFormale(cf);
	}

	public CF(String cf, String cognome, String nome, String anno, int mese, int giorno, String sesso) {
		this(cf, cognome, nome, anno, mese, giorno, sesso, "", "");
	}

	public CF(String cf, String cognome, String nome, String anno, int mese, int giorno, String sesso, String comune,
			String prov) {
		codiceRitorno = verificaFormale(cf);
		// The personal-data checks run only for a formally correct 16-character code. A valid
		// 11-digit code stops here with 0.
		if (codiceRitorno != 0 || cf.trim().length() != 16) return;
		String c = normalizza(cf.trim());
		String s = sesso == null ? "" : sesso.trim();
		String a = anno == null ? "" : anno.trim();
		// For women, 40 is added to the day: "45" means day 5 and female.
		int gg = Integer.parseInt(c.substring(9, 11));
		String codCom = comune == null ? "" : comune.trim();
		// A value that is not already a cadastral code (a letter plus three digits) is replaced by
		// the first element of what the province and name lookup returns.
		if (codCom.length() > 0 && !codCom.matches("[A-Z][0-9]{3}"))
			codCom = ComuniProvincia.getCodCatastaleEAliquota(prov == null ? "" : prov.trim(), codCom)[0];
		// The first mismatch sets the code, so a code that is wrong in both surname and date
		// reports 5. Only the last two digits of the year are compared (1975 matches 75). Sex is
		// checked only when it is given.
		if (!c.startsWith(codiceCognome(cognome)))
			codiceRitorno = 5;
		else if (!c.substring(3, 6).equals(codiceNome(nome)))
			codiceRitorno = 6;
		else if (a.length() < 2 || !c.substring(6, 8).equals(a.substring(a.length() - 2))
				|| mese < 1 || mese > 12 || c.charAt(8) != MESI.charAt(mese - 1) || gg % 40 != giorno)
			codiceRitorno = 7;
		else if (s.length() > 0 && !s.equalsIgnoreCase(gg > 40 ? "F" : "M"))
			codiceRitorno = 8;
		else if (codCom.length() > 0 && !c.substring(11, 15).equals(codCom))
			codiceRitorno = 10;
		else if (prov != null && prov.trim().length() > 0 && ComuniProvincia.esisteCodCat(c.substring(11, 15))
				&& !ComuniProvincia.getComuniBeanDaCodCat(c.substring(11, 15)).provincia.equals(prov.trim()))
			codiceRitorno = 11;
	}

	public int getCfCodiceRitorno() {
		return codiceRitorno;
	}

	/** Controllo formale: 0 se corretto, altrimenti 1-4 come getCfCodiceRitorno. */
	public static int verificaFormale(String cf) {
		// null is treated as empty and returns 1.
		String c = cf == null ? "" : cf.trim();
		// Eleven characters that are not all digits give 2.
		if (c.length() == 11) return c.matches("[0-9]{11}") ? (verificaNumerico(c) ? 0 : 4) : 2;
		if (c.length() != 16) return 1;
		if (!c.matches(FORMA)) return 2;
		int somma = 0;
		for (int i = 0; i < 15; i++) {
			char ch = c.charAt(i);
			// A digit and a letter share the same index: '3' and 'D' both give 3.
			int v = Character.isDigit(ch) ? ch - '0' : ch - 'A';
			somma += i % 2 == 0 ? DISPARI[v] : v;
		}
		// The check letter is 'A' + sum % 26: a sum of 53 gives 'B'.
		return c.charAt(15) == 'A' + somma % 26 ? 0 : 3;
	}

	/** Codice numerico di 11 cifre (partita IVA) con la cifra di controllo. */
	public static boolean verificaNumerico(String n) {
		if (n == null || !n.matches("[0-9]{11}")) return false;
		int somma = 0;
		for (int i = 0; i < 10; i++) {
			int d = n.charAt(i) - '0';
			// Digits at odd indexes are doubled, and 9 is subtracted when the result exceeds 9: 7
			// gives 14, which gives 5.
			somma += i % 2 == 0 ? d : (d * 2 > 9 ? d * 2 - 9 : d * 2);
		}
		// The check digit makes the total a multiple of 10: a sum of 43 needs 7, and a sum of 40
		// needs 0.
		return (10 - somma % 10) % 10 == n.charAt(10) - '0';
	}

	/** Riporta a cifre le lettere di omocodia. */
	private static String normalizza(String cf) {
		char[] c = cf.toCharArray();
		// These are the digit positions for year, day and municipality number.
		for (int i : new int[] { 6, 7, 9, 10, 12, 13, 14 })
			if (OMOCODIA.indexOf(c[i]) >= 0) c[i] = (char) ('0' + OMOCODIA.indexOf(c[i]));
		return new String(c);
	}

	private static String lettere(String s, boolean consonanti) {
		// NFD splits accented letters so that È keeps its E. Every character outside A–Z is then
		// dropped.
		String t = Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).toUpperCase().replaceAll("[^A-Z]", "");
		return consonanti ? t.replaceAll("[AEIOU]", "") : t.replaceAll("[^AEIOU]", "");
	}

	private static String codiceCognome(String cognome) {
		// Consonants, then vowels, then X padding: ROSSI gives RSS, and BO gives BOX.
		return (lettere(cognome, true) + lettere(cognome, false) + "XXX").substring(0, 3);
	}

	private static String codiceNome(String nome) {
		String cons = lettere(nome, true);
		// With more than three consonants, the 1st, 3rd and 4th are taken: GIANFRANCO gives GFR.
		// Otherwise the surname rule applies: MARIO gives MRA.
		return cons.length() > 3 ? "" + cons.charAt(0) + cons.charAt(2) + cons.charAt(3)
				: (cons + lettere(nome, false) + "XXX").substring(0, 3);
	}

	private static String valido(String cf) {
		// Only the pattern is tested here, not the check character.
		return cf != null && cf.trim().matches(FORMA) ? normalizza(cf.trim()) : null;
	}

	/** Anno di nascita in 4 cifre ("" se il codice non è di persona fisica). */
	public static String getAnno(String cf) {
		String c = valido(cf);
		if (c == null) return "";
		int aa = Integer.parseInt(c.substring(6, 8));
		// A two-digit year above the current two-digit year is put in the 1900s, and any other in
		// the 2000s: with the current year ending in 30, 45 gives 1945 and 12 gives 2012.
		return String.valueOf(aa > Calendar.getInstance().get(Calendar.YEAR) % 100 ? 1900 + aa : 2000 + aa);
	}

	public static int getMeseInt(String cf) {
		String c = valido(cf);
		return c == null ? 0 : MESI.indexOf(c.charAt(8)) + 1;
	}

	public static int getGiornoInt(String cf) {
		String c = valido(cf);
		// % 40 removes the female offset: 45 gives 5.
		return c == null ? 0 : Integer.parseInt(c.substring(9, 11)) % 40;
	}

	public static String getSesso(String cf) {
		String c = valido(cf);
		return c == null ? "" : Integer.parseInt(c.substring(9, 11)) > 40 ? "F" : "M";
	}
}
