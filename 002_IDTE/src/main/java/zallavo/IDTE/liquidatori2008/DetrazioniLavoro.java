package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Detrazioni per lavoro dipendente, pensione e altri redditi dell'anno 2007 (art. 13 TUIR): le calcola dal
 * quadro dei redditi di lavoro (quadroC) e dal reddito di riferimento (complessivo meno abitazione
 * principale) e le confronta con i campi dichiarati (1018).
 * Nel quadroC le righe da primaRigaDip a ultimaRigaDip hanno colonna 1 il tipo (1 pensione, 3 lavori
 * socialmente utili, gli altri lavoro dipendente), 2 il rapporto (2 a tempo determinato), 3 il reddito; la
 * riga primaRigaAltri - 1 i giorni di lavoro dipendente (colonna 1) e di pensione (colonna 2); le righe da
 * primaRigaAltri a ultimaRigaAltri colonna 1 la casella dell'assegno del coniuge, 2 il reddito.
 * Campi confrontati: nell'Unico righe riga (lavoro dipendente) e riga + 1 (pensione) colonna 1, riga + 2
 * colonna 2 (altri redditi); nel 730 le righe riga, riga + 1, riga + 2 nella colonna data (1 dichiarante,
 * 2 coniuge). Con Costanti.ASSISTENZA le detrazioni calcolate sono scritte nei campi prima del confronto.
 */
public class DetrazioniLavoro extends Riga {

	private static final int GIORNI_ANNO = 365, ETA_ANZIANI = 75;
	/** Maggiorazioni della detrazione per lavoro dipendente (art. 13, comma 2). */
	private static final float[] SCAGLIONI_MAGGIORAZIONE = { 23000, 24000, 25000, 26000, 27700, 28000, 0 };
	private static final float[] IMPORTI_MAGGIORAZIONE = { 0, 10, 20, 30, 40, 25, 0 };

	private long reddito;
	private String quadroC, dataNascita;
	private int primaRigaDip, ultimaRigaDip, primaRigaAltri, ultimaRigaAltri;
	private boolean LSUconcorre, altriRedditi;
	private String campoDipendente, campoPensione, campoAltri;

	/**
	 * dataNascita: ggmmaaaa del contribuente; LSUconcorre: i lavori socialmente utili concorrono al reddito;
	 * altriRedditi: ci sono redditi che danno la detrazione per altri redditi; colonna: colonna del 730.
	 */
	public DetrazioniLavoro(ContenutoDocumento doc, String quadro, int riga, long reddito, String quadroC,
			int primaRigaDip, int ultimaRigaDip, int primaRigaAltri, int ultimaRigaAltri, String dataNascita,
			boolean LSUconcorre, boolean altriRedditi, int colonna) {
		this(doc, quadro, riga, reddito, quadroC, primaRigaDip, ultimaRigaDip, primaRigaAltri, ultimaRigaAltri,
				dataNascita, LSUconcorre, altriRedditi);
		String col = Util.formNum(3, colonna);
		campoDipendente = codice(riga, col);
		campoPensione = codice(riga + 1, col);
		campoAltri = codice(riga + 2, col);
	}

	public DetrazioniLavoro(ContenutoDocumento doc, String quadro, int riga, long reddito, String quadroC,
			int primaRigaDip, int ultimaRigaDip, int primaRigaAltri, int ultimaRigaAltri, String dataNascita,
			boolean LSUconcorre, boolean altriRedditi) {
		super(doc, quadro, riga);
		this.reddito = Math.max(0, reddito);
		this.quadroC = quadroC;
		this.primaRigaDip = primaRigaDip;
		this.ultimaRigaDip = ultimaRigaDip;
		this.primaRigaAltri = primaRigaAltri;
		this.ultimaRigaAltri = ultimaRigaAltri;
		this.dataNascita = dataNascita == null ? "" : dataNascita.trim();
		this.LSUconcorre = LSUconcorre;
		this.altriRedditi = altriRedditi;
		campoDipendente = codice(riga, "001");
		campoPensione = codice(riga + 1, "001");
		campoAltri = codice(riga + 2, "002");
	}

	private String codice(int riga, String colonna) {
		return quadro + Util.formNum(3, riga) + colonna + "00000001";
	}

	/** Rapporto preso nella misura dei primi quattro decimali se positivo (art. 13, comma 6), altrimenti 0. */
	private static double rapporto(double numeratore, double denominatore) {
		double r = numeratore / denominatore;
		return r > 0 ? Math.floor(r * 10000 + 1e-6) / 10000 : 0;
	}

