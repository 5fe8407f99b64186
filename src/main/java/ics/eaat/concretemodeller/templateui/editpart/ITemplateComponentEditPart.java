package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractPart;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.abstractnode.node.Node;
import ics.eaat.concretemodeller.model.IAssociation;
import ics.eaat.concretemodeller.model.IPort;
import ics.eaat.concretemodeller.model.ITemplate;
import ics.eaat.concretemodeller.templateui.commands.OpenTemplateCommand;
import ics.eaat.concretemodeller.templateui.figure.ITemplateComponentFigure;
import ics.eaat.concretemodeller.templateui.policy.AttributeLayoutPolicy;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * This EditPart is used to represent an ITemplate on the TemplateCanvas
 * @see TemplateCanvas
 * 
 * 
 */
public class ITemplateComponentEditPart  extends AbstractPart implements NodeEditPart
{	
	/**
	 * Construct a new EditPart with the given model. 
	 * @param cb is a reference to the Canvas that hosts this EditPart.
	 */
	public ITemplateComponentEditPart(CanvasBase cb)
	{
		super(cb);

	}
	
	/**
	 * This is called whenever a propertyChange occurs, 
	 * this is part of the MVC pattern.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		// Only layout events refresh the part; name and meta name are re-read at that point too.
		if (evt.getPropertyName().equals("NodeLayout"))
		{
			refreshVisuals();
		}	
	}
	
	/**
	 * Creates the ITemplateFigure.
	 */
	@Override
	protected IFigure createFigure() 
	{		
		ITemplate template = (ITemplate) getModel();
		ITemplateComponentFigure figure = new ITemplateComponentFigure(template);
		figure.setName(template.getName());		
		figure.setMetaName(template.getMetaName());
		
		return figure;
	}	
	
	/**
	 * Visually refresh the figure.
	 */
	@Override
	protected void refreshVisuals() 
	{
		ITemplate template = (ITemplate) getModel();
		ITemplateComponentFigure figure = (ITemplateComponentFigure) this.getFigure();
		figure.setName(template.getName());
		figure.setMetaName(template.getMetaName());
		figure.setLayout(template.getLayout());
	} 	
		
	/**
	 * This is part of the Adapter pattern, returns the adapter
	 * from the platform adapter manager.
	 */
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class key)
	{
		return Platform.getAdapterManager().getAdapter(this.getModel(), key);
	}
	
	/**	
	 * Checks if the request was a request to open the part.
	 * @return The Command class.
	 */
	@Override
    public Command getCommand(Request request){
        // Only this exact request type string opens the template; every other request goes to the
        // installed edit policies.
        if(request.getType().equals("ics.eaat.concretemodeller.templateui.action.OpenTemplateAction")){
        	ITemplate template = (ITemplate) this.getModel();
        	return new OpenTemplateCommand(template);
        }
        else {
            return super.getCommand(request);
        }
    }
	
	/**
	 * Create and install an attribute layout policy.
	 */
	@Override
	protected void createEditPolicies() 
	{
		// The same layout policy as IPrmClassEditPart governs the attribute children.
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new AttributeLayoutPolicy());
	}
	
	/**
	 * Return the list of children to be represented.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	protected List getModelChildren() 
	{
		ITemplate template = (ITemplate) getModel();
		// The children are the template's component attributes, in the order the template returns
		// them.
		return template.getTemplateComponentAttributes();
	}
	
	/**
	 * This is used in casting, it will return a ChoopBoxAnchor of this EditPart.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) 
	{ 
		// All four anchor methods return a ChopboxAnchor on this figure, so connections meet the
		// box edge on the line toward its centre.
		return new ChopboxAnchor(getFigure()); 
	}
	
	/**
	 * This is used in casting, it will return a ChoopBoxAnchor of this EditPart.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) 
	{ 
		return new ChopboxAnchor(getFigure());
	}
	
	/**
	 * This is used in casting, it will return a ChoopBoxAnchor of this EditPart.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) 
	{ 
		return new ChopboxAnchor(getFigure()); 
	}
	
	/**
	 * This is used in casting, it will return a ChoopBoxAnchor of this EditPart.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) 
	{ 
		return new ChopboxAnchor(getFigure()); 
	}
	
	/**
	 * This is used in casting to get the model source connections,
	 * it will return the outgoing associations and the port parenthoods of this EditPart.
	 */
	@SuppressWarnings("rawtypes")
	public List getModelSourceConnections() 
	{
		ITemplate template = (ITemplate) this.getModel();
		CanvasBase canvas =  (CanvasBase) this.getParent().getModel();
		
		List<Node> available = canvas.getObjects();	
		ArrayList<Object> list = new ArrayList<Object>();
		
		// Templates have no references or derived references; an association is a source only when
		// this template owns the parent port and the child port's owner is on the canvas.
		for (IAssociation association : template.getAssociations())
		{
			if (association.getParentPort().getOwner() == template)
			{
				if (available.contains(association.getChildPort().getOwner()))
				{						
					list.add(association);
				}
			}
		}
		
		// Port parenthoods are added whenever they are set, without a canvas check.
		for (IPort iPort : template.getConnectionPorts())
		{
			if (iPort.getParentHood() != null)
			{
				list.add(iPort.getParentHood());
			}
		}
		
		return list;
	}
	
	/**
	 * This is used in casting to get the model target connections.
	 */
	@SuppressWarnings("rawtypes")
	public List getModelTargetConnections() 
	{
		ITemplate template = (ITemplate) this.getModel();
		CanvasBase canvas =  (CanvasBase) this.getParent().getModel();
		List<Node> available = canvas.getObjects();
		ArrayList<IAssociation> list = new ArrayList<IAssociation>();
		
		// This mirrors the source side with the ends swapped; port parenthoods appear only as
		// source connections.
		for (IAssociation association : template.getAssociations())
		{
			if (association.getChildPort().getOwner() == template)
			{
				if (available.contains(association.getParentPort().getOwner()))
				{						
					list.add(association);
				}
			}
		}
		
		return list;
	}
}
