/*
 * Stand-in for the Eclipse workbench: the real workbench runs only inside a full Eclipse
 * installation, so this plain replacement holds just what the template view calls.
 */
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

public interface IWorkbenchWindow
{
	Shell getShell();

	IWorkbenchPage getActivePage();
}
