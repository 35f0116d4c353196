package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Controlla il quadro RK (trasferimento delle eccedenze e degli acconti) del modello Unico SC, in ogni modulo:
 * i righi degli acconti ceduti (10-11) e ricevuti (17-19) compilati hanno l'importo in colonna 4 (1016, da
 * confermare); la data in colonna 3 dei righi 12-16, se indicata, è una data valida (1015). Fuori
 * dall'assistenza controlla anche le eccedenze cedute (SezioneRKUtilizzoEccedenze, da confermare): in
 * assistenza quella sezione la aggiunge il modello.
 */
public class QuadroRK extends Quadro {

	private static final int[][] RIGHE_ACCONTI = { { 10, 11 }, { 17, 19 } };

	public QuadroRK(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RK", quadroDaLiquidare);
		if (!Costanti.ASSISTENZA) aggiungi(new SezioneRKUtilizzoEccedenze(doc, Costanti.CONFERMA));
	}

	@Override
	protected void liquidaComponente() {
		for (int indmod = 1; indmod <= getNumMaxMod(); indmod++) {
			String modulo = Util.formNum(8, indmod);
			// Acconti ceduti e ricevuti: l'importo è in colonna 4
			for (int[] righe : RIGHE_ACCONTI)
				for (int indriga = righe[0]; indriga <= righe[1]; indriga++) {
					String riga = Util.formNum(3, indriga);
					if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;
					String codice = quadro + riga + "004" + modulo;
					if (L(codice) == 0)
						DIA(Costanti.CONFERMA, "1016", codice, "");
				}
			// Date dei righi 12-16
			for (int indriga = 12; indriga <= 16; indriga++) {
				String codice = quadro + Util.formNum(3, indriga) + "003" + modulo;
				if (doc.dich.esisteCampo(codice) && !Util.controlloData(S(codice)))
					DIA(Costanti.BLOCCANTE_NO_BP, "1015", codice, S(codice));
			}
		}
	}
}
