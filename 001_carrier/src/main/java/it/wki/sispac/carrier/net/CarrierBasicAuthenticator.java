/*
 * Answers authentication challenges for java.net connections with a fixed user name and password.
 * The password is kept as a char array copied from the given string.
 */
package it.wki.sispac.carrier.net;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/**
 * Authenticator that supplies the given credentials to HttpURLConnection instances
 */
public class CarrierBasicAuthenticator extends Authenticator {

    private String _username = null; 
    private char[] _password = null;
    
    public CarrierBasicAuthenticator(String username, String password) {
        super();
        _username = username;
        if (password != null) {
            _password = password.toCharArray();
        }
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        // A fresh PasswordAuthentication is built from the stored values for every challenge.
        return new PasswordAuthentication(_username, _password);
    }	
}
