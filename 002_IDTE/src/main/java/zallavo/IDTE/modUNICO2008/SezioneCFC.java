package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla i righi del quadro RS dei redditi delle imprese estere partecipate (CFC, artt. 167 e 168
 * TUIR), da primaRiga a ultimaRiga in ogni modulo, e ne calcola le colonne 8 e 13.
 * <p>
 * In ogni rigo presente: colonne 2 e 3 obbligatorie (1016); colonna 7 non oltre le colonne 5 + 6
 * (1027); colonna 8 = max(0, col. 5 + col. 6 - col. 7) (1018); colonna 11 non oltre la colonna 9
 * (1027); colonna 12 non oltre max(0, col. 9 + col. 10 - col. 11) (1027); colonna 13 =
 * max(0, col. 9 + col. 10 - col. 11 - col. 12) (1018). Gravità CONFERMA. Le colonne 11 e 12 sono i
 * crediti che il quadro RN somma tra gli altri crediti d'imposta.
 */
public class SezioneCFC extends Sezione {

	public SezioneCFC(ContenutoDocumento doc, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc, "RS", numMaxMod, primaRiga, ultimaRiga);
	}

	protected void liquidaComponente() {
		for (int m = 1; m <= getNumMaxMod(); m++) {
			String modulo = Util.formNum(8, m);
			for (int r = primaRiga; r <= ultimaRiga; r++) {
				String riga = Util.formNum(3, r);
				if (!doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) continue;

				for (int c = 2; c <= 3; c++) {
					String codice = campo(riga, c, modulo);
					if (Util.isNonValorizzato(S(codice)))
						DIA(Costanti.CONFERMA, "1016", codice, "");
				}

				// Reddito: colonne 5 e 6 al netto della colonna 7.
				long lordo = L(campo(riga, 5, modulo)) + L(campo(riga, 6, modulo));
				String codice = campo(riga, 7, modulo);
				if (L(codice) > lordo)
					DIA(Costanti.CONFERMA, "1027", codice, S(codice), lordo);
				long calcolato = Math.max(0, lordo - L(codice));
				codice = campo(riga, 8, modulo);
				inserisciCampo(codice, calcolato);
				controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

				// Crediti: colonne 9 e 10, di cui utilizzati in colonna 11 e 12; il residuo in colonna 13.
				codice = campo(riga, 11, modulo);
				if (L(codice) > L(campo(riga, 9, modulo)))
					DIA(Costanti.CONFERMA, "1027", codice, S(codice), L(campo(riga, 9, modulo)));
				long disponibile = Math.max(0, L(campo(riga, 9, modulo)) + L(campo(riga, 10, modulo)) - L(codice));
				codice = campo(riga, 12, modulo);
				if (L(codice) > disponibile)
					DIA(Costanti.CONFERMA, "1027", codice, S(codice), disponibile);
				calcolato = Math.max(0, disponibile - L(codice));
				codice = campo(riga, 13, modulo);
				inserisciCampo(codice, calcolato);
				controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);
			}
		}
	}

	private String campo(String riga, int colonna, String modulo) {
		return quadro + riga + Util.formNum(3, colonna) + modulo;
	}
}
