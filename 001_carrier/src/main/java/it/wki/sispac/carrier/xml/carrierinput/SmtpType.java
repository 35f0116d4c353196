/*
 * JAXB binding of the smtp element. It holds host, port, login, password and timeout as child
 * elements in that order, plus an encryption attribute. All of them are read-only through the
 * getters.
 */
package it.wki.sispac.carrier.xml.carrierinput;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * smtp: host, port, login, password, timeout (ms); attribute encryption ("ssl" = smtps).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SmtpType", propOrder = {
    "host",
    "port",
    "login",
    "password",
    "timeout"
})
public class SmtpType {

    @XmlElement(required = true)
    protected String host;
    // An Integer rather than an int, so a missing port reads as null and callers can tell it apart
    // from a given value.
    protected Integer port;
    protected String login;
    protected String password;
    // A primitive int, so a missing timeout reads as 0.
    protected int timeout;
    // The encryption attribute stays null when absent, and no default is applied here.
    @XmlAttribute
    protected String encryption;

    public String getHost() {
        return host;
    }

    public Integer getPort() {
        return port;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getEncryption() {
        return encryption;
    }

}
