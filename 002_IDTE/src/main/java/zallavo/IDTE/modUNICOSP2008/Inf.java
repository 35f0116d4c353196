/*
 * Global flags that CaselleQuadriCompilati reads when it is constructed.
 */
package zallavo.IDTE.modUNICOSP2008;

public class Inf 
{
		public static String DATA_FINE = null;
		public static boolean studi = false;
		public static boolean parametri = false;
	}
