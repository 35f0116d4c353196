/*
 * Downloads a document from an HTTP service with a form-encoded POST that asks for a byte range,
 * and streams the response body into a local file while printing the running byte count. Only
 * status 200 or 206 counts as success; any other status ends the run before the output file is
 * created. Exceptions are printed rather than rethrown, and the connection is released in every
 * case.
 */
package it.wki.sispac.carrier;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

/**
 * Progetto "spike" sull'accesso a netup con HTTP.
 */
public class HttpSpike {

	// stringhe di spike
	public static final String FILE_OUTPUT = "c:\\temp\\download.zip";
	public static final String URL_NETUP = "http://www.netup-server.example/netup30/netup/service/getdocument.aspx";
	public static final String POST_PARMS = "LOGIN=DEMOUSER&PWD=<PASSWORD>&CODSEZIONE=INFPRO&CODTAB=AGGIOR&CODOGGETTO=BPU51021P";
	
	public static void main(String[] args) {
	
		String urlFile = URL_NETUP;
		HttpClient client = new HttpClient();
		PostMethod method = new PostMethod(urlFile);
		try {
			NameValuePair[] parms = new NameValuePair[] {
					new NameValuePair( "LOGIN", "DEMOUSER" ),
					new NameValuePair( "PWD", "<PASSWORD>" ),
					new NameValuePair( "CODSEZIONE", "INFPRO" ),
					new NameValuePair( "CODTAB", "AGGIOR" ),
					new NameValuePair( "CODOGGETTO", "BPU51021P" )
			};
			
			method.setRequestBody(parms);
			// The Range header asks for bytes 10000 through 186419 inclusive. A server that
			// honours it answers 206 with only that slice; otherwise it answers 200 with the whole
			// body. Both are written out unchanged.
			method.addRequestHeader("Range", "bytes=10000-186419");
			
			int status = client.executeMethod(method);
			if (status != HttpStatus.SC_OK && status != HttpStatus.SC_PARTIAL_CONTENT) {
				System.out.println("Errore HTTP: " + status);
				return;
			}
			
			InputStream is = method.getResponseBodyAsStream();
			
			int read = 0;
			long totalSize = 0;
	
			// The file is opened without append, so each run replaces the previous download even
			// when only a partial range arrived.
			FileOutputStream fos = new FileOutputStream(FILE_OUTPUT);
			try {
				// preparo un buffer di lettura
				byte[] buffer = new byte[50 * 1024];
		
				// mentre leggo proseguo...
				while ((read = is.read(buffer)) != -1) {
					fos.write(buffer, 0, read);
					totalSize += read;
					System.out.println("Letti: " + totalSize + " Byte.");
				}
			} finally {
				// The nested finally closes the file first and the response stream second, so the
				// stream is still closed if closing the file throws.
				try {
					fos.close();
				} finally {
					is.close();
				}
			}
			
		} catch (HttpException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			method.releaseConnection();
		}
	}

}
