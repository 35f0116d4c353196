/*
 * Static shared values: a ten-entry rate table and the integrale, studi and parametri flags, which
 * ModelloUNI08.impostaCostanti writes before each run.
 */
package zallavo.IDTE.modUNICOPF2008;

public final class AltreCostanti {
    public static final float aliquote[] = new float[] {
        45.50f,
        45.50f,
        45.50f,
        45.00f,
        45.00f,
        45.00f,
        45.00f,
        43.00f,
        43.00f,
        43.00f };
    public static boolean integrale = true;
    public static boolean studi = false;
    public static boolean parametri = false;
}
