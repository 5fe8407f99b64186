/*
 * Shows a model attribute as an IPrmAttributeFigure labelled with its name. A "VALUE_CHANGED"
 * property change triggers refreshVisuals. That method paints the figure with the background and
 * foreground colours the attribute computes, then runs the inherited refresh.
 */
package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractPart;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.concretemodeller.model.IPrmAttribute;
import ics.eaat.concretemodeller.templateui.figure.IPrmAttributeFigure;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.graphics.RGB;

public class IPrmAttributeEditPart extends AbstractPart
{
	public IPrmAttributeEditPart(CanvasBase cb)
	{
		super(cb);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt)
	{
		//Refresh the visual to reflect the new value.
		if (evt.getPropertyName().equals("VALUE_CHANGED"))
			refreshVisuals();
	}

	@Override
	protected IFigure createFigure()
	{
		IPrmAttributeFigure figure = new IPrmAttributeFigure();
		IPrmAttribute iAttribute = (IPrmAttribute) getModel();
		
		figure.setName(iAttribute.getName());
		
		return figure;
	}

	@Override
	protected void createEditPolicies()
	{
		
	}

	@Override
	public Command getCommand(Request request)
	{
		return super.getCommand(request);
	}
	
	public void setFigureVisible(boolean value)
	{
		getFigure().setVisible(value);
	}

	@Override
	protected void refreshVisuals()
	{
		IPrmAttribute iprmAttribute = (IPrmAttribute) getModel();
		
		// Colours are recomputed from the model on each refresh, so the figure follows value
		// changes; the name stays as set in createFigure.
		RGB bgColor = iprmAttribute.getCalculatedBackground();
		RGB fgColor = iprmAttribute.getCalculatedForeground();
		
		IPrmAttributeFigure figure = (IPrmAttributeFigure) getFigure();
		figure.setBackground(bgColor);
		figure.setForeground(fgColor);
		super.refreshVisuals();
	}
}
