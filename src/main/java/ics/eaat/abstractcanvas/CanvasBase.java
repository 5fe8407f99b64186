package ics.eaat.abstractcanvas;

import ics.eaat.abstractmodeller.model.ModelNode;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.List;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;

/**
 * A canvas that shows nodes in a GEF viewer. The canvas is itself the contents of the viewer,
 * so it is the model of the root part.
 * @param <T> the kind of node on the canvas
 */
public abstract class CanvasBase<T> implements IWorkbenchPart
{
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	private GraphicalViewer graphicalViewer;

	/**
	 * Creates the viewer in the given parent and shows this canvas in it.
	 */
	public void createPartControl(Composite parent)
	{
		graphicalViewer = new ScrollingGraphicalViewer();
		graphicalViewer.createControl(parent);
		new EditDomain().addViewer(graphicalViewer);
		graphicalViewer.setRootEditPart(new FreeformGraphicalRootEditPart());
		graphicalViewer.setEditPartFactory(createEditPartFactory());
		graphicalViewer.setContents(this);
	}

	/**
	 * The factory that makes the parts of this canvas.
	 */
	protected abstract EditPartFactory createEditPartFactory();

	public GraphicalViewer getGraphicalViewer()
	{
		return graphicalViewer;
	}

	/**
	 * The nodes on this canvas.
	 */
	public abstract List<T> getObjects();

	/**
	 * The layout of a node on this canvas.
	 */
	public Rectangle getObjectLocation(Object object)
	{
		return ((ModelNode) object).getLayout();
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.removePropertyChangeListener(listener);
	}
}
