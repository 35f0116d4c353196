package it.wki.sispac.carrier.xml.util;

import it.wki.sispac.carrier.net.CarrierBasicAuthenticator;
import it.wki.sispac.carrier.net.ProxyInformation;
import it.wki.sispac.carrier.util.StringUtils;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;
import it.wki.sispac.carrier.xml.carrierinput.DebugType;

import java.io.IOException;
import java.net.Authenticator;
import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Classe di utilit√† per la lettura delle informazioni del file di configurazione
 *
 */
public class CarrierInputUtils {
	
	/**
	 * Level and handlers set on this parent logger also reach every logger named under it.wki,
	 * through the logger hierarchy.
	 */
	private static final String PACKAGE_TO_DEBUG = "it.wki";
	
	/**
	 * carico le informazioni per il debug
	 * @param input Informazioni per il file di configurazione
	 * @throws SecurityException
	 * @throws IOException
	 */
	public static void initDebug(CarrierInput input) throws SecurityException, IOException{
		// Gestion informazoni per il debug  
		// -- ce ne saranno solo del ns package 
		if(input.getDebugFile() != null){
			DebugType debugInfo = input.getDebugFile();					
			// livello di debug
			Level level = null;
			try {
				level = Level.parse(debugInfo.getLevel());
			} catch (IllegalArgumentException e) {
				// livello non riconosciuto: si usa il default
			}
			if(level == null){
				level = Level.WARNING;
			}
			Logger.getLogger(PACKAGE_TO_DEBUG).setLevel(level);
			// The file is opened here and an IOException is thrown if it cannot be. Each call adds
			// one more handler, so calling twice writes every record twice.
			FileHandler fh = new FileHandler(debugInfo.getValue());			
			Logger.getLogger(PACKAGE_TO_DEBUG).addHandler(fh);
		}
	}
	
	/**
	 * 
	 * Inizializza le informazioni del proxy e la classe di autenticazioni.
	 * Recupero le informazioni da una classe di utilita
	 * 
	 * 
	 * 
	 *
	 */
	public static ProxyInformation initProxy(CarrierInput input){
		// gestione del proxt
		ProxyInformation proxy = new ProxyInformation(
				input.getProxy());
		// These properties are JVM-wide and apply to every later connection. A type other than
		// SOCKS or HTTPS, including null, is set as an HTTP proxy.
		if (proxy.isProxyDefined()) {
			if (SupportedProxy.SOCKS.equals(proxy.getType())) {
				System.setProperty("socksProxyHost", proxy.getHost());
				System.setProperty("socksProxyPort",
						String.valueOf(proxy.getPort()));
			} else if (SupportedProxy.HTTPS.equals(proxy.getType())) {
				System.setProperty("https.proxyHost", proxy.getHost());
				System.setProperty("https.proxyPort",
						String.valueOf(proxy.getPort()));
			} else {
				System.setProperty("http.proxyHost", proxy.getHost());
				System.setProperty("http.proxyPort",
						String.valueOf(proxy.getPort()));
			}
			// se le informazioni per l'autenticazione con il proxt non vuote
			if (!StringUtils.isEmpty(proxy.getUserName())
					&& !StringUtils.isEmpty(proxy.getUserPassword())) {
				// se non ho il dominio
				if (StringUtils.isEmpty(proxy.getUserDomain())) {
					Authenticator.setDefault(new CarrierBasicAuthenticator(
							proxy.getUserName(), proxy.getUserPassword()));
				} else {
					// senningo il dominio con il nome utente
					Authenticator.setDefault(new CarrierBasicAuthenticator(
							proxy.getUserDomain() + "\\" + proxy.getUserName(),
							proxy.getUserPassword()));
				}
			}
		}
		// Returned even when no proxy is defined.
		return proxy;
	}
	

}
