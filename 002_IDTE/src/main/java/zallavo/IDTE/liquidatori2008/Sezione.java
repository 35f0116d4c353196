package zallavo.IDTE.liquidatori2008;

/**
 * Gruppo di righe (da primaRiga a ultimaRiga) di un quadro, o di campi del record B, con i suoi
 * controlli. Senza numMaxMod si lavora sul solo modulo 1.
 */
public class Sezione extends Liquidatore {

	protected String quadro;
	protected long numMaxMod;
	protected int primaRiga, ultimaRiga;

	public Sezione(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga, int ultimaRiga) {
		super(doc);
		this.quadro = quadro;
		this.numMaxMod = numMaxMod;
		this.primaRiga = primaRiga;
		this.ultimaRiga = ultimaRiga;
	}

	public Sezione(ContenutoDocumento doc, String quadro, long numMaxMod, int primaRiga) {
		this(doc, quadro, numMaxMod, primaRiga, primaRiga);
	}

	public Sezione(ContenutoDocumento doc, String quadro, long numMaxMod) {
		this(doc, quadro, numMaxMod, 0, 0);
	}

	public Sezione(ContenutoDocumento doc, String quadro, int primaRiga, int ultimaRiga) {
		this(doc, quadro, 1L, primaRiga, ultimaRiga);
	}

	public Sezione(ContenutoDocumento doc, String quadro, int primaRiga) {
		this(doc, quadro, 1L, primaRiga, primaRiga);
	}

	public Sezione(ContenutoDocumento doc, String quadro) {
		this(doc, quadro, 1L, 0, 0);
	}

	public long getNumMaxMod() {
		return numMaxMod;
	}
}
