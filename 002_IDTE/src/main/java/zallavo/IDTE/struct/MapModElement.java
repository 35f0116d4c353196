/*
 * A composite element that keeps its children in an OrderedHashtable keyed by each child's id.
 * Add, remove and lookup all match on id rather than object identity, so a stored child can be
 * found through any element that carries the same id.
 */
package zallavo.IDTE.struct;

import zallavo.IDTE.data.DataElement;
import zallavo.IDTE.generale2008.OrderedHashtable;

import java.util.Enumeration;

public class MapModElement extends CompositeModElement {
	private OrderedHashtable<String,ModElement> hashtable= new OrderedHashtable<String,ModElement>();

public MapModElement(String id, DataElement dataElement, CompositeModElement compositeModElement)
{
	super(id,dataElement,compositeModElement);
}
public MapModElement(String id, DataElement dataElement)
{
	super(id,dataElement);
}
public ModElement add(ModElement element)
{
	String key=element.id;
  	// A second element with the same id replaces the first under that key.
  	return hashtable.put(key,element);		
}
public ModElement remove(ModElement element)
{
	String key=element.id;
	return hashtable.remove(key);
		
}
public ModElement getElement(ModElement element)
{
	String key=element.id;
	return hashtable.get(key);
}
public Enumeration<ModElement> modElements()
{
  return hashtable.elements();		
}
}
