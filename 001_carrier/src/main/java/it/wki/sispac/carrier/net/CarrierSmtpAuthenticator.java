/*
 * Supplies SMTP credentials to JavaMail. The mail session calls getPasswordAuthentication when the
 * server asks for authentication, and it gets the user name and password passed to the
 * constructor.
 */
package it.wki.sispac.carrier.net;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

/**
 * Credenziali SMTP; senza argomenti user e password restano null (nessuna autenticazione).
 */
public class CarrierSmtpAuthenticator extends Authenticator {

	private String _userName = null;
	private String _password = null;

	public CarrierSmtpAuthenticator() {
		super();
	}

	public CarrierSmtpAuthenticator(String userName, String password) {
		super();
		_userName = userName;
		_password = password;
	}

	public String getUserName() {
		return _userName;
	}

	public String getPassword() {
		return _password;
	}

	@Override
	protected PasswordAuthentication getPasswordAuthentication() {
		// Builds a new PasswordAuthentication on each call from the values fixed at construction.
		return new PasswordAuthentication(_userName, _password);
	}
}
