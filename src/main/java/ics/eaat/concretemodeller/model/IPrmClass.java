package ics.eaat.concretemodeller.model;

import ics.eaat.abstractmodeller.model.PrmClass;
import ics.eaat.abstractmodeller.model.PrmClassVisualOption;

import java.util.ArrayList;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;

/**
 * An instance of a PRM class, with its attributes and the references that join it to others.
 */
public class IPrmClass extends ITemplateComponent
{
	private PrmClass prmClass;
	private RGB color;
	private PrmClassVisualOption currentVisualOption;
	private ArrayList<IPrmAttribute> iPrmAttributes = new ArrayList<IPrmAttribute>();
	private ArrayList<IPrmReference> iPrmReferences = new ArrayList<IPrmReference>();
	private ArrayList<DerivedReference> derivedReferences = new ArrayList<DerivedReference>();

	/**
	 * @param color its own colour, or null for its PRM class's
	 * @param currentVisualOption how it is drawn, or null for none
	 */
	public IPrmClass(String name, PrmClass prmClass, RGB color, PrmClassVisualOption currentVisualOption, Rectangle layout)
	{
		super(name, layout);
		this.prmClass = prmClass;
		this.color = color;
		this.currentVisualOption = currentVisualOption;
	}

	public PrmClass getPrmClass()
	{
		return prmClass;
	}

	public String getMetaName()
	{
		return prmClass.getName();
	}

	public RGB getColor()
	{
		return color;
	}

	public PrmClassVisualOption getCurrentVisualOption()
	{
		return currentVisualOption;
	}

	public ArrayList<IPrmAttribute> getIPrmAttributes()
	{
		return iPrmAttributes;
	}

	/**
	 * The references with this class at either end.
	 */
	public ArrayList<IPrmReference> getIPrmReferences()
	{
		return iPrmReferences;
	}

	/**
	 * The derived references with this class at either end.
	 */
	public ArrayList<DerivedReference> getDerivedReferences()
	{
		return derivedReferences;
	}
}
