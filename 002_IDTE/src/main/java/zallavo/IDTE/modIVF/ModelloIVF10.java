package zallavo.IDTE.modIVF;

/**
 * Modello IVF 2010: i file del 2010 non mostrano controlli diversi dal 2008, che tiene tutti; l'anno
 * conta solo per il codice fornitura (IVF10), verificato da MainGenXml.errorFiltro.
 */
public class ModelloIVF10 extends ModelloIVF08 {
}
