package ics.eaat.concretemodeller.model;

import ics.eaat.abstractmodeller.model.ModelNode;

import java.util.ArrayList;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A connection port of a template component.
 */
public class IPort extends ModelNode
{
	private String name;
	private ITemplateComponent owner;
	ITemplateContainerParentHood parentHood;
	private ArrayList<ITemplateContainerParentHood> childrensParentHood = new ArrayList<ITemplateContainerParentHood>();

	/**
	 * Makes the port and adds it to its owner's connection ports.
	 */
	public IPort(String name, ITemplateComponent owner, Rectangle layout)
	{
		super(layout);
		this.name = name;
		this.owner = owner;
		owner.getConnectionPorts().add(this);
	}

	public ITemplateComponent getOwner()
	{
		return owner;
	}

	/**
	 * The link to the port of the surrounding template, or null when there is none.
	 */
	public ITemplateContainerParentHood getParentHood()
	{
		return parentHood;
	}

	/**
	 * The links from the ports of the components inside to this one.
	 */
	public ArrayList<ITemplateContainerParentHood> getChildrensParentHood()
	{
		return childrensParentHood;
	}

	@Override
	public String toString()
	{
		return name;
	}
}
