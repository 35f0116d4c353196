package it.wki.sispac.carrier.xml;

import javax.xml.bind.JAXBException;

/**
 * Errore di lettura/scrittura di un file XML (JAXB o StAX).
 */
public class XmlParsingException extends Exception {

	public XmlParsingException(JAXBException e) {
		super(e.toString(), e);
	}
}
