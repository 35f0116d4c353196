/*
 * Registry that JAXB uses to create the ACM request, response and element classes. Each method
 * returns a new, empty instance.
 */
package it.wki.sispac.carrier.external.acm;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public GetACMList createGetACMList() {
        return new GetACMList();
    }

    public GetACMListResponse createGetACMListResponse() {
        return new GetACMListResponse();
    }

    public ArrayOfActiveContentElement createArrayOfActiveContentElement() {
        return new ArrayOfActiveContentElement();
    }

    public ActiveContentElement createActiveContentElement() {
        return new ActiveContentElement();
    }

}
