package zallavo.IDTE.struct;

import zallavo.IDTE.data.DataElement;

/**
 * Elemento di modello legato a un nodo dei dati, identificato da id.
 */
public class ModElement {
	public String id;
	protected DataElement dataElement;
	protected CompositeModElement padre;

	public ModElement(String id, DataElement dataElement, CompositeModElement padre) {
		this.id = id;
		this.dataElement = dataElement;
		this.padre = padre;
	}
}
