package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla il prospetto delle plusvalenze e delle sopravvenienze attive rateizzate, righi da primaRiga
 * a primaRiga+3, colonna 1, in ogni modulo: plusvalenze complessive, loro quota costante, sopravvenienze
 * complessive, loro quota costante.
 * <p>
 * La quota costante è l'importo complessivo diviso per il numero dei periodi, da uno a cinque
 * (l'esercizio e i successivi ma non oltre il quarto: artt. 86, comma 4, e 88 TUIR), con la tolleranza
 * di un euro: una quota che non corrisponde a nessuno dei cinque divisori dà 1018 (CONFERMA) sul rigo
 * della quota. Esempio: 1.000 ammette 1.000, 500, 333, 250 o 200.
 */
public class ProspettoPlusvalenzeSopravvenienze extends Sezione {

	public ProspettoPlusvalenzeSopravvenienze(ContenutoDocumento doc, String quadro, long numMaxMod,
			int primaRiga) {
		super(doc, quadro, numMaxMod, primaRiga, primaRiga + 3);
	}

	protected void liquidaComponente() {
		for (int m = 1; m <= getNumMaxMod(); m++) {
			String modulo = Util.formNum(8, m);
			// primaRiga e primaRiga+2 portano l'importo complessivo, il rigo seguente la quota.
			for (int riga = primaRiga; riga < ultimaRiga; riga += 2) {
				long totale = L(quadro + Util.formNum(3, riga) + "001" + modulo);
				String codice = quadro + Util.formNum(3, riga + 1) + "001" + modulo;
				boolean quotaCostante = false;
				for (int periodi = 1; periodi <= 5 && !quotaCostante; periodi++)
					quotaCostante = Math.abs(L(codice) - Math.round(totale / (double) periodi)) <= 1;
				if (!quotaCostante)
					DIA(Costanti.CONFERMA, "1018", codice, S(codice), "");
			}
		}
	}
}
