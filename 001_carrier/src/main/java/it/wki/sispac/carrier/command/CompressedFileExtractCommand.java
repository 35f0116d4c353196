package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.io.LocalFile;
import it.wki.sispac.carrier.io.LockException;
import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.xml.CarrierOutputFile;
import it.wki.sispac.carrier.xml.XmlParsingException;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;
import it.wki.sispac.carrier.xml.util.CompressedFileFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Dati nome e percorso assoluto di un file compresso, scompatta il file nella directory indicata.
 */
public class CompressedFileExtractCommand extends CommandAbstract implements CommandInterface {

	private static final int BUFFER_SIZE = 4096;
	
	private static final Logger _logger = Logger.getLogger(CompressedFileExtractCommand.class
			.getName());

	private static final String COMMAND_NAME = "compressedFileExctractCommand";

	@Override
	public String getName() {

		return COMMAND_NAME;
	}

	public CompressedFileExtractCommand(CarrierSession session, CarrierInput input) {
		
		super(session, input);
	}

	/**
	 * The archive is locked before it is read. A lock failure maps to status 10080.
	 */
	@Override
	public void execute() throws XmlParsingException, IOException, CarrierException {

        CompressedFileFormat archiveFormat = CompressedFileFormat.getInstance(
        		getInput().getOperation().getCompressedFile().getFormat());

        String compressedFile = 
        	getInput().getOperation().getCompressedFile().getExtract().getSource();
        
        String destinationDirectory =
        	getInput().getOperation().getCompressedFile().getExtract().getDestination();
        
        File directory = new File(destinationDirectory);
        // An existing regular file at the destination is rejected with 10000. A missing directory
        // is created with mkdir, which makes only the last level, so a missing parent yields 500.
        if (directory.isFile()) {
        	
        	throw new CarrierException(10000,
        			"La directory di destinazione e' un file: " + destinationDirectory);
        }
        
        if (!directory.isDirectory()) {
        	
        	if (!directory.mkdir()) {
        		
        		throw new CarrierException(500,
        				"Non e' stato possibile creare la directory " + destinationDirectory);
        	}
        }
        
        // proviamo a fare il lock del file
        LocalFile localFile = new LocalFile(compressedFile);
        try {
			localFile.lock();
			_logger.fine("Completato il lock del file locale.");
		} catch (LockException e) {
			_logger.severe(
					"Non e' stato possibile procedere al lock del file: " + localFile);
			throw new CarrierException(10080);
		}
        
		try {
		if (archiveFormat.equals(CompressedFileFormat.ZIP)) {
			
			FileInputStream fis = null;
			ZipInputStream zis = null;
			try {
				
				fis = new FileInputStream(compressedFile);
		        zis = new ZipInputStream(fis);
		        
		        ZipEntry ze = null;
		        byte[] buffer = new byte[BUFFER_SIZE];
		        // The trailing separator makes the prefix test match only paths inside the
		        // directory. With root /out/, a sibling such as /out2/x fails the check.
		        String destinationRoot = directory.getCanonicalPath() + File.separator;
		        
		        // itero lo stream di entries
		        while ((ze = zis.getNextEntry()) != null) {
		        	// Entry names are resolved against the destination as given. Only the check
		        	// below uses the canonical form.
		        	String destinationFile = 
		        		destinationDirectory + File.separator + ze.getName();

		        	// rifiuta le entry che finirebbero fuori dalla directory di destinazione
		        	if (!new File(destinationFile).getCanonicalPath().startsWith(destinationRoot)) {

		        		// An entry that would escape the destination, such as one named ../x,
		        		// aborts the whole extraction with an IOException.
		        		throw new IOException("Entry fuori dalla directory di destinazione: " + ze.getName());
		        	}

		        	// Una entry directory crea la sua cartella; un file crea prima le cartelle che lo
		        	// contengono. An existing file with the same name is overwritten.
		        	if (ze.isDirectory()) {
		        		new File(destinationFile).mkdirs();
		        		continue;
		        	}
		        	new File(destinationFile).getParentFile().mkdirs();
		        	FileOutputStream fos = new FileOutputStream(destinationFile);

		        	try {
		        	int read = 0;
		        	// Reads up to BUFFER_SIZE bytes per pass until the entry ends (-1).
		        	while ((read = zis.read(buffer, 0, BUFFER_SIZE)) != -1) {

		        		fos.write(buffer, 0, read);
		        	}
		        	}
		        	finally {
		        		fos.close();
		        	}
		        	zis.closeEntry();
		        }
			}
	        finally {
	        	
	        	if (zis != null) {
	        		
	        		zis.close();
	        	}
	        	if (fis != null) {
	        		
	        		fis.close();
	        	}
	        }
	        
        }
        
        else { // GZIP
        	
        	throw new IllegalStateException("Estrazione da GZIP non ancora implementata.");
        }
		}
		finally {
	        try {
				localFile.unlock();
			}
	        catch (LockException e) {
				// il lock a questo punto non e' piu' su queste coordinate di sistema del file
			}
		}
			
	        // se non si sono verificate eccezioni, scrive un file di output di successo
	        CarrierOutputFile.writeFile(getSession(), 200, null);
	}
}
