package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HttpAuthentication complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="HttpAuthentication">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="basic-authentication" type="BasicAuthentication" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpAuthentication", propOrder = {
    "basicAuthentication"
})
public class HttpAuthentication {

    // Optional and single: at most one basic-authentication child, null when absent. The XML name
    // is set explicitly, so propOrder still names the field basicAuthentication.
    @XmlElement(name = "basic-authentication")
    protected BasicAuthentication basicAuthentication;

    /**
     * Gets the value of the basicAuthentication property.
     * 
     * @return
     *     possible object is
     *     {@link BasicAuthentication }
     *     
     */
    public BasicAuthentication getBasicAuthentication() {
        return basicAuthentication;
    }

    /**
     * Sets the value of the basicAuthentication property.
     * 
     * @param value
     *     allowed object is
     *     {@link BasicAuthentication }
     *     
     */
    public void setBasicAuthentication(BasicAuthentication value) {
        this.basicAuthentication = value;
    }

}
