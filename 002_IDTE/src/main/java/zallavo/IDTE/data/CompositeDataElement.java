package zallavo.IDTE.data;

/**
 * Elemento con figli (un elemento XML che contiene altri elementi).
 */
public class CompositeDataElement extends DataElement {

	public CompositeDataElement(String nome) {
		super(nome, "");
	}

	public void add(DataElement e) {
		e.padre = this;
		figli.add(e);
	}

	/** Aggiunge una foglia nome = valore. */
	public void add(String nome, Object valore) {
		add(new DataElement(nome, String.valueOf(valore)));
	}

	public void scriviXML(StringBuilder sb, String rientro) {
		sb.append(rientro).append('<').append(nome).append('>');
		for (DataElement e : figli) {
			sb.append("\r\n");
			e.scriviXML(sb, rientro + "\t");
		}
		if (!figli.isEmpty()) sb.append("\r\n").append(rientro);
		sb.append("</").append(nome).append('>');
	}
}
