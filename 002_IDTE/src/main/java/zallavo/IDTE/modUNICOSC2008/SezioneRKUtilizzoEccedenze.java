package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla l'utilizzo delle eccedenze nel quadro RK: la cessione dell'eccedenza, il cui totale è nel rigo 1
 * (colonna 1, modulo 1) e va riportato nei quadri RN, TN e GN, ripartita tra i cessionari dei righi 2-9 di
 * ogni modulo. Un rigo compilato ha il codice fiscale del cessionario (colonna 1: 1016, 1013) e l'importo
 * ceduto (colonna 2: 1016). Se c'è almeno un rigo, il totale è la somma degli importi di tutti i moduli
 * (1018). Ogni diagnostico ha la gravità data.
 */
public class SezioneRKUtilizzoEccedenze extends Sezione {

	private int rc;

	public SezioneRKUtilizzoEccedenze(ContenutoDocumento doc, int rc) {
		super(doc, "RK", (long) doc.dich.maxModuliDaQuadro("RK"), 2, 9);
		this.rc = rc;
	}

	@Override
	protected void liquidaComponente() {
		long totale = 0;
		boolean righe = false;
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			for (int indriga = primaRiga; indriga <= ultimaRiga; indriga++) {
				String riga = Util.formNum(3, indriga);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;
				righe = true;

				String codice = quadro + riga + "001" + modulo;
				if (!doc.dich.esisteCampo(codice))
					DIA(rc, "1016", codice, "");
				else if (!Util.controlloCF(S(codice)))
					DIA(rc, "1013", codice, S(codice));

				codice = quadro + riga + "002" + modulo;
				if (L(codice) == 0)
					DIA(rc, "1016", codice, "");
				totale += L(codice);
			}
		}
		if (!righe) return;

		String codice = quadro + "001001" + "00000001";
		inserisciCampo(codice, totale);
		if (L(codice) != totale)
			DIA(rc, "1018", codice, S(codice), totale);
	}
}
