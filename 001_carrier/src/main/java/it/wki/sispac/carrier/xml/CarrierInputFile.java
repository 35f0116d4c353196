package it.wki.sispac.carrier.xml;

import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;
import it.wki.sispac.carrier.xml.carrierinput.HttpParameterType;
import it.wki.sispac.carrier.xml.carrierinput.HttpType;
import it.wki.sispac.carrier.xml.carrierinput.ObjectFactory;

import java.io.FileInputStream;
import java.io.IOException;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

/**
 * Utility di conversione del file di input di Carrier
 *	
 */
public class CarrierInputFile 
{
	/**
	 * Pacchetto con le classi generate
	 */
	public static final String CONTEXT_PATH = "it.wki.sispac.carrier.xml.carrierinput";
	/**
	 * Posizione dello schema XSD
	 */
	public static final String SCHEMA_LOCATION = "http://www.carrier-schemas.example/2010/03/10/carrier-input_1_0-0.xsd";

	/**
	 * Legge il file in input
	 *  
	 * @param fileName	nome del file da leggere
	 * @return	l'albero ottenuto mappando il file XML in un oggetto Java
	 * @throws XmlParsingException	errore di parsing del file
	 * @throws IOException	errore di I/O del file
	 */
	public static CarrierInput readFile( String fileName ) throws XmlParsingException, IOException
	{
	    FileInputStream fis = null;
	    CarrierInput result = null;
	    try
	    {
	    	 // Create a JAXBContext capable of handling classes
	        fis = new FileInputStream( fileName );

        	// The JAXBContext is created on each call from the package of the generated classes.
        	JAXBContext jc = JAXBContext.newInstance( CarrierInputFile.CONTEXT_PATH );

	        // Create an Unmarshaller
	        Unmarshaller u = jc.createUnmarshaller();
	        // Lettura senza DTD ne' entita' esterne
	        XMLInputFactory xif = XMLInputFactory.newInstance();
	        // DTD and external entities are disabled before the reader is created, because
	        // afterwards they would no longer apply.
	        xif.setProperty( XMLInputFactory.SUPPORT_DTD, Boolean.FALSE );
	        xif.setProperty( XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE );
	        XMLStreamReader xsr = xif.createXMLStreamReader( fis );
	        result = (CarrierInput) u.unmarshal( xsr );
	    }
	    catch (JAXBException e)
	    {
	    	throw new XmlParsingException( e );
	    }
	    catch (XMLStreamException e)
	    {
	    	// XmlParsingException takes a JAXBException, so the stream error is wrapped in one.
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
	 * Aggiunge al nodo httpNode, ottenuto dal file di input, un parametro
	 * con chiave <code>key</code> e valore <code>value</code>.
	 * Se il valore di <code>value</code> e' una stringa vuota o null il parametro viene aggiunto comunque.
	 *  
	 * @param httpNode 	nodo supplementare al quale aggiungere il parametro
	 * @param objFactory	per la creazione di oggetti di tipo HttpParameterType
	 * @param key		chiave del parametro da aggiungere
	 * @param value		valore del parametro da aggiungere
	 */
	public static void addParameter( HttpType httpNode, ObjectFactory objFactory, String key, String value )
	{
		// The key isn't checked for duplicates. A repeated key adds a second parameter.
		HttpParameterType parm = objFactory.createHttpParameterType();
		parm.setKey( key );
		// A null or empty value is stored as is.
		parm.setValue( value );
		httpNode.getRequestParameter().add( parm );
	}

}
