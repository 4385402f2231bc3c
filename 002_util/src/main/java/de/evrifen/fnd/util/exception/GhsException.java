/*
 * Base for checked exceptions that carry a message id, optional message parameters and a severity
 * instead of fixed text. Each subclass turns these into text for a given locale through
 * getLocalizedMessage(Locale).
 */
package de.evrifen.fnd.util.exception;

import de.evrifen.fnd.util.type.GhsSeverity;

import java.util.Locale;

public abstract class GhsException extends Exception
{
	private String myMessageId;
	private GhsSeverity mySeverity;
	private Object[] myParamArray;

	/**
	 * Severity defaults to ERROR, and the parameter array stays null until setParamArray is
	 * called.
	 */
	public GhsException(String aMessageId)
	{
		myMessageId = aMessageId;
		mySeverity = GhsSeverity.ERROR;
	}
	
	public GhsException(String aMessageId, Object[] aParamArray)
	{
		myMessageId = aMessageId;
		myParamArray = aParamArray;
		mySeverity = GhsSeverity.ERROR;
	}

	public GhsException(String aMessageId, Object[] aParamArray, GhsSeverity aSeverity)
	{
		myMessageId = aMessageId;
		myParamArray = aParamArray;
		mySeverity = aSeverity;
	}
	
	/**
	 * The parameter array stays null, so getParamArray returns null.
	 */
	public GhsException(String aMessageId, GhsSeverity aSeverity)
	{
		myMessageId = aMessageId;
		mySeverity = aSeverity;
	}
	
	public abstract  String getLocalizedMessage(Locale aLocale);
	
	public String getMessageId()
	{
	  return myMessageId;
	}
	
	/**
	 * Returns the stored array reference itself, so a caller that changes its elements changes
	 * this exception's parameters.
	 */
	public Object[] getParamArray()
	{
	  return myParamArray;
	}
	
	public GhsSeverity getSeverity()
	{
	  return mySeverity;
	}
	
	public void setMessageId(String newMessageId)
	{
	  myMessageId = newMessageId;
	}
	
	public void setParamArray(Object[] newParamArray)
	{
	  myParamArray = newParamArray;
	}
	
	public void setSeverity(GhsSeverity newSeverity)
	{
	  mySeverity = newSeverity;
	}
}
