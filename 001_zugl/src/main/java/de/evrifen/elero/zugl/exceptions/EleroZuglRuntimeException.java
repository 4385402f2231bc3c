/*
 * Unchecked exception that wraps failures, such as reading or writing the user data file, so
 * callers need not declare them. One constructor takes only a message; the other also keeps the
 * causing exception.
 */
package de.evrifen.elero.zugl.exceptions;

public class EleroZuglRuntimeException
extends RuntimeException
{

//===============================================================================
// Konstruktoren
//-------------------------------------------------------------------------------

	/***************************************************************************
	 * Erzeugt eine neue EleroZuglRuntimeException.
	 **************************************************************************/
	public EleroZuglRuntimeException(String aMessage)
	{
		super(aMessage);
	}

	/***************************************************************************
	 * Erzeugt eine neue EleroZuglRuntimeException.
	 **************************************************************************/
	public EleroZuglRuntimeException(String aMessage, Exception aException)
	{
		// Keeping the cause lets the original stack trace be reached later through getCause().
		super(aMessage, aException);
	}

}
