package it.wki.sispac.carrier.xml.carrierinput;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for HttpType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="HttpType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="remote-url" type="{http://www.w3.org/2001/XMLSchema}anyURI"/>
 *         &lt;element name="authentication-type" type="HttpAuthentication" minOccurs="0"/>
 *         &lt;element name="request-parameter" type="HttpParameterType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="method" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="resume-mode" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpType", propOrder = {
    "remoteUrl",
    "authenticationType",
    "requestParameter"
})
public class HttpType {

    // Typed anyURI in the schema but stored as a String. Nothing here parses it, so a malformed
    // URL is kept as given.
    @XmlElement(name = "remote-url", required = true)
    @XmlSchemaType(name = "anyURI")
    protected String remoteUrl;
    @XmlElement(name = "authentication-type")
    protected HttpAuthentication authenticationType;
    // Stays null until read. getRequestParameter creates it, and an empty list marshals as no
    // elements.
    @XmlElement(name = "request-parameter")
    protected List<HttpParameterType> requestParameter;
    // method and resumeMode are attributes, so they stay outside propOrder.
    @XmlAttribute
    protected String method;
    @XmlAttribute(name = "resume-mode")
    protected String resumeMode;

    /**
     * Gets the value of the remoteUrl property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRemoteUrl() {
        return remoteUrl;
    }

    /**
     * Sets the value of the remoteUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRemoteUrl(String value) {
        this.remoteUrl = value;
    }

    /**
     * Gets the value of the authenticationType property.
     * 
     * @return
     *     possible object is
     *     {@link HttpAuthentication }
     *     
     */
    public HttpAuthentication getAuthenticationType() {
        return authenticationType;
    }

    /**
     * Sets the value of the authenticationType property.
     * 
     * @param value
     *     allowed object is
     *     {@link HttpAuthentication }
     *     
     */
    public void setAuthenticationType(HttpAuthentication value) {
        this.authenticationType = value;
    }

    /**
     * Gets the value of the requestParameter property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the requestParameter property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRequestParameter().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link HttpParameterType }
     * 
     * 
     */
    public List<HttpParameterType> getRequestParameter() {
        // Never returns null. The first call on an unset list stores a new empty ArrayList, so
        // even a read changes the object.
        if (requestParameter == null) {
            requestParameter = new ArrayList<HttpParameterType>();
        }
        return this.requestParameter;
    }

    /**
     * Gets the value of the method property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMethod() {
        // POST is a default in this getter only; with field access a null method is marshalled
        // with no attribute. Any other string, in any case, is returned unchanged.
        if (method == null) {
            return "POST";
        } else {
            return method;
        }
    }

    /**
     * Sets the value of the method property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMethod(String value) {
        this.method = value;
    }

    /**
     * Gets the value of the resumeMode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getResumeMode() {
        // Unlike method, resumeMode has no default and returns null when the attribute is absent.
        return resumeMode;
    }

    /**
     * Sets the value of the resumeMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setResumeMode(String value) {
        this.resumeMode = value;
    }

}
