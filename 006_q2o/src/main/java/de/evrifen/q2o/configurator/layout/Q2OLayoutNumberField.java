/*
 * Binds a layout field to a parameter and reads and writes that parameter's text value as an
 * Integer. Loading lets the parent resolve the parameter and then rejects a field without one, so
 * the accessors can use the parameter without checking. Formula results and createXML go through
 * the shared widget logic, with Q2ONumberField as the element name.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.util.Map;

import org.w3c.dom.Element;

public class Q2OLayoutNumberField extends Q2OLayoutParameterWidget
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

	public Integer getValue()
	{
		// Parses the stored text and throws NumberFormatException for anything that is not a
		// decimal integer; for example, "12" gives 12 but "12.5" throws.
		return new Integer(this.getParameter().getValue());
	}

	public void setValue(Integer theValue)
	{
		// Stored as decimal text; for example, 7 becomes "7", which getValue parses back.
		this.getParameter().setValue(String.valueOf(theValue));
	}

	@Override
	protected void fillFromXml(Element aElement, Q2OLayoutView aLayoutView,
			Map<String, Q2OFormular> aFormularList, Q2OParameterList aParameterList,
			Q2OConfigurator.ConfiguratorNls konfiguratorNls)
	{
		super.fillFromXml(aElement, aLayoutView, aFormularList, aParameterList, konfiguratorNls);

		if (this.getParameter() == null)
			throw new Q2ORuntimeException("No parameter defined for NumberField: "+this.getName());						//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see de.evrifen.q2o.configurator.layout.Q2OLayoutParameterWidget#setValue(java.lang.String)
	 */
	@Override
	protected void setValue(final String aCorrectValue)
	{
		// Formula results are stored as text unchanged, so a non-integer result only fails later,
		// when getValue parses it.
		this.getParameter().setValue(aCorrectValue);	
	}

	@Override
	protected void createXML ( org.jdom.Element aElement )
	{
		// Root-Node
		final org.jdom.Element elNumberField = new org.jdom.Element("Q2ONumberField");											//$NON-NLS-1$
		aElement.addContent ( elNumberField );
		
		super.createXML ( aElement, elNumberField );
	}
}
