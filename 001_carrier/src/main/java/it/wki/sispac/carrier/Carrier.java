package it.wki.sispac.carrier;

import it.wki.sispac.carrier.command.CarrierException;
import it.wki.sispac.carrier.command.CommandInterface;
import it.wki.sispac.carrier.net.ProxyInformation;
import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.session.XmlInputSession;
import it.wki.sispac.carrier.util.ErrorFileUtils;
import it.wki.sispac.carrier.xml.CarrierInputFile;
import it.wki.sispac.carrier.xml.CarrierOutputFile;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;
import it.wki.sispac.carrier.xml.util.CarrierInputUtils;

import java.util.logging.Logger;

/**
 * Classe principale del Carrier.
 */
public class Carrier {

	private static final Logger _logger = Logger.getLogger(Carrier.class.getName());
	
	/**
	 * Punto di partenza: passa il nome del file di input a execute(inputFileName).
	 */
	public static void main(String[] args) {
		try {
			// Exactly one argument, the input file name, is accepted; anything else prints the
			// usage and ends the process with exit status 1.
			if (args == null || args.length != 1) {
				System.out.println("Carrier va utilizzato nel seguente modo:");
				System.out.println("java -cp carrier.jar it.wki.sispac.carrier.Carrier [file-input]");
				System.exit(1);
				return;
			}
			
			String inputFileName = args[0];
			Carrier c = new Carrier();
			c.execute(inputFileName);
		}
		catch(Throwable e) {
			// Catching Throwable makes any failure, errors included, end in an error file. No
			// session exists at this level, so session and message are passed as null.
			ErrorFileUtils.writeErrorFile(null, null, e);
		}
	}

	/**
	 * Metodo principale del Carrier.
	 * Utilizza inputFileName per instanziare CarrierInput e quindi per inizializzare la sessione di lavoro (CarrierSession)
	 * con le informazioni del file di input.
	 * Quindi recupera il comando configurato dalla sessione e lo esegue.
	 * Il compito della classe Carrier è di coordinare le azioni della sessione.
	 * 
	 * @see CarrierInput
	 * @see CarrierSession
	 * @param inputFileName
	 */
	public void execute(String inputFileName) {
		
		// Declared outside the try so the catch blocks can use them. The session stays null if
		// reading, debug or proxy setup fails before XmlInputSession is built.
		CarrierInput input = null;
		CarrierSession session = null;
		
		try {
			// Recupero l'object model dell'input dal file .xml
			input = CarrierInputFile.readFile(inputFileName);
			_logger.fine("Letto il file di input: " + inputFileName);
			
			// inizializzo le eventuali informazioni di debug
			CarrierInputUtils.initDebug(input);
			_logger.fine("Inizializzato il debug.");
			
			// inizializzo il proxy
			ProxyInformation proxy = CarrierInputUtils.initProxy(input);
			_logger.fine("Inizializzato il proxy.");
			
			// creo la sessione a partire dai parametri di input
			session = new XmlInputSession(input, proxy);
			_logger.fine("Id. richiesta: " + session.getIdentifier());
			
			// recupero il comando da eseguire ed eseguo
			CommandInterface command = session.getCommand();
			_logger.fine("Recuperato il comando: " + command.getName());
			command.execute();
			_logger.fine("Eseguito il comando: " + command.getName());
			
		} catch (CarrierException e) {
			// A CarrierException supplies its own code and description to the output file, which
			// holds only what the session gathered up to the failure.
			try {
				// scrivo il file di output usando le informazioni
				// raccolte finora nella session
				CarrierOutputFile.writeFile(session, e.getCode(), e.getDescription());

			} catch (Exception e1) {
				// se fallisce il tentativo di scrivere il file di output
				// scrivo un file d'errore
				ErrorFileUtils.writeErrorFile(session, e1.getMessage(), e);
			}
		} catch (Exception e) {
			// Any other exception is reported with the fixed code 500 and the exception message.
			try {
				// scrivo il file di output usando le informazioni
				// raccolte finora nella session
				CarrierOutputFile.writeFile(session, 500L, e.getMessage());
				
			} catch (Exception e1) {
				// se fallisce il tentativo di scrivere il file di output
				// scrivo un file d'errore
				ErrorFileUtils.writeErrorFile(session, e1.getMessage(), e);
				
			}
		}
	}
}
