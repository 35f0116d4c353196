package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.io.LocalFile;
import it.wki.sispac.carrier.io.LockException;
import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.util.DateUtil;
import it.wki.sispac.carrier.util.NumberUtil;
import it.wki.sispac.carrier.xml.CarrierControlFile;
import it.wki.sispac.carrier.xml.CarrierOutputFile;
import it.wki.sispac.carrier.xml.XmlParsingException;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;
import it.wki.sispac.carrier.xml.carrieroutput.CarrierOutput;
import it.wki.sispac.carrier.xml.carrieroutput.ObjectFactory;
import it.wki.sispac.carrier.xml.carrieroutput.SendMessageResultType;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Classe astratta da cui derivano i comandi di spedizione messaggi
 */
public abstract class SendMessageAbstract extends CommandAbstract {

	
	private static final String XML_DATE = "date";

	private static final String XML_REMOTE_ID = "remote-id";

	private static final Logger _logger = Logger.getLogger(SendMessageAbstract.class.getName());
	
	/**
	 * Nuova istanza base dei comandi di spedizione messaggi a terzi
	 * @param input
	 */
	public SendMessageAbstract(CarrierSession session, CarrierInput input) {
		super(session, input);
	}
	
	/**
	 * Contract for subclasses: nextElement is called only after hasMoreElements returns true.
	 * sendMessage acts on the element from the latest nextElement. getTotalCount must not change
	 * during the run.
	 */
	public abstract CarrierMessage.Type getType();

	public abstract int getTotalCount() throws CarrierException;
	
	public abstract boolean hasMoreElements() throws CarrierException;

	public abstract void initCommunicationChannel() throws CarrierException;
	
	protected abstract void closeCommunicationChannel() throws CarrierException;
	
	public abstract CarrierMessage nextElement() throws CarrierException;
	
	public abstract CarrierMessage sendMessage() throws CarrierException;

	/* (non-Javadoc)
	 * @see it.wki.sispac.carrier.command.CommandAbstract#execute()
	 */
	@Override
	public void execute() throws XmlParsingException, IOException, CarrierException {

		LocalFile localFile = new LocalFile(this.getInput().getOperation().getSendMail().getLocalFile());
		String controlFile = this.getInput().getOperation().getSendMail().getControlFile();
		
		
		try {
			
			// lock del file
			localFile.lock();
			_logger.fine("Completato il lock del file locale.");
		} catch (LockException e) {
			
			// locked
			_logger.severe("Non e' stato possibile procedere al lock del file: " + localFile);
			throw new CarrierException(10080L);
		}
		
		PrintWriter pw = null;
		boolean channelOpen = false;
		boolean locked = true;
		
		try {
			
			// inizializzazione communication channel (smtp, ...)
			this.initCommunicationChannel();
			channelOpen = true;
			
			// The receipt is written over the locked local file itself, truncating its previous
			// content.
			pw = new PrintWriter(localFile.getAbsolutePath());
			
			pw.println("<?xml version=\"1.0\" ?>");
			pw.println("<carrier-msg-receipt xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");
			pw.println("<type>" + this.getType() + "</type>");
			
			// spedizione dei messaggi (ogni implementazione deve configurarsi)
			int index = 0;
			while (this.hasMoreElements()) {
				
				index++;
				// The element is taken before sending, so a failed send still has from, to and
				// subject for its receipt.
				CarrierMessage message = this.nextElement();
				
				//tentativo di invio
				try {
					
					message = this.sendMessage();
				} catch (CarrierException e) {

					// A failure of one message goes into its receipt and the loop continues with
					// the next one.
					message.setStatus(CarrierMessage.Status.error);
					message.setDescription(e.getDescription());
					message.setDate(new Date());
				} catch (Throwable e) {

					message.setStatus(CarrierMessage.Status.error);
					message.setDescription(e.getMessage());
					message.setDate(new Date());
				}
				
				// scrittura del messaggio di risposta
				this.writeReceipt(pw, message);

				// scrittura del file di progress
				this.writeProgressFile(index);

				// check del control file
				if (CarrierControlFile.Command.stop.equals(CarrierControlFile.checkControlFile(controlFile))) {
				
					// stop richiesto: interrompo la spedizione
					break;
				}
			}
			
			//chiusura comunication channel
			channelOpen = false;
			this.closeCommunicationChannel();
			
			// The closing tag is written only when the channel closed without throwing.
			pw.println("</carrier-msg-receipt>");
			
			locked = false;
			try {
				
				localFile.unlock();
			} catch (LockException e) {
				// da gestire? di sicuro non bloccante
			}

			// rimozione del file di progress
			CarrierOutputFile.deleteProgressFile(this.getSession());
			
			// scrittura del file di output
			this.writeOutputFile(index);
		} finally {
			close(pw);
			if (channelOpen) {
				try {
					this.closeCommunicationChannel();
				} catch (CarrierException e) {
					// non bloccante
				}
			}
			if (locked) {
				try {
					localFile.unlock();
				} catch (LockException e) {
					// non bloccante
				}
			}
		}
	}

