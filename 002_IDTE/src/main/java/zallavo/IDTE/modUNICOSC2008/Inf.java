package zallavo.IDTE.modUNICOSC2008;

/**
 * Classe dedicata ad influenzare il modulo UNICO a seconda della tipologia di contribuente (es. 
 * data di inizio, fine, ecc.)
 */
 
public class Inf
{   public static boolean CONSOLIDATO = false;
    /**
     * Static, so a single value is shared by all callers and each impostaCostanti call overwrites
     * it.
     */
    public static boolean TRASPARENZA = false;
    public static int TRUST;
    public static String DATA_INIZIO;
    public static String DATA_FINE;
    public static int ANNO_MODELLO;
    
    public static float[] aliquote={37,37,37,36,36,34,33,33,33,33};
    /** Indica nei vari quadri se sono state scelte le regole degli studi di settore */
    public static boolean studi = false;
    public static boolean parametri = false;
    
}
