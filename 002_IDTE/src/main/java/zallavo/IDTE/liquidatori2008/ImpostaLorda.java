package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Imposta lorda IRPEF dell'anno 2007: calcola l'imposta sul reddito imponibile con gli scaglioni 2007
 * (23% fino a 15.000 euro, 27% fino a 28.000, 38% fino a 55.000, 41% fino a 75.000, 43% oltre) e la
 * confronta con il campo dichiarato (rigo riga, colonna colonna, modulo 1: RN5 nell'Unico, PL11 del
 * dichiarante o del coniuge nel 730).
 * Il reddito per le aliquote (compensi sportivi dilettantistici soggetti a ritenuta a titolo d'imposta,
 * RL22 col. 1 o XD) concorre solo a determinare le aliquote: l'imposta è quella sul totale imponibile +
 * reddito per le aliquote, all'aliquota media, applicata al solo imponibile.
 * L'imposta non è dovuta (art. 11, comma 2, TUIR) se il reddito complessivo è formato soltanto da pensioni
 * fino a 7.500 euro godute per l'intero anno, da terreni fino a 185,92 euro e dall'abitazione principale.
 * Con Costanti.ASSISTENZA l'imposta calcolata è scritta nel campo prima del confronto.
 */
public class ImpostaLorda extends Riga {

	private static final double[] SCAGLIONI = { 15000, 28000, 55000, 75000 };
	private static final double[] ALIQUOTE = { 0.23, 0.27, 0.38, 0.41, 0.43 };
	private static final double LIMITE_PENSIONI = 7500, LIMITE_TERRENI = 185.92;
	private static final int GIORNI_ANNO = 365;

	private String campo;
	private float terreni, fabbricati, complessivo, deduzioneAbitazione, imponibile, redditoAliquote, pensioni;
	private int giorniPensione;

	/**
	 * colonna: la colonna del campo (1 nell'Unico, 1 dichiarante o 2 coniuge nel 730). terreni: redditi dei
	 * terreni; fabbricati: redditi dei fabbricati; deduzioneAbitazione: deduzione per l'abitazione principale;
	 * redditoAliquote: reddito che concorre solo alle aliquote; pensioni e giorniPensione: redditi e giorni
	 * di pensione.
	 */
	public ImpostaLorda(ContenutoDocumento doc, String quadro, int riga, int colonna, float terreni,
			float fabbricati, float complessivo, float deduzioneAbitazione, float imponibile,
			float redditoAliquote, float pensioni, int giorniPensione) {
		super(doc, quadro, riga);
		campo = quadro + Util.formNum(3, riga) + Util.formNum(3, colonna) + "00000001";
		this.terreni = terreni;
		this.fabbricati = fabbricati;
		this.complessivo = complessivo;
		this.deduzioneAbitazione = deduzioneAbitazione;
		this.imponibile = imponibile;
		this.redditoAliquote = redditoAliquote;
		this.pensioni = pensioni;
		this.giorniPensione = giorniPensione;
	}

	public ImpostaLorda(ContenutoDocumento doc, String quadro, int riga, int colonna, float terreni,
			float fabbricati, float complessivo, float deduzioneAbitazione, float imponibile,
			float redditoAliquote, long pensioni, int giorniPensione) {
		this(doc, quadro, riga, colonna, terreni, fabbricati, complessivo, deduzioneAbitazione, imponibile,
				redditoAliquote, (float) pensioni, giorniPensione);
	}

	/** Imposta per scaglioni sul reddito. */
	private static double imposta(double reddito) {
		double imposta = 0, inizio = 0;
		for (int i = 0; i < ALIQUOTE.length && reddito > inizio; i++) {
			double fine = i < SCAGLIONI.length ? Math.min(reddito, SCAGLIONI[i]) : reddito;
			imposta += (fine - inizio) * ALIQUOTE[i];
			if (i < SCAGLIONI.length) inizio = SCAGLIONI[i];
		}
		return imposta;
	}

	/** Vero se ricorre l'esonero dell'art. 11, comma 2, TUIR. */
	private boolean esente() {
		double altriRedditi = complessivo - pensioni - terreni - fabbricati;
		return pensioni > 0 && pensioni <= LIMITE_PENSIONI && giorniPensione >= GIORNI_ANNO
				&& terreni <= LIMITE_TERRENI && fabbricati - deduzioneAbitazione < 1 && Math.abs(altriRedditi) < 1;
	}

	@Override
	protected void liquidaComponente() {
		double calcolato = 0;
		// Tolleranza di 1 più mezzo centesimo di punto dell'aliquota media sull'imponibile, per chi la arrotonda
		double tolleranza = 1;
		if (!esente()) {
			if (redditoAliquote > 0) {
				double totale = imponibile + redditoAliquote;
				calcolato = imposta(totale) / totale * imponibile;
				tolleranza += imponibile * 0.00005;
			} else
				calcolato = imposta(imponibile);
		}
		calcolato = Math.round(calcolato);
		if (Costanti.ASSISTENZA) inserisciCampo(campo, calcolato);
		if (Math.abs(D(campo) - calcolato) > tolleranza)
			DIA(Costanti.CONFERMA, "1018", campo, S(campo), calcolato);
	}
}
