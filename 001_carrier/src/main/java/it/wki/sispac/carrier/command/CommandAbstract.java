/*
 * Base for carrier commands. The constructor stores the session and the parsed input once, and
 * subclasses read them through the getters. Two helpers close a file stream or a writer, tolerate
 * null, and never throw, so they can be called from finally blocks.
 */
package it.wki.sispac.carrier.command;

import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Logger;

/**
 * Base dei comandi: conserva sessione e input.
 */
public abstract class CommandAbstract implements CommandInterface {

	private static final Logger _logger = Logger.getLogger(CommandAbstract.class.getName());

	private CarrierSession _session = null;
	private CarrierInput _input = null;

	public CommandAbstract(CarrierSession session, CarrierInput input) {
		_session = session;
		_input = input;
	}

	public CarrierSession getSession() {
		return _session;
	}

	public CarrierInput getInput() {
		return _input;
	}

	/**
	 * Chiude lo stream (anche null) senza propagare errori.
	 */
	protected void closeOutputStream(FileOutputStream fos) {
		// A null stream is ignored, so a caller can pass a stream that failed to open.
		if (fos != null) {
			try {
				fos.close();
			} catch (IOException e) {
				// The failure is logged and swallowed, so it does not replace an exception that is
				// already propagating.
				_logger.warning(e.getMessage());
			}
		}
	}

	protected void close(PrintWriter pw) {
		// PrintWriter.close declares no IOException, so the null check is the only guard needed.
		if (pw != null) {
			pw.close();
		}
	}
}
