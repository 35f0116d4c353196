/*
 * JAXB registry for the carrieroutput package that creates empty instances of its eight bound
 * classes. JAXB uses it when a JAXBContext is built from this package, and code can use it to
 * assemble an output tree before marshalling. It keeps no state.
 */
package it.wki.sispac.carrier.xml.carrieroutput;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    /**
     * Has to remain public and parameterless so JAXB can create the registry reflectively.
     */
    public ObjectFactory() {
    }


    public ProductDocumentType createProductDocumentType() {
        return new ProductDocumentType();
    }


    public DownloadResultType createDownloadResultType() {
        return new DownloadResultType();
    }


    public CarrierOutput createCarrierOutput() {
        return new CarrierOutput();
    }


    public ProductDocumentListType createProductDocumentListType() {
        return new ProductDocumentListType();
    }


    public GlkResultType createGlkResultType() {
        return new GlkResultType();
    }


    public AcmResultType createAcmResultType() {
        return new AcmResultType();
    }


    public SendMessageResultType createSendMessageResultType() {
        return new SendMessageResultType();
    }


    public OperationResultType createOperationResultType() {
        return new OperationResultType();
    }

}
