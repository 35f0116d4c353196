/*
 * Quadro BB with an empty liquidaComponente; its checks come from the SezioneI section that
 * ModelloIAL adds.
 */
package zallavo.IDTE.modIAL2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroBB extends Quadro {

	public QuadroBB(ContenutoDocumento doc, String quadro, String quadroDaLiquidare) {
		super(doc, quadro, quadroDaLiquidare);
	}

	public void liquidaComponente(){
		
	}
	
}
