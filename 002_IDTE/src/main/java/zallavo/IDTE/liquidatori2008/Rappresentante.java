package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Rappresentante firmatario nei campi del record B che la risorsa nomina: codiceFiscale, codiceCarica (valori
 * ammessi nella chiave cariche, es. "1-15"), i dati anagrafici con le chiavi di AnagraficaPFContribuente e la
 * residenza (comuneResidenza, provinciaResidenza, capResidenza, indirizzoResidenza). Si controlla se compilata;
 * se obbligatoria e vuota manca il codice fiscale. La residenza è controllata come Residenza.
 */
public class Rappresentante extends Sezione {

	private static final String[] CHIAVI = { "codiceFiscale", "codiceCarica", "cognome", "nome", "sesso", "dataNascita",
			"comuneNascita", "provinciaNascita", "comuneResidenza", "provinciaResidenza", "capResidenza", "indirizzoResidenza" };

	private String codiceFiscale, codiceCarica, cariche;
	private boolean compilata;

	public Rappresentante(ContenutoDocumento doc, String quadro, int tipoFornitore, String risorsa,
			boolean sezioneObbligatoria, boolean residenzaObbligatoria) {
		super(doc, quadro);
		inizializzaRisorse(risorsa);
		codiceFiscale = leggiRisorse("codiceFiscale");
		codiceCarica = leggiRisorse("codiceCarica");
		cariche = leggiRisorse("cariche");
		for (String chiave : CHIAVI)
			compilata |= doc.esisteCampo(leggiRisorse(chiave));
		isAggiungibile = compilata || sezioneObbligatoria;
		if (!compilata) return;
		if (S(codiceFiscale).length() == 16)
			aggiungi(new AnagraficaPFContribuente(doc, quadro, tipoFornitore, risorsa));
		if (leggiRisorse("comuneResidenza").length() > 0)
			aggiungi(new Residenza(doc, quadro, leggiRisorse("comuneResidenza"), leggiRisorse("provinciaResidenza"),
					leggiRisorse("capResidenza"), leggiRisorse("indirizzoResidenza"), Costanti.BLOCCANTE_NO_BP, residenzaObbligatoria));
	}

	@Override
	protected void liquidaComponente() {
		String cf = S(codiceFiscale);
		if (cf.length() == 0)
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(codiceFiscale), "");
		else if (cf.length() != 16 && !Util.controlloCF(cf))
			DIA(Costanti.BLOCCANTE_NO_BP, "1013", restituisciCodiceCampo(codiceFiscale), cf);
		if (!compilata) return;
		String carica = S(codiceCarica);
		if (!doc.esisteCampo(codiceCarica))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(codiceCarica), "");
		else if (cariche.length() > 0 && !Util.isInside(carica, cariche))
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(codiceCarica), carica);
	}
}
