package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractPart;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.abstractmodeller.model.PrmClassVisualOption;
import ics.eaat.concretemodeller.controller.Controller;
import ics.eaat.concretemodeller.model.DerivedReference;
import ics.eaat.concretemodeller.model.IAssociation;
import ics.eaat.concretemodeller.model.IPort;
import ics.eaat.concretemodeller.model.IPrmAttribute;
import ics.eaat.concretemodeller.model.IPrmClass;
import ics.eaat.concretemodeller.model.IPrmReference;
import ics.eaat.concretemodeller.templateui.editor.TemplateCanvas;
import ics.eaat.concretemodeller.templateui.figure.IPrmClassFigure;
import ics.eaat.concretemodeller.templateui.policy.AttributeLayoutPolicy;
import ics.eaat.images.ImageIconBundle;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.PlatformUI;

/**
 * This EditPart is used to represent IPrmClass on the TemplateCanvas
 * @see TemplateCanvas
 * 
 * 
 */
public class IPrmClassEditPart extends AbstractPart implements NodeEditPart, IAdaptable
{
	/**
	 * Construct a new EditPart with the given model. 
	 * @param cb is a reference to the Canvas that hosts this EditPart.
	 */
	public IPrmClassEditPart(CanvasBase cb)
	{
		// The part is created without a model; GEF assigns the model before createFigure reads it.
		super(cb);
		
	}
	
	/**
	 * This is the list of visible attributes.
	 */	
	private ArrayList<IPrmAttribute> visibleAttributes = new ArrayList<IPrmAttribute>();
	
	private static final String PROPERTY_VISIBLE_ATTRIBUTES = "VISIBLE_ATTRIBUTES";
	
	/**
	 * This called whenever a propertyChange occurs, 
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		// Each recognised property name starts its own refresh, so an event whose name matches
		// none is ignored.
		if (evt.getPropertyName().equals("NodeLayout"))
		{
			refreshVisuals();
		}		
		if (evt.getPropertyName().equals("PROPERTY_NAME"))
		{
			refreshVisuals();
		}	
		if (evt.getPropertyName().equals("NodeSourceAddConnection"))
		{	
			updateConnections();
		}
		if (evt.getPropertyName().equals("NodeTargetAddConnection"))
		{	
			updateConnections();
		}
		if (evt.getPropertyName().equals("NodeRemoveConnection"))
		{	
			updateConnections();		
		}
		if (evt.getPropertyName().equals("NodeRemoveConnection"))
		{		
			updateConnections();	
		}
        // Children are rebuilt first, because refreshChildren reshapes the figure to fit the
        // attribute rows before visuals and layout are applied on top.
        if (evt.getPropertyName().equals("Mode"))
        {
        	refreshChildren();
        	refreshVisuals();
			figure.repaint();
			figure.revalidate();
        }
	}	
	
	/**
	 * This is called by the EditPard to get initialized.
	 */
	@Override
	public void activate() 
	{
		super.activate();	
		// The part listens to the hosting canvas, not to the model, so canvas-wide events such as
		// "Mode" reach it; deactivate removes the listener again.
		getCanvasBase().addPropertyChangeListener(this);
	}

	/**
	 * This is called by the EditPart to dispose all resources.
	 */
	@Override
	public void deactivate() 
	{
		super.deactivate();
		getCanvasBase().removePropertyChangeListener(this);
	}
	
	/**
	 * Creates the figure of the part.
	 */
	@Override
	protected IFigure createFigure() 
	{		
		IPrmClassFigure figure = new IPrmClassFigure();
		IPrmClass model = (IPrmClass) getModel();
		
		// The model's layout is kept in the inherited rect field before the figure is shaped.
		rect = model.getLayout();
		
		figure.reshape();
		figure.setColor(model.getPrmClass().getColor());
		// The visible attributes start as the model's full attribute list, until
		// setVisibleAttributes replaces them.
		visibleAttributes = model.getIPrmAttributes();		

		return figure;
	}	
	
	/**
	 * Refreshes source and target connections.
	 */
	private void updateConnections()
	{		
		refreshSourceConnections();
		refreshTargetConnections();
	}
	
