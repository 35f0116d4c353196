package it.wki.sispac.carrier.stubs;

import java.net.InetSocketAddress;

import javax.xml.ws.Endpoint;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in helper (not part of Carrier): publishes a JAX-WS implementation on a JDK HttpServer
 * bound to 127.0.0.1:port. Carrier reaches it as its HTTP proxy (input &lt;proxy&gt;), so the
 * server gets absolute-URI requests for the fixed host and answers both ?WSDL and the SOAP calls
 * on the given path.
 */
public class SoapStandIn {

	public static HttpServer publish(int port, String path, Object implementor) throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		Endpoint.create(implementor).publish(server.createContext(path));
		server.start();
		return server;
	}
}
