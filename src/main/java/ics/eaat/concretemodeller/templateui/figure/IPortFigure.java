/*
 * Draws a port as a bordered, opaque box with a fixed light background and one black 9-point
 * label, laid out by a FlowLayout that stretches children along the minor axis.
 */
package ics.eaat.concretemodeller.templateui.figure;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.resource.FontDescriptor;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.ui.PlatformUI;

public class IPortFigure extends Figure {
	private Label labelName = new Label();

	public IPortFigure() {
		FlowLayout layout = new FlowLayout();
		layout.setStretchMinorAxis(true);
		setLayoutManager(layout);		
		
		labelName.setForegroundColor(ColorConstants.black);
		// The font comes from the JFace resource registry of the active workbench window's
		// display, so this constructor needs an open workbench window.
		labelName.setFont(
				JFaceResources.getResources(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell().getDisplay()).createFont(FontDescriptor.createFrom(new FontData("Segoe UI", 9, SWT.NORMAL)))
				);
		add(labelName, 0);
		this.setBackgroundColor(new Color(null, 233, 222, 221));
		setOpaque(true);
		setBorder(new LineBorder(1));
	}

	public void setName(String text) {
		labelName.setText(text);
	}

	/**
	 * A null rectangle leaves the current constraint in place; otherwise the figure must already
	 * have a parent, whose layout receives the rectangle unchanged.
	 */
	public void setLayout(Rectangle rect) {	
		if (rect != null) {
			this.getParent().setConstraint(this, rect);
		}
	}
}
