package ics.eaat.abstractmodeller.model;

import org.eclipse.swt.graphics.RGB;

/**
 * The PRM class that an IPrmClass is an instance of.
 */
public class PrmClass
{
	private String name;
	private RGB color;
	private String iconRepresentationName;

	/**
	 * @param iconRepresentationName the shape icon that replaces the box, or null for a box
	 */
	public PrmClass(String name, RGB color, String iconRepresentationName)
	{
		this.name = name;
		this.color = color;
		this.iconRepresentationName = iconRepresentationName;
	}

	public String getName()
	{
		return name;
	}

	public RGB getColor()
	{
		return color;
	}

	public String getIconRepresentationName()
	{
		return iconRepresentationName;
	}
}
