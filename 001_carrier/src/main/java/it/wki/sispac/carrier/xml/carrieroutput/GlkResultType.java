/*
 * Holds two optional string elements, errore then trademarkid, each left out of the output when
 * null.
 */
package it.wki.sispac.carrier.xml.carrieroutput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GlkResultType", propOrder = {
    "errore",
    "trademarkid"
})
public class GlkResultType {

    // Neither field has @XmlElement, so the element names are exactly these field names and
    // renaming a field renames the element.
    protected String errore;
    protected String trademarkid;

    public String getErrore() {
        return errore;
    }

    public void setErrore(String value) {
        this.errore = value;
    }

    public String getTrademarkid() {
        return trademarkid;
    }

    public void setTrademarkid(String value) {
        this.trademarkid = value;
    }

}
