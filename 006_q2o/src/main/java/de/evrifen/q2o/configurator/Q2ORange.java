/*
 * Holds a from, to and step bound for a parameter as strings and checks values against them. The
 * overloads for BigDecimal, int and String each return a fresh alert list. Each violated bound
 * adds an error alert (FROM_RANGE, TO_RANGE or STEP_RANGE) for the parameter's "value" field. The
 * message comes from the parameter's translated pattern. A bound that is null or empty is not
 * checked. createXML writes only the bounds that are not null, which fillFromXml reads back in the
 * same form.
 */
package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;

import java.math.BigDecimal;
import java.text.MessageFormat;

import org.jdom.Attribute;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Bereich für einen Parameter.
 */
public class Q2ORange 
{
	private String name;
	
	private String fromRange;
	private String stepRange;
	private String toRange;
	
	/**getter Name des Bereichs.
	 * @return
	 */
	public String getName() 
	{
		return name;
	}
	
	/** setter Name des Bereichs.
	 * @param aName
	 */
	protected void setName(String aName) 
	{
		this.name = aName;
	}
	
	/** getter von
	 * @return
	 */
	public String getFromRange() 
	{
		return fromRange;
	}
	
	/** getter Schrittweite
	 * @return
	 */
	public String getStepRange() 
	{
		return stepRange;
	}
	/** getter bis
	 * @return
	 */
	public String getToRange() 
	{
		return toRange;
	}
	
	/** setter von
	 * @param theFromRange
	 */
	public void setFromRange(String theFromRange) 
	{
		this.fromRange = theFromRange;
	}
	
	/** setter Schrittweite
	 * @param theStepRange
	 */
	public void setStepRange(String theStepRange) 
	{
		this.stepRange = theStepRange;
	}
	/** setter bis
	 * @param theToRange
	 */
	public void setToRange(String theToRange) 
	{
		this.toRange = theToRange;
	}
	
	/**
	 * getTextValue yields null when a tag is absent and "" when it is present but has no text.
	 * Both cases leave that bound unchecked by validate.
	 */
	protected void fillFromXml(Element aNodeRange) 
	{
		setFromRange(getTextValue(aNodeRange, "fromRange"));
		setToRange(getTextValue(aNodeRange, "toRange"));
		setStepRange(getTextValue(aNodeRange, "stepRange"));
	}

	/**
	 * Only the first descendant with the tag is read, and only its first child node's value.
	 */
	private String getTextValue(Element aElement, String aName)
    {
    	String textValue = null;
    	NodeList nl = aElement.getElementsByTagName(aName);
    	if (nl != null && nl.getLength() > 0)
    	{
			Element el = (Element)nl.item(0);
			Node n = el.getFirstChild();
			if (n != null)
				{textValue = n.getNodeValue();}
			else
			{textValue = "";}
    	}
    	
    	return textValue;
    }

	/**
	 * compareTo ignores scale, so fromRange "1.0" and value 1 count as equal and raise no alert. A
	 * bound string that is not a number makes the BigDecimal constructor throw
	 * NumberFormatException.
	 */
	protected Q2OAlertList validate(BigDecimal value, Q2OParameter aParameter)
	{
		Q2OAlertList result = new Q2OAlertList();
		BigDecimal bdFromRange;
		BigDecimal bdToRange;
		
		if (getFromRange() != null && getFromRange().length() > 0)
		{
			bdFromRange = new BigDecimal(getFromRange());
			if (bdFromRange.compareTo(value) > 0) // wenn der Vorgabewert groesser als der Wert ist
			{
				// The translated pattern receives the description, fromRange and toRange as
				// arguments 0, 1 and 2.
				result.add(new Q2OAlert(new Q2OVerificationCode("FROM_RANGE", 
											  MessageFormat.format(aParameter.getTranslation("txFromRange"), 
											  					   aParameter.getDescription(), getFromRange(), getToRange())), 
											  					   Q2OVerificationType.E, 
											  					   aParameter.getName(), 
											  					   "value"));
													  
			}
		}
		if (getToRange() != null && getToRange().length() > 0)
		{
			bdToRange = new BigDecimal(getToRange());
	    	if (bdToRange.compareTo(value) < 0) // wenn der Vorgabewert kleiner als der Wert ist
	    	{
	    		result.add(new Q2OAlert(new Q2OVerificationCode("TO_RANGE", 
											  MessageFormat.format(aParameter.getTranslation("txToRange"), 
											  					   aParameter.getDescription(), getFromRange(), getToRange())), 
											  					   Q2OVerificationType.E, 
											  					   aParameter.getName(), 
											  					   "value"));

	    	}
		}
		if (getStepRange() != null && getStepRange().length() > 0)
		{
			BigDecimal step = new BigDecimal(getStepRange());
    		// A step of zero is skipped because BigDecimal.remainder throws ArithmeticException on
    		// a zero divisor.
    		if (step.signum() != 0)
    		{
	    		// For example, value 7.5 with step 2.5 leaves remainder 0.0, which compares equal
	    		// to zero, so there is no alert. Value 7 leaves 2.0, so it raises STEP_RANGE.
	    		if (!(value.remainder(step).compareTo(BigDecimal.ZERO) == 0)) 
	    		{
	    			result.add(new Q2OAlert(new Q2OVerificationCode("STEP_RANGE", 
												  MessageFormat.format(aParameter.getTranslation("txStepRange"), 
												  					   aParameter.getDescription())), 
												  					   Q2OVerificationType.E, 
												  					   aParameter.getName(), 
												  					   "value"));
   	    		}
    		}
		}
		return result;
	}