	/**
	 * Create and install an attribute layout policy.
	 */
	@Override
	protected void createEditPolicies() 
	{
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new AttributeLayoutPolicy());
	}
	
	/**
	 * Return the list of children to the EditPart. This method is called by the EditPart parent
	 */
	@Override
	protected List<IPrmAttribute> getModelChildren() 
	{
		// The list is sorted in place on every call, so children follow the natural ordering of
		// IPrmAttribute, which must be Comparable.
		Collections.sort(visibleAttributes);
		return visibleAttributes;
	}
	
	/**
	 * Refreshes the entire Figure.
	 */
	public void refreshFigure()
	{
		this.refresh(); 
		this.refreshChildren();
		this.refreshVisuals();		
		this.getFigure().repaint();
		this.getFigure().validate();
	} 
	
	/**
	 * Visually refreshes the figure.
	 */
	@Override
	protected void refreshVisuals() 
	{
		// A non-empty icon representation name on the PrmClass wins: the shape image replaces the
		// box, and the visual option's icon and background are not applied.
		boolean imageMode = false;
		IPrmClassFigure figure = (IPrmClassFigure) this.getFigure();
		IPrmClass model = (IPrmClass) getModel();
		
		figure.setName(model.getName());
		figure.setClassName(model.getMetaName());
		String iconName = model.getPrmClass().getIconRepresentationName();
		figure.setColor(model.getColor());
		figure.setLayout(model.getLayout());
		
		PrmClassVisualOption option = model.getCurrentVisualOption(); 
		
		if (iconName != null && !iconName.equals(""))
		{		
			Image img = ImageIconBundle.getArchiShapeByIcon(iconName);
			figure.setShape(img); 
			imageMode = true;
		}
		
		if (!imageMode)
		{
			figure.setShape(null);
			// Only a non-null icon name and a loaded image change the icon; a null background
			// leaves the model colour set above.
			if (option != null) 
			{
				if (option.getIconName() != null)
				{
					
					Image img = ImageIconBundle.loadImage(option.getIconName());				
					
					if (img != null)
					{
						figure.setIconImage(img);
					}					
				}				
			
				if (option.getBackgroundColor() != null)
				{
					figure.setColor(option.getBackgroundColor());
				}
				
			}		
			else 
			{
				if (iconName != null && !iconName.equals(""))
				{	
					Image img = ImageIconBundle.loadImage(iconName);	
					figure.setIconImage(img);
				}					
			}
		}		
	}		
	
	/**
	 * Refreshes the children properties.
	 * Resizes the parent figure.
	 */
	@Override
	protected void refreshChildren() 
	{
		// The figure is reshaped after the children change, so its size matches the current
		// attribute rows. The rows are first re-added in the order of the child parts, since GEF
		// places a moved row by its index among the rows, not among the box's labels and image.
		super.refreshChildren();
		IPrmClassFigure figure = (IPrmClassFigure) this.getFigure();
		for (Object child : getChildren())
		{
			figure.add(((GraphicalEditPart) child).getFigure());
		}
		figure.reshape();		
	}

	/**
	 * This is part of the connection casting.
	 */
	public List getModelSourceConnections() 
	{
		// Connections are listed in this order: derived references, references, associations, port
		// parenthoods. The first three are kept only where this class is the parent and the child
		// end is an object on this canvas, so no connection points to a node with no edit part.
		IPrmClass iprmClass = (IPrmClass) this.getModel();
		CanvasBase canvas =  (CanvasBase) this.getParent().getModel();
		
		List<IPrmClass> available = canvas.getObjects();	
		
		ArrayList<IPrmReference> list = iprmClass.getIPrmReferences();
		
		ArrayList<Object> parents = new ArrayList<Object>();
		
		for (DerivedReference dref : iprmClass.getDerivedReferences())
		{
			if (dref.getParent() == iprmClass)
			{
				if (available.contains(dref.getChild()))
				{
					parents.add(dref);
				}
			}
		}
		for (IPrmReference iRef : list)
		{			
			if (iRef.getParentIPrmClass() == iprmClass)
			{
				if (available.contains(iRef.getChildIPrmClass()))
				{						
					parents.add(iRef);
				}
			}
		}
		for (IAssociation association : iprmClass.getAssociations())
		{
			if (association.getParentPort().getOwner() == iprmClass)
			{
				if (available.contains(association.getChildPort().getOwner()))
				{						
					parents.add(association);
				}
			}
		}
		
		// Port parenthoods are added whenever they are set, without the canvas check used above.
		for (IPort iPort : iprmClass.getConnectionPorts())
		{
			if (iPort.getParentHood() != null)
			{
				parents.add(iPort.getParentHood());
			}
		}
		
		return parents;
	}	

	/**
	 * This is part of the connection casting.
	 */
	public List getModelTargetConnections() 
	{
		// This mirrors getModelSourceConnections with the ends swapped: this class must be the
		// child and the parent must be on the canvas. Port parenthoods appear only on the source
		// side.
		CanvasBase canvas =  (CanvasBase) this.getParent().getModel();		
		List<IPrmClass> available = canvas.getObjects();	
		IPrmClass iprmClass = (IPrmClass) this.getModel();		
		ArrayList<IPrmReference> list = iprmClass.getIPrmReferences();
		ArrayList<Object> children = new ArrayList<Object>();
		for (DerivedReference dref : iprmClass.getDerivedReferences())
		{			
			if (dref.getChild() == iprmClass)
			{
				if (available.contains(dref.getParent()))
				{
					children.add(dref);
				}
			}
		}
		for (IPrmReference iRef : list)
		{
			if (iRef.getChildIPrmClass() == iprmClass)
			{
				if (available.contains(iRef.getParentIPrmClass()))
				{					
					children.add(iRef);
				}
			}					
		}
		for (IAssociation association : iprmClass.getAssociations())
		{
			if (association.getChildPort().getOwner() == iprmClass)
			{
				if (available.contains(association.getParentPort().getOwner()))
				{						
					children.add(association);
				}
			}
		}
		return children;
	}	
	
	/**
	 * This is part of the connection casting.
	 * Returns a ChoopBox.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) 
	{ 
		// Every anchor is a ChopboxAnchor on this figure, so connections meet the box edge on the
		// line toward the box centre, whatever the connection or request.
		return new ChopboxAnchor(getFigure()); 
	}
	
	/**
	 * This is part of the connection casting.
	 * Returns a ChoopBox.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) 
	{ 
		return new ChopboxAnchor(getFigure());
	}
	
	/**
	 * This is part of the connection casting.
	 * Returns a ChoopBox.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) 
	{ 
		return new ChopboxAnchor(getFigure()); 
	}
	/**
	 * This is part of the connection casting.
	 * Returns a ChoopBox.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) 
	{ 
		return new ChopboxAnchor(getFigure()); 
	}
	/**	 
	 * Returns the OCL console of the IPrmClass for EObject requests,
	 * otherwise the adapter from the platform adapter manager.
	 */
	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class key)
	{
		// EObject requests return the controller's OCL console for this class instead of going
		// through the platform adapter manager.
		if(key == EObject.class) 
		{
			IPrmClass iprmClass = (IPrmClass) this.getModel();
			return Controller.getIntance(PlatformUI.getWorkbench()).getOCLConsole(iprmClass);
		}
		return Platform.getAdapterManager().getAdapter(this.getModel(), key);
	}	
	
	/**
	 * Returns the list of visible attributes.
	 */
	public ArrayList<IPrmAttribute> getVisibleAttributes() 
	{
		// The caller receives a sorted copy, so changing it does not change this part's list.
		ArrayList<IPrmAttribute> list = new ArrayList<IPrmAttribute>(visibleAttributes);
		Collections.sort(list);
		return list;
	}

	/**
	 * Sets the list of visible attributes.
	 */
	public void setVisibleAttributes(ArrayList<IPrmAttribute> visibleAttributes) 
	{
		// The given list itself is stored and sorted in place, so the caller's list is reordered;
		// refreshFigure then rebuilds the attribute children.
		this.visibleAttributes = visibleAttributes;
		Collections.sort(this.visibleAttributes);
		this.refreshFigure();
	}
	
	/**
	 * Returns a casted reference of the canvas.
	 */
	private TemplateCanvas<?> getCanvasBase()
	{
		// The cast throws ClassCastException if the main canvas is not a TemplateCanvas.
		return (TemplateCanvas<?>) this.getMainCanvas();
	}	
}
