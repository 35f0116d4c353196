package it.wki.sispac.carrier.util;

import it.wki.sispac.carrier.session.CarrierSession;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Utility per gestire eventuali file di eccezione da consegnare a Carrier
 *	
 */
public class ErrorFileUtils {
	/**
	 * Logger standard di Carrier
	 */
    private static Logger _logger = Logger.getLogger( ErrorFileUtils.class.getName() );
    
	/**
	 * Prefisso del file
	 */
    private static final String PREFIX = "~error";
	/**
	 * Token di separazione 
	 */
    private static final String TOKEN = "_";
	/**
	 * Suffisso del file
	 */
    private static final String SUFFIX = "#";
	
    /**
     * Crea un file temporaneo contenente 
     * l'eccezione <code>exception</code> e la relativa stacktrace.
     * Il percorso del file viene stampato sullo standard output.
     * 
     * @param session		sessione di Carrier
     * @param message		messaggio di errore
     * @param exception		eccezione sollevata
     */
    public static void writeErrorFile( CarrierSession session, String message, Throwable exception ) {
        try {
            // createTempFile requires a prefix of at least 3 characters. "~error_" alone (7) is
            // enough when there is no session. The file ends up in the default temporary directory
            // with random digits before "#".
            File errorFile = File.createTempFile( getPrefix( session ), "#" );
            
            PrintStream ps = new PrintStream( errorFile );
            
            DateFormat df = DateFormat.getDateTimeInstance();
            String currentDate = df.format( new Date() )  + "\n";
            
            // getBytes() uses the platform's default charset, for both the date and the message.
            ps.write( currentDate.getBytes() );
            
            if ( message != null )
            {
            	ps.write( message.getBytes() );
            	ps.write( "\n".getBytes() );
            }
            if ( exception != null )
            {
            	// The stack trace follows the date and the message in the same file.
            	exception.printStackTrace( ps );
            }
            ps.flush();
            ps.close();
            // The path goes to standard output so the user can find the file.
            System.out.println( "Errore non previsto, consultare il seguente file: " +  errorFile.getAbsolutePath() );
        } catch (IOException e) {
        	// Any IOException, including one from creating the PrintStream, is only logged. In
        	// that case no path is printed.
        	_logger.severe( "Error writing in temp directory" );
        }        
    }
    
    /**
     * Calcola il prefisso come concatenazione della costante PREFIX e 
     * l'identificativo della sessione 
     * 
     * @param session	sessione di Carrier
     * @return			il prefisso del file di eccezione
     */
    public static String getPrefix( CarrierSession session )
    {
    	StringBuffer prefix = new StringBuffer();
    	prefix.append( PREFIX ).append( TOKEN );
    	
    	if ( session != null )
    	{
    		// This produces "~error_<identifier>_". Without a session the identifier is omitted.
    		prefix.append( session.getIdentifier() ).append( TOKEN );
    	}

    	return prefix.toString();
    }
}
