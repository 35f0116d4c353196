package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Controlla le caselle della dichiarazione correttiva nei termini, integrativa a favore e integrativa nel
 * record B: valgono 0 o 1 e se ne può barrare una sola. Controlla poi le caselle dei quadri elencate
 * (numeri dei campi del record B, "10" per B10), che con 2 (quadro integrato) e 3 (quadro tolto) dicono
 * l'esito dell'integrativa: questi valori stanno solo in una dichiarazione integrativa.
 * <br>Il modello, quando liquida "AN" su una dichiarazione non integrativa, copia ogni casella elencata
 * nella maschera: quadroMaschera + numero della casella su 6 cifre + modulo 1 (per esempio MX00001000000001
 * per B10). Se la maschera c'è, un quadro si può togliere con l'integrativa (valore 3) solo se era
 * compilato nella dichiarazione originaria (maschera 1).
 * <br>Diagnostici (bloccanti): 1012 valore non ammesso; 1440 più caselle barrate (1314 quando non c'è la
 * casella dell'integrativa a favore, come in ModelloUNI); 1300 valore 2 o 3 senza l'integrativa, o 3 per
 * un quadro che la dichiarazione originaria non aveva.
 */
public class CorrettivaIntegrativa extends Sezione {

	private String casellaCorrettiva, casellaIntegrativaFavore, casellaIntegrativa, quadroMaschera;
	private String[] caselleQuadri;

	/**
	 * dataFine: fine del periodo d'imposta (ggmmaaaa); i termini di presentazione non sono controllati qui.
	 * La maschera è il quadro "MX".
	 */
	public CorrettivaIntegrativa(ContenutoDocumento doc, String quadro, String casellaCorrettiva,
			String casellaIntegrativaFavore, String casellaIntegrativa, String dataFine, String[] caselleQuadri) {
		this(doc, quadro, casellaCorrettiva, casellaIntegrativaFavore, casellaIntegrativa, dataFine, caselleQuadri, "MX");
	}

	public CorrettivaIntegrativa(ContenutoDocumento doc, String quadro, String casellaCorrettiva,
			String casellaIntegrativaFavore, String casellaIntegrativa, String dataFine, String[] caselleQuadri,
			String quadroMaschera) {
		super(doc, quadro);
		this.casellaCorrettiva = casellaCorrettiva;
		this.casellaIntegrativaFavore = casellaIntegrativaFavore;
		this.casellaIntegrativa = casellaIntegrativa;
		this.caselleQuadri = caselleQuadri;
		this.quadroMaschera = quadroMaschera;
	}

	@Override
	protected void liquidaComponente() {
		int barrate = 0;
		for (String c : new String[] { casellaCorrettiva, casellaIntegrativaFavore, casellaIntegrativa }) {
			if (c.length() == 0) continue;
			String valore = S(c);
			if (valore.length() > 0 && !Util.isInside(valore, "0-1"))
				DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(c), valore);
			else if (I(c) == 1)
				barrate++;
		}
		if (barrate > 1)
			DIA(Costanti.BLOCCANTE_NO_BP, casellaIntegrativaFavore.length() == 0 ? "1314" : "1440", "XXB", "", "");

		boolean integrativa = I(casellaIntegrativa) == 1;
		for (String n : caselleQuadri) {
			String casella = "B" + n;
			int valore = I(casella);
			if (valore != 2 && valore != 3) continue;
			if (!integrativa) {
				DIA(Costanti.BLOCCANTE_NO_BP, "1300", restituisciCodiceCampo(casella), S(casella));
			} else if (valore == 3) {
				String maschera = quadroMaschera + Util.formNum(6, n) + "00000001";
				if (doc.esisteCampo(maschera) && I(maschera) != 1)
					DIA(Costanti.BLOCCANTE_NO_BP, "1300", restituisciCodiceCampo(casella), S(casella), S(maschera));
			}
		}
	}
}
