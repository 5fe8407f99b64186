/*
 * Checks the canvas that shows a template: its background, the order of its top-level parts, the
 * fonts shared by boxes, rows and ports, moving boxes through an undoable command, and template
 * boxes with one compartment per attribute type. It also covers the context-menu action that opens
 * a nested template in a new shell, and the part the factory builds for a note. Most tests use the
 * fixture's system template. A few build their own canvas or model and drive GEF requests and the
 * viewer's command stack directly.
 */
package ics.eaat.concretemodeller.templateui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ics.eaat.abstractmodeller.model.TextNode;
import ics.eaat.concretemodeller.model.ITemplate;
import ics.eaat.concretemodeller.model.ITemplateAttribute;
import ics.eaat.concretemodeller.templateui.action.OpenTemplateAction;
import ics.eaat.concretemodeller.templateui.commands.NodeLayoutCommand;
import ics.eaat.concretemodeller.templateui.editor.TemplateCanvas;
import ics.eaat.concretemodeller.templateui.figure.CompartmentFigure;
import ics.eaat.concretemodeller.templateui.figure.ITemplateAttributeFigure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.junit.Test;

/**
 * The canvas of a template: opening it, moving its boxes, the template boxes, opening a nested
 * template and placing a note.
 */
public class TemplateCanvasTest
{
	private final TemplateFixture fixture = new TemplateFixture().open();

	/**
	 * The viewer's root part, whose children are the boxes and ports placed on the canvas.
	 */
	private GraphicalEditPart contents()
	{
		return (GraphicalEditPart) fixture.canvas.getGraphicalViewer().getContents();
	}

	@Test
	public void openingShowsTheTemplateColourAndOnePartPerChildThenPerOuterPort()
	{
		// The system template's RGB (200, 220, 240) becomes an opaque background. Parts follow the
		// order the children were added (tier, server, database, cache), then the outer port
		// gateway, which belongs to system. The ports owned by boxes get no top-level part.
		IFigure canvasFigure = contents().getFigure();
		assertTrue(canvasFigure.isOpaque());
		assertEquals(new RGB(200, 220, 240), canvasFigure.getBackgroundColor().getRGB());
		List<Object> models = new ArrayList<Object>();
		for (Object part : contents().getChildren())
		{
			models.add(((EditPart) part).getModel());
		}
		assertEquals(Arrays.asList(fixture.tier, fixture.server, fixture.database, fixture.cache, fixture.gateway), models);
	}

	/**
	 * The font of the label at that child index of the figure.
	 */
	private static Font font(IFigure figure, int label)
	{
		return ((Label) figure.getChildren().get(label)).getFont();
	}

	@Test
	public void theBoxesRowsAndPortsShareOneFontOfEachStyle()
	{
		// In a template box the stereotype is child 0 and the name child 1; in the cache class box
		// they are at 1 and 2. assertSame shows that one Font object per style is shared by box
		// labels, template rows, class rows and port labels.
		IFigure templateBox = fixture.figure(fixture.tier);
		IFigure templateRow = TemplateFixture.find(templateBox, ITemplateAttributeFigure.class).get(0);
		assertSame(font(templateBox, 1), font(fixture.figure(fixture.cache), 2));
		assertSame(font(templateBox, 0), font(fixture.figure(fixture.cache), 1));
		assertSame(font(templateRow, 0), font(fixture.figure(fixture.uptime), 0));
		assertSame(font(templateRow, 0), font(fixture.figure(fixture.gateway), 0));
	}

