/*
 * Checks the connections drawn on the fixture's canvas: which boxes a parenthood and an
 * association join, the labels and locator offsets of references, the label borders that follow
 * workbench selections, and the bend points of derived references. Each test gets a freshly opened
 * TemplateFixture through the field initialiser, because JUnit builds a new instance per test
 * method. Parts and figures are reached through the viewer's edit part registry, keyed by model
 * object.
 */
package ics.eaat.concretemodeller.templateui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ics.eaat.concretemodeller.templateui.editpart.DerivedReferenceEditPart;

import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.ConnectionEndpointLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.HostWorkbench;
import org.junit.Test;

/**
 * The links between the boxes: parenthoods, references, derived references and associations.
 */
public class ConnectionPartsTest
{
	private final TemplateFixture fixture = new TemplateFixture().open();

	/**
	 * All labels of the connection figure, in depth-first order. For a reference, index 0 is the
	 * slot name and indexes 1 and 2 are the role names, as the texts assertion below shows.
	 */
	private List<Label> labels(Object model)
	{
		return TemplateFixture.find(fixture.figure(model), Label.class);
	}

	/**
	 * Reads the label's constraint in the connection figure's layout manager. The cast expects the
	 * connection to place its labels with ConnectionEndpointLocator constraints.
	 */
	private ConnectionEndpointLocator locator(Object model, int label)
	{
		IFigure connection = fixture.figure(model);
		return (ConnectionEndpointLocator) connection.getLayoutManager().getConstraint(labels(model).get(label));
	}

	@Test
	public void aParenthoodRunsFromTheComponentToTheOuterPort()
	{
		// The model joins the tier's port tierOut to gateway, yet the source expected is the box
		// of tierOut's owner, the tier template.
		ConnectionEditPart link = fixture.part(fixture.parentHood);
		assertSame(fixture.part(fixture.tier), link.getSource());
		assertSame(fixture.part(fixture.gateway), link.getTarget());
	}

	@Test
	public void referencesShowTheirLabelsWithRoleNamesOffsetByIndex()
	{
		// For the slot ("stores in", "store", "client") the labels come out as name, third
		// argument, second argument.
		assertEquals(Arrays.asList("stores in", "client", "store"), TemplateFixture.texts(fixture.figure(fixture.reference)));
		// The two role labels sit on opposite sides, at vDistance 5 and -5. The second reference
		// from server has uDistance 14 for both roles where the first has 2, so references that
		// share an end are spread along it by index.
		assertEquals(5, locator(fixture.reference, 1).getVDistance());
		assertEquals(-5, locator(fixture.reference, 2).getVDistance());
		assertEquals(2, locator(fixture.reference, 2).getUDistance());
		assertEquals(14, locator(fixture.cacheReference, 1).getUDistance());
		assertEquals(14, locator(fixture.cacheReference, 2).getUDistance());
	}

	/**
	 * Only the selected reference's labels get a border. A selection that is not a
	 * StructuredSelection leaves the borders as they were, and another structured selection clears
	 * them.
	 */
	@Test
	public void aSelectedReferenceBordersItsLabelsUntilAnotherSelectionWhileItsEditorIsOpen()
	{
		HostWorkbench workbench = HostWorkbench.getDefault();
		workbench.fireSelectionChanged(fixture.canvas, new StructuredSelection(fixture.reference));
		for (Label label : labels(fixture.reference))
		{
			assertNotNull(label.getBorder());
		}
		assertNull(labels(fixture.cacheReference).get(0).getBorder());

		// ISelection has the single method isEmpty, so a lambda answering false gives a non-empty
		// selection that is not structured.
		ISelection text = () -> false;
		workbench.fireSelectionChanged(fixture.canvas, text);
		assertNotNull(labels(fixture.reference).get(0).getBorder());

		workbench.fireSelectionChanged(fixture.canvas, new StructuredSelection(fixture.server));
		for (Label label : labels(fixture.reference))
		{
			assertNull(label.getBorder());
		}

		// Taken while the editor is still open, so the check after disposal looks at the same
		// label figures.
		List<Label> closed = labels(fixture.reference);
		// Disposing the canvas's shell closes the editor; after that, selecting the reference is
		// expected to leave its labels without a border.
		fixture.canvas.getGraphicalViewer().getControl().getShell().dispose();
		workbench.fireSelectionChanged(fixture.canvas, new StructuredSelection(fixture.reference));
		assertNull(closed.get(0).getBorder());
	}

	@Test
	public void aDerivedReferenceBendsBesideTheParentOnlyWhenAReferenceJoinsTheClasses()
	{
		// derived runs from database to server with weight 0.8, and its label appends the weight
		// in parentheses. The reference between server and database joins these classes, so one
		// bend point is expected; unjoined links database and cache, which no reference joins.
		DerivedReferenceEditPart derived = fixture.part(fixture.derived);
		assertEquals("depends on(0.8)", TemplateFixture.texts(derived.getFigure()).get(0));
		assertEquals(Arrays.asList(new Point(350, 350)), derived.getBendPoints());
		assertTrue(((DerivedReferenceEditPart) fixture.part(fixture.unjoined)).getBendPoints().isEmpty());
	}

	@Test
	public void associationsAreListedByBothEndsOnlyWhileTheOtherEndIsOnTheCanvas()
	{
		// The association joins tierPort and serverPort, but its ends are the boxes of the ports'
		// owners, and each box lists it. offCanvas leads to remotePort, whose owner remote is no
		// child of system, so it has no part.
		ConnectionEditPart association = fixture.part(fixture.association);
		assertSame(fixture.part(fixture.tier), association.getSource());
		assertSame(fixture.part(fixture.server), association.getTarget());
		assertTrue(((GraphicalEditPart) fixture.part(fixture.tier)).getSourceConnections().contains(association));
		assertTrue(((GraphicalEditPart) fixture.part(fixture.server)).getTargetConnections().contains(association));

		assertNull(fixture.part(fixture.offCanvas));
		assertFalse(fixture.canvas.getObjects().contains(fixture.remote));
	}
}
