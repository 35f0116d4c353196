package it.wki.sispac.carrier.external.acm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java per ActiveContentElement complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ActiveContentElement", propOrder = {
    "codagg",
    "codoggetto",
    "codsezione",
    "codtab",
    "dataemissione",
    "dataobj",
    "timestamp",
    "descrizione",
    "descrizioneestesa",
    "extrainfo",
    "dimensione",
    "idprodotto",
    "tipoprodotto",
    "versione",
    "tipo",
    "url",
    "algorithm",
    "hash",
    "visibilita"
})
public class ActiveContentElement {

    // Field access is used, so JAXB reads and writes these fields directly and never calls the
    // uppercase getters and setters below. The entries in propOrder must equal these field names
    // exactly, or creating the JAXB context fails. Element order on the wire follows propOrder,
    // not the order of declaration.
    @XmlElement(name = "CODAGG")
    protected String codagg;
    // A String field left null is omitted from the marshalled XML, and reads back as null when its
    // element is absent.
    @XmlElement(name = "CODOGGETTO")
    protected String codoggetto;
    @XmlElement(name = "CODSEZIONE")
    protected String codsezione;
    @XmlElement(name = "CODTAB")
    protected String codtab;
    // Dates and the timestamp are kept as raw strings. Nothing here parses or checks their format,
    // so callers get them exactly as received.
    @XmlElement(name = "DATAEMISSIONE")
    protected String dataemissione;
    @XmlElement(name = "DATAOBJ")
    protected String dataobj;
    @XmlElement(name = "TIMESTAMP")
    protected String timestamp;
    @XmlElement(name = "DESCRIZIONE")
    protected String descrizione;
    @XmlElement(name = "DESCRIZIONEESTESA")
    protected String descrizioneestesa;
    // byte[] is bound to base64 text in the XML. An empty array is written as an empty element,
    // while null leaves the element out.
    @XmlElement(name = "EXTRAINFO")
    protected byte[] extrainfo;
    // A primitive int is always written. It reads as 0 when the element is absent, so a missing
    // size and a size of zero look the same.
    @XmlElement(name = "DIMENSIONE")
    protected int dimensione;
    @XmlElement(name = "IDPRODOTTO")
    protected String idprodotto;
    @XmlElement(name = "TIPOPRODOTTO")
    protected String tipoprodotto;
    @XmlElement(name = "VERSIONE")
    protected String versione;
    @XmlElement(name = "TIPO")
    protected String tipo;
    @XmlElement(name = "URL")
    protected String url;
    // ALGORITHM and HASH are plain strings. No digest is computed or compared in this class.
    @XmlElement(name = "ALGORITHM")
    protected String algorithm;
    @XmlElement(name = "HASH")
    protected String hash;
    @XmlElement(name = "VISIBILITA")
    protected String visibilita;

