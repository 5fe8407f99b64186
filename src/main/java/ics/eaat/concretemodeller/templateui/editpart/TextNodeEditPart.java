/*
 * Shows a text node as a label inside a plain, vertically stacked figure, taking the text,
 * background, foreground and font from the TextNode model. createFigure builds and styles the
 * figure once, and each property change reruns refreshVisuals, which restyles the figure and
 * places it at the node's layout rectangle.
 */
package ics.eaat.concretemodeller.templateui.editpart;

import ics.eaat.abstractcanvas.AbstractPart;
import ics.eaat.abstractcanvas.CanvasBase;
import ics.eaat.abstractmodeller.model.TextNode;

import java.beans.PropertyChangeEvent;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.graphics.Color;

public class TextNodeEditPart extends AbstractPart {
	
	public TextNodeEditPart(CanvasBase cb) {
		super(cb);
	}

	/**
	 * Set only in createFigure, which GEF runs through getFigure before refreshVisuals reads this
	 * field.
	 */
	private IFigure figure;
	private Label labelText = new Label();

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any property change, whatever its name, restyles the whole figure.
		refreshVisuals();
	}

	@Override
	protected IFigure createFigure() {
		figure = new Figure();
		figure.setLayoutManager(new ToolbarLayout(false));
		figure.add(labelText);
		labelText.setText(this.getText());
		figure.setBackgroundColor(new Color(null, this.getTextNode().getBgColor()));
		labelText.setForegroundColor(new Color(null, this.getTextNode().getFgColor()));
		labelText.setFont(JFaceResources.getResources().createFont(FontDescriptor.createFrom(this.getTextNode().getFont())));
		labelText.setOpaque(true);
		return figure;
	}
	
	public String getText() {
		return this.getTextNode().getText();
	}
	
	public TextNode getTextNode() {
		return (TextNode) getModel();
	}

	@Override
	protected void createEditPolicies() {}
	
	@Override
	protected void refreshVisuals() { 
		labelText.setText(this.getText());
		figure.setBackgroundColor(new Color(null, this.getTextNode().getBgColor()));
		labelText.setForegroundColor(new Color(null, this.getTextNode().getFgColor()));
		labelText.setFont(JFaceResources.getResources().createFont(FontDescriptor.createFrom(this.getTextNode().getFont())));
		  
		//Change the figure bound			
		this.figureSetLayout(this.getTextNode().getLayout());
	}

	/**
	 * Places the figure at the rectangle's position in its parent's layout. Width and height are
	 * set to -1 in the passed rectangle itself, so the figure takes its preferred size; for
	 * example (20, 30, 200, 50) becomes (20, 30, -1, -1). Nothing happens when the rectangle is
	 * null or the part has no parent.
	 */
	public void figureSetLayout(Rectangle rect) {
		if ( rect != null && getParent() != null) {
				   rect.height = -1;
				   rect.width = -1;
				   figure.getParent().setConstraint(figure, rect);
		}
	}
}
