/*
 * Liquidator for one section (quadro) of a document, enabled when no section filter is given and
 * the document has that section, or when the filter names it.
 */
package zallavo.IDTE.liquidatori2010;

import zallavo.IDTE.generale2010.BaseTelem;

public class Quadro extends Liquidatore {

	protected long numMaxMod;
	protected String quadro;	
	protected String[] quadriRiepilogativi = new String[0];
	protected String codiceQuadroOK;

	public Quadro(ContenutoDocumento doc, String quadro, String quadroDaLiquidare) {
		super(doc);

		this.quadro = quadro;
		codiceQuadroOK = quadro + "999999" + "00000001";
		this.numMaxMod = doc.dich.maxModuliDaQuadro(quadro);

		isAggiungibile = false;
        if( quadroDaLiquidare.equals("") ) {
            setIsAggiungibile();
        } else {
        	if ( quadro.equals( quadroDaLiquidare ) )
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

	public void setQuadriRiepilogativi(String[] quadriRiepilogativi) {
		this.quadriRiepilogativi = quadriRiepilogativi;
	}

	@Override
	public void liquida() {
		// The OK flag is set to 0 before the base liquidation and raised to 1 afterwards only in
		// context 1 when the declaration contains the section.
		inserisciCampo(codiceQuadroOK, "0");

		super.liquida();

		if ((BaseTelem.currentContext == 1) && doc.dich.esisteQuadro(quadro)) {
			inserisciCampo(codiceQuadroOK, "1");
		}
	}	
}
