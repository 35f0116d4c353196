/*
 * Summarises a message-sending run. It has a required type string, processed and total counters,
 * and an optional local-file path, written in that order.
 */
package it.wki.sispac.carrier.xml.carrieroutput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendMessageResultType", propOrder = {
    "type",
    "processed",
    "total",
    "localFile"
})
public class SendMessageResultType {

    @XmlElement(required = true)
    protected String type;
    // processed and total are primitive ints. JAXB always writes them, as 0 when never set, and a
    // missing element unmarshals as 0. This differs from the Long fields elsewhere in this
    // package, which are omitted when unset.
    protected int processed;
    protected int total;
    // Maps to local-file. A null value omits the element.
    @XmlElement(name = "local-file")
    protected String localFile;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public int getProcessed() {
        return processed;
    }

    public void setProcessed(int value) {
        this.processed = value;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int value) {
        this.total = value;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String value) {
        this.localFile = value;
    }

}
