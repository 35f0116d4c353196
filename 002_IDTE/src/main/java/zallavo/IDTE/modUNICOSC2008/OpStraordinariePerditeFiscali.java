package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla le righe delle perdite fiscali della società che partecipa all'operazione straordinaria, da
 * primaRiga a ultimaRiga del modulo dato: ogni riga presente deve avere la colonna 1 (1016 bloccante).
 */
public class OpStraordinariePerditeFiscali extends Sezione {

	private String modulo;

	public OpStraordinariePerditeFiscali(ContenutoDocumento doc, String quadro, int modulo, int primaRiga,
			int ultimaRiga) {
		super(doc, quadro, primaRiga, ultimaRiga);
		this.modulo = Util.formNum(8, modulo);
	}

	@Override
	protected void liquidaComponente() {
		for (int r = primaRiga; r <= ultimaRiga; r++) {
			String riga = Util.formNum(3, r);
			String codice = quadro + riga + "001" + modulo;
			if (doc.dich.esisteQuadroRigaModello(quadro, riga, modulo) && !doc.dich.esisteCampo(codice))
				DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
		}
	}
}
