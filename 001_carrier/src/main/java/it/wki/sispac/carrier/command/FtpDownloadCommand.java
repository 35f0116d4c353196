/*
 * Downloads one remote file over FTP into the part file of a locked local file, then checks its
 * size and digest and commits the part file under its final name. When an earlier attempt left a
 * shorter part file and the server's copy is larger, the transfer resumes from the part file's
 * length. After each chunk, progress is written through DownloadStatus and the control file is
 * checked. Failures are thrown, mostly as CarrierException with a status code, and the success
 * output with code 200 is written only after the try block completes without an exception.
 */
package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.io.LocalFile;
import it.wki.sispac.carrier.io.LockException;
import it.wki.sispac.carrier.net.FtpClientFactory;
import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.util.Digest;
import it.wki.sispac.carrier.util.DownloadStatus;
import it.wki.sispac.carrier.xml.CarrierControlFile;
import it.wki.sispac.carrier.xml.CarrierOutputFile;
import it.wki.sispac.carrier.xml.StatusCode;
import it.wki.sispac.carrier.xml.XmlParsingException;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;
import it.wki.sispac.carrier.xml.carrierinput.FtpType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.UnknownHostException;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Logger;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Esegue il download di un file via FTP.
 */
public class FtpDownloadCommand extends CommandAbstract implements CommandInterface {	
	
	public FtpDownloadCommand(CarrierSession session, CarrierInput input) {
		super(session, input);
	}

	private static final Logger _logger = Logger.getLogger(FtpDownloadCommand.class.getName());
	private static final int BUFFER_SIZE = 50 * 1024; // 50KB

	private static final String COMMAND_NAME = "ftpDownload";

	@Override
	public String getName() {

		return COMMAND_NAME;
	}

