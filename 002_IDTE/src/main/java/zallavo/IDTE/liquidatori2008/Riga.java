package zallavo.IDTE.liquidatori2008;

/** Una riga nRiga del quadro; nMod è il numero di moduli da controllare (1 se non indicato). */
public class Riga extends Sezione {

	protected int nRiga;
	protected long nMod;

	public Riga(ContenutoDocumento doc, String quadro, int nRiga, long nMod) {
		super(doc, quadro, nMod, nRiga);
		this.nRiga = nRiga;
		this.nMod = nMod;
	}

	public Riga(ContenutoDocumento doc, String quadro, int nRiga) {
		this(doc, quadro, nRiga, 1L);
	}
}
