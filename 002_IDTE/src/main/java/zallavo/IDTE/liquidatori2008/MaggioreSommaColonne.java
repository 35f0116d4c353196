package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Controlla, nel modulo 1, che la colonna del totale della riga non sia minore della somma delle colonne
 * da colonnaDa a colonnaA (senza indicarle: dalla colonna 1 a quella che precede il totale). Una somma
 * maggiore del totale dà 4377 sulla colonna del totale, con la gravità data.
 */
public class MaggioreSommaColonne extends Riga {

	private int colonnaTotale, colonnaDa, colonnaA;
	private int gravita;

	public MaggioreSommaColonne(ContenutoDocumento doc, String quadro, int nRiga, int colonnaTotale, int colonnaDa,
			int colonnaA, int gravita) {
		super(doc, quadro, nRiga);
		this.colonnaTotale = colonnaTotale;
		this.colonnaDa = colonnaDa;
		this.colonnaA = colonnaA;
		this.gravita = gravita;
	}

	public MaggioreSommaColonne(ContenutoDocumento doc, String quadro, int nRiga, int colonnaTotale, int gravita) {
		this(doc, quadro, nRiga, colonnaTotale, 1, colonnaTotale - 1, gravita);
	}

	private String codice(int colonna) {
		return quadro + Util.formNum(3, nRiga) + Util.formNum(3, colonna) + "00000001";
	}

	@Override
	protected void liquidaComponente() {
		double somma = 0;
		for (int colonna = colonnaDa; colonna <= colonnaA; colonna++)
			somma += D(codice(colonna));
		String totale = codice(colonnaTotale);
		if (somma > D(totale))
			DIA(gravita, "4377", totale, S(totale), somma);
	}
}
