package zallavo.IDTE.data;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Nodo dell'albero di una fornitura XML o di una diagnostica: una foglia porta un valore, un
 * CompositeDataElement porta i figli, in ordine.
 */
public class DataElement {
	protected String nome;
	protected String valore;
	protected DataElement padre;
	protected Vector<DataElement> figli = new Vector<DataElement>();
	/** Linea del file XML in cui l'elemento inizia (0 se non letto da file). */
	public int linea;

	public DataElement(String nome, String valore) {
		this.nome = nome;
		this.valore = valore == null ? "" : valore;
	}

	public String getNome() {
		return nome;
	}

	public DataElement getPadre() {
		return padre;
	}

	public String getValore() {
		return valore;
	}

	public void setValore(String valore) {
		this.valore = valore;
	}

	public String S() {
		return valore;
	}

	public int I() {
		return Integer.parseInt(valore.trim());
	}

	/** Il primo figlio di quel nome, o null. */
	public DataElement get(String nome) {
		for (DataElement e : figli)
			if (e.nome.equals(nome)) return e;
		return null;
	}

	public DataElement get(int indice) {
		return indice < figli.size() ? figli.get(indice) : null;
	}

	public int size() {
		return figli.size();
	}

	public Enumeration<DataElement> dataElements() {
		return figli.elements();
	}

	public DataElement remove(int indice) {
		return figli.remove(indice);
	}

	/** Scrive l'elemento come XML, rientrato di rientro. */
	public void scriviXML(StringBuilder sb, String rientro) {
		sb.append(rientro).append('<').append(nome).append('>');
		for (char c : valore.toCharArray())
			sb.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '>' ? "&gt;" : String.valueOf(c));
		sb.append("</").append(nome).append('>');
	}
}
