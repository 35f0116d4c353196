/*
 * Formats floats as Italian-locale numbers with exactly two decimals and no grouping, e.g. 1234.5
 * becomes "1234,50". One formatter is created lazily on first use and then reused by every call.
 */
package it.wki.sispac.carrier.util;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Utilita' di conversione per i numeri
 *	
 */
public class NumberUtil 
{
	private static NumberFormat currencyFormatter = null;
	
	private static NumberFormat getFormatter()
	{
		if ( currencyFormatter == null )
		{
			currencyFormatter = NumberFormat.getInstance( Locale.ITALIAN );
			currencyFormatter.setMinimumFractionDigits( 2 );
			currencyFormatter.setMaximumFractionDigits( 2 );
			currencyFormatter.setGroupingUsed( false );
		}
		return currencyFormatter;

	}
	
	public static String toCurrency( float value )
	{
		return getFormatter().format( value );
	}

}
