package it.wki.sispac.carrier.xml;

import it.wki.sispac.carrier.Version;
import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.util.DateUtil;
import it.wki.sispac.carrier.xml.carrieroutput.CarrierOutput;
import it.wki.sispac.carrier.xml.carrieroutput.ObjectFactory;
import it.wki.sispac.carrier.xml.carrieroutput.OperationResultType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.GregorianCalendar;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Utility per la lettura/scrittura del file carrier-output
 *	
 */
public class CarrierOutputFile 
{
	/**
	 * Suffisso del file di monitoraggio
	 */
	private static final String PROGRESS_SUFFIX = ".prs";
	/**
	 * Logger standard
	 */
	private static final Logger _logger = Logger.getLogger( CarrierOutputFile.class.getName() );

	/**
	 * Pacchetto con le classi generate
	 */
	public static final String CONTEXT_PATH = "it.wki.sispac.carrier.xml.carrieroutput";
	/**
	 * Posizione dello schema XSD
	 */
	public static final String SCHEMA_LOCATION = "http://www.carrier-schemas.example/2010/03/10/carrier-output_1_0-0.xsd";
	
	/**
	 * Legge il file in input
	 *  
	 * @param fileName	nome del file da leggere
	 * @return	l'albero ottenuto mappando il file XML in un oggetto Java
	 * @throws XmlParsingException	errore di parsing del file
	 * @throws IOException	errore di I/O del file
	 */
	public static CarrierOutput readFile( String fileName ) throws XmlParsingException, IOException
	{
	    FileInputStream fis = null;
	    CarrierOutput result = null;
	    try
	    {
	    	 // Create a JAXBContext capable of handling classes
	        fis = new FileInputStream( fileName );

        	JAXBContext jc = JAXBContext.newInstance( CarrierOutputFile.CONTEXT_PATH );

	        // Create an Unmarshaller
	        Unmarshaller u = jc.createUnmarshaller();
	        // Lettura senza DTD ne' entita' esterne
	        XMLInputFactory xif = XMLInputFactory.newInstance();
	        xif.setProperty( XMLInputFactory.SUPPORT_DTD, Boolean.FALSE );
	        xif.setProperty( XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE );
	        XMLStreamReader xsr = xif.createXMLStreamReader( fis );
	        // The unchecked cast assumes the root of the file is a carrier-output element.
	        result = (CarrierOutput) u.unmarshal( xsr );
	    }
	    catch (JAXBException e)
	    {
	    	// Unmarshalling errors are all reported as XmlParsingException.
	    	throw new XmlParsingException( e );
	    }
	    catch (XMLStreamException e)
	    {
	    	throw new XmlParsingException( new JAXBException( e ) );
	    }
	    finally{
	    	// The file is closed on every path. A failure on close propagates as IOException.
	    	if ( fis != null )
	    	{
	    		fis.close();
	    	}
	    }
	    return result;
	}
	
	/**
	 * Builds the same content as initOutputFile and writes it right away to the output file,
	 * replacing its contents.
	 */
	public static void writeFile( CarrierSession session, long code, String message ) throws XmlParsingException, IOException
	{
		ObjectFactory objFactory = new ObjectFactory();
		
		CarrierOutput output = objFactory.createCarrierOutput();
		output.setIdentifier( session.getIdentifier() );
		output.setRequestDate( DateUtil.toString( session.getRequestDate() ) );
		
		OperationResultType result = objFactory.createOperationResultType();
		result.setCode( code );
		
		// Without a message, the text comes from StatusCode.getStatusDescription(code).
		if ( message == null )
		{
			result.setValue( StatusCode.getStatusDescription( code ) );
		} else
		{
			result.setValue( message );
		}
		
		output.setOperationResult( result );
		// The operation date is the moment of writing, in the default time zone. The request date
		// comes from the session.
		output.setOperationDate( DateUtil.toString( new GregorianCalendar() ) );
		
		writeFile( session, output );
	}
	
