/*
 * Draws a derived reference between two classes as a dashed draw2d polyline. A middle label shows
 * the slot label and ratio, and two role labels sit near its ends. createFigure checks whether the
 * parent class already has a reference to or from the child class. If it does, it seeds a bend
 * point offset from the parent's location, which pulls this line off the straight path between the
 * classes. refreshVisuals then rereads the texts and turns the inherited bend point list into
 * absolute bend points for the router.
 */
package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractConnectionPart;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.concretemodeller.controller.ConcreteCanvasBase;
import ics.eaat.concretemodeller.model.DerivedReference;
import ics.eaat.concretemodeller.model.IPrmClass;
import ics.eaat.concretemodeller.model.IPrmReference;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionEndpointLocator;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MidpointLocator;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RoutingAnimator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

public class DerivedReferenceEditPart extends AbstractConnectionPart
{
	private PolylineConnection connection;
	private Label label;

	private Label parentToChildLabel;
	private Label childToParentLabel;
	
	private CanvasBase<?> cb;
	
	public DerivedReferenceEditPart(CanvasBase canvasBase)
	{
		super(canvasBase);
	}

	@Override
	protected IFigure createFigure()
	{
		// The canvas is kept in cb only when it is a CanvasBase; otherwise cb stays null.
		Object obj = getMainCanvas();
		if (obj instanceof CanvasBase)
		{
			cb = (CanvasBase) obj;
		}
		
		DerivedReference ref = (DerivedReference) getModel();

		try
		{
			//Search for any connection between those set classes.
			IPrmClass source = ref.getParent();
			IPrmClass target = ref.getChild();
			
			boolean alreadyConnected = false;
			// Only the parent's references are scanned, in both directions: a match is
			// parent-to-child or child-to-parent. The loop stops at the first match.
			for (IPrmReference iRef : source.getIPrmReferences())
			{
				if ((iRef.getParentIPrmClass() == source && iRef.getChildIPrmClass() == target) ||
					(iRef.getParentIPrmClass() == target && iRef.getChildIPrmClass() == source))
				{
					alreadyConnected = true;
					break;
				}
			}
			if (alreadyConnected) //If found, set a predefined location.
			{
				// Example: a parent at (100, 40) gives a bend point at (150, 90). The point goes
				// into the inherited bendPoints list, which refreshVisuals later turns into the
				// routing constraint.
				Rectangle  sourceLoc = getMainCanvas().getObjectLocation(source);
				bendPoints.add(new Point(sourceLoc.x + 50, sourceLoc.y + 50));
			}
		} catch (Exception e) {}

		// The inherited figure is cast to PolylineConnection so that line width, style, child
		// labels and router can be set on it.
		connection = (PolylineConnection) super.createFigure();

		connection.setLineWidth(2);
		connection.setLineStyle(Graphics.LINE_DASH);

		label = new Label();
		parentToChildLabel = new Label();
		childToParentLabel = new Label();

		// The middle label reads as label(ratio); for example, a slot label "owns" with a ratio of
		// 2 gives "owns(2)".
		label.setText(ref.getReferenceSlot().getLabel() + "(" + ref.getRatio() + ")");
		parentToChildLabel.setText(ref.getReferenceSlot().getParentToChildLabel());
		childToParentLabel.setText(ref.getReferenceSlot().getChildToParentLabel());

		// Opaque, so the line does not show through the middle label.
		label.setOpaque(true);
		
		connection.add(label, new MidpointLocator(connection, 0));
		// In draw2d, true puts a locator at the target end of the connection and false at the
		// source end. Both role labels sit 15 pixels off the line, with the child-to-parent role
		// at the source and the parent-to-child role at the target.
		ConnectionEndpointLocator targetEndpointLocator = new ConnectionEndpointLocator(connection, true);
		targetEndpointLocator.setVDistance(15);
		ConnectionEndpointLocator sourceEndpointLocator = new ConnectionEndpointLocator(connection, false);
		sourceEndpointLocator.setVDistance(15);
		connection.add(childToParentLabel, sourceEndpointLocator);
		connection.add(parentToChildLabel, targetEndpointLocator);

		// The bend point router follows the constraint that refreshVisuals sets, and the
		// RoutingAnimator listener animates route changes.
		connection.setConnectionRouter(new BendpointConnectionRouter());
		connection.addRoutingListener(RoutingAnimator.getDefault());
		
		return connection;
	}

	protected void createEditPolicies()
	{
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
	}
	
	private ConcreteCanvasBase<?> getCanvas()
	{
		Object obj = getMainCanvas();
		if (obj instanceof CanvasBase)
			return (ConcreteCanvasBase<?>) obj;
		else
			return null;
	}

	private void setFigureVisible(boolean value)
	{
		connection.setVisible(value);
	}
	
	private void setFigureLabelsVisible(boolean value)
	{
		label.setVisible(value);
	}
	
	private void setFigureRoleNamesVisible(boolean value)
	{
		parentToChildLabel.setVisible(value);
		childToParentLabel.setVisible(value);
	}

	@Override
	protected void refreshVisuals()
	{
		// Runs the inherited refresh first, then repeats the text setup from createFigure so that
		// edits to slot labels or ratio appear.
		super.refreshVisuals();

		DerivedReference ref = (DerivedReference)  getModel();

		label.setText(ref.getReferenceSlot().getLabel()+"("+ref.getRatio()+")");
		parentToChildLabel.setText(ref.getReferenceSlot().getParentToChildLabel());
		childToParentLabel.setText(ref.getReferenceSlot().getChildToParentLabel());

		// Each stored Point becomes an AbsoluteBendpoint in the same order; an empty list gives a
		// straight line between the anchors.
		List<AbsoluteBendpoint> figureConstraint = new ArrayList<AbsoluteBendpoint>();

		for(Point p : getBendPoints())
		{
			figureConstraint.add(new AbsoluteBendpoint(p));	
		}

		connection.setRoutingConstraint(figureConstraint);
		
		// revalidate makes draw2d lay out and reroute the connection with the new constraint.
		connection.revalidate();
	}
}
