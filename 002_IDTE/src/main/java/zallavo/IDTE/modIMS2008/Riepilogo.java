/*
 * Summary section for quadro AB: unless B11 is one of the four listed activity codes, a "0" in
 * AA01300200000001 raises 5011 at the Costanti blocking level.
 */
package zallavo.IDTE.modIMS2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class Riepilogo extends Sezione{

	public Riepilogo(final ContenutoDocumento doc, final String quadro) {
		super(doc, quadro);
	}

	protected void liquidaComponente() {
		String Provincia = "";
		Provincia = S("AA01300200000001");
		if (!S("B11").equals("478101") && !S("B11").equals("478102")
				&& !S("B11").equals("478103") && !S("B11").equals("478109")){
			if (Provincia.equals("0")){
				// The field code joins quadro, row 13, column 002 and module 1.
				DIA(Costanti.BLOCCANTE_NO_BP,"5011",quadro+Util.formNum(3,13)+"002"+Util.formNum(8,"00000001"),"");
			}
		}
	}

}
