package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractConnectionPart;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.concretemodeller.model.IPrmReference;
import ics.eaat.concretemodeller.templateui.editor.TemplateCanvas;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.ConnectionEndpointLocator;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.MidpointLocator;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RoutingAnimator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;

/**
 * This class is used to draw IPrmReferences connections, 
 * in form of PolylineConnection, on the TemplateCanvas
 * @see TemplateCanvas
 * 
 * 	 
 */
public class IPrmReferenceEditPart extends AbstractConnectionPart implements ISelectionListener
{	
	/**
	 * The main label is used to represent the connection name.
	 */
	private Label label;
	
	/**
	 * This is the parentToChild label.
	 */
	private Label parentToChildLabel;
	
	/**
	 * This is the childToParent label.
	 */
	private Label childToParentLabel;	
	
	/**
	 * This is the visualisation of the connection.
	 */
	private PolylineConnection connection;
	
	/**
	 * This reference is used to cast the Canvas of this EditPart.
	 */
	private TemplateCanvas<?> cb;
	
	/**
	 * This is the connection target locator.
	 */
	private ConnectionEndpointLocator targetEndpointLocator;
	
	/**
	 * This is the connection source locator.
	 */
	private ConnectionEndpointLocator sourceEndpointLocator;
	
	/**
	 * Construct a new EditPart with the given model. 
	 * @param cb is a reference to the Canvas that hosts this EditPart.
	 */
	public IPrmReferenceEditPart(CanvasBase cb)
	{
		super(cb);
		// This needs an active workbench window and page at construction time; it registers for
		// workbench-wide selection changes, until deactivate removes it again.
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().addSelectionListener(this);
	}
	
	/**
	 * This is called when the connection is removed or its editor is closed.
	 */
	@Override
	public void deactivate()
	{
		super.deactivate();
		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().removeSelectionListener(this);
	}
	
