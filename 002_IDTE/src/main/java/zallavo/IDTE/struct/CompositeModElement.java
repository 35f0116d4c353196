package zallavo.IDTE.struct;

import zallavo.IDTE.data.DataElement;

/**
 * Elemento di modello con figli; MapModElement li tiene per id.
 */
public abstract class CompositeModElement extends ModElement {

	public CompositeModElement(String id, DataElement dataElement, CompositeModElement padre) {
		super(id, dataElement, padre);
	}

	public CompositeModElement(String id, DataElement dataElement) {
		this(id, dataElement, null);
	}
}
