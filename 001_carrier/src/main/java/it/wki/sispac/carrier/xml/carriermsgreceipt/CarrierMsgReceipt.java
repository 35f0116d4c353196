/*
 * Root element carrier-msg-receipt, holding a required type string followed by a list of receipt
 * entries in that order.
 */
package it.wki.sispac.carrier.xml.carriermsgreceipt;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "type",
    "receipt"
})
@XmlRootElement(name = "carrier-msg-receipt")
public class CarrierMsgReceipt {

    @XmlElement(required = true)
    protected String type;
    @XmlElement(required = true)
    protected List<ReceiptType> receipt;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    // Lazily creates the list, so it never returns null. It hands back the live list rather than a
    // copy, and since no setter exists callers fill it by adding to it. An empty list marshals
    // with no receipt elements.
    public List<ReceiptType> getReceipt() {
        if (receipt == null) {
            receipt = new ArrayList<ReceiptType>();
        }
        return this.receipt;
    }

}
