package zallavo.IDTE.visual;

/** Descrizione leggibile del campo indicato da un tag del diagnostico ("" se non nota). */
public interface Descrizioni {

	String getDescrizione(String tag);
}
