package ics.eaat.concretemodeller.model;

import ics.eaat.abstractmodeller.model.ReferenceSlot;

/**
 * An association between a parent port and a child port, filling a reference slot.
 */
public class IAssociation
{
	private ReferenceSlot referenceSlot;
	private IPort parentPort;
	private IPort childPort;

	/**
	 * Makes the association and registers it with the owners of both ports.
	 */
	public IAssociation(ReferenceSlot referenceSlot, IPort parentPort, IPort childPort)
	{
		this.referenceSlot = referenceSlot;
		this.parentPort = parentPort;
		this.childPort = childPort;
		parentPort.getOwner().getAssociations().add(this);
		childPort.getOwner().getAssociations().add(this);
	}

	public ReferenceSlot getReferenceSlot()
	{
		return referenceSlot;
	}

	public IPort getParentPort()
	{
		return parentPort;
	}

	public IPort getChildPort()
	{
		return childPort;
	}
}