	@Test
	public void aTemplateWithoutColourLeavesTheCanvasTransparent()
	{
		// A null template colour leaves the root figure transparent. createPartControl gets a
		// fresh shell under the workbench window.
		TemplateCanvas<Object> canvas = new TemplateCanvas<Object>(new ITemplate("Plain", "Enterprise", null, null));
		canvas.createPartControl(new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell()));
		assertFalse(((GraphicalEditPart) canvas.getGraphicalViewer().getContents()).getFigure().isOpaque());
	}

	@Test
	public void movingABoxGivesANodeLayoutCommandThatMovesAndUndoes()
	{
		((FigureCanvas) fixture.canvas.getGraphicalViewer().getControl()).getLightweightSystem().getUpdateManager().performValidation();
		// Validation has already run, so figures have bounds before the request. Moving server by
		// (30, 20) makes the root's layout policy answer with a compound command whose first entry
		// is a NodeLayoutCommand.
		ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE_CHILDREN);
		request.setEditParts((EditPart) fixture.part(fixture.server));
		request.setMoveDelta(new Point(30, 20));
		Command command = contents().getCommand(request);
		assertTrue(((CompoundCommand) command).getCommands().get(0) instanceof NodeLayoutCommand);

		// Run through the command stack, the move shifts the model layout from (300, 20) to (330,
		// 40), and the figure's constraint moves with it. Undo restores both, so the command keeps
		// the old rectangle.
		fixture.canvas.getGraphicalViewer().getEditDomain().getCommandStack().execute(command);
		IFigure figure = fixture.figure(fixture.server);
		assertEquals(new Point(330, 40), fixture.server.getLayout().getLocation());
		assertEquals(new Point(330, 40), ((Rectangle) figure.getParent().getLayoutManager().getConstraint(figure)).getLocation());

		fixture.canvas.getGraphicalViewer().getEditDomain().getCommandStack().undo();
		assertEquals(new Point(300, 20), fixture.server.getLayout().getLocation());
		assertEquals(new Point(300, 20), ((Rectangle) figure.getParent().getLayoutManager().getConstraint(figure)).getLocation());
	}

	@Test
	public void movingAChildThatIsNoModelNodeGivesNoCommand()
	{
		// uptime is a row inside the server box, not a node of the template, so the root's command
		// for moving it cannot execute.
		ChangeBoundsRequest request = new ChangeBoundsRequest(RequestConstants.REQ_MOVE_CHILDREN);
		request.setEditParts((EditPart) fixture.part(fixture.uptime));
		request.setMoveDelta(new Point(30, 20));
		assertFalse(contents().getCommand(request).canExecute());
	}

	@Test
	public void aTemplateBoxShowsItsNamesAndOneCompartmentPerType()
	{
		// The stereotype "Layer" is shown in guillemets, before the name. Attributes are grouped
		// by their type string: Cost holds web.load, and Quality holds web.uptime then
		// web.load.peak in the order they were added. The Cost compartment comes first, although a
		// Quality attribute was added first.
		IFigure box = fixture.figure(fixture.tier);
		assertEquals("<<Layer>>", ((Label) box.getChildren().get(0)).getText());
		assertEquals("Tier", ((Label) box.getChildren().get(1)).getText());
		List<CompartmentFigure> compartments = TemplateFixture.find(box, CompartmentFigure.class);
		assertEquals(2, compartments.size());
		assertEquals(Arrays.asList("web.load"), TemplateFixture.texts(compartments.get(0)));
		assertEquals(Arrays.asList("web.uptime", "web.load.peak"), TemplateFixture.texts(compartments.get(1)));
	}

	@Test
	public void anAttributeOfAnUnknownCompartmentTypeIsNotDrawn()
	{
		// The list is changed directly, so the part is refreshed by hand. An attribute whose type
		// names no compartment still gets a figure, but that figure has no parent, and the box
		// keeps its three rows.
		ITemplateAttribute stray = new ITemplateAttribute("web.stray", fixture.load, "Unknown");
		fixture.tier.getTemplateComponentAttributes().add(stray);
		((EditPart) fixture.part(fixture.tier)).refresh();
		assertNull(fixture.figure(stray).getParent());
		assertEquals(3, TemplateFixture.find(fixture.figure(fixture.tier), ITemplateAttributeFigure.class).size());
	}

	@Test
	public void theOpenTemplateActionOfTheContextMenuOpensTheNestedTemplate()
	{
		// With tier selected, the action is looked up in the context menu by its class name used
		// as id.
		GraphicalViewer viewer = fixture.canvas.getGraphicalViewer();
		viewer.select((EditPart) fixture.part(fixture.tier));
		Shell window = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		// The shell count before the action, so the new shell can be picked out as the last one.
		int shells = window.getShells().length;

		((ActionContributionItem) viewer.getContextMenu().find(OpenTemplateAction.class.getName())).getAction().run();

		// One more shell, titled with the template name, whose first child is a FigureCanvas that
		// draws the nested template's child "inner".
		Shell[] opened = window.getShells();
		assertEquals(shells + 1, opened.length);
		Shell shell = opened[opened.length - 1];
		assertEquals("Tier", shell.getText());
		Control control = shell.getChildren()[0];
		assertTrue(TemplateFixture.texts(((FigureCanvas) control).getContents()).contains("inner"));
	}

	@Test
	public void theFactoryMakesANotePartThatShowsItsTextAndColoursAtItsLayout()
	{
		// A TextNode is no template child, so the test builds its part through the viewer's
		// factory and wires it by hand. It sets the parent, adds the figure to the root's content
		// pane, then calls refresh to apply the model.
		TextNode note = new TextNode("Remember", new RGB(255, 255, 200), new RGB(0, 0, 128),
				new FontData("Sans", 9, 0), new Rectangle(50, 60, 100, 30));
		GraphicalEditPart part = (GraphicalEditPart) fixture.canvas.getGraphicalViewer().getEditPartFactory().createEditPart(contents(), note);
		part.setParent(contents());
		contents().getContentPane().add(part.getFigure());
		part.refresh();

		Label text = (Label) part.getFigure().getChildren().get(0);
		assertEquals("Remember", text.getText());
		assertEquals(new RGB(0, 0, 128), text.getForegroundColor().getRGB());
		assertEquals(new RGB(255, 255, 200), part.getFigure().getBackgroundColor().getRGB());
		Font font = text.getFont();
		// Moving the note changes the constraint to (70, 80) with width and height -1, so the
		// figure keeps its preferred size. The font stays the same object.
		note.setLayout(new Rectangle(70, 80, 100, 30));
		assertSame(font, text.getFont());
		assertEquals(new Rectangle(70, 80, -1, -1), contents().getContentPane().getLayoutManager().getConstraint(part.getFigure()));
	}
}
