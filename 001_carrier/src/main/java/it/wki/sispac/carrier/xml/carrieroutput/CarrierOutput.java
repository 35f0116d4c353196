/*
 * Root element carrier-output reporting the outcome of one carrier run. Version, identifier,
 * request date, operation result and operation date are marked required, followed by up to four
 * optional result blocks. propOrder fixes the element sequence on marshalling, so reordering that
 * list changes the produced XML. Both dates are plain strings: nothing here parses or checks their
 * format, so they appear exactly as the setting code wrote them.
 */
package it.wki.sispac.carrier.xml.carrieroutput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "carrierVersion",
    "identifier",
    "requestDate",
    "operationResult",
    "operationDate",
    "acmResult",
    "downloadResult",
    "glkResult",
    "sendMessageResult"
})
@XmlRootElement(name = "carrier-output")
public class CarrierOutput {

    @XmlElement(name = "carrier-version", required = true)
    protected String carrierVersion;
    @XmlElement(required = true)
    protected String identifier;
    @XmlElement(name = "request-date", required = true)
    protected String requestDate;
    // Unlike the other required fields this is a complex element whose text and code attribute
    // both come from OperationResultType.
    @XmlElement(name = "operation-result", required = true)
    protected OperationResultType operationResult;
    @XmlElement(name = "operation-date", required = true)
    protected String operationDate;
    // The four result blocks are independent optional elements. Each null field is omitted, so any
    // combination of them, including none, is a valid object here.
    @XmlElement(name = "acm-result")
    protected AcmResultType acmResult;
    @XmlElement(name = "download-result")
    protected DownloadResultType downloadResult;
    @XmlElement(name = "glk-result")
    protected GlkResultType glkResult;
    @XmlElement(name = "send-message-result")
    protected SendMessageResultType sendMessageResult;

    public String getCarrierVersion() {
        return carrierVersion;
    }

    public void setCarrierVersion(String value) {
        this.carrierVersion = value;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String value) {
        this.identifier = value;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String value) {
        this.requestDate = value;
    }

    public OperationResultType getOperationResult() {
        return operationResult;
    }

    public void setOperationResult(OperationResultType value) {
        this.operationResult = value;
    }

    public String getOperationDate() {
        return operationDate;
    }

    public void setOperationDate(String value) {
        this.operationDate = value;
    }

    public AcmResultType getAcmResult() {
        return acmResult;
    }

    public void setAcmResult(AcmResultType value) {
        this.acmResult = value;
    }

    public DownloadResultType getDownloadResult() {
        return downloadResult;
    }

    public void setDownloadResult(DownloadResultType value) {
        this.downloadResult = value;
    }

    public GlkResultType getGlkResult() {
        return glkResult;
    }

    public void setGlkResult(GlkResultType value) {
        this.glkResult = value;
    }

    public SendMessageResultType getSendMessageResult() {
        return sendMessageResult;
    }

    public void setSendMessageResult(SendMessageResultType value) {
        this.sendMessageResult = value;
    }

}