    /**
     * Recupera il valore della proprietà codagg.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODAGG() {
        // These getter names do not follow the bean form of the field names. That has no effect on
        // the XML only because binding is by field.
        return codagg;
    }

    /**
     * Imposta il valore della proprietà codagg.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODAGG(String value) {
        this.codagg = value;
    }

    /**
     * Recupera il valore della proprietà codoggetto.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODOGGETTO() {
        return codoggetto;
    }

    /**
     * Imposta il valore della proprietà codoggetto.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODOGGETTO(String value) {
        this.codoggetto = value;
    }

    /**
     * Recupera il valore della proprietà codsezione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODSEZIONE() {
        return codsezione;
    }

    /**
     * Imposta il valore della proprietà codsezione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODSEZIONE(String value) {
        this.codsezione = value;
    }

    /**
     * Recupera il valore della proprietà codtab.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCODTAB() {
        return codtab;
    }

    /**
     * Imposta il valore della proprietà codtab.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCODTAB(String value) {
        this.codtab = value;
    }

    /**
     * Recupera il valore della proprietà dataemissione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDATAEMISSIONE() {
        return dataemissione;
    }

    /**
     * Imposta il valore della proprietà dataemissione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDATAEMISSIONE(String value) {
        this.dataemissione = value;
    }

    /**
     * Recupera il valore della proprietà dataobj.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDATAOBJ() {
        return dataobj;
    }

    /**
     * Imposta il valore della proprietà dataobj.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDATAOBJ(String value) {
        this.dataobj = value;
    }

    /**
     * Recupera il valore della proprietà timestamp.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTIMESTAMP() {
        return timestamp;
    }

    /**
     * Imposta il valore della proprietà timestamp.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTIMESTAMP(String value) {
        this.timestamp = value;
    }

    /**
     * Recupera il valore della proprietà descrizione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDESCRIZIONE() {
        return descrizione;
    }

    /**
     * Imposta il valore della proprietà descrizione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDESCRIZIONE(String value) {
        this.descrizione = value;
    }

    /**
     * Recupera il valore della proprietà descrizioneestesa.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDESCRIZIONEESTESA() {
        return descrizioneestesa;
    }

    /**
     * Imposta il valore della proprietà descrizioneestesa.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDESCRIZIONEESTESA(String value) {
        this.descrizioneestesa = value;
    }

    /**
     * Recupera il valore della proprietà extrainfo.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getEXTRAINFO() {
        // This returns the stored array itself, so any change the caller makes shows up in this
        // object.
        return extrainfo;
    }

    /**
     * Imposta il valore della proprietà extrainfo.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setEXTRAINFO(byte[] value) {
        // The cast copies nothing. The caller's array is stored by reference, and later changes to
        // it are seen here and when marshalling.
        this.extrainfo = ((byte[]) value);
    }

    /**
     * Recupera il valore della proprietà dimensione.
     * 
     */
    public int getDIMENSIONE() {
        // This is 0 both when the value was never set and when the element was missing.
        return dimensione;
    }

    /**
     * Imposta il valore della proprietà dimensione.
     * 
     */
    public void setDIMENSIONE(int value) {
        this.dimensione = value;
    }

    /**
     * Recupera il valore della proprietà idprodotto.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIDPRODOTTO() {
        return idprodotto;
    }

    /**
     * Imposta il valore della proprietà idprodotto.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIDPRODOTTO(String value) {
        this.idprodotto = value;
    }

    /**
     * Recupera il valore della proprietà tipoprodotto.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTIPOPRODOTTO() {
        return tipoprodotto;
    }

    /**
     * Imposta il valore della proprietà tipoprodotto.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTIPOPRODOTTO(String value) {
        this.tipoprodotto = value;
    }

    /**
     * Recupera il valore della proprietà versione.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVERSIONE() {
        return versione;
    }

    /**
     * Imposta il valore della proprietà versione.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVERSIONE(String value) {
        this.versione = value;
    }

    /**
     * Recupera il valore della proprietà tipo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTIPO() {
        return tipo;
    }

    /**
     * Imposta il valore della proprietà tipo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTIPO(String value) {
        this.tipo = value;
    }

    /**
     * Recupera il valore della proprietà url.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getURL() {
        return url;
    }

    /**
     * Imposta il valore della proprietà url.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setURL(String value) {
        this.url = value;
    }

    /**
     * Recupera il valore della proprietà algorithm.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getALGORITHM() {
        return algorithm;
    }

    /**
     * Imposta il valore della proprietà algorithm.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setALGORITHM(String value) {
        this.algorithm = value;
    }

    /**
     * Recupera il valore della proprietà hash.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHASH() {
        return hash;
    }

    /**
     * Imposta il valore della proprietà hash.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHASH(String value) {
        this.hash = value;
    }

    /**
     * Recupera il valore della proprietà visibilita.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVISIBILITA() {
        return visibilita;
    }

    /**
     * Imposta il valore della proprietà visibilita.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVISIBILITA(String value) {
        this.visibilita = value;
    }

}
