package zallavo.IDTE.liquidatori2008;

/**
 * Scelta per la destinazione dell'otto per mille: nove caselle del record B da primoCampo, le prime
 * ISTITUZIONI una per beneficiario, poi "nessuna scelta" e la firma. Ogni casella vale 0 o 1; la scelta è
 * una sola e "nessuna scelta" la esclude.
 */
public class Scelte extends Sezione {

	private static final int ISTITUZIONI = 7;

	public Scelte(ContenutoDocumento doc, int primoCampo) {
		super(doc, "AN", primoCampo, primoCampo + ISTITUZIONI + 1);
	}

	@Override
	protected void liquidaComponente() {
		int scelte = 0;
		for (int n = primaRiga; n <= ultimaRiga; n++) {
			String v = S("B" + n);
			if (!v.equals("") && !v.equals("0") && !v.equals("1"))
				DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo("B" + n), v);
			else if (n < primaRiga + ISTITUZIONI && v.equals("1")) scelte++;
		}
		if (scelte > 1)
			DIA(Costanti.CONFERMA, "2204", restituisciCodiceCampo("B" + primaRiga), scelte);
		else if (scelte == 1 && S("B" + (primaRiga + ISTITUZIONI)).equals("1"))
			DIA(Costanti.CONFERMA, "1300", restituisciCodiceCampo("B" + (primaRiga + ISTITUZIONI)), "1");
	}
}