	/**
	 * Booleans have no range, so the result is always an empty list.
	 */
	protected Q2OAlertList validate(boolean value)
	{
		Q2OAlertList result = new Q2OAlertList();
		return result;
	}

	/**
	 * Bounds are parsed with Integer.parseInt, so a decimal bound such as "1.5" throws
	 * NumberFormatException here.
	 */
	protected Q2OAlertList validate(int value, Q2OParameter aParameter)
	{
		Q2OAlertList result = new Q2OAlertList();
		int intFromRange;
		int intToRange;
		
		if (getFromRange() != null && getFromRange().length() > 0)
		{
			intFromRange = Integer.parseInt(getFromRange());
			if (intFromRange > value) // wenn der Vorgabewert groesser als der Wert ist
			{
				result.add(new Q2OAlert(new Q2OVerificationCode("FROM_RANGE", 
											  MessageFormat.format(aParameter.getTranslation("txFromRange"), 
											  					   aParameter.getDescription(), getFromRange(), getToRange())), 
											  					   Q2OVerificationType.E, 
											  					   aParameter.getName(), 
											  					   "value"));
													  
			}
		}
		if (getToRange() != null && getToRange().length() > 0)
		{
			intToRange = Integer.parseInt(getToRange());
	    	if (intToRange < value) // wenn der Vorgabewert kleiner als der Wert ist
	    	{
	    		result.add(new Q2OAlert(new Q2OVerificationCode("TO_RANGE", 
											  MessageFormat.format(aParameter.getTranslation("txToRange"), 
											  					   aParameter.getDescription(), getFromRange(), getToRange())), 
											  					   Q2OVerificationType.E, 
											  					   aParameter.getName(), 
											  					   "value"));

	    	}
		}
		if (getStepRange() != null && getStepRange().length() > 0)
		{
			int step = Integer.parseInt(getStepRange());
    		// The zero test avoids the ArithmeticException that % throws on a zero divisor.
    		if (step != 0)
    		{
	    		// Java's % keeps the sign of the dividend: with step 2, value -7 gives -1 and
	    		// raises an alert, while -8 gives 0 and passes.
	    		if (!(value % step == 0)) 
	    		{
	    			result.add(new Q2OAlert(new Q2OVerificationCode("STEP_RANGE", 
												  MessageFormat.format(aParameter.getTranslation("txStepRange"), 
												  					   aParameter.getDescription())), 
												  					   Q2OVerificationType.E, 
												  					   aParameter.getName(), 
												  					   "value"));
   	    		}
    		}
		}
		return result;
	}

	/**
	 * Bounds are compared character by character with String.compareTo. For example, with
	 * fromRange "B" the value "Apple" raises FROM_RANGE, and with fromRange "10" the value "9"
	 * passes. There is no step check for strings.
	 */
	protected Q2OAlertList validate(String value, Q2OParameter aParameter)
	{
		Q2OAlertList result = new Q2OAlertList();
		
		if (getFromRange() != null && getFromRange().length() > 0)
		{
			if (getFromRange().compareTo(value) > 0) // wenn der Vorgabewert groesser als der Wert ist
			{
				result.add(new Q2OAlert(new Q2OVerificationCode("FROM_RANGE", 
											  MessageFormat.format(aParameter.getTranslation("txFromRange"), 
											  					   aParameter.getDescription(), getFromRange(), getToRange())), 
											  					   Q2OVerificationType.E, 
											  					   aParameter.getName(), 
											  					   "value"));
													  
			}
		}
		if (getToRange() != null && getToRange().length() > 0)
		{
	    	if (getToRange().compareTo(value) < 0) // wenn der Vorgabewert kleiner als der Wert ist
	    	{
	    		result.add(new Q2OAlert(new Q2OVerificationCode("TO_RANGE", 
											  MessageFormat.format(aParameter.getTranslation("txToRange"), 
											  					   aParameter.getDescription(), getFromRange(), getToRange())), 
											  					   Q2OVerificationType.E, 
											  					   aParameter.getName(), 
											  					   "value"));

	    	}
		}
		return result;
	}

	/**
	 * Range names match regardless of case. Any other name throws Q2OIllegalValueRuntimeException.
	 */
	public void setRange(String aRange, String aCorrectValue) {
		if (aRange.equalsIgnoreCase("fromRange")) {
			setFromRange(aCorrectValue);
		}
		else if (aRange.equalsIgnoreCase("toRange")) {
			setToRange(aCorrectValue);
		}
		else 
		{
			if (aRange.equalsIgnoreCase("stepRange")) {
				setStepRange(aCorrectValue);
			}
			else 
			{
				throw new Q2OIllegalValueRuntimeException("aRange", aRange);
			}
		}
	}
	
	/**
	 * An empty bound string is written as an empty element and read back as ""; a null bound is
	 * left out and read back as null.
	 */
	public void createXML(org.jdom.Element aElParameter) {
		org.jdom.Element elRange = new org.jdom.Element("range");
		aElParameter.addContent(elRange);
		
		Attribute attName = new org.jdom.Attribute("name", getName());
		elRange.setAttribute(attName);
		
		if (getFromRange() != null) {
			org.jdom.Element elFromRange = new org.jdom.Element("fromRange");
			elFromRange.addContent(getFromRange());
			elRange.addContent(elFromRange);
		}
		
		if (getToRange() != null) {
			org.jdom.Element elToRange = new org.jdom.Element("toRange");
			elToRange.addContent(getToRange());
			elRange.addContent(elToRange);
		}
		
		if (getStepRange() != null) {
			org.jdom.Element elStepRange = new org.jdom.Element("stepRange");
			elStepRange.addContent(getStepRange());
			elRange.addContent(elStepRange);
		}
	}
}
