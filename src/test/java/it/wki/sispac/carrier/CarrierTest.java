/*
 * Runs Carrier operations end to end: each test writes a carrier-input XML file, calls
 * Carrier.execute on it and reads the result code from the output file. All servers are started
 * once in start and stopped in stop. The HTTP handler stores the last request's method and
 * parameters in shared volatile fields that the tests then assert on. The SMTP server runs in a
 * separate class loader, so it is reached only by reflection through call and received. Every file
 * goes in one temporary folder, named from a shared run counter, and downloads are compared with
 * DATA, a seeded 300 KiB array.
 */
package it.wki.sispac.carrier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import it.wki.sispac.carrier.stubs.AcmStandIn;
import it.wki.sispac.carrier.stubs.CosmoNetStandIn;
import it.wki.sispac.carrier.xml.CarrierOutputFile;
import it.wki.sispac.carrier.xml.carrieroutput.CarrierOutput;
import it.wki.sispac.carrier.xml.carrieroutput.ProductDocumentType;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.internet.MimeMessage;

import org.apache.commons.codec.binary.Hex;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.slf4j.LoggerFactory;

import com.icegreen.greenmail.util.GreenMail;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Every Carrier command through Carrier.execute against real servers on this machine: HTTP (JDK),
 * FTP on 127.0.0.1:21 (needs root), SMTP (GreenMail), and the ACM / CosmoNET stand-ins reached as
 * the HTTP proxy.
 */
public class CarrierTest {

	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * 300 * 1024 = 307200 bytes, large enough that a download spans many buffers, which the pause
	 * and stop tests rely on.
	 */
	private static final byte[] DATA = new byte[300 * 1024];
	private static File dir;
	private static HttpServer http, acm, glk;
	private static FtpServer ftp;
	private static ClassLoader mailLoader;
	private static Object smtp;
	private static int smtpPort, acmPort, glkPort, n;
	/**
	 * Written on the HTTP server's thread and read by the test thread, so they are volatile.
	 */
	private static volatile String lastMethod, lastParams;

	@BeforeClass
	public static void start() throws Exception {
		// A fixed seed gives the same bytes on every run, so hashes and partial files are
		// reproducible.
		new Random(7).nextBytes(DATA);
		dir = tmp.getRoot();
		// Port 0 lets the system pick a free port; httpMode reads it back from http.getAddress().
		http = HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
		// Only paths under /file reach serve, so httpChecks can ask for /missing to get a server
		// error.
		http.createContext("/file", CarrierTest::serve);
		http.start();

		// The FTP home is dir/ftp, so the FTP path /pub/data.bin maps to this file.
		File pub = new File(dir, "ftp/pub");
		pub.mkdirs();
		Files.write(new File(pub, "data.bin").toPath(), DATA);
		FtpServerFactory sf = new FtpServerFactory();
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress("127.0.0.1");
		// ftpMode gives no port, so the listener must sit on the standard FTP port.
		lf.setPort(21);
		sf.addListener("default", lf.createListener());
		BaseUser user = new BaseUser();
		// Login and password must match ftpMode's "demo"/"secret"; ftpResumeAndErrors sends
		// "wrong" to get 401.
		user.setName("demo");
		user.setPassword("secret");
		user.setHomeDirectory(new File(dir, "ftp").getPath());
		sf.getUserManager().save(user);
		ftp = sf.createServer();
		ftp.start();

		// GreenMail gets its own javax.mail, kept apart from Carrier's.
		mailLoader = new URLClassLoader(Arrays.stream(new Class<?>[] { GreenMail.class, Session.class, LoggerFactory.class,
				Class.forName("com.sun.activation.registries.LogSupport") }).map(c -> c.getProtectionDomain().getCodeSource().getLocation()).toArray(URL[]::new),
				ClassLoader.getPlatformClassLoader());
		// ServerSetup must come from mailLoader, or the GreenMail constructor looked up there
		// would not accept it.
		Class<?> setup = mailLoader.loadClass("com.icegreen.greenmail.util.ServerSetup");
		// Built by reflection because GreenMail here is a different class from the one compiled
		// against; smtpPort is set inline for sendMail to use.
		smtp = mailLoader.loadClass(GreenMail.class.getName()).getConstructor(setup)
				.newInstance(setup.getConstructor(int.class, String.class, String.class).newInstance(smtpPort = freePort(), "127.0.0.1", "smtp"));
		Thread.currentThread().setContextClassLoader(mailLoader); // inherited by GreenMail's threads
		call(smtp, "start");
		// Restores this class's loader so Carrier, run later on this thread, sees its own
		// javax.mail.
		Thread.currentThread().setContextClassLoader(CarrierTest.class.getClassLoader());
		// The acm server checks the demo/secret credentials; acmList("wrong") relies on that check
		// to get the service error.
		acm = AcmStandIn.start(acmPort = freePort(), "stubs/it/wki/sispac/carrier/stubs/acm-documents.xml", "demo", "secret");
		glk = CosmoNetStandIn.start(glkPort = freePort());
	}

