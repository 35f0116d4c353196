/*
 * Frontispiece section that, during liquidation, passes code 5719 at level BLOCCANTE_NO_BP when
 * both the national field and the worldwide field read 0.
 */
package zallavo.IDTE.modCNM2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

public class NazionaleMondiale extends Sezione {


	private String nazionale;

	private String mondiale;
	

	public NazionaleMondiale ( ContenutoDocumento doc, String quadro, String nazionale, String mondiale) {
		super(doc, quadro);
		this.nazionale = nazionale;
		this.mondiale = mondiale;
	}
	
	@Override
	protected void liquidaComponente() {
		if ((I(nazionale) == 0) && (I(mondiale) == 0))
			DIA(Costanti.BLOCCANTE_NO_BP,"5719","XXB", "", "");
	}

}
