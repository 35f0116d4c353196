/*
 * Abstract 2010 liquidation model that adds nothing to the 2008 one.
 */
package zallavo.IDTE.liquidatori2010;

public abstract class ModelloLiquidazione extends zallavo.IDTE.liquidatori2008.ModelloLiquidazione {
}
