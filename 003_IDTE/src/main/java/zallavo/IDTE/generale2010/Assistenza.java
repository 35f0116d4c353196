package zallavo.IDTE.generale2010;

/** Modelli 2010 liquidabili un quadro alla volta, in assistenza. */
public interface Assistenza extends zallavo.IDTE.generale2008.Assistenza {
}
