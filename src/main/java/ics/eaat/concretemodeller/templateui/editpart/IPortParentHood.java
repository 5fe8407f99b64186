/*
 * Draws the parenthood link between ports as a dashed two pixel polyline ending in a white-filled
 * triangle at its target end. Dragging its endpoints is handled by the connection endpoint policy.
 */
package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractConnectionPart;
import ics.eaat.abstractcanvas.CanvasBase;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

public class IPortParentHood extends AbstractConnectionPart
{
	private PolylineConnection connection;

	public IPortParentHood(CanvasBase canvasBase)
	{
		super(canvasBase);
	}

	@Override
	protected IFigure createFigure()
	{
		connection = (PolylineConnection) super.createFigure();

		connection.setLineStyle(Graphics.LINE_DASH);
		connection.setLineWidth(2);
		
		PolygonDecoration decoration = new PolygonDecoration();
		// The white background fills the triangle tip, so the arrowhead is drawn white inside its
		// outline.
		decoration.setBackgroundColor(ColorConstants.white);
		decoration.setTemplate(PolygonDecoration.TRIANGLE_TIP);
				
		connection.setTargetDecoration(decoration);	
		
		return connection;
	}

	protected void createEditPolicies()
	{
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
	}
}
