package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.io.LocalFile;
import it.wki.sispac.carrier.io.LockException;
import it.wki.sispac.carrier.net.HttpClientFactory;
import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.util.Digest;
import it.wki.sispac.carrier.util.DownloadStatus;
import it.wki.sispac.carrier.xml.CarrierControlFile;
import it.wki.sispac.carrier.xml.CarrierOutputFile;
import it.wki.sispac.carrier.xml.XmlParsingException;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;
import it.wki.sispac.carrier.xml.carrierinput.HttpParameterType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.logging.Logger;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.util.EncodingUtil;

/**
 * Downloads the remote URL into the .part file of the local file, appending to it when custom
 * resume applies, then checks size and digest and renames the .part.
 */
public class HttpDownloadCommand extends CommandAbstract implements CommandInterface {
	
	public static final int HTTP_OK = 200;
	
	private static final Logger _logger = Logger.getLogger(HttpDownloadCommand.class.getName());
	private static final int BUFFER_SIZE = 50 * 1024;
	
	private static final String COMMAND_NAME = "httpDownload";
	
	@Override
	public String getName() {
		return COMMAND_NAME;
	}

	public HttpDownloadCommand(CarrierSession session, CarrierInput input) {
		super(session, input);
	}

	@Override
	public void execute() throws XmlParsingException, IOException, CarrierException {
		LocalFile localFile = new LocalFile(this.getInput().getOperation().getDownload().getLocalFile());
		
		String controlFile = this.getInput().getOperation().getDownload().getControlFile();
		String remoteUrl = this.getInput().getOperation().getDownload().getMode().getHttp().getRemoteUrl();

		try {
			
			// lock del file
			localFile.lock();
			_logger.fine("Completato il lock del file locale.");
		} catch (LockException e) {
			
			// locked
			_logger.severe("Non e' stato possibile procedere al lock del file: " + localFile);
			throw new CarrierException(10080L);
		}
		
		boolean completed = false;
		try {
		// verifico la resumeCustom del file
		File file = new File(localFile.getPartFile().getAbsolutePath());
		
    	// File.length() is 0 when no .part exists yet, so a first download always starts at offset
    	// 0.
    	long offset = file.length();
    	// With a partial file, resumeCustom throws for STANDARD mode; any mode other than ACM
    	// restarts from 0.
    	if (!resumeCustom(offset)) {
    		offset = 0;
    	}

		HttpMethod method = null;
		// Only the exact value "POST" selects POST; anything else, null included, uses GET.
		if ("POST".equals(this.getInput().getOperation().getDownload().getMode().getHttp().getMethod())) {
			
			_logger.fine("Richiesto il download via post http.");
			method = getAndInitPostMethod(remoteUrl, offset);
		} else {
			
			_logger.fine("Richiesto il download via get http.");
			method = getAndInitGetMethod(remoteUrl, offset);
		}
		
		// recupero il client http
		HttpClient client = HttpClientFactory.getInstance().getHttpClient(this.getSession().getProxy());
		
		// eseguo il download
		int responseCode = client.executeMethod(method);

		
		// se il download è andato a buon fine è 200. 
		// Qualsiasi altro valore, anche quelli di bad request, restituiscono un errore. 
		// Vale anche per il caso di partial content, perché
		// supportiamo solo il resumeCustom e non il resume standard
		if (responseCode != HTTP_OK) {

			throw new CarrierException(500L, method.getStatusText());
		} else {

			InputStream is = null;
			FileOutputStream fos = null;
			DownloadStatus downloadStatus = null;
			try {
				byte[] buffer = new byte[BUFFER_SIZE];
				int read = 0;
				Digest digest = new Digest(this.getInput());
				// The bytes already in the .part go into the digest first, so the final comparison
				// covers the whole file. E.g. with 1000 bytes on disk, the digest is fed those
				// 1000 before the rest of the body.
				if (offset != 0) {
					
					FileInputStream fis = new FileInputStream(localFile.getPartFile().getAbsolutePath());
					while ((read = fis.read(buffer)) != -1) {
						digest.update(buffer, 0, read);
					}
					fis.close();
				}
				
				// ho già controllato l'offset, quindi ora la resumeCustom è di fatto gestita
				fos = localFile.getPartFile().getOutputStream(this.resumeCustom(offset));
				
				// Stays 0 when no remote file is declared, which skips the length check. Otherwise
				// the total must match exactly: size 5000 with offset 1000 needs 4000 bytes from
				// this response.
				long totalSize = 0l;
				if (this.getInput().getOperation().getDownload().getRemoteFile() != null) {
					totalSize = this.getInput().getOperation().getDownload().getRemoteFile().getSize();
				}
				
				// The status starts from the offset, so reported progress includes bytes already
				// on disk.
				downloadStatus = new DownloadStatus(totalSize, offset);
				is = method.getResponseBodyAsStream();

				while ((read = is.read(buffer)) != -1) {
					
					fos.write(buffer, 0, read);
					digest.update(buffer, 0, read);
					
					downloadStatus.writeStatus(this.getSession(), read);
					
					// Checked once per buffer, so at most BUFFER_SIZE (50 KB) is written between
					// two checks.
					CarrierControlFile.checkControlFile(localFile, controlFile);
				}
				
				//output stream chiuso prima delle verifiche finali
				closeOutputStream(fos);
				// Set to null so the finally block does not close it a second time.
				fos = null;
				
				// verifico la lunghezza
				if ((totalSize > 0) && (totalSize != downloadStatus.getTotalByteRead())) {

					// wrong size
					localFile.pause();
					// pausa può passare per un lock? se è così lancia exception
					throw new CarrierException(10050L);
				}
				
				// confronto la somma di controllo
				if (!digest.compareDigest()) {
					
					// wrong digest
					localFile.pause();
					throw new CarrierException(10060L);
				}
				
				// rinominare il .part in input
				try {
					// A false result from commit gives error 10120, and the lock is still held at
					// that point.
					if (!localFile.commit()) {

						_logger.warning("Non e' stato possibile rinominare il .part.");
						throw new CarrierException(10120L);
					}
				} catch (LockException e) {
					//da gestire?
				}
			} catch (NoSuchAlgorithmException e) {
				
				throw new CarrierException(
						500L, e.getMessage());
			} catch (CarrierException e) {
				
				// lo rilancio verso l'alto perche' devo fermare il downlad
				try {
					
					// Aborting releases the connection. Anything abort throws is swallowed so the
					// original CarrierException is the one rethrown.
					method.abort();
				} catch (Throwable e1) {
				}
				// the aborted stream can no longer be closed: closing it in finally would hide e
				is = null;
				throw e;
			} finally {
				
				// rimozione del file di stato del download
				if (downloadStatus != null) {
					// The status file is removed on success and on failure alike.
					downloadStatus.deleteFile(this.getSession());
				}
				
				if (is != null) {
					is.close();
				}
				
				closeOutputStream(fos);
			}
			
			// unlock del file
			completed = true;
			try {
				// Reached only when nothing above has thrown.
				localFile.unlock();
			} catch (LockException e) {
				// da gestire? di sicuro non bloccante
			}

			// Code 200 is written only after the .part has been committed.
			CarrierOutputFile.writeFile(this.getSession(),
					200L, null);
		} 
		} finally {
			if (!completed) {
				try {
					localFile.unlock();
				} catch (LockException e) {
				}
			}
		}
	}

