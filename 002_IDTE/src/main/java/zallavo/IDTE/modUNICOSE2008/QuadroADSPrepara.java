/*
 * Prepares the IX cells. It picks IR when box B47 is 1 and IM otherwise, runs the inherited
 * coherence step, then copies seven module-1 cells of that quadro into IX rows 1 to 7.
 */
package zallavo.IDTE.modUNICOSE2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;

public class QuadroADSPrepara extends QuadroADS {

	protected void liquidaComponente() {

		boolean multi = false;
		if(I("B47") == 1)
			multi = true;

		String quadro = "IM";
		if(multi) quadro = "IR";

		// The IX cells are zeroed first, so they hold 0 while the steps below run.
		inserisciCampo("IX00000100000001", 0);
		inserisciCampo("IX00000200000001", 0);
		inserisciCampo("IX00000300000001", 0);
		inserisciCampo("IX00000400000001", 0);
		inserisciCampo("IX00000500000001", 0);
		inserisciCampo("IX00000600000001", 0);
		inserisciCampo("IX00000700000001", 0);

		if(multi) {
			liquidaADSpreparaSezDatiContabiliRappresentante();
		}
		liquidaADScoerenzaDati();

		// These copies come after the coherence step, so they reflect any value it wrote; for
		// example, with IM, IX row 1 gets IM005001 of module 1.
		inserisciCampo("IX00000100000001", D(quadro+"005001"+"00000001"));
		inserisciCampo("IX00000200000001", D(quadro+"022002"+"00000001"));
		inserisciCampo("IX00000300000001", D(quadro+"026002"+"00000001"));
		inserisciCampo("IX00000400000001", D(quadro+"035001"+"00000001"));
		inserisciCampo("IX00000500000001", D(quadro+"035002"+"00000001"));
		inserisciCampo("IX00000600000001", D(quadro+"036001"+"00000001"));
		inserisciCampo("IX00000700000001", D(quadro+"036002"+"00000001"));

	}

	public QuadroADSPrepara(ContenutoDocumento doc, String quadro,
			String quadroDaLiquidare) {
		super(doc, quadro, quadroDaLiquidare, "00000001");
	}

}
