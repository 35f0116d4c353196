package it.wki.sispac.carrier.stubs;

import it.wki.sispac.carrier.external.acm.ActiveContentElement;
import it.wki.sispac.carrier.external.acm.ActiveContentManagerSoap;
import it.wki.sispac.carrier.external.acm.ArrayOfActiveContentElement;

import java.io.File;
import java.util.Base64;
import java.util.List;

import javax.jws.WebService;
import javax.xml.bind.JAXBContext;
import javax.xml.transform.stream.StreamSource;
import javax.xml.ws.Holder;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the ACM SOAP service (ActiveContentManager, operation GetACMList) that Carrier calls at
 * the fixed http://www.portal.example/netup30/netup/acm/v0.1/activecontentmanager.asmx.
 * Start: java it.wki.sispac.carrier.stubs.AcmStandIn port documents.xml login pwd
 * and give Carrier &lt;proxy&gt;&lt;host&gt;127.0.0.1&lt;/host&gt;&lt;port&gt;port&lt;/port&gt;&lt;/proxy&gt;.
 * documents.xml is an ACELIST of ActiveContentElement; GetACMList checks login/pwd and returns the
 * documents whose TIPO equals ACTYPE (if given) and whose TIMESTAMP is after Q_DATE (if given).
 * EXTRAINFO is sent as base64 text inside the base64Binary element, as Carrier expects.
 */
@WebService(serviceName = "ActiveContentManager", portName = "ActiveContentManagerSoap",
		targetNamespace = "http://microsoft.com/webservices/",
		endpointInterface = "it.wki.sispac.carrier.external.acm.ActiveContentManagerSoap")
public class AcmStandIn implements ActiveContentManagerSoap {

	public static final String PATH = "/netup30/netup/acm/v0.1/activecontentmanager.asmx";

	private final List<ActiveContentElement> documenti;
	private final String login;
	private final String pwd;

	public AcmStandIn(List<ActiveContentElement> documenti, String login, String pwd) {
		this.documenti = documenti;
		this.login = login;
		this.pwd = pwd;
	}

	@Override
	public void getACMList(String login, String pwd, String actype, String qDate, String qFilter,
			String verbose, Holder<ArrayOfActiveContentElement> acelist, String keyCode,
			Holder<String> getACMListResult) {
		if (!this.login.equals(login) || !this.pwd.equals(pwd)) {
			getACMListResult.value = "Login o password errati";
			return;
		}
		ArrayOfActiveContentElement lista = new ArrayOfActiveContentElement();
		for (ActiveContentElement d : documenti) {
			if ((isEmpty(actype) || actype.equals(d.getTIPO()))
					&& (isEmpty(qDate) || String.valueOf(d.getTIMESTAMP()).compareTo(qDate) > 0)) {
				lista.getActiveContentElement().add(d);
			}
		}
		acelist.value = lista;
	}

	private static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static HttpServer start(int port, String documentsXml, String login, String pwd) throws Exception {
		List<ActiveContentElement> documenti = JAXBContext.newInstance(ArrayOfActiveContentElement.class)
				.createUnmarshaller().unmarshal(new StreamSource(new File(documentsXml)),
						ArrayOfActiveContentElement.class).getValue().getActiveContentElement();
		for (ActiveContentElement d : documenti) {
			if (d.getEXTRAINFO() != null) {
				d.setEXTRAINFO(Base64.getEncoder().encode(d.getEXTRAINFO()));
			}
		}
		return SoapStandIn.publish(port, PATH, new AcmStandIn(documenti, login, pwd));
	}

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]), args[1], args[2], args[3]);
		System.out.println("ACM stand-in: proxy 127.0.0.1:" + args[0]);
	}
}
