package it.wki.sispac.carrier;

import it.wki.sispac.carrier.io.LocalFile;
import it.wki.sispac.carrier.io.LocalFileOutputStream;
import it.wki.sispac.carrier.io.LockException;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Spike sulle capacita' di trasferimento di FTP anche in termini di resume.
 * 
 */
public class FtpSpike {

	public static final String C1_SERVER = "vm-build.example";
	public static final String C1_LOGIN  = "anonymous";
	public static final String C1_PWD    = "";
	public static final String C1_DIR    = "/";
	public static final String C1_FILE   = "AggOcxTeseo.zip";

	public static final String C2_SERVER = "ftp.fileserver.example";
	public static final String C2_LOGIN  = "demo_user";
	public static final String C2_PWD    = "<FTP_PASSWORD>";
	public static final String C2_DIR    = "/demo_user/bpoint/a/";
	public static final String C2_FILE   = "23000.zip";
	
	public static final String C3_SERVER = "ftp.fileserver.example";
	public static final String C3_LOGIN  = "demo_user";
	public static final String C3_PWD    = "<FTP_PASSWORD>";
	public static final String C3_DIR    = "/demo_user/sispac/d/";
	public static final String C3_FILE   = "nr101010t.doc";
	
	public static void main(String[] args) {
		// Costanti di configurazione
		String localDirectory = "C:\\Temp\\";
		// With block false the download always runs to the end. With true it stops once more than
		// blockByte bytes are read, leaving a partial local file to test resume on.
		boolean block = false;
		long blockByte = 10000000;
		
		// Lavoriamo rispetto all'indirizzo 3
		String serverName = FtpSpike.C3_SERVER;
		String login = FtpSpike.C3_LOGIN;
		String pwd = FtpSpike.C3_PWD;
		String directory = FtpSpike.C3_DIR;
		String fileName = FtpSpike.C3_FILE;
		
		FTPClient f = new FTPClient();
		try {
			f.connect(serverName);
			System.out.println(f.getReplyString());
			f.login(login, pwd);
			// Success is judged from the reply code of the login command, not from the return
			// value of login.
			if(!FTPReply.isPositiveCompletion(f.getReplyCode())) {
				System.out.println("Utente non autenticato!");
				return;
			}
			else {
				// Binary mode keeps remote and local byte counts equal, which the size comparison
				// and restart offset below depend on.
				if(!f.setFileType(FTPClient.BINARY_FILE_TYPE)) {
					System.out.println("Non e' stato possibile cambiare il tipo di file in Bynary.");
					return;
				}
				
				if(!f.changeWorkingDirectory(directory)) {
					System.out.println("Directory remota errata: " + directory);
					return;
				}
				
				// ottengo il file locale
				LocalFile localFile = new LocalFile(localDirectory + fileName);
				
				// se lo posso aprire mi apro anche lo stream di scrittura
				try {
					// 1) recupero la dimensione del file locale basandomi sui
					// byte presenti ora sullo stream.
					long localDimension = localFile.getSize();
					
					// di default non scrivo in append
					boolean appendState = false;
					
					// preparo un buffer di lettura
					byte[] bufferMedium = new byte[4096];

					// confronto la dimensione locale con quella del file remoto per decidere il resume
					if(localDimension > 0) {
						// The listing is used only to read the remote size. Resume is considered
						// only when exactly one entry comes back.
						FTPFile[] rf = f.listFiles(fileName);
						
						if(rf.length == 1) {
							FTPFile remoteFile= rf[0];
							
							// When the remote file is larger, transfer restarts at the local size
							// and appends. For example, with 4000 bytes local of 10000 remote,
							// bytes from offset 4000 are appended. When the sizes are equal the
							// file is complete and nothing is transferred. Otherwise the file is
							// rewritten from the start.
							if(remoteFile.getSize() > localDimension) {
								// riprendo il download
								f.setRestartOffset(localDimension);
								appendState = true;
							}
							else if (remoteFile.getSize() == localDimension) {
								return;
							}
						}
					}
						
					// e a quel punto inizio il trasferimento...
					LocalFileOutputStream lfos = localFile.getOutputStream(appendState);
					int bytesRead = 0;
					long sizeRead = 0;
					
					// e per ogni pacchetto...
					InputStream in = f.retrieveFileStream(fileName);
					if(in == null) {
						lfos.close();
						System.out.println("File remoto non disponibile: " + f.getReplyString());
						return;
					}
					while ((bytesRead = in.read(bufferMedium)) != -1) {
						// scrivo sullo stream i byte appena letti
						lfos.write(bufferMedium, 0, bytesRead);
						sizeRead += bytesRead;
						
						// The limit is checked after writing, so the chunk that crosses it is
						// kept. The file can end up to 4096 bytes past blockByte.
						if(block && sizeRead > blockByte) {
							System.out.println("Mi blocco perche' ho superato i 500KB");
							break;
						}
					}

					in.close();
					lfos.close();
					if(!f.completePendingCommand()) {
						System.out.println("Trasferimento non completato: " + f.getReplyString());
						return;
					}
				} catch (LockException e) {
					e.printStackTrace();
				}
				
				System.out.println("File salvato.");
			}
		} catch (SocketException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		finally {
			// Runs on the early returns too, so the connection is closed on every path.
			if(f != null && f.isConnected()) {
				try {
					f.disconnect();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

}
