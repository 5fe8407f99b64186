package ics.eaat.concretemodeller.model;

import ics.eaat.abstractmodeller.model.ReferenceSlot;

/**
 * A reference derived between two IPrmClasses, with the ratio it holds in.
 */
public class DerivedReference
{
	private ReferenceSlot referenceSlot;
	private IPrmClass parent;
	private IPrmClass child;
	private double ratio;

	/**
	 * Makes the derived reference and registers it with both classes.
	 */
	public DerivedReference(ReferenceSlot referenceSlot, IPrmClass parent, IPrmClass child, double ratio)
	{
		this.referenceSlot = referenceSlot;
		this.parent = parent;
		this.child = child;
		this.ratio = ratio;
		parent.getDerivedReferences().add(this);
		child.getDerivedReferences().add(this);
	}

	public ReferenceSlot getReferenceSlot()
	{
		return referenceSlot;
	}

	public IPrmClass getParent()
	{
		return parent;
	}

	public IPrmClass getChild()
	{
		return child;
	}

	public double getRatio()
	{
		return ratio;
	}
}
