package zallavo.IDTE.generale2008;

import java.util.Vector;

import zallavo.IDTE.resources.ResourceLoader;
import zallavo.IDTE.utility.UtilizzaRisorsa;

/**
 * Raccoglie i diagnostici emessi dai controlli. MainGen li preleva con preleva() dopo ogni record A,
 * dichiarazione e record Z.
 */
public class Diagnostici {

	/** Un diagnostico: gravità, codice fiscale, codice, campo, valori dichiarato/calcolato/terzo, secondo codice fiscale. */
	public static class Diagnostico {
		public final int gravita;
		public final String cf, codice, campo, dichiarato, calcolato, terzo, cf2;

		Diagnostico(int gravita, String cf, String codice, String campo, Object v1, Object v2, Object v3, String cf2) {
			this.gravita = gravita;
			this.cf = cf;
			this.codice = codice;
			this.campo = campo;
			dichiarato = testo(v1);
			calcolato = testo(v2);
			terzo = testo(v3);
			this.cf2 = cf2 == null ? "" : cf2;
		}

		/** Testo del diagnostico dalla tabella del modello (vedi impostaModello), altrimenti da diagnostici.res. */
		public String getDescrizione() {
			if (messaggi == null) messaggi = new UtilizzaRisorsa("diagnostici");
			String d = propri == null ? "" : propri.getDescrizione(codice);
			if (d.length() == 0) d = messaggi.getDescrizione(codice);
			return codice + " - " + (d.length() > 0 ? d : "Diagnostico " + codice);
		}
	}

	private static UtilizzaRisorsa messaggi, propri;
	private static Vector<Diagnostico> raccolti = new Vector<Diagnostico>();

	private static String testo(Object v) {
		if (v instanceof Double || v instanceof Float) return Util.format(((Number) v).doubleValue());
		return v == null ? "" : v.toString().trim();
	}

	public static int DIA(int rc, int gravita, String cf, String codice, String campo, Object dichiarato, Object calcolato) {
		return DIA(rc, gravita, cf, codice, campo, dichiarato, calcolato, "", "");
	}

	public static synchronized int DIA(int rc, int gravita, String cf, String codice, String campo, Object v1, Object v2,
			Object v3, String cf2) {
		raccolti.add(new Diagnostico(gravita, cf, codice, campo, v1, v2, v3, cf2));
		return Util.aggRc(rc, gravita);
	}

	/** I codici propri di un modello (es. i 5xxx) hanno i testi in <codice>_diagnostici.res, se il modello la ha. */
	public static void impostaModello(String codice) {
		String nome = codice + "_diagnostici";
		propri = ResourceLoader.class.getResource(ResourceLoader.PERCORSO + nome + ".res") == null ? null : new UtilizzaRisorsa(nome);
	}

	/** Restituisce i diagnostici raccolti dall'ultima chiamata e svuota la raccolta. */
	public static synchronized Vector<Diagnostico> preleva() {
		Vector<Diagnostico> v = raccolti;
		raccolti = new Vector<Diagnostico>();
		return v;
	}
}