	/**
	 * Inizializza il file di output con lo status code e l'output del messaggio corrispondente 
	 * (se non espicitato come parametro di input viene ottenuto attraverso il metodo getStatusDescription)
	 * 
	 * @param session		sessione di riferimento
	 * @param statusCode	statuscode corrispondente al risultato dell'operazione
	 * @param statusMessage	output del messaggio di esito da riportare nel file
	 * @return				il file di riferimento che viene usato successivamente per aggiornare lo stato di 
	 * 						avanzamento/fine operazione.
	 */
	public static CarrierOutput initOutputFile( CarrierSession session, long statusCode, String statusMessage )
	{
		ObjectFactory objFactory = new ObjectFactory();
		CarrierOutput output = objFactory.createCarrierOutput();
		output.setIdentifier( session.getIdentifier() );
		output.setRequestDate( DateUtil.toString( session.getRequestDate() ) );
		
		OperationResultType result = objFactory.createOperationResultType();
		result.setCode( statusCode );
		
		if ( statusMessage == null )
		{
			result.setValue( StatusCode.getStatusDescription( statusCode ) );
		} else
		{
			result.setValue( statusMessage );
		}
		
		output.setOperationResult( result );
		output.setOperationDate( DateUtil.toString( new GregorianCalendar() ) );
		
		return output;
	}
	
	public static void writeFile( CarrierSession session, CarrierOutput output ) throws XmlParsingException, IOException
	{
	    FileOutputStream fos = null;
	    try
	    {
	    	// The version is set here on every write, so callers don't need to provide it.
	    	output.setCarrierVersion( Version.getBuildInfo() );
	    	JAXBContext jc = JAXBContext.newInstance( CarrierOutputFile.CONTEXT_PATH );

	        // Create a Marshaller
	        Marshaller marshaller = jc.createMarshaller();
	        marshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean( true ) );
	        // Adds the schema location attribute with SCHEMA_LOCATION to the root element.
	        marshaller.setProperty( Marshaller.JAXB_SCHEMA_LOCATION, CarrierOutputFile.SCHEMA_LOCATION );
	        
	        // FileOutputStream truncates any existing file before marshalling.
	        fos = new FileOutputStream( session.getOutputFilePath() );
	        marshaller.marshal( output, fos );
	    }
	    catch (JAXBException e)
	    {
	    	throw new XmlParsingException( e );
	    }
	    finally{
	    	// flush and close run even when marshalling fails.
	    	if ( fos != null )
	    	{
	    		fos.flush();
	    		fos.close();
	    	}
	    }
	}
	
	/**
	 * Scrive il file di avanzamento, il cui nome e' quello del file di output
	 * con l'aggiunta del suffisso <code>PROGRESS_SUFFIX</code>.
	 * Gli errori di I/O vengono solo registrati nel log.
	 */
	public static void writeProgressFile( CarrierSession session, CarrierOutput output ) throws XmlParsingException
	{
	    FileOutputStream fos = null;
	    try
	    {
	    	output.setCarrierVersion( Version.getBuildInfo() );
	    	JAXBContext jc = JAXBContext.newInstance( CarrierOutputFile.CONTEXT_PATH );
	        Marshaller marshaller = jc.createMarshaller();
	        marshaller.setProperty( Marshaller.JAXB_FORMATTED_OUTPUT, new Boolean( true ) );
	        marshaller.setProperty( Marshaller.JAXB_SCHEMA_LOCATION, CarrierOutputFile.SCHEMA_LOCATION );
	        
	        // The progress file sits next to the output file. For example, "out.xml" becomes
	        // "out.xml.prs".
	        fos = new FileOutputStream( session.getOutputFilePath() + CarrierOutputFile.PROGRESS_SUFFIX );
	        marshaller.marshal( output, fos );
	    }
	    catch (JAXBException e)
	    {
	    	// JAXB errors propagate. I/O errors on the progress file, by contrast, are only
	    	// logged.
	    	throw new XmlParsingException( e );
	    }
	    catch (IOException e)
	    {
	    	_logger.warning( "Errore durante la scrittura del file di controllo: " + e.getMessage() );
	    }	    
	    finally
	    {
	    	// Errors while closing are logged too, so they never propagate.
	    	try
	    	{
	    		if ( fos != null )
	    		{
	    			fos.flush();
	    			fos.close();
	    		}
	    	} 
	    	catch (IOException e) 
	    	{
	    		_logger.warning( "Errore durante la scrittura del file di controllo: " + e.getMessage() );
	    	}	    	
	    }
	}
	
	/**
	 * Cerca il file di controllo di avanzamento della procedura e lo elimina
	 * 
	 * @param session sessione di riferimento per il recupero del nome del file
	 * @return <code>true</code> se riesce ad eliminarlo altrimenti <code>false</code>
	 */
	public static boolean deleteProgressFile( CarrierSession session )
	{
		boolean deleted = false;
		try {
			final File file = new File( session.getOutputFilePath() + CarrierOutputFile.PROGRESS_SUFFIX );
			// delete() returns false if the file doesn't exist. Any exception, such as a null
			// session, also gives false.
			deleted = file.delete();
		} catch (Throwable e) {
			deleted = false;
		}
		return deleted;
	}
	
}
