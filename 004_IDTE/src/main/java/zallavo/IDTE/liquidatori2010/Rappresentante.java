/*
 * Builds a 2010 section and adds the 2008 section as its child, passing on the flags that make the
 * section and its residence required.
 */
package zallavo.IDTE.liquidatori2010;

/** La sezione del 2008 come unico componente. */
public class Rappresentante extends Sezione {

	public Rappresentante(ContenutoDocumento doc, String quadro, int tipoFornitore, String risorsa,
			boolean sezioneObbligatoria, boolean residenzaObbligatoria) {
		super(doc, quadro);
		aggiungi(new zallavo.IDTE.liquidatori2008.Rappresentante(doc, quadro, tipoFornitore, risorsa, sezioneObbligatoria,
				residenzaObbligatoria));
	}
}
