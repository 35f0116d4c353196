/*
 * JAXB registry for the carrierinput package. Each method builds one bound input class with its
 * no-argument constructor and returns it with every field at its Java default. A JAXBContext
 * created from this package finds the class through @XmlRegistry and can use it while
 * unmarshalling. Callers can also use it to assemble an input tree by hand before marshalling. The
 * factory keeps no state, so a single shared instance and a new one per call behave the same.
 */
package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * JAXB instantiates the registry reflectively, so this constructor has to stay public and take
     * no arguments.
     */
    public ObjectFactory() {
    }


    public CompressedFileType createCompressedFileType() {
        return new CompressedFileType();
    }


    public HashType createHashType() {
        return new HashType();
    }


    public ContactType createContactType() {
        return new ContactType();
    }


    public HttpAuthentication createHttpAuthentication() {
        return new HttpAuthentication();
    }


    public DebugType createDebugType() {
        return new DebugType();
    }


    public ExtractType createExtractType() {
        return new ExtractType();
    }


    public FtpType createFtpType() {
        return new FtpType();
    }


    public HttpType createHttpType() {
        return new HttpType();
    }


    public AcmType createAcmType() {
        return new AcmType();
    }


    public MailType createMailType() {
        return new MailType();
    }


    public GlkType createGlkType() {
        return new GlkType();
    }


    public SmtpType createSmtpType() {
        return new SmtpType();
    }


    public OperationType createOperationType() {
        return new OperationType();
    }


    public HttpParameterType createHttpParameterType() {
        return new HttpParameterType();
    }


    public RemoteFileType createRemoteFileType() {
        return new RemoteFileType();
    }


    public CarrierInput createCarrierInput() {
        return new CarrierInput();
    }


    public DownloadModeType createDownloadModeType() {
        return new DownloadModeType();
    }


    public BasicAuthentication createBasicAuthentication() {
        return new BasicAuthentication();
    }


    public GetProductDocumentListType createGetProductDocumentListType() {
        return new GetProductDocumentListType();
    }


    public ProxyType createProxyType() {
        return new ProxyType();
    }


    public DownloadType createDownloadType() {
        return new DownloadType();
    }


    public SendMailType createSendMailType() {
        return new SendMailType();
    }

}
