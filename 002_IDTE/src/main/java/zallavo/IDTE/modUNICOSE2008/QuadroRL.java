package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Controlla il totale dei redditi di capitale del quadro RL degli enti non commerciali: il rigo RL3 del
 * modulo 1 somma, in tutti i moduli, i redditi (colonna 2) e le ritenute (colonna 3) dei righi RL1 e RL2
 * (1018). Gli altri righi letti dal quadro RN e dal quadro PN (RL4 redditi, crediti e ritenute; RL21
 * redditi diversi; RL22 ritenute) vi sono riportati e controllati.
 */
public class QuadroRL extends Quadro {

	public QuadroRL(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RL", quadroDaLiquidare);
	}

	@Override
	protected void liquidaComponente() {
		// quadro assente (assistenza su un quadro non compilato): nessun campo da scrivere
		if (!doc.esisteQuadro(quadro))
			return;

		for (int colonna = 2; colonna <= 3; colonna++) {
			String col = Util.formNum(3, colonna);
			long totale = 0;
			for (int m = 1; m <= getNumMaxMod(); m++) {
				String modulo = Util.formNum(8, m);
				totale += L(quadro + "001" + col + modulo) + L(quadro + "002" + col + modulo);
			}
			String codice = quadro + "003" + col + "00000001";
			inserisciCampo(codice, totale);
			controllaUguaglianza(codice, totale, Costanti.BLOCCANTE_NO_BP);
		}
	}
}
