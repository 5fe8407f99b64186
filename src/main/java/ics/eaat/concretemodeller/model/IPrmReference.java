package ics.eaat.concretemodeller.model;

import ics.eaat.abstractmodeller.model.ReferenceSlot;

/**
 * A reference from a parent IPrmClass to a child one, filling a reference slot.
 */
public class IPrmReference
{
	private ReferenceSlot referenceSlot;
	private IPrmClass parentIPrmClass;
	private IPrmClass childIPrmClass;

	/**
	 * Makes the reference and registers it with both classes.
	 */
	public IPrmReference(ReferenceSlot referenceSlot, IPrmClass parentIPrmClass, IPrmClass childIPrmClass)
	{
		this.referenceSlot = referenceSlot;
		this.parentIPrmClass = parentIPrmClass;
		this.childIPrmClass = childIPrmClass;
		parentIPrmClass.getIPrmReferences().add(this);
		childIPrmClass.getIPrmReferences().add(this);
	}

	public String getLabel()
	{
		return referenceSlot.getLabel();
	}

	public ReferenceSlot getReferenceSlot()
	{
		return referenceSlot;
	}

	public IPrmClass getParentIPrmClass()
	{
		return parentIPrmClass;
	}

	public IPrmClass getChildIPrmClass()
	{
		return childIPrmClass;
	}
}
