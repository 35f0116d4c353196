/*
 * Resolves municipalities by cadastral code and provinces by abbreviation, using two resource
 * tables loaded lazily into static maps. Each public lookup first calls carica, so both tables are
 * read once, on the first call from any thread, and then shared. Municipality rows stay as raw
 * text in the map and are split into a ComuneBean on every lookup. Unknown or null codes give a
 * default bean or an empty string rather than an error.
 */
package zallavo.IDTE.generale2008;

import java.io.IOException;
import java.util.Hashtable;

import zallavo.IDTE.resources.ResourceLoader;

/**
 * Tabelle dei comuni e delle province. comuni.res: "codiceCatastale=nome;provincia;regione;aliquota;
 * aliquotaAcconto;esenzione"; province.res: "sigla=regione". Una tabella assente vale vuota.
 */
public class ComuniProvincia {

	private static Hashtable<String, Object> comuni, province;

	/**
	 * Values are kept as the raw text after '='. If loading fails, the table is returned as it
	 * stands, so later lookups simply miss.
	 */
	private static Hashtable<String, Object> tabella(String nome) {
		Hashtable<String, Object> h = new Hashtable<String, Object>();
		try {
			new ResourceLoader(h) {
				private static final long serialVersionUID = 1L;

				protected Object createValue(String value) {
					return value;
				}
			}.load(nome);
		} catch (IOException e) {
			System.out.println("Tabella " + nome + " non disponibile");
		}
		return h;
	}

	private static synchronized void carica() {
		if (comuni == null) {
			comuni = tabella("comuni.res");
			province = tabella("province.res");
		}
	}

	public static boolean esisteCodCat(String codCat) {
		carica();
		return codCat != null && comuni.containsKey(codCat.trim());
	}

	public static ComuneBean getComuniBeanDaCodCat(String codCat) {
		ComuneBean b = new ComuneBean();
		if (!esisteCodCat(codCat)) return b;
		// The limit of -1 keeps trailing empty fields, so a row ending in ';' still reaches index
		// 5.
		String[] v = ((String) comuni.get(codCat.trim())).split(";", -1);
		b.codCatastale = codCat.trim();
		b.nome = v[0];
		b.provincia = v[1];
		b.regione = v[2];
		b.aliquote = Util.valoreDouble(v[3]);
		b.aliquotaAcconto = Util.valoreDouble(v[4]);
		b.esenzione = (long) Util.valoreDouble(v[5]);
		return b;
	}

	public static String getRegDaProv(String sigla) {
		carica();
		Object r = sigla == null ? null : province.get(sigla.trim());
		return r == null ? "" : (String) r;
	}

	public static String getRegDaCodCat(String codCat) {
		return getComuniBeanDaCodCat(codCat).regione;
	}

	/** {codice catastale, aliquota} del comune di quel nome nella provincia (prima la sigla, come ModelloCPM08 la passa); {"",""} se non c'è. */
	public static String[] getCodCatastaleEAliquota(String prov, String comune) {
		carica();
		for (String cod : comuni.keySet()) {
			ComuneBean b = getComuniBeanDaCodCat(cod);
			// An empty province matches any province. The first hit in hash order wins, and every
			// row before it is re-parsed.
			if (b.nome.equalsIgnoreCase(comune.trim()) && (prov.trim().length() == 0 || b.provincia.equalsIgnoreCase(prov.trim())))
				return new String[] { cod, Util.format(b.aliquote) };
		}
		return new String[] { "", "" };
	}
}
