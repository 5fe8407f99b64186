/*
 * Draws a figure whose children stack in one vertical column, two pixels apart, with a line drawn
 * along its top edge by its own border.
 */
package ics.eaat.concretemodeller.templateui.figure;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * One compartment of a template box: its attribute rows stacked vertically under a separating
 * line.
 */
public class CompartmentFigure extends Figure
{
	public CompartmentFigure()
	{
		ToolbarLayout layout = new ToolbarLayout();
		layout.setSpacing(2);
		setLayoutManager(layout);
		setBorder(new AbstractBorder()
		{
			public Insets getInsets(IFigure figure)
			{
				// The two-pixel top inset leaves room for the line, so the first row does not sit
				// on it.
				return new Insets(2, 0, 0, 0);
			}

			public void paint(IFigure figure, Graphics graphics, Insets insets)
			{
				Rectangle area = getPaintRectangle(figure, insets);
				graphics.drawLine(area.getTopLeft(), area.getTopRight());
			}
		});
	}
}
