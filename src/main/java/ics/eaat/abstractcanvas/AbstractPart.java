package ics.eaat.abstractcanvas;

import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Base of the node parts: a part on a canvas that listens to its model.
 */
public abstract class AbstractPart extends AbstractGraphicalEditPart implements PropertyChangeListener
{
	private final CanvasBase<?> mainCanvas;

	/**
	 * The layout of the model, kept by the parts that read it.
	 */
	protected Rectangle rect;

	public AbstractPart(CanvasBase<?> mainCanvas)
	{
		this.mainCanvas = mainCanvas;
	}

	/**
	 * The canvas that hosts this part.
	 */
	public CanvasBase<?> getMainCanvas()
	{
		return mainCanvas;
	}
}
