/*
 * Picks the command that will run a request by checking which branch of the input's operation
 * element is filled in, and builds it with the session and the input. One shared factory is
 * created lazily by getInstance, and getCommand is its only work.
 */
package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;

/**
 * Istanzia l'oggetto per l'esecuzione del comando a partire dell'input
 */
public class CommandFactory {

	private static CommandFactory _instance = null;

	private CommandFactory() {

		super();
	}

	public static CommandFactory getInstance() {

		if (_instance == null) {

			_instance = new CommandFactory();
		}

		return _instance;
	}

	/**
	 * Questo metodo restituisce la tipologia di comando da eseguire in funzione della struttura
	 * dell'oggetto passato in input.
	 * 
	 * @param session
	 * @param input
	 * @return
	 * @throws IllegalCommandException
	 */
	public CommandInterface getCommand(CarrierSession session, CarrierInput input)
			throws IllegalCommandException {

		CommandInterface result = null;

		// A request without an operation cannot be routed, so it fails here before any branch is
		// tested.
		if (input.getOperation() == null) {

			throw new IllegalCommandException("Operation cannot be null.");
		}

		// Checks run in a fixed order and the first match wins. An operation that carries both an
		// ACM list request and a download yields only the ACM command, and a download with both
		// http and ftp modes yields the HTTP command.
		if (input.getOperation().getAcm() != null
				&& input.getOperation().getAcm().getGetProductDocumentList() != null) {

			result = new GetProductDocumentListCommand(session, input);
		}

		else if (input.getOperation().getDownload() != null
				&& input.getOperation().getDownload().getMode() != null
				&& input.getOperation().getDownload().getMode().getHttp() != null) {

			result = new HttpDownloadCommand(session, input);
		}

		else if (input.getOperation().getDownload() != null
				&& input.getOperation().getDownload().getMode() != null
				&& input.getOperation().getDownload().getMode().getFtp() != null) {

			result = new FtpDownloadCommand(session, input);
		}

		else if (input.getOperation().getCompressedFile() != null
				&& input.getOperation().getCompressedFile().getExtract() != null) {

			result = new CompressedFileExtractCommand(session, input);
		}

		else if (input.getOperation().getGlk() != null) {

			result = new GlkCommand(session, input);
		}
		
		else if (input.getOperation().getSendMail() != null) {

			result = new SendMailCommand(session, input);
		}
		        
        else {
			
			// Reached when an operation is present but none of the recognised branches is set, for
			// example an empty operation element or a download without a mode.
			throw new IllegalCommandException();
		}

		return result;
	}

}
