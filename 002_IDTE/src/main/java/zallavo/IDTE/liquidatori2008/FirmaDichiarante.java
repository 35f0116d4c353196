package zallavo.IDTE.liquidatori2008;

/**
 * Firma della dichiarazione: la casella del record B campoFirma è obbligatoria (1016) e vale 1 (1012).
 */
public class FirmaDichiarante extends Sezione {

	private String firma;

	public FirmaDichiarante(ContenutoDocumento doc, String quadro, String campoFirma) {
		super(doc, quadro);
		firma = campoFirma;
	}

	@Override
	protected void liquidaComponente() {
		if (!doc.esisteCampo(firma))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", restituisciCodiceCampo(firma), "");
		else if (!S(firma).equals("1"))
			DIA(Costanti.BLOCCANTE_NO_BP, "1012", restituisciCodiceCampo(firma), S(firma));
	}
}
