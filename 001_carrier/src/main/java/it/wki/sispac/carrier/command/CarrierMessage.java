/*
 * Holds the outcome of sending one message as a mutable bean, read back when the receipt is
 * written. Fields are filled through the setters and read through the getters, and nothing is
 * validated. Any object field left unset stays null, and price stays 0.
 */
package it.wki.sispac.carrier.command;

import java.util.Date;

/**
 * Esito della spedizione di un messaggio, scritto nella ricevuta.
 */
public class CarrierMessage {

	/**
	 * email is the only value, so every message recorded here is of that type.
	 */
	public enum Type { email }

	/**
	 * getStatus returns null until setStatus has been called.
	 */
	public enum Status { sent, error }

	private Type type;
	private Date date;
	private String from;
	private String to;
	private String subject;
	private Status status;
	private String description;
	private String remoteId;
	/**
	 * A float with default 0, read through getPrice.
	 */
	private float price;

	public void setType(Type type) {
		this.type = type;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public String getFrom() {
		return from;
	}

	public void setFrom(String from) {
		this.from = from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRemoteId() {
		return remoteId;
	}

	public float getPrice() {
		return price;
	}
}
