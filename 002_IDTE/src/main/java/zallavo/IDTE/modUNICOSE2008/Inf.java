/*
 * Static settings shared across the module: period dates, the model year, a table of ten rates,
 * seventeen rate strings with comma decimals, and the studi and parametri flags.
 */
package zallavo.IDTE.modUNICOSE2008;

public class Inf {
	public static String DATA_INIZIO, DATA_FINE;

	public static int ANNO_MODELLO;

	public static double[] aliquote = new double[] { 37, 37, 37, 37, 36, 36,
			34, 33, 33, 33,};

	public static String[] codiceAliqAgev = new String[] { "0", "3,25", "0,9",
			"5,25", "3,7", "3,75", "3,85", "3,5", "4,75", "4,25", "5",
			"2,25", "4,5", "5,15", "3", "1,9","3,45"};

	public static boolean studi;
	public static boolean parametri;

}
