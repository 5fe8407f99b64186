/*
 * Shows a port as an IPortFigure named by the port's toString and laid out from the port's layout
 * data. It refreshes only on a "NodeLayout" property change. Its incoming connections come from
 * the port's parenthood list. Every anchor request gets a new ChopboxAnchor on its figure, so
 * lines end at the figure's bounding box.
 */
package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractPart;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.concretemodeller.model.IPort;
import ics.eaat.concretemodeller.templateui.figure.IPortFigure;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;

public class IPortEditPart extends AbstractPart implements NodeEditPart
{
	public IPortEditPart(CanvasBase cb)
	{
		super(cb);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		//Manually refresh Visuals when layout has changed.
		if (evt.getPropertyName().equals("NodeLayout"))
			refreshVisuals();
	}
	
	public Object getAdapter(Class key)
	{
		return Platform.getAdapterManager().getAdapter(getModel(), key);
	}

	protected IFigure createFigure()
	{
		IPort iPort = (IPort) getModel();
		
		IPortFigure portFigure = new IPortFigure();
		portFigure.setName(iPort.toString());
		return portFigure;
	}

	@Override
	protected void refreshVisuals()
	{
		IPort iPort = (IPort) getModel();
		
		IPortFigure portFigure = (IPortFigure) getFigure();
		portFigure.setName(iPort.toString());
		
		// Name and layout are both reapplied, so a renamed port shows its new name at the next
		// layout change.
		portFigure.setLayout(iPort.getLayout());
	}

	protected void createEditPolicies() {}

	protected List getModelTargetConnections()
	{
		IPort iPort = (IPort) getModel();
		// Each element of this list is drawn as a connection that ends at this port.
		return iPort.getChildrensParentHood();
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection)
	{
		// A fresh anchor is made on each call; all four anchor methods return the same kind.
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection)
	{
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request)
	{
		return new ChopboxAnchor(getFigure());
	}

	public ConnectionAnchor getTargetConnectionAnchor(Request request)
	{
		return new ChopboxAnchor(getFigure());
	}
}
