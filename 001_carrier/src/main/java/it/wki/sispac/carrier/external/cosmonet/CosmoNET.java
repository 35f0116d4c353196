package it.wki.sispac.carrier.external.cosmonet;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * Client of the CosmoNET service; the WSDL location is given by the caller.
 */
@WebServiceClient(name = "CosmoNET", targetNamespace = "http://tempuri.org/")
public class CosmoNET
    extends Service
{

    public CosmoNET(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "CosmoNETSoap")
    public CosmoNETSoap getCosmoNETSoap() {
        return super.getPort(new QName("http://tempuri.org/", "CosmoNETSoap"), CosmoNETSoap.class);
    }

}
