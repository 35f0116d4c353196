/*
 * Checks and derives column 005 for four rows starting at primaRiga in every module up to
 * getNumMaxMod(), reporting 5553 when column 004 exceeds columns 002 plus 003.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class ValoriFiscaliSocietaAgricole extends Sezione {

	public ValoriFiscaliSocietaAgricole(ContenutoDocumento doc, String quadro,
			long numMod, int primaRiga) {
		super(doc, quadro, numMod, primaRiga);
	}

	protected void liquidaComponente() {
		String codice;
		long calcolato = 0;
		for (int mm = 1; mm <= getNumMaxMod(); mm++) {
			String modulo = Util.formNum(8, mm);
			for (int r = primaRiga; r <= primaRiga + 3; r++) {
				String riga = Util.formNum(3, r);
				// Column 005 is zeroed for every row, so rows with no data still end at 0.
				inserisciCampo(quadro + riga + "005" + modulo, 0);
				// Only rows present in this module are checked and filled.
				if (doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
					codice = quadro + riga + "004" + modulo;
					calcolato = L(quadro + riga + "002" + modulo)
							+ L(quadro + riga + "003" + modulo);
					if (L(codice) > calcolato) {
						DIA(Costanti.CONFERMA, "5553", codice, S(codice),
								calcolato);
					}
					codice = quadro + riga + "005" + modulo;
					calcolato = L(quadro + riga + "002" + modulo)
							+ L(quadro + riga + "003" + modulo)
							- L(quadro + riga + "004" + modulo);
					// Clamped at zero: 100 + 50 - 200 gives 0, not -150.
					if (calcolato < 0) {
						calcolato = 0;
					}
					inserisciCampo(codice, calcolato);
					controllaMoltiplicazione(codice, calcolato, Costanti.CONFERMA,3);
				}

			}
		}
	}
}
