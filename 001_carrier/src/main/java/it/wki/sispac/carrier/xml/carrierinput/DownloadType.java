package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DownloadType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DownloadType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mode" type="DownloadModeType"/>
 *         &lt;element name="remote-file" type="RemoteFileType"/>
 *         &lt;element name="control-file" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="local-file" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownloadType", propOrder = {
    "mode",
    "remoteFile",
    "controlFile",
    "localFile"
})
public class DownloadType {

    // All four children are declared required. Without schema validation a missing one still
    // unmarshals as null, so readers should not assume they are set.
    @XmlElement(required = true)
    protected DownloadModeType mode;
    // The hyphenated XML names are set explicitly and survive a field rename. propOrder does not,
    // and must be edited along with the field.
    @XmlElement(name = "remote-file", required = true)
    protected RemoteFileType remoteFile;
    // controlFile and localFile are plain path strings; nothing here checks that they exist or
    // that they differ.
    @XmlElement(name = "control-file", required = true)
    protected String controlFile;
    @XmlElement(name = "local-file", required = true)
    protected String localFile;

    /**
     * Gets the value of the mode property.
     * 
     * @return
     *     possible object is
     *     {@link DownloadModeType }
     *     
     */
    public DownloadModeType getMode() {
        return mode;
    }

    /**
     * Sets the value of the mode property.
     * 
     * @param value
     *     allowed object is
     *     {@link DownloadModeType }
     *     
     */
    public void setMode(DownloadModeType value) {
        this.mode = value;
    }

    /**
     * Gets the value of the remoteFile property.
     * 
     * @return
     *     possible object is
     *     {@link RemoteFileType }
     *     
     */
    public RemoteFileType getRemoteFile() {
        return remoteFile;
    }

    /**
     * Sets the value of the remoteFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link RemoteFileType }
     *     
     */
    public void setRemoteFile(RemoteFileType value) {
        this.remoteFile = value;
    }

    /**
     * Gets the value of the controlFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getControlFile() {
        return controlFile;
    }

    /**
     * Sets the value of the controlFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setControlFile(String value) {
        this.controlFile = value;
    }

    /**
     * Gets the value of the localFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocalFile() {
        return localFile;
    }

    /**
     * Sets the value of the localFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocalFile(String value) {
        this.localFile = value;
    }

}
