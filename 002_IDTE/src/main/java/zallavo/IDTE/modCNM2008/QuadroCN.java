package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;

/**
 * Controlla il quadro CN (reddito complessivo globale e imposta del consolidato), modulo 1, nei campi che il
 * credito per i redditi esteri legge: l'imposta lorda (riga 5) non supera il reddito complessivo (riga 4) per
 * l'aliquota IRES, con la tolleranza di 1, e l'imposta netta (riga 7) non supera l'imposta lorda (1027, da
 * confermare). L'aliquota è del 33%, del 27,5% per un periodo d'imposta iniziato dopo il 31 dicembre 2007 (legge
 * 244/2007, articolo 1, commi 33 e 34).
 */
public class QuadroCN extends Quadro {

	private static final String REDDITO = "CN00400100000001", IMPOSTA_LORDA = "CN00500100000001",
			IMPOSTA_NETTA = "CN00700100000001";

	private String dataInizio;

	/** dataInizio, dataFine: campi del record B ("Bn") con le date del periodo; l'aliquota dipende solo dall'inizio. */
	public QuadroCN(ContenutoDocumento doc, String quadroDaLiquidare, String dataInizio, String dataFine) {
		super(doc, "CN", quadroDaLiquidare);
		this.dataInizio = dataInizio;
	}

	@Override
	protected void liquidaComponente() {
		String inizio = S(dataInizio);
		double aliquota = Util.controlloData(inizio) && !Util.isData1minoreUgualeData2(inizio, "31122007") ? 27.5 : 33;
		double limite = Math.max(0, D(REDDITO)) * aliquota / 100;
		if (D(IMPOSTA_LORDA) > limite + 1)
			DIA(Costanti.CONFERMA, "1027", IMPOSTA_LORDA, S(IMPOSTA_LORDA), Math.round(limite));
		if (D(IMPOSTA_NETTA) > D(IMPOSTA_LORDA))
			DIA(Costanti.CONFERMA, "1027", IMPOSTA_NETTA, S(IMPOSTA_NETTA), S(IMPOSTA_LORDA));
	}
}
