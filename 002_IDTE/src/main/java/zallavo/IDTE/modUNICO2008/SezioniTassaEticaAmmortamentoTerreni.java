package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla le sezioni del quadro RS della tassa etica e dell'ammortamento dei terreni, righi da
 * primaRiga a primaRiga+3 del modulo 1, e calcola la tassa etica.
 * <p>
 * Rigo primaRiga: l'addizionale (tassa etica, art. 1, comma 466, legge 266/2005) in colonna 2 è il 25%
 * del reddito in colonna 1, arrotondato all'euro (1018 CONFERMA); si calcola solo se il rigo è presente.
 * Righi primaRiga+1 e primaRiga+2 (terreni sottostanti ai fabbricati strumentali): le colonne 1 e 2, e
 * le colonne 3 e 4, vanno indicate insieme: se una è positiva e l'altra no, 1016 (CONFERMA) su quella
 * mancante. Rigo primaRiga+3: con la colonna 1 positiva la colonna 2 non può superarla (1019
 * BLOCCANTE_NO_BP).
 */
public class SezioniTassaEticaAmmortamentoTerreni extends Sezione {

	public SezioniTassaEticaAmmortamentoTerreni(ContenutoDocumento doc, int primaRiga) {
		super(doc, "RS", primaRiga, primaRiga + 3);
	}

	protected void liquidaComponente() {
		String modulo = "00000001";

		// Tassa etica
		String riga = Util.formNum(3, primaRiga);
		if (doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) {
			long imposta = Math.round(L(quadro + riga + "001" + modulo) * 0.25);
			String codice = quadro + riga + "002" + modulo;
			inserisciCampo(codice, imposta);
			controllaUguaglianza(codice, imposta, Costanti.CONFERMA);
		}

		// Ammortamento terreni: colonne a coppie
		for (int r = primaRiga + 1; r <= primaRiga + 2; r++) {
			riga = Util.formNum(3, r);
			for (int c = 1; c <= 3; c += 2) {
				String primo = quadro + riga + Util.formNum(3, c) + modulo;
				String secondo = quadro + riga + Util.formNum(3, c + 1) + modulo;
				if (L(secondo) > 0 && L(primo) == 0)
					DIA(Costanti.CONFERMA, "1016", primo, "");
				if (L(primo) > 0 && L(secondo) == 0)
					DIA(Costanti.CONFERMA, "1016", secondo, "");
			}
		}

		riga = Util.formNum(3, ultimaRiga);
		String codice = quadro + riga + "002" + modulo;
		if (L(quadro + riga + "001" + modulo) > 0 && L(codice) > L(quadro + riga + "001" + modulo))
			DIA(Costanti.BLOCCANTE_NO_BP, "1019", codice, S(codice), L(quadro + riga + "001" + modulo));
	}
}