	@AfterClass
	public static void stop() throws Exception {
		// Stop with delay 0 ends the HTTP servers at once.
		http.stop(0);
		acm.stop(0);
		glk.stop(0);
		ftp.stop();
		call(smtp, "stop");
		System.clearProperty("http.proxyHost"); // set JVM-wide by Carrier from <proxy>
		System.clearProperty("http.proxyPort");
	}

	/**
	 * Calls a public no-argument method by name; the only way to reach the GreenMail object, whose
	 * class comes from mailLoader.
	 */
	private static Object call(Object target, String method) throws Exception {
		return target.getClass().getMethod(method).invoke(target);
	}

	/** The mails GreenMail received, re-read with this class loader's javax.mail. */
	private static MimeMessage[] received() throws Exception {
		// Both GreenMailUtil and its Part parameter type are taken from mailLoader so that invoke
		// matches the received messages.
		Method whole = mailLoader.loadClass("com.icegreen.greenmail.util.GreenMailUtil").getMethod("getWholeMessage",
				mailLoader.loadClass("javax.mail.Part"));
		Object[] got = (Object[]) call(smtp, "getReceivedMessages");
		MimeMessage[] result = new MimeMessage[got.length];
		for (int i = 0; i < got.length; i++) {
			// The whole message text is turned back into bytes as ISO-8859-1, one byte per char,
			// and parsed into this loader's MimeMessage, so tests can cast its content to
			// Multipart.
			result[i] = new MimeMessage(Session.getInstance(new java.util.Properties()), new ByteArrayInputStream(
					((String) whole.invoke(null, got[i])).getBytes(StandardCharsets.ISO_8859_1)));
		}
		return result;
	}

	/** Serves DATA to LOGIN=demo (query or form body), from the "offset" parameter on. */
	private static void serve(HttpExchange ex) throws IOException {
		lastMethod = ex.getRequestMethod();
		// GET parameters come from the raw query, any other method's from the form body; both stay
		// URL-encoded for the test to compare.
		lastParams = "GET".equals(lastMethod) ? ex.getRequestURI().getRawQuery()
				: new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		Map<String, String> p = new HashMap<>();
		// String.valueOf turns a missing query into "null", which parses to no LOGIN and so a 403.
		for (String kv : String.valueOf(lastParams).split("&")) {
			// The limit of 2 keeps any further '=' inside the value; a key with no '=' maps to "".
			String[] s = kv.split("=", 2);
			p.put(s[0], s.length > 1 ? URLDecoder.decode(s[1], "ISO-8859-1") : "");
		}
		if (!"demo".equals(p.get("LOGIN"))) {
			// A length of -1 sends 403 with no body.
			ex.sendResponseHeaders(403, -1);
			ex.close();
			return;
		}
		// With offset=1000 the response is the last 307200 - 1000 = 306200 bytes of DATA.
		int off = Integer.parseInt(p.getOrDefault("offset", "0"));
		ex.sendResponseHeaders(200, DATA.length - off);
		try (OutputStream os = ex.getResponseBody()) {
			// The catch matters when Carrier pauses or stops and closes the connection mid-body;
			// the handler then returns quietly.
			os.write(DATA, off, DATA.length - off);
		} catch (IOException e) {
			// the client stopped reading (pause/stop)
		}
	}

