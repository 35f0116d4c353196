package zallavo.IDTE.generale2010;

/** I diagnostici 2010 confluiscono nella raccolta del 2008. */
public class Diagnostici extends zallavo.IDTE.generale2008.Diagnostici {
}
