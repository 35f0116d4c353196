/*
 * Maps a remote file entry to a size element followed by a hash element.
 */
package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RemoteFileType", propOrder = {
    "size",
    "hash"
})
public class RemoteFileType {

    // Primitive long, so an absent size element unmarshals as 0 and cannot be told apart from a
    // real zero.
    protected long size;
    protected HashType hash;

    public long getSize() {
        return size;
    }

    public void setSize(long value) {
        this.size = value;
    }

    public HashType getHash() {
        return hash;
    }

    public void setHash(HashType value) {
        this.hash = value;
    }

}
