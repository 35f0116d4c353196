package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Controlla la tassazione separata dei redditi delle imprese estere controllate (art. 167 TUIR) nel
 * quadro RM. Riga 17 di ogni modulo: reddito (colonna 2) e aliquota (colonna 3) obbligatori (1016),
 * aliquota non inferiore al 27% (1012), imposta (colonna 4) pari al reddito per l'aliquota, imposta dovuta
 * (colonna 6) pari all'imposta meno le imposte della colonna 5, non negativa (1018). Riga 18 del modulo 1:
 * colonna 1 il totale delle imposte dovute, colonne 5 e 6 il debito o il credito di colonna 1 - colonna
 * 2 + colonna 3 - colonna 4 (1018).
 */
public class QuadroRM extends Quadro {

	private static final double ALIQUOTA_MINIMA = 27;

	public QuadroRM(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "RM", quadroDaLiquidare);
	}

	private String codice(String riga, int colonna, String modulo) {
		return quadro + riga + Util.formNum(3, colonna) + modulo;
	}

	@Override
	protected void liquidaComponente() {
		int rc = Costanti.ASSISTENZA ? Costanti.WARNING_CONTROLLI : Costanti.CONFERMA;
		long impostaDovuta = 0;
		for (int m = 1; m <= getNumMaxMod(); m++) {
			String modulo = Util.formNum(8, m);
			if (!doc.dich.esisteQuadroRigaModello(quadro, "017", modulo)) continue;
			String reddito = codice("017", 2, modulo), aliquota = codice("017", 3, modulo);
			if (!doc.esisteCampo(reddito))
				DIA(rc, "1016", reddito, "");
			if (!doc.esisteCampo(aliquota))
				DIA(rc, "1016", aliquota, "");
			else if (D(aliquota) < ALIQUOTA_MINIMA)
				DIA(rc, "1012", aliquota, S(aliquota));

			// Es.: 10.000 al 27% dà 2.700.
			String codice = codice("017", 4, modulo);
			double calcolato = Math.round(D(reddito) * D(aliquota) / 100);
			inserisciCampo(codice, calcolato);
			controllaMoltiplicazione(codice, calcolato, rc);

			codice = codice("017", 6, modulo);
			calcolato = Math.max(0, L(codice("017", 4, modulo)) - L(codice("017", 5, modulo)));
			inserisciCampo(codice, calcolato);
			controllaUguaglianza(codice, calcolato, rc);
			impostaDovuta += L(codice);
		}

		String modulo = Util.formNum(8, 1);
		String codice = codice("018", 1, modulo);
		inserisciCampo(codice, impostaDovuta);
		controllaUguaglianza(codice, impostaDovuta, rc);

		// Un saldo positivo è debito (colonna 5), uno negativo credito (colonna 6).
		long saldo = L(codice) - L(codice("018", 2, modulo)) + L(codice("018", 3, modulo)) - L(codice("018", 4, modulo));
		codice = codice("018", 5, modulo);
		inserisciCampo(codice, Math.max(0, saldo));
		controllaUguaglianza(codice, Math.max(0, saldo), rc);
		codice = codice("018", 6, modulo);
		inserisciCampo(codice, Math.max(0, -saldo));
		controllaUguaglianza(codice, Math.max(0, -saldo), rc);
	}
}
