package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla che nelle righe da primaRiga a ultimaRiga del quadro, in ogni modulo fino a numMaxMod, una riga
 * compilata abbia un importo in ciascuna delle colonne elencate: un importo mancante (o zero) dà 1016,
 * bloccante se bloccante è vero, altrimenti solo un avvertimento (la riga si accetta anche senza importo).
 */
public class SezioneConImportoObbligatorio extends Sezione {

	private int[] colonne;
	private int gravita;

	public SezioneConImportoObbligatorio(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, int[] colonne, boolean bloccante) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.colonne = colonne;
		gravita = bloccante ? Costanti.BLOCCANTE_NO_BP : Costanti.WARNING_CONTROLLI;
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;
				for (int colonna : colonne) {
					String codice = quadro + riga + Util.formNum(3, colonna) + modulo;
					if (D(codice) == 0)
						DIA(gravita, "1016", codice, "");
				}
			}
		}
	}
}
