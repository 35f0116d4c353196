package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla le righe del disavanzo da fusione o scissione nel modulo numMod: la riga primaRiga porta i
 * totali (colonne 2 e 3) e non si controlla; ogni riga presente da primaRiga+1 a ultimaRiga deve avere la
 * colonna 1 (1016), almeno una tra le colonne 2 e 3 (5410), e nessuna delle due può superare la stessa
 * colonna della riga dei totali (5430 per la colonna 2, 5431 per la 3; l'uguaglianza è ammessa).
 * <p>
 * I totali si leggono nel modulo di determinaModuloTotale: il più vicino, risalendo da numMod, in cui è
 * presente la prima riga della sezione (primaRigaSezione, i dati della società); se nessuno la porta,
 * numMod stesso. Così un modulo che prosegue il dettaglio senza ripetere la società usa i totali del
 * modulo che la apre. Tutti i diagnostici sono bloccanti. La sottoclasse OpStraordinarieAvanzo
 * ridefinisce i controlli delle righe per l'avanzo.
 */
public class OpStraordinarieDisavanzo extends Sezione {

	protected long numMod;
	protected int primaRigaSezione;

	public OpStraordinarieDisavanzo(ContenutoDocumento doc, String quadro, long numMod, int primaRiga,
			int ultimaRiga, int primaRigaSezione) {
		super(doc, quadro, primaRiga, ultimaRiga);
		this.numMod = numMod;
		this.primaRigaSezione = primaRigaSezione;
	}

	/** Numero del modulo che porta la riga dei totali per il modulo numMod. */
	protected long determinaModuloTotale() {
		String riga = Util.formNum(3, primaRigaSezione);
		for (long m = numMod; m >= 1; m--)
			if (doc.dich.esisteQuadroRigaModello(quadro, riga, Util.formNum(8, m)))
				return m;
		return numMod;
	}

	@Override
	protected void liquidaComponente() {
		String modulo = Util.formNum(8, numMod);
		String totali = quadro + Util.formNum(3, primaRiga);
		String moduloTotali = Util.formNum(8, determinaModuloTotale());
		for (int r = primaRiga + 1; r <= ultimaRiga; r++) {
			String riga = Util.formNum(3, r);
			if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;

			// Colonna 1 obbligatoria in una riga presente
			String codice = quadro + riga + "001" + modulo;
			if (!doc.dich.esisteCampo(codice))
				DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");

			// Almeno uno tra gli importi delle colonne 2 e 3
			codice = quadro + riga + "002" + modulo;
			if (L(codice) == 0 && L(quadro + riga + "003" + modulo) == 0)
				DIA(Costanti.BLOCCANTE_NO_BP, "5410", codice, "");

			// Nessun importo oltre il totale della stessa colonna
			if (L(codice) > L(totali + "002" + moduloTotali))
				DIA(Costanti.BLOCCANTE_NO_BP, "5430", codice, S(codice), L(totali + "002" + moduloTotali));
			codice = quadro + riga + "003" + modulo;
			if (L(codice) > L(totali + "003" + moduloTotali))
				DIA(Costanti.BLOCCANTE_NO_BP, "5431", codice, S(codice), L(totali + "003" + moduloTotali));
		}
	}
}
