package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;

/**
 * Controlla la casella della dichiarazione IVA nel record B: come TipoDichiarazione, deve concordare con la
 * presenza dei quadri IVA elencati. Con la dichiarazione IVA compilata il record B deve portare la partita
 * IVA, che se indicata deve essere formalmente corretta; e, dove sono date le date del periodo d'imposta,
 * il periodo deve coincidere con l'anno solare, perché solo allora la dichiarazione IVA può stare nella
 * dichiarazione unificata.
 * <br>Diagnostici, oltre a quelli di TipoDichiarazione: 3179 partita IVA assente con la dichiarazione IVA
 * (gravità di conferma); 1096 partita IVA formalmente errata e 1300 dichiarazione IVA con un periodo
 * d'imposta diverso dall'anno solare (bloccanti).
 */
public class TipoDichiarazioneIVA extends TipoDichiarazione {

	private String partitaIVA, dataInizio, dataFine;

	/**
	 * casellaIVA: casella della dichiarazione IVA; casellaVO: casella del solo quadro VO, controllata da
	 * TipoDichiarazione sul quadro VO; partitaIVA: campo della partita IVA (B28); campoIVA (B146): campo
	 * della dichiarazione IVA che questa sezione non controlla.
	 */
	public TipoDichiarazioneIVA(ContenutoDocumento doc, String quadro, String[] quadriIVA, int progInvio,
			int numInvio, String casellaIVA, String casellaVO, String casellaIntegrativa, String partitaIVA,
			String campoIVA) {
		this(doc, quadro, quadriIVA, progInvio, numInvio, casellaIVA, casellaVO, casellaIntegrativa, partitaIVA,
				campoIVA, "", "", "", "");
	}

	/**
	 * dataInizio e dataFine: campi delle date del periodo d'imposta (ggmmaaaa; vuoti per l'anno solare);
	 * campoIVA2 e campoIVA3 (B178 e B179): campi che questa sezione non controlla.
	 */
	public TipoDichiarazioneIVA(ContenutoDocumento doc, String quadro, String[] quadriIVA, int progInvio,
			int numInvio, String casellaIVA, String casellaVO, String casellaIntegrativa, String partitaIVA,
			String campoIVA, String dataInizio, String dataFine, String campoIVA2, String campoIVA3) {
		super(doc, quadro, quadriIVA, progInvio, numInvio, casellaIVA, casellaIntegrativa);
		this.partitaIVA = partitaIVA;
		this.dataInizio = dataInizio;
		this.dataFine = dataFine;
	}

	@Override
	protected void liquidaComponente() {
		super.liquidaComponente();

		String pi = S(partitaIVA);
		if (doc.esisteCampo(partitaIVA) && !Util.controlloPI(pi))
			DIA(Costanti.BLOCCANTE_NO_BP, "1096", restituisciCodiceCampo(partitaIVA), pi);
		if (!isBarrata()) return;
		if (!doc.esisteCampo(partitaIVA))
			DIA(Costanti.CONFERMA, "3179", restituisciCodiceCampo(partitaIVA), pi);

		// Periodo d'imposta diverso dall'anno solare: l'IVA si dichiara a parte, non nella unificata.
		if (!doc.esisteCampo(dataInizio) || !doc.esisteCampo(dataFine)) return;
		String inizio = S(dataInizio), fine = S(dataFine);
		if (!(inizio.length() == 8 && fine.length() == 8 && inizio.startsWith("0101") && fine.startsWith("3112")
				&& inizio.substring(4).equals(fine.substring(4))))
			DIA(Costanti.BLOCCANTE_NO_BP, "1300", restituisciCodiceCampo(casella), inizio, fine);
	}
}
