package it.wki.sispac.carrier.net;

/**
 * Timeouts related constants
 */
public interface TimeoutProperties { 

	// Property keys for JAX-WS client reference
	public static final String JAXWS_CONNECTION_TIMEOUT = "com.sun.xml.ws.connect.timeout";
	/**
	 * These keys are read by the JAX-WS reference implementation's request context.
	 */
	public static final String JAXWS_READ_TIMEOUT = "com.sun.xml.ws.request.timeout";
	
	// Parameter keys for HttpClient instances
	public static final String HTTPCLIENT_CONNECTION_TIMEOUT = "http.connection.timeout";
	public static final String HTTPCLIENT_READ_TIMEOUT = "http.socket.timeout"; 
	
	/**
	 * Both values are in milliseconds, so 10000 is 10 seconds. They are shared by the JAX-WS,
	 * HttpClient and FTP clients.
	 */
	public static final int CONNECTION_TIMEOUT = 10000;
	public static final int READ_TIMEOUT = 10000;
	
}
