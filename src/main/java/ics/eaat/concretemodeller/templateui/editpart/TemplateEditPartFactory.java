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
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

public class TemplateEditPartFactory extends AbstractEditPartFactory{
	
	public TemplateEditPartFactory(CanvasBase cb) {
		super(cb);
	}

	public EditPart createEditPart(EditPart context, Object model) {
		Object o = null;
		
		// Branch order matters: a model that implements several of these types gets the part of
		// the first match. For example, an IPrmClass that is also an IPort becomes an
		// IPrmClassEditPart.
		if (model instanceof IPrmClass) {
			o = new IPrmClassEditPart(cb);
		}
		else if (model instanceof IPort) {
			o = new IPortEditPart(cb);
		}
		else if (model instanceof ITemplateContainerParentHood) {
			o = new IPortParentHood(cb);
		}
		else if (model instanceof ITemplate) {
			o = new ITemplateComponentEditPart(cb);
		}
		else if (model instanceof IPrmAttribute) {
			o = new IPrmAttributeEditPart(cb);
		}
		else if (model instanceof TemplateCanvas) {
			o = new ITemplateEditPart(cb);
		}
		else if (model instanceof IPrmReference) {
			o = new IPrmReferenceEditPart(cb);
		}
		else if (model instanceof DerivedReference) {
			o = new DerivedReferenceEditPart(cb);
		}
		else if (model instanceof IAssociation) {
			o = new IAssociationEditPart(cb);
		}
		else if (model instanceof ITemplateAttribute) {
			o = new ITemplateAttributeEditPart(cb);
		}
		else if (model instanceof TextNode) {
			o = new TextNodeEditPart(cb);
		}
		else {
			System.out.println("model = "+model.toString());
		}
		
		((AbstractGraphicalEditPart) o).setModel(model);
		registerPartModel(model, (EditPart) o);
		return (EditPart) o;
	}
}
