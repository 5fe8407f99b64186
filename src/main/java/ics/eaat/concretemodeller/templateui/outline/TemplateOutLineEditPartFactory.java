/*
 * Edit part factory for the template outline view, built on the shared canvas factory base.
 */
package ics.eaat.concretemodeller.templateui.outline;

import ics.eaat.abstractcanvas.AbstractEditPartFactory;
import ics.eaat.abstractcanvas.CanvasBase;

import org.eclipse.gef.EditPart;

public class TemplateOutLineEditPartFactory extends AbstractEditPartFactory{
	/**
	 * Constructor
	 * 
	 * @param cb
	 *            The canvas object
	 */
	public TemplateOutLineEditPartFactory(CanvasBase cb) {
		super(cb);
	}
	
	@Override
	public EditPart createEditPart(EditPart context, Object model) {

		EditPart part = null;

		if (part != null) {
			// The model is set after the part is built, so the part knows which model object it
			// shows.
			part.setModel(model);
		}

		return part;
	}
}
