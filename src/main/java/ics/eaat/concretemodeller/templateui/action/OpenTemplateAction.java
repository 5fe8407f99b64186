package ics.eaat.concretemodeller.templateui.action;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.jface.action.Action;

/**
 * Opens the selected templates. Its id, the class name, is the type of the request it sends to
 * the selected parts; the template parts answer it with an OpenTemplateCommand.
 */
public class OpenTemplateAction extends Action
{
	private EditPartViewer viewer;

	public OpenTemplateAction(EditPartViewer viewer)
	{
		super("Open Template");
		setId(OpenTemplateAction.class.getName());
		this.viewer = viewer;
	}

	@Override
	public void run()
	{
		for (Object part : viewer.getSelectedEditParts())
		{
			Command command = ((EditPart) part).getCommand(new Request(getId()));
			if (command != null)
			{
				viewer.getEditDomain().getCommandStack().execute(command);
			}
		}
	}
}
