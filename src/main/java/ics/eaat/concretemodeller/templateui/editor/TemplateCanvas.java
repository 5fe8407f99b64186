package ics.eaat.concretemodeller.templateui.editor;

import ics.eaat.concretemodeller.controller.ConcreteCanvasBase;
import ics.eaat.concretemodeller.model.ITemplate;
import ics.eaat.concretemodeller.templateui.action.OpenTemplateAction;
import ics.eaat.concretemodeller.templateui.editpart.TemplateEditPartFactory;

import java.util.List;

import org.eclipse.gef.EditPartFactory;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.widgets.Composite;

/**
 * The editor of one template: shows the template's components and ports, and offers to open a
 * nested template from the context menu.
 * @param <T> the kind of node on the canvas
 */
public class TemplateCanvas<T> extends ConcreteCanvasBase<T>
{
	private ITemplate template;

	public TemplateCanvas(ITemplate template)
	{
		this.template = template;
	}

	public ITemplate getTemplate()
	{
		return template;
	}

	@Override
	public void createPartControl(Composite parent)
	{
		super.createPartControl(parent);
		MenuManager contextMenu = new MenuManager();
		contextMenu.add(new OpenTemplateAction(getGraphicalViewer()));
		getGraphicalViewer().setContextMenu(contextMenu);
	}

	@Override
	protected EditPartFactory createEditPartFactory()
	{
		return new TemplateEditPartFactory(this);
	}

	/**
	 * The template's children.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<T> getObjects()
	{
		return (List<T>) template.getTemplateChildren();
	}
}
