package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="identifier" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="debug-file" type="DebugType"/>
 *         &lt;element name="proxy" type="ProxyType" minOccurs="0"/>
 *         &lt;element name="operation" type="OperationType"/>
 *         &lt;element name="output-file" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "identifier",
    "debugFile",
    "proxy",
    "operation",
    "outputFile"
})
@XmlRootElement(name = "carrier-input")
public class CarrierInput {

    // Fields marked required are only declared so. Unmarshalling without schema validation leaves
    // a missing element null, so readers should not assume these are set.
    @XmlElement(required = true)
    protected String identifier;
    @XmlElement(name = "debug-file", required = true)
    protected DebugType debugFile;
    // The only optional child. It has no @XmlElement, so the element is named after the field, and
    // renaming this field changes the XML it reads and writes.
    protected ProxyType proxy;
    @XmlElement(required = true)
    protected OperationType operation;
    // propOrder must name every element field exactly, or JAXB rejects the class. The XML follows
    // that order, from identifier first to output-file last.
    @XmlElement(name = "output-file", required = true)
    protected String outputFile;

    /**
     * Gets the value of the identifier property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the value of the identifier property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setIdentifier(String value) {
        this.identifier = value;
    }

    /**
     * Gets the value of the debugFile property.
     * 
     * @return
     *     possible object is
     *     {@link DebugType }
     *     
     */
    public DebugType getDebugFile() {
        return debugFile;
    }

    /**
     * Sets the value of the debugFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link DebugType }
     *     
     */
    public void setDebugFile(DebugType value) {
        this.debugFile = value;
    }

    /**
     * Gets the value of the proxy property.
     * 
     * @return
     *     possible object is
     *     {@link ProxyType }
     *     
     */
    public ProxyType getProxy() {
        return proxy;
    }

    /**
     * Sets the value of the proxy property.
     * 
     * @param value
     *     allowed object is
     *     {@link ProxyType }
     *     
     */
    public void setProxy(ProxyType value) {
        this.proxy = value;
    }

    /**
     * Gets the value of the operation property.
     * 
     * @return
     *     possible object is
     *     {@link OperationType }
     *     
     */
    public OperationType getOperation() {
        return operation;
    }

    /**
     * Sets the value of the operation property.
     * 
     * @param value
     *     allowed object is
     *     {@link OperationType }
     *     
     */
    public void setOperation(OperationType value) {
        this.operation = value;
    }

    /**
     * Gets the value of the outputFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOutputFile() {
        return outputFile;
    }

    /**
     * Sets the value of the outputFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOutputFile(String value) {
        this.outputFile = value;
    }

}
