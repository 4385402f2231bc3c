/*
 * Holds a layout's components in a map keyed by component name and runs loading, formula
 * calculation, translation and XML output over them. fillFromXml creates one component per child
 * element. calculate asks each component to evaluate its formulas against the parameter list.
 * translate matches translation elements to components by name, and createXML writes the
 * components into a Q2OLayout element.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Q2OLayoutView extends Q2OLayoutComponent
{
	/** Liste der Komponenten in diesem Layout (Q2OLayoutComponent) mit dem Namen als Key */
	private Map<String, Q2OLayoutComponent> componentMap = new HashMap<String, Q2OLayoutComponent>();

	/**
	 * @return the componentMap
	 */
	public Map<String, Q2OLayoutComponent> getComponentMap()
	{
		return componentMap;
	}

	public void setComponentMap ( final Map<String, Q2OLayoutComponent> theComponentMap )
	{
		this.componentMap = theComponentMap;
	}

	public void fillFromXml(Node node, Map<String, Q2OFormular> aFormularList, Q2OParameterList aParameterList, Q2OConfigurator.ConfiguratorNls konfiguratorNls)
	{
		// nun liste durchgehen und alle Elements verarbeiten
		NodeList compList = node.getChildNodes();
		Node compNode  = null;
		for ( int i=0; i < compList.getLength (); i++ )
		{
			compNode = compList.item ( i );
			// Skips whitespace text, comments and any other child that is not an element.
			if ( compNode.getNodeType () != Node.ELEMENT_NODE )
				continue;
			// This view is passed along as the containing layout of the new component.
			Q2OLayoutComponent layoutComponent = this.createLayoutComponent ( ((Element) compNode) , this, aFormularList, aParameterList, konfiguratorNls);
			// Components are keyed by name, so a later element with the same name replaces the
			// earlier one in the map.
			this.getComponentMap().put ( layoutComponent.getName(), layoutComponent );
		}
	}
	
	@Override
	public void calculate ( final Q2OParameterList aParameterList ) throws Q2OUnknownDataTypException, Q2OParameterNotAvailableException
	{
		// HashMap values come in an unspecified order, so no component's calculation can rely on
		// another having run first.
		final Collection<Q2OLayoutComponent> componentMapList = this.getComponentMap().values();
		for ( final Q2OLayoutComponent layoutComponent : componentMapList )
		{
			layoutComponent.calculate ( aParameterList );
		}
	}
	public void translate(Node aNode)
	{

		// nun liste durchgehen und alle Elements verarbeiten
		NodeList compList = aNode.getChildNodes();
		Node compNode;
		Q2OLayoutComponent layoutComponent;
		for ( int i=0; i < compList.getLength (); i++ )
		{
			compNode = compList.item ( i );
			// Non-element children are skipped, as in fillFromXml.
			if ( compNode.getNodeType () != Node.ELEMENT_NODE )
				continue;
			String compName = ((Element) compNode).getAttribute("name");			//$NON-NLS-1$
			// Translation elements whose name matches no loaded component are ignored.
			layoutComponent = this.getComponentMap().get(compName);
			if(layoutComponent!=null)
				layoutComponent.translate((Element) compNode, this.getComponentMap());
		}
	}
	@Override
	public void createXML ( org.jdom.Element aElement )
	{
		// Root-Node
		final org.jdom.Element elLayoutView = new org.jdom.Element("Q2OLayout");					//$NON-NLS-1$
		aElement.addContent ( elLayoutView );
		
		// Output goes through getComponents rather than componentMap.
		for ( final Q2OLayoutComponent comp : this.getComponents() )
		{
			comp.createXML ( elLayoutView );
		}
	}
}
