/*
 * Renders a supply-level error as a WRI text block: the fixed marker "(****)", the description
 * passed through Util.accapo with ACCAPO (80), the offending line, then two blank lines that
 * separate it from the next block. Set the description and line through the setters before calling
 * createElementWri; until then both are empty strings.
 */
package zallavo.IDTE.visual;

import zallavo.IDTE.generale2010.Util;

public class ErrorFornituraWri implements WRIElement {

	///////////////////////////////////////////////////////////////////////////
	//
	//  Attributi
	
	private int     ACCAPO      = 80;
    private String  _descrizione = "";
    private String  _linea = "";
	
	///////////////////////////////////////////////////////////////////////////
	//
	//    Metodi

	/**
	 * Costruisce il testo WRI dell'errore relativo alla fornitura
	 */		
	public StringBuffer createElementWri()
	{
        String  descErrore = "(****)";

		StringBuffer	retString = new StringBuffer();

		retString.append(descErrore + "\n");
		retString.append(Util.accapo(ACCAPO, _descrizione) + "\n");
        // _linea is appended exactly as set, so an unset value leaves only the label on this line.
        retString.append("Errore nella linea: " + _linea + "\n");
				
		retString.append("\n" + "\n");
		
		return retString;
	}
	
	///////////////////////////////////////////////////////////////////////
	//
	//	Getter & Setter

	/**
	 * Restituisce la descrizione del diagnostico
	 */
	public String   getDescrizione() { return _descrizione; };
	public String   getLinea() { return _linea; };

	/**
	 * Imposta la descrizione del diagnostico
	 */
	public void     setDescrizione(String   descrizione) { _descrizione = descrizione; };
	public void     setLinea(String   linea)    {  _linea = linea; };
}
