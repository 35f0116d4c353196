package zallavo.IDTE.visual;

import zallavo.IDTE.generale2010.Util;

import java.util.StringTokenizer;

/**
 * Builds one diagnostic block for a single field. The field path, the return code and the optional
 * values are set through the setters before createElementWri is called.
 */
public class ErrorDocumentWri implements WRIElement {
    ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  Attributi
    private Descrizioni _descVisual;
    private int ACCAPO = 80;
    private String _campo = "";
    private String _descrizione = "";
    private int _rc;
    private String _valoreCalcolato = "";
    private String _valoreDichiarato = "";

    ///////////////////////////////////////////////////////////////////////////////////////////////
	//
	//	Costruttori
	
	public	ErrorDocumentWri		(Descrizioni	descVisual)
	{
		_descVisual = descVisual;
	}
	
    ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //    Metodi

    /**
    * Costruisce il testo WRI del diagnostico relativo al campo
    */
    public StringBuffer createElementWri() {
        String descErrore = "(***)";
        // Return code 14 gives "(***C)", 8 gives "(**)", 4 gives "(*)". Any other value keeps
        // "(***)", including 0 when setRC was never called.
        if (_rc == 14) {
            descErrore = "(***C)";
        } else if (_rc == 8) {
            descErrore = "(**)";
        } else if (_rc == 4) {
            descErrore = "(*)";
        }

        StringBuffer retString = new StringBuffer();
        // Splitting on "." turns "A.B.C" into "<A><B><C>". The last token, "C", is the one looked
        // up in _descVisual. An empty _campo gives an empty path and looks up "".
        StringTokenizer st = new StringTokenizer(_campo, ".");
        String percorsoTag = "";
        String descrizioneCampo = "";
        while (st.hasMoreTokens()) {
            descrizioneCampo = st.nextToken();
            percorsoTag = percorsoTag + "<" + descrizioneCampo + ">";
        }

        retString.append(descErrore + "\n");
        retString.append(percorsoTag + "\n");
        retString.append(_descVisual.getDescrizione(descrizioneCampo) + "\n");
        retString.append(Util.accapo(ACCAPO, _descrizione) + "\n");

        // Empty values suppress their line. A null set through the setter throws on length().
        if (_valoreDichiarato.length() != 0) {
            retString.append(" Valore dichiarato:" + _valoreDichiarato + "\n");
        }
        if (_valoreCalcolato.length() != 0) {
            retString.append(" Valore corretto:" + _valoreCalcolato + "\n");
        }

        // The last line already ends in "\n", so this adds two empty lines before the next block.
        retString.append("\n" + "\n");

        return retString;
    }

    /**
    * Restituisce il nome SGM del campo
    */
    public String getCampo() {
        return _campo;
    };
    ///////////////////////////////////////////////////////////////////////////////////////////////
    //
    //    Getter & Setter

    /**
    * Restituisce la descrizione del diagnostico
    */

    public String getDescrizione() {
        return _descrizione;
    };
    /**
    * Restituisce il return code
    */
    public int getRC() {
        return _rc;
    };
    /**
    * Restituisce il valore del campo calcolato
    */
    public String getValoreCalcolato() {
        return _valoreCalcolato;
    };
    /**
    * Restituisce il valore del campo dichiarato
    */
    public String getValoreDichiarato() {
        return _valoreDichiarato;
    };
    /**
    * Imposta il nome SGM del campo
    */
    public void setCampo(String campo) {
        _campo = campo;
    };
    /**
    * Imposta la descrizione del diagnostico
    */
    public void setDescrizione(String descrizione) {
        _descrizione = descrizione;
    };
    /**
    * Imposta il return code
    */
    public void setRC(String rc) {
        // Non-numeric or null input throws NumberFormatException, and _rc keeps its previous
        // value.
        _rc = Integer.parseInt(rc);
    };
    /**
    * Imposta il valore del campo calcolato
    */
    public void setValoreCalcolato(String calcolato) {
        _valoreCalcolato = calcolato;
    };
    /**
    * Imposta il valore del campo dichiarato
    */
    public void setValoreDichiarato(String dichiarato) {
        _valoreDichiarato = dichiarato;
    };
}
