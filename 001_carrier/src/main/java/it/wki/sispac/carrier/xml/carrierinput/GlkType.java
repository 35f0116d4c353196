package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GlkType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GlkType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="trademarkid" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="licensekeyvalue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="licensekeydata" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="idprodotto" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="local-file" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlkType", propOrder = {
    "trademarkid",
    "licensekeyvalue",
    "licensekeydata",
    "idprodotto",
    "localFile"
})
public class GlkType {

    // All five children are required strings and appear in this order in the XML. Missing ones
    // still unmarshal as null unless a schema is applied.
    @XmlElement(required = true)
    protected String trademarkid;
    // licensekeyvalue and licensekeydata are held as opaque text; nothing here parses or checks
    // them.
    @XmlElement(required = true)
    protected String licensekeyvalue;
    @XmlElement(required = true)
    protected String licensekeydata;
    // The first four element names equal their field names, so renaming any of those fields
    // changes the XML tag.
    @XmlElement(required = true)
    protected String idprodotto;
    // Uses the same local-file element name as DownloadType, but it is a separate field in a
    // separate type.
    @XmlElement(name = "local-file", required = true)
    protected String localFile;

    /**
     * Gets the value of the trademarkid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTrademarkid() {
        return trademarkid;
    }

    /**
     * Sets the value of the trademarkid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTrademarkid(String value) {
        this.trademarkid = value;
    }

    /**
     * Gets the value of the licensekeyvalue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicensekeyvalue() {
        return licensekeyvalue;
    }

    /**
     * Sets the value of the licensekeyvalue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicensekeyvalue(String value) {
        this.licensekeyvalue = value;
    }

    /**
     * Gets the value of the licensekeydata property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLicensekeydata() {
        return licensekeydata;
    }

    /**
     * Sets the value of the licensekeydata property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLicensekeydata(String value) {
        this.licensekeydata = value;
    }

    /**
     * Gets the value of the idprodotto property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdprodotto() {
        return idprodotto;
    }

    /**
     * Sets the value of the idprodotto property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdprodotto(String value) {
        this.idprodotto = value;
    }

    /**
     * Gets the value of the localFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocalFile() {
        return localFile;
    }

    /**
     * Sets the value of the localFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocalFile(String value) {
        this.localFile = value;
    }

}
