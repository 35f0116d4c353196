package it.wki.sispac.carrier.util;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Utilità per conversioni relative alle date
 *	
 */
public class DateUtil {
	private static final int DATE_TIME_LENGTH = 14;
	
	/**
	 * Converte una data in stringa in forma YYYYMMDDhhmmss
	 * 
	 * @param date	data da convertire
	 * @return	stringa equivalente
	 */
	public static String toString( Calendar date )
	{
		StringBuffer sb = new StringBuffer();
		// The year is written without padding, so only four-digit years give the 14-character form
		// that toCalendar reads back.
		sb.append( date.get( Calendar.YEAR ) );
		NumberFormat nf = NumberFormat.getInstance();
		// Fields under 10 get a leading zero, e.g. 5 -> "05". The formatter uses the default
		// locale.
		nf.setMinimumIntegerDigits( 2 );
		// Calendar.MONTH starts at 0, so January (0) is written as "01".
		sb.append( nf.format( date.get( Calendar.MONTH ) + 1  ) );
		sb.append( nf.format( date.get( Calendar.DAY_OF_MONTH ) ) );
		sb.append( nf.format( date.get( Calendar.HOUR_OF_DAY ) ) );
		sb.append( nf.format( date.get( Calendar.MINUTE ) ) );
		sb.append( nf.format( date.get( Calendar.SECOND ) ) );
		return sb.toString();
	}
	
	/**
	 * Converte una data in stringa in forma YYYYMMDDhhmmss
	 * 
	 * @param date	data da convertire
	 * @return	stringa equivalente
	 */
	public static String toString( Date date )
	{
		// The Date is interpreted in the default time zone.
		GregorianCalendar tmp = new GregorianCalendar();
		tmp.setTime( date );
		return toString( tmp );
	}
	
	/**
	 * Converte una stringa data in forma YYYYMMDDhhmmss in una data
	 * 
	 * @param dateString	data in stringa da convertire
	 * @return	data equivalente
	 * 
	 * @throws NumberFormatException	se la data in stringa non e' valida
	 */
	public static Calendar  toCalendar( String dateString ) throws NumberFormatException
	{
		// Surrounding spaces are ignored. Null input or a length other than 14 ends in
		// NumberFormatException with the value in the message.
		if ( dateString != null && dateString.trim().length() == DATE_TIME_LENGTH )
		{
			String trimmedDate = dateString.trim() ;
			// Non-numeric fields also throw NumberFormatException from parseInt.
			int year = Integer.parseInt( trimmedDate.substring(0,4) );
			int month = Integer.parseInt( trimmedDate.substring(4,6)  );
			int dayOfMonth = Integer.parseInt( trimmedDate.substring(6,8)  );
			int hourOfDay = Integer.parseInt( trimmedDate.substring(8,10)  );
			int minute = Integer.parseInt( trimmedDate.substring(10,12)  );
			int second = Integer.parseInt( trimmedDate.substring(12)  );
			// Il mese del Calendar parte da 0
			return new GregorianCalendar( year, month - 1, dayOfMonth, hourOfDay, minute, second );
		}
		else
		{
			throw new NumberFormatException( "Non e' possibile convertire la seguente data: " + dateString );
		}
	}
}
