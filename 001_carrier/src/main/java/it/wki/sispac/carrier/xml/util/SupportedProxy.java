package it.wki.sispac.carrier.xml.util;

/**
 * Enum containing the supported proxy types.
 * 
 * 
 */
public enum SupportedProxy {
	/**
	 * initProxy treats any type other than SOCKS or HTTPS as HTTP.
	 */
	HTTP, HTTPS, SOCKS;
}
