/*
 * Creates a new edit part for each model object the viewer asks about, all sharing the inherited
 * canvas reference. createEditPart picks the part class from the model's runtime type, sets the
 * model on the part, and records the model-to-part pair through the inherited registerPartModel.
 */
package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractEditPartFactory;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.abstractmodeller.model.TextNode;
import ics.eaat.concretemodeller.model.DerivedReference;
import ics.eaat.concretemodeller.model.IAssociation;
import ics.eaat.concretemodeller.model.IPort;
import ics.eaat.concretemodeller.model.IPrmAttribute;
import ics.eaat.concretemodeller.model.IPrmClass;
import ics.eaat.concretemodeller.model.IPrmReference;
import ics.eaat.concretemodeller.model.ITemplate;
import ics.eaat.concretemodeller.model.ITemplateAttribute;
import ics.eaat.concretemodeller.model.ITemplateContainerParentHood;
import ics.eaat.concretemodeller.templateui.editor.TemplateCanvas;

import org.eclipse.gef.EditPart;

public class TemplateEditPartFactory extends AbstractEditPartFactory{
	
	public TemplateEditPartFactory(CanvasBase cb) {
		super(cb);
	}

	public EditPart createEditPart(EditPart context, Object model) {
		EditPart part = null;
		
		// The checks run in this order and stop at the first match, so a model that implements
		// several of these types gets the part for the earliest one; for example, an object that
		// is both an IPrmClass and an ITemplate gets an IPrmClassEditPart.
		if (model instanceof IPrmClass) {
			part = new IPrmClassEditPart(cb);
		}
		else if (model instanceof IPort) {
			part = new IPortEditPart(cb);
		}
		else if (model instanceof ITemplateContainerParentHood) {
			part = new IPortParentHood(cb);
		}
		else if (model instanceof ITemplate) {
			part = new ITemplateComponentEditPart(cb);
		}
		else if (model instanceof IPrmAttribute) {
			part = new IPrmAttributeEditPart(cb);
		}
		else if (model instanceof TemplateCanvas) {
			part = new ITemplateEditPart(cb);
		}
		else if (model instanceof IPrmReference) {
			part = new IPrmReferenceEditPart(cb);
		}
		else if (model instanceof DerivedReference) {
			part = new DerivedReferenceEditPart(cb);
		}
		else if (model instanceof IAssociation) {
			part = new IAssociationEditPart(cb);
		}
		else if (model instanceof ITemplateAttribute) {
			part = new ITemplateAttributeEditPart(cb);
		}
		else if (model instanceof TextNode) {
			part = new TextNodeEditPart(cb);
		}
		else {
			System.out.println("model = "+model.toString());
		}
		
		// Every matched branch ends here, so each created part gets its model and is registered
		// under it before it is returned.
		part.setModel(model);
		registerPartModel(model, part);
		return part;
	}
}
