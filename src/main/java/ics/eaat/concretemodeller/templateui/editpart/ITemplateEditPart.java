package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractPart;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.concretemodeller.model.IPort;
import ics.eaat.concretemodeller.model.ITemplateComponent;
import ics.eaat.concretemodeller.templateui.editor.TemplateCanvas;
import ics.eaat.concretemodeller.templateui.figure.CanvasBaseFigure;
import ics.eaat.concretemodeller.templateui.policy.AppEditLayoutPolicy;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * 
 * An IBD is the canvas of the graphical user interface for
 * describing the ITemplateComponents and their assocations.
 * 
 * Used to create the canvas Figure for an IBD. Also used to
 * create the edit policies for the canvas.
 * 
 */
public class ITemplateEditPart extends AbstractPart {
	

	public static boolean alt = false;

	/**
	 * The canvas part is built by TemplateEditPartFactory for TemplateCanvas models, so getModel()
	 * is always cast to TemplateCanvas below.
	 */
	public ITemplateEditPart(CanvasBase cb) {
		super(cb);
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Only this property name triggers a repaint; every other change event on the canvas is
		// ignored here.
		if (evt.getPropertyName().equals("PROPERTY_NAME")) {
			refreshVisuals();
		}
	}	

	@SuppressWarnings("unchecked")
	@Override
	public Object getAdapter(Class key) {
		if (key == IPropertySource.class) {
			TemplateCanvas canvas = (TemplateCanvas) getModel();
			Platform.getAdapterManager().getAdapter(canvas.getTemplate(), key);
		}
		// The case invoked:
		return Platform.getAdapterManager().getAdapter(getModel(), key);
	}

	@Override
	protected IFigure createFigure() {
		return new CanvasBaseFigure();
	}
	
	@Override
	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new AppEditLayoutPolicy());
	}


     /**
       * Returns a list of the ITemplateComponents and IPorts contained in the
       * ITemplate owned by the TemplateCanvas. Edit parts representing them
       * are created. This list is used to refresh the changes in the model  
       */
       @SuppressWarnings("unchecked")
      @Override
      protected List getModelChildren() {
    	// Components are listed before ports, so their edit parts are created and ordered first. A
    	// null or empty list simply contributes nothing.
    	TemplateCanvas canvas = (TemplateCanvas) getModel();
	    List list = new ArrayList();
	    ArrayList<ITemplateComponent> children = canvas.getTemplate().getTemplateChildren();
	    if (children != null && !children.isEmpty()) {
		    list.addAll(children);
	    }
	    ArrayList<IPort> ports= canvas.getTemplate().getConnectionPorts();
	    if (ports != null && !ports.isEmpty()) {
		    list.addAll(ports);
	    }
	    return list;
	  }
	
	@Override
	protected void refreshVisuals() {
	    // A template with no color makes the canvas transparent rather than keeping its previous
	    // color (see CanvasBaseFigure.setColor).
	    TemplateCanvas canvas = (TemplateCanvas) getModel();
		CanvasBaseFigure figure = (CanvasBaseFigure) getFigure();
		figure.setColor(canvas.getTemplate().getColor());
		super.refreshVisuals();
	}	
}
