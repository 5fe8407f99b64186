package ics.eaat.concretemodeller.model;

import java.util.ArrayList;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;

/**
 * A template: the components it holds, and the attributes it shows of them.
 */
public class ITemplate extends ITemplateComponent
{
	private String metaName;
	private RGB color;
	private ArrayList<ITemplateComponent> templateChildren = new ArrayList<ITemplateComponent>();
	private ArrayList<ITemplateAttribute> templateComponentAttributes = new ArrayList<ITemplateAttribute>();

	/**
	 * @param color the canvas colour when the template is opened, or null for none
	 */
	public ITemplate(String name, String metaName, RGB color, Rectangle layout)
	{
		super(name, layout);
		this.metaName = metaName;
		this.color = color;
	}

	public String getMetaName()
	{
		return metaName;
	}

	public RGB getColor()
	{
		return color;
	}

	public ArrayList<ITemplateComponent> getTemplateChildren()
	{
		return templateChildren;
	}

	public ArrayList<ITemplateAttribute> getTemplateComponentAttributes()
	{
		return templateComponentAttributes;
	}
}
