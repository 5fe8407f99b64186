package ics.eaat.concretemodeller.controller;

import ics.eaat.concretemodeller.model.IPrmAttribute;
import ics.eaat.concretemodeller.model.IPrmClass;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.IWorkbench;

/**
 * The main controller, one for the workbench: it sets the calculated values of the attributes
 * and tells its listeners, and gives the OCL console the objects that stand for the classes.
 */
public class Controller
{
	private static final Map<IWorkbench, Controller> instances = new HashMap<IWorkbench, Controller>();

	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	private final Map<IPrmClass, EObject> oclObjects = new HashMap<IPrmClass, EObject>();

	/**
	 * Holds the classes made for the OCL console.
	 */
	private final EPackage oclPackage = EcoreFactory.eINSTANCE.createEPackage();

	private Controller()
	{
	}

	/**
	 * The controller of the given workbench.
	 */
	public static synchronized Controller getIntance(IWorkbench workbench)
	{
		Controller controller = instances.get(workbench);
		if (controller == null)
		{
			controller = new Controller();
			instances.put(workbench, controller);
		}
		return controller;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		listeners.removePropertyChangeListener(listener);
	}

	/**
	 * Sets the calculated value of the attribute, then fires "VALUE_CHANGED" to the listeners.
	 */
	public void setCalculatedValue(IPrmAttribute attribute, Double value)
	{
		Double oldValue = attribute.getValue();
		attribute.setValue(value);
		listeners.firePropertyChange("VALUE_CHANGED", oldValue, value);
	}

	/**
	 * The object that stands for the class in an OCL console: an instance of an EClass named after
	 * the class's meta name, with the class's name and the values of its attributes.
	 */
	public EObject getOCLConsole(IPrmClass iPrmClass)
	{
		EObject object = oclObjects.get(iPrmClass);
		if (object == null)
		{
			EClass eClass = EcoreFactory.eINSTANCE.createEClass();
			eClass.setName(iPrmClass.getMetaName());
			oclPackage.getEClassifiers().add(eClass);
			addAttribute(eClass, "name", EcorePackage.Literals.ESTRING);
			for (IPrmAttribute attribute : iPrmClass.getIPrmAttributes())
			{
				addAttribute(eClass, attribute.getName(), EcorePackage.Literals.EDOUBLE_OBJECT);
			}
			object = EcoreUtil.create(eClass);
			object.eSet(eClass.getEStructuralFeature("name"), iPrmClass.getName());
			oclObjects.put(iPrmClass, object);
		}
		for (IPrmAttribute attribute : iPrmClass.getIPrmAttributes())
		{
			object.eSet(object.eClass().getEStructuralFeature(attribute.getName()), attribute.getValue());
		}
		return object;
	}

	private static void addAttribute(EClass eClass, String name, EDataType type)
	{
		EAttribute eAttribute = EcoreFactory.eINSTANCE.createEAttribute();
		eAttribute.setName(name);
		eAttribute.setEType(type);
		eClass.getEStructuralFeatures().add(eAttribute);
	}
}
