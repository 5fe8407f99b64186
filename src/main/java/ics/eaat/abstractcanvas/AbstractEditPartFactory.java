package ics.eaat.abstractcanvas;

import ics.eaat.abstractnode.node.Node;

import java.beans.PropertyChangeListener;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

/**
 * Base of the factories that make the parts of a canvas.
 */
public abstract class AbstractEditPartFactory implements EditPartFactory
{
	/**
	 * The canvas whose parts this factory makes.
	 */
	protected CanvasBase cb;

	public AbstractEditPartFactory(CanvasBase cb)
	{
		this.cb = cb;
	}

	/**
	 * Makes the part a listener of its model, when the model is a Node, so that the model's
	 * changes reach the part.
	 */
	protected void registerPartModel(Object model, EditPart part)
	{
		if (model instanceof Node)
		{
			((Node) model).addPropertyChangeListener((PropertyChangeListener) part);
		}
	}
}
