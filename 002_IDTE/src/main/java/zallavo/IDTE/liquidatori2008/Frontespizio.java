package zallavo.IDTE.liquidatori2008;

/**
 * Il frontespizio (quadro "AN"): i campi del record B. Esiste quando il record B porta il codice fiscale del
 * dichiarante; le sezioni del record B gli vengono aggiunte e sono liquidate con lui.
 */
public class Frontespizio extends Quadro {

	public Frontespizio(ContenutoDocumento doc, String quadroDaLiquidare) {
		super(doc, "AN", quadroDaLiquidare);
		numMaxMod = 1;
	}

	@Override
	protected void setIsAggiungibile() {
		isAggiungibile = doc.esisteCampo("B2");
	}
}
