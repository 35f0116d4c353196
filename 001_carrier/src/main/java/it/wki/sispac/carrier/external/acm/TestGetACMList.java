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
    "verbose"
})
@XmlRootElement(name = "TestGetACMList")
public class TestGetACMList {

    // This class has the same first six elements, names and order as GetACMList, without ACELIST
    // and KEY_CODE. The two classes share no code, so a change to one is not carried to the other.
    @XmlElement(name = "LOGIN")
    protected String login;
    @XmlElement(name = "PWD")
    protected String pwd;
    @XmlElement(name = "ACTYPE")
    protected String actype;
    // Q_DATE and VERBOSE are strings sent as given. Nothing here checks a date format or a flag
    // value.
    @XmlElement(name = "Q_DATE")
    protected String qdate;
    @XmlElement(name = "Q_FILTER")
    protected String qfilter;
    @XmlElement(name = "VERBOSE")
    protected String verbose;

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

}
