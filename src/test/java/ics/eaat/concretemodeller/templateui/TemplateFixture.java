/*
 * Builds one model for all the template UI tests, opens it in a TemplateCanvas, and gives tests
 * lookups from model objects to their edit parts and figures, plus helpers that collect figures
 * and label texts. The fields are the model: the system template with a nested tier template,
 * three class instances and a port, references and derived references between classes, and
 * associations between ports, one of them leading to a class outside the template. The constructor
 * wires children and attributes. open() must run before part or figure, since both read the canvas
 * it creates.
 */
package ics.eaat.concretemodeller.templateui;

import ics.eaat.abstractmodeller.model.PrmClass;
import ics.eaat.abstractmodeller.model.PrmClassVisualOption;
import ics.eaat.abstractmodeller.model.ReferenceSlot;
import ics.eaat.concretemodeller.model.DerivedReference;
import ics.eaat.concretemodeller.model.IAssociation;
import ics.eaat.concretemodeller.model.IPort;
import ics.eaat.concretemodeller.model.IPrmAttribute;
import ics.eaat.concretemodeller.model.IPrmClass;
import ics.eaat.concretemodeller.model.IPrmReference;
import ics.eaat.concretemodeller.model.ITemplate;
import ics.eaat.concretemodeller.model.ITemplateAttribute;
import ics.eaat.concretemodeller.model.ITemplateContainerParentHood;
import ics.eaat.concretemodeller.templateui.editor.TemplateCanvas;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * A small template holding every kind of element, opened in a TemplateCanvas as the host does.
 */
class TemplateFixture
{
	/**
	 * The root template; its RGB becomes the canvas background.
	 */
	final ITemplate system = new ITemplate("System", "Enterprise", new RGB(200, 220, 240), null);
	/**
	 * Layouts use -1 for width and height, so boxes take their preferred size at the given
	 * location.
	 */
	final ITemplate tier = new ITemplate("Tier", "Layer", null, new Rectangle(20, 20, -1, -1));
	/**
	 * The visual option supplies server's icon name and the background actually drawn, not the
	 * PrmClass colour.
	 */
	final IPrmClass server = new IPrmClass("web", new PrmClass("Server", new RGB(250, 250, 200), null),
			null, new PrmClassVisualOption("application", new RGB(10, 20, 30)), new Rectangle(300, 20, -1, -1));
	/**
	 * The third PrmClass argument names a shape, so this box is drawn as that image.
	 */
	final IPrmClass database = new IPrmClass("db", new PrmClass("Database", null, "database"), null, null, new Rectangle(300, 300, -1, -1));
	final IPrmClass cache = new IPrmClass("cache", new PrmClass("Cache", null, null), null, null, new Rectangle(40, 300, -1, -1));
	/**
	 * Never added to system, so remote and links to it stay off the canvas.
	 */
	final IPrmClass remote = new IPrmClass("remote", new PrmClass("Server", null, null), null, null, new Rectangle(0, 0, -1, -1));
	final IPrmAttribute uptime = new IPrmAttribute("uptime");
	final IPrmAttribute load = new IPrmAttribute("load");
	final IPrmAttribute memory = new IPrmAttribute("memory");
	/**
	 * Owned by system and given a layout, gateway is drawn on the canvas; the other ports belong
	 * to boxes and have no layout.
	 */
	final IPort gateway = new IPort("gateway", system, new Rectangle(20, 200, 80, 24));
	final IPort tierOut = new IPort("public", tier, null);
	final IPort tierPort = new IPort("http", tier, null);
	final IPort serverPort = new IPort("requests", server, null);
	final IPort remotePort = new IPort("remote", remote, null);
	/**
	 * Joins the tier's port to the system's outer port.
	 */
	final ITemplateContainerParentHood parentHood = new ITemplateContainerParentHood(tierOut, gateway);
	final IPrmReference reference = new IPrmReference(new ReferenceSlot("stores in", "store", "client"), server, database);
	final IPrmReference cacheReference = new IPrmReference(new ReferenceSlot("caches in", "cache", "user"), server, cache);
	/**
	 * The 0.8 weight appears in the label. A reference joins database and server, so this link
	 * bends; unjoined links database and cache, which no reference joins.
	 */
	final DerivedReference derived = new DerivedReference(new ReferenceSlot("depends on", "supplier", "dependant"), database, server, 0.8);
	final DerivedReference unjoined = new DerivedReference(new ReferenceSlot("mirrors", "copy", "original"), database, cache, 0.5);
	final IAssociation association = new IAssociation(new ReferenceSlot("calls", "callee", "caller"), tierPort, serverPort);
	/**
	 * remotePort's owner is off the canvas, so this association gets no part.
	 */
	final IAssociation offCanvas = new IAssociation(new ReferenceSlot("forwards", "to", "from"), serverPort, remotePort);

	/**
	 * Null until open() runs.
	 */
	TemplateCanvas<Object> canvas;

	/**
	 * The server's attributes go in unsorted, and the box shows them sorted. The tier holds one
	 * class instance, "inner", which its opened template shows. It also holds three template
	 * attributes of two types, two of them pointing at load.
	 */
	TemplateFixture()
	{
		server.getIPrmAttributes().add(uptime);
		server.getIPrmAttributes().add(load);
		server.getIPrmAttributes().add(memory);
		tier.getTemplateChildren().add(new IPrmClass("inner", new PrmClass("Node", null, null), null, null, new Rectangle(10, 10, -1, -1)));
		tier.getTemplateComponentAttributes().add(new ITemplateAttribute("web.uptime", uptime, "Quality"));
		tier.getTemplateComponentAttributes().add(new ITemplateAttribute("web.load", load, "Cost"));
		tier.getTemplateComponentAttributes().add(new ITemplateAttribute("web.load.peak", load, "Quality"));
		system.getTemplateChildren().add(tier);
		system.getTemplateChildren().add(server);
		system.getTemplateChildren().add(database);
		system.getTemplateChildren().add(cache);
	}

	/**
	 * Opens the system template in a canvas of its own, under the workbench window.
	 */
	TemplateFixture open()
	{
		// A child shell of the workbench window with a FillLayout, so the canvas control fills it.
		// Setting the size and calling layout() give figures real bounds before tests read them.
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		shell.setLayout(new FillLayout());
		canvas = new TemplateCanvas<Object>(system);
		canvas.createPartControl(shell);
		shell.setSize(800, 600);
		shell.layout();
		return this;
	}

	/**
	 * The edit part registered for that model, or null when it has none. The cast to the caller's
	 * type is unchecked, so a wrong type fails with ClassCastException at the call site.
	 */
	@SuppressWarnings("unchecked")
	<T> T part(Object model)
	{
		return (T) canvas.getGraphicalViewer().getEditPartRegistry().get(model);
	}

	/**
	 * Throws NullPointerException when the model has no part.
	 */
	IFigure figure(Object model)
	{
		return ((GraphicalEditPart) part(model)).getFigure();
	}

	/**
	 * The figures of the given type under the root, depth first.
	 */
	static <T> List<T> find(IFigure root, Class<T> type)
	{
		// The root comes before its children, and each child's subtree before the next child;
		// tests rely on this order for label indexes.
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
		{
			found.add(type.cast(root));
		}
		for (Object child : root.getChildren())
		{
			found.addAll(find((IFigure) child, type));
		}
		return found;
	}

	static List<String> texts(IFigure root)
	{
		// Label texts in the same depth-first order, including the root if it is itself a label.
		List<String> texts = new ArrayList<String>();
		for (Label label : find(root, Label.class))
		{
			texts.add(label.getText());
		}
		return texts;
	}
}
