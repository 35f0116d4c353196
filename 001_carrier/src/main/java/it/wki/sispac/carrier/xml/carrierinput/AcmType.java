package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for AcmType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="AcmType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="get-product-document-list" type="GetProductDocumentListType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "AcmType", propOrder = {
    "getProductDocumentList"
})
public class AcmType {

    // Optional; null means the element was absent. The XML name is set here, so renaming the field
    // keeps the XML unchanged, but propOrder must then be given the new field name.
    @XmlElement(name = "get-product-document-list")
    protected GetProductDocumentListType getProductDocumentList;

    /**
     * Gets the value of the getProductDocumentList property.
     * 
     * @return
     *     possible object is
     *     {@link GetProductDocumentListType }
     *     
     */
    public GetProductDocumentListType getGetProductDocumentList() {
        return getProductDocumentList;
    }

    /**
     * Sets the value of the getProductDocumentList property.
     * 
     * @param value
     *     allowed object is
     *     {@link GetProductDocumentListType }
     *     
     */
    public void setGetProductDocumentList(GetProductDocumentListType value) {
        this.getProductDocumentList = value;
    }

}
