package ics.eaat.concretemodeller.model;

import ics.eaat.abstractnode.node.Node;

import org.eclipse.swt.graphics.RGB;

/**
 * An attribute of an IPrmClass, with the value calculated for it. Attributes order by name.
 */
public class IPrmAttribute extends Node implements Comparable<IPrmAttribute>
{
	private String name;
	private Double value;

	public IPrmAttribute(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The calculated value, or null until it is calculated.
	 */
	public Double getValue()
	{
		return value;
	}

	/**
	 * Sets the calculated value and fires "VALUE_CHANGED".
	 */
	public void setValue(Double newValue)
	{
		Double oldValue = value;
		value = newValue;
		firePropertyChange("VALUE_CHANGED", oldValue, newValue);
	}

	/**
	 * Null without a value; else red for 0, green for 1, and a mix of the two in between.
	 */
	public RGB getCalculatedBackground()
	{
		if (value == null)
		{
			return null;
		}
		double share = Math.max(0, Math.min(1, value));
		return new RGB((int) Math.round(255 * (1 - share)), (int) Math.round(255 * share), 0);
	}

	/**
	 * Null without a value; else black.
	 */
	public RGB getCalculatedForeground()
	{
		return value == null ? null : new RGB(0, 0, 0);
	}

	public int compareTo(IPrmAttribute other)
	{
		return name.compareTo(other.name);
	}
}
