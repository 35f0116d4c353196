package zallavo.IDTE.mod770;

import java.util.HashMap;

/**
 * Tabella dei dati riassuntivi del quadro SS: per codice fiscale del sostituto e per campo del quadro SS
 * (codice di 8 caratteri senza modulo, es. "SS002001") tiene gli importi sommati dai quadri dei
 * percipienti e quanti addendi positivi e negativi li formano.
 * <br>Elementi del long[] (lungo N_ELEM): IMPORTO la somma; POSITIVI il numero di importi sommati e NEGATIVI
 * quello degli importi sottratti, da cui il modello ricava la tolleranza per i troncamenti (ogni addendo
 * positivo può aver perso fino a un'unità, ogni negativo spostare il risultato di una); TROVATO_SS vale 1
 * quando il campo è stato incontrato nel quadro SS della dichiarazione.
 */
public class TabellaRiassuntivi08 {

	public static final int IMPORTO = 0;
	public static final int POSITIVI = 1;
	public static final int NEGATIVI = 2;
	public static final int TROVATO_SS = 3;
	public static final int N_ELEM = 4;

	private HashMap<String, HashMap<String, long[]>> tabella = new HashMap<String, HashMap<String, long[]>>();

	/** Somma importo e contatori a quelli del sostituto cf per il campo; TROVATO_SS resta 1 se già 1. */
	public void aggiornaValori(String cf, String codiceCampoSS, long[] valori) {
		long[] v = leggiValori(cf, codiceCampoSS);
		v[IMPORTO] += valori[IMPORTO];
		v[POSITIVI] += valori[POSITIVI];
		v[NEGATIVI] += valori[NEGATIVI];
		v[TROVATO_SS] = Math.max(v[TROVATO_SS], valori[TROVATO_SS]);
		inserisciValori(cf, codiceCampoSS, v);
	}

	/** Sostituisce i valori del sostituto cf per il campo. */
	public void inserisciValori(String cf, String codiceCampo, long[] valori) {
		HashMap<String, long[]> campi = tabella.get(cf);
		if (campi == null) {
			campi = new HashMap<String, long[]>();
			tabella.put(cf, campi);
		}
		campi.put(codiceCampo, valori.clone());
	}

	/** Copia dei valori del sostituto cf per il campo; tutti 0 se il campo non ha ancora valori. */
	public long[] leggiValori(String cf, String codiceCampo) {
		HashMap<String, long[]> campi = tabella.get(cf);
		long[] v = campi == null ? null : campi.get(codiceCampo);
		return v == null ? new long[N_ELEM] : v.clone();
	}
}
