package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Controlla che nelle righe da primaRiga a ultimaRiga del quadro, in ogni modulo fino a numMaxMod, una riga
 * compilata abbia tutte le colonne elencate: ogni colonna mancante dà 1016 con la gravità data.
 */
public class ColonneSezioneTuttePresenti extends Sezione {

	private int[] colonne;
	private int gravita;

	public ColonneSezioneTuttePresenti(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, int[] colonne, int gravita) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.colonne = colonne;
		this.gravita = gravita;
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				// Le righe assenti non si controllano
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;
				for (int colonna : colonne) {
					String codice = quadro + riga + Util.formNum(3, colonna) + modulo;
					if (!doc.dich.esisteCampo(codice))
						DIA(gravita, "1016", codice, "");
				}
			}
		}
	}
}