	@Override
	public void execute() throws XmlParsingException, IOException, CarrierException {
		
		LocalFile localFile = 
			new LocalFile(getInput().getOperation().getDownload().getLocalFile());
		
		String controlFile = getInput().getOperation().getDownload().getControlFile();
        
        // proviamo a fare il lock del file
        try {
			// The lock is taken before connecting. If it fails, status 10080 is thrown and no
			// network work is done.
			localFile.lock();
			_logger.fine("Completato il lock del file locale.");
		}
        catch (LockException e) {
			
			_logger.severe("Non e' stato possibile procedere al lock del file.");
			throw new CarrierException(10080);
		}

		FtpType ftpInfo = getInput().getOperation().getDownload().getMode().getFtp();
		ftpInfo.getHost();
		
		FTPClient f = FtpClientFactory.getInstance().getFtpClient();

		InputStream is = null;
		FileOutputStream fos = null;
		
		DownloadStatus downloadStatus = null;
		
		try {
			
	        f.connect(ftpInfo.getHost());
	        // The reply code after connect decides success. A negative reply becomes 11001 with
	        // the host appended to the standard description, the same result as a host name that
	        // cannot be resolved.
	        if (!FTPReply.isPositiveCompletion(f.getReplyCode())) {

	        	throw new CarrierException(
	        			11001, StatusCode.getStatusDescription(11001)
	        			+ " - " + ftpInfo.getHost());
	        }
	        else {
				_logger.info("Connesso all'host " + ftpInfo.getHost());
        	}
	        
			// The outcome of the login is read from the last reply code, so a negative reply here
			// maps to 401.
			FtpClientFactory.getInstance().login(f, ftpInfo);

		    // autenticato?
	        if (!FTPReply.isPositiveCompletion(f.getReplyCode())) {

	        	throw new CarrierException(401);
	        }
	        
        	// ASCII mode is used only when the requested file type is exactly the string ASCII.
        	// Any other value, including null, selects binary mode.
        	if ("ASCII".equals(getInput().getOperation().getDownload().getMode().getFtp().getFileType())) {
				
        		if (!f.setFileType(FTPClient.ASCII_FILE_TYPE)) {
        			
                	throw new CarrierException(
                			500, "Non e' stato possibile impostare la modalita' di trasferimento ASCII");
                }
			}
			else {
				
				if (!f.setFileType(FTPClient.BINARY_FILE_TYPE)) {
					
					throw new CarrierException(
	              			500, "Non e' stato possibile impostare la modalita' di trasferimento binario");
              }
			}
			
			// individuo la directory remota
			String remotePath = ftpInfo.getPath();
			// The configured path is split at its last slash: for /pub/data/file.zip the working
			// directory becomes /pub/data and the file name becomes file.zip.
			String remoteFile = ftpInfo.getPath();
			remotePath = remotePath.substring(0, remoteFile.lastIndexOf("/"));
			remoteFile = remoteFile.substring(remoteFile.lastIndexOf("/") + 1);
			_logger.info("Remote path: " + remotePath);
			_logger.info("Remote file: " + remoteFile);
			// cambio la directory remota
			
			if (!f.changeWorkingDirectory(remotePath)) {
				
				// Status 404 when the server will not change to the remote directory.
				throw new CarrierException(404);
			}

			boolean completed = false;
			boolean append = false;
			
			long totalSize = 0;
			// The expected size is optional. Without a remote file element, totalSize stays 0 and
			// the length check after the transfer is skipped.
			if (getInput().getOperation().getDownload().getRemoteFile() != null) {
				
				totalSize = getInput().getOperation().getDownload().getRemoteFile().getSize();
			}
			
			File partFile = new File(localFile.getPartFile().getAbsolutePath());
        	long size = partFile.length();
        	// Example: 30000 bytes already on disk and a remote file of 50000 bytes listed exactly
        	// once restarts the transfer at offset 30000 in append mode. A remote size equal to
        	// 30000 marks the download complete and skips the transfer. A smaller remote size, or
        	// a listing without exactly one entry, leaves append false.
        	if (size > 0) {
        		
            	FTPFile[] files = f.listFiles(remoteFile);
            	if (files.length == 1) {
            		
            		FTPFile file = files[0];
            		if (file.getSize() > size) {
            			
            			f.setRestartOffset(size);
            			// Append is enabled only if the server accepted the restart offset.
            			// Otherwise the part file is opened without append.
            			if (FTPReply.isPositiveCompletion(f.getReplyCode())) {
            				
            				append = true;
            			}
            		}
            		else if (file.getSize() == size) {
            			
            			completed = true;
            		}
            	}
        	}
        	
        	byte[] buffer = new byte[BUFFER_SIZE];
        	if (!completed) {
        		
        		fos = localFile.getPartFile().getOutputStream(append);
        		is = f.retrieveFileStream(remoteFile);
        		// A null stream means the server did not start the transfer, and its reply text
        		// becomes the description of status 500.
        		if (is == null) {
        			
        			throw new CarrierException(500, f.getReplyString());
        		}
        		
        		downloadStatus = new DownloadStatus(totalSize);

        		int read = 0;
        		while ((read = is.read(buffer)) != -1) {

        			fos.write(buffer, 0, read);
        			
        			// Each chunk's byte count is added to the download status written for the
        			// session, and then the control file named in the input is checked against the
        			// local file.
        			downloadStatus.writeStatus(getSession(), read);
        			
        			// controllo se interrompere la copia
        			CarrierControlFile.checkControlFile(localFile, controlFile);
        		}
        		
        		// The streams are closed before completePendingCommand because the server sends
        		// the final transfer reply only after the data connection ends. Setting is to null
        		// keeps the finally block from closing it again.
        		fos.flush();
        		fos.close();
        		is.close();
        		is = null;
        		if (!f.completePendingCommand()) {
        			
        			throw new CarrierException(500, f.getReplyString());
        		}
        	}
        	
        	// When an expected size was given, the part file's length must match it, whether the
        	// file was just downloaded or was already complete. A mismatch gives 10050.
        	if (totalSize > 0 && totalSize != partFile.length()) {

        		throw new CarrierException(10050);
        	}
        	
        	// The digest is computed over the part file before the rename. A mismatch gives 10060
        	// and leaves the file uncommitted.
        	Digest digest = new Digest(getInput());
        	if (!digest.compareDigest(localFile.getPartFile().getAbsolutePath())) {
        		
        		throw new CarrierException(10060);
        	}
        	
        	// procedo al rename finale:
        	try {
				// A false result from commit gives 10120, while a LockException from commit is
				// ignored.
				if (!localFile.commit()) {

					_logger.warning("Non e' stato possibile rinominare il .part.");
					throw new CarrierException(10120);
				}
			}
        	catch (LockException e) {
        		
        		// non sono piu' in lock per questo metodo
        	}
		}
		catch (UnknownHostException e) {
			
			throw new CarrierException(
        			11001, StatusCode.getStatusDescription(11001)
        			+ " - " + ftpInfo.getHost());
		}
		catch (NoSuchAlgorithmException e) {
			
			throw new CarrierException(500, e.getMessage());
		}
		finally {
			
			if (fos != null) {
				
				try {
					
					fos.close();
				}
				catch (IOException e) {
					
					_logger.warning(e.getMessage());
				}
			}
			
			try {
				
				localFile.unlock();
			}
			catch (LockException e) {
				// il lock non e' piu' attivo su questo file
			}
			
			// The progress file is created only once the transfer loop is reached, so it is
			// deleted only when downloadStatus exists.
			if (downloadStatus != null) {
				
				downloadStatus.deleteFile(getSession());
			}
			
			if (f != null && f.isConnected()) {
				
				try { 

					f.disconnect();
				}
				catch (IOException e) {
					
					_logger.warning(e.getMessage());
				}
			}
			
			if (is != null) {
				
				is.close();
			}
		}
		
		// se non si sono verificate eccezioni, scrive un file di output di successo
        CarrierOutputFile.writeFile(getSession(), 200, null);
	}
}
