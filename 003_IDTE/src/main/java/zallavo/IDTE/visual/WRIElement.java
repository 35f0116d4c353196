package zallavo.IDTE.visual;

/** Un blocco del rapporto .wri dei diagnostici. */
public interface WRIElement {

	StringBuffer createElementWri();
}
