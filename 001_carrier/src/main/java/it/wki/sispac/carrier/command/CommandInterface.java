/*
 * Contract each command meets: a name for logging and one execute call doing the whole job.
 */
package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.xml.XmlParsingException;

import java.io.IOException;

public interface CommandInterface {

	public abstract String getName();

	public abstract void execute() throws XmlParsingException, IOException, CarrierException;

}
