package zallavo.IDTE.modUNICO2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.liquidatori2008.SezioneRedditiEsteri;

/**
 * Quadro CE, credito d'imposta per redditi prodotti all'estero (art. 165 TUIR). Le sezioni, in quest'ordine:
 * i redditi (SezioneRedditiEsteri) e la determinazione del credito (commi 1-5 e 7-10), con le righe date
 * dalla risorsa (chiavi primaRiga, ultimaRiga, primaRigaDeterminazione, ultimaRigaDeterminazione); con
 * comma6 i redditi d'impresa del comma 6 e la loro determinazione, che condividono una tabella, con le righe
 * date da risorsaComma6 (chiavi primaRiga, ultimaRiga, righeDeterminazione come "18-20", statoDeterminazione:
 * codice di 8 caratteri del campo dello Stato, o numero della sua colonna nella riga). Una sezione senza
 * righe nella risorsa non si aggiunge. Con controllaImpostaNetta il credito totale (campo totale della
 * risorsa, codice di 8 caratteri del modulo 1) non può superare l'imposta netta: il credito si detrae
 * dall'imposta netta e non la rende negativa.
 */
public class QuadroCE extends Quadro {

	private long impostaNetta;
	private boolean controllaImpostaNetta;
	private String totale;

	/** Come il costruttore completo con comma6. */
	public QuadroCE(ContenutoDocumento doc, String quadroDaLiquidare, String risorsa, long reddito, long impostaLorda,
			long impostaNetta, float[] aliquote, String risorsaComma6, boolean controllaImpostaNetta) {
		this(doc, quadroDaLiquidare, risorsa, reddito, impostaLorda, impostaNetta, aliquote, risorsaComma6, true,
				controllaImpostaNetta);
	}

	/** reddito, impostaLorda, impostaNetta: reddito complessivo e imposte di ANNO_RIFERIMENTO. */
	public QuadroCE(ContenutoDocumento doc, String quadroDaLiquidare, String risorsa, long reddito, long impostaLorda,
			long impostaNetta, float[] aliquote, String risorsaComma6, boolean comma6, boolean controllaImpostaNetta) {
		super(doc, "CE", quadroDaLiquidare);
		this.impostaNetta = impostaNetta;
		this.controllaImpostaNetta = controllaImpostaNetta;

		inizializzaRisorse(risorsa);
		totale = leggiRisorse("totale");
		int prima = Util.valoreInt(leggiRisorse("primaRiga")), ultima = Util.valoreInt(leggiRisorse("ultimaRiga"));
		if (prima > 0)
			aggiungi(new SezioneRedditiEsteri(doc, quadro, numMaxMod, prima, ultima, risorsa, reddito, impostaLorda,
					impostaNetta, aliquote));
		prima = Util.valoreInt(leggiRisorse("primaRigaDeterminazione"));
		ultima = Util.valoreInt(leggiRisorse("ultimaRigaDeterminazione"));
		if (prima > 0) aggiungi(new SezioneDeterminazioneCreditiRedditiEsteri(doc, quadro, numMaxMod, prima, ultima));
		if (!comma6) return;

		inizializzaRisorse(risorsaComma6);
		TabellaCreditiEsteriComma6 tabella = new TabellaCreditiEsteriComma6();
		prima = Util.valoreInt(leggiRisorse("primaRiga"));
		ultima = Util.valoreInt(leggiRisorse("ultimaRiga"));
		if (prima > 0)
			aggiungi(new SezioneCreditiRedditiEsteriComma6(doc, quadro, numMaxMod, prima, ultima, risorsaComma6, reddito,
					impostaLorda, tabella));
		String righe = leggiRisorse("righeDeterminazione"), stato = leggiRisorse("statoDeterminazione");
		if (righe.length() == 0) return;
		int[] righeDeterminazione = Util.generaValoriDaRange(righe);
		String[] codici = new String[righeDeterminazione.length];
		for (int i = 0; i < codici.length; i++)
			codici[i] = stato.length() == 8 ? stato
					: quadro + Util.formNum(3, righeDeterminazione[i]) + Util.formNum(3, Util.valoreInt(stato));
		aggiungi(new SezioneDeterminazioneCreditiRedditiEsteriComma6(doc, quadro, numMaxMod, righeDeterminazione, codici,
				prima > 0, tabella));
	}

	@Override
	protected void liquidaComponente() {
		if (!controllaImpostaNetta || totale.length() == 0) return;
		String codice = totale + "00000001";
		long limite = Math.max(0, impostaNetta);
		if (L(codice) > limite) DIA(Costanti.CONFERMA, "1027", codice, S(codice), limite);
	}
}
