package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Controlla le caselle dei quadri compilati nel record B: la casella del campo primoCampo + i dice se il
 * quadro quadri[i] è compilato e deve concordare con la presenza del quadro nella dichiarazione. Un
 * elemento "ZZ" tiene soltanto il posto di una casella senza quadro, che non si controlla.
 * <br>Valori della casella: 0 quadro assente, 1 quadro compilato; con la casella della dichiarazione
 * integrativa anche 2 (quadro compilato, oggetto dell'integrativa) e 3 (quadro tolto con l'integrativa,
 * quindi assente). Che 2 e 3 compaiano solo in una dichiarazione integrativa lo controlla
 * CorrettivaIntegrativa.
 * <br>Con la fornitura divisa in più invii (numInvio maggiore di 1) un quadro può trovarsi in un altro
 * invio: la casella barrata con il quadro assente non è allora un errore.
 * <br>Diagnostici (bloccanti): 1012 valore non ammesso, 1321 casella barrata ma quadro assente, 1322
 * quadro presente ma casella non barrata.
 */
public class QuadriCompilati extends Sezione {

	private String[] quadri;
	private int numInvio;
	private String valoriAmmessi;

	/** Caselle con i soli valori 0 e 1. progInvio e numInvio: invio e numero di invii del record A. */
	public QuadriCompilati(ContenutoDocumento doc, String quadro, String[] quadri, int primoCampo, int ultimoCampo,
			int progInvio, int numInvio) {
		this(doc, quadro, quadri, primoCampo, ultimoCampo, progInvio, numInvio, "");
	}

	/** casellaIntegrativa: casella della dichiarazione integrativa; se indicata, ammessi anche 2 e 3. */
	public QuadriCompilati(ContenutoDocumento doc, String quadro, String[] quadri, int primoCampo, int ultimoCampo,
			int progInvio, int numInvio, String casellaIntegrativa) {
		this(doc, quadro, quadri, primoCampo, ultimoCampo, progInvio, numInvio, casellaIntegrativa, "MX");
	}

	/**
	 * quadroMascheraIntegrativa: quadro di lavoro dove il modello conserva le caselle della dichiarazione
	 * originaria; lo legge CorrettivaIntegrativa, a questa sezione non serve.
	 */
	public QuadriCompilati(ContenutoDocumento doc, String quadro, String[] quadri, int primoCampo, int ultimoCampo,
			int progInvio, int numInvio, String casellaIntegrativa, String quadroMascheraIntegrativa) {
		super(doc, quadro, primoCampo, ultimoCampo);
		this.quadri = quadri;
		this.numInvio = numInvio;
		valoriAmmessi = casellaIntegrativa.length() > 0 ? "0-3" : "0-1";
	}

	@Override
	protected void liquidaComponente() {
		for (int i = 0; i < quadri.length && primaRiga + i <= ultimaRiga; i++) {
			if (quadri[i].equals("ZZ")) continue;
			String casella = "B" + (primaRiga + i);
			String valore = S(casella);
			String campo = restituisciCodiceCampo(casella);
			if (valore.length() > 0 && !Util.isInside(valore, valoriAmmessi)) {
				DIA(Costanti.BLOCCANTE_NO_BP, "1012", campo, valore);
				continue;
			}
			// 1 e 2: quadro compilato; 0 e 3: quadro assente
			boolean barrata = I(casella) == 1 || I(casella) == 2;
			boolean presente = doc.esisteQuadro(quadri[i]);
			if (presente && !barrata)
				DIA(Costanti.BLOCCANTE_NO_BP, "1322", campo, valore, quadri[i]);
			else if (!presente && barrata && numInvio <= 1)
				DIA(Costanti.BLOCCANTE_NO_BP, "1321", campo, valore, quadri[i]);
		}
	}
}
