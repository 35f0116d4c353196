package zallavo.IDTE.generale2008;

/** Un campo della dichiarazione: codice di 16 caratteri (quadro, riga, colonna, modulo) e valore. */
public class Campo {

	private final String codice, valore;

	public Campo(String codice, String valore) {
		this.codice = codice;
		this.valore = valore;
	}

	public String getCodice() {
		return codice;
	}

	public String getColonna() {
		return codice.substring(5, 8);
	}

	public String getValore() {
		return valore;
	}
}
