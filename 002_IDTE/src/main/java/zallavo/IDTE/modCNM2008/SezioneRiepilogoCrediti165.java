package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla il riepilogo dei crediti per redditi prodotti all'estero (art. 165 TUIR) del quadro (NC del
 * consolidato nazionale, MC del mondiale), modulo 1: il totale è la somma dei crediti (1018). Con
 * controllaNetta il totale non supera l'imposta netta (1027), dalla quale il credito si detrae senza
 * renderla negativa. La risorsa CNM08_SezioneRiepilogoCrediti165 dà, per il quadro QQ, crediti.QQ (codici di
 * 8 caratteri dei crediti sommati, come "NC001001+NC002001") e totale.QQ (codice di 8 caratteri del totale),
 * e impostaNetta (codice di 16 caratteri del campo dell'imposta netta).
 */
public class SezioneRiepilogoCrediti165 extends Sezione {

	private static final String MODULO_1 = "00000001";

	private boolean controllaNetta;
	private String crediti, totale, impostaNetta;

	public SezioneRiepilogoCrediti165(ContenutoDocumento doc, String quadro, boolean controllaNetta) {
		super(doc, quadro);
		this.controllaNetta = controllaNetta;
		inizializzaRisorse("CNM08_SezioneRiepilogoCrediti165");
		crediti = leggiRisorse("crediti." + quadro);
		totale = leggiRisorse("totale." + quadro) + MODULO_1;
		impostaNetta = leggiRisorse("impostaNetta");
	}

	@Override
	protected void liquidaComponente() {
		long somma = sommaTolleranza(crediti, MODULO_1)[0];
		inserisciCampo(totale, somma);
		controllaUguaglianza(totale, somma, Costanti.CONFERMA);
		long limite = Math.max(0, L(impostaNetta));
		if (controllaNetta && L(totale) > limite) DIA(Costanti.CONFERMA, "1027", totale, S(totale), limite);
	}
}
