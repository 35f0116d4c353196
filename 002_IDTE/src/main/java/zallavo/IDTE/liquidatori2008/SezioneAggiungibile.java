package zallavo.IDTE.liquidatori2008;

import zallavo.IDTE.generale2008.Util;

/**
 * Le righe da primaRiga a ultimaRiga di un modulo del quadro. È aggiungibile se una di quelle righe è
 * presente, o se è obbligatoria: allora ogni riga elencata in righe deve esserci (1016).
 */
public class SezioneAggiungibile extends Sezione {

	protected int modulo;
	protected boolean obbligatoria;
	protected int[] righe;

	public SezioneAggiungibile(ContenutoDocumento doc, String quadro, int modulo, int primaRiga, int ultimaRiga,
			boolean obbligatoria, int[] righe) {
		super(doc, quadro, primaRiga, ultimaRiga);
		this.modulo = modulo;
		this.obbligatoria = obbligatoria;
		this.righe = righe;
		isAggiungibile = obbligatoria;
		for (int r = primaRiga; r <= ultimaRiga; r++)
			isAggiungibile |= esisteRiga(r);
	}

	public SezioneAggiungibile(ContenutoDocumento doc, String quadro, int modulo, int primaRiga, int ultimaRiga) {
		this(doc, quadro, modulo, primaRiga, ultimaRiga, false, new int[0]);
	}

	private boolean esisteRiga(int riga) {
		return doc.dich.esisteQuadroRigaModello(quadro, Util.formNum(3, riga), Util.formNum(8, modulo));
	}

	@Override
	protected void liquidaComponente() {
		if (obbligatoria)
			for (int r : righe)
				if (!esisteRiga(r))
					DIA(Costanti.BLOCCANTE_NO_BP, "1016", quadro + Util.formNum(3, r) + "001" + Util.formNum(8, modulo), "");
	}
}
