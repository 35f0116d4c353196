/*
 * Builds a JAX-WS client port for the ACM SOAP service. The endpoint is assembled from a fixed
 * prefix, a version segment and a fixed WSDL suffix. getAcmUrl turns that string into a URL.
 * getAcmReference then creates the service with that URL, takes its port, and sets connect and
 * read timeouts on the port's request context. The factory itself is a lazily created singleton.
 */
package it.wki.sispac.carrier.net;

import it.wki.sispac.carrier.external.acm.ActiveContentManager;
import it.wki.sispac.carrier.external.acm.ActiveContentManagerSoap;
import it.wki.sispac.carrier.util.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

/**
 * Factory class for getting reference to NetUp ACM server
 */
public class AcmFactory {

    private final static String ENDPOINT_URL_SUFFIX = "/activecontentmanager.asmx?WSDL";
    private final static String ENDPOINT_URL_PREFIX = "http://www.portal.example/netup30/netup/acm/";
    private final static String DEFAULT_VERSION = "v0.1";

    private static final Logger _logger = Logger.getLogger(AcmFactory.class.getName());

    private static AcmFactory _instance = null;

    /**
     * @return the service endpoint address
     */
    private URL getAcmUrl(String endpoint) {
        URL url = null;
        try {
            url = new URL(endpoint);
        } catch (MalformedURLException e) {
            // A malformed endpoint is only logged as a warning, and the method returns null, which
            // is then passed to the service constructor.
            _logger.warning(e.getMessage());
        }
        return url;
    }

    private AcmFactory() {
    }

    /**
     * The instance is created on the first call, and every later call returns that same object.
     */
    public static AcmFactory getInstance() {
        if (_instance == null) {
            _instance = new AcmFactory();
        }
        return _instance;
    }

    /**
     * Return a ACM reference
     * @return ActiveContentManagerSoap reference
     */
    public ActiveContentManagerSoap getAcmReference(String version) {
        ActiveContentManagerSoap port = null;

        // setup some sane default version if not specified
        if (StringUtils.isEmpty(version)) {
            version = DEFAULT_VERSION;
        }

        // With a null or empty version the endpoint becomes the prefix, then "v0.1", then
        // "/activecontentmanager.asmx?WSDL". A version of "v2" gives the prefix, "v2" and the same
        // suffix.
        String endpoint = ENDPOINT_URL_PREFIX + version + ENDPOINT_URL_SUFFIX;

        // Each call builds a new service and port, so timeouts set on one returned port do not
        // affect earlier or later ones.
        ActiveContentManager service = new ActiveContentManager(this.getAcmUrl(endpoint),
                new QName("http://microsoft.com/webservices/", "ActiveContentManager"));
        //get port
        port = service.getActiveContentManagerSoap();
        ((BindingProvider) port).getRequestContext().put(
                TimeoutProperties.JAXWS_CONNECTION_TIMEOUT, TimeoutProperties.CONNECTION_TIMEOUT);
        ((BindingProvider) port).getRequestContext().put(
                TimeoutProperties.JAXWS_READ_TIMEOUT, TimeoutProperties.READ_TIMEOUT);
        // Both timeouts are 10000, taken from TimeoutProperties, and are set under the JAX-WS
        // request-context keys.
        return port;

    }
}
