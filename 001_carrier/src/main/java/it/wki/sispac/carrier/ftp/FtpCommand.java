package it.wki.sispac.carrier.ftp;

/**
 * Interfaccia che definisce i comandi FTP oltre quelli noti (Ossia le costanti di org.apache.commons.net.ftp.FTPCmd).
 * 
 */
public interface FtpCommand {

	/**
	 * Sent as raw command text; RESTORE carries its argument inline.
	 */
	public static final String FEATURES = "FEAT";
	public static final String RESTORE = "REST STREAM";
}
