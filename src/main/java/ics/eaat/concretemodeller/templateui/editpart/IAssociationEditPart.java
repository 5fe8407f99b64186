/*
 * Draws an association between ports as a solid two pixel polyline. An opaque name label sits in
 * the middle and opaque role labels sit near each end. The role labels are shifted along the line
 * by the association's index in its owner's association list, so associations of the same owner
 * get staggered labels. createFigure builds the figure and its locators, which setLabelsPositions
 * and refreshVisuals then reuse, so createFigure must run first. refreshVisuals rereads the slot
 * texts and rebuilds the routing constraint from the inherited bend points.
 */
package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractConnectionPart;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.concretemodeller.model.IAssociation;
import ics.eaat.concretemodeller.templateui.editor.TemplateCanvas;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionEndpointLocator;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MidpointLocator;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RoutingAnimator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

public class IAssociationEditPart extends AbstractConnectionPart {

	private PolylineConnection connection;
	private Label label;

	private Label parentToChildLabel;
	private Label childToParentLabel;
	private ConnectionEndpointLocator targetEndpointLocator;
	private ConnectionEndpointLocator sourceEndpointLocator;
	private TemplateCanvas<?> cb;

	public IAssociationEditPart(CanvasBase canvasBase)
	{
		super(canvasBase);
	}

	@Override
	protected IFigure createFigure() {

		IAssociation association = (IAssociation)getModel();
		
		Object obj = getMainCanvas();
		// Any CanvasBase is cast to TemplateCanvas, so this part expects its main canvas to be a
		// TemplateCanvas.
		if (obj instanceof CanvasBase)
		{
			cb = (TemplateCanvas<?>) obj;
		}

		connection = (PolylineConnection) super.createFigure();
		connection.setLineWidth(2);

		PolygonDecoration decoration = new PolygonDecoration();
		decoration.setTemplate(PolygonDecoration.TRIANGLE_TIP);

		label = new Label();
		parentToChildLabel = new Label();
		childToParentLabel = new Label();
		
		label.setText(association.getReferenceSlot().getLabel());
		label.setOpaque(true);
		
		parentToChildLabel.setText(association.getReferenceSlot().getParentToChildLabel());
		childToParentLabel.setText(association.getReferenceSlot().getChildToParentLabel());

		parentToChildLabel.setOpaque(true);
		childToParentLabel.setOpaque(true);

		connection.setLineStyle(Graphics.LINE_SOLID);

		connection.add(label, new MidpointLocator(connection, 0));

		// true attaches the locator to the target end and false to the source end. The distances
		// set here are overwritten by setLabelsPositions at the end of this method.
		targetEndpointLocator = new ConnectionEndpointLocator(connection, true);
		targetEndpointLocator.setVDistance(8);
		targetEndpointLocator.setUDistance(3);

		sourceEndpointLocator = new ConnectionEndpointLocator(connection, false);
		sourceEndpointLocator.setVDistance(8);
		sourceEndpointLocator.setUDistance(3);

		// The child-to-parent role sits at the source end and the parent-to-child role at the
		// target end.
		connection.add(childToParentLabel, sourceEndpointLocator);
		connection.add(parentToChildLabel, targetEndpointLocator);
		connection.setConnectionRouter(new BendpointConnectionRouter());

		connection.addRoutingListener(RoutingAnimator.getDefault());
		
		// Called only after both locators exist, since it changes their distances.
		setLabelsPositions(association);
		
		return connection;
	}

	public Object getAdapter(Class key)
	{
		// Adapter requests are answered by the platform adapter manager for the model object, not
		// for this edit part.
		return Platform.getAdapterManager().getAdapter(getModel(), key);
	}

	private void setFigureVisible(boolean value)
	{
		connection.setVisible(value);
	}
	private void setFigureLabelsVisible(boolean value)
	{
		label.setVisible(value);
	}
	public void setFigureRoleNamesVisible(boolean value)
	{
		parentToChildLabel.setVisible(value);
		childToParentLabel.setVisible(value);
	}

	protected void createEditPolicies() 
	{
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
	}

	public void setLabel(String text)
	{
		label.setText(text);
	}
	
	private void setLabelsPositions(IAssociation association)
	{
		// number counts the associations listed before this one, giving its index. If this
		// association is not in the list, number ends equal to the list size.
		int number = 0;
		for (IAssociation other : association.getParentPort().getOwner().getAssociations())
		{
			if (other == association)
				break;
			number++;
		}
		
		// The two role labels get perpendicular offsets of equal size and opposite sign.
		sourceEndpointLocator.setVDistance(5);
		targetEndpointLocator.setVDistance(-5);

		// Each earlier association moves both labels 12 more pixels along the line from their
		// ends: index 0 gives 2 pixels and index 2 gives 26.
		sourceEndpointLocator.setUDistance(2+number*12);
		targetEndpointLocator.setUDistance(2+number*12);
	}

	@Override
	protected void refreshVisuals()
	{
		// Offsets are recomputed on every refresh, so a changed order in the owner's list moves
		// the labels.
		IAssociation association = (IAssociation)  getModel();
		
		//Set Labels Position (roles, name).
		setLabelsPositions(association);
		label.setText(association.getReferenceSlot().getLabel());
		
		parentToChildLabel.setText(association.getReferenceSlot().getParentToChildLabel());
		childToParentLabel.setText(association.getReferenceSlot().getChildToParentLabel());

		// Bend points are copied in order as AbsoluteBendpoints; an empty list gives a straight
		// line.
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
