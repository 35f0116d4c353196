/*
 * JAXB binding of a repeated ActiveContentElement sequence, exposed as a live list that is created
 * on first use.
 */
package it.wki.sispac.carrier.external.acm;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access binds the field directly instead of going through the getter, so no setter is
 * needed.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfActiveContentElement", propOrder = {
    "activeContentElement"
})
public class ArrayOfActiveContentElement {

    // nillable, so an element marked xsi:nil becomes a null entry in the list.
    @XmlElement(name = "ActiveContentElement", nillable = true)
    protected List<ActiveContentElement> activeContentElement;

    public List<ActiveContentElement> getActiveContentElement() {
        // Created on first access, so callers get an empty list rather than null when the response
        // had no elements. Changes to the returned list change this object.
        if (activeContentElement == null) {
            activeContentElement = new ArrayList<ActiveContentElement>();
        }
        return this.activeContentElement;
    }

}
