/*
 * Writes a status XML file beside a LocalFile, named by its absolute path plus .out. updateStatus
 * recreates that file on each call, writing an XML declaration and one element whose name comes
 * from XmlInspector.getLocalName for DownloadStatus; main builds a sample DownloadStatus and calls
 * it.
 */
package it.wki.sispac.carrier.io;

import it.wki.sispac.carrier.xml.XmlInspector;

import java.io.FileOutputStream;
import java.io.IOException;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class StatusFile {
	
	public static final String EXTENSION = ".out";
	
	private LocalFile _fileToDownload = null;
	private String _fileName = null;
	
	public StatusFile(LocalFile fileToDownload) {
		_fileToDownload = fileToDownload;
		_fileName = _fileToDownload.getAbsolutePath() + EXTENSION;
	}

	public void updateStatus(DownloadStatus status ) throws IOException, XMLStreamException {
		// FileOutputStream without append truncates the file, so every call replaces the previous
		// status.
		FileOutputStream fos = new FileOutputStream(_fileName);

		XMLOutputFactory xof = XMLOutputFactory.newInstance();
		XMLStreamWriter xsw = xof.createXMLStreamWriter(fos);
		
		xsw.writeStartDocument("utf-8", "1.0");

		xsw.writeStartElement(XmlInspector.getLocalName(DownloadStatus.class));

		xsw.writeEndElement();
		
		xsw.writeEndDocument();

		// The writer is flushed and closed before the underlying stream is closed so buffered
		// output reaches the file.
		xsw.flush();
	    xsw.close();
	    
		fos.close();
	}
	
	public static void main(String[] args) {
		LocalFile lf = new LocalFile("C:\\temp\\provaxml.zip");
		StatusFile sf = new StatusFile(lf);
		
		DownloadStatus status = new DownloadStatus();
		status.totalSize = 10101010L;
		status.downloaded = status.totalSize - 5000L;
		status.speed = 1500;
		XmlRootElement element = DownloadStatus.class.getAnnotation(XmlRootElement.class);
		System.out.println(element);
		
		try {
			sf.updateStatus(status);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XMLStreamException e) {
			e.printStackTrace();
		}
	}
}
