package ics.eaat.abstractmodeller.model;

/**
 * The slot a reference, derived reference or association fills: its label and its two role names.
 */
public class ReferenceSlot
{
	private String label;
	private String parentToChildLabel;
	private String childToParentLabel;

	public ReferenceSlot(String label, String parentToChildLabel, String childToParentLabel)
	{
		this.label = label;
		this.parentToChildLabel = parentToChildLabel;
		this.childToParentLabel = childToParentLabel;
	}

	public String getLabel()
	{
		return label;
	}

	public String getParentToChildLabel()
	{
		return parentToChildLabel;
	}

	public String getChildToParentLabel()
	{
		return childToParentLabel;
	}
}
