package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Recapiti del contribuente nei campi del record B che la risorsa nomina (chiavi telefono, fax, email; una
 * chiave assente vuol dire che il modello non ha quel campo). Telefono e fax, se compilati, sono di sole
 * cifre; l'indirizzo di posta elettronica ha la forma nome@dominio.
 */
public class TelefonoFaxEmail extends Sezione {

	private String telefono, fax, email;

	public TelefonoFaxEmail(ContenutoDocumento doc, String quadro, String risorsa) {
		super(doc, quadro);
		inizializzaRisorse(risorsa);
		telefono = leggiRisorse("telefono");
		fax = leggiRisorse("fax");
		email = leggiRisorse("email");
	}

	@Override
	protected void liquidaComponente() {
		for (String campo : new String[] { telefono, fax })
			if (doc.esisteCampo(campo) && !Util.isNumericoAssoluto(S(campo)))
				DIA(Costanti.BLOCCANTE_NO_BP, "1011", restituisciCodiceCampo(campo), S(campo));
		if (doc.esisteCampo(email) && !S(email).matches("[^@ ]+@[^@ ]+\\.[^@ ]+"))
			DIA(Costanti.WARNING_CONTROLLI, "1012", restituisciCodiceCampo(email), S(email));
	}
}
