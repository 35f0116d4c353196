package zallavo.IDTE.diagnostica;

import zallavo.IDTE.data.CompositeDataElement;
import zallavo.IDTE.data.DataElement;

/**
 * Radice dei diagnostici di una fornitura: Testata, ErroriFornitura, un ErrorDocument per ogni
 * documento con diagnostici, Riepilogo.
 */
public class Diagnostica extends CompositeDataElement {

	public Diagnostica(String tipo, String versione, String data, String nomeArchivio) {
		super("Diagnostica");
		CompositeDataElement testata = new CompositeDataElement("Testata");
		testata.add("Tipo", tipo);
		testata.add("Versione", versione);
		testata.add("Data", data);
		testata.add("NomeArchivio", nomeArchivio);
		add(testata);
		add(new CompositeDataElement("ErroriFornitura"));
	}

	/** Errore sulla fornitura nel suo insieme. */
	public void addErroreFornitura(String descrizione, int linea) {
		CompositeDataElement e = new CompositeDataElement("ErrorFornitura");
		e.add("Descrizione", descrizione);
		e.add("Linea", linea);
		((CompositeDataElement) get("ErroriFornitura")).add(e);
	}

	/**
	 * Aggiunge il Riepilogo: ogni documento con diagnostici e' classificato dal suo MaxRC, come in
	 * MainGen (oltre 8 scartato, 5-8 confermato, 1-4 segnalato); gli altri controllati sono corretti.
	 */
	public void riepiloga(int controllati) {
		int scartati = 0, confermati = 0, segnalati = 0;
		for (DataElement e : figli) {
			if (!(e instanceof ErrorDocument)) continue;
			int rc = e.get("MaxRC").I();
			if (rc > 8) scartati++;
			else if (rc > 4) confermati++;
			else if (rc > 0) segnalati++;
		}
		CompositeDataElement r = new CompositeDataElement("Riepilogo");
		r.add("DocumentiControllati", controllati);
		r.add("DocumentiScartati", scartati);
		r.add("DocumentiConfermati", confermati);
		r.add("DocumentiSegnalati", segnalati);
		r.add("DocumentiCorretti", controllati - scartati - confermati - segnalati);
		add(r);
	}
}
