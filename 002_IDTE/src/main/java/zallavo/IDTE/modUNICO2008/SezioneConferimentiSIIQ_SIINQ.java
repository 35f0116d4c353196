package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla e calcola, nel quadro RQ, l'imposta sostitutiva sulle plusvalenze dei conferimenti di
 * immobili a SIIQ e SIINQ (art. 1, comma 137 e seguenti, legge 296/2006: aliquota 20%).
 * <p>
 * I righi da primaRiga a primaRiga+2, in ogni modulo, indicano in colonna 2 la plusvalenza: un rigo
 * presente senza di essa dà 1016 (CONFERMA). Il rigo primaRiga+3 del modulo 1 porta in colonna 1 la somma
 * delle plusvalenze di tutti i moduli (1018 BLOCCANTE_NO_BP) e in colonna 2 l'imposta, il 20% della
 * colonna 1 arrotondato all'euro, con la tolleranza di un euro (1018 CONFERMA). Esempio: 12.345 dà 2.469.
 * Le rate dell'imposta (il rigo seguente) le controlla il quadro.
 */
public class SezioneConferimentiSIIQ_SIINQ extends Sezione {

	public SezioneConferimentiSIIQ_SIINQ(ContenutoDocumento doc, long numMaxMod, int primaRiga) {
		super(doc, "RQ", numMaxMod, primaRiga, primaRiga + 2);
	}

	protected void liquidaComponente() {
		long plusvalenze = 0;
		for (int m = 1; m <= getNumMaxMod(); m++) {
			String modulo = Util.formNum(8, m);
			for (int r = primaRiga; r <= ultimaRiga; r++) {
				String riga = Util.formNum(3, r);
				String codice = quadro + riga + "002" + modulo;
				if (doc.dich.esisteQuadroRigaModello(quadro, riga, modulo) && !doc.dich.esisteCampo(codice))
					DIA(Costanti.CONFERMA, "1016", codice, "");
				plusvalenze += L(codice);
			}
		}
		String rigaTotale = Util.formNum(3, ultimaRiga + 1);
		String codice = quadro + rigaTotale + "001" + "00000001";
		inserisciCampo(codice, plusvalenze);
		controllaUguaglianza(codice, plusvalenze, Costanti.BLOCCANTE_NO_BP);

		long imposta = Math.round(L(codice) * 0.20);
		codice = quadro + rigaTotale + "002" + "00000001";
		inserisciCampo(codice, imposta);
		controllaMoltiplicazione(codice, imposta, Costanti.CONFERMA);
	}
}
