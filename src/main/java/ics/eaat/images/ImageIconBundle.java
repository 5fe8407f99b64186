package ics.eaat.images;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/**
 * The icons and shapes of the PRM classes, read from PNGs on the class path.
 */
public final class ImageIconBundle
{
	private static final Map<String, Image> images = new HashMap<String, Image>();

	private ImageIconBundle()
	{
	}

	/**
	 * The icon of that name, or null when there is none.
	 */
	public static Image loadImage(String name)
	{
		return read("/ics/eaat/images/" + name + ".png");
	}

	/**
	 * The shape that replaces the box of a class with that icon, or null when there is none.
	 */
	public static Image getArchiShapeByIcon(String iconName)
	{
		return read("/ics/eaat/images/shapes/" + iconName + ".png");
	}

	private static synchronized Image read(String path)
	{
		if (!images.containsKey(path))
		{
			Image image = null;
			try (InputStream in = ImageIconBundle.class.getResourceAsStream(path))
			{
				if (in != null)
				{
					image = new Image(Display.getDefault(), in);
				}
			}
			catch (IOException e)
			{
				// an unreadable image counts as none
			}
			images.put(path, image);
		}
		return images.get(path);
	}
}
