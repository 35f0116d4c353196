package zallavo.IDTE.liquidatori2008;

import java.util.Hashtable;
import java.util.Vector;

import zallavo.IDTE.generale2008.Diagnostici;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.utility.UtilizzaRisorsa;

/**
 * Nodo dell'albero di liquidazione: liquida() esegue preliquidaComponente(), poi i componenti aggiunti
 * (nell'ordine di aggiungi, saltando quelli non aggiungibili) e infine liquidaComponente().
 * I diagnostici confluiscono nel codice di ritorno comune di Costanti.
 */
public class Liquidatore {

	/** Totali per nome che un nodo accumula per il padre (vedi getCalcolati). */
	public static class Calcolati {
		private Hashtable<String, Double> valori = new Hashtable<String, Double>();

		public void azzera(String nome) {
			valori.put(nome, 0.0);
		}

		public void aggiorna(String nome, double valore) {
			valori.put(nome, leggiDouble(nome) + valore);
		}

		public double leggiDouble(String nome) {
			Double v = valori.get(nome);
			return v == null ? 0 : v;
		}

		public long leggiLong(String nome) {
			return (long) leggiDouble(nome);
		}
	}

	protected ContenutoDocumento doc;
	public boolean isAggiungibile = true;
	protected Vector<Liquidatore> componenti = new Vector<Liquidatore>();
	private Calcolati calcolati = new Calcolati();
	private UtilizzaRisorsa risorse;

	public Liquidatore(ContenutoDocumento doc) {
		this.doc = doc;
	}

	public void aggiungi(Liquidatore componente) {
		componenti.add(componente);
	}

	public void liquida() {
		preliquidaComponente();
		for (Liquidatore l : componenti)
			if (l.isAggiungibile) l.liquida();
		liquidaComponente();
	}

	protected void preliquidaComponente() {
	}

	protected void liquidaComponente() {
	}

	public Calcolati getCalcolati() {
		return calcolati;
	}

	// Lettori: codici di 16 (o 8) caratteri della dichiarazione, oppure "Bn" per il campo n del record B.
	protected String S(String codice) {
		return doc.prendiValoreCampo(codice).trim();
	}

	protected double D(String codice) {
		return Util.valoreDouble(S(codice));
	}

	protected long L(String codice) {
		return (long) D(codice);
	}

	protected float F(String codice) {
		return (float) D(codice);
	}

	protected int I(String codice) {
		return (int) D(codice);
	}

	/**
	 * Fuori dall'assistenza si scrivono solo i campi calcolati (che iniziano per X, Y o Z): i valori
	 * dichiarati restano, così che il confronto che segue li controlli.
	 */
	protected void inserisciCampo(String codice, String valore) {
		if (Costanti.ASSISTENZA || "XYZ".indexOf(codice.charAt(0)) >= 0) doc.inserisciCampo(codice, valore);
	}

	protected void inserisciCampo(String codice, double valore) {
		inserisciCampo(codice, Util.format(valore));
	}

	/** Passa per inserisciCampo(String,double), che le sottoclassi possono ridefinire. */
	protected void inserisciCampo(String codice, long valore) {
		inserisciCampo(codice, (double) valore);
	}

	protected void DIA(int gravita, String codErr, String campo, Object dichiarato) {
		DIA(gravita, codErr, campo, dichiarato, "");
	}

	protected void DIA(int gravita, String codErr, String campo, Object dichiarato, Object calcolato) {
		Costanti.aggiornaRC(Diagnostici.DIA(0, gravita, S("B2"), codErr, campo, dichiarato, calcolato));
	}

	protected void DIA(int gravita, String codErr, String campo, Object v1, Object v2, Object v3) {
		Costanti.aggiornaRC(Diagnostici.DIA(0, gravita, S("B2"), codErr, campo, v1, v2, v3, ""));
	}

	/** Il campo dichiarato deve valere calcolato: altrimenti 1018. */
	protected void controllaUguaglianza(String codice, double calcolato, int gravita) {
		controllaMoltiplicazione(codice, calcolato, gravita, 0);
	}

	/** Come controllaUguaglianza, con la tolleranza di 1 per gli arrotondamenti. */
	protected void controllaMoltiplicazione(String codice, double calcolato, int gravita) {
		controllaMoltiplicazione(codice, calcolato, gravita, 1);
	}

	protected void controllaMoltiplicazione(String codice, double calcolato, int gravita, int tolleranza) {
		if (Math.abs(D(codice) - calcolato) > tolleranza)
			DIA(gravita, "1018", codice, S(codice), calcolato);
	}

	/**
	 * Somma i codici di 8 caratteri di espr ("RF001001+RF002001-RF003001") nel modulo dato.
	 * Restituisce {somma, tolleranza}: un'unità per addendo presente.
	 */
	protected long[] sommaTolleranza(String espr, String modulo) {
		long[] r = new long[2];
		for (String t : espr.replace("-", "+-").split("\\+")) {
			if (t.length() == 0) continue;
			String codice = t.replace("-", "") + modulo;
			r[0] += t.startsWith("-") ? -L(codice) : L(codice);
			if (doc.esisteCampo(codice)) r[1]++;
		}
		return r;
	}

	/**
	 * Nome del campo per i diagnostici: "Bn" (anche "XXBn") diventa "XXB"/"XXX"/"XXY" + due cifre per
	 * n in 0-99, 100-199, 200 e oltre; gli altri codici restano come sono.
	 */
	protected String restituisciCodiceCampo(String codice) {
		int n = ContenutoDocumento.campoB(codice.startsWith("XX") ? codice.substring(2) : codice);
		if (n < 0) return codice;
		return n < 100 ? "XXB" + Util.formNum(2, n) : (n < 200 ? "XXX" : "XXY") + Util.formNum(2, n % 100);
	}

	/** Carica la risorsa nome.res (righe chiave=valore) per leggiRisorse. */
	protected void inizializzaRisorse(String nome) {
		risorse = new UtilizzaRisorsa(nome);
	}

	/** Valore della chiave nella risorsa caricata, "" se manca. */
	protected String leggiRisorse(String chiave) {
		return risorse.getDescrizione(chiave);
	}
}
