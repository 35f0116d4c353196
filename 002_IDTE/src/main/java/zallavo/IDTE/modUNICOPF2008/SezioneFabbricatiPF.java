/*
 * Extends the buildings section with one extra per-row check that ties column 002 to a
 * foreign-country field whose key the caller passes in.
 */
package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.modUNICO2008.SezioneFabbricati;

public class SezioneFabbricatiPF extends SezioneFabbricati{

	String codicePaeseEstero;
	public SezioneFabbricatiPF(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga, String codicePaeseEstero) {		
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.codicePaeseEstero = codicePaeseEstero;
	}

	protected void controlliParticolari(String miaRiga, String mioModello){
		int rcAppo = Costanti.CONFERMA;
		// Diagnostics use CONFERMA, or 4 when Costanti.ASSISTENZA is set.
		if (Costanti.ASSISTENZA) rcAppo = 4;
		if(doc.dich.esisteQuadroRigaModello(quadro + miaRiga + mioModello)){
			String codice = quadro + miaRiga + "002" + mioModello;
			// Rows missing for this module are skipped. A value of 1, 5 or 6 combined with a
			// nonzero foreign-country field triggers 4321.
			if((L(codice) == 1L || L(codice) == 5L || L(codice) == 6L) && L(codicePaeseEstero) != 0L )
				DIA(rcAppo, "4321", codice, S(codice), "");
		}
	}
}
