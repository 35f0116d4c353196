package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla la sezione I del quadro NI, righe 1-7 di ogni modulo (la sezione II inizia alla riga 8): una riga
 * compilata ha il codice fiscale della società (colonna 1: 1016, 1013); la data in colonna 2, se indicata, è
 * una data valida compresa nel periodo d'imposta (1015). Il periodo va dalla data del campo dataInizio a quella
 * del campo dataFine del record B; un campo vuoto vale l'inizio o la fine dell'anno di riferimento.
 */
public class SezioneIQuadroNI extends Sezione {

	private String dataInizio, dataFine;

	/** dataInizio e dataFine: campi del record B ("Bn") con le date del periodo d'imposta. */
	public SezioneIQuadroNI(ContenutoDocumento doc, long numMaxMod, String dataInizio, String dataFine) {
		super(doc, "NI", numMaxMod, 1, 7);
		this.dataInizio = dataInizio;
		this.dataFine = dataFine;
	}

	public SezioneIQuadroNI(ContenutoDocumento doc, int numMaxMod, String dataInizio, String dataFine) {
		this(doc, (long) numMaxMod, dataInizio, dataFine);
	}

	@Override
	protected void liquidaComponente() {
		String inizio = doc.esisteCampo(dataInizio) ? S(dataInizio) : "0101" + Costanti.ANNO_RIFERIMENTO;
		String fine = doc.esisteCampo(dataFine) ? S(dataFine) : "3112" + Costanti.ANNO_RIFERIMENTO;
		boolean periodoValido = Util.controlloData(inizio) && Util.controlloData(fine);

		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;

				String codice = quadro + riga + "001" + modulo;
				if (!doc.dich.esisteCampo(codice))
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
				else if (!Util.controlloCF(S(codice)))
					DIA(Costanti.BLOCCANTE_NO_BP, "1013", codice, S(codice));

				codice = quadro + riga + "002" + modulo;
				if (!doc.dich.esisteCampo(codice)) continue;
				String data = S(codice);
				if (!Util.controlloData(data)
						|| (periodoValido && !Util.isData1compresatraData2eData3(data, inizio, fine)))
					DIA(Costanti.BLOCCANTE_NO_BP, "1015", codice, data);
			}
		}
	}
}
