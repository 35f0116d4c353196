package it.wki.sispac.carrier.session;

import it.wki.sispac.carrier.command.CommandInterface;
import it.wki.sispac.carrier.net.ProxyInformation;

import java.util.Calendar;

/**
 * Interface for carrier sessions
 */
public interface CarrierSession {

    /**
     * @return session identifier
     */
    public String getIdentifier();

    /**
     * @return time when the session was initialized
     */
    public Calendar getRequestDate();

    /**
     * @return the requested executable command
     */
    public CommandInterface getCommand();

    /**
     * @return the path of the file where the output report file should be generated (optional)
     */
    public String getOutputFilePath();

    /**
     * @return the ProxyInformation object describing the proxy to use
     */
    public ProxyInformation getProxy();

}
