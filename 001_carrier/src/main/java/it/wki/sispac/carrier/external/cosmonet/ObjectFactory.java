/*
 * JAXB registry for the CosmoNET package. It returns new, empty Servizio, ArrayOfModulo and Modulo
 * instances.
 */
package it.wki.sispac.carrier.external.cosmonet;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public Servizio createServizio() {
        return new Servizio();
    }

    public ArrayOfModulo createArrayOfModulo() {
        return new ArrayOfModulo();
    }

    public Modulo createModulo() {
        return new Modulo();
    }

}