	/**
	 * Scrive il file di output (SendMessageResultType)
	 * @param index
	 * @throws CarrierException 
	 */
	private void writeOutputFile(int index) throws CarrierException {
		
		// nel caso abbia spedito tutti gli elementi di questo comando il risultato è ok
		// altrimenti la spedizione è stata interrotta da un file di stop
		long result = (index == this.getTotalCount() ? 200L : 10100L);
		
		// With 5 mails stopped after 3, the result is 10100 with processed 3 of 5; all 5 gives
		// 200.
		try {
			
			// start output
			CarrierOutput output = CarrierOutputFile.initOutputFile(this.getSession(), result, null);
			
			// Generate result elements (missano gli altri valori, che vanno impostati in ogni Comando)
			ObjectFactory objFactory = new ObjectFactory();
			SendMessageResultType status = objFactory.createSendMessageResultType();	
			output.setSendMessageResult(status);
			
			// Elementi del risultato
			status.setType(this.getType().toString());
			status.setProcessed(index);
			status.setTotal(this.getTotalCount());
			
			CarrierOutputFile.writeFile(this.getSession(), output);
		} catch (Throwable e) {
			
			// errore ignorato
		}
	}

	/**
	 * Scrive un valore di SendMessageResultType sul file di progress
	 * @param index
	 */
	private void writeProgressFile(int index) {
		
		// Written after every message with code 202 and the running count. Any failure is
		// swallowed so progress reporting never stops the sending.
		try {
			
			// start output
			CarrierOutput output = CarrierOutputFile.initOutputFile(this.getSession(), 202L, null);
			
			// Generate result elements (missano gli altri valori, che vanno impostati in ogni Comando)
			ObjectFactory objFactory = new ObjectFactory();
			SendMessageResultType status = objFactory.createSendMessageResultType();	
			output.setSendMessageResult(status);
			
			// Elementi del risultato
			status.setType(this.getType().toString());
			status.setProcessed(index);
			status.setTotal(this.getTotalCount());
			
			CarrierOutputFile.writeProgressFile(this.getSession(), output);
		} catch (Throwable e) {
			
			// errore ignorato
		}
	}

	/**
	 * @param pw
	 * @param message
	 */
	private void writeReceipt(PrintWriter pw, CarrierMessage message) {
		
		pw.print("<receipt>");
		pw.print(this.getXmlFormattedElement(XML_REMOTE_ID, message.getRemoteId()));
		pw.print(this.getXmlFormattedElement(XML_DATE, DateUtil.toString(message.getDate())));
		pw.print(this.getXmlFormattedElement("from", message.getFrom()));
		pw.print(this.getXmlFormattedElement("to", message.getTo()));
		// The subject is cut to its first 30 characters; a null subject gives an empty element.
		pw.print(this.getXmlFormattedElement("subject", message.getSubject() == null ? "" : message.getSubject().substring(0, Math.min(30, message.getSubject().length()))));
		pw.print(this.getXmlFormattedElement("status", message.getStatus().toString()));
		pw.print(this.getXmlFormattedElement("description", message.getDescription()));
		pw.print(this.getXmlFormattedElement("price", NumberUtil.toCurrency(message.getPrice())));
		pw.println("</receipt>");
		// Flushed after each receipt, so the file holds every completed receipt even if the run
		// stops later.
		pw.flush();
	}

	private String getXmlFormattedElement(String name, String value) {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("<").append(name).append(">");
		// A null value yields an empty element, never the text "null".
		if (value != null) {
			sb.append(escapeXml(value));
		}
		sb.append("</").append(name).append(">");
		
		return sb.toString();
	}

	// sostituisce i caratteri speciali xml con le relative entità
	private static String escapeXml(String value) {
		
		// Escapes the five XML predefined entities so values cannot break the receipt markup.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '&':
				sb.append("&amp;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&apos;");
				break;
			default:
				sb.append(c);
			}
		}
		
		return sb.toString();
	}
}
