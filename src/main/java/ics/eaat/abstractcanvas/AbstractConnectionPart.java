package ics.eaat.abstractcanvas;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;

/**
 * Base of the connection parts: a connection on a canvas, with its bend points, that listens to
 * its model.
 */
public abstract class AbstractConnectionPart extends AbstractConnectionEditPart implements PropertyChangeListener
{
	private final CanvasBase<?> mainCanvas;

	/**
	 * The points the connection bends at, in canvas coordinates.
	 */
	protected ArrayList<Point> bendPoints = new ArrayList<Point>();

	public AbstractConnectionPart(CanvasBase<?> mainCanvas)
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

	public ArrayList<Point> getBendPoints()
	{
		return bendPoints;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		refreshVisuals();
	}
}
