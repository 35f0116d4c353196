package zallavo.IDTE.liquidatori2010;

/** Sezione 2010: quella del 2008. Le sezioni che hanno un gemello 2008 lo aggiungono come unico componente. */
public class Sezione extends zallavo.IDTE.liquidatori2008.Sezione {

	public Sezione(ContenutoDocumento doc, String quadro) {
		super(doc, quadro);
	}
}
