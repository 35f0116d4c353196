package zallavo.IDTE.diagnostica;

import zallavo.IDTE.data.CompositeDataElement;

/**
 * Un errore su un campo: RC, Campo (percorso di tag o etichetta), Descrizione e i valori.
 */
public class ErrorLiquidation extends CompositeDataElement {

	public ErrorLiquidation(int rc, String campo, String descrizione) {
		super("ErrorLiquidation");
		add("RC", rc);
		add("Campo", campo);
		add("Descrizione", descrizione);
	}

	public ErrorLiquidation(int rc, String campo, String descrizione, String dichiarato) {
		this(rc, campo, descrizione);
		add("ValoreDichiarato", dichiarato);
	}

	public ErrorLiquidation(int rc, String campo, String descrizione, long calcolato, long dichiarato) {
		this(rc, campo, descrizione);
		add("ValoreCalcolato", calcolato);
		add("ValoreDichiarato", dichiarato);
	}
}