	private static int freePort() throws IOException {
		// Binding port 0 and closing at once yields a port number that the server started next
		// then binds.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/** Writes an input with this operation (proxy on 127.0.0.1:proxyPort if > 0), runs it, reads the output. */
	private static CarrierOutput run(String operation, int proxyPort) throws Exception {
		// The counter gives each run its own id and files: T1.xml and T1-out.xml, then T2, and so
		// on.
		String id = "T" + (++n);
		File in = new File(dir, id + ".xml");
		File out = new File(dir, id + "-out.xml");
		// The proxy element is added only when proxyPort > 0; Carrier then routes its HTTP traffic
		// to that local port.
		write(in, "<carrier-input><identifier>" + id + "</identifier>"
				+ (proxyPort > 0 ? "<proxy><host>127.0.0.1</host><port>" + proxyPort + "</port></proxy>" : "")
				+ "<operation>" + operation + "</operation><output-file>" + out + "</output-file></carrier-input>");
		new Carrier().execute(in.getPath());
		return CarrierOutputFile.readFile(out.getPath());
	}

	private static long code(CarrierOutput o) {
		return o.getOperationResult().getCode();
	}

	/**
	 * remoteFile is a ready-made element or ""; an empty control leaves the control-file element
	 * empty.
	 */
	private static String download(String mode, String remoteFile, String control, File local) {
		return "<download><mode>" + mode + "</mode>" + remoteFile + "<control-file>" + control
				+ "</control-file><local-file>" + local + "</local-file></download>";
	}

	/**
	 * attributes go into the http tag unchanged; LOGIN is always demo, so serve accepts the
	 * request.
	 */
	private static String httpMode(String attributes, String path) {
		return "<http " + attributes + "><remote-url>http://127.0.0.1:" + http.getAddress().getPort() + path
				+ "</remote-url><request-parameter key=\"LOGIN\">demo</request-parameter></http>";
	}

	private static String ftpMode(String password, String path) {
		return "<ftp><host>127.0.0.1</host><login>demo</login><password>" + password + "</password><path>"
				+ path + "</path></ftp>";
	}

	private static String remote(long size, String algorithm, byte[] content) throws Exception {
		// A null content gives an empty hash; for example remote(0, "SHA-1", new byte[1]) states
		// size 0 and the SHA-1 of one zero byte.
		String hash = content == null ? "" : Hex.encodeHexString(MessageDigest.getInstance(algorithm).digest(content));
		return "<remote-file><size>" + size + "</size><hash algorithm=\"" + algorithm + "\">" + hash + "</hash></remote-file>";
	}

	private static void write(File f, String s) throws IOException {
		Files.write(f.toPath(), s.getBytes(StandardCharsets.UTF_8));
	}

	private static byte[] read(File f) throws IOException {
		return Files.readAllBytes(f.toPath());
	}

	/**
	 * The partial file sits beside the target: get.bin becomes get.bin.part.
	 */
	private static File part(File local) {
		return new File(local + ".part");
	}

	@Test
	public void httpDownload() throws Exception {
		File local = new File(dir, "get.bin");
		assertEquals(200, code(run(download(httpMode("method=\"GET\"", "/file"), remote(DATA.length, "SHA-1", DATA), "", local), 0)));
		assertEquals("GET", lastMethod);
		assertArrayEquals(DATA, read(local));
		// Once the download completes, no .part is left beside the file.
		assertFalse(part(local).exists());
	}

	/** POST is the default; an ACM resume sends offset=<.part length> and appends; size and MD5 cover the whole file. */
	@Test
	public void httpPostResume() throws Exception {
		File local = new File(dir, "post.bin");
		// A .part holding the first 1000 bytes of DATA is where the resume must start.
		Files.write(part(local).toPath(), Arrays.copyOf(DATA, 1000));
		// No method attribute is given, so the request is a POST.
		assertEquals(200, code(run(download(httpMode("resume-mode=\"ACM\"", "/file"), remote(DATA.length, "MD5", DATA), "", local), 0)));
		assertEquals("POST", lastMethod);
		assertEquals("LOGIN=demo&offset=1000", lastParams);
		// The full file equals DATA only if the 306200 bytes served were appended to the 1000
		// already present.
		assertArrayEquals(DATA, read(local));
	}

	@Test
	public void httpChecks() throws Exception {
		File local = new File(dir, "hash.bin");
		// Stating size 0 with the hash of one zero byte gives 10060 and no file is kept.
		assertEquals(10060, code(run(download(httpMode("method=\"GET\"", "/file"), remote(0, "SHA-1", new byte[1]), "", local), 0)));
		assertFalse(local.exists());
		// the failed run released its lock, so the same file downloads again
		assertEquals(200, code(run(download(httpMode("method=\"GET\"", "/file"), remote(DATA.length, "SHA-1", DATA), "", local), 0)));
		// A size one byte larger than served, with an empty hash, gives 10050.
		assertEquals(10050, code(run(download(httpMode("method=\"GET\"", "/file"), remote(DATA.length + 1, "SHA-1", null), "", new File(dir, "size.bin")), 0)));
		File standard = new File(dir, "standard.bin");
		Files.write(part(standard).toPath(), new byte[10]);
		// A 10-byte .part with STANDARD resume mode gives 500.
		assertEquals(500, code(run(download(httpMode("resume-mode=\"STANDARD\"", "/file"), "", "", standard), 0)));
		assertEquals(500, code(run(download(httpMode("method=\"GET\"", "/missing"), "", "", new File(dir, "missing.bin")), 0)));
	}

	/** The control file is read after every buffer: pause keeps the .part (10200), stop removes it (10100). */
	@Test
	public void httpPauseAndStop() throws Exception {
		File control = new File(dir, "control.xml");
		// The command is in the control file before the run starts, so Carrier stops after its
		// first buffer.
		write(control, "<carrier-control><command>pause-download</command></carrier-control>");
		File paused = new File(dir, "paused.bin");
		assertEquals(10200, code(run(download(httpMode("method=\"GET\"", "/file"), "", control.getPath(), paused), 0)));
		// Some bytes but not all of DATA are kept, showing the pause happened mid-transfer.
		assertTrue(part(paused).length() > 0 && part(paused).length() < DATA.length);
		write(control, "<carrier-control><command>stop-download</command></carrier-control>");
		File stopped = new File(dir, "stopped.bin");
		assertEquals(10100, code(run(download(httpMode("method=\"GET\"", "/file"), "", control.getPath(), stopped), 0)));
		// Stop leaves neither the target nor its .part.
		assertFalse(part(stopped).exists() || stopped.exists());
	}

	@Test
	public void ftpDownload() throws Exception {
		File local = new File(dir, "ftp.bin");
		assertEquals(200, code(run(download(ftpMode("secret", "/pub/data.bin"), remote(DATA.length, "SHA-1", DATA), "", local), 0)));
		assertArrayEquals(DATA, read(local));
	}

	/** A shorter .part resumes (REST), a complete .part is renamed untouched, bad login 401, missing directory 404. */
	@Test
	public void ftpResumeAndErrors() throws Exception {
		// 100000 bytes tests a REST resume; DATA.length (307200) tests a .part that is already
		// complete.
		for (int have : new int[] { 100000, DATA.length }) {
			File local = new File(dir, "ftp" + have + ".bin");
			Files.write(part(local).toPath(), Arrays.copyOf(DATA, have));
			assertEquals(200, code(run(download(ftpMode("secret", "/pub/data.bin"), remote(DATA.length, "SHA-1", DATA), "", local), 0)));
			assertArrayEquals(DATA, read(local));
		}
		assertEquals(401, code(run(download(ftpMode("wrong", "/pub/data.bin"), "", "", new File(dir, "f401.bin")), 0)));
		assertEquals(404, code(run(download(ftpMode("secret", "/nodir/data.bin"), "", "", new File(dir, "f404.bin")), 0)));
	}

	private static File zip(String name, String... entries) throws IOException {
		File f = new File(dir, name);
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
			// entries alternate name and content, so their count must be even; an empty content
			// with a name ending in '/' makes a directory entry.
			for (int i = 0; i < entries.length; i += 2) {
				z.putNextEntry(new ZipEntry(entries[i]));
				z.write(entries[i + 1].getBytes(StandardCharsets.UTF_8));
			}
		}
		return f;
	}

