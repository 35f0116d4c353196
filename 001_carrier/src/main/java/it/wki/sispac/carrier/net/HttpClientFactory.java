/*
 * Creates commons-httpclient HttpClient instances with connection and socket timeouts. When
 * ProxyInformation reports a defined proxy, it routes requests through that proxy host and port.
 * If a proxy user name is set, it also registers proxy credentials: plain user/password when no
 * domain is given, or NTLM credentials carrying the local host name and domain otherwise. The
 * factory is a lazily created singleton.
 */
package it.wki.sispac.carrier.net;

import it.wki.sispac.carrier.util.StringUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;

/**
 * Factory class for HttpClient instances
 */
public class HttpClientFactory {

    private static HttpClientFactory _instance = null;

    /**
     * Private constructor for Singleton pattern
     */
    private HttpClientFactory() {}

    /**
     * Static method for getting instance for Singleton pattern
     * @return HttpClientFactory instance
     */
    public static HttpClientFactory getInstance() {
        if (_instance == null) {
            _instance = new HttpClientFactory();
        }
        return _instance;
    }

    /**
     * Getter method for obtaining HttpClient instance properly initialized
     * @param proxy the proxy information
     * @return HttpClient
     */
    public HttpClient getHttpClient(ProxyInformation proxy) {

        // Sets timeouts
        HttpClient client = new HttpClient();
        // The values are wrapped as Integer objects; both timeouts are 10000.
        client.getParams().setParameter(TimeoutProperties.HTTPCLIENT_CONNECTION_TIMEOUT, new Integer(TimeoutProperties.CONNECTION_TIMEOUT));
        client.getParams().setParameter(TimeoutProperties.HTTPCLIENT_READ_TIMEOUT, new Integer(TimeoutProperties.READ_TIMEOUT));

        // Sets proxy settings
        HostConfiguration hConf = client.getHostConfiguration();
        // proxy must not be null, since isProxyDefined is called on it directly.
        if (proxy.isProxyDefined()) {
            // getPort falls back to 80, 443 or 1080, by proxy type, when the configured port is
            // not positive.
            hConf.setProxy(proxy.getHost(), proxy.getPort());
            // An empty user name means the proxy is used without any credentials.
            if (!StringUtils.isEmpty(proxy.getUserName())) {
                Credentials creds = null;
                if (StringUtils.isEmpty(proxy.getUserDomain())) {
                    creds = new UsernamePasswordCredentials(proxy.getUserName(),
                            proxy.getUserPassword());
                } else {
                    String hostname = null;
                    try {
                        // NTCredentials needs a workstation name. If the local host cannot be
                        // resolved, the literal "localhost" is used instead.
                        hostname = InetAddress.getLocalHost().getHostName();
                    } catch (UnknownHostException e) {
                        // Fast and dirty...
                        hostname = "localhost"; 
                    }
                    creds = new NTCredentials(proxy.getUserName(), proxy.getUserPassword(),
                            hostname, proxy.getUserDomain());
                }
                // AuthScope.ANY offers these credentials to any proxy host, port and realm.
                client.getState().setProxyCredentials(AuthScope.ANY, creds);
            }
        }

        return client;
    }
}
