package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Controlla i totali del prospetto delle deduzioni extracontabili (quadro EC), colonne 2 (componenti
 * negativi dedotti) e 3 (componenti ripresi), le stesse che ComponentiEC confronta con il quadro RF: la
 * riga di totale di ogni sezione (ultima_riga_sez1, 2 e 3) è la somma delle righe della sezione, la riga
 * seguente ultima_riga_sez3 la somma dei tre totali (1018).
 */
public class QuadroEC extends Quadro {

	private int[] ultimeRighe;

	public QuadroEC(ContenutoDocumento doc, String quadroDaLiquidare, int ultima_riga_sez1, int ultima_riga_sez2,
			int ultima_riga_sez3) {
		super(doc, "EC", quadroDaLiquidare);
		ultimeRighe = new int[] { ultima_riga_sez1, ultima_riga_sez2, ultima_riga_sez3 };
	}

	private String codice(int riga, String colonna) {
		return quadro + Util.formNum(3, riga) + colonna + "00000001";
	}

	/** Inserisce il totale calcolato e lo confronta con quello dichiarato. */
	private void controllaTotale(String codice, long calcolato) {
		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
	}

	@Override
	protected void liquidaComponente() {
		for (String colonna : new String[] { "002", "003" }) {
			long totaleGenerale = 0;
			int primaRiga = 1;
			for (int ultimaRiga : ultimeRighe) {
				long totale = 0;
				for (int r = primaRiga; r < ultimaRiga; r++)
					totale += L(codice(r, colonna));
				controllaTotale(codice(ultimaRiga, colonna), totale);
				totaleGenerale += L(codice(ultimaRiga, colonna));
				primaRiga = ultimaRiga + 1;
			}
			controllaTotale(codice(ultimeRighe[2] + 1, colonna), totaleGenerale);
		}
	}
}
