package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Controlla una riga, nel modulo dato, del prospetto dei versamenti delle ritenute (quadro ST del 770,
 * quadro RZ di Unico SE): colonna 1 periodo di riferimento MMAAAA ("0" ammesso), colonna 9 codice tributo,
 * colonna 10 casella del versamento in tesoreria. tipo 2 indica una riga della seconda sezione. tipoModello
 * ("770", "77S", "U61") sceglie i codici tributo ammessi; nel 77S il codice tributo lo controlla il modello.
 */
public class RigaVersamentiSostituti extends Riga {

	private String modulo;
	private int tipo;
	private String tipoModello;

	public RigaVersamentiSostituti(ContenutoDocumento doc, String quadro, int nRiga, int modulo, int tipo,
			String tipoModello) {
		super(doc, quadro, nRiga);
		this.modulo = Util.formNum(8, modulo);
		this.tipo = tipo;
		this.tipoModello = tipoModello;
	}

	private String codice(String colonna) {
		return quadro + Util.formNum(3, nRiga) + colonna + modulo;
	}

	@Override
	protected void liquidaComponente() {
		controllaPeriodo();
		if (!tipoModello.equals("77S")) controllaCodiceTributo();
	}

	/** Periodo MMAAAA: mese 01-12; anno di riferimento nel quadro ST, fino a un anno prima o dopo nel RZ. */
	private void controllaPeriodo() {
		String codice = codice("001");
		String periodo = S(codice);
		if (!doc.esisteCampo(codice)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
			return;
		}
		if (periodo.equals("0")) return;
		int annoMin = Costanti.ANNO_RIFERIMENTO, annoMax = Costanti.ANNO_RIFERIMENTO;
		if (quadro.equals("RZ")) {
			annoMin--;
			annoMax++;
		}
		boolean valido = periodo.length() == 6 && Util.isNumericoAssoluto(periodo);
		if (valido) {
			int mese = Util.valoreInt(periodo.substring(0, 2));
			int anno = Util.valoreInt(periodo.substring(2));
			valido = mese >= 1 && mese <= 12 && anno >= annoMin && anno <= annoMax;
		}
		if (!valido) DIA(Costanti.BLOCCANTE_NO_BP, "1015", codice, periodo);
	}

	/** Codice tributo di quattro cifre, negli intervalli ammessi per il quadro, la sezione e la tesoreria. */
	private void controllaCodiceTributo() {
		String codice = codice("009");
		if (!doc.esisteCampo(codice)) return;
		String codTrib = S(codice);
		boolean tesoreria = doc.esisteCampo(codice("010"));
		if (!Util.isNumericoAssoluto(codTrib)) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6011", codice, codTrib);
			return;
		}
		if (codTrib.length() == 5 && tesoreria && quadro.equals("ST")) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6006", codice, codTrib);
			return;
		}
		if (codTrib.length() != 4) {
			DIA(Costanti.BLOCCANTE_NO_BP, "6010", codice, codTrib);
			return;
		}
		if (quadro.equals("ST")) {
			String ammessi = tesoreria ? "1001-9999"
					: "1001-1328,1601-1964,3802-3841,4201,4330,4331,4630,4631,4730-4733,4930-4933,5004-5024";
			if (!Util.isInside(codTrib, ammessi))
				DIA(Costanti.BLOCCANTE_NO_BP, "6005", codice, codTrib);
		} else if (quadro.equals("RZ")) {
			if (!Util.isInside(codTrib, "1023-1928"))
				DIA(Costanti.BLOCCANTE_NO_BP, "6005", codice, codTrib);
			// Elenchi più stretti per sezione: confermabili
			String ammessi;
			if (tipo == 2)
				ammessi = tesoreria ? "1031-1034,1102-1105" : "1102-1105";
			else
				ammessi = tesoreria ? "" : "1024-1058,1102-1104,1239-1249,1672,1928";
			if (ammessi.length() > 0 && !Util.isInside(codTrib, ammessi))
				DIA(Costanti.CONFERMA, "6005", codice, codTrib);
		}
	}
}
