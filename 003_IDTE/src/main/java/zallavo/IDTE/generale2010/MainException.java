/*
 * 2010 exception that MainGen.elaboraFile throws with the 2008 exception's message.
 */
package zallavo.IDTE.generale2010;

public class MainException extends zallavo.IDTE.generale2008.MainException {

	private static final long serialVersionUID = 1L;

	public MainException(String messaggio) {
		super(messaggio);
	}
}