	private static String extract(String format, File source, File destination) {
		return "<compressed-file format=\"" + format + "\"><extract><source>" + source + "</source><destination>"
				+ destination + "</destination></extract></compressed-file>";
	}

	@Test
	public void compressedFileExtract() throws Exception {
		File dest = new File(dir, "estratti");
		// Five entries, one of them the directory "sub/", plus "altra/c.txt" whose parent
		// directory has no entry of its own.
		assertEquals(200, code(run(extract("ZIP", zip("a.zip", "uno.txt", "1", "due.txt", "22", "sub/", "", "sub/b.txt", "b",
				"altra/c.txt", "c"), dest), 0)));
		assertEquals("22", new String(read(new File(dest, "due.txt")), StandardCharsets.UTF_8));
		assertEquals("b", new String(read(new File(dest, "sub/b.txt")), StandardCharsets.UTF_8));
		assertEquals("c", new String(read(new File(dest, "altra/c.txt")), StandardCharsets.UTF_8));
		// The top level holds uno.txt, due.txt, sub and altra, hence 4.
		assertEquals(4, dest.list().length);
	}

	/** An entry escaping the destination aborts (500); a destination that is a file is 10000; GZIP is 500. */
	@Test
	public void extractErrors() throws Exception {
		// The entry would land in dir itself; the next line checks that nothing was written there.
		assertEquals(500, code(run(extract("ZIP", zip("evil.zip", "../fuori.txt", "x"), new File(dir, "e1")), 0)));
		assertFalse(new File(dir, "fuori.txt").exists());
		// zip("c.zip") with no entries creates a regular file, used here as the destination.
		assertEquals(10000, code(run(extract("ZIP", zip("b.zip", "x", "x"), zip("c.zip")), 0)));
		// Asking for GZIP on a ZIP archive gives 500.
		assertEquals(500, code(run(extract("GZIP", zip("d.zip", "x", "x"), new File(dir, "e3")), 0)));
	}

