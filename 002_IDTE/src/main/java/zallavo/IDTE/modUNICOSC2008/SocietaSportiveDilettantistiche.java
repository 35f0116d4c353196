/*
 * Derives and checks one section's rows: income from receipts, then carried losses, then the
 * taxable amount. The constructor fixes six cell codes from the quadro and the first row, and
 * liquidaComponente writes each derived cell before later steps read it.
 */
package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class SocietaSportiveDilettantistiche extends Sezione {

	/**
	 * Each cell code joins the quadro, the formatted row, a three-digit column and module
	 * 00000001; the four rows run from primaRiga to primaRiga+3.
	 */
	private String proventi = "", reddito = "", plusvalenze = "",
			perdite_scomputabili = "", perdite_non_compensate = "",
			imponibile = "";

	private long perdite_non_compensate_analitica = 0;

	public SocietaSportiveDilettantistiche(ContenutoDocumento doc,
			String quadro, int primaRiga, long perdite_non_compensate_analitica) {
		super(doc, quadro, primaRiga);
		proventi = quadro + Util.formNum(3, primaRiga) + "001" + "00000001";
		reddito = quadro + Util.formNum(3, primaRiga) + "002" + "00000001";
		plusvalenze = quadro + Util.formNum(3, primaRiga + 1) + "001"
				+ "00000001";
		perdite_scomputabili = quadro + Util.formNum(3, primaRiga + 2) + "001"
				+ "00000001";
		perdite_non_compensate = quadro + Util.formNum(3, primaRiga + 3) + "001"
				+ "00000001";
		imponibile = quadro + Util.formNum(3, primaRiga + 3) + "002"
				+ "00000001";

		this.perdite_non_compensate_analitica = perdite_non_compensate_analitica;

	}

	protected void liquidaComponente() {
		double calcolato = 0;
		String codice = reddito;
		// Income is 3% of receipts, rounded: 10000 gives 300, and a gap above 1.0 from the stored
		// value is reported.
		calcolato = Math.round(D(proventi) * 0.03);
		inserisciCampo(codice, calcolato);
		if (Math.abs(D(codice) - calcolato) > 1.0) {
			controllaMoltiplicazione(codice, calcolato, Costanti.BLOCCANTE_NO_BP);
		}

		codice = perdite_scomputabili;
		calcolato = L(reddito) + L(plusvalenze);
		if (L(codice) > calcolato) {
			DIA(Costanti.CONFERMA, "5484", codice, S(codice), calcolato);
		}
		calcolato = perdite_non_compensate_analitica;
		if (L(codice) > calcolato) {
			DIA(Costanti.CONFERMA, "5485", codice, S(codice), calcolato);
		}
		calcolato = 0;
		codice = perdite_non_compensate;
		// Unused losses are set only when income plus gains is positive: analitica 500 and
		// scomputabili 200 give 300, otherwise 0, and never below 0.
		if (L(reddito) + L(plusvalenze) > 0) {
			calcolato = Math.max(0, perdite_non_compensate_analitica
					- L(perdite_scomputabili));
		}

		inserisciCampo(codice, calcolato);
		controllaUguaglianza(codice, calcolato, Costanti.CONFERMA);

		codice = imponibile;
		// Not clamped, so the taxable amount can be negative.
		calcolato = L(reddito) + L(plusvalenze) - L(perdite_scomputabili);
		inserisciCampo(codice, calcolato);
		if (L(codice) != calcolato) {
			DIA(Costanti.CONFERMA, "1018", codice, S(codice), calcolato);
		}

	}
}
