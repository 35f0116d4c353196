package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Redditi prodotti all'estero e imposte estere da imputare (art. 165 TUIR), righe da primaRiga a ultimaRiga
 * di ogni modulo (colonne 1 Stato estero, 2 anno, 3 reddito estero, 4 imposta estera): ogni riga compilata
 * indica lo Stato (codice da 1 a 999), l'anno (non oltre ANNO_RIFERIMENTO) e l'imposta estera; con
 * importiObbligatori anche il reddito estero. Ogni errore ha la gravità rc (BLOCCANTE_NO_BP se non data).
 */
public class SezioneRedditiEsteriDaImputare extends Sezione {

	private int rc;
	private boolean importiObbligatori;

	public SezioneRedditiEsteriDaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, int rc, boolean importiObbligatori) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.rc = rc;
		this.importiObbligatori = importiObbligatori;
	}

	public SezioneRedditiEsteriDaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga) {
		this(doc, quadro, numMaxMod, primaRiga, ultimaRiga, Costanti.BLOCCANTE_NO_BP, false);
	}

	@Override
	protected void liquidaComponente() {
		for (int m = 1; m <= numMaxMod; m++) {
			String modulo = Util.formNum(8, m);
			for (int r = primaRiga; r <= ultimaRiga; r++) {
				String riga = quadro + Util.formNum(3, r);
				if (!doc.dich.esisteQuadroRigaModello(riga + modulo)) continue;
				String stato = riga + "001" + modulo, anno = riga + "002" + modulo;
				if (!doc.esisteCampo(stato))
					DIA(rc, "1016", stato, "");
				else if (!Util.isInside(S(stato), "1-999"))
					DIA(rc, "1012", stato, S(stato));
				if (!doc.esisteCampo(anno))
					DIA(rc, "1016", anno, "");
				else if (L(anno) > Costanti.ANNO_RIFERIMENTO)
					DIA(rc, "1012", anno, S(anno));
				if (importiObbligatori && !doc.esisteCampo(riga + "003" + modulo))
					DIA(rc, "1016", riga + "003" + modulo, "");
				if (!doc.esisteCampo(riga + "004" + modulo))
					DIA(rc, "1016", riga + "004" + modulo, "");
			}
		}
	}
}
