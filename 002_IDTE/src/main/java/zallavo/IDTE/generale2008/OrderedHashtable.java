package zallavo.IDTE.generale2008;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;

/** Tabella che restituisce i valori nell'ordine di inserimento. */
public class OrderedHashtable<K, V> extends LinkedHashMap<K, V> {

	private static final long serialVersionUID = 1L;

	public Enumeration<V> elements() {
		return Collections.enumeration(values());
	}
}
