/*
 * Holds the operation part of an input document as five optional child elements, each bound
 * directly to a field. propOrder fixes the marshalling order as download, acm, compressed-file,
 * glk, send-mail. No child is marked required, so a document with any subset of them, including
 * none, unmarshals and leaves the absent fields null. The class itself does not restrict how many
 * are set.
 */
package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OperationType", propOrder = {
    "download",
    "acm",
    "compressedFile",
    "glk",
    "sendMail"
})
public class OperationType {

    protected DownloadType download;
    protected AcmType acm;
    // The XML names here and on sendMail are hyphenated while the fields are camel-case. Renaming
    // a field leaves the document format unchanged, but editing the name attribute changes it.
    @XmlElement(name = "compressed-file")
    protected CompressedFileType compressedFile;
    protected GlkType glk;
    @XmlElement(name = "send-mail")
    protected SendMailType sendMail;

    public DownloadType getDownload() {
        return download;
    }

    public void setDownload(DownloadType value) {
        this.download = value;
    }

    public AcmType getAcm() {
        return acm;
    }

    public void setAcm(AcmType value) {
        this.acm = value;
    }

    public CompressedFileType getCompressedFile() {
        return compressedFile;
    }

    public void setCompressedFile(CompressedFileType value) {
        this.compressedFile = value;
    }

    public GlkType getGlk() {
        return glk;
    }

    public void setGlk(GlkType value) {
        this.glk = value;
    }

    public SendMailType getSendMail() {
        return sendMail;
    }

    public void setSendMail(SendMailType value) {
        this.sendMail = value;
    }

}
