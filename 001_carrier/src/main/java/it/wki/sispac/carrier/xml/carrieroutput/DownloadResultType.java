/*
 * Reports download figures as three optional elements: total-size, downloaded and speed, written
 * in that order.
 */
package it.wki.sispac.carrier.xml.carrieroutput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DownloadResultType", propOrder = {
    "totalSize",
    "downloaded",
    "speed"
})
public class DownloadResultType {

    // Each field uses the Long wrapper rather than long, so an unset figure stays null and is
    // omitted when marshalled instead of appearing as 0. Readers must null-check before unboxing.
    @XmlElement(name = "total-size")
    protected Long totalSize;
    protected Long downloaded;
    protected Long speed;

    public Long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(Long value) {
        this.totalSize = value;
    }

    public Long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(Long value) {
        this.downloaded = value;
    }

    public Long getSpeed() {
        return speed;
    }

    public void setSpeed(Long value) {
        this.speed = value;
    }

}
