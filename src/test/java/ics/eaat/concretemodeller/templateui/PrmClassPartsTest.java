/*
 * Checks the boxes of PRM class instances: a class box's stereotype, name, visual option and
 * sorted attribute rows, a shape image replacing the box, row colours driven by calculated values,
 * and the EObject adapter that mirrors a class's name and values. Values are set through
 * Controller.getIntance(...).setCalculatedValue. The tests then read the resulting colours and
 * adapter results from the parts and figures the fixture's registry gives.
 */
package ics.eaat.concretemodeller.templateui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ics.eaat.concretemodeller.controller.Controller;
import ics.eaat.concretemodeller.model.IPrmAttribute;
import ics.eaat.concretemodeller.model.IPrmClass;
import ics.eaat.concretemodeller.templateui.editpart.IPrmClassEditPart;
import ics.eaat.concretemodeller.templateui.figure.IPrmAttributeFigure;
import ics.eaat.concretemodeller.templateui.figure.ITemplateAttributeFigure;

import java.util.ArrayList;
import java.util.Arrays;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * The boxes of the PRM class instances and the colours of the attribute rows.
 */
public class PrmClassPartsTest
{
	private final TemplateFixture fixture = new TemplateFixture().open();

	/**
	 * Background expected for a calculated value of 1.0.
	 */
	private static final RGB GREEN = new RGB(0, 255, 0);

	@Test
	public void theControllerColoursTheAttributeRowsOfClassAndTemplateBoxes()
	{
		// uptime is drawn twice: as its own row in the server box, and through the template
		// attribute web.uptime in the tier box. Index 1 of the tier's template rows is web.uptime,
		// because the Cost compartment with web.load comes first.
		IFigure classRow = fixture.figure(fixture.uptime);
		ITemplateAttributeFigure templateRow = TemplateFixture.find(fixture.figure(fixture.tier), ITemplateAttributeFigure.class).get(1);
		// Before any value is set, both rows are transparent and the template row's text is dark
		// grey.
		assertFalse(classRow.isOpaque());
		assertFalse(templateRow.isOpaque());
		assertEquals(ColorConstants.darkGray, templateRow.getForegroundColor());

		// A single call recolours both figures, so every row that shows the attribute follows its
		// value.
		Controller.getIntance(PlatformUI.getWorkbench()).setCalculatedValue(fixture.uptime, 1.0);

		assertTrue(classRow.isOpaque());
		assertEquals(GREEN, classRow.getBackgroundColor().getRGB());
		assertEquals(new RGB(0, 0, 0), classRow.getForegroundColor().getRGB());
		assertTrue(templateRow.isOpaque());
		assertEquals(GREEN, templateRow.getBackgroundColor().getRGB());
		assertEquals(new RGB(0, 0, 0), templateRow.getForegroundColor().getRGB());
	}

	@Test
	public void calculatedColoursRunFromRedToGreenAndAreNullWithoutAValue()
	{
		// A fresh attribute has no value and so no calculated colours. The background runs from
		// red at 0 to green at 1: at 0.5 red and green are each expected as 128, which is 255 ×
		// 0.5 = 127.5 rounded up.
		IPrmAttribute attribute = new IPrmAttribute("a");
		assertNull(attribute.getCalculatedBackground());
		assertNull(attribute.getCalculatedForeground());
		attribute.setValue(0.0);
		assertEquals(new RGB(255, 0, 0), attribute.getCalculatedBackground());
		attribute.setValue(0.5);
		assertEquals(new RGB(128, 128, 0), attribute.getCalculatedBackground());
	}

	@Test
	public void aClassBoxShowsItsNamesVisualOptionAndSortedAttributes()
	{
		// The labels are the stereotype, the instance name, then the rows sorted by name (load,
		// memory, uptime), though they were added as uptime, load, memory. The background comes
		// from the visual option's RGB, not from the PrmClass colour (250, 250, 200).
		IPrmClassEditPart part = fixture.part(fixture.server);
		IFigure box = part.getFigure();
		assertEquals(Arrays.asList("<<Server>>", "web", "load", "memory", "uptime"), TemplateFixture.texts(box));
		assertEquals(new RGB(10, 20, 30), box.getBackgroundColor().getRGB());
		assertNotNull(((Label) box.getChildren().get(1)).getIcon());
		assertNotNull(box.getBorder());

		// Only the listed attributes stay visible, still in sorted order: uptime and load passed
		// in come out as load, uptime. After narrowing to one attribute, exactly one row figure is
		// left, so hidden rows are removed from the box.
		part.setVisibleAttributes(new ArrayList<IPrmAttribute>(Arrays.asList(fixture.uptime, fixture.load)));
		assertEquals(Arrays.asList("<<Server>>", "web", "load", "uptime"), TemplateFixture.texts(box));
		part.setVisibleAttributes(new ArrayList<IPrmAttribute>(Arrays.asList(fixture.uptime)));
		assertEquals(1, TemplateFixture.find(box, IPrmAttributeFigure.class).size());
		assertEquals(Arrays.asList("<<Server>>", "web", "uptime"), TemplateFixture.texts(box));
	}

	@Test
	public void aShapeIconReplacesTheBox()
	{
		// database's PrmClass names a shape, so the box's first child is an image figure. The box
		// has no border and takes its parent's background, so only the shape shows.
		IFigure box = fixture.figure(fixture.database);
		assertNotNull(((ImageFigure) box.getChildren().get(0)).getImage());
		assertNull(box.getBorder());
		assertEquals(box.getParent().getBackgroundColor(), box.getBackgroundColor());
	}

	@Test
	public void theEObjectAdapterHoldsTheNameAndValuesAndOtherKeysGoToThePlatform()
	{
		// The value set here comes back as the adapter EObject's load feature. The EObject's class
		// is named after the PrmClass, its name feature holds the instance name, and repeated
		// calls return the same object.
		Controller.getIntance(PlatformUI.getWorkbench()).setCalculatedValue(fixture.load, 0.25);
		EditPart part = fixture.part(fixture.server);
		EObject object = (EObject) part.getAdapter(EObject.class);
		assertEquals("Server", object.eClass().getName());
		assertEquals("web", object.eGet(object.eClass().getEStructuralFeature("name")));
		assertEquals(0.25, object.eGet(object.eClass().getEStructuralFeature("load")));
		assertSame(object, part.getAdapter(EObject.class));

		// For other adapter types the part defers to the platform's adapter manager, so a factory
		// registered for IPrmClass answers String with the instance name. The finally block
		// unregisters it, so later tests never see this factory.
		IAdapterFactory factory = new IAdapterFactory()
		{
			@SuppressWarnings("unchecked")
			public <T> T getAdapter(Object adaptable, Class<T> type)
			{
				return (T) ((IPrmClass) adaptable).getName();
			}

			public Class<?>[] getAdapterList()
			{
				return new Class<?>[] { String.class };
			}
		};
		Platform.getAdapterManager().registerAdapters(factory, IPrmClass.class);
		try
		{
			assertEquals("web", part.getAdapter(String.class));
		}
		finally
		{
			Platform.getAdapterManager().unregisterAdapters(factory);
		}
	}
}
