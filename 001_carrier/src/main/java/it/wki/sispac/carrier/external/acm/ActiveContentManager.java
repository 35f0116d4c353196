/*
 * Builds client proxies for a SOAP web service on top of the standard JAX-WS Service class. A
 * static initializer resolves the WSDL location once, when the class loads. The no-argument
 * constructor pairs that location with a fixed service name, while the two-argument constructor
 * takes both from the caller. Each getter asks the base Service for a proxy of type
 * ActiveContentManagerSoap under one of two port names, with or without WebServiceFeature
 * settings.
 */
package it.wki.sispac.carrier.external.acm;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ActiveContentManager", targetNamespace = "http://microsoft.com/webservices/", wsdlLocation = "file:/C:/work/sispac/carrier/src/wsdl/activecontentmanager.wsdl")
public class ActiveContentManager
    extends Service
{

    /**
     * Set once by the static block below; it stays null when the URL cannot be built, and the
     * no-argument constructor then hands that null to Service.
     */
    private final static URL ACTIVECONTENTMANAGER_WSDL_LOCATION;
    private final static Logger logger = Logger.getLogger(it.wki.sispac.carrier.external.acm.ActiveContentManager.class.getName());

    static {
        URL url = null;
        try {
            URL baseUrl;
            // The spec below is absolute because it has a file: scheme, so the URL constructor
            // ignores this base, even when getResource returns null.
            baseUrl = it.wki.sispac.carrier.external.acm.ActiveContentManager.class.getResource(".");
            url = new URL(baseUrl, "file:/C:/work/sispac/carrier/src/wsdl/activecontentmanager.wsdl");
        } catch (MalformedURLException e) {
            logger.warning("Failed to create URL for the wsdl Location: 'file:/C:/work/sispac/carrier/src/wsdl/activecontentmanager.wsdl', retrying as a local file");
            logger.warning(e.getMessage());
        }
        // Still null here if MalformedURLException was caught.
        ACTIVECONTENTMANAGER_WSDL_LOCATION = url;
    }

    /**
     * Lets a caller use another WSDL document or service name instead of the fixed pair.
     */
    public ActiveContentManager(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ActiveContentManager() {
        super(ACTIVECONTENTMANAGER_WSDL_LOCATION, new QName("http://microsoft.com/webservices/", "ActiveContentManager"));
    }

    /**
     * 
     * @return
     *     returns ActiveContentManagerSoap
     */
    @WebEndpoint(name = "ActiveContentManagerSoap")
    public ActiveContentManagerSoap getActiveContentManagerSoap() {
        // Returns a proxy implementing ActiveContentManagerSoap, which the base Service resolves
        // from the WSDL port with this name.
        return super.getPort(new QName("http://microsoft.com/webservices/", "ActiveContentManagerSoap"), ActiveContentManagerSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ActiveContentManagerSoap
     */
    @WebEndpoint(name = "ActiveContentManagerSoap")
    public ActiveContentManagerSoap getActiveContentManagerSoap(WebServiceFeature... features) {
        return super.getPort(new QName("http://microsoft.com/webservices/", "ActiveContentManagerSoap"), ActiveContentManagerSoap.class, features);
    }

    /**
     * 
     * @return
     *     returns ActiveContentManagerSoap
     */
    @WebEndpoint(name = "ActiveContentManagerSoap12")
    public ActiveContentManagerSoap getActiveContentManagerSoap12() {
        // Same interface as the other port; only the port name differs, so the proxy takes that
        // port's binding from the WSDL.
        return super.getPort(new QName("http://microsoft.com/webservices/", "ActiveContentManagerSoap12"), ActiveContentManagerSoap.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns ActiveContentManagerSoap
     */
    @WebEndpoint(name = "ActiveContentManagerSoap12")
    public ActiveContentManagerSoap getActiveContentManagerSoap12(WebServiceFeature... features) {
        return super.getPort(new QName("http://microsoft.com/webservices/", "ActiveContentManagerSoap12"), ActiveContentManagerSoap.class, features);
    }

}
