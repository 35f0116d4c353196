package it.wki.sispac.carrier.stubs;

import it.wki.sispac.carrier.external.cosmonet.CosmoNETSoap;

import javax.jws.WebService;
import javax.xml.ws.Holder;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the CosmoNET (GLK) licence service, operation logon3, that Carrier calls at the fixed
 * http://ip113.portal.example/wkinfo/amministrazione/cosmonet/cosmonet.asmx.
 * Being a licence-server stand-in it always refuses: logon3 answers errore and no licence stream.
 * Start: java it.wki.sispac.carrier.stubs.CosmoNetStandIn port
 * and give Carrier &lt;proxy&gt;&lt;host&gt;127.0.0.1&lt;/host&gt;&lt;port&gt;port&lt;/port&gt;&lt;/proxy&gt;.
 */
@WebService(serviceName = "CosmoNET", portName = "CosmoNETSoap", targetNamespace = "http://tempuri.org/",
		endpointInterface = "it.wki.sispac.carrier.external.cosmonet.CosmoNETSoap")
public class CosmoNetStandIn implements CosmoNETSoap {

	public static final String PATH = "/wkinfo/amministrazione/cosmonet/cosmonet.asmx";

	@Override
	public void logon3(Holder<String> trademarkid, String licensekeyvalue, String licensekeydata,
			String idprodotto, Holder<byte[]> licensestream, Holder<String> errore) {
		errore.value = "Licenza non rilasciata per il prodotto " + idprodotto;
	}

	public static HttpServer start(int port) throws Exception {
		return SoapStandIn.publish(port, PATH, new CosmoNetStandIn());
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]));
		System.out.println("CosmoNET stand-in: proxy 127.0.0.1:" + args[0]);
	}
}
