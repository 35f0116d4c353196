package zallavo.IDTE.mod770;

import zallavo.IDTE.generale2008.Dichiarazione;

/**
 * Dichiarazione del 770 Semplificato: oltre ai campi, i dati della parte fissa dei record variabili
 * (colonne 26-89) che il modello controlla.
 * <br>Posizioni lette (colonne del record, da 1):
 * <ul>
 * <li>26-28 spazio a disposizione dell'utente, 29-53 identificativo del produttore del software: non letti;</li>
 * <li>54-69 codice fiscale del percipiente (percipiente);</li>
 * <li>70 codice dell'operazione straordinaria (operazione): il modello distingue soltanto l'operazione
 * indicata (qualsiasi carattere diverso dallo spazio) dalla sua assenza;</li>
 * <li>71 ultimo modulo (lastModulo): "1" se la fornitura contiene l'ultimo modulo della dichiarazione;</li>
 * <li>72-89 filler.</li>
 * </ul>
 * Un record con questi dati in bianco non cancella quelli letti da un record precedente della stessa
 * dichiarazione; lastModulo resta vero una volta letto "1". Se i record nominano percipienti diversi (una
 * certificazione per ciascuno) la dichiarazione non ha un percipiente unico e percipiente resta "".
 */
public class Dichiarazione77S08 extends Dichiarazione {

	/** Codice dell'operazione straordinaria, ' ' se assente. */
	public char operazione = ' ';
	/** Codice fiscale del percipiente, "" se assente. */
	public String percipiente = "";
	/** Vero se la fornitura contiene l'ultimo modulo della dichiarazione. */
	public boolean lastModulo;
	private boolean diversi;

	@Override
	public void leggiParteFissa(String record) {
		String cf = record.substring(53, 69).trim();
		if (cf.length() > 0 && !diversi) {
			diversi = percipiente.length() > 0 && !percipiente.equals(cf);
			percipiente = diversi ? "" : cf;
		}
		if (record.charAt(69) != ' ') operazione = record.charAt(69);
		if (record.charAt(70) == '1') lastModulo = true;
	}
}
