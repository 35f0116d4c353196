package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Contributi di previdenza complementare deducibili per il 2007 (art. 10, comma 1, lettera e-bis, TUIR e
 * art. 8 D.Lgs. 252/2005): controlla che la deduzione non superi 5.164,57 euro. Dal primo rigo (RP29 nell'Unico,
 * E28 nel 730), modulo 1, i righi dei contributi a deducibilità ordinaria, dei lavoratori di prima occupazione,
 * dei fondi in squilibrio finanziario, dei familiari a carico e dei dipendenti pubblici; colonna 1 i contributi
 * dedotti dal sostituto, colonna 2 quelli non dedotti, che si deducono nella dichiarazione.
 * Per la deducibilità ordinaria, la prima occupazione e i familiari a carico il limite vale insieme, compresi i
 * contributi dedotti dal sostituto: la colonna 2 oltre il limite residuo (nell'ordine dei righi) dà 1027 ed è
 * ridotta al limite. I fondi in squilibrio finanziario e i dipendenti pubblici (regime previgente) non si
 * controllano.
 */
public class PrevidenzaComplementare extends Sezione {

	private static final double LIMITE = 5164.57;
	/** Righi soggetti al limite, dal primo: ordinaria, prima occupazione, familiari a carico. */
	private static final int[] RIGHI_LIMITE = { 0, 1, 3 };

	/**
	 * complessivo, deduzioneAbitazione, i righi da primaRigaC a ultimaRigaC del quadro quadroC e LSUconcorre
	 * non servono al limite del 2007.
	 */
	public PrevidenzaComplementare(ContenutoDocumento doc, String quadro, int primaRiga, long complessivo,
			long deduzioneAbitazione, String quadroC, int primaRigaC, int ultimaRigaC, boolean LSUconcorre) {
		super(doc, quadro, primaRiga, primaRiga + 4);
	}

	/** Forma del 730: indicatore, dato del record B del modello, non serve al limite del 2007. */
	public PrevidenzaComplementare(ContenutoDocumento doc, String quadro, int primaRiga, long complessivo,
			long deduzioneAbitazione, int indicatore, String quadroC, int primaRigaC, int ultimaRigaC,
			boolean LSUconcorre) {
		this(doc, quadro, primaRiga, complessivo, deduzioneAbitazione, quadroC, primaRigaC, ultimaRigaC, LSUconcorre);
	}

	private String codice(int riga, int colonna) {
		return quadro + Util.formNum(3, riga) + Util.formNum(3, colonna) + "00000001";
	}

	@Override
	protected void liquidaComponente() {
		double residuo = LIMITE;
		for (int r : RIGHI_LIMITE)
			residuo -= D(codice(primaRiga + r, 1));
		for (int r : RIGHI_LIMITE) {
			String campo = codice(primaRiga + r, 2);
			double dichiarato = D(campo), massimo = Math.round(Math.max(0, residuo));
			if (dichiarato > massimo) {
				DIA(Costanti.CONFERMA, "1027", campo, S(campo), massimo);
				inserisciCampo(campo, massimo);
			}
			residuo -= Math.min(dichiarato, massimo);
		}
	}
}
