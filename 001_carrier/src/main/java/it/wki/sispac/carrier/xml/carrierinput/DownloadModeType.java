package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DownloadModeType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DownloadModeType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ftp" type="FtpType" minOccurs="0"/>
 *         &lt;element name="http" type="HttpType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownloadModeType", propOrder = {
    "ftp",
    "http"
})
public class DownloadModeType {

    // Both children are optional and independent, so a document may set ftp, http, both or
    // neither. Nothing here picks one or rejects an empty mode.
    protected FtpType ftp;
    // The element name is the field name, so renaming the field changes the XML tag.
    protected HttpType http;

    /**
     * Gets the value of the ftp property.
     * 
     * @return
     *     possible object is
     *     {@link FtpType }
     *     
     */
    public FtpType getFtp() {
        return ftp;
    }

    /**
     * Sets the value of the ftp property.
     * 
     * @param value
     *     allowed object is
     *     {@link FtpType }
     *     
     */
    public void setFtp(FtpType value) {
        this.ftp = value;
    }

    /**
     * Gets the value of the http property.
     * 
     * @return
     *     possible object is
     *     {@link HttpType }
     *     
     */
    public HttpType getHttp() {
        return http;
    }

    /**
     * Sets the value of the http property.
     * 
     * @param value
     *     allowed object is
     *     {@link HttpType }
     *     
     */
    public void setHttp(HttpType value) {
        this.http = value;
    }

}
