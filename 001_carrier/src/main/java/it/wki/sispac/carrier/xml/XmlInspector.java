/*
 * Reads the element name that a JAXB class declares in its XmlRootElement annotation.
 */
package it.wki.sispac.carrier.xml;

import javax.xml.bind.annotation.XmlRootElement;

public class XmlInspector {


    public static String getLocalName(Class clazz){

        String localName = null;

        XmlRootElement element = (XmlRootElement) clazz.getAnnotation(XmlRootElement.class);
        // A class without the annotation, such as a non-root type, yields null.
        if (element != null){
            localName = element.name();
        }

        return localName;
    }

}
