package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.ComuniProvincia;
import zallavo.IDTE.generale2008.Util;

/**
 * Addizionale regionale all'IRPEF dell'anno 2007: calcola l'addizionale sull'imponibile con l'aliquota della
 * regione (dalla sigla della provincia, vedi province.res) e la confronta con il campo dichiarato (rigo riga,
 * modulo 1): RV2 col. 2 nell'Unico; RL24 col. 1 per i compensi sportivi dilettantistici (in assistenza), col
 * valore dichiarato passato dal chiamante. Nel 730 calcolaAddizionaleRegionale() dà l'addizionale sui compensi
 * sportivi, che il modello usa da sé.
 * Aliquote 2007, sull'intero imponibile: 0,9% di base (art. 50 D.Lgs. 446/1997); 1,4% in Abruzzo, Campania,
 * Lazio e Molise (maggiorazione massima per i disavanzi sanitari); in Lombardia 0,9% fino a 15.493,71 euro di
 * reddito per l'aliquota, 1,3% fino a 30.987,41 e 1,4% oltre. Con un codice di casi particolari (le agevolazioni
 * di Lombardia e Veneto) l'aliquota agevolata non si calcola e liquida() non confronta nulla.
 */
public class AddizionaleRegionale extends Riga {

	private static final double ALIQUOTA_BASE = 0.9, ALIQUOTA_MASSIMA = 1.4;
	/** Abruzzo, Campania, Lazio e Molise. */
	private static final String REGIONI_ALIQUOTA_MASSIMA = "01,05,08,12";
	private static final String LOMBARDIA = "10";
	private static final double[] SCAGLIONI_LOMBARDIA = { 15493.71, 30987.41 };
	private static final double[] ALIQUOTE_LOMBARDIA = { 0.9, 1.3, 1.4 };

	private String campo, regione;
	private double imponibile, redditoAliquota;
	private int casiParticolari;
	private boolean controlla;
	private Long dichiarato;

	private AddizionaleRegionale(ContenutoDocumento doc, String quadro, int riga, int colonna, double imponibile,
			String provincia, int casiParticolari, double redditoAliquota, boolean controlla, Long dichiarato) {
		super(doc, quadro, riga);
		campo = quadro + Util.formNum(3, riga) + Util.formNum(3, colonna) + "00000001";
		regione = ComuniProvincia.getRegDaProv(provincia);
		this.imponibile = imponibile;
		this.casiParticolari = casiParticolari;
		this.redditoAliquota = redditoAliquota;
		this.controlla = controlla;
		this.dichiarato = dichiarato;
	}

	/**
	 * 730: addizionale sui compensi sportivi imponibile, per la colonna colonna (1 dichiarante, 2 coniuge).
	 * Il reddito per l'aliquota è imponibileAddizionale più redditoAliquote (i compensi che concorrono a
	 * determinare l'aliquota). liquida() non confronta nulla. numeroFigli, quadroC, righeQuadroC, complessivo e
	 * deduzioneAbitazione non servono al calcolo.
	 */
	public AddizionaleRegionale(ContenutoDocumento doc, String quadro, int riga, int colonna, int imponibile,
			String provincia, int casiParticolari, int numeroFigli, String quadroC, int righeQuadroC,
			long complessivo, long deduzioneAbitazione, int redditoAliquote, long imponibileAddizionale) {
		this(doc, quadro, riga, colonna, imponibile, provincia, casiParticolari,
				imponibileAddizionale + redditoAliquote, false, null);
	}

	/**
	 * Unico, rigo dell'addizionale dovuta (colonna 2). Il reddito per l'aliquota è complessivo meno
	 * deduzioneAbitazione e oneriDeducibili. controlla: liquida() scrive e confronta il campo. numeroFigli,
	 * quadroC e righeQuadroC non servono al calcolo.
	 */
	public AddizionaleRegionale(ContenutoDocumento doc, String quadro, int riga, long imponibile, String provincia,
			int casiParticolari, int numeroFigli, boolean controlla, String quadroC, int righeQuadroC,
			long complessivo, long deduzioneAbitazione, long oneriDeducibili) {
		this(doc, quadro, riga, 2, imponibile, provincia, casiParticolari,
				Math.max(0, complessivo - deduzioneAbitazione - oneriDeducibili), controlla, null);
	}

	/**
	 * Unico, compensi sportivi (colonna 1): imponibile sono i compensi soggetti a ritenuta a titolo d'imposta,
	 * che si aggiungono al reddito per l'aliquota come sopra; dichiarato è il valore del campo prima della
	 * liquidazione.
	 */
	public AddizionaleRegionale(ContenutoDocumento doc, String quadro, int riga, long imponibile, String provincia,
			int casiParticolari, int numeroFigli, boolean controlla, String quadroC, int righeQuadroC,
			long complessivo, long deduzioneAbitazione, long oneriDeducibili, long dichiarato) {
		this(doc, quadro, riga, 1, imponibile, provincia, casiParticolari,
				Math.max(0, complessivo - deduzioneAbitazione - oneriDeducibili) + imponibile, controlla, dichiarato);
	}

	/** Aliquota 2007 in percentuale. */
	private double aliquota() {
		if (regione.equals(LOMBARDIA)) {
			for (int i = 0; i < SCAGLIONI_LOMBARDIA.length; i++)
				if (redditoAliquota <= SCAGLIONI_LOMBARDIA[i]) return ALIQUOTE_LOMBARDIA[i];
			return ALIQUOTE_LOMBARDIA[SCAGLIONI_LOMBARDIA.length];
		}
		return Util.isInside(regione, REGIONI_ALIQUOTA_MASSIMA) ? ALIQUOTA_MASSIMA : ALIQUOTA_BASE;
	}

	/** Addizionale ad aliquota ordinaria, arrotondata all'euro. */
	public float calcolaAddizionaleRegionale() {
		return Math.round(imponibile * aliquota() / 100);
	}

	@Override
	protected void liquidaComponente() {
		if (!controlla || casiParticolari != 0) return;
		double calcolato = calcolaAddizionaleRegionale();
		inserisciCampo(campo, calcolato);
		if (dichiarato == null)
			controllaMoltiplicazione(campo, calcolato, Costanti.CONFERMA);
		else if (Math.abs(dichiarato - calcolato) > 1)
			DIA(Costanti.CONFERMA, "1018", campo, dichiarato, calcolato);
	}
}
