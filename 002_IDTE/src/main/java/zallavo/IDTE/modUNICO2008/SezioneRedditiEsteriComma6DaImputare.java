package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Eccedenze d'imposta del comma 6 (art. 165 TUIR) da imputare, righe da primaRiga a ultimaRiga di ogni
 * modulo (colonne 1 Stato estero, 2 anno, 3 eccedenza d'imposta nazionale, 4 eccedenza d'imposta estera):
 * ogni riga compilata indica lo Stato (codice da 1 a 999), l'anno (ANNO_RIFERIMENTO o uno degli otto
 * precedenti) e una sola delle due eccedenze, che per uno Stato e un anno sono alternative. Ogni errore ha
 * la gravità rc (BLOCCANTE_NO_BP se non data). Con la tabella, le eccedenze delle righe senza errori vi si
 * aggiungono per le sezioni che seguono; azzeraTabella la svuota prima.
 */
public class SezioneRedditiEsteriComma6DaImputare extends Sezione {

	private int rc;
	private TabellaCreditiEsteriComma6 tabella;
	private boolean azzeraTabella;

	public SezioneRedditiEsteriComma6DaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, int rc, TabellaCreditiEsteriComma6 tabella, boolean azzeraTabella) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.rc = rc;
		this.tabella = tabella;
		this.azzeraTabella = azzeraTabella;
	}

	public SezioneRedditiEsteriComma6DaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga, int rc, TabellaCreditiEsteriComma6 tabella) {
		this(doc, quadro, numMaxMod, primaRiga, ultimaRiga, rc, tabella, false);
	}

	public SezioneRedditiEsteriComma6DaImputare(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga,
			int ultimaRiga) {
		this(doc, quadro, numMaxMod, primaRiga, ultimaRiga, Costanti.BLOCCANTE_NO_BP, null, false);
	}

	@Override
	protected void liquidaComponente() {
		if (tabella != null && azzeraTabella) tabella.azzera();
		for (int m = 1; m <= numMaxMod; m++) {
			String modulo = Util.formNum(8, m);
			for (int r = primaRiga; r <= ultimaRiga; r++) {
				String riga = quadro + Util.formNum(3, r);
				if (!doc.dich.esisteQuadroRigaModello(riga + modulo)) continue;
				String stato = riga + "001" + modulo, anno = riga + "002" + modulo;
				String nazionale = riga + "003" + modulo, estera = riga + "004" + modulo;
				boolean valida = true;
				if (!doc.esisteCampo(stato)) {
					DIA(rc, "1016", stato, "");
					valida = false;
				} else if (!Util.isInside(S(stato), "1-999")) {
					DIA(rc, "1012", stato, S(stato));
					valida = false;
				}
				if (!doc.esisteCampo(anno)) {
					DIA(rc, "1016", anno, "");
					valida = false;
				} else if (L(anno) < Costanti.ANNO_RIFERIMENTO - 8 || L(anno) > Costanti.ANNO_RIFERIMENTO) {
					DIA(rc, "1012", anno, S(anno));
					valida = false;
				}
				if (!doc.esisteCampo(nazionale) && !doc.esisteCampo(estera)) {
					DIA(rc, "1016", nazionale, "");
					valida = false;
				} else if (doc.esisteCampo(nazionale) && doc.esisteCampo(estera)) {
					DIA(rc, "1300", estera, S(estera));
					valida = false;
				}
				if (valida && tabella != null)
					tabella.aggiungi(S(stato), I(anno), 0, L(nazionale), L(estera));
			}
		}
	}
}
