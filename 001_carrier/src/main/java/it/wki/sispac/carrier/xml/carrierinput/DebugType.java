/*
 * JAXB binding of the debug-file element. The text content is bound to value and the level
 * attribute to level. WARNING is supplied when the attribute is absent.
 */
package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * debug-file: text = log file path, attribute level (java.util.logging level, default WARNING).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DebugType", propOrder = {
    "value"
})
public class DebugType {

    // The element's text content, which is the log file path.
    @XmlValue
    protected String value;
    @XmlAttribute
    protected String level;

    public String getValue() {
        return value;
    }

    public String getLevel() {
        // A missing attribute leaves level null, so the default is applied when it is read. An
        // empty attribute is returned as the empty string.
        if (level == null) {
            return "WARNING";
        } else {
            return level;
        }
    }

}
