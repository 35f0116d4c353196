/*
 * Builds a 2010 section and adds one child to it: the 2008 section built from all the same
 * constructor arguments, in the same order.
 */
package zallavo.IDTE.liquidatori2010;

/** La sezione del 2008 come unico componente. */
public class ImpegnoTrasmettere extends Sezione {

	public ImpegnoTrasmettere(ContenutoDocumento doc, String quadro, String risorsa, int tipoFornitore,
			String cfFornitore, String dataInizio) {
		super(doc, quadro);
		aggiungi(new zallavo.IDTE.liquidatori2008.ImpegnoTrasmettere(doc, quadro, risorsa, tipoFornitore, cfFornitore,
				dataInizio));
	}
}
