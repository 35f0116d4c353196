package zallavo.IDTE.generale2010;

/** Lo stato dei controlli 2010 (currentSystem, currentContext) è quello del 2008. */
public class BaseTelem extends zallavo.IDTE.generale2008.BaseTelem {
}
