/*
 * JAX-WS service endpoint interface for the CosmoNET service, with one operation, logon3. The
 * caller passes the trademark id, the license key value and data, and the product id. trademarkid
 * travels in both directions through its Holder. The reply fills licensestream with bytes and
 * errore with a message, both through out-only Holders.
 */
package it.wki.sispac.carrier.external.cosmonet;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * SEI of the CosmoNET service (document/literal wrapped; the wrappers are built by the runtime).
 */
@WebService(name = "CosmoNETSoap", targetNamespace = "http://tempuri.org/")
@XmlSeeAlso({
    // Lets JAXB find the Servizio and Modulo types when it binds this interface.
    ObjectFactory.class
})
public interface CosmoNETSoap {

    // The wrappers name no class, so the runtime generates the logon3 and logon3Response beans
    // itself. The action must match the SOAPAction the service expects.
    @WebMethod(action = "http://tempuri.org/logon3")
    @RequestWrapper(localName = "logon3", targetNamespace = "http://tempuri.org/")
    @ResponseWrapper(localName = "logon3Response", targetNamespace = "http://tempuri.org/")
    public void logon3(
        @WebParam(name = "trademarkid", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.INOUT)
        Holder<String> trademarkid,
        @WebParam(name = "licensekeyvalue", targetNamespace = "http://tempuri.org/")
        String licensekeyvalue,
        @WebParam(name = "licensekeydata", targetNamespace = "http://tempuri.org/")
        String licensekeydata,
        @WebParam(name = "idprodotto", targetNamespace = "http://tempuri.org/")
        String idprodotto,
        @WebParam(name = "licensestream", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.OUT)
        Holder<byte[]> licensestream,
        @WebParam(name = "errore", targetNamespace = "http://tempuri.org/", mode = WebParam.Mode.OUT)
        Holder<String> errore);

}
