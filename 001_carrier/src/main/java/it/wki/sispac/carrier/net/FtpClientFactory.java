package it.wki.sispac.carrier.net;

import it.wki.sispac.carrier.util.StringUtils;
import it.wki.sispac.carrier.xml.carrierinput.FtpType;

import java.io.IOException;

import org.apache.commons.net.ftp.FTPClient;

/**
 * Factory class for FTPClient instances
 */
public class FtpClientFactory {

    private static FtpClientFactory _instance = null;

    // Transfer mode constants
    public static final String ASCII = "ASCII";
    public static final String BINARY = "BINARY";

    /**
     * FTP paths use forward slashes whatever the local platform is.
     */
    public static final String PATH_SEPARATOR = "/";

    /**
     * Private constructor for Singleton pattern
     */
    private FtpClientFactory() {}

    /**
     * Static method for getting instance for Singleton pattern
     * @return FtpClientFactory instance
     */
    public static final FtpClientFactory getInstance() {
        if (_instance == null) {
            _instance = new FtpClientFactory();
        }
        return _instance;
    }

    /**
     * Getter method for obtaining FTPClient instance
     * @return FTPClient
     */
    public FTPClient getFtpClient() {
        // Each call returns a new, unconnected client with a 10000 ms connect timeout and a 10000
        // ms data-connection read timeout.
        FTPClient client = new FTPClient();
        client.setConnectTimeout(TimeoutProperties.CONNECTION_TIMEOUT);
        client.setDataTimeout(TimeoutProperties.READ_TIMEOUT);
        return client;
    }

    /**
     * Logs into FTP server using credentials info from command
     * @throws IOException 
     */
    public void login(FTPClient ftpClient, FtpType ftpInfo) throws IOException {
        String login = ftpInfo.getLogin();
        // A null or empty login falls back to anonymous login with an empty password.
        if (StringUtils.isEmpty(login)) {
            ftpClient.login("anonymous", "");
        } else {
            ftpClient.login(ftpInfo.getLogin(), ftpInfo.getPassword());
        }
    }
}
