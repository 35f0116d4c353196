/*
 * Element whose text content is a result message and whose optional code attribute is a Long. For
 * example, value "done" with code 5 marshals as text done inside an element carrying code="5".
 */
package it.wki.sispac.carrier.xml.carrieroutput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OperationResultType", propOrder = {
    "value"
})
public class OperationResultType {

    // @XmlValue maps this field to the element body, which is why propOrder lists only this one
    // property.
    @XmlValue
    protected String value;
    // Wrapper type, so a null code drops the attribute entirely instead of writing 0.
    @XmlAttribute
    protected Long code;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public Long getCode() {
        return code;
    }

    public void setCode(Long value) {
        this.code = value;
    }

}
