/*
 * JAXB binding of a repeated Modulo sequence. The field is bound directly and has no accessor in
 * this class.
 */
package it.wki.sispac.carrier.external.cosmonet;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfModulo", propOrder = {
    "modulo"
})
public class ArrayOfModulo {

    // nillable, so an element marked xsi:nil becomes a null entry.
    @XmlElement(name = "Modulo", nillable = true)
    protected List<Modulo> modulo;

}
