package zallavo.IDTE.liquidatori2008;

import java.util.Hashtable;

/**
 * Importi per nome comuni a tutto il modello durante la liquidazione di una dichiarazione (varGlob): aliquote,
 * soglie, tolleranze e gravità per quadro. Un nome mai scritto vale 0.
 */
public class VariabiliGlobali {

	private Hashtable<String, Double> importi = new Hashtable<String, Double>();

	public void scriviImporto(String nome, double importo) {
		importi.put(nome, importo);
	}

	public double ricavaImporto(String nome) {
		Double v = importi.get(nome);
		return v == null ? 0 : v;
	}

	public void addizionaImporto(String nome, double importo) {
		scriviImporto(nome, ricavaImporto(nome) + importo);
	}
}
