package zallavo.IDTE.liquidatori2008;

import java.util.HashSet;

import zallavo.IDTE.generale2008.Util;

/**
 * Prospetto dei familiari a carico: calcola le detrazioni dell'anno 2007 per il coniuge, i figli e gli altri
 * familiari a carico (art. 12 TUIR) sul reddito di riferimento (complessivo meno abitazione principale) e
 * conta i figli. Righe 1-6 di ogni modulo: la riga 1 il coniuge, le altre i familiari; colonna della
 * relazione C coniuge, F figlio, D figlio disabile, A altro familiare. Riga 7 colonna 1 la percentuale
 * dell'ulteriore detrazione per almeno quattro figli.
 * Colonne nel 730 (is730, quadri PD e PC): 1 relazione, 4 codice fiscale, 5 mesi a carico, 6 mesi di età
 * inferiore a tre anni, A07 percentuale, B07 "C" (primo figlio con la detrazione del coniuge). Nell'Unico
 * (quadro FA): 1 relazione, 2 codice fiscale, 3 mesi a carico, 4 mesi di età inferiore a tre anni, 5
 * percentuale, 6 "C". La percentuale assente vale 100.
 */
public class FamiliariAcarico extends Quadro {

	private static final int RIGA_CONIUGE = 1, ULTIMA_RIGA = 6, RIGA_ULTERIORE = 7, MESI_ANNO = 12;
	/** Maggiorazioni della detrazione per il coniuge (art. 12, comma 1, lettera b). */
	private static final float[] SCAGLIONI_MAGGIORAZIONE = { 29000, 29200, 34700, 35000, 35100, 35200, 0 };
	private static final float[] IMPORTI_MAGGIORAZIONE = { 0, 10, 20, 30, 20, 10, 0 };

	private long reddito;
	private String colCF, colMesi, colMinore, colPercentuale, colC;

	public FamiliariAcarico(ContenutoDocumento doc, String quadro, String quadroDaLiquidare, boolean is730,
			long reddito) {
		super(doc, quadro, quadroDaLiquidare);
		this.reddito = Math.max(0, reddito);
		colCF = is730 ? "004" : "002";
		colMesi = is730 ? "005" : "003";
		colMinore = is730 ? "006" : "004";
		colPercentuale = is730 ? "A07" : "005";
		colC = is730 ? "B07" : "006";
	}

	public FamiliariAcarico(ContenutoDocumento doc, String quadro, String quadroDaLiquidare, boolean is730) {
		this(doc, quadro, quadroDaLiquidare, is730, 0);
	}

	private String codice(int riga, String colonna, int modulo) {
		return quadro + Util.formNum(3, riga) + colonna + Util.formNum(8, modulo);
	}

	private boolean esisteRiga(int riga, int modulo) {
		return doc.dich.esisteQuadroRigaModello(quadro, Util.formNum(3, riga), Util.formNum(8, modulo));
	}

	private String relazione(int riga, int modulo) {
		return S(codice(riga, "001", modulo));
	}

	private boolean figlio(int riga, int modulo) {
		String r = relazione(riga, modulo);
		return riga != RIGA_CONIUGE && (r.startsWith("F") || r.equals("D"));
	}

	/** Figlio per il quale si chiede la detrazione del coniuge (codice "C"). */
	private boolean primoFiglioC(int riga, int modulo) {
		return S(codice(riga, colC, modulo)).equals("C");
	}

	private double mesi(int riga, int modulo) {
		return Math.min(MESI_ANNO, D(codice(riga, colMesi, modulo)));
	}

	private double percentuale(int riga, int modulo) {
		String c = codice(riga, colPercentuale, modulo);
		return primoFiglioC(riga, modulo) || !doc.esisteCampo(c) ? 1 : D(c) / 100;
	}

	/** Rapporto preso nella misura dei primi quattro decimali se positivo (art. 12, comma 4), altrimenti 0. */
	private static double rapporto(double numeratore, double denominatore) {
		double r = Math.min(1, numeratore / denominatore);
		return r > 0 ? Math.floor(r * 10000 + 1e-6) / 10000 : 0;
	}

	/** Detrazione annua per il coniuge (art. 12, comma 1, lettere a e b). */
	private double detrazioneAnnuaConiuge() {
		double d;
		if (reddito <= 15000)
			d = 800 - 110 * rapporto(reddito, 15000);
		else if (reddito <= 40000)
			d = 690;
		else
			d = 690 * rapporto(80000 - reddito, 40000);
		return d + Util.restituisciValoreIntervallo(reddito, SCAGLIONI_MAGGIORAZIONE, IMPORTI_MAGGIORAZIONE);
	}

