package ics.eaat.concretemodeller.templateui.figure;

import ics.eaat.concretemodeller.model.ITemplate;
import ics.eaat.concretemodeller.model.ITemplateAttribute;

import java.util.Hashtable;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.ui.PlatformUI;

/**
 * A figure which represents an ITemplate. A figure is a SWT item that 
 * represents model elements visually. The edit parts are connected to 
 * the model element. An ITemplate is represented by a name Label, a 
 * meta name Label, a Border and one compartment per attribute 
 * compartment type.
 * 
 * 
 */
public class ITemplateComponentFigure extends Figure {
	private Label labelName = new Label();
	private Label metaName = new Label();
	private CompartmentFigure attributeCompartment;
	private ITemplate template;
	/**
	 * Maps each compartment type to its CompartmentFigure. Hashtable rejects null keys, so every
	 * compartment type must be non-null.
	 */
	private Hashtable<Object, CompartmentFigure> compartmentTable = new Hashtable<Object, CompartmentFigure>();
			
    /**
     * Constructor for ITemplateComponentFigure.
     */
    public ITemplateComponentFigure(ITemplate template) {
    	this.template = template;
	    ToolbarLayout layout = new ToolbarLayout();
	    layout.setSpacing(2);	
	    setLayoutManager(layout);
	    this.labelName.setForegroundColor(ColorConstants.darkGray);
	    this.labelName.setFont(
	        JFaceResources.getResources(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay()).createFont(FontDescriptor.createFrom(new FontData("Segoe UI", 10, SWT.BOLD)))
	       );
	    this.metaName.setForegroundColor(ColorConstants.darkGray);
	    this.metaName.setFont(
		        JFaceResources.getResources(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay()).createFont(FontDescriptor.createFrom(new FontData("Segoe UI", 10, SWT.NORMAL)))
		       );
	    
	    // one compartment per attribute compartment type
	    for (ITemplateAttribute att : template.getTemplateComponentAttributes()) {
	    	Object type = att.getCompartmentType();
	    	if (!this.compartmentTable.containsKey(type)) {
	    		CompartmentFigure compartmentFig = new CompartmentFigure();
	    		// This goes through the overridden add below, which passes non-attribute figures
	    		// straight to super.add.
	    		this.add(compartmentFig, 0);
	    		this.compartmentTable.put(type, compartmentFig);
	    	}
	    }
	    
	    // Added last at index 0, so the final vertical order is meta name, name, then the
	    // compartments.
	    add(this.labelName, 0);
	    add(this.metaName, 0);

	    setBackgroundColor(new Color(null, 247, 247, 221));
	    setBorder(new LineBorder(1));
	    setOpaque(true);		
	    setSize(150, 150);
    }

	/**
	 * Set the name label for the ITemplate
	 * 
	 * @param text
	 */
	public void setName(String text) {
		labelName.setText(text);
	}

    public Label getNameLabel() {
	    return this.labelName;
    }

	/**
	 * Set the meta name label for the ITemplate
	 * 
	 * @param text
	 */
	public void setMetaName(String text) {
		// For example, "Block" is shown as "<<Block>>".
		metaName.setText("<<"+text+">>");
	}
	
	public void setLayout(Rectangle rect) {
		if (rect !=null && this.getParent() != null) {
			   // -1 width and height let the layout use the preferred size, so the 150x150
			   // starting size does not stick.
			   rect.height = -1;
			   rect.width = -1;

			   this.getParent().setConstraint(this, rect);
		}
	}
	
	public void add(IFigure figure, Object constraint, int index) {
		// Attribute figures never become direct children. They go into the compartment for their
		// type, and constraint and index are ignored.
		if(figure instanceof ITemplateAttributeFigure) {
			ITemplateAttributeFigure attributeFig = (ITemplateAttributeFigure) figure;
			Object type = attributeFig.getAttribute().getCompartmentType();
			CompartmentFigure compartmentFig = this.compartmentTable.get(type);
			// Compartments exist only for types seen in the constructor. An attribute with any
			// other type is not added anywhere.
			if (compartmentFig != null) {
				compartmentFig.add(figure);
			}
		}
		else {
			super.add(figure, constraint, index);
		}
	}
}
