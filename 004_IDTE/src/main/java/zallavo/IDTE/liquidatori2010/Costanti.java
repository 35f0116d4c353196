package zallavo.IDTE.liquidatori2010;

/** Le costanti 2010 sono i campi statici del 2008 (un solo codice di ritorno per entrambi). */
public class Costanti extends zallavo.IDTE.liquidatori2008.Costanti {
}
