package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Controlla il totale dei redditi di capitale del quadro RL: la riga 3 del modulo 1 somma, in tutti i
 * moduli, i redditi (colonna 2) e le ritenute (colonna 3) delle righe 1 e 2 (1018). Le altre righe lette
 * dal quadro RN (redditi imputati da trust, redditi diversi, attività sportive dilettantistiche, lavoro
 * autonomo occasionale) sono controllate là.
 */
public class QuadroRL extends Quadro {

	public QuadroRL(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RL", quadroDaLiquidare);
	}

	@Override
	protected void liquidaComponente() {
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
