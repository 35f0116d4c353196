package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla i righi degli acconti ceduti e ricevuti, da primaRiga a ultimaRiga, in ogni modulo.
 * <p>
 * In ogni rigo presente: il codice fiscale della controparte (colonna 1) è obbligatorio (1016) e
 * formalmente corretto (1013); l'importo (colonna 2) è obbligatorio (1016); la data (colonna 3), se
 * indicata, è una data ggmmaaaa compresa tra dataInizio e dataFine, estremi inclusi (1015). Gravità
 * BLOCCANTE_NO_BP, CONFERMA per l'importo. Il controllo del periodo si salta se dataInizio o dataFine
 * non sono date valide.
 */
public class SezioneAccontiCedutiRicevuti extends Sezione {

	private static final String COL_CODICE_FISCALE = "001", COL_IMPORTO = "002", COL_DATA = "003";

	private String dataInizio, dataFine;

	public SezioneAccontiCedutiRicevuti(ContenutoDocumento doc, String quadro, long numMaxMod,
			int primaRiga, int ultimaRiga, String dataInizio, String dataFine) {
		super(doc, quadro, numMaxMod, primaRiga, ultimaRiga);
		this.dataInizio = dataInizio;
		this.dataFine = dataFine;
	}

	public SezioneAccontiCedutiRicevuti(ContenutoDocumento doc, String quadro, int numMaxMod,
			int primaRiga, int ultimaRiga, String dataInizio, String dataFine) {
		this(doc, quadro, (long) numMaxMod, primaRiga, ultimaRiga, dataInizio, dataFine);
	}

	protected void liquidaComponente() {
		boolean periodoValido = Util.controlloData(dataInizio) && Util.controlloData(dataFine);
		for (int m = 1; m <= getNumMaxMod(); m++) {
			String modulo = Util.formNum(8, m);
			for (int r = primaRiga; r <= ultimaRiga; r++) {
				String riga = Util.formNum(3, r);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;

				String codice = quadro + riga + COL_CODICE_FISCALE + modulo;
				if (!doc.dich.esisteCampo(codice))
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
				else if (!Util.controlloCF(S(codice)))
					DIA(Costanti.BLOCCANTE_NO_BP, "1013", codice, S(codice));

				codice = quadro + riga + COL_IMPORTO + modulo;
				if (L(codice) == 0)
					DIA(Costanti.CONFERMA, "1016", codice, "");

				codice = quadro + riga + COL_DATA + modulo;
				if (doc.dich.esisteCampo(codice)) {
					String data = S(codice);
					if (!Util.controlloData(data)
							|| (periodoValido && !Util.isData1compresatraData2eData3(data, dataInizio, dataFine)))
						DIA(Costanti.BLOCCANTE_NO_BP, "1015", codice, data);
				}
			}
		}
	}
}
