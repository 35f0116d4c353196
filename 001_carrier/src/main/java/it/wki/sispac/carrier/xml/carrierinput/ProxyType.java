/*
 * JAXB binding of the proxy element. It holds host, port, optional credentials and domain as child
 * elements in that order, plus a type attribute. All of them are read-only through the getters.
 */
package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * proxy: host, port, username, password, domain; attribute type (HTTP, HTTPS, SOCKS).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ProxyType", propOrder = {
    "host",
    "port",
    "username",
    "password",
    "domain"
})
public class ProxyType {

    @XmlElement(required = true)
    protected String host;
    // A primitive int, so a missing port element reads as 0 and cannot be told apart from an
    // explicit 0.
    protected int port;
    // username, password and domain are optional and stay null when their elements are absent.
    protected String username;
    protected String password;
    protected String domain;
    // The type attribute stays null when absent, and no default is applied here.
    @XmlAttribute
    protected String type;

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDomain() {
        return domain;
    }

    public String getType() {
        return type;
    }

}
