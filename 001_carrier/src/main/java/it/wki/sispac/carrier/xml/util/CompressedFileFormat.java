/*
 * Enumerates compressed file formats and maps a name to one, ignoring case.
 */
package it.wki.sispac.carrier.xml.util;

/**
 * Supported compressed file formats.
 * 
 * 
 */
public enum CompressedFileFormat {

	GZIP,
	ZIP;
	
	public static CompressedFileFormat getInstance(String value){
		if (ZIP.toString().equalsIgnoreCase(value))
			return ZIP;
		else if (GZIP.toString().equalsIgnoreCase(value))
			return GZIP;
		// Null or unrecognised names, such as "tar", default to ZIP.
		return ZIP;
	}
}
