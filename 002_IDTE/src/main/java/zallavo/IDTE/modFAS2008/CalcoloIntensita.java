/*
 * Looks up a percentage from a region code, a year, a firm-size index and a territory number. The
 * lookup uses one fixed three-element table per region, or per region and period. A region, year
 * or territory that matches no branch yields 0.
 */
package zallavo.IDTE.modFAS2008;

/**
 * Il controllo delle percentuali di intensita' si basa
 * su di una matrice che memorizza le percentuali valide
 * x ogni regione e anno.
 */
public class CalcoloIntensita {
    /**
     * These constants index each three-element table. Position 0 is for GRANDE_IMPRESA, 1 for
     * MEDIA_IMPRESA and 2 for PICCOLA_IMPRESA, so percentages rise as size falls.
     */
    public static final int GRANDE_IMPRESA = 0;
    public static final int MEDIA_IMPRESA = 1;
    public static final int PICCOLA_IMPRESA = 2;

    /**
     * year must parse as an int, or NumberFormatException is thrown. When a branch indexes a
     * table, impresa outside 0–2 throws ArrayIndexOutOfBoundsException. Example: "04", "2011",
     * PICCOLA_IMPRESA returns 50.
     */
    protected int calcolaPercentuale(String codReggione, String year, int impresa, int territorio) {
        int value = 0;
        int anno = Integer.parseInt(year);
        int[] abruzzo_territorio1 = {15, 25, 35};
        int[] abruzzo_territorio2 = {10, 20, 30};

        int[] basilicata_fino_al_2010 = {30, 40, 50};
        int[] basilicata_da_2011_a_2013 = {20, 30, 40};

        int[] calabria_fino_al_2010 = {40, 50, 60};
        int[] calabria_da_2011_a_2013 = {30, 40, 50};

        int[] campania = {30, 40, 50};

        int[] molise_territorio1 = {15, 25, 35};
        int[] molise_territorio2 = {10, 20, 30};

        int[] puglia = {30, 40, 50};


        int[] sardegna_fino_al_2010 = {25, 35, 45};
        int[] sardegna_da_2011_a_2013 = {15, 25, 35};

        int[] sicilia = {30, 40, 50};

        // For territory 2, a value is returned only up to 2008. Any territory other than 1 or 2
        // returns 0.
        if (codReggione.equals("01")/* abruzzo */) {
            if (territorio == 2){
                if (anno <= 2008) {
                    value = abruzzo_territorio2[impresa];
                }
                //da 2009 a 2013 le imprese operanti in 'altre zone' non possono beneficiare degli aiuti
            }else if (territorio == 1){
                value = abruzzo_territorio1[impresa];
            }

        } else if (codReggione.equals("02")/* basilicata */) {
            // Years after 2013 match neither branch and return 0; the same holds for codes 04 and
            // 15.
            if (anno<=2010){
                value = basilicata_fino_al_2010[impresa];
            }else if (anno>=2011 && anno<=2013){
                value = basilicata_da_2011_a_2013 [impresa];
            }


        } else if (codReggione.equals("04")/* calabria */) {
            if (anno<=2010){
                value = calabria_fino_al_2010 [impresa];
            }else if (anno>=2011 && anno<=2013){
                value = calabria_da_2011_a_2013[impresa];
            }

        } else if (codReggione.equals("05")/* campania */) {
           // Codes 05, 14 and 16 ignore both year and territory.
           value = campania[impresa];

        } else if (codReggione.equals("12")/* molise */) {
            if (territorio == 2){
                if (anno <= 2008) {
                    value = molise_territorio2[impresa];
                }
                //da 2009 a 2013 le imprese operanti in 'altre zone' non possono beneficiare degli aiuti
            }else if (territorio == 1){
                value = molise_territorio1[impresa];
            }

        } else if (codReggione.equals("14")/* puglia */) {
            value = puglia[impresa];

        } else if (codReggione.equals("15")/* sardegna */) {
            if (anno<=2010){
                value = sardegna_fino_al_2010[impresa];
            }else if (anno>=2011 && anno<=2013){
                value = sardegna_da_2011_a_2013[impresa];
            }
        } else if (codReggione.equals("16")/* sicilia */) {
            value = sicilia[impresa];
        }

        return value;
    }

}
