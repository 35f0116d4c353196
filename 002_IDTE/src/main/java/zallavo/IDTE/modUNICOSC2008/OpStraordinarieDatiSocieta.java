package zallavo.IDTE.modUNICOSC2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;
import zallavo.IDTE.liquidatori2008.Costanti;
import zallavo.IDTE.liquidatori2008.Sezione;

/**
 * Controlla i dati della società che partecipa all'operazione straordinaria, nella riga primaRiga del
 * modulo dato: la colonna 1 è il codice fiscale della società, che se dato deve essere formalmente
 * corretto (1013) e, quando la sezione che lo contiene è compilata (obbligatoria), deve esserci (1016).
 * Diagnostici bloccanti.
 */
public class OpStraordinarieDatiSocieta extends Sezione {

	private String modulo;
	private boolean obbligatoria;

	public OpStraordinarieDatiSocieta(ContenutoDocumento doc, String quadro, int modulo, int primaRiga,
			boolean obbligatoria) {
		super(doc, quadro, primaRiga);
		this.modulo = Util.formNum(8, modulo);
		this.obbligatoria = obbligatoria;
	}

	/** Il codice fiscale si controlla solo se dato. */
	public OpStraordinarieDatiSocieta(ContenutoDocumento doc, String quadro, int modulo, int primaRiga) {
		this(doc, quadro, modulo, primaRiga, false);
	}

	@Override
	protected void liquidaComponente() {
		String codice = quadro + Util.formNum(3, primaRiga) + "001" + modulo;
		String cf = S(codice);
		if (!doc.esisteCampo(codice)) {
			if (obbligatoria)
				DIA(Costanti.BLOCCANTE_NO_BP, "1016", codice, "");
		} else if (!Util.controlloCF(cf))
			DIA(Costanti.BLOCCANTE_NO_BP, "1013", codice, cf);
	}
}
