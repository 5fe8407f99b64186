package ics.eaat.abstractmodeller.model;

import org.eclipse.swt.graphics.RGB;

/**
 * How an IPrmClass box is drawn: its icon and background colour.
 */
public class PrmClassVisualOption
{
	private String iconName;
	private RGB backgroundColor;

	public PrmClassVisualOption(String iconName, RGB backgroundColor)
	{
		this.iconName = iconName;
		this.backgroundColor = backgroundColor;
	}

	public String getIconName()
	{
		return iconName;
	}

	public RGB getBackgroundColor()
	{
		return backgroundColor;
	}
}
