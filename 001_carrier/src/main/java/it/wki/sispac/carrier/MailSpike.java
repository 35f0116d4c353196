/*
 * Builds a plain-text message with a sender, a reply-to address, two recipients and a read-receipt
 * header, then sends it through an SMTP transport. The session comes from JavaMail properties with
 * debug output on. The transport is connected explicitly with host, port and user name, and is
 * closed in a finally block after sending. Encoding and messaging failures propagate out of main.
 */
package it.wki.sispac.carrier;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Spike per operare sull'invio di mail tramite Java (JavaMail).
 */
public class MailSpike {

	/**
	 * @throws MessagingException 
	 * @throws UnsupportedEncodingException 
	 */
	public static void main(String[] args) throws UnsupportedEncodingException, MessagingException {
		Properties props = new Properties();
		
		String SMTP_HOST_NAME = "smtp.company.example";
		int SMTP_HOST_PORT = 25;
		
		String mailFromAddress = "mario.rossi@company.example";
		String mailFromDescription = "Rossi Mario";
		String[][] destinatari = new String[][] {
				{ "mario.rossi@webmail.example", "Rossi Mario" },
				{ "mario.rossi@company.example", "Rossi Mario" }
		};
		
		props.put("mail.transport.protocol", "smtp");
		// connect below receives the host and port directly, so the transport does not rely on
		// these keys to find the server.
		props.put("mail.smtps.host", SMTP_HOST_NAME);
		props.put("mail.smtps.auth", "false");
		props.put("mail.smtp.from", mailFromAddress);
		
		// getDefaultInstance returns a session shared across the JVM; if one already exists, the
		// properties passed here are not applied to it.
		Session mailSession = Session.getDefaultInstance(props);
		mailSession.setDebug(true);
		Transport transport = mailSession.getTransport();

		MimeMessage message = new MimeMessage(mailSession);
		message.setSubject("Mail di test spedita con il Carrier.");
		message.setContent("Il jar, dopo la modifica, passa da 600KB a 1,1Mb, puo' andare bene?", "text/plain");
		InternetAddress[] from = new InternetAddress[1];
		from[0] = new InternetAddress(mailFromAddress, mailFromDescription);
		message.addFrom(from);
		InternetAddress[] replyTo = new InternetAddress[1];
		replyTo[0] = new InternetAddress(mailFromAddress, mailFromDescription);
		message.setReplyTo(replyTo);
		for (String[] destinatario : destinatari) {
			message.addRecipient(Message.RecipientType.TO, new InternetAddress(destinatario[0], destinatario[1]));				
		}
		// Conferma di lettura
		message.addHeader("Disposition-Notification-To", mailFromAddress);
		
		transport.connect(SMTP_HOST_NAME, SMTP_HOST_PORT, "nobody", null);
		try {
			// The recipients are read back from the message, so every TO address added in the loop
			// above receives it.
			transport.sendMessage(message, message.getRecipients(Message.RecipientType.TO));
		} finally {
			transport.close();
		}
	}

}
