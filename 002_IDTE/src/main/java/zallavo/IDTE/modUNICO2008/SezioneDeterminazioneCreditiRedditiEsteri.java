package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Determinazione del credito per redditi prodotti all'estero (art. 165 TUIR), righe da primaRiga a
 * ultimaRiga di ogni modulo: il credito si determina per Stato, quindi ogni riga compilata indica nella
 * colonna 1 il codice dello Stato estero (da 1 a 999).
 */
public class SezioneDeterminazioneCreditiRedditiEsteri extends Sezione {

	public SezioneDeterminazioneCreditiRedditiEsteri(ContenutoDocumento doc, String quadro, long numMaxMod,
			int primaRiga, int ultimaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
	}

	@Override
	protected void liquidaComponente() {
		for (int m = 1; m <= numMaxMod; m++) {
			String modulo = Util.formNum(8, m);
			for (int r = primaRiga; r <= ultimaRiga; r++) {
				String riga = Util.formNum(3, r);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;
				String stato = quadro + riga + "001" + modulo;
				if (!doc.esisteCampo(stato))
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", stato, "");
				else if (!Util.isInside(S(stato), "1-999"))
					DIA(Costanti.BLOCCANTE_NO_BP, "1012", stato, S(stato));
			}
		}
	}
}
