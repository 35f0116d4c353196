/*
 * Tracks download progress. Each writeStatus call adds the bytes just read to a running total and
 * computes a per-second speed over the time since the previous call. It then writes both, with the
 * total size, into a progress file with code 202.
 */
package it.wki.sispac.carrier.util;

import it.wki.sispac.carrier.session.CarrierSession;
import it.wki.sispac.carrier.xml.CarrierOutputFile;
import it.wki.sispac.carrier.xml.carrieroutput.CarrierOutput;
import it.wki.sispac.carrier.xml.carrieroutput.DownloadResultType;
import it.wki.sispac.carrier.xml.carrieroutput.ObjectFactory;

import java.util.Date;

public class DownloadStatus
{
	private long _totalSize = 0;
	private long _dateFrom = 0;
	private long _read = 0;
	
	public DownloadStatus( long totalSize ) 
	{
		_totalSize = totalSize;
		_dateFrom = new Date().getTime();
	}
	
	/**
	 * The offset presets the running total, so the downloaded figure counts bytes already present
	 * before this transfer.
	 */
	public DownloadStatus( long totalSize, long offset ) 
	{
		_totalSize = totalSize;
		_dateFrom = new Date().getTime();
		_read = offset;
	}
	
	public void writeStatus( CarrierSession session, int bytesRead )
	{
		long dateTo = new Date().getTime();
		// The interval is truncated to whole seconds. Example: 5000 bytes after 2500 ms gives
		// interval 2 and speed 2500; under one second the interval is 0, so speed falls back to
		// bytesRead.
		long interval = ( dateTo - _dateFrom ) / 1000 ;
		
		long speed = bytesRead;
		if ( interval > 0 )
		{
			speed = bytesRead / interval;
		}
			
		_read += bytesRead;
		
		// Scrittura file progresso di esecuzione
	    try 
	    {
	    	CarrierOutput output = CarrierOutputFile.initOutputFile( session, 202L, null );
	    	
	    	ObjectFactory objFactory = new ObjectFactory();
	    	DownloadResultType status = objFactory.createDownloadResultType();
	    	
	    	output.setDownloadResult( status );
	    	status.setTotalSize( _totalSize );
	    	status.setDownloaded( _read );
	    	status.setSpeed( speed );
	    	
    		CarrierOutputFile.writeProgressFile( session, output  );
	    }
	    catch (Throwable e) 
	    {
	    	// Gli errori sul file di progresso non interrompono il download
	    }

		// The time mark is reset even when writing fails, so the next speed covers only the
		// following interval.
		_dateFrom = dateTo;		
	}
	
	public long getTotalByteRead()
	{
		return _read;
	}
	
	public void deleteFile( CarrierSession session )
	{
		CarrierOutputFile.deleteProgressFile( session );
	}

}