	private static String mail(String to, String attachment, String subject) {
		return "<mail><from><first-name>Mario</first-name><email>mario@example.com</email></from><to><email>" + to
				+ "</email></to>" + attachment + "<subject>" + subject + "</subject><body>Testo di prova</body></mail>";
	}

	/**
	 * readReceipt is written as "true" or "false" in the read-receipt element.
	 */
	private static String sendMail(boolean readReceipt, String control, File receipt, String mails) {
		return "<send-mail><smtp><host>127.0.0.1</host><port>" + smtpPort + "</port></smtp><read-receipt>"
				+ readReceipt + "</read-receipt><control-file>" + control + "</control-file><local-file>" + receipt
				+ "</local-file>" + mails + "</send-mail>";
	}

	private static int count(String text, String part) {
		// The limit -1 keeps trailing empty strings, so a match at the end counts: "xAyA" split on
		// "A" gives 3 parts, so 2 matches.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void sendMail() throws Exception {
		// Clears mails from earlier tests so only this run's are counted.
		call(smtp, "purgeEmailFromAllMailboxes");
		File attachment = new File(dir, "allegato.txt");
		write(attachment, "allegato");
		File receipt = new File(dir, "ricevuta.xml");
		CarrierOutput o = run(sendMail(true, "", receipt, mail("anna@example.com", "<attachment>" + attachment + "</attachment>", "Primo")
				+ mail("bruno@example.com", "", "Secondo")), 0);
		assertEquals(200, code(o));
		assertEquals(2, o.getSendMessageResult().getProcessed());
		MimeMessage[] got = received();
		assertEquals(2, got.length);
		// The arrival order is not fixed, so the first mail is picked by subject.
		MimeMessage first = "Primo".equals(got[0].getSubject()) ? got[0] : got[1];
		// Body part 0 is the text, part 1 the attachment, named after the file.
		assertEquals("allegato.txt", ((Multipart) first.getContent()).getBodyPart(1).getFileName());
		// With read-receipt true the notification header carries the sender's address.
		assertEquals("mario@example.com", first.getHeader("Disposition-Notification-To", null));
		String r = new String(read(receipt), StandardCharsets.UTF_8);
		assertEquals(2, count(r, "<status>sent</status>"));
		assertTrue(r.trim().endsWith("</carrier-msg-receipt>"));
		// a top-level domain longer than four letters is valid
		File receipt2 = new File(dir, "ricevuta4.xml");
		assertEquals(200, code(run(sendMail(false, "", receipt2, mail("carla@example.museum", "", "Terzo")), 0)));
		assertEquals(1, count(new String(read(receipt2), StandardCharsets.UTF_8), "<status>sent</status>"));
	}

