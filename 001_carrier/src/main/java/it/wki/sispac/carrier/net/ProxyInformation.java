package it.wki.sispac.carrier.net;

import it.wki.sispac.carrier.util.StringUtils;
import it.wki.sispac.carrier.xml.carrierinput.ProxyType;
import it.wki.sispac.carrier.xml.util.SupportedProxy;

/**
 * Data class that collects all proxy properties (if any defined)
 */
public class ProxyInformation {

    private static final int DEFAULT_HTTP_PROXY_PORT = 80;
    private static final int DEFAULT_HTTPS_PROXY_PORT = 443;
    private static final int DEFAULT_SOCKS_PROXY_PORT = 1080;

    /**
     * May be null. Every getter checks isProxyDefined first, so a null or host-less ProxyType
     * gives "", 0 or null instead of failing.
     */
    private ProxyType proxyInfo = null;

    // JVM Properties
    public static final String SOCKS_PROXY_PORT = "socksProxyPort";
    public static final String SOCKS_PROXY_HOST = "socksProxyHost";

    public static final String HTTPS_PROXY_PORT = "https.proxyPort";
    public static final String HTTPS_PROXY_HOST = "https.proxyHost";

    public static final String HTTP_PROXY_PORT = "http.proxyPort";
    public static final String HTTP_PROXY_HOST = "http.proxyHost";

    /**
     * Constructor
     * @param info ProxyType element declared in input
     */
    public ProxyInformation(ProxyType info) {
        proxyInfo = info;
    }

    /**
     * @return true if a proxy is defined, false otherwise
     */
    public boolean isProxyDefined() {
        // A proxy counts only when a non-empty host is given. Type, port and credentials alone do
        // not define one.
        return proxyInfo != null && !StringUtils.isEmpty(proxyInfo.getHost());
    }

    /**
     * @return the proxy host address
     */
    public String getHost() {
        String host = "";
        if (isProxyDefined()) {
            host = proxyInfo.getHost();
        }
        return host;
    }

    /**
     * Returns the configured proxy type. Defaults to HTTP if not so 
     * @return the proxy type
     */
    public SupportedProxy getType() {
        // Returns null when no proxy is defined. The type string is matched case-insensitively
        // against the enum names, and a null or unknown type means HTTP.
        if (!isProxyDefined()) {
            return null;
        }
        if (SupportedProxy.SOCKS.toString().equalsIgnoreCase(proxyInfo.getType())) {
            return SupportedProxy.SOCKS;
        }
        if (SupportedProxy.HTTPS.toString().equalsIgnoreCase(proxyInfo.getType())) {
            return SupportedProxy.HTTPS;
        }
        return SupportedProxy.HTTP;
    }

    /**
     * Returns the proxy port. It obtains value from ProxyType if present of sets to it's default value
     * if otherwise.
     * @return the proxy port
     */
    public int getPort() {
        if (!isProxyDefined()) {
            // Returns 0 when no proxy is defined.
            return 0;
        }
        // A port of zero or less counts as unset and falls back to the default for the type. For
        // example, type "socks" with port 0 gives 1080.
        if (proxyInfo.getPort() > 0) {
            return proxyInfo.getPort();
        }
        if (SupportedProxy.SOCKS.equals(getType())) {
            return DEFAULT_SOCKS_PROXY_PORT;
        }
        if (SupportedProxy.HTTPS.equals(getType())) {
            return DEFAULT_HTTPS_PROXY_PORT;
        }
        return DEFAULT_HTTP_PROXY_PORT;
    }

    /**
     * Return username used for authenticating against the proxy
     * @return the user name
     */
    public String getUserName() {
        // The user name, password and domain getters return "" rather than null when unset, so
        // callers test them with isEmpty.
        String userName = "";
        if (isProxyDefined() && !StringUtils.isEmpty(proxyInfo.getUsername())) {
            userName = proxyInfo.getUsername();
        }
        return userName;
    }

    /**
     * Return password used for authenticating against the proxy
     * @return the user password
     */
    public String getUserPassword() {
        String userPassword = "";
        if (isProxyDefined() && !StringUtils.isEmpty(proxyInfo.getPassword())) {
            userPassword = proxyInfo.getPassword();
        }
        return userPassword;
    }

    /**
     * Return the domain userName belongs to
     * @return the user domain
     */
    public String getUserDomain() {
        String userDomain = "";
        if (isProxyDefined() && !StringUtils.isEmpty(proxyInfo.getDomain())) {
            userDomain = proxyInfo.getDomain();
        }
        return userDomain;
    }
}
