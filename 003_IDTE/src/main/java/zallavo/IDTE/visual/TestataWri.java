/*
 * Builds the report header: the current date, the supply type, the version with its date, and the
 * archive name in double angle brackets. The four strings come from the setters and are printed as
 * given, so set them before createElementWri or the text "null" appears in their place.
 */
package zallavo.IDTE.visual;

import zallavo.IDTE.generale2010.Util;

import java.util.GregorianCalendar;

public class TestataWri implements WRIElement {
    ///////////////////////////////////////////////////////////////////////////////////////////
    //
    //  Attributi
    private String  _nomeArchivio;
    private String  _tipoFornitura;
    private String  _versione;
    private String  _data;

    ///////////////////////////////////////////////////////////////////////////////////////////////
	//
	//    Metodi

/**
    * Costruisce l'intestazione del file WRI con la data corrente
    */
	public StringBuffer createElementWri()
	{
		StringBuffer	retString = new StringBuffer();
		// A new calendar is read on each call, so the printed date is the moment of rendering in
		// the default time zone.
		GregorianCalendar gc = new GregorianCalendar();
		int giorno = gc.get(GregorianCalendar.DAY_OF_MONTH);
		// MONTH parte da 0
		int mese = gc.get(GregorianCalendar.MONTH) + 1;
		int anno = gc.get(GregorianCalendar.YEAR);
		// The "Data:" label goes through formStr with 69 and 'L', then the date follows unpadded.
		// For example, day 5 with MONTH index 2 prints as 5/3 followed by the year.
		retString.append(Util.formStr(69, "Data:", 'L') + " " + giorno + "/" + mese + "/" + anno + "\n");
		retString.append("Mod. " + _tipoFornitura + " - Procedura di Controllo delle Dichiarazioni\n");
		retString.append("Versione " + _versione + " del " + _data + "\n");
		retString.append("\n");
		retString.append("\n");
        retString.append("\n");
		retString.append("Elenco completo dei diagnostici relativi alla procedura di controllo\n");
		retString.append("dell'archivio:\n");
		// The archive name closes the header, followed by a blank line before the first
		// diagnostic.
		retString.append("<<" + _nomeArchivio + ">>\n" + "\n");
		return retString;
	}

    /**************************************************************************************************
    *    Getter & Setter
    ***************************************************************************************************/
	public String   getData() { return _data; };
	public void     setData(String   data)    {  _data = data; };
	public String   getNome() { return _nomeArchivio; };
	public void     setNome(String   archivio){  _nomeArchivio = archivio; };
	public String   getTipo() { return _tipoFornitura; };
	public void     setTipo(String   fornitura)    {  _tipoFornitura = fornitura; };
	public String   getVersione() { return _versione; };
	public void     setVersione(String   versione )    {  _versione = versione; };
}
