package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Dati anagrafici del contribuente, persona fisica o no, nei campi del record B che la risorsa nomina. Con un
 * codice fiscale di 16 caratteri valgono i controlli di AnagraficaPFContribuente (stesse chiavi); altrimenti il
 * codice fiscale è quello numerico di un soggetto diverso e la denominazione (chiave denominazione) è obbligatoria.
 */
public class AnagraficaPF_PNFContribuente extends Sezione {

	protected String codiceFiscale, denominazione;

	public AnagraficaPF_PNFContribuente(ContenutoDocumento doc, String quadro, int tipoFornitore, String risorsa) {
		super(doc, quadro);
		inizializzaRisorse(risorsa);
		codiceFiscale = leggiRisorse("codiceFiscale");
		denominazione = leggiRisorse("denominazione");
		if (S(codiceFiscale).length() == 16)
			aggiungi(new AnagraficaPFContribuente(doc, quadro, tipoFornitore, risorsa));
	}

	/** I campi del codice fiscale e della denominazione dati dal chiamante, senza risorsa. */
	protected AnagraficaPF_PNFContribuente(ContenutoDocumento doc, String quadro, String codiceFiscale, String denominazione) {
		super(doc, quadro);
		this.codiceFiscale = codiceFiscale;
		this.denominazione = denominazione;
	}

	@Override
	protected void liquidaComponente() {
		String cf = S(codiceFiscale);
		if (cf.length() == 16) return;
		if (cf.length() == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1014", restituisciCodiceCampo(codiceFiscale), "");
		else if (!Util.controlloCF(cf))
			DIA(Costanti.BLOCCANTE_NO_BP, "1013", restituisciCodiceCampo(codiceFiscale), cf);
		if (!doc.esisteCampo(denominazione))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(denominazione), "");
	}
}
