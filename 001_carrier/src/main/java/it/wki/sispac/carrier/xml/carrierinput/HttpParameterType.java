/*
 * JAXB binding of a request-parameter element: the text content is the value and the key attribute
 * names it. Both have setters, so code can also build the object and marshal it.
 */
package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * request-parameter: text = value, attribute key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HttpParameterType", propOrder = {
    "value"
})
public class HttpParameterType {

    // The element's text content.
    @XmlValue
    protected String value;
    // The key attribute. A missing attribute is not rejected when unmarshalling and leaves the
    // field null.
    @XmlAttribute(required = true)
    protected String key;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    // The parameter is named value, but this sets the key.
    public void setKey(String value) {
        this.key = value;
    }

}