	/** A bad address or a missing attachment fails only its mail; stop-operation ends the run with 10100. */
	@Test
	public void sendMailErrorsAndStop() throws Exception {
		File receipt = new File(dir, "ricevuta2.xml");
		CarrierOutput o = run(sendMail(false, "", receipt, mail("non-valido", "", "A") + mail("anna@example.com",
				"<attachment>/non/esiste.txt</attachment>", "B") + mail("anna@example.com", "", "C")), 0);
		assertEquals(200, code(o));
		String r = new String(read(receipt), StandardCharsets.UTF_8);
		// Two of the three mails fail; the third is still sent, so the overall code stays 200.
		assertEquals(2, count(r, "<status>error</status>"));
		assertTrue(r.contains("Indirizzo email errato: non-valido") && r.contains("Allegato non presente"));
		File control = new File(dir, "stop.xml");
		write(control, "<carrier-control><command>stop-operation</command></carrier-control>");
		o = run(sendMail(false, control.getPath(), new File(dir, "ricevuta3.xml"), mail("anna@example.com", "", "D")
				+ mail("bruno@example.com", "", "E")), 0);
		assertEquals(10100, code(o));
		// With stop-operation already in the control file, one of the two mails is processed
		// before the run ends.
		assertEquals(1, o.getSendMessageResult().getProcessed());
		assertEquals(2, o.getSendMessageResult().getTotal());
	}

	private static String acmList(String pwd) {
		return "<acm><get-product-document-list><login>demo</login><pwd>" + pwd
				+ "</pwd><acmtype>UPD</acmtype><q-date>20100201000000</q-date></get-product-document-list></acm>";
	}

	/** Through the ACM stand-in (the JVM proxy): documents with their extra info saved to a file; a service error gives 20000. */
	@Test
	public void getProductDocumentList() throws Exception {
		// acmPort is given as the proxy, so Carrier's ACM requests reach the local acm server.
		CarrierOutput o = run(acmList("secret"), acmPort);
		assertEquals(200, code(o));
		List<Object> docs = o.getAcmResult().getProductDocumentList().getErroreOrDocumento();
		assertEquals(1, docs.size());
		ProductDocumentType doc = (ProductDocumentType) docs.get(0);
		assertEquals("AGG-2010-03", doc.getCodoggetto());
		// extrainfo holds a path to a file with the document's extra info, not the info itself.
		assertEquals("<note>Con note</note>", new String(read(new File(doc.getExtrainfo())), StandardCharsets.UTF_8));
		o = run(acmList("wrong"), acmPort);
		assertEquals(20000, code(o));
		// With a bad password the list holds only the error text instead of documents.
		assertEquals(Arrays.asList("Login o password errati"), o.getAcmResult().getProductDocumentList().getErroreOrDocumento());
	}

	/** The CosmoNET stand-in is a licence service and always refuses: 20010 with its errore, no licence file. */
	@Test
	public void glk() throws Exception {
		File license = new File(dir, "license.bin");
		CarrierOutput o = run("<glk><trademarkid>TM1</trademarkid><licensekeyvalue>V</licensekeyvalue><licensekeydata>D"
				+ "</licensekeydata><idprodotto>P1</idprodotto><local-file>" + license + "</local-file></glk>", glkPort);
		assertEquals(20010, code(o));
		assertTrue(o.getGlkResult().getErrore().contains("P1"));
		assertTrue(o.getOperationResult().getValue().contains("logon3"));
		// A refused licence leaves no local file.
		assertFalse(license.exists());
	}

	/** An unreadable input leaves only an error file (its path on stdout); wrong usage exits with 1. */
	@Test
	public void errorPaths() throws Exception {
		File in = new File(dir, "rotto.xml");
		// The input is cut off mid-element, so it cannot be parsed.
		write(in, "<carrier-input><identifier>");
		PrintStream stdout = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// stdout is captured because Carrier prints the error file's path there; it is restored in
		// finally.
		System.setOut(new PrintStream(buf, true));
		try {
			new Carrier().execute(in.getPath());
		} finally {
			System.setOut(stdout);
		}
		String printed = buf.toString().trim();
		// The path is whatever follows the last ": " in the printed line.
		File errorFile = new File(printed.substring(printed.lastIndexOf(": ") + 2));
		assertTrue(new String(read(errorFile), StandardCharsets.UTF_8).contains("XmlParsingException"));
		errorFile.delete();

		// Starts Carrier's main in a new JVM with no arguments; stderr is merged so the usage text
		// is read from one stream.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), Carrier.class.getName()).redirectErrorStream(true).start();
		String usage = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(1, p.waitFor());
		assertTrue(usage.contains("Carrier va utilizzato"));
	}
}
