package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Campo;
import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla che ci siano i dati dell'operazione straordinaria nella riga data del modulo: sono le colonne
 * che seguono la colonna 1 (il codice fiscale della società, che controlla OpStraordinarieDatiSocieta).
 * Quando la sezione che li contiene è compilata (obbligatoria) almeno una di esse deve essere data:
 * altrimenti 1016 bloccante sulla colonna 2.
 */
public class OpStraordinarieDatiOperazione extends Sezione {

	private String modulo;
	private boolean obbligatoria;

	public OpStraordinarieDatiOperazione(ContenutoDocumento doc, String quadro, int modulo, int riga,
			boolean obbligatoria) {
		super(doc, quadro, riga);
		this.modulo = Util.formNum(8, modulo);
		this.obbligatoria = obbligatoria;
	}

	@Override
	protected void liquidaComponente() {
		if (!obbligatoria) return;
		String riga = Util.formNum(3, primaRiga);
		for (Campo c : doc.dich.ricavaCampi(quadro, riga, "???", modulo))
			if (!c.getColonna().equals("001")) return;
		DIA(Costanti.BLOCCANTE_NO_BP, "1016", quadro + riga + "002" + modulo, "");
	}
}
