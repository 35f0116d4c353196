package zallavo.IDTE.generale2008;

import zallavo.IDTE.utility.UtilizzaRisorsa;

/**
 * Controlli per tabella dei campi di un modello (per il 730 i campi del record M): per codice di 8 caratteri
 * il formato (2 codice fiscale, 3 partita IVA, 4 provincia, 5 anno, 10/100/101 numerici, 11 data, 12 CNAF,
 * 200 data non successiva a oggi, 204 mese e anno, 206 mese e secolo), la gravità dei diagnostici e i vincoli
 * (istruzioni di Vincoli). La tabella è la risorsa nome.res, righe "codice=formato;gravità;vincoli"; un codice
 * assente vale formato 0, senza controlli.
 */
public class Controlli {

	private UtilizzaRisorsa tabella;

	public Controlli(String nome) {
		tabella = new UtilizzaRisorsa(nome);
	}

	private String parte(String codice, int i) {
		String[] p = tabella.getDescrizione(codice).split(";", 3);
		return i < p.length ? p[i].trim() : "";
	}

	public int getFormato(String codice) {
		return Util.valoreInt(parte(codice, 0));
	}

	public int getRcVincoli(String codice) {
		return Util.valoreInt(parte(codice, 1));
	}

	public String getVincoli(String codice) {
		return parte(codice, 2);
	}
}
