/*
 * JAXB binding of one receipt entry. It holds remote id, date, sender, recipient, subject, status,
 * description and price as child elements in propOrder order.
 */
package it.wki.sispac.carrier.xml.carriermsgreceipt;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * receipt: the elements SendMessageAbstract writes for each message, in the same order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReceiptType", propOrder = {
    "remoteId",
    "date",
    "from",
    "to",
    "subject",
    "status",
    "description",
    "price"
})
public class ReceiptType {

    // The element name is remote-id, which is not a valid Java identifier, so it is mapped
    // explicitly.
    @XmlElement(name = "remote-id")
    protected String remoteId;
    protected String date;
    protected String from;
    protected String to;
    protected String subject;
    protected String status;
    protected String description;
    // Every field is a String, so date, status and price are held in the text form they take in
    // the XML.
    protected String price;

}
