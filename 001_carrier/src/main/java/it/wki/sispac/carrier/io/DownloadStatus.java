/*
 * JAXB-mapped progress record for a download, holding total size and downloaded bytes as longs
 * plus a transfer speed.
 */
package it.wki.sispac.carrier.io;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="download-status", namespace="http://www.carrier.example/netup")
public class DownloadStatus {

	@XmlElement(name="total-size")
	public long totalSize;
	
	@XmlElement(name="downloaded")
	public long downloaded;
	
	@XmlElement(name="speed")
	public float speed;

}
