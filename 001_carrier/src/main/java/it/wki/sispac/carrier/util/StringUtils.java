package it.wki.sispac.carrier.util;

/**
 * Utilita' per le stringhe
 */
public class StringUtils {

	/**
	 * @return true se la stringa e' null o vuota
	 */
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}
}
