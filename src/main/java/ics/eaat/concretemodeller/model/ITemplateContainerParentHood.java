package ics.eaat.concretemodeller.model;

/**
 * Links a component's port, the child, to a port of the surrounding template, the parent.
 */
public class ITemplateContainerParentHood
{
	/**
	 * Makes the link and registers it with both ports.
	 */
	public ITemplateContainerParentHood(IPort child, IPort parent)
	{
		child.parentHood = this;
		parent.getChildrensParentHood().add(this);
	}
}
