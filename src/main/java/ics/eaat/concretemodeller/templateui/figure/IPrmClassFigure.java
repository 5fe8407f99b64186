/*
 * Draws a class as an opaque box, first sized 150 by 150, stacked by a ToolbarLayout with 2-pixel
 * spacing: an image figure, a class-name label and a bold name label. setShape swaps the bordered
 * box for a borderless image over the parent's background, and the remaining methods move the
 * figure or rearrange its children.
 */
package ics.eaat.concretemodeller.templateui.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;

/**
 * A figure which represents an IPrmClass. A figure is a SWT item that 
 * represents model elements visually. The edit parts are connected to 
 * the model element. Currently a IPrmClass is represented by a name 
 * Label, a class name Label, a Border and an optional shape image.
 * 
 * 
 */
public class IPrmClassFigure extends Figure {
	private Label labelName = new Label();
	private Label className = new Label();
	private ImageFigure backgroundImgFigure = null;
	private Graphics graphics;

	
    /**
     * Constructor for IPrmClassFigure.
     */
    public IPrmClassFigure() {
	    ToolbarLayout layout = new ToolbarLayout();
	    layout.setSpacing(2);	
	    setLayoutManager(layout);
	    this.labelName.setForegroundColor(ColorConstants.darkGray);
	    this.labelName.setFont(
	        JFaceResources.getResources(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay()).createFont(FontDescriptor.createFrom(new FontData("Segoe UI", 10, SWT.BOLD)))
	       );
	    this.className.setForegroundColor(ColorConstants.darkGray);
	    this.className.setFont(
		        JFaceResources.getResources(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay()).createFont(FontDescriptor.createFrom(new FontData("Segoe UI", 10, SWT.NORMAL)))
		       );
	
	    this.backgroundImgFigure = new ImageFigure();     
	    
	    // Each add goes to index 0 and pushes earlier children down, so the final order from the
	    // top is the image figure, then the class-name label, then the name label.
	    add(this.labelName, 0);
	    add(this.className, 0);
	    add(this.backgroundImgFigure, 0);
	    setBackgroundColor(new Color(null, 247, 247, 221));
	    setBorder(new LineBorder(1));
	    setOpaque(true);		
	    setSize(150, 150);
    }

	public void setColor(Color color) {
		setBackgroundColor(color);
	}

	/**
	 * Set the name label for the IPrmClass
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
	 * Set the class name label for the IPrmClass
	 * 
	 * @param text
	 */
	public void setClassName(String text) {
		className.setText("<<"+text+">>");
	}
	
	/**
	 * revalidate makes the layout measure the label again now that its icon has changed.
	 */
	public void setIconImage(Image img) {
         this.className.setIcon(img);
         this.className.setOpaque(true);
         this.className.revalidate();
    }

    /**
     * A non-null image needs a parent, whose background colour is copied so the shape sits on the
     * canvas without a frame, and the class icon is cleared. A null image brings back the
     * one-pixel border but keeps the current background.
     */
    public void setShape(Image img) {

	    this.backgroundImgFigure.setImage(img);
	
	    if (img != null) {
		    setBorder(null);
		    setBackgroundColor(this.getParent().getBackgroundColor());
		    setIconImage(null);
	    }
	    else { 
		    setBorder(new LineBorder(1));
	    }
	    this.revalidate();
    }

    public void removeNamelabel() {
	    this.remove(this.labelName);
    }

    public void addNamelabel() {
	    // Re-adding at index 0 puts the name label first, so removeNamelabel followed by
	    // addNamelabel gives the order name label, image figure, class-name label, which differs
	    // from the constructor's order.
	    this.add(this.labelName, 0);
    }
	
	public void setColor(RGB rgb) {
		if (rgb != null) {
			setBackgroundColor(new Color(null, rgb));
		}		
	}

	/**
	 * Same -1 width and height convention as the other figures: only the position is fixed, and
	 * the size comes from the preferred size.
	 */
	public void setLayout(Rectangle rect) {
		if (rect !=null && this.getParent() != null) {
			   rect.height = -1;
			   rect.width = -1;

			   this.getParent().setConstraint(this, rect);
		}
	}
	
	/**
	 * Restores the constructor's order of image figure, class-name label and name label after the
	 * labels were removed or moved; adding the image figure again moves it back to index 0.
	 */
	public void reshape() {		
		this.remove(labelName);
		this.remove(className);
		add(this.labelName, 0);
		add(this.className, 0);
        add(this.backgroundImgFigure, 0);
	}
}
