package zallavo.IDTE.generale2008;

import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

/**
 * I campi di una dichiarazione, per codice di 16 caratteri: quadro (2), riga (3), colonna (3) e modulo (8).
 * I metodi "esiste..." e "elimina..." lavorano per prefisso del codice, più il modulo dove indicato.
 */
public class Dichiarazione {

	protected TreeMap<String, String> campi = new TreeMap<String, String>();

	/** Dati fissi di un record variabile (colonne 26-89): le sottoclassi dei modelli che li usano li leggono qui. */
	public void leggiParteFissa(String record) {
	}

	public int size() {
		return campi.size();
	}

	private boolean esiste(String prefisso, String modulo) {
		for (String c : campi.subMap(prefisso, prefisso + Character.MAX_VALUE).keySet())
			if (modulo == null || c.endsWith(modulo)) return true;
		return false;
	}

	public boolean esisteCampo(String codice) {
		return campi.containsKey(codice);
	}

	public boolean esisteCampo(String quadro, String riga, String colonna, String modulo) {
		return esisteCampo(quadro + riga + colonna + modulo);
	}

	public boolean esisteQuadro(String quadro) {
		return esiste(quadro, null);
	}

	public boolean esisteQuadroRiga(String quadroRiga) {
		return esiste(quadroRiga, null);
	}

	public boolean esisteQuadroRiga(String quadro, String riga) {
		return esiste(quadro + riga, null);
	}

	/** quadroRigaModulo: quadro (2), riga (3) e modulo (8). */
	public boolean esisteQuadroRigaModello(String quadroRigaModulo) {
		return esiste(quadroRigaModulo.substring(0, 5), quadroRigaModulo.substring(5));
	}

	public boolean esisteQuadroRigaModello(String quadro, String riga, String modulo) {
		return esiste(quadro + riga, modulo);
	}

	/** quadroModulo: quadro (2) e modulo (8). */
	public boolean esisteQuadroModulo(String quadroModulo) {
		return esiste(quadroModulo.substring(0, 2), quadroModulo.substring(2));
	}

	public boolean esisteQuadroModulo(String quadro, String modulo) {
		return esiste(quadro, modulo);
	}

	public boolean esisteAlmenoUnCampo(String quadro, String riga, String[] colonne, String modulo) {
		for (String c : colonne) if (esisteCampo(quadro + riga + c + modulo)) return true;
		return false;
	}

	/** Vero se tutte le colonne esistono (b true) o se nessuna esiste (b false). */
	public boolean esistenzaTuttiCampi(String quadro, String riga, String[] colonne, String modulo, boolean b) {
		for (String c : colonne) if (esisteCampo(quadro + riga + c + modulo) != b) return false;
		return true;
	}

	private static int modulo(String codice) {
		return Util.valoreInt(codice.substring(8));
	}

	public int maxModuliDaQuadro(String quadro) {
		int max = 0;
		for (String c : campi.subMap(quadro, quadro + Character.MAX_VALUE).keySet()) max = Math.max(max, modulo(c));
		return max;
	}

	public int maxModuli() {
		return maxModuliDaQuadro("");
	}

	public int firstModulo() {
		int min = 0;
		for (String c : campi.keySet()) min = min == 0 ? modulo(c) : Math.min(min, modulo(c));
		return min;
	}

	public int maxRigaDaQuadroModulo(String quadro, String modulo) {
		return maxRigaDaQuadroColonnaModulo(quadro, "???", modulo);
	}

	public int maxRigaDaQuadroColonnaModulo(String quadro, String colonna, String modulo) {
		int max = 0;
		for (Campo c : ricavaCampi(quadro, "???", colonna, modulo)) max = Math.max(max, Util.valoreInt(c.getCodice().substring(2, 5)));
		return max;
	}

	/** Elimina i campi il cui codice inizia con prefisso (quadro, quadro+riga o quadro+riga+colonna). */
	private void elimina(String prefisso) {
		campi.subMap(prefisso, prefisso + Character.MAX_VALUE).clear();
	}

	public void eliminaQuadro(String quadro) {
		elimina(quadro);
	}

	public void eliminaQuadroRiga(String quadroRiga) {
		elimina(quadroRiga);
	}

	public void eliminaQuadroRigaColonna(String quadroRigaColonna) {
		elimina(quadroRigaColonna);
	}

	public void scriviValoreCampo(String codice, String valore) {
		campi.put(codice, valore == null ? "" : valore);
	}

	public void scriviValoreCampo(String codice, long valore) {
		scriviValoreCampo(codice, String.valueOf(valore));
	}

	public void scriviValoreCampo(String codice, double valore) {
		scriviValoreCampo(codice, Util.format(valore));
	}

	/** Valore del campo; "0" se non c'è, come i modelli leggono un campo assente (es. S(codice).equals("0")). */
	public String prendiValoreCampo(String codice) {
		String v = campi.get(codice);
		return v == null ? "0" : v;
	}

	public Vector<Campo> ricavaCampoDaQuadro(String quadro) {
		return ricavaCampi(quadro, "", "", "");
	}

	/** Campi il cui codice inizia con le parti date concatenate; '?' vale qualsiasi carattere. */
	public Vector<Campo> ricavaCampi(String quadro, String parte2, String parte3, String parte4) {
		String modello = quadro + parte2 + parte3 + parte4;
		Vector<Campo> v = new Vector<Campo>();
		for (Map.Entry<String, String> e : campi.entrySet()) {
			boolean ok = e.getKey().length() >= modello.length();
			for (int i = 0; ok && i < modello.length(); i++)
				ok = modello.charAt(i) == '?' || modello.charAt(i) == e.getKey().charAt(i);
			if (ok) v.add(new Campo(e.getKey(), e.getValue()));
		}
		return v;
	}

	/** Moduli (8 cifre) presenti nel quadro, in ordine crescente. */
	public Vector<String> ricavaModuliDaQuadro(String quadro) {
		TreeSet<String> s = new TreeSet<String>();
		for (String c : campi.subMap(quadro, quadro + Character.MAX_VALUE).keySet()) s.add(c.substring(8));
		return new Vector<String>(s);
	}

	/** Valori distinti del campo quadro+riga+colonna nei vari moduli. */
	public Vector<String> ricavaValoriDiversiDaQuadroRigaCol(String quadroRigaColonna) {
		Vector<String> v = new Vector<String>();
		for (String val : campi.subMap(quadroRigaColonna, quadroRigaColonna + Character.MAX_VALUE).values())
			if (!v.contains(val)) v.add(val);
		return v;
	}
}
