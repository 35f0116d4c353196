/*
 * Builds a 2010 section for this document and quadro, then adds the 2008 section, made from all
 * the same arguments.
 */
package zallavo.IDTE.liquidatori2010;

/** La sezione del 2008 come unico componente. */
public class AnagraficaPF_PNFContribuente extends Sezione {

	public AnagraficaPF_PNFContribuente(ContenutoDocumento doc, String quadro, int tipoFornitore, String risorsa) {
		super(doc, quadro);
		aggiungi(new zallavo.IDTE.liquidatori2008.AnagraficaPF_PNFContribuente(doc, quadro, tipoFornitore, risorsa));
	}
}
