package ics.eaat.concretemodeller.templateui.commands;

import ics.eaat.abstractmodeller.model.ModelNode;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.Command;

/**
 * Moves or resizes a node: sets its layout, and puts the old one back on undo.
 */
public class NodeLayoutCommand extends Command
{
	private ModelNode node;
	private Rectangle layout;
	private Rectangle oldLayout;

	public NodeLayoutCommand(ModelNode node, Rectangle layout)
	{
		this.node = node;
		this.layout = layout;
	}

	@Override
	public void execute()
	{
		oldLayout = node.getLayout();
		node.setLayout(layout);
	}

	@Override
	public void undo()
	{
		node.setLayout(oldLayout);
	}
}