	/**
	 * This method is called whenever a property change occurs.
	 * This is part of the Observer pattern.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		// Only the "label" property triggers a refresh; other events are ignored.
		if (evt.getPropertyName().equals("label"))
		{
			this.refreshVisuals();
		}
	}
	
	/**
	 * This is called by the EditPart to be installed.
	 * @see ConnectionEndpointEditPolicy
	 */
	@Override
	protected void createEditPolicies() 
	{
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());        	
	}
	
	/**
	 * Returns a cast reference of the parent Canvas.
	 */
	private TemplateCanvas<?> getCanvas()
	{
		Object obj = this.getMainCanvas();
		
		if (obj instanceof CanvasBase)
		{
			return (TemplateCanvas<?>) obj;
		}
		
		return null;
	}
	
	/**
	 * Creates the visual representation of this connection.
	 */
	@Override
	protected IFigure createFigure() 
	{	
		IPrmReference ref = (IPrmReference) getModel(); 
		
		Object obj = getMainCanvas();
		
		if (obj instanceof CanvasBase)
		{
			// cb stays null when the main canvas is not a CanvasBase.
			cb = (TemplateCanvas<?>) obj;
		}
			
		// The superclass figure must be a PolylineConnection, or this cast fails.
		connection = (PolylineConnection)super.createFigure();
		
		connection.setLineWidth(2);
		PolygonDecoration decoration = new PolygonDecoration();
		decoration.setTemplate(PolygonDecoration.TRIANGLE_TIP);

		label = new Label();
		parentToChildLabel = new Label();
		childToParentLabel = new Label();
		
		label.setText(ref.getLabel());
		label.setOpaque(true);
		parentToChildLabel.setText(ref.getReferenceSlot().getParentToChildLabel());
		childToParentLabel.setText(ref.getReferenceSlot().getChildToParentLabel());	
		
		parentToChildLabel.setOpaque(true);
		childToParentLabel.setOpaque(true);
		
		connection.setLineStyle(Graphics.LINE_SOLID);
		connection.add(label, new MidpointLocator(connection,0));		
		
		// The constructor flag true selects the target end. The parentToChild label sits at the
		// target end, and the childToParent label sits at the source end.
		targetEndpointLocator = new ConnectionEndpointLocator(connection, true);

		// These distances are overwritten by setLabelsPositions below.
		targetEndpointLocator.setVDistance(8);
		targetEndpointLocator.setUDistance(3); 
		
		sourceEndpointLocator = new ConnectionEndpointLocator(connection,false);
		sourceEndpointLocator.setVDistance(8);
		sourceEndpointLocator.setUDistance(3);
		connection.add(childToParentLabel, sourceEndpointLocator);	 
		connection.add(parentToChildLabel, targetEndpointLocator);
		connection.setConnectionRouter(new BendpointConnectionRouter());
		connection.addRoutingListener(RoutingAnimator.getDefault());

		// The labels are positioned only after both locators exist.
		setLabelsPositions(ref);	
		
		return connection;
	}
	/** Changes the visibility of the connection.
	 * @param visible
	 */
	private void setFigureVisible(boolean visible)
	{
		connection.setVisible(visible);
	}
	
	/**
	 * Changes the visibility of the main label.
	 * @param visible
	 */
	private void setFigureLabelsVisible(boolean visible)
	{
		label.setVisible(visible);
	}
	
	/**
	 * Sets Role names visible on the drawn connection.
	 */
	public void setFigureRoleNamesVisible(boolean visible)
	{
		parentToChildLabel.setVisible(visible);
		childToParentLabel.setVisible(visible);
	}	
	
	/**
	 * Sets the labels's positions of this connection,
	 * this helps to manage overlaying between different 
	 * connection labels.
	 * @param ref
	 */
	private void setLabelsPositions(IPrmReference ref)
	{
		// number is this reference's index in its parent's reference list, or the list size if it
		// is absent. For index 2 each role label sits 2+2*12 = 26 px along the line from its end,
		// so references from one parent step their labels 12 px apart. V distances 5 and -5 put
		// the two ends' labels on opposite sides of the line.
		int number = 0;		
		
		for (IPrmReference iRef : ref.getParentIPrmClass().getIPrmReferences())
		{				
			if (iRef == ref)
			{
				break;
			}
			number++;
		}
			
		sourceEndpointLocator.setVDistance(5);
		targetEndpointLocator.setVDistance(-5);
		
		sourceEndpointLocator.setUDistance(2+(number*12));
		targetEndpointLocator.setUDistance(2+(number*12));
	}	
	
	/**
	 * Visually refresh all labels and point of the visualized connection.
	 */
	@Override
	protected void refreshVisuals() 
	{
		IPrmReference ref = (IPrmReference) getModel();
		// The positions are recomputed because the reference's index in the parent list can change
		// between refreshes.
		setLabelsPositions(ref);		
		label.setText(ref.getLabel());
		parentToChildLabel.setText(ref.getReferenceSlot().getParentToChildLabel());
		childToParentLabel.setText(ref.getReferenceSlot().getChildToParentLabel());		
		// Stored bendpoints become absolute bendpoints for the BendpointConnectionRouter installed
		// in createFigure.
		List<AbsoluteBendpoint> figureConstraint= new ArrayList<>();
		for(Point p : this.getBendPoints()){
			figureConstraint.add(new AbsoluteBendpoint(p));
		}
		connection.setRoutingConstraint(figureConstraint);
		connection.revalidate();
	}
	
	/**
	 * This method is called when the selection changes.
	 * @param part Part reference
	 * @param selection Selection
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection)
	{		
		// An empty selection, or one that holds no objects (such as text selected in an editor),
		// leaves the current highlighting unchanged. A match is either this part or its model object.
		if (selection.isEmpty() == false && selection instanceof IStructuredSelection)
		{
			boolean selected = false;
			
			IStructuredSelection sel = (IStructuredSelection) selection;
		    	    
			for (Object obj : sel.toList())
		    {
				if (obj == this || obj == this.getModel())
				{
					selected = true;
					break;
				}
		    }
			
			if (selected)
			{				
				// The three labels share one border instance.
				LineBorder lb = new LineBorder();
				
				lb.setWidth(1); 
				
				label.setBorder(lb); 	
				parentToChildLabel.setBorder(lb);
				childToParentLabel.setBorder(lb);
				
				label.setBackgroundColor(ColorConstants.menuBackground);  
				parentToChildLabel.setBackgroundColor(ColorConstants.menuBackground);
				childToParentLabel.setBackgroundColor(ColorConstants.menuBackground);
				
			}
			else
			{
				label.setBorder(null);		
				parentToChildLabel.setBorder(null);
				childToParentLabel.setBorder(null);
				
				label.setBackgroundColor(null);
				parentToChildLabel.setBackgroundColor(null);
				childToParentLabel.setBackgroundColor(null);
			}		 
		} 
	} 
}
