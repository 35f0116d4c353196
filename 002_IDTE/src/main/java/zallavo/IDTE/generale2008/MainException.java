package zallavo.IDTE.generale2008;

/** Errore che interrompe un controllo o la visualizzazione dei diagnostici. */
public class MainException extends Exception {

	private static final long serialVersionUID = 1L;

	public MainException(String messaggio) {
		super(messaggio);
	}
}