	/**
	 * Detrazione per il coniuge a carico, rapportata ai mesi, più quella per il primo figlio con codice "C"
	 * (in mancanza del coniuge spetta la detrazione del coniuge).
	 */
	public long calcolaDetrazioneConiuge() {
		double mesi = 0;
		for (int m = 1; m <= numMaxMod; m++) {
			if (esisteRiga(RIGA_CONIUGE, m)) mesi += mesi(RIGA_CONIUGE, m);
			for (int r = RIGA_CONIUGE + 1; r <= ULTIMA_RIGA; r++)
				if (esisteRiga(r, m) && figlio(r, m) && primoFiglioC(r, m)) mesi += mesi(r, m);
		}
		return Math.round(detrazioneAnnuaConiuge() * Math.min(MESI_ANNO, mesi) / MESI_ANNO);
	}

	/**
	 * Detrazioni per i figli: [0] 800 euro per figlio (900 nei mesi di età inferiore a tre anni, più 220 se
	 * disabile, più 200 con più di tre figli), per il rapporto tra 95.000 euro (più 15.000 per ogni figlio dopo
	 * il primo) diminuito del reddito e lo stesso importo, rapportata ai mesi e alla percentuale; [1]
	 * l'ulteriore detrazione di 1.200 euro con almeno quattro figli, per la percentuale della riga 7.
	 */
	public long[] calcolaDetrazioneFigli() {
		int figli = contaFigli();
		double limite = 95000 + 15000 * Math.max(0, figli - 1);
		double quota = rapporto(limite - reddito, limite);
		double detrazione = 0;
		for (int m = 1; m <= numMaxMod; m++)
			for (int r = RIGA_CONIUGE + 1; r <= ULTIMA_RIGA; r++) {
				if (!esisteRiga(r, m) || !figlio(r, m) || primoFiglioC(r, m)) continue;
				double mesi = mesi(r, m), minore = Math.min(mesi, D(codice(r, colMinore, m)));
				double annua = 800 * (mesi - minore) + 900 * minore;
				if (relazione(r, m).equals("D")) annua += 220 * mesi;
				if (figli > 3) annua += 200 * mesi;
				detrazione += annua / MESI_ANNO * quota * percentuale(r, m);
			}
		long ulteriore = figli >= 4 ? Math.round(1200 * D(codice(RIGA_ULTERIORE, "001", 1)) / 100) : 0;
		return new long[] { Math.round(detrazione), ulteriore };
	}

	/** Detrazione per gli altri familiari: 750 euro per il rapporto (80.000 - reddito) / 80.000, per mesi e percentuale. */
	public long calcolaDetrazioneAltri() {
		double quota = rapporto(80000 - reddito, 80000), detrazione = 0;
		for (int m = 1; m <= numMaxMod; m++)
			for (int r = RIGA_CONIUGE + 1; r <= ULTIMA_RIGA; r++)
				if (esisteRiga(r, m) && relazione(r, m).equals("A"))
					detrazione += 750 * quota * mesi(r, m) / MESI_ANNO * percentuale(r, m);
		return Math.round(detrazione);
	}

	/** Numero dei figli: i codici fiscali diversi più le righe senza codice fiscale. */
	private int contaFigli() {
		int senzaCF = 0;
		for (int m = 1; m <= numMaxMod; m++)
			for (int r = RIGA_CONIUGE + 1; r <= ULTIMA_RIGA; r++)
				if (esisteRiga(r, m) && figlio(r, m) && Util.isNonValorizzato(S(codice(r, colCF, m)))) senzaCF++;
		return restituisciNumeroFigliItaliani() + senzaCF;
	}

	/** Numero dei righi dei figli (F o D), in tutti i moduli. */
	public int restituisciNumeroRighiFigli() {
		int n = 0;
		for (int m = 1; m <= numMaxMod; m++)
			for (int r = RIGA_CONIUGE + 1; r <= ULTIMA_RIGA; r++)
				if (esisteRiga(r, m) && figlio(r, m)) n++;
		return n;
	}

	/** Numero dei figli con il codice fiscale indicato (codici fiscali diversi). */
	public int restituisciNumeroFigliItaliani() {
		HashSet<String> cf = new HashSet<String>();
		for (int m = 1; m <= numMaxMod; m++)
			for (int r = RIGA_CONIUGE + 1; r <= ULTIMA_RIGA; r++) {
				String c = S(codice(r, colCF, m));
				if (esisteRiga(r, m) && figlio(r, m) && !Util.isNonValorizzato(c)) cf.add(c);
			}
		return cf.size();
	}
}
