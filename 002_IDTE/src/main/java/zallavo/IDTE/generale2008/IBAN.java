/*
 * Validates an IBAN's check digits with the standard mod-97 test on its space-free, upper-cased
 * text.
 */
package zallavo.IDTE.generale2008;

import java.math.BigInteger;

/** Controllo dei caratteri di controllo di un codice IBAN (modulo 97). */
public class IBAN {

	public static boolean isCheckDigitValid(String iban) {
		String s = iban == null ? "" : iban.replace(" ", "").toUpperCase();
		if (!s.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{1,30}")) return false;
		StringBuilder n = new StringBuilder();
		// The country code and check digits move to the end, and each character becomes its
		// base-36 value; for example, 'IT60' gives 18 29 6 0.
		for (char c : (s.substring(4) + s.substring(0, 4)).toCharArray()) n.append(Character.digit(c, 36));
		return new BigInteger(n.toString()).mod(BigInteger.valueOf(97)).intValue() == 1;
	}
}
