/*
 * Hooks the AS assistance model into the generic liquidation flow: each entry point wraps the
 * shared record B and declaration in a ContenutoDocumento and hands it to a liquidator from
 * modAS108, either the whole ModelloAS1 chain or QuadroAX alone.
 */
package zallavo.IDTE.modAS1;

import zallavo.IDTE.generale2008.Assistenza;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.ModelloLiquidazione;
import zallavo.IDTE.liquidatori2008.Quadro;
import zallavo.IDTE.modAS108.ModelloAS1;
import zallavo.IDTE.modAS108.QuadroAX;
import zallavo.IDTE.resources.RecordParser;

public class ModelloAS108 extends ModelloLiquidazione implements Assistenza {

	public boolean isDatiIncoerentiBanchePoste() {
		return false;
	}
	
	/**
	 * Needs datiIntermediario with at least three entries; entry 0 is not used.
	 */
	public void resetSezioneIntermediario(RecordParser recB, String[] datiIntermediario) {
		recB.impostaValore(datiIntermediario[1], 60);
		recB.impostaValore(datiIntermediario[2], 61);
		recB.impostaValore("0", 63);
		recB.impostaValore("", 64);
	}

	@Override
	protected String getVersione() {
		return "";
	}

	public int liquidaAXPrepara() {
		ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
		Quadro AX = new QuadroAX(doc,"AX");
		AX.liquida();
		return 0;
	}

	/**
	 * The modulo argument is not used; the whole model is liquidated for the given quadro.
	 */
	@Override
	public void liquidaAssistenza(String quadro, String modulo) {
		ContenutoDocumento doc = new ContenutoDocumento(recordB,dich);
		ModelloAS1 newmodello = new ModelloAS1(doc,quadro);
		newmodello.liquida();		
	}

}
