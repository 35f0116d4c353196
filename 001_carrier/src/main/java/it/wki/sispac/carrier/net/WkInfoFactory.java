package it.wki.sispac.carrier.net;

import it.wki.sispac.carrier.external.cosmonet.CosmoNET;
import it.wki.sispac.carrier.external.cosmonet.CosmoNETSoap;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

/**
 * Factory class for getting reference to WkInfo service
 */
public class WkInfoFactory {

	private static final Logger _logger = Logger.getLogger(WkInfoFactory.class.getName());

	
	private static WkInfoFactory _instance = null;

	/**
	 * Service endpoint
	 */
	private final static String WSDL_WKINFO = "http://ip113.portal.example/wkinfo/amministrazione/cosmonet/cosmonet.asmx?WSDL";
	
	/**
	 * @return the service endpoint address
	 */
	private URL getCosmoNetUrl() { 
		// A malformed address is only logged, and null is returned in its place.
		URL url = null;
		try {
			url = new URL(WSDL_WKINFO);
		} catch (MalformedURLException e) {
			_logger.warning(e.getMessage());
		}
		return url;
	}

	/**
	 * Private constructor for Singleton pattern
	 */
	private WkInfoFactory() {}

	/**
	 * Static method for getting instance for Singleton pattern
	 * @return WkInfoFactory instance
	 */
	public static WkInfoFactory getInstance() {
		if (_instance == null) {
			_instance = new WkInfoFactory();
		}
		return _instance;
	}

	/**
	 * Return a WKInfo reference
	 * @return CosmoNETSoap reference
	 */
	public CosmoNETSoap getWkInfoReference() {
		CosmoNETSoap port = null;

		// A new service and port are built on each call. The namespace and local name must match
		// the service declared in the WSDL.
		CosmoNET service = new CosmoNET(this.getCosmoNetUrl(), new QName("http://tempuri.org/", "CosmoNET"));
		//get port
		port = service.getCosmoNETSoap();
		((BindingProvider)port).getRequestContext().put(
				TimeoutProperties.JAXWS_CONNECTION_TIMEOUT, TimeoutProperties.CONNECTION_TIMEOUT);
		((BindingProvider)port).getRequestContext().put(
				TimeoutProperties.JAXWS_READ_TIMEOUT, TimeoutProperties.READ_TIMEOUT);
		// The port carries 10-second connect and read timeouts set in its request context.
		return port;
	}
}
