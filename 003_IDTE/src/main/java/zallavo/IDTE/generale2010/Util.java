package zallavo.IDTE.generale2010;

/** Le funzioni di servizio del 2010 sono quelle del 2008. */
public class Util extends zallavo.IDTE.generale2008.Util {
}
