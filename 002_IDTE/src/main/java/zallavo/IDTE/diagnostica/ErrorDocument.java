package zallavo.IDTE.diagnostica;

import zallavo.IDTE.data.CompositeDataElement;

/**
 * Diagnostici di un documento: CF del dichiarante, ListaErrori, MaxRC (il piu' alto rc visto).
 */
public class ErrorDocument extends CompositeDataElement {

	public ErrorDocument(String cfContribuente) {
		super("ErrorDocument");
		add("CF", cfContribuente);
		add(new CompositeDataElement("ListaErrori"));
		add("MaxRC", 0);
	}

	public void add(ErrorLiquidation errore) {
		((CompositeDataElement) get("ListaErrori")).add(errore);
		int rc = errore.get("RC").I();
		if (rc > get("MaxRC").I()) get("MaxRC").setValore(String.valueOf(rc));
	}
}
