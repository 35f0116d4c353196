package zallavo.IDTE.liquidatori2010;

/** La sezione del 2008 come unico componente. */
public class TelefonoFaxEmail extends Sezione {

	public TelefonoFaxEmail(ContenutoDocumento doc, String quadro, String risorsa) {
		super(doc, quadro);
		aggiungi(new zallavo.IDTE.liquidatori2008.TelefonoFaxEmail(doc, quadro, risorsa));
	}
}
