/*
 * Stand-in for the Eclipse workbench: the real workbench runs only inside a full Eclipse
 * installation, so this plain replacement holds just what the template view calls.
 */
package org.eclipse.ui;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.internal.runtime.InternalPlatform;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.osgi.launch.EquinoxFactory;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.BundleException;
import org.osgi.framework.launch.Framework;

/**
 * Plays workbench, window and page at once: one SWT Shell on the default display, and the
 * page's selection listeners. Like Eclipse's launcher, it starts the runtime first, so that
 * Platform.getAdapterManager() answers.
 */
public class HostWorkbench implements IWorkbench, IWorkbenchWindow, IWorkbenchPage
{
	private static HostWorkbench instance;

	private final Shell shell;
	private final List<ISelectionListener> selectionListeners = new ArrayList<ISelectionListener>();

	private HostWorkbench()
	{
		Framework framework = startRuntime();
		shell = new Shell(Display.getDefault());
		shell.addDisposeListener(event -> stopRuntime(framework));
	}

	public static synchronized HostWorkbench getDefault()
	{
		if (instance == null)
		{
			instance = new HostWorkbench();
		}
		return instance;
	}

	private static Framework startRuntime()
	{
		try
		{
			Map<String, String> properties = new HashMap<String, String>();
			properties.put("osgi.configuration.area", Files.createTempDirectory("workbench").toUri().toString());
			Framework framework = new EquinoxFactory().newFramework(properties);
			framework.start();
			InternalPlatform.getDefault().start(framework.getBundleContext());
			return framework;
		}
		catch (IOException | BundleException e)
		{
			throw new IllegalStateException("The runtime did not start", e);
		}
	}

	/**
	 * Closing the window ends the runtime, as it ends the workbench.
	 */
	private static void stopRuntime(Framework framework)
	{
		try
		{
			framework.stop();
		}
		catch (BundleException e)
		{
			throw new IllegalStateException("The runtime did not stop", e);
		}
	}

	/**
	 * The host's call: hands the selection made in a part to the page's selection listeners.
	 */
	public void fireSelectionChanged(IWorkbenchPart part, ISelection selection)
	{
		for (ISelectionListener listener : new ArrayList<ISelectionListener>(selectionListeners))
		{
			listener.selectionChanged(part, selection);
		}
	}

	public IWorkbenchWindow getActiveWorkbenchWindow()
	{
		return this;
	}

	public Shell getShell()
	{
		return shell;
	}

	public IWorkbenchPage getActivePage()
	{
		return this;
	}

	public void addSelectionListener(ISelectionListener listener)
	{
		selectionListeners.add(listener);
	}

	public void removeSelectionListener(ISelectionListener listener)
	{
		selectionListeners.remove(listener);
	}
}
