package ics.eaat.concretemodeller.templateui.policy;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.FlowLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Layout policy of the boxes whose attribute rows stack in a ToolbarLayout: the rows can be
 * selected, but not moved, added or created.
 */
public class AttributeLayoutPolicy extends FlowLayoutEditPolicy
{
	/**
	 * The rows stack vertically; the box's ToolbarLayout is no FlowLayout to ask.
	 */
	@Override
	protected boolean isHorizontal()
	{
		return false;
	}

	@Override
	protected Command createAddCommand(EditPart child, EditPart after)
	{
		return null;
	}

	@Override
	protected Command createMoveChildCommand(EditPart child, EditPart after)
	{
		return null;
	}

	@Override
	protected Command getCreateCommand(CreateRequest request)
	{
		return null;
	}
}
