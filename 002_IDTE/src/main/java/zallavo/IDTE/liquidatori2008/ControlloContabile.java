package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Soggetto incaricato del controllo contabile nei campi del record B dati dal chiamante: il primo è il suo codice
 * fiscale, l'ultimo la sua firma, quelli in mezzo non hanno controlli propri. Si controlla se un campo è compilato:
 * codice fiscale e firma obbligatori (1016), codice fiscale valido (1013), firma 1 (1012).
 */
public class ControlloContabile extends Sezione {

	private String[] campi;

	public ControlloContabile(ContenutoDocumento doc, String quadro, String campo1, String campo2, String campo3) {
		super(doc, quadro);
		campi = new String[] { campo1, campo2, campo3 };
	}

	public ControlloContabile(ContenutoDocumento doc, String quadro, String campo1, String campo2, String campo3,
			String campo4, String campo5) {
		super(doc, quadro);
		campi = new String[] { campo1, campo2, campo3, campo4, campo5 };
	}

	@Override
	protected void liquidaComponente() {
		boolean compilata = false;
		for (String c : campi)
			compilata |= doc.esisteCampo(c);
		if (!compilata) return;

		String codiceFiscale = campi[0], firma = campi[campi.length - 1], cf = S(codiceFiscale);
		if (!doc.esisteCampo(codiceFiscale))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(codiceFiscale), "");
		else if (!Util.controlloCF(cf))
			DIA(Costanti.BLOCCANTE_NO_BP, "1013", restituisciCodiceCampo(codiceFiscale), cf);
		if (!doc.esisteCampo(firma))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(firma), "");
		else if (!S(firma).equals("1"))
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(firma), S(firma));
	}
}
