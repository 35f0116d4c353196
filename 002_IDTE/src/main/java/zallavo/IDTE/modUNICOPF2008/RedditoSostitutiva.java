package zallavo.IDTE.modUNICOPF2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla il reddito soggetto all'imposta sostitutiva del 10% per le nuove iniziative produttive
 * (art. 13 L. 388/2000) e calcola l'imposta. Indicato il reddito soggetto a sostitutiva, esso deve
 * essere il reddito del quadro (non negativo), nel quale la quota esclusa al 90%, se prevista, conta per
 * il 10% come nel reddito ordinario (1018); l'imposta è il 10% del reddito soggetto a sostitutiva (1018).
 * I campi si danno come riga e colonna del modulo 1.
 */
public class RedditoSostitutiva extends Sezione {

	private static final double ALIQUOTA = 0.10;

	private String reddito, redditoSostitutiva, imposta, quotaRidotta;

	public RedditoSostitutiva(ContenutoDocumento doc, String quadro, String reddito, String redditoSostitutiva,
			String imposta, String quotaRidotta) {
		super(doc, quadro);
		this.reddito = reddito + "00000001";
		this.redditoSostitutiva = redditoSostitutiva + "00000001";
		this.imposta = imposta + "00000001";
		this.quotaRidotta = quotaRidotta == null ? null : quotaRidotta + "00000001";
	}

	public RedditoSostitutiva(ContenutoDocumento doc, String quadro, String reddito, String redditoSostitutiva,
			String imposta) {
		this(doc, quadro, reddito, redditoSostitutiva, imposta, null);
	}

	@Override
	protected void liquidaComponente() {
		if (L(redditoSostitutiva) != 0) {
			double quota = quotaRidotta == null ? 0 : L(quotaRidotta);
			// Es.: reddito 10.000 di cui quota ridotta 2.000 dà 8.000 + 200 = 8.200.
			double calcolato = Math.max(0, L(reddito) - quota + quota * ALIQUOTA);
			controllaMoltiplicazione(redditoSostitutiva, calcolato, Costanti.CONFERMA);
		}
		// Es.: 8.200 dà 820.
		long calcolato = Math.round(L(redditoSostitutiva) * ALIQUOTA);
		inserisciCampo(imposta, calcolato);
		controllaMoltiplicazione(imposta, calcolato, Costanti.CONFERMA);
	}
}
