/*
 * Sends the mails listed in the request's send-mail operation over one SMTP or SMTPS connection,
 * driven by the base class loop. initCommunicationChannel builds the mail session, connects the
 * transport and loads the mail list. After that, hasMoreElements, nextElement and sendMessage
 * repeat once per mail, and closeCommunicationChannel closes the transport at the end. nextElement
 * must run before sendMessage, because it sets currentMail and currentMessage, which sendMessage
 * reads and then marks as sent. Sender and recipient addresses are checked against a regular
 * expression and labelled with a description built from name, surname and company.
 */
package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.net.CarrierSmtpAuthenticator;
import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.util.StringUtils;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;
import it.wki.sispac.carrier.xml.carrierinput.ContactType;
import it.wki.sispac.carrier.xml.carrierinput.MailType;
import it.wki.sispac.carrier.xml.carrierinput.SendMailType;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Classe che implementa la spedizione messaggi email
 */
public class SendMailCommand extends SendMessageAbstract implements CommandInterface {

	/**
	 * Anchored pattern: a local part of word characters, hyphens, dots or apostrophes ending in a
	 * word character, then @, then either a bracketed numeric prefix or dot-separated labels, then
	 * a final part of two or more letters or one to three digits, with an optional closing
	 * bracket.
	 */
	private static final String EMAIL_FORMAT = "^([\\w-\\.\\']*)(\\w+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([\\w-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
	private static final String CHARSET_UTF_8 = "UTF-8";
	private static final String MIME_TEXT_PLAIN = "text/plain";
	private static final int DEFAULT_SMTP_PORT = 25;
	private static final String READ_RECEIPT = "Disposition-Notification-To";

	private static final String PROTOCOL_SMTPS = "smtps";
	private static final String PROTOCOL_SMTP = "smtp";

	private static final String MAIL_PREFIX = "mail.";
	private static final String PROPERTY_TIMEOUT = ".timeout";
	private static final String PROPERTY_CONNECTIONTIMEOUT = ".connectiontimeout";
	private static final String PROPERTY_AUTH = ".auth";
	private static final String PROPERTY_PORT = ".port";
	private static final String PROPERTY_HOST = ".host";
	/**
	 * Milliseconds; used for both the connection and the I/O timeout when the configured timeout
	 * is zero or negative.
	 */
	private static final int DEFAULT_TIMEOUT = 5000; //5 secondi
	
	private static final String COMMAND_NAME = "send-mail";
	
	@Override
	public String getName() {
		return SendMailCommand.COMMAND_NAME;
	}
	
	/**
	 * Nuova istanza della classe di spedizione messaggi email
	 * @param input
	 */
	public SendMailCommand(CarrierSession session, CarrierInput input) {
		super(session, input);
	}

	/**
	 * Session di invio smtp
	 */
	private Session mailSession = null;
	
	/**
	 * Transport di invio smtp
	 */
	private Transport transport = null;
	
	/**
	 * Elementi da inviare previsti nel file di richiesta
	 */
	private List<MailType> messaggi = null;
	
	/**
	 * Email da inviare della iterazione corrente
	 */
	private MailType currentMail = null;
	
	/**
	 * Carrier message risultato dell'invio, relativo al job corrente  
	 */
	private CarrierMessage currentMessage = null;
	
	/**
	 * Index dei messaggi da inviare
	 */
	private int index = 0;
	
	/**
	 * richiesta di mdn
	 */
	private boolean readReceipt = false;
	
	/**
	 * validatore di email
	 */
	private Pattern emailPattern = null;
	
	/* (non-Javadoc)
	 * @see it.wki.sispac.carrier.command.SendMessageAbstract#getType()
	 */
	@Override
	public CarrierMessage.Type getType() {
		return CarrierMessage.Type.email;
	}

	/* (non-Javadoc)
	 * @see it.wki.sispac.carrier.command.SendMessageAbstract#getTotalCount()
	 */
	@Override
	public int getTotalCount() {
		// messaggi is only set by initCommunicationChannel, so calling this before that throws a
		// NullPointerException.
		return messaggi.size();
	}

	/* (non-Javadoc)
	 * @see it.wki.sispac.carrier.command.SendMessageAbstract#hasMoreElements()
	 */
	@Override
	public boolean hasMoreElements() {
		// index counts the mails already handed out by nextElement; with three mails this is true
		// for index 0, 1 and 2.
		return index < this.getTotalCount();
	}

