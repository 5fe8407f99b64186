package ics.eaat.abstractnode.node;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of every model object: keeps the PropertyChangeListeners (the edit parts) and fires
 * property changes to them.
 */
public abstract class Node
{
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.removePropertyChangeListener(listener);
	}

	protected void firePropertyChange(String property, Object oldValue, Object newValue)
	{
		listeners.firePropertyChange(property, oldValue, newValue);
	}
}
