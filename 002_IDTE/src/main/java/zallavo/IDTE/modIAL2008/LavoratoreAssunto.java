/*
 * A Sezione subclass that passes the document, quadro, module limit and row range straight to its
 * parent and adds nothing.
 */
package zallavo.IDTE.modIAL2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

public class LavoratoreAssunto extends Sezione {

	public LavoratoreAssunto(ContenutoDocumento doc, String quadro,
			long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	
	}

	
}