	private HttpMethod getAndInitPostMethod(String remoteUrl, long offset) throws CarrierException {
		// preparo il POST
		PostMethod post = new PostMethod(remoteUrl);
		// Parameters, including "offset" when resuming, are sent form-encoded in the body.
		post.setRequestBody(this.convertParameters(offset));
		
		return post;
	}

	private HttpMethod getAndInitGetMethod(String remoteUrl, long offset) throws CarrierException {
		// preparo la GET, accodando i parametri all'url
		StringBuffer urlToUse = new StringBuffer(remoteUrl);
		NameValuePair[] parameters = this.convertParameters(offset);
		if (parameters.length > 0) {
			
			if (remoteUrl.lastIndexOf("?") != -1) {
				urlToUse.append("&");
			} else {
				urlToUse.append("?");
			}
			
			// Parameter values are encoded as ISO-8859-1.
			urlToUse.append(EncodingUtil.formUrlEncode(parameters, "ISO-8859-1"));
		}
		return new GetMethod(urlToUse.toString());
	}
	
	/**
	 * The array has exactly one slot per configured parameter, plus one for "offset" when
	 * resumeCustom(offset) is true.
	 */
	private NameValuePair[] convertParameters(
			long offset) throws CarrierException {
		
		List<HttpParameterType> parms = this.getInput().getOperation().getDownload().getMode().getHttp().getRequestParameter();
		
		int size = parms.size();
		// il resumeCustom è attivo quando il file è parziale e il resumeMode è settato in ACM
		if (resumeCustom(offset)) {
			size++;
		}
		NameValuePair[] parameters = new NameValuePair[size];
		int index = 0;
		for (HttpParameterType parameter : parms) {
			parameters[index++] = new NameValuePair(parameter.getKey(), parameter.getValue()); 
		}
		
		if (resumeCustom(offset)) {
			parameters[index++] = new NameValuePair("offset", String.valueOf(offset));
		}
		
		return parameters;
	}

	/**
	 * Gestisco solo il resumeCustom e non il resume standard
	 * imposto il resume a TRUE SOLO se: 
	 * - offset calcolato > 0 e 
	 * - resumeMode settato su ACM
	 * in questo caso aggiungo un ulteriore parametro nella request (vedi {@link #convertParameters(long)})
	 * @param offset
	 * @return
	 * @throws CarrierException
	 */
	private boolean resumeCustom(long offset) throws CarrierException {
		
		boolean resume = false;
		
		// An offset of 0 returns false without reading resumeMode, so STANDARD only fails when a
		// partial file exists.
		if (offset > 0) {
			
			String resumeMode = this.getInput().getOperation().getDownload().getMode().getHttp().getResumeMode();
			if ("STANDARD".equals(resumeMode)) {
				
				// ancora non gestito il resume standard
				throw new CarrierException(500L, "Resume mode STANDARD non ancora implementata.");
			} else if ("ACM".equals(resumeMode)) {
				
				resume = true;
			}
		}
		
		return resume;
	}
	
}
