/*
 * Stand-in for the Eclipse workbench: the real workbench runs only inside a full Eclipse
 * installation, so this plain replacement holds just what the template view calls.
 */
package org.eclipse.ui;

public interface IWorkbenchPage
{
	void addSelectionListener(ISelectionListener listener);

	void removeSelectionListener(ISelectionListener listener);
}
