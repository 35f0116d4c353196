/*
 * Wraps a single optional product-document-list element. When the field is null the element is
 * left out on marshalling, and a document without it unmarshals to null.
 */
package it.wki.sispac.carrier.xml.carrieroutput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AcmResultType", propOrder = {
    "productDocumentList"
})
public class AcmResultType {

    @XmlElement(name = "product-document-list")
    protected ProductDocumentListType productDocumentList;

    public ProductDocumentListType getProductDocumentList() {
        return productDocumentList;
    }

    public void setProductDocumentList(ProductDocumentListType value) {
        this.productDocumentList = value;
    }

}
