package it.wki.sispac.carrier.xml.carriercontrol;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Registry of the carrier-control package (needed by JAXBContext.newInstance(CONTEXT_PATH)).
 */
@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public CarrierControl createCarrierControl() {
        return new CarrierControl();
    }

}
