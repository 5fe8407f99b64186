package ics.eaat.concretemodeller.templateui.commands;

import ics.eaat.concretemodeller.model.ITemplate;
import ics.eaat.concretemodeller.templateui.editor.TemplateCanvas;

import org.eclipse.gef.commands.Command;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Opens a template in a TemplateCanvas of its own, in a new Shell under the workbench window.
 */
public class OpenTemplateCommand extends Command
{
	private ITemplate template;

	public OpenTemplateCommand(ITemplate template)
	{
		this.template = template;
	}

	@Override
	public void execute()
	{
		Shell shell = new Shell(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		shell.setText(template.getName());
		shell.setLayout(new FillLayout());
		new TemplateCanvas<Object>(template).createPartControl(shell);
		shell.setSize(600, 400);
		shell.open();
	}
}
