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
    "getACMListResult",
    "acelist"
})
@XmlRootElement(name = "GetACMListResponse")
public class GetACMListResponse {

    // Either field is null when its element is absent from the response, so check both before use.
    // The result comes before ACELIST on the wire.
    @XmlElement(name = "GetACMListResult")
    protected String getACMListResult;
    // This is the same list type as in the GetACMList request.
    @XmlElement(name = "ACELIST")
    protected ArrayOfActiveContentElement acelist;

    /**
     * Recupera il valore della proprietà getACMListResult.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getGetACMListResult() {
        return getACMListResult;
    }

    /**
     * Imposta il valore della proprietà getACMListResult.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setGetACMListResult(String value) {
        this.getACMListResult = value;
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

}
