/*
 * Builds the summary box that closes the report from five counts held as strings, which must be
 * set through the setters before createElementWri is called. The box has asterisk border lines.
 * Each count row is a fixed label, then the count formatted by Util.formStr with length 38 and
 * flag 'R', then a closing asterisk.
 */
package zallavo.IDTE.visual;

import zallavo.IDTE.generale2010.Util;

public class RiepilogoWri implements WRIElement {
    ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  Attributi
    private String _totali;
    private String _corretti;
    private String _confermati;
    private String _scartati;
    private String _segnalati;

    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    //    Getter & Setter

    public  String getDocumentiConfermati() { return _confermati; };
    public  void setDocumentiConfermati( String   confermati ) { _confermati = confermati; };

    public  String getDocumentiCorretti() { return _corretti; };
    public  void setDocumentiCorretti( String   corretti ) { _corretti = corretti; };

    public  String getDocumentiScartati() { return _scartati; };
    public  void setDocumentiScartati( String   scartati ) { _scartati = scartati; };

    public  String getDocumentiSegnalati() { return _segnalati; };
    public  void setDocumentiSegnalati( String   segnalati ) { _segnalati = segnalati; };

    public  String getDocumentiControllati() { return _totali; };
    public  void setDocumentiControllati( String   totali ) { _totali = totali; };

    /**
     * Each call builds a fresh buffer, so the box can be rendered again after the counts change.
     */
    public  StringBuffer createElementWri() {
        StringBuffer retString = new StringBuffer();
        retString.append("******************************************************************************\n");
        retString.append("*                                  RIEPILOGO                                 *\n");
        retString.append("*                                                                            *\n");
        // Every label prefix is 39 characters, so the value column starts at the same position on
        // each row; the closing '*' lines up with the border only if formStr returns exactly 38
        // characters.
        retString.append("* Totale dichiarazioni elaborate :     " + Util.formStr( 38, _totali, 'R' ) + "*\n");
        // The four rows after this one are printed under "di cui" as parts of the total above.
        retString.append("* di cui:                                                                    *\n");
        retString.append("*   scartate per errori bloccanti:     " + Util.formStr( 38, _scartati, 'R' ) + "*\n");
        retString.append("*   con errori confermati        :     " + Util.formStr( 38, _confermati, 'R' ) + "*\n");
        retString.append("*   con segnalazione di anomalia :     " + Util.formStr( 38, _segnalati, 'R' ) + "*\n");
        retString.append("*   senza segnalazioni           :     " + Util.formStr( 38, _corretti, 'R' ) + "*\n");
        retString.append("*                                                                            *\n");
        retString.append("******************************************************************************\n");
        return retString;
     }
}
