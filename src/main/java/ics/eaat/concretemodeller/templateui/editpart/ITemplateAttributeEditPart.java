package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractPart;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.concretemodeller.controller.Controller;
import ics.eaat.concretemodeller.model.ITemplateAttribute;
import ics.eaat.concretemodeller.templateui.figure.ITemplateAttributeFigure;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;

/**
 * This EditPart is used to draw the visualisation of TemplateAttributes on ITemplateComponentEditPart.
 * @see ITemplateComponentEditPart
 * @see Controller
 */
public class ITemplateAttributeEditPart extends AbstractPart
{
	/**
	 * Construct a new EditPart with the given model. 
	 * @param cb is a reference to the Canvas that hosts this EditPart.
	 */
	public ITemplateAttributeEditPart(CanvasBase cb)
	{
		// Like the other parts, the model is assigned after construction and read only from
		// createFigure on.
		super(cb);
	}	

	/**
	 * This method is automatically called by the main controller whenever a
	 * property changed occurs. This is part of the Observer pattern.
	 * @see Controller
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) 
	{
		// Every controller event refreshes the part, whatever its property name.
		this.refreshVisuals();		
	} 
	
	/**
	 * This method registers the EditPart at the main controller.
	 * This is part of the Observer pattern.
	 * @see Controller
	 */
	@Override
	public void activate() 
	{
		super.activate();
		// The part listens to the controller singleton rather than a canvas; deactivate removes
		// the listener again.
		Controller.getIntance(PlatformUI.getWorkbench()).addPropertyChangeListener(this);
	}

	/**
	 * This method unregister the EditPart from the Main Controller.
	 * This is part of the Observer pattern.
	 * @see Controller
	 */
	@Override
	public void deactivate() 
	{
		super.deactivate();
		Controller.getIntance(PlatformUI.getWorkbench()).removePropertyChangeListener(this);
	} 
	
	/**
	 * This will create a ITemplateAttributeFigure for this visualisation.
	 * @see ITemplateAttributeFigure
	 */
	@Override
	protected IFigure createFigure() 
	{
		ITemplateAttribute attribute = (ITemplateAttribute) this.getModel();
		ITemplateAttributeFigure figure = new ITemplateAttributeFigure(attribute);
		
		// The colours come from the underlying IPrmAttribute. refreshVisuals repeats the same
		// three setters, so both places must stay in step.
		RGB bgColor = attribute.getIPrmAttribute().getCalculatedBackground();
		RGB fgColor = attribute.getIPrmAttribute().getCalculatedForeground();
		
		figure.setBackground(bgColor); 
		figure.setForeground(fgColor);
		figure.setName(attribute.getName());		 
		
		return figure;
	}	
	
	/**
	 * Visually refreshes the figure.
	 */
	@Override
	protected void refreshVisuals() 
	{
		ITemplateAttribute attribute = (ITemplateAttribute) this.getModel();
		ITemplateAttributeFigure figure = (ITemplateAttributeFigure) this.getFigure();
		
		RGB bgColor = attribute.getIPrmAttribute().getCalculatedBackground();
		RGB fgColor = attribute.getIPrmAttribute().getCalculatedForeground();
		
		figure.setBackground(bgColor); 
		figure.setForeground(fgColor);
		
		figure.setName(attribute.getName());
	} 
	
	/**
	 * Empty edit policies.
	 */
	@Override
	protected void createEditPolicies() 
	{
		
	}
}
