/*
 * Declares the JAX-WS service endpoint interface for the ACM SOAP service, and the runtime builds
 * a dynamic proxy from it. Its one operation, GetACMList, sends login, password, content type,
 * date, filter, verbose flag and key code as request elements. Results come back through Holder
 * arguments. ACELIST is in-out: the caller's list is sent and then replaced by the one in the
 * response. GetACMListResult is out-only and receives the string result. Request and response
 * travel inside the GetACMList and GetACMListResponse wrapper beans in the service namespace.
 */
package it.wki.sispac.carrier.external.acm;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.Holder;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * SEI of the ACM service (document/literal wrapped).
 */
@WebService(name = "ActiveContentManagerSoap", targetNamespace = "http://microsoft.com/webservices/")
@XmlSeeAlso({
    // Naming the ObjectFactory lets JAXB find the wrapper and element classes when it binds this
    // interface.
    ObjectFactory.class
})
public interface ActiveContentManagerSoap {

    // The action must match the SOAPAction the service expects. In wrapped style, the void return
    // and Holder parameters are how several outputs come back.
    @WebMethod(operationName = "GetACMList", action = "http://microsoft.com/webservices/GetACMList")
    @RequestWrapper(localName = "GetACMList", targetNamespace = "http://microsoft.com/webservices/", className = "it.wki.sispac.carrier.external.acm.GetACMList")
    @ResponseWrapper(localName = "GetACMListResponse", targetNamespace = "http://microsoft.com/webservices/", className = "it.wki.sispac.carrier.external.acm.GetACMListResponse")
    public void getACMList(
        @WebParam(name = "LOGIN", targetNamespace = "http://microsoft.com/webservices/")
        String login,
        @WebParam(name = "PWD", targetNamespace = "http://microsoft.com/webservices/")
        String pwd,
        @WebParam(name = "ACTYPE", targetNamespace = "http://microsoft.com/webservices/")
        String actype,
        @WebParam(name = "Q_DATE", targetNamespace = "http://microsoft.com/webservices/")
        String qDate,
        @WebParam(name = "Q_FILTER", targetNamespace = "http://microsoft.com/webservices/")
        String qFilter,
        @WebParam(name = "VERBOSE", targetNamespace = "http://microsoft.com/webservices/")
        String verbose,
        @WebParam(name = "ACELIST", targetNamespace = "http://microsoft.com/webservices/", mode = WebParam.Mode.INOUT)
        Holder<ArrayOfActiveContentElement> acelist,
        @WebParam(name = "KEY_CODE", targetNamespace = "http://microsoft.com/webservices/")
        String keyCode,
        @WebParam(name = "GetACMListResult", targetNamespace = "http://microsoft.com/webservices/", mode = WebParam.Mode.OUT)
        Holder<String> getACMListResult);

}
