package it.wki.sispac.carrier.net;

/**
 * HTTP related constants 
 */
public interface HttpConstants {
	
	// Http methods
	public static final String POST_METHOD = "POST";
	/**
	 * HTTP method names are case-sensitive, so these must stay upper case.
	 */
	public static final String GET_METHOD = "GET";
	
	// Resume modes. Sorry for Hardcoded values
	public static final String RESUME_MODE_STANDARD = "STANDARD";
	public static final String RESUME_MODE_ACM = "ACM";
	public static final String RESUME_OFFSET_KEY = "offset";
}
