/*
 * Builds a small web shop model by hand and shows it in the workbench window's shell. The root
 * template holds a nested web tier, an application and a database, which are joined by ports,
 * references and an association. After the canvas is built, some attributes get calculated values
 * through the workbench's Controller, and the SWT loop runs until the shell closes.
 */
package ics.eaat.example;

import ics.eaat.abstractmodeller.model.PrmClass;
import ics.eaat.abstractmodeller.model.PrmClassVisualOption;
import ics.eaat.abstractmodeller.model.ReferenceSlot;
import ics.eaat.concretemodeller.controller.Controller;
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

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.HostWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Does the host's part: opens a sample template in a TemplateCanvas in the workbench window.
 */
public class TemplateExample
{
	public static void main(String[] args)
	{
		HostWorkbench workbench = (HostWorkbench) PlatformUI.getWorkbench();
		Shell shell = workbench.getActiveWorkbenchWindow().getShell();

		// The root needs no layout, because the canvas lists its children rather than drawing the
		// template itself; its colour is the canvas colour.
		ITemplate system = new ITemplate("Web shop", "System", new RGB(236, 242, 250), null);
		IPort gateway = new IPort("gateway", system, new Rectangle(40, 330, 80, 24));

		ITemplate webTier = new ITemplate("Web tier", "Tier", null, new Rectangle(40, 40, -1, -1));
		IPrmClass webServer = new IPrmClass("Front server", new PrmClass("Server", new RGB(247, 247, 221), null), null, null,
				new Rectangle(40, 40, -1, -1));
		IPrmAttribute webAvailability = new IPrmAttribute("availability");
		IPrmAttribute webCost = new IPrmAttribute("cost");
		webServer.getIPrmAttributes().add(webAvailability);
		webServer.getIPrmAttributes().add(webCost);
		webTier.getTemplateChildren().add(webServer);
		// The tier shows its front server's attributes in its own box, and the third argument
		// names the compartment each goes in.
		webTier.getTemplateComponentAttributes().add(new ITemplateAttribute("Front server.availability", webAvailability, "Quality"));
		webTier.getTemplateComponentAttributes().add(new ITemplateAttribute("Front server.cost", webCost, "Cost"));
		IPort webPort = new IPort("http", webTier, new Rectangle(40, 260, 80, 24));
		IPort publicPort = new IPort("public", webTier, new Rectangle(200, 260, 80, 24));
		// The constructor makes the public port the child of gateway by setting its parent link
		// and adding the link to gateway's child links.
		new ITemplateContainerParentHood(publicPort, gateway);

		IPrmClass appServer = new IPrmClass("Order service", new PrmClass("Application", new RGB(247, 247, 221), null),
				null, new PrmClassVisualOption("application", new RGB(221, 235, 247)), new Rectangle(360, 40, -1, -1));
		IPrmAttribute appAvailability = new IPrmAttribute("availability");
		appServer.getIPrmAttributes().add(new IPrmAttribute("response time"));
		appServer.getIPrmAttributes().add(appAvailability);
		IPort appPort = new IPort("requests", appServer, null);

		IPrmClass database = new IPrmClass("Customer data", new PrmClass("Database", new RGB(230, 230, 230), "database"),
				null, null, new Rectangle(400, 300, -1, -1));
		IPrmAttribute databaseIntegrity = new IPrmAttribute("integrity");
		database.getIPrmAttributes().add(databaseIntegrity);

		system.getTemplateChildren().add(webTier);
		system.getTemplateChildren().add(appServer);
		system.getTemplateChildren().add(database);
		// Each of these constructors registers the new link with both ends, so none is kept. The
		// association lands in the web tier and the order service, the owners of its ports.
		new IPrmReference(new ReferenceSlot("stores in", "store", "client"), appServer, database);
		new DerivedReference(new ReferenceSlot("depends on", "dependant", "supplier"), database, appServer, 0.8);
		new IAssociation(new ReferenceSlot("calls", "callee", "caller"), webPort, appPort);

		shell.setText(system.getName());
		shell.setLayout(new FillLayout());
		TemplateCanvas<Object> canvas = new TemplateCanvas<Object>(system);
		canvas.createPartControl(shell);
		// This forwards each viewer selection to the workbench with the canvas as the source, and
		// it works only once createPartControl has made the viewer.
		canvas.getGraphicalViewer().addSelectionChangedListener(
				event -> workbench.fireSelectionChanged(canvas, event.getSelection()));

		Controller controller = Controller.getIntance(workbench);
		// Each call fires VALUE_CHANGED from the attribute, then again from the controller. For
		// example, 0.95 gives a background of RGB(13, 242, 0), while attributes left null get no
		// calculated colours.
		controller.setCalculatedValue(webAvailability, 0.95);
		controller.setCalculatedValue(webCost, 0.3);
		controller.setCalculatedValue(appAvailability, 0.6);

		shell.setSize(800, 520);
		shell.open();
		Display display = shell.getDisplay();
		// The loop sleeps when no event is queued, and the display is disposed only after the
		// shell closes.
		while (!shell.isDisposed())
		{
			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
		display.dispose();
	}
}
