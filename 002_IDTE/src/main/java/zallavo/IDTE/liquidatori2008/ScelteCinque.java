package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Scelta per la destinazione del cinque per mille, nei campi del record B che la risorsa nomina: scelte
 * (le caselle, separate da virgole), codiciFiscali (il codice fiscale del beneficiario di ciascuna, nello
 * stesso ordine) e, se il modello la prevede, nessunaScelta. Ogni casella vale 0 o 1; la scelta è una sola,
 * "nessuna scelta" la esclude e il codice del beneficiario va solo con la sua casella.
 */
public class ScelteCinque extends Sezione {

	private String[] scelte, codiciFiscali;
	private String nessunaScelta;

	public ScelteCinque(ContenutoDocumento doc, String risorsa) {
		super(doc, "AN");
		inizializzaRisorse(risorsa);
		scelte = leggiRisorse("scelte").split(",");
		codiciFiscali = leggiRisorse("codiciFiscali").split(",");
		nessunaScelta = leggiRisorse("nessunaScelta");
	}

	@Override
	protected void liquidaComponente() {
		int n = 0;
		for (int i = 0; i < scelte.length; i++) {
			String casella = scelte[i].trim(), v = S(casella);
			if (!v.equals("") && !v.equals("0") && !v.equals("1"))
				DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(casella), v);
			else if (v.equals("1")) n++;
			String campoCf = i < codiciFiscali.length ? codiciFiscali[i].trim() : "", cf = S(campoCf);
			if (cf.length() == 0) continue;
			if (!v.equals("1"))
				DIA(Costanti.CONFERMA, "1300", restituisciCodiceCampo(campoCf), cf);
			else if (!Util.controlloCF(cf))
				DIA(Costanti.WARNING_CONTROLLI, "1013", restituisciCodiceCampo(campoCf), cf);
		}
		String nessuna = S(nessunaScelta);
		if (nessunaScelta.length() > 0 && !nessuna.equals("") && !nessuna.equals("0") && !nessuna.equals("1"))
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(nessunaScelta), nessuna);
		if (n > 1)
			DIA(Costanti.CONFERMA, "2206", restituisciCodiceCampo(scelte[0].trim()), n);
		else if (n == 1 && nessuna.equals("1"))
			DIA(Costanti.CONFERMA, "1300", restituisciCodiceCampo(nessunaScelta), "1");
	}
}
