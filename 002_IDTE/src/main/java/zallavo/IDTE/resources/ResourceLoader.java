package zallavo.IDTE.resources;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Carica una risorsa .res dal classpath (zallavo/IDTE/resources/) nel contenitore dato: in una Hashtable
 * ogni riga "chiave=valore" diventa una voce, in un Vector ogni riga un elemento. Le righe vuote e quelle
 * che iniziano con '#' sono ignorate.
 */
public abstract class ResourceLoader implements Serializable {

	private static final long serialVersionUID = 1L;
	public static final String PERCORSO = "/zallavo/IDTE/resources/";

	protected Object data;

	public ResourceLoader(Object data) {
		this.data = data;
	}

	protected abstract Object createValue(String value);

	@SuppressWarnings("unchecked")
	public void load(String nome) throws IOException {
		InputStream in = ResourceLoader.class.getResourceAsStream(PERCORSO + nome);
		if (in == null) throw new FileNotFoundException("Risorsa non trovata: " + nome);
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			for (String riga; (riga = r.readLine()) != null;) {
				if (riga.trim().length() == 0 || riga.startsWith("#")) continue;
				if (data instanceof Hashtable) {
					int p = riga.indexOf('=');
					((Hashtable<String, Object>) data).put((p < 0 ? riga : riga.substring(0, p)).trim(),
							createValue(p < 0 ? "" : riga.substring(p + 1).trim()));
				} else {
					((Vector<Object>) data).add(createValue(riga));
				}
			}
		} finally {
			r.close();
		}
	}

	public Object getValue(String key) {
		return ((Hashtable<?, ?>) data).get(key);
	}
}
