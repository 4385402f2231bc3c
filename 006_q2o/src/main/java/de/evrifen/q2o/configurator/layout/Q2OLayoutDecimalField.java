/*
 * Binds a layout field to a parameter and reads and writes that parameter's text value as a
 * BigDecimal. The field also keeps a count of decimal places, which defaults to 2. Loading from
 * XML first lets the parent resolve the parameter, then reads decimalPlaces, then rejects a field
 * that has no parameter. Writing XML emits a Q2ODecimalField element and leaves out decimalPlaces
 * while it is still 2.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.math.BigDecimal;
import java.util.Map;

import org.w3c.dom.Element;

public class Q2OLayoutDecimalField extends Q2OLayoutParameterWidget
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

	public BigDecimal getValue()
	{
		// Parses the parameter's stored text, so a value that is not a decimal number throws
		// NumberFormatException; it needs a bound parameter, which fillFromXml guarantees.
		return new BigDecimal(this.getParameter().getValue());
	}

	public void setValue(BigDecimal theValue)
	{
		this.getParameter().setValue(String.valueOf(theValue));
	}

	@Override
	protected void fillFromXml(Element aElement, Q2OLayoutView aLayoutView,
			Map<String, Q2OFormular> aFormularList, Q2OParameterList aParameterList,
			Q2OConfigurator.ConfiguratorNls konfiguratorNls)
	{
		super.fillFromXml(aElement, aLayoutView, aFormularList, aParameterList, konfiguratorNls);

		String strDecimal = aElement.getAttribute("decimalPlaces");
		// A missing or empty attribute keeps the current count, so a field written out with the
		// default 2 reads back as 2; non-numeric text makes parseInt throw.
		if (strDecimal != null && strDecimal.length() > 0)
			this.setDecimalPlaces(Integer.parseInt(strDecimal));

		// Checked after super.fillFromXml, because that is where the parameter attribute is
		// resolved.
		if (this.getParameter() == null)
			throw new Q2ORuntimeException("No parameter defined for DecimalField: "+this.getName());						//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see de.evrifen.q2o.configurator.layout.Q2OLayoutParameterWidget#setValue(java.lang.String)
	 */
	@Override
	protected void setValue(final String aCorrectValue)
	{
		this.getParameter().setValue(aCorrectValue);
		
	}

	@Override
	protected void createXML ( org.jdom.Element aElement )
	{
		// Root-Node
		final org.jdom.Element elDecimalField = new org.jdom.Element("Q2ODecimalField");								//$NON-NLS-1$
		aElement.addContent ( elDecimalField );
		
		// Default-Werte reduzieren XML
		if ( getDecimalPlaces() != 2 )
		{
			// For example, 3 is written as decimalPlaces="3", and fillFromXml parses that back to
			// 3.
			elDecimalField.setAttribute("decimalPlaces", String.valueOf(getDecimalPlaces()));
		}
		
		super.createXML ( aElement, elDecimalField );
	}
	
	private int decimalPlaces = 2;

	public void setDecimalPlaces(int decimalPlaces)
	{
		this.decimalPlaces = decimalPlaces;
	}

	public int getDecimalPlaces()
	{
		return decimalPlaces;
	}

}
