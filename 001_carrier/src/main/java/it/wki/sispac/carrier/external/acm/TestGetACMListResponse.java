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
    "testGetACMListResult"
})
@XmlRootElement(name = "TestGetACMListResponse")
public class TestGetACMListResponse {

    // This is the only element of the response. It reads as null when the service leaves it out,
    // and nothing here parses its text.
    @XmlElement(name = "TestGetACMListResult")
    protected String testGetACMListResult;

    /**
     * Recupera il valore della proprietà testGetACMListResult.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTestGetACMListResult() {
        return testGetACMListResult;
    }

    /**
     * Imposta il valore della proprietà testGetACMListResult.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTestGetACMListResult(String value) {
        this.testGetACMListResult = value;
    }

}
