package it.wki.sispac.carrier.external.acm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per anonymous complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "login",
    "pwd",
    "actype",
    "qdate",
    "qfilter",
    "verbose",
    "acelist",
    "keycode"
})
@XmlRootElement(name = "GetACMList")
public class GetACMList {

    // On the wire the names are LOGIN, Q_DATE, Q_FILTER and KEY_CODE, while propOrder uses the
    // Java field names, so keep both in step when renaming. Null fields are left out of the
    // request, because nothing here marks an element as required.
    @XmlElement(name = "LOGIN")
    protected String login;
    // The password travels as element text in the request body.
    @XmlElement(name = "PWD")
    protected String pwd;
    @XmlElement(name = "ACTYPE")
    protected String actype;
    // Q_DATE is a free string, and no date format is enforced here.
    @XmlElement(name = "Q_DATE")
    protected String qdate;
    @XmlElement(name = "Q_FILTER")
    protected String qfilter;
    // VERBOSE is a string, not a flag, and its value is sent as given.
    @XmlElement(name = "VERBOSE")
    protected String verbose;
    // The request carries an element list as well. GetACMListResponse returns a list of the same
    // type.
    @XmlElement(name = "ACELIST")
    protected ArrayOfActiveContentElement acelist;
    // KEY_CODE is last in propOrder, so it is written after ACELIST.
    @XmlElement(name = "KEY_CODE")
    protected String keycode;

    /**
     * Recupera il valore della proprietà login.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLOGIN() {
        return login;
    }

    /**
     * Imposta il valore della proprietà login.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLOGIN(String value) {
        this.login = value;
    }

    /**
     * Recupera il valore della proprietà pwd.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPWD() {
        return pwd;
    }

    /**
     * Imposta il valore della proprietà pwd.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPWD(String value) {
        this.pwd = value;
    }

    /**
     * Recupera il valore della proprietà actype.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getACTYPE() {
        return actype;
    }

    /**
     * Imposta il valore della proprietà actype.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setACTYPE(String value) {
        this.actype = value;
    }

    /**
     * Recupera il valore della proprietà qdate.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQDATE() {
        return qdate;
    }

    /**
     * Imposta il valore della proprietà qdate.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQDATE(String value) {
        this.qdate = value;
    }

    /**
     * Recupera il valore della proprietà qfilter.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQFILTER() {
        return qfilter;
    }

    /**
     * Imposta il valore della proprietà qfilter.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQFILTER(String value) {
        this.qfilter = value;
    }

    /**
     * Recupera il valore della proprietà verbose.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVERBOSE() {
        return verbose;
    }

    /**
     * Imposta il valore della proprietà verbose.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVERBOSE(String value) {
        this.verbose = value;
    }

    /**
     * Recupera il valore della proprietà acelist.
     * 
     * @return
     *     possible object is
     *     {@link ArrayOfActiveContentElement }
     *     
     */
    public ArrayOfActiveContentElement getACELIST() {
        return acelist;
    }

    /**
     * Imposta il valore della proprietà acelist.
     * 
     * @param value
     *     allowed object is
     *     {@link ArrayOfActiveContentElement }
     *     
     */
    public void setACELIST(ArrayOfActiveContentElement value) {
        this.acelist = value;
    }

    /**
     * Recupera il valore della proprietà keycode.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKEYCODE() {
        return keycode;
    }

    /**
     * Imposta il valore della proprietà keycode.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKEYCODE(String value) {
        this.keycode = value;
    }

}
