package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla la riga del patrimonio netto e del capitale sociale della società che partecipa
 * all'operazione straordinaria, nella riga data del modulo: se la riga è presente, o se la sezione che la
 * contiene è compilata (obbligatoria), deve avere la colonna 1 (1016 bloccante).
 */
public class OpStraordinariePatrimonioNetto_CapitaleSociale extends Sezione {

	private String modulo;
	private boolean obbligatoria;

	public OpStraordinariePatrimonioNetto_CapitaleSociale(ContenutoDocumento doc, String quadro, int modulo,
			int riga, boolean obbligatoria) {
		super(doc, quadro, riga);
		this.modulo = Util.formNum(8, modulo);
		this.obbligatoria = obbligatoria;
	}

	@Override
	protected void liquidaComponente() {
		String riga = Util.formNum(3, primaRiga);
		String codice = quadro + riga + "001" + modulo;
		if ((obbligatoria || doc.dich.esisteQuadroRigaModello(quadro, riga, modulo)) && !doc.dich.esisteCampo(codice))
			DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
	}
}
