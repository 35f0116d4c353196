package zallavo.IDTE.modUNICO2008;

import java.util.Hashtable;

import zallavo.IDTE.generale2008.Util;

/**
 * Tabella dei crediti e delle eccedenze d'imposta del comma 6 (art. 165 TUIR) per Stato estero e anno, che
 * una sezione riempie e le successive leggono. Per Stato e anno tiene il credito, l'eccedenza d'imposta
 * nazionale (quota d'imposta italiana oltre l'imposta estera) e l'eccedenza d'imposta estera (imposta estera
 * oltre la quota italiana); gli importi aggiunti più volte si sommano. Lo Stato è il codice numerico, quindi
 * "001" e "1" sono lo stesso Stato.
 */
public class TabellaCreditiEsteriComma6 {

	/** Posizioni nel vettore di leggi. */
	public static final int CREDITO = 0, ECCEDENZA_NAZIONALE = 1, ECCEDENZA_ESTERA = 2;

	private Hashtable<String, long[]> valori = new Hashtable<String, long[]>();

	private static String chiaveStato(String stato) {
		return Util.valoreInt(stato) + "/";
	}

	public void aggiungi(String stato, int anno, long credito, long eccedenzaNazionale, long eccedenzaEstera) {
		String chiave = chiaveStato(stato) + anno;
		long[] v = valori.get(chiave);
		if (v == null) valori.put(chiave, v = new long[3]);
		v[CREDITO] += credito;
		v[ECCEDENZA_NAZIONALE] += eccedenzaNazionale;
		v[ECCEDENZA_ESTERA] += eccedenzaEstera;
	}

	/** Credito ed eccedenze dello Stato per l'anno (zero se mancano), indicizzati da CREDITO, ECCEDENZA_*. */
	public long[] leggi(String stato, int anno) {
		long[] v = valori.get(chiaveStato(stato) + anno);
		return v == null ? new long[3] : v.clone();
	}

	/** Vero se lo Stato ha almeno un anno nella tabella. */
	public boolean contiene(String stato) {
		for (String chiave : valori.keySet())
			if (chiave.startsWith(chiaveStato(stato))) return true;
		return false;
	}

	public void azzera() {
		valori.clear();
	}
}
