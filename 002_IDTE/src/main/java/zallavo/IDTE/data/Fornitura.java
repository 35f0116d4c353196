package zallavo.IDTE.data;

/**
 * Radice di una fornitura XML: Identificativi e ListaDocumenti.
 */
public class Fornitura extends CompositeDataElement {

	public Fornitura(String nome) {
		super(nome);
	}
}
