/*
 * Layout edit policy that turns moves and resizes of diagram nodes into undoable layout commands,
 * and turns down requests to create new children.
 */
package ics.eaat.concretemodeller.templateui.policy;

import ics.eaat.abstractmodeller.model.ModelNode;
import ics.eaat.concretemodeller.templateui.commands.NodeLayoutCommand;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateRequest;

/**
 * EditPolicy for the diagram.
 * 
 */
public class AppEditLayoutPolicy extends XYLayoutEditPolicy {

	@Override
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		if (child.getModel() instanceof ModelNode) {
			ModelNode component = (ModelNode) child.getModel();

			// XYLayoutEditPolicy passes the child's new bounds as a Rectangle, so the cast holds;
			// the node and its bounds go to the layout command.
			return new NodeLayoutCommand(component, (Rectangle) constraint);

		}

		// A child whose model is not a ModelNode gets no command, so GEF does not allow it to be
		// moved or resized.
		return null;
	}

	@Override
	protected Command getResizeChildrenCommand(ChangeBoundsRequest request) {
		CompoundCommand resize = new CompoundCommand();
		resize.add(super.getResizeChildrenCommand(request));
		return resize;
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}
}
