package zallavo.IDTE.liquidatori2008;

/** Quadro di riepilogo (RN, RX...) calcolato dai suoi quadri figli. */
public class QuadroRiepilogativo extends Quadro {

	protected String[] quadriFigli = new String[0];

	public QuadroRiepilogativo(ContenutoDocumento doc, String quadro, String quadroDaLiquidare) {
		super(doc, quadro, quadroDaLiquidare);
	}

	public void setQuadriFigli(String[] quadriFigli) {
		this.quadriFigli = quadriFigli == null ? new String[0] : quadriFigli;
	}

	/** I quadri figli presenti nel documento, separati da virgole: quelli da confermare prima del riepilogo. */
	public String quadriDaConfermare() {
		StringBuilder sb = new StringBuilder();
		for (String q : quadriFigli)
			if (doc.esisteQuadro(q)) sb.append(sb.length() > 0 ? "," : "").append(q);
		return sb.toString();
	}
}
