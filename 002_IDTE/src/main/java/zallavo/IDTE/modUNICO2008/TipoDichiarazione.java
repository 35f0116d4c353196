package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla una casella del tipo di dichiarazione nel record B (redditi, IRAP, modulo RW, quadro VO,
 * quadro AC, quadro NS...): la casella dice se la dichiarazione comprende almeno uno dei quadri elencati
 * e deve concordare con la loro presenza.
 * <br>Valori della casella: 0 e 1; con la casella della dichiarazione integrativa anche 2 (compilata,
 * oggetto dell'integrativa) e 3 (tolta con l'integrativa, quindi assente), di cui CorrettivaIntegrativa
 * controlla la coerenza con l'integrativa.
 * <br>Con la fornitura divisa in più invii (numInvio maggiore di 1) i quadri possono trovarsi in un
 * altro invio: la casella barrata senza i quadri non è allora un errore.
 * <br>Diagnostici: 1012 valore non ammesso (bloccante); 1321 casella barrata ma nessun quadro presente,
 * 1322 quadri presenti ma casella non barrata, con la gravità data (bloccante se non indicata).
 */
public class TipoDichiarazione extends Sezione {

	protected String casella;
	private String[] quadri;
	private int numInvio;
	private String valoriAmmessi;
	private int gravita;

	/** progInvio e numInvio: invio e numero di invii del record A. Caselle con i soli valori 0 e 1. */
	public TipoDichiarazione(ContenutoDocumento doc, String quadro, String[] quadri, int progInvio, int numInvio,
			String casella) {
		this(doc, quadro, quadri, progInvio, numInvio, casella, "", 0);
	}

	/** casellaIntegrativa: casella della dichiarazione integrativa; se indicata, ammessi anche 2 e 3. */
	public TipoDichiarazione(ContenutoDocumento doc, String quadro, String[] quadri, int progInvio, int numInvio,
			String casella, String casellaIntegrativa) {
		this(doc, quadro, quadri, progInvio, numInvio, casella, casellaIntegrativa, 0);
	}

	/**
	 * rcConfermaStudi: gravità di 1321 e 1322 (per il quadro NS 8 se è barrata la conferma delle
	 * annotazioni degli studi di settore, altrimenti 14).
	 */
	public TipoDichiarazione(ContenutoDocumento doc, String quadro, String[] quadri, int progInvio, int numInvio,
			String casella, String casellaIntegrativa, int rcConfermaStudi) {
		super(doc, quadro);
		this.quadri = quadri;
		this.numInvio = numInvio;
		this.casella = casella;
		this.gravita = rcConfermaStudi;
		valoriAmmessi = casellaIntegrativa.length() > 0 ? "0-3" : "0-1";
	}

	@Override
	protected void liquidaComponente() {
		String valore = S(casella);
		String campo = restituisciCodiceCampo(casella);
		if (valore.length() > 0 && !Util.isInside(valore, valoriAmmessi)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", campo, valore);
			return;
		}
		int g = gravita > 0 ? gravita : Costanti.BLOCCANTE_NO_BP;
		String presente = "";
		for (String q : quadri)
			if (presente.length() == 0 && doc.esisteQuadro(q)) presente = q;
		if (presente.length() > 0 && !isBarrata())
			DIA(g, "1322", campo, valore, presente);
		else if (presente.length() == 0 && isBarrata() && numInvio <= 1)
			DIA(g, "1321", campo, valore);
	}

	/** Vero se la casella dice la dichiarazione compilata (1, o 2 nell'integrativa). */
	protected boolean isBarrata() {
		return I(casella) == 1 || I(casella) == 2;
	}
}
