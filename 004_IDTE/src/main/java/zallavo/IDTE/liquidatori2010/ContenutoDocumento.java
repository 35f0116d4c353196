/*
 * 2010 document content that passes the B record parser and the declaration straight to the 2008
 * constructor.
 */
package zallavo.IDTE.liquidatori2010;

import zallavo.IDTE.generale2008.Dichiarazione;
import zallavo.IDTE.resources.RecordParser;

public class ContenutoDocumento extends zallavo.IDTE.liquidatori2008.ContenutoDocumento {

	public ContenutoDocumento(RecordParser recB, Dichiarazione dich) {
		super(recB, dich);
	}
}
