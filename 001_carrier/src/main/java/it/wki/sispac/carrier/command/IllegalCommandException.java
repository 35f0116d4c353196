package it.wki.sispac.carrier.command;

/**
 * Exception lanciata in caso di riferimento scorretto a una classe operativa che implementa l'interfaccia
 * <code>CommandInterface</code>
 */
public class IllegalCommandException extends Exception {

	/**
	 * Both message and cause are null with this constructor.
	 */
	public IllegalCommandException() {
		super();
	}

	/**
	 * @param message
	 * @param cause
	 */
	public IllegalCommandException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * @param message
	 */
	public IllegalCommandException(String message) {
		super(message);
	}

	/**
	 * @param cause
	 */
	public IllegalCommandException(Throwable cause) {
		super(cause);
	}

}
