/*
 * A formula line for recursive formulas: it adds the name of the parameter that receives the
 * line's result, and a flag that marks its value as the formula result. fillFromXml requires the
 * parameter name. createXML writes the flag only when it is set, which matches how it is read.
 */
package de.evrifen.q2o.configurator;

import de.evrifen.q2o.exceptions.Q2ONoPositionForFormularLine;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

public class Q2ORecursiveFormularLine extends Q2OFormularLine 
{
	private String parameterName;
	private boolean mainCalculation;
	
	protected boolean isMainCalculation() 
	{
		return mainCalculation;
	}

	protected void setMainCalculation(boolean aMainCalculation) 
	{
		this.mainCalculation = aMainCalculation;
	}

	protected String getParameterName() 
	{
		return parameterName;
	}
	
	protected void setParameterName(String aParameterName) 
	{
		this.parameterName = aParameterName;
	}
	
	@Override
	protected void fillFromXml(final org.w3c.dom.Element element)
    	throws Q2ONoPositionForFormularLine
	{
		super.fillFromXml(element);
		String attParameterName = element.getAttribute("parameterName");
		// DOM getAttribute returns an empty string for a missing attribute, so a missing name
		// fails here.
		if (attParameterName == null || attParameterName.length() == 0)
		{
			throw new Q2ORuntimeException("The value parameterName for a recursive formular line has to be set.");
		}
		else
		{
			setParameterName(attParameterName);
		}
		
		String attMainCalculation = element.getAttribute("mainCalculation");
		if (attMainCalculation != null)
		{
			// Boolean.parseBoolean is true only for "true", ignoring case. Any other text leaves
			// the flag at its current value, false for a new line.
			if (Boolean.parseBoolean(attMainCalculation))
			{
				setMainCalculation(true);
			}
		}
	}
    
	@Override
	protected org.jdom.Element createXML(org.jdom.Element aElement) {
		org.jdom.Element elLine = super.createXML(aElement);

		elLine.setAttribute("parameterName", getParameterName());
		
		if (isMainCalculation()) {
			elLine.setAttribute("mainCalculation", String.valueOf(true));
		}
		
		return elLine;
		
	}

}
