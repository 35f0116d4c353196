package zallavo.IDTE.liquidatori2010;

/** Nodo dell'albero di liquidazione 2010: lo stesso del 2008. */
public class Liquidatore extends zallavo.IDTE.liquidatori2008.Liquidatore {

	public Liquidatore(ContenutoDocumento doc) {
		super(doc);
	}
}
