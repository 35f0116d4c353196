package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla e calcola, nel rigo primaRiga del quadro RQ (modulo 1), l'imposta sostitutiva sulle
 * riserve in sospensione d'imposta: colonna 2 = colonna 1 per ALIQUOTA, arrotondata all'euro, con la
 * tolleranza di un euro (1018 CONFERMA).
 * <p>
 * ALIQUOTA è l'1% che il modello delle società di persone applica al rigo nella stessa posizione del
 * quadro RQ (dopo i conferimenti a SIIQ e prima dell'imposta a scaglioni 12-14-16%).
 */
public class SezioneImposteSostitutiveRiserveSospensione extends Sezione {

	private static final double ALIQUOTA = 0.01;

	public SezioneImposteSostitutiveRiserveSospensione(ContenutoDocumento doc, int primaRiga) {
		super(doc, "RQ", primaRiga);
	}

	protected void liquidaComponente() {
		String riga = Util.formNum(3, primaRiga);
		long imposta = Math.round(L(quadro + riga + "001" + "00000001") * ALIQUOTA);
		String codice = quadro + riga + "002" + "00000001";
		inserisciCampo(codice, imposta);
		controllaMoltiplicazione(codice, imposta, Costanti.CONFERMA);
	}
}
