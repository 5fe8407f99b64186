/*
 * Opaque freeform canvas background whose children are placed by a FreeformLayout; setColor paints
 * it with an RGB, and a null RGB makes it transparent instead.
 */
package ics.eaat.concretemodeller.templateui.figure;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.RGB;

public class CanvasBaseFigure extends FreeformLayer {
	
	public CanvasBaseFigure() {
	    setLayoutManager(new FreeformLayout());
	    setOpaque(true);
	}

	public void setColor(RGB rgb) {
		if (rgb != null) {
			setBackgroundColor(new Color(null, rgb));
			setOpaque(true);
		}
		else {
			setOpaque(false);
		}
	}
}
