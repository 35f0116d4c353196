package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Prospetto di verifica dell'operatività delle società (art. 30 della L. 724/1994), nel modulo 1, dalla riga
 * r data: riga r le cause di esclusione (colonna 0 esclusione, 1 codice della causa, 5 disapplicazione);
 * righe da r+1 a r+6 i beni, con in colonna 1 il valore per i ricavi e in colonna 4 quello per il reddito
 * (la percentuale della riga r+1 è in colonna 2); riga r+7 colonna 2 ricavi presunti, 3 ricavi effettivi,
 * 5 reddito minimo presunto; riga r+9 colonna 1 il reddito minimo presunto meno la colonna 1 della riga
 * r+8. Calcola i ricavi presunti (percentuale della riga r+1, poi 6, 5, 4, 15 e 10 per cento) e il
 * reddito minimo presunto (1,5, 4,75, 4,75, 3, 12 e 12 per cento), accettando 7 unità di differenza, e la
 * riga r+9 (1018, bloccante). Con obbligo, senza cause di esclusione, i ricavi presunti vanno indicati
 * (1016, da confermare). Con bloccante ogni diagnostico è bloccante. In assistenza scrive i valori
 * calcolati.
 */
public class SezioneOperativita extends Sezione {

	private static final double[] PERCENTUALI_RICAVI = { 0, 6, 5, 4, 15, 10 };
	private static final double[] PERCENTUALI_REDDITO = { 1.5, 4.75, 4.75, 3, 12, 12 };

	private int riga;
	private boolean obbligo, bloccante;

	public SezioneOperativita(ContenutoDocumento doc, String quadro, int riga, boolean obbligo, boolean bloccante) {
		super(doc, quadro, riga, riga + 9);
		this.riga = riga;
		this.obbligo = obbligo;
		this.bloccante = bloccante;
	}

	private String codice(int scarto, int colonna) {
		return quadro + Util.formNum(3, riga + scarto) + Util.formNum(3, colonna) + "00000001";
	}

	/** Esclusa dal test: casella di esclusione, codice di una causa di esclusione o disapplicazione. */
	private boolean escluso() {
		return L(codice(0, 0)) == 1 || Util.isInside(S(codice(0, 1)), "1-11,20,30,70,99") || L(codice(0, 5)) == 1;
	}

	@Override
	protected void liquidaComponente() {
		int rcConferma = bloccante ? Costanti.BLOCCANTE_NO_BP : (Costanti.ASSISTENZA ? 4 : Costanti.CONFERMA);

		String ricaviPresunti = codice(7, 2);
		if (obbligo && !escluso() && !doc.dich.esisteCampo(ricaviPresunti))
			DIA(rcConferma, "1016", ricaviPresunti, "");

		double ricavi = D(codice(1, 1)) * D(codice(1, 2)) / 100;
		double reddito = 0;
		for (int i = 0; i < 6; i++) {
			ricavi += D(codice(i + 1, 1)) * PERCENTUALI_RICAVI[i] / 100;
			reddito += D(codice(i + 1, 4)) * PERCENTUALI_REDDITO[i] / 100;
		}
		verifica(ricaviPresunti, Math.round(ricavi), 7);
		String redditoPresunto = codice(7, 5);
		verifica(redditoPresunto, Math.round(reddito), 7);
		verifica(codice(9, 1), L(redditoPresunto) - L(codice(8, 1)), 0);
	}

	private void verifica(String codice, long calcolato, int tolleranza) {
		if (Costanti.ASSISTENZA) inserisciCampo(codice, calcolato);
		if (Math.abs(L(codice) - calcolato) > tolleranza)
			DIA(Costanti.BLOCCANTE_NO_BP, "1018", codice, S(codice), calcolato);
	}
}
