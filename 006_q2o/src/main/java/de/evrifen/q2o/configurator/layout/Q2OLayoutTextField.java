/*
 * Binds a text field to a parameter and reads and writes that parameter's value as plain text.
 * Loading lets the parent resolve the parameter and then rejects a field without one. createXML
 * writes a Q2OTextField element and leaves all other attributes to the parent.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.util.Map;

import org.w3c.dom.Element;

public class Q2OLayoutTextField extends Q2OLayoutParameterWidget
{
	private String hoverHelp;

	public void setHoverHelp(String hoverHelp)
	{
		this.hoverHelp = hoverHelp;
	}

	public String getHoverHelp()
	{
		return hoverHelp;
	}

	public String getValue()
	{
		String result;
		
		// Returns an empty string rather than null when no parameter is bound.
		result = "";
		if(this.getParameter()!=null)
			result = this.getParameter().getValue();
		
		return result;
	}
	
	@Override
	public void setValue(String theValue)
	{
		// Public, so both outside callers and formula results for the value target write straight
		// to the parameter; it needs a bound parameter.
		this.getParameter().setValue(theValue);
	}

	@Override
	protected void fillFromXml(Element aElement, Q2OLayoutView aLayoutView,
			Map<String, Q2OFormular> aFormularList, Q2OParameterList aParameterList,
			Q2OConfigurator.ConfiguratorNls konfiguratorNls)
	{
		super.fillFromXml(aElement, aLayoutView, aFormularList, aParameterList, konfiguratorNls);

		if (this.getParameter() == null)
			throw new Q2ORuntimeException("No parameter defined for TextField: "+this.getName());								//$NON-NLS-1$

	}

	@Override
	protected void createXML ( org.jdom.Element aElement )
	{
		// Root-Node
		final org.jdom.Element elTextField= new org.jdom.Element("Q2OTextField");					//$NON-NLS-1$
		aElement.addContent ( elTextField );
		
		super.createXML ( aElement, elTextField );
	}

}
