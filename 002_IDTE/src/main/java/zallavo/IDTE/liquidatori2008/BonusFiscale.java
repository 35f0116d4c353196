package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Quadro del bonus fiscale (rimborso forfetario): spettano IMPORTO euro al richiedente e IMPORTO euro per
 * ogni familiare a carico, in proporzione alla percentuale di carico. Righe 1-10 i familiari (colonna 1
 * relazione C coniuge, F figlio, A altro familiare; 2 codice fiscale; 3 percentuale, 100 se assente), riga 11
 * colonna 1 il bonus richiesto. Senza il quadro il bonus non spetta. Nel 730 (is730) il bonus richiesto non
 * sta nel quadro: il modello confronta calcolaBonusFiscale() con il proprio rigo.
 */
public class BonusFiscale extends Quadro {

	public static final float IMPORTO = 150;
	private static final int RIGHE_FAMILIARI = 10, RIGA_TOTALE = 11;

	private boolean is730;
	private String modulo;

	/** indice: 1 il dichiarante, 2 il coniuge nel 730, che hanno ciascuno il proprio quadro nel modulo 1. */
	public BonusFiscale(ContenutoDocumento doc, String quadro, String quadroDaLiquidare, boolean is730, int indice) {
		super(doc, quadro, quadroDaLiquidare);
		this.is730 = is730;
		modulo = Util.formNum(8, 1);
	}

	public BonusFiscale(ContenutoDocumento doc, String quadro, String quadroDaLiquidare, boolean is730) {
		this(doc, quadro, quadroDaLiquidare, is730, 1);
	}

	private String codice(int riga, int colonna) {
		return quadro + Util.formNum(3, riga) + Util.formNum(3, colonna) + modulo;
	}

	private boolean esisteRiga(int riga) {
		return doc.dich.esisteQuadroRigaModello(quadro, Util.formNum(3, riga), modulo);
	}

	public float calcolaBonusFiscale() {
		if (!doc.esisteQuadro(quadro)) return 0;
		float bonus = IMPORTO;
		for (int r = 1; r <= RIGHE_FAMILIARI; r++)
			if (esisteRiga(r)) bonus += IMPORTO * (doc.esisteCampo(codice(r, 3)) ? F(codice(r, 3)) : 100) / 100;
		return bonus;
	}

	@Override
	protected void liquidaComponente() {
		for (int r = 1; r <= RIGHE_FAMILIARI; r++) {
			if (!esisteRiga(r)) continue;
			String relazione = S(codice(r, 1)), cf = S(codice(r, 2));
			if (!doc.esisteCampo(codice(r, 1)))
				DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice(r, 1), "");
			else if (!Util.isInside(relazione, "C,F,A"))
				DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice(r, 1), relazione);
			if (!doc.esisteCampo(codice(r, 2)))
				DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice(r, 2), "");
			else if (!Util.controlloCF(cf))
				DIA(Costanti.BLOCCANTE_NO_BP, "1013", codice(r, 2), cf);
			if (doc.esisteCampo(codice(r, 3)) && (D(codice(r, 3)) <= 0 || D(codice(r, 3)) > 100))
				DIA(Costanti.BLOCCANTE_NO_BP, "1012", codice(r, 3), S(codice(r, 3)));
		}
		if (!is730) controllaMoltiplicazione(codice(RIGA_TOTALE, 1), calcolaBonusFiscale(), Costanti.CONFERMA);
	}
}
