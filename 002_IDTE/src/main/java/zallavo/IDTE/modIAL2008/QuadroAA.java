/*
 * Quadro AA with an empty liquidaComponente; its checks come from the three
 * RilevazioneOccupazionale sections ModelloIAL adds.
 */
package zallavo.IDTE.modIAL2008;

import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Quadro;

public class QuadroAA extends Quadro {

	public QuadroAA(ContenutoDocumento doc, String quadro,
			String quadroDaLiquidare) {
		super(doc, quadro, quadroDaLiquidare);
	}

	public void liquidaComponente(){
		
	}
	
}
