package zallavo.IDTE.liquidatori2008;

/**
 * Dati anagrafici del contribuente diverso dalla persona fisica nei due campi del record B dati dal chiamante:
 * sono i controlli di AnagraficaPF_PNFContribuente (codice fiscale numerico assente 1014 o errato 1013,
 * denominazione obbligatoria 1016). Un codice fiscale di 16 caratteri è di una persona fisica, quindi qui errato (1013).
 */
public class AnagraficaPNFContribuente extends AnagraficaPF_PNFContribuente {

	/** tipoFornitore non cambia i controlli, come in AnagraficaPFContribuente. */
	public AnagraficaPNFContribuente(ContenutoDocumento doc, String quadro, int tipoFornitore, String campoCF,
			String campoDenominazione) {
		super(doc, quadro, campoCF, campoDenominazione);
	}

	@Override
	protected void liquidaComponente() {
		String cf = S(codiceFiscale);
		if (cf.length() == 16) {
			DIA(Costanti.BLOCCANTE_NO_BP, "1013", restituisciCodiceCampo(codiceFiscale), cf);
			if (!doc.esisteCampo(denominazione))
				DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(denominazione), "");
		} else
			super.liquidaComponente();
	}
}
