/*
 * Draws a template attribute as one dark-grey 9-point label in a vertical FlowLayout and keeps the
 * attribute it shows. ITemplateComponentFigure reads that attribute's compartment type to route
 * this figure into the matching compartment instead of adding it directly. The colour setters run
 * synchronously on the display thread.
 */
package ics.eaat.concretemodeller.templateui.figure;

import ics.eaat.concretemodeller.model.ITemplateAttribute;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

    /**
     * A figure which represents a ITemplateAttribute. A figure is a SWT  
     * represents model elements visually. The edit parts are connected to 
     * the model element. Currently a ITemplateAttribute is simply
     * represented by a Label. 
     * 
     * 
     */
    public class ITemplateAttributeFigure extends Figure {
	    private Label labelName = new Label();
	    /**
	     * Must be non-null for that routing, since the compartment lookup calls getCompartmentType
	     * on it.
	     */
	    private ITemplateAttribute attribute;

	    public ITemplateAttributeFigure(ITemplateAttribute attribute) {
	    	this.attribute = attribute;
		    FlowLayout layout = new FlowLayout();
		    layout.setHorizontal(false);
		    setLayoutManager(layout);
		
		    labelName.setForegroundColor(ColorConstants.darkGray);
		    labelName.setFont(
				    JFaceResources.getResources(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay()).createFont(FontDescriptor.createFrom(new FontData("Segoe UI", 9, SWT.NORMAL)))
				    );
		    add(labelName, 0);
		    this.setForegroundColor(ColorConstants.darkGray);
		    setOpaque(true);
	    }
	    
	    public void setName(String text) {
		    labelName.setText(text);
	    }
	    
	    public ITemplateAttribute getAttribute() {
	    	return this.attribute;
	    }
	    
		/**
		 * Runs on the display thread and returns only after the change is made; a null RGB just
		 * makes the figure transparent.
		 */
		public void setBackground(final RGB rgb) {
			Runnable r = new Runnable(){
				public void run() {
					if (rgb != null) {
						ITemplateAttributeFigure.this.setBackgroundColor(new Color(null, rgb));
						ITemplateAttributeFigure.this.setOpaque(true);
					}
					else {
						ITemplateAttributeFigure.this.setOpaque(false);
					}
				}
			};
			
			Display.getDefault().syncExec(r);
		}
		
		/**
		 * Unlike the background setter, this never changes opacity; null falls back to dark grey.
		 */
		public void setForeground(final RGB rgb) {
			Runnable r = new Runnable(){
				public void run() {
					if (rgb != null) {
						ITemplateAttributeFigure.this.setForegroundColor(new Color(null, rgb));
					} else {
					    ITemplateAttributeFigure.this.setForegroundColor(ColorConstants.darkGray);
					}
				}
			};
			
			Display.getDefault().syncExec(r);
		}
		
		

	    /**
	     * Needs a non-null rectangle and a parent. An x of 10 turns both x and y into -1 in the
	     * passed rectangle, for example (10, 25, 60, 18) becomes (-1, -1, 60, 18); other
	     * rectangles go to the parent unchanged.
	     */
	    public void setLayout(Rectangle rect) {
		
		    //if the layout will be uncorrect, let the default layout manage
		    if (rect.x == 10) {
			    rect.x = -1;
			    rect.y = -1;
		    }
		
		    this.getParent().setConstraint(this, rect);
		
	    }
    }
