/*
 * JAXB binding of product-document-list, in which errore and documento elements can be interleaved
 * in any order. They are kept together in one list.
 */
package it.wki.sispac.carrier.xml.carrieroutput;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * product-document-list: a sequence of errore (String) and documento (ProductDocumentType).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProductDocumentListType", propOrder = {
    "erroreOrDocumento"
})
public class ProductDocumentListType {

    // Maps each element name to its own Java type: errore entries are String and documento entries
    // are ProductDocumentType. Callers must use instanceof to tell the two apart.
    @XmlElements({
        @XmlElement(name = "errore", type = String.class),
        @XmlElement(name = "documento", type = ProductDocumentType.class)
    })
    protected List<Object> erroreOrDocumento;

    public List<Object> getErroreOrDocumento() {
        // Created on first access, so callers get an empty list instead of null. Changes to the
        // returned list change this object.
        if (erroreOrDocumento == null) {
            erroreOrDocumento = new ArrayList<Object>();
        }
        return this.erroreOrDocumento;
    }

}
