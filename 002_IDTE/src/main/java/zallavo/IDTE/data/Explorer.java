package zallavo.IDTE.data;

/**
 * Lettura di un albero per percorsi puntati: "ListaDocumenti.0.Frontespizio.UfficioCompetente";
 * un segmento numerico indica il figlio in quella posizione.
 */
public class Explorer {

	/** L'elemento al percorso, o null se manca. */
	public static DataElement trova(DataElement radice, String percorso) {
		DataElement e = radice;
		for (String p : percorso.split("\\.")) {
			if (e == null) return null;
			e = p.matches("\\d+") ? e.get(Integer.parseInt(p)) : e.get(p);
		}
		return e;
	}

	/** Il valore al percorso, "" se manca. */
	public static String getS(DataElement radice, String percorso) {
		DataElement e = trova(radice, percorso);
		return e == null ? "" : e.S();
	}

	/** L'importo al percorso, 0 se manca o vuoto. */
	public static long getL(DataElement radice, String percorso) {
		String s = getS(radice, percorso).trim();
		return s.length() == 0 ? 0 : Long.parseLong(s);
	}

	/** I nomi dalla radice fino a e compreso, separati da punti. */
	public static String getParents(DataElement e) {
		String percorso = e.getNome();
		for (DataElement p = e.getPadre(); p != null; p = p.getPadre())
			percorso = p.getNome() + "." + percorso;
		return percorso;
	}
}