	private boolean anziano() {
		return dataNascita.length() == 8
				&& Costanti.ANNO_RIFERIMENTO - Util.valoreInt(dataNascita.substring(4, 8)) >= ETA_ANZIANI;
	}

	/** Comma 1 e 2; minimo 690 euro (1.380 a tempo determinato) fino a 8.000 euro, non rapportato ai giorni. */
	private double detrazioneDipendente(int giorni, boolean determinato) {
		if (giorni <= 0) return 0;
		if (reddito <= 8000) return Math.max(1840.0 * giorni / GIORNI_ANNO, determinato ? 1380 : 690);
		double teorica = 0;
		if (reddito <= 15000)
			teorica = 1338 + 502 * rapporto(15000 - reddito, 7000);
		else if (reddito <= 55000)
			teorica = 1338 * rapporto(55000 - reddito, 40000)
					+ Util.restituisciValoreIntervallo(reddito, SCAGLIONI_MAGGIORAZIONE, IMPORTI_MAGGIORAZIONE);
		return teorica * giorni / GIORNI_ANNO;
	}

	/** Comma 3 e, dai 75 anni, comma 4; minimo 690 euro (713 dai 75 anni) nel primo scaglione. */
	private double detrazionePensione(int giorni) {
		if (giorni <= 0) return 0;
		boolean anziano = anziano();
		double primo = anziano ? 1783 : 1725, minimo = anziano ? 713 : 690, base = anziano ? 1297 : 1255;
		double limite = anziano ? 7750 : 7500, aumento = anziano ? 486 : 470;
		if (reddito <= limite) return Math.max(primo * giorni / GIORNI_ANNO, minimo);
		double teorica = 0;
		if (reddito <= 15000)
			teorica = base + aumento * rapporto(15000 - reddito, 15000 - limite);
		else if (reddito <= 55000)
			teorica = base * rapporto(55000 - reddito, 40000);
		return teorica * giorni / GIORNI_ANNO;
	}

	/** Comma 5: non rapportata al periodo. */
	private double detrazioneAltri() {
		if (reddito <= 4800) return 1104;
		return reddito <= 55000 ? 1104 * rapporto(55000 - reddito, 50200) : 0;
	}

	@Override
	protected void liquidaComponente() {
		boolean dipendente = false, determinato = false, pensione = false, assegnoConiuge = false;
		for (int m = 1; m <= doc.dich.maxModuliDaQuadro(quadroC); m++) {
			String modulo = Util.formNum(8, m);
			for (int r = primaRigaDip; r <= ultimaRigaDip; r++) {
				String riga = quadroC + Util.formNum(3, r);
				if (L(riga + "003" + modulo) <= 0) continue;
				int tipo = I(riga + "001" + modulo);
				if (tipo == 1)
					pensione = true;
				else if (tipo != 3 || LSUconcorre) {
					dipendente = true;
					determinato |= I(riga + "002" + modulo) == 2;
				}
			}
			// L'assegno periodico del coniuge dà la detrazione per lavoro dipendente per l'intero anno
			for (int r = primaRigaAltri; r <= ultimaRigaAltri; r++) {
				String riga = quadroC + Util.formNum(3, r);
				if (L(riga + "002" + modulo) > 0 && I(riga + "001" + modulo) != 0) assegnoConiuge = true;
			}
		}
		String rigaGiorni = quadroC + Util.formNum(3, primaRigaAltri - 1);
		int giorniDip = assegnoConiuge ? GIORNI_ANNO : Math.min(GIORNI_ANNO, I(rigaGiorni + "00100000001"));
		int giorniPens = Math.min(GIORNI_ANNO, I(rigaGiorni + "00200000001"));

		double dip = dipendente || assegnoConiuge ? detrazioneDipendente(giorniDip, determinato) : 0;
		double pens = pensione ? detrazionePensione(giorniPens) : 0;
		// Non cumulabile con le detrazioni per lavoro dipendente e pensione
		double altri = altriRedditi && !dipendente && !assegnoConiuge && !pensione ? detrazioneAltri() : 0;

		controlla(campoDipendente, dip);
		controlla(campoPensione, pens);
		controlla(campoAltri, altri);
	}

	private void controlla(String campo, double detrazione) {
		long calcolato = Math.round(detrazione);
		if (Costanti.ASSISTENZA) inserisciCampo(campo, calcolato);
		controllaMoltiplicazione(campo, calcolato, Costanti.CONFERMA);
	}
}
