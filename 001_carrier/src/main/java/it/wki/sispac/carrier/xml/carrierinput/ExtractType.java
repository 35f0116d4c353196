/*
 * JAXB binding of the extract element. It holds the source and destination paths as child elements
 * in that order and exposes them read-only.
 */
package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * extract: source (archive) and destination (directory).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtractType", propOrder = {
    "source",
    "destination"
})
public class ExtractType {

    // required only affects the schema. Plain JAXB unmarshalling does not enforce it, so a missing
    // element leaves the field null.
    @XmlElement(required = true)
    protected String source;
    @XmlElement(required = true)
    protected String destination;

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

}
