package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Riga delle spese per il recupero del patrimonio edilizio (quadro E del 730, righe 33-36) di un modulo:
 * controlla la rateazione scelta e calcola la rata di spesa dell'anno quando le rate sono state
 * rideterminate. Colonne: 1 anno della spesa, 2 periodo 2006, 5 codice della rideterminazione, 7
 * rideterminazione, A08/B08/C08 il numero della rata dell'anno per la rateazione in 3, 5 o 10 rate, 9
 * importo della spesa.
 * Controlli (liquida): una sola rateazione (1016 se manca, 1300 se più d'una), numero della rata non oltre
 * le rate scelte (1012), periodo 2006 solo per le spese del 2006 (1300); le 5 rate richiedono 75 anni e
 * le 3 rate 80 anni nell'anno della prima rata (1300), salvo le 5 rate per le spese del 1998 e 1999.
 * Senza l'età (eta 0) il controllo dell'età non si fa.
 */
public class Ristrutturazione extends Riga {

	private static final int RATE_ORDINARIE = 10, ANNO_SCELTA_LIBERA = 1999;
	private static final String[] COLONNE_RATE = { "A08", "B08", "C08" };
	private static final int[] RATE = { 3, 5, 10 };
	private static final int[] ETA_MINIMA = { 80, 75, 0 };

	private String modulo;
	private int eta;

	public Ristrutturazione(ContenutoDocumento doc, String quadro, int riga, int modulo, int eta) {
		super(doc, quadro, riga);
		this.modulo = Util.formNum(8, modulo);
		this.eta = eta;
	}

	public Ristrutturazione(ContenutoDocumento doc, String quadro, int riga, int modulo) {
		this(doc, quadro, riga, modulo, 0);
	}

	private String codice(String colonna) {
		return quadro + Util.formNum(3, nRiga) + colonna + modulo;
	}

	@Override
	protected void liquidaComponente() {
		int scelte = 0;
		for (int i = 0; i < RATE.length; i++) {
			String campo = codice(COLONNE_RATE[i]);
			if (!doc.esisteCampo(campo)) continue;
			scelte++;
			int rata = I(campo);
			if (rata < 1 || rata > RATE[i])
				DIA(Costanti.BLOCCANTE_NO_BP, "1012", campo, S(campo));
			else if (eta > 0 && eta - (rata - 1) < ETA_MINIMA[i]
					&& !(RATE[i] == 5 && I(codice("001")) <= ANNO_SCELTA_LIBERA))
				DIA(Costanti.CONFERMA, "1300", campo, S(campo));
		}
		if (scelte == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice("C08"), "");
		else if (scelte > 1)
			DIA(Costanti.BLOCCANTE_NO_BP, "1300", codice("A08"), S(codice("A08")));
		if (doc.esisteCampo(codice("002")) && I(codice("001")) != 2006)
			DIA(Costanti.BLOCCANTE_NO_BP, "1300", codice("002"), S(codice("002")));
	}

	/** Rate scelte e numero della rata dell'anno: {rate, rata}, {0, 0} senza rateazione. */
	private int[] rateazione(String prefisso, String modello) {
		for (int i = RATE.length - 1; i >= 0; i--)
			if (I(prefisso + COLONNE_RATE[i] + modello) > 0)
				return new int[] { RATE[i], I(prefisso + COLONNE_RATE[i] + modello) };
		return new int[] { 0, 0 };
	}

	/**
	 * Rata della spesa residua: la spesa meno le rate del piano originario (rateOriginarie rate annue dall'anno
	 * della spesa) godute fino all'anno prima della rideterminazione, divisa per le nuove rate. L'anno della
	 * rideterminazione è quello della rata 1 del nuovo piano.
	 */
	private float rataRideterminata(String quadro, String riga, String modello, int rateOriginarie) {
		String prefisso = quadro + riga;
		int[] rateazione = rateazione(prefisso, modello);
		if (rateazione[0] == 0) return 0;
		double spesa = D(prefisso + "009" + modello);
		int annoRideterminazione = Costanti.ANNO_RIFERIMENTO - rateazione[1] + 1;
		int godute = Math.max(0, Math.min(rateOriginarie, annoRideterminazione - I(prefisso + "001" + modello)));
		return Math.round(spesa * (rateOriginarie - godute) / rateOriginarie / rateazione[0]);
	}

	/** Codice 0, rata 1: rate rideterminate nell'anno, dopo le rate del piano ordinario in 10 rate. */
	public float liquida_Ristrutturazione_Caso1(String quadro, String riga, String modello) {
		return rataRideterminata(quadro, riga, modello, RATE_ORDINARIE);
	}

	/**
	 * Codice 0 o 1, rata da 2 a 5: rate rideterminate in un anno precedente, dopo le rate del piano
	 * originario in 10 rate (codice 0) o in 5 rate (codice 1).
	 */
	public float liquida_Ristrutturazione_Caso2(String quadro, String riga, String modello) {
		return rataRideterminata(quadro, riga, modello, I(quadro + riga + "005" + modello) == 1 ? 5 : RATE_ORDINARIE);
	}

	/** Codice 2 o 3: la rata resta la spesa divisa per le rate scelte. */
	public float liquida_Ristrutturazione_Caso3(String quadro, String riga, String modello) {
		int[] rateazione = rateazione(quadro + riga, modello);
		return rateazione[0] == 0 ? 0 : Math.round(D(quadro + riga + "009" + modello) / rateazione[0]);
	}
}
