package it.wki.sispac.carrier.util;

import it.wki.sispac.carrier.xml.carrierinput.CarrierInput;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.logging.Logger;

import org.apache.commons.codec.binary.Hex;

/**
 * Gestione calcolo e controllo digest
 *	
 */
public class Digest {

	/**
	 * Dimensione del buffer di lettura 
	 */
	private final static int BUFFER_SIZE = 1024 * 50;
	/**
	 * Logger standard
	 */
	private static Logger _logger = Logger.getLogger( Digest.class.getName() );
	/**
	 * Codifica MD5 a 128 bit
	 */
	public final static String ALGORITHM_MD5 = "MD5";
	/**
	 * Codifica SHA-1 a 160 bit
	 */
	public final static String ALGORITHM_SHA1 = "SHA-1";
	
	private String _algorithm = null;
	private String _expectetDigest = null;
	
	private MessageDigest _md = null;
	
	/**
	 * Costruttore che istanzia un oggetto MessageDigest a seconda del tipo di algoritmo richiesto in input.
	 *  
	 * @param inputDg	contenitore del tipo di controllo della firma
	 * 
	 * @throws NoSuchAlgorithmException
	 */
	public Digest( final CarrierInput inputDg ) throws NoSuchAlgorithmException
	{
		// Only the remote file and the hash are checked for null. getOperation() and getDownload()
		// must be present.
		if ( inputDg.getOperation().getDownload().getRemoteFile() != null
				&& inputDg.getOperation().getDownload().getRemoteFile().getHash() != null )
		{
			_algorithm = inputDg.getOperation().getDownload().getRemoteFile().getHash().getAlgorithm().toUpperCase();
			_expectetDigest = inputDg.getOperation().getDownload().getRemoteFile().getHash().getValue();
		}
		
		// If no expected value is given, _md stays null. update() then ignores data and both
		// compareDigest methods return true.
		if ( ! StringUtils.isEmpty( _expectetDigest ) )
		{
			_md = getMessageDigest();			
		} 
		else
		{
			_logger.info( "Non e' stato richiesto il controllo della firma" );
		}
	}

	/**
	 * Aggiorna l'oggetto <code>MessageDigest</code> con i dati in input
	 *
	 * @param input		array di bytes
	 * @param offset	inizio dati nell'array
	 * @param len		numero di bytes
	 */
	public void update( byte[] input, int offset, int len )
	{
		if ( _md != null )
		{
			_md.update( input, offset, len );
		}
	}
	
	/**
	 * Controlla il digest con quello ricevuto in input. Se la firma attesa risulta valorizzata
	 * allora il controllo di firma e' richiesto.
	 * 
	 * @return	true se il controllo non e' richiesto o se i due digest corrispondono
	 */
	public boolean compareDigest()
	{
		// Starts as true so that when no check was requested the result is positive.
		boolean ok = true;
		// Confronto digest
		String digestStr = getDigest();
		if ( digestStr != null )
		{
			// Hex.encodeHex produces lowercase digits. The case-insensitive comparison also
			// accepts an expected value in uppercase.
			ok = digestStr.equalsIgnoreCase( _expectetDigest );
			_logger.fine( "Firma attesa: " + _expectetDigest );
			_logger.fine( "Firma calcolata (" + _algorithm + ") - " + digestStr );
		}
		
		return ok;
	}

	/**
	 * Compara la firma calcolata con quella attesa a partire dai dati contenuti nel file specificato 
	 * da <code>filePath</code>. 
	 * 
	 * @param filePath		percorso del file di cui controllare la firma
	 * @return				true se la firma calcolata corrisponde a quella attesa, in caso contrario false
	 * @throws IOException
	 */
	public boolean compareDigest( final String filePath ) throws IOException
	{
		// With no check requested, the file is never opened and need not exist.
		if ( _md == null )
		{
			return true;
		} 
		else
		{
		    FileInputStream fis = null;
		    try {
		        fis = new FileInputStream( filePath );	// Lettura file
		        
		        byte[] buffer = new byte[BUFFER_SIZE];
		        int read = 0;
		        // Only the bytes actually read are passed on, so a final short block doesn't add
		        // stale bytes.
		        while ( ( read = fis.read(buffer) ) != -1 )
		        {
		        	update( buffer, 0, read );
		        }
		    } finally { if ( fis != null ) fis.close(); }
		    
		    // getDigest() resets the MessageDigest, so each comparison consumes the accumulated
		    // data.
		    return compareDigest();
		}
	}
	
	/**
	 * Calcola il digest dei dati precedentemente spediti al <code>MessageDigest</code>
	 * tramite update. Il <code>MessageDigest</code> viene ripristinato per i successivi 
	 * calcoli.
	 * 
	 * @return calcolo del digest 
	 */
	public String getDigest()
	{
		String digestStr = null;
		if ( _md != null )
		{
			// digest() resets the state. A second call without new update() calls returns the
			// digest of no data.
			byte[] digest = _md.digest();
			digestStr = new String( Hex.encodeHex( digest ) );
		}
		return digestStr;
	}
	
	/**
	 * Istanzia una classe java.security.MessageDigest per l'algoritmo di calcolo richiesto.<br>
	 * In particolare vengono considerati valide:<br>
	 * - codifica MD5<br>
	 * - codifica SHA-1<br>
	 * - algoritmo non impostato<br>
	 * 
	 * In tutti gli altri casi viene sollevata un'eccezione
	 * 
	 * @return				l'oggetto instanziato in base all'algoritmo richiesto
	 * @throws NoSuchAlgorithmException
	 */
	private MessageDigest getMessageDigest() throws NoSuchAlgorithmException
	{
		MessageDigest md = null;
		
		_logger.info( "E' stato richiesto il controllo della firma con algoritmo: " + _algorithm );
		
		// An empty algorithm falls back to SHA-1. Any other value makes the constructor fail with
		// NoSuchAlgorithmException.
		if ( ALGORITHM_MD5.equalsIgnoreCase( _algorithm ) )
		{
			md = MessageDigest.getInstance( "MD5" );
		} else if ( ALGORITHM_SHA1.equalsIgnoreCase( _algorithm ) || StringUtils.isEmpty( _algorithm ) )
		{
			md = MessageDigest.getInstance( "SHA-1" );
		} else
		{
			_logger.severe( "Algoritmo non supportato: " + _algorithm );
			throw new NoSuchAlgorithmException( "Algorithm not supported: " + _algorithm );
		}
		
		return md;
	}
}
