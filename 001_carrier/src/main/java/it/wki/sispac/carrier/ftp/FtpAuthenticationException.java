package it.wki.sispac.carrier.ftp;

/**
 * L'eccezione lanciata se avviene qualche problema con l'autenticazione FTP.
 * 
 */
public class FtpAuthenticationException extends Exception {

	/**
	 * Checked, so callers must handle it; every constructor only delegates to Exception.
	 */
	public FtpAuthenticationException() {
	}

	public FtpAuthenticationException(String s) {
		super(s);
	}

	public FtpAuthenticationException(Throwable cause) {
		super(cause);
	}

	public FtpAuthenticationException(String message, Throwable cause) {
		super(message, cause);
	}
}
