package zallavo.IDTE.resources;

import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Un record a posizioni fisse visto come campi numerati da 1. Il tracciato viene da una risorsa .res
 * con una riga "numero;larghezza;tipo;descrizione" per campo, in ordine (tipo AN testo, NU numerico, FC
 * numerico che fa da flag di conferma).
 * I tracciati letti restano in memoria e sono condivisi.
 */
public class RecordParser extends ResourceLoader {

	private static final long serialVersionUID = 1L;
	private static final Hashtable<String, Vector<Object>> TRACCIATI = new Hashtable<String, Vector<Object>>();

	private String[] valori = new String[1];

	public RecordParser() {
		super(new Vector<Object>());
	}

	/** Tracciato dalla risorsa nome, campi vuoti. */
	public RecordParser(String nome) throws IOException {
		this();
		load(nome);
	}

	@Override
	protected Object createValue(String value) {
		return value.split(";", 4);
	}

	@Override
	@SuppressWarnings("unchecked")
	public void load(String nome) throws IOException {
		Vector<Object> t = TRACCIATI.get(nome);
		if (t == null) {
			data = new Vector<Object>();
			super.load(nome);
			TRACCIATI.put(nome, (Vector<Object>) data);
		} else {
			data = t;
		}
		valori = new String[campi().size() + 1];
		for (int i = 1; i < valori.length; i++) impostaValore("", i);
	}

	@SuppressWarnings("unchecked")
	private Vector<String[]> campi() {
		return (Vector<String[]>) data;
	}

	public int numeroCampi() {
		return valori.length - 1;
	}

	public int getLarghezza(int n) {
		return Integer.parseInt(campi().get(n - 1)[1].trim());
	}

	private boolean isNumerico(int n) {
		return !campi().get(n - 1)[2].trim().equals("AN");
	}

	/** Numero del campo di tipo FC (flag di conferma dei dati anomali), 0 se il tracciato non lo ha. */
	public int getCampoConferma() {
		for (int i = 1; i <= numeroCampi(); i++) if (campi().get(i - 1)[2].trim().equals("FC")) return i;
		return 0;
	}

	public String getDescrizione(int n) {
		return n >= 1 && n <= numeroCampi() && campi().get(n - 1).length > 3 ? campi().get(n - 1)[3].trim() : "";
	}

	/** Divide una riga del file nei campi del tracciato. */
	public void parse(String record) {
		int pos = 0;
		for (int i = 1; i <= numeroCampi(); i++) {
			int w = getLarghezza(i);
			valori[i] = pos >= record.length() ? "" : record.substring(pos, Math.min(pos + w, record.length()));
			valori[i] = valori[i] + (valori[i].length() < w ? String.format("%" + (w - valori[i].length()) + "s", "") : "");
			pos += w;
		}
	}

	/** Valore grezzo del campo n, "" per un campo fuori tracciato. */
	public String prendiValore(int n) {
		return n >= 1 && n < valori.length ? valori[n] : "";
	}

	/**
	 * Scrive il campo n alla sua larghezza: i numerici allineati a destra (con zeri se interi non negativi),
	 * i testi a sinistra.
	 */
	public void impostaValore(String v, int n) {
		if (n < 1 || n >= valori.length) return;
		int w = getLarghezza(n);
		String s = v == null ? "" : v.trim();
		if (s.length() > w) s = s.substring(0, w);
		char[] pad = new char[w - s.length()];
		if (isNumerico(n)) {
			Arrays.fill(pad, s.matches("[0-9]*") ? '0' : ' ');
			valori[n] = new String(pad) + s;
		} else {
			Arrays.fill(pad, ' ');
			valori[n] = s + new String(pad);
		}
	}

	/** I valori dei campi in ordine. */
	public Enumeration<String> elements() {
		return new Vector<String>(Arrays.asList(valori).subList(1, valori.length)).elements();
	}

	/** Il record ricomposto. */
	public String getRecord() {
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < valori.length; i++) sb.append(valori[i]);
		return sb.toString();
	}
}
