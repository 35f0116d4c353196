package it.wki.sispac.carrier.xml;

import it.wki.sispac.carrier.command.CarrierException;
import it.wki.sispac.carrier.io.LocalFile;
import it.wki.sispac.carrier.io.LockException;
import it.wki.sispac.carrier.util.StringUtils;
import it.wki.sispac.carrier.xml.carriercontrol.CarrierControl;

import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class CarrierControlFile
{
	public static final String DOWNLOAD_PAUSE = "pause-download";
	public static final String DOWNLOAD_STOP = "stop-download";
	public static final String STOP_OPERATION = "stop-operation";
	public static final String CONTEXT_PATH = "it.wki.sispac.carrier.xml.carriercontrol";
	public static final String SCHEMA_LOCATION = "http://www.carrier-schemas.example/2010/03/10/carrier-control_1_0-0.xsd";

	/**
	 * Leggere il file
	 * 
	 * @param fileName file da leggere
	 * @return oggetto Java
	 * @throws XmlParsingException errore di parsing
	 * @throws IOException errore di IO
	 */
	public static CarrierControl readFile( String fileName ) throws XmlParsingException, IOException
	{
	    FileInputStream fis = null;
	    CarrierControl result = null;
	    try
	    {
	    	 // Create a JAXBContext capable of handling classes
	        fis = new FileInputStream( fileName );

        	// The JAXBContext is created on each call from the package of the generated classes.
        	JAXBContext jc = JAXBContext.newInstance( CarrierControlFile.CONTEXT_PATH );

	        // Create an Unmarshaller
	        Unmarshaller u = jc.createUnmarshaller();
	        // Lettura senza DTD ne' entita' esterne
	        XMLInputFactory xif = XMLInputFactory.newInstance();
	        // DTD and external entities are disabled before the reader is created. Setting them
	        // afterwards would have no effect on the reader already obtained.
	        xif.setProperty( XMLInputFactory.SUPPORT_DTD, Boolean.FALSE );
	        xif.setProperty( XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE );
	        XMLStreamReader xsr = xif.createXMLStreamReader( fis );
	        result = (CarrierControl) u.unmarshal( xsr );
	    }
	    catch (JAXBException e)
	    {
	    	throw new XmlParsingException( e );
	    }
	    catch (XMLStreamException e)
	    {
	    	// XmlParsingException is built from a JAXBException, so stream errors are wrapped in
	    	// one.
	    	throw new XmlParsingException( new JAXBException( e ) );
	    }
	    finally
	    {
	    	// The stream is closed on every path. A failure on close comes out as IOException.
	    	if ( fis != null )
	    	{
	    		fis.close();
	    	}
	    }
	    return result;
	}

	/**
	 * Controlla il file di controllo cercando un comando.
	 * Se il file non e' presente, o comunque non riesce a capire se c'e' un comando
	 * con qualsiasi risultato del controllo non viene lanciato alcun comando.
	 * 
	 * @param localFile l'oggetto del file locale
	 * @param controlFile il nome del file
	 * @throws XmlParsingException errore di parsing
	 * @throws IOException errore di IO
	 * @throws CarrierException errore di Carrier
	 */
	public static void checkControlFile( LocalFile localFile, String controlFile ) throws XmlParsingException, IOException, CarrierException
	{
		if ( ! StringUtils.isEmpty( controlFile ) )
		{
			CarrierControl control = null;
			// Every error, a missing file included, leaves control null and means no command.
			try
			{
				control = readFile( controlFile );
			}
			catch( Exception e )
			{
			}
			
			if ( control != null )
			{
				if ( DOWNLOAD_PAUSE.equals( control.getCommand() ) )
				{
					// Committare tutte le operazioni
					localFile.pause();
					// Ritornare l'eccezione relativa al comando di pause
					throw new CarrierException( 10200L );
				}
				else if ( DOWNLOAD_STOP.equals( control.getCommand() ) )
				{
					// Fare il roll-back
					try {
						// A LockException during rollback is ignored so that the stop exception is
						// thrown anyway.
						localFile.rollback();
					} catch (LockException e) {
						// Gia chiuso...
					}
					// Ritornare l'eccezione relativa al comando di stop
					throw new CarrierException( 10100L );
				}
			}
		}
	}

	/**
	 * Controlla il file di controllo cercando un comando.
	 * Se il file non e' presente, o comunque non riesce a capire se c'e' un comando
	 * con qualsiasi risultato del controllo non viene lanciato alcun comando.
	 * 
	 * @param controlFile il nome del file
	 * @return il comando trovato, oppure <code>Command.none</code>
	 */
	public static Command checkControlFile( String controlFile ) 
	{
		Command result = Command.none;
		if ( ! StringUtils.isEmpty( controlFile ) )
		{
			CarrierControl control = null;
			try
			{
				control = readFile( controlFile );
			}
			catch( Exception e )
			{
			}
			
			if ( control != null )
			{
				// This overload recognizes only stop-operation. The download commands are handled
				// only by the other checkControlFile.
				if ( STOP_OPERATION.equals( control.getCommand() ) )
				{
					// Restituire il comando di stop
					result = Command.stop;
				}
			}
		}
		return result;
	}
	
	/**
	 * Comandi disponibili per l'esecuzione
	 */
	public	enum Command
	{
		/**
		 * Nessun comando trovato
		 */
		none,
		/**
		 * Comando di arresto
		 */
		stop
	}
	
}
