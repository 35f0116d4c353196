package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Date d'inizio e di fine del periodo d'imposta nei campi del record B dati dal chiamante, da indicare (insieme)
 * solo se il periodo non è l'anno solare: date valide (1015), l'una con l'altra (1016), la fine non prima
 * dell'inizio (1300). Il modello dell'anno annoModello è per i periodi in corso nell'anno precedente: un periodo
 * che non ne tocca alcun giorno va confermato (1012).
 */
public class DatePeriodoImposta extends Sezione {

	private String inizio, fine;
	private int annoModello;

	public DatePeriodoImposta(ContenutoDocumento doc, String quadro, String campoInizio, String campoFine, int annoModello) {
		super(doc, quadro);
		inizio = campoInizio;
		fine = campoFine;
		this.annoModello = annoModello;
	}

	@Override
	protected void liquidaComponente() {
		if (!doc.esisteCampo(inizio) && !doc.esisteCampo(fine)) return;
		boolean valide = true;
		for (String campo : new String[] { inizio, fine }) {
			if (!doc.esisteCampo(campo)) {
				DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(campo), "");
				valide = false;
			} else if (!Util.controlloData(S(campo))) {
				DIA(Costanti.BLOCCANTE_NO_BP, "1015", restituisciCodiceCampo(campo), S(campo));
				valide = false;
			}
		}
		if (!valide) return;

		String dataInizio = S(inizio), dataFine = S(fine), anno = String.valueOf(annoModello - 1);
		if (!Util.isData1minoreUgualeData2(dataInizio, dataFine))
			DIA(Costanti.BLOCCANTE_NO_BP, "1300", restituisciCodiceCampo(fine), dataFine, dataInizio);
		else if (!Util.isData1minoreUgualeData2(dataInizio, "3112" + anno) || !Util.isData1minoreUgualeData2("0101" + anno, dataFine))
			DIA(Costanti.CONFERMA, "1012", restituisciCodiceCampo(inizio), dataInizio, dataFine);
	}
}
