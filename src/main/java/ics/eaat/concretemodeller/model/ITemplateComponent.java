package ics.eaat.concretemodeller.model;

import ics.eaat.abstractmodeller.model.ModelNode;

import java.util.ArrayList;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * What a template holds and a port belongs to: a nested template or a PRM class instance.
 */
public abstract class ITemplateComponent extends ModelNode
{
	private String name;
	private ArrayList<IAssociation> associations = new ArrayList<IAssociation>();
	private ArrayList<IPort> connectionPorts = new ArrayList<IPort>();

	protected ITemplateComponent(String name, Rectangle layout)
	{
		super(layout);
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The associations with a port of this component at either end.
	 */
	public ArrayList<IAssociation> getAssociations()
	{
		return associations;
	}

	public ArrayList<IPort> getConnectionPorts()
	{
		return connectionPorts;
	}
}
