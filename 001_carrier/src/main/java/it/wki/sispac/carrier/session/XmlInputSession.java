/*
 * Describes one carrier run built from an unmarshalled XML input. The identifier and output file
 * path are read from the input on every call. The request date is fixed when the object is
 * constructed. The command is created by CommandFactory in the constructor, which passes this
 * session and the input to it.
 */
package it.wki.sispac.carrier.session;

import it.wki.sispac.carrier.command.CommandFactory;
import it.wki.sispac.carrier.command.CommandInterface;
import it.wki.sispac.carrier.command.IllegalCommandException;
import it.wki.sispac.carrier.net.ProxyInformation;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Session descriptor for XML based input (i.e. file given as input)
 */
public class XmlInputSession implements CarrierSession {

	private CarrierInput _input = null;
	private Calendar _requestDate = null;
	private CommandInterface _command = null;
	private ProxyInformation _proxy;


	/**
	 * Constructor
	 * @param input input unmarshalled from XML file
	 * @param proxy the proxy information
	 * @throws IllegalCommandException
	 */
	public XmlInputSession(CarrierInput input, ProxyInformation proxy) throws IllegalCommandException {
		_input = input;
		// The request date is the time of construction, not the time the command later runs.
		_requestDate = new GregorianCalendar();
		// _input and _requestDate are set before this call because the factory receives this
		// session. An IllegalCommandException thrown here aborts construction.
		_command = CommandFactory.getInstance().getCommand(this, _input);
		_proxy = proxy;
	}

	@Override
	public CommandInterface getCommand() {
		return _command;
	}

	@Override
	public String getIdentifier() {
		return _input.getIdentifier();
	}

	@Override
	public Calendar getRequestDate() {
		return _requestDate;
	}

	@Override
	public String getOutputFilePath() {
		return _input.getOutputFile();
	}
	
	@Override
	public ProxyInformation getProxy() {
	    return _proxy;
	}
}
