/*
 * Draws an attribute as one dark-grey 9-point label in a vertical FlowLayout. The colour setters
 * run their work synchronously on the display thread, so they can be called from other threads and
 * return only after the change is made; setLayout hands the position to the parent's layout.
 */
package ics.eaat.concretemodeller.templateui.figure;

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
     * A figure which represents an IPrmAttribute. A figure is a SWT item that 
     * represents model elements visually. The edit parts are connected to 
     * the model element. Currently a IPrmAttribute is simply represented 
     * by a Label. 
     * 
     */
    public class IPrmAttributeFigure extends Figure {
	    private Label labelName = new Label();

	    public IPrmAttributeFigure() {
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
	    
		/**
		 * A null RGB makes the figure transparent rather than changing the stored background
		 * colour.
		 */
		public void setBackground(final RGB rgb) {
			Runnable r = new Runnable(){
				public void run() {
					if (rgb != null) {
						IPrmAttributeFigure.this.setBackgroundColor(new Color(null, rgb));
						IPrmAttributeFigure.this.setOpaque(true);
					}
					else {
						IPrmAttributeFigure.this.setOpaque(false);
					}
				}
			};
			
			// syncExec blocks the caller until the display thread has run the change.
			Display.getDefault().syncExec(r);
		}
		
		/**
		 * A non-null RGB also makes the figure opaque; null restores the default dark grey.
		 */
		public void setForeground(final RGB rgb) {
			Runnable r = new Runnable(){
				public void run() {
					if (rgb != null) {
						IPrmAttributeFigure.this.setForegroundColor(new Color(null, rgb));
						IPrmAttributeFigure.this.setOpaque(true);
					} else {
					    IPrmAttributeFigure.this.setForegroundColor(ColorConstants.darkGray);
					}
				}
			};
			
			Display.getDefault().syncExec(r);
		}

	    public void setName(String text) {
		    labelName.setText(text);
	    }

	    /**
	     * The rectangle must be non-null and the figure must have a parent. An x of exactly 10 is
	     * rewritten in the passed rectangle, so (10, 40, 80, 20) becomes (-1, -1, 80, 20); any
	     * other rectangle is passed on unchanged.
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
