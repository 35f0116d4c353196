/*
 * Binds a send-mail request: SMTP settings, an optional read-receipt flag, control-file and
 * local-file paths, then a list of mail entries, marshalled in that order.
 */
package it.wki.sispac.carrier.xml.carrierinput;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendMailType", propOrder = {
    "smtp",
    "readReceipt",
    "controlFile",
    "localFile",
    "mail"
})
public class SendMailType {

    @XmlElement(required = true)
    protected SmtpType smtp;
    // Boolean wrapper. When the element is missing the field stays null, so isReadReceipt can
    // return null and unboxing it directly would throw NullPointerException.
    @XmlElement(name = "read-receipt", defaultValue = "false")
    protected Boolean readReceipt;
    @XmlElement(name = "control-file", required = true)
    protected String controlFile;
    @XmlElement(name = "local-file", required = true)
    protected String localFile;
    // As with the other required flags, this only shapes schema generation. JAXB rejects a
    // document without it only if a schema is set on the unmarshaller.
    @XmlElement(required = true)
    protected List<MailType> mail;

    public SmtpType getSmtp() {
        return smtp;
    }

    public void setSmtp(SmtpType value) {
        this.smtp = value;
    }

    public Boolean isReadReceipt() {
        return readReceipt;
    }

    public void setReadReceipt(Boolean value) {
        this.readReceipt = value;
    }

    public String getControlFile() {
        return controlFile;
    }

    public void setControlFile(String value) {
        this.controlFile = value;
    }

    public String getLocalFile() {
        return localFile;
    }

    public void setLocalFile(String value) {
        this.localFile = value;
    }

    // Creates the list on first call and returns the live field, never null. There is no setter,
    // so entries are added through this list.
    public List<MailType> getMail() {
        if (mail == null) {
            mail = new ArrayList<MailType>();
        }
        return this.mail;
    }

}
