/*
 * Quadro node of the liquidation tree: it stores the quadro code, takes its module count from the
 * declaration and decides whether the parent's liquida() runs it.
 */
package zallavo.IDTE.liquidatori2008;

public class Quadro extends Liquidatore {

	protected long numMaxMod;
	protected String quadro;
	protected String[] quadriRiepilogativi = new String[0];

	public Quadro(ContenutoDocumento doc, String quadro, String quadroDaLiquidare) {
		super(doc);

		this.quadro = quadro;
		this.numMaxMod = doc.dich.maxModuliDaQuadro(quadro);

		// Starts false: an empty quadroDaLiquidare defers to the overridable setIsAggiungibile
		// (quadro present in the document), otherwise only the named quadro runs.
		isAggiungibile = false;
		if (quadroDaLiquidare.equals("")) {
			setIsAggiungibile();
		} else {
			if (quadro.equals(quadroDaLiquidare))
				isAggiungibile = true;
		}
	}

	protected void setIsAggiungibile() {
		if (doc.esisteQuadro(quadro)) {
			isAggiungibile = true;
		}
	}

	public long getNumMaxMod() {
		return numMaxMod;
	}

	public String getQuadro() {
		return quadro;
	}

	/** The summary quadri (e.g. RN, RX) that depend on this quadro. */
	public void setQuadriRiepilogativi(String[] quadriRiepilogativi) {
		this.quadriRiepilogativi = quadriRiepilogativi;
	}
}