	/* (non-Javadoc)
	 * @see it.wki.sispac.carrier.command.SendMessageAbstract#initCommunicationChannel()
	 */
	@Override
	public void initCommunicationChannel() throws CarrierException {
		
		SendMailType parameters = this.getInput().getOperation().getSendMail();
		
		// costruzione delle properties di connessione
		Properties props = new Properties();

		// protocollo smtp o smtps
		String protocol = PROTOCOL_SMTP;
		// Only the exact value "ssl" selects smtps; any other value, null included, keeps plain
		// smtp.
		if ("ssl".equals(parameters.getSmtp().getEncryption())) {
			protocol = PROTOCOL_SMTPS;
		}
		
		props.put("mail.transport.protocol", protocol);
		// Keys are built per protocol, so smtps gives mail.smtps.host, mail.smtps.port,
		// mail.smtps.auth and the two timeout keys.
		props.put(MAIL_PREFIX + protocol + PROPERTY_HOST, parameters.getSmtp().getHost());

		// porta (default e' 25)
		int port = DEFAULT_SMTP_PORT;
		if (parameters.getSmtp().getPort() != null) {
			port = parameters.getSmtp().getPort().intValue();
		}
		props.put(MAIL_PREFIX + protocol + PROPERTY_PORT, String.valueOf(port));

		// autenticazione
		props.put(MAIL_PREFIX + protocol + PROPERTY_AUTH, !StringUtils.isEmpty(parameters.getSmtp().getLogin()));
		
		// timeout
		int timeout = (parameters.getSmtp().getTimeout() > 0 ? parameters.getSmtp().getTimeout() : DEFAULT_TIMEOUT);
		// A configured timeout of 0 gives 5000 ms for both connecting and reading.
		props.put(MAIL_PREFIX + protocol + PROPERTY_CONNECTIONTIMEOUT, timeout);
		props.put(MAIL_PREFIX + protocol + PROPERTY_TIMEOUT, timeout);
		
		// crea l'autenticatore di login (anche se utente vuoto)
		CarrierSmtpAuthenticator auth = null;
		// An empty login makes mail.<protocol>.auth false and uses the no-argument authenticator,
		// whose user name and password are still passed to connect below.
		if (!StringUtils.isEmpty(parameters.getSmtp().getLogin())) {
			auth = new CarrierSmtpAuthenticator(parameters.getSmtp().getLogin(), parameters.getSmtp().getPassword());
		} else {
			auth = new CarrierSmtpAuthenticator();
		}
		
		// inizializzo la Session smtp di invio
		mailSession = Session.getInstance(props, auth);

		// connessione al server smtp
		try {
			// Each command builds its own session from its properties. Host and port are also
			// passed to connect.
			transport = mailSession.getTransport();
			// Host, resolved port and credentials are given explicitly; both provider and
			// messaging failures become code 500 carrying the library message.
			transport.connect(parameters.getSmtp().getHost(), port, auth.getUserName(), auth.getPassword());
		} catch (NoSuchProviderException e) {
			throw new CarrierException(500L, e.getMessage());
		} catch (MessagingException e) {
			throw new CarrierException(500L, e.getMessage());
		}
		
		// precarica gli elementi di lavoro
		messaggi = parameters.getMail();
		// Resetting index makes a reopened channel start again from the first mail.
		index = 0;
		
		// When the request leaves it unset, readReceipt keeps its current value, false on a new
		// instance.
		if (parameters.isReadReceipt() != null) {
			readReceipt = parameters.isReadReceipt().booleanValue();
		}
		
	}
	
	@Override
	protected void closeCommunicationChannel() throws CarrierException {
		try {
			// The base class calls this only after initCommunicationChannel has returned, so
			// transport is set by then.
			transport.close();
		} catch (MessagingException e) {
			throw new CarrierException(500L, e.getMessage());
		}
	}

	@Override
	public CarrierMessage nextElement() {
		
		// Post-increment returns the mail at the current position and then advances; the caller
		// must check hasMoreElements first.
		currentMail = messaggi.get(index++);
		currentMessage = new CarrierMessage();
		currentMessage.setType(CarrierMessage.Type.email);
		currentMessage.setDate(new Date());
		// The receipt record is filled before sending; if sendMessage fails, the base class marks
		// this same record as error.
		currentMessage.setFrom(this.getEmailDescription(currentMail.getFrom()));
		StringBuilder tmp = new StringBuilder();
		for (ContactType to: currentMail.getTo()) {
			if (tmp.length()>0) {
				tmp.append(";");
			}
			tmp.append(this.getEmailDescription(to));
		}
		currentMessage.setTo(tmp.toString());
		currentMessage.setSubject(currentMail.getSubject());
		
		return currentMessage;
	}
	
