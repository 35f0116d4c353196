package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla le variazioni riservate ai soggetti che adottano i principi contabili internazionali (IAS): i
 * campi dati (quadro, riga e colonna, nel modulo 1) si compilano solo insieme alla sezione IAS del quadro, righe
 * da primaRiga a ultimaRiga; un campo compilato senza la sezione dà 1300, da confermare.
 */
public class SezioneIAS extends Sezione {

	private String[] variazioni;

	public SezioneIAS(ContenutoDocumento doc, int primaRiga, int ultimaRiga, String variazione1, String variazione2,
			String variazione3) {
		super(doc, variazione1.substring(0, 2), primaRiga, ultimaRiga);
		variazioni = new String[] { variazione1, variazione2, variazione3 };
	}

	@Override
	protected void liquidaComponente() {
		if (doc.esisteSezione(quadro, primaRiga, ultimaRiga)) return;
		for (String variazione : variazioni) {
			String codice = variazione + "00000001";
			if (L(codice) != 0)
				DIA(Costanti.CONFERMA, "1300", codice, S(codice));
		}
	}
}
