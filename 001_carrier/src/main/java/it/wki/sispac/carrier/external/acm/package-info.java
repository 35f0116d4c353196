/**
 * Sets the service namespace and qualified element form for every bound class in this package.
 */
@javax.xml.bind.annotation.XmlSchema(namespace = "http://microsoft.com/webservices/", elementFormDefault = javax.xml.bind.annotation.XmlNsForm.QUALIFIED)
package it.wki.sispac.carrier.external.acm;
