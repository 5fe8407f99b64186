package ics.eaat.abstractmodeller.model;

import ics.eaat.abstractnode.node.Node;

import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A node drawn on a canvas at its layout rectangle.
 */
public abstract class ModelNode extends Node
{
	private Rectangle layout;

	protected ModelNode(Rectangle layout)
	{
		this.layout = layout;
	}

	public Rectangle getLayout()
	{
		return layout;
	}

	/**
	 * Sets the layout and fires "NodeLayout", which moves the node's figure.
	 */
	public void setLayout(Rectangle newLayout)
	{
		Rectangle oldLayout = layout;
		layout = newLayout;
		firePropertyChange("NodeLayout", oldLayout, newLayout);
	}
}
