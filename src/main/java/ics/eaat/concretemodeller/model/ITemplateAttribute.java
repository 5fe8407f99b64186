package ics.eaat.concretemodeller.model;

/**
 * An attribute that a template shows, in the compartment of its type, standing for an IPrmAttribute.
 */
public class ITemplateAttribute
{
	private String name;
	private IPrmAttribute iPrmAttribute;
	private Object compartmentType;

	public ITemplateAttribute(String name, IPrmAttribute iPrmAttribute, Object compartmentType)
	{
		this.name = name;
		this.iPrmAttribute = iPrmAttribute;
		this.compartmentType = compartmentType;
	}

	public String getName()
	{
		return name;
	}

	public IPrmAttribute getIPrmAttribute()
	{
		return iPrmAttribute;
	}

	public Object getCompartmentType()
	{
		return compartmentType;
	}
}
