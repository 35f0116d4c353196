package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Sede legale (o domicilio fiscale) del contribuente diverso dalla persona fisica, nei campi del record B che la
 * risorsa nomina (chiavi comune, provincia, cap, indirizzo e, se il modello lo ha, codiceComune): la controlla
 * Residenza, con gravità BLOCCANTE_NO_BP. La sezione è obbligatoria se il chiamante lo dice o se è valorizzato un
 * campo del record B da primoCampo a ultimoCampo (i campi della sezione nel tracciato del modello).
 */
public class ResidenzaPNFContribuente extends Sezione {

	public ResidenzaPNFContribuente(ContenutoDocumento doc, String quadro, String risorsa, boolean obbligatoria,
			int primoCampo, int ultimoCampo) {
		super(doc, quadro, primoCampo, ultimoCampo);
		inizializzaRisorse(risorsa);
		aggiungi(new Residenza(doc, quadro, leggiRisorse("comune"), leggiRisorse("provincia"), leggiRisorse("cap"),
				leggiRisorse("indirizzo"), leggiRisorse("codiceComune"), Costanti.BLOCCANTE_NO_BP,
				obbligatoria || Util.esisteAlmenoUnCampo(doc.recB, primoCampo, ultimoCampo)));
	}

	/** Senza intervallo conta solo la compilazione dei campi della risorsa. */
	public ResidenzaPNFContribuente(ContenutoDocumento doc, String quadro, String risorsa, boolean obbligatoria) {
		this(doc, quadro, risorsa, obbligatoria, 0, 0);
	}
}
