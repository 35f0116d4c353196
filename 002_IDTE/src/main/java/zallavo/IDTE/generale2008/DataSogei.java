package zallavo.IDTE.generale2008;

/** Una data ggmmaaaa: getOk è vero se è valida e, se indicato, con l'anno nell'intervallo. */
public class DataSogei {

	private final boolean ok;
	private int giorno, mese, anno;

	public DataSogei(String data) {
		this(data, 0, 9999);
	}

	public DataSogei(String data, int annoMin, int annoMax) {
		ok = Util.controlloData(data == null ? null : data.trim(), annoMin, annoMax);
		if (ok) {
			giorno = Integer.parseInt(data.trim().substring(0, 2));
			mese = Integer.parseInt(data.trim().substring(2, 4));
			anno = Integer.parseInt(data.trim().substring(4));
		}
	}

	public boolean getOk() {
		return ok;
	}

	public int getGiorno() {
		return giorno;
	}

	public int getMese() {
		return mese;
	}

	public int getAnno() {
		return anno;
	}
}
