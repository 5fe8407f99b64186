/*
 * Holds a text note for the canvas: its text, background and foreground colours, and font. These
 * are set once in the constructor and only read afterwards, while the layout goes to ModelNode,
 * which fires NodeLayout when it changes.
 */
package ics.eaat.abstractmodeller.model;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

/**
 * A text note on the canvas, with its colours and font.
 */
public class TextNode extends ModelNode
{
	private String text;
	private RGB bgColor;
	private RGB fgColor;
	private FontData font;

	public TextNode(String text, RGB bgColor, RGB fgColor, FontData font, Rectangle layout)
	{
		super(layout);
		this.text = text;
		this.bgColor = bgColor;
		this.fgColor = fgColor;
		this.font = font;
	}

	public String getText()
	{
		return text;
	}

	public RGB getBgColor()
	{
		return bgColor;
	}

	public RGB getFgColor()
	{
		return fgColor;
	}

	public FontData getFont()
	{
		return font;
	}
}
