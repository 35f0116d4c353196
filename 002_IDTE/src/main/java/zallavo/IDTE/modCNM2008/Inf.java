/*
 * Static, mutable settings shared by the CNM 2008 classes, written by ModelloCNM.impostaCostanti
 * before the rest of the tree is built.
 */
package zallavo.IDTE.modCNM2008;

public class Inf {

	public static boolean NAZIONALE = false;
	public static boolean MONDIALE = false;
	public static boolean NAZIONALE_MONDIALE = false;
	
	public static int ANNO_MODELLO;
	
	public static String DATA_FINE;	

	public static String DATA_INIZIO;
	
	public static float[] aliquote = { 33,33,33,33,33,33,33,33,33,33 };
		 
	
}
