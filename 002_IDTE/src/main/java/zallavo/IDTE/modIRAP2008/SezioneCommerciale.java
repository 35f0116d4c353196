package zallavo.IDTE.modIRAP2008;

import zallavo.IDTE.generale2008.Util;
import zallavo.IDTE.liquidatori2008.ContenutoDocumento;

/**
 * Sezione di produzione per l'attività commerciale,
 * costruita sulle liste dei componenti positivi e negativi
 */
public class SezioneCommerciale extends SezioneProduzione {

	/** Prima delle due righe con le opzioni alternative */
	protected int rigaOpzione;

	public SezioneCommerciale(ContenutoDocumento doc,
			ListaComponenti listaPositivi, ListaComponenti listaNegativi,
			QuadroIQ.TotaleDeduzioni totaleDeduzioni, int rigaOpzione) {
		// Spans from the row before the positives to one past the negatives. With positives from
		// row 1 and negatives to row 20, that is rows 0 to 21.
		super(doc, listaPositivi.getPrimaRiga()-1 /* parte dalla riga precedente la lista dei positivi */, 
			  listaNegativi.getUltimaRiga()+1, 
			  "00000001", 
			  new String[] {listaPositivi.getTotaleLista().getCodice()}, 
			  new String[] {listaNegativi.getTotaleLista().getCodice()},
			  totaleDeduzioni); 
		this.rigaOpzione = rigaOpzione;
		aggiungi(listaPositivi);
		aggiungi(listaNegativi);
		aggiungiValoreProduzione();
	}		
	
	/**
	 * Rows rigaOpzione and rigaOpzione+1 are alternatives. If both are marked 1 in column 000,
	 * 4632 is raised with the row and column left blank.
	 */
	protected void liquidaComponente() {
		// segnala se risultano sbarrate entrambe le opzioni
		if (I(quadro+Util.formNum(3,rigaOpzione)+"000"+"00000001") == 1
			&& I(quadro+Util.formNum(3,rigaOpzione+1)+"000"+"00000001") == 1)
			DIA(QuadroIQ.rc_conferma, "4632", quadro + "      " + "00000001", "");
	}
	
}
