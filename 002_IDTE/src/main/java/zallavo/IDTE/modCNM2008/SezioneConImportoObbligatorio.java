package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ColonneSezioneTuttePresenti;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;

/**
 * Controlla che nelle righe da primaRiga a ultimaRiga del quadro, in ogni modulo fino a numMaxMod, una riga
 * compilata abbia un importo in ciascuna delle colonne elencate, come ColonneSezioneTuttePresenti: un importo
 * mancante dà 1016, bloccante se bloccante è vero, altrimenti solo un avvertimento (la riga si accetta anche
 * senza importo).
 */
public class SezioneConImportoObbligatorio extends ColonneSezioneTuttePresenti {

	public SezioneConImportoObbligatorio(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, int[] colonne, boolean bloccante) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga, colonne,
				bloccante ? Costanti.BLOCCANTE_NO_BP : Costanti.WARNING_CONTROLLI);
	}
}