	/* (non-Javadoc)
	 * @see it.wki.sispac.carrier.command.SendMessageAbstract#sendMessage()
	 */
	@Override
	public CarrierMessage sendMessage() throws CarrierException {
		
		// Built on mailSession and currentMail, so initCommunicationChannel and nextElement must
		// have run first.
		MimeMessage message = new MimeMessage(mailSession);
		try {
			
			//multiparte
			Multipart mp = new MimeMultipart();
			message.setContent(mp);
			
			// oggetto
			message.setSubject(currentMail.getSubject(), CHARSET_UTF_8);
			
			// contentType
			String contentType = currentMail.getContentType();
			// A missing or empty content type falls back to text/plain.
			if (StringUtils.isEmpty(contentType)) {
				
				contentType = MIME_TEXT_PLAIN;
			}
			
			// corpo del messaggio in utf
			MimeBodyPart body = new MimeBodyPart();
			body.setText(currentMail.getBody(), CHARSET_UTF_8);
			// Set after setText so the requested type wins while keeping the UTF-8 charset, e.g.
			// "text/html; charset=UTF-8".
			body.setHeader("Content-Type", contentType + "; charset=" + CHARSET_UTF_8);
			mp.addBodyPart(body);
			
			// allegati
			for (String path: currentMail.getAttachment()) {
				
				File file = new File(path);
				// A missing attachment fails this mail with code 10000 before anything is sent;
				// the base class records the error and goes on with the next mail.
				if (!file.exists()) {
					
					throw new CarrierException(10000L, "Allegato non presente: " + path);
				}
				
				DataSource ds = new FileDataSource(path);
				MimeBodyPart attachment = new MimeBodyPart();
				attachment.setDataHandler(new DataHandler(ds));
				// The file name shown to the recipient is the last part of the path, taken from
				// the data source.
				attachment.setFileName(ds.getName());
				
				mp.addBodyPart(attachment);
			}

			// mittente
			InternetAddress[] from = new InternetAddress[1];
			try {
				
				// An invalid sender is raised as UnsupportedEncodingException, so the same catch
				// that handles encoding failures from InternetAddress turns both cases into code
				// 10000.
				if (!validateEmailAddress(currentMail.getFrom())) {
					
					throw new UnsupportedEncodingException();
				}
				
				from[0] = new InternetAddress(currentMail.getFrom().getEmail(), this.getEmailDescription(currentMail.getFrom()));
			} catch (UnsupportedEncodingException e) {
				
				throw new CarrierException(10000L, "Indirizzo email mittente errato: " + currentMail.getFrom().getEmail());
			}
			message.addFrom(from);
			
			if (readReceipt) {
				
				// The receipt notification is addressed to the sender's own address.
				message.addHeader(READ_RECEIPT, currentMail.getFrom().getEmail());
			}
			
			// indirizzi
			this.addRecipient(message, Message.RecipientType.TO, currentMail.getTo());
			// The first invalid address in any of the three lists fails the whole mail, even if
			// earlier recipients were already added.
			this.addRecipient(message, Message.RecipientType.CC, currentMail.getCc());
			this.addRecipient(message, Message.RecipientType.BCC, currentMail.getBcc());
			
			// invio il messaggio
			transport.sendMessage(message, message.getAllRecipients());
		} catch (MessagingException e) {
			throw new CarrierException(500L, e.getMessage());
		}
		
		// Marked as sent only after transport.sendMessage has returned without error.
		currentMessage.setStatus(CarrierMessage.Status.sent);
		return currentMessage;
	}

	/**
	 * Aggiunge i destinatari al messaggio specificando il tipo ed effettuando il controllo sulla validità formale
	 * dell'indirizzo email
	 * @param message
	 * @param type
	 * @param list
	 * @throws CarrierException
	 * @throws MessagingException
	 */
	public void addRecipient(Message message, Message.RecipientType type, List<ContactType> list) throws CarrierException, MessagingException {
		
		// An empty list adds no recipients; each address is checked before it is added.
		for (ContactType to : list) {
			
			try {

				// controllo formale
				if (!validateEmailAddress(to)) {
					
					// Raised so that the catch below reports a malformed address and an encoding
					// failure with the same code 10000.
					throw new UnsupportedEncodingException();
				}

				InternetAddress address = new InternetAddress(to.getEmail(), this.getEmailDescription(to));
				
				message.addRecipient(type, address);
			} catch (UnsupportedEncodingException e) {
				throw new CarrierException(10000L, "Indirizzo email errato: " + to.getEmail());
			}
		}
	}

	/**
	 * Effettua il controllo di validità formale dell'indirizzo email
	 * @param contact
	 * @return
	 */
	private boolean validateEmailAddress(ContactType contact) {
		
		if (this.emailPattern == null) {
			
			this.emailPattern = Pattern.compile(EMAIL_FORMAT);
		}
		
		// The pattern is anchored at both ends, so find succeeds only when the whole address
		// matches.
		Matcher m = this.emailPattern.matcher(contact.getEmail());
		return m.find();
	}

	/**
	 * Restituisce la descrizione dei dati contatto fornito
	 * @param contact
	 * @return
	 */
	private String getEmailDescription(ContactType contact) {
		
		boolean cognomeNome = false;
		boolean denominazione = false;
		StringBuilder sb = new StringBuilder();
		if (!StringUtils.isEmpty(contact.getFirstName())) {
			
			cognomeNome = true;
			sb.append(contact.getFirstName()).append(" ");
		}

		if (!StringUtils.isEmpty(contact.getLastName())) {
			
			cognomeNome = true;
			sb.append(contact.getLastName()).append(" ");
		}

		if (!StringUtils.isEmpty(contact.getCompany())) {
			
			denominazione = true;
			// The separator is added only when a first name or surname comes before the company.
			if (cognomeNome) {
				sb.append(" - ");
			}
			sb.append(contact.getCompany()).append(" ");
		}
		
		if (cognomeNome || denominazione) {
			sb.append("(");
		}
		sb.append(contact.getEmail());
		if (cognomeNome || denominazione) {
			sb.append(")");
		}
		
		return sb.toString();
	}
}
