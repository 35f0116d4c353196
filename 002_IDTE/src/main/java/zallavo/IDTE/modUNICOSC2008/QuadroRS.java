/*
 * Checks and recomputes the RS section: preliquidaComponente removes a list of row-column entries
 * from the declaration, and liquidaComponente compares paired columns, recomputes percentage-based
 * fields with inserisciCampo and reports mismatches through DIA or the controlla helpers. A
 * per-module loop repeats the presence check on rows 66 to 68 and the RS074 computation for each
 * module.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroRS extends Quadro {
	/**
	 * Deletes these row-column entries from the declaration; several of them are columns
	 * recomputed in liquidaComponente, such as RS069, RS070 and RS071 column 3.
	 */
	protected void preliquidaComponente() {
    	doc.dich.eliminaQuadroRigaColonna("RS054002");
    	doc.dich.eliminaQuadroRigaColonna("RS057002");
    	doc.dich.eliminaQuadroRigaColonna("RS062002");
    	doc.dich.eliminaQuadroRigaColonna("RS069003");
    	doc.dich.eliminaQuadroRigaColonna("RS070003");
    	doc.dich.eliminaQuadroRigaColonna("RS071003");
    	doc.dich.eliminaQuadroRigaColonna("RS071004");
    	doc.dich.eliminaQuadroRigaColonna("RS074002");
    	doc.dich.eliminaQuadroRigaColonna("RS075008");
    	doc.dich.eliminaQuadroRigaColonna("RS075013");
    	doc.dich.eliminaQuadroRigaColonna("RS076008");
    	doc.dich.eliminaQuadroRigaColonna("RS076013");
    	doc.dich.eliminaQuadroRigaColonna("RS094005");
    	doc.dich.eliminaQuadroRigaColonna("RS095005");
    	doc.dich.eliminaQuadroRigaColonna("RS096005");
    	doc.dich.eliminaQuadroRigaColonna("RS097005");
    }
	
	public QuadroRS(ContenutoDocumento doc_, String quadroDaLiquidare) {
		super(doc_,"RS",quadroDaLiquidare);
	}
	
	protected void liquidaComponente() {
			
		double calcolato = 0;
		String codice = "RS03500200000001";
		// RS035 column 2 may not exceed column 1, while RS046 column 2 may not be below column 1;
		// both report code 4501 with column 1 as the expected value.
		if (D(codice) > D("RS03500100000001")) {
			DIA(Costanti.CONFERMA, "4501", codice, S(codice), D("RS03500100000001"));
		}
		
		codice = "RS04600200000001";
		if (D(codice) < D("RS04600100000001")) {
			DIA(Costanti.CONFERMA, "4501", codice, S(codice), D("RS04600100000001"));
		}
		
		codice = "RS06900300000001";
		// 19% of column 2, rounded; e.g. 1,000 gives 190, and with RS070 column 2 at 500 (giving
		// 95), RS071 column 3 is 285 and its column 4, one third, is 95.
		calcolato = Math.round(D("RS06900200000001") * 19.0 / 100.0);
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
						
		codice = "RS07000300000001";
		calcolato = Math.round(D("RS07000200000001") * 19.0 / 100.0);
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);

		codice = "RS07100300000001";
		calcolato = D("RS06900300000001") + D("RS07000300000001");
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
		
		codice = "RS07100400000001";
		calcolato = Math.round(D("RS07100300000001") / 3);
		inserisciCampo(codice, calcolato);
		controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
		
		// getNumMaxMod is read again on each pass; modules are numbered from 1 and formatted by
		// Util.formNum into the code suffix.
		for (int m = 1; m <= getNumMaxMod(); m++) {
			String modulo = Util.formNum(8, m);
			// Righi RS066-RS068 presenti devono avere la colonna 1 valorizzata
			for (int r = 66; r <= 68; r++) {
				String riga = Util.formNum(3, r);
				if (doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
					codice = quadro + riga + "001" + modulo;
					// A row that exists but has 0 in column 1 raises code 1016.
					if (L(codice) == 0) {
						DIA(Costanti.CONFERMA, "1016", codice, "");					
					}
				}
			}
			codice = "RS074002" + modulo;
			// 0.3% of column 1 for each module, rounded; e.g. 100,000 gives 300.
			calcolato = Math.round(D("RS074001" + modulo) * 0.003);
			inserisciCampo(codice, calcolato);
			controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA);
		}
	}
}
