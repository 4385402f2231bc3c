/*
 * Exception reporting that a named attribute or parameter holds an illegal value.
 */
package de.evrifen.q2o.configurator.exceptions;

import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.text.MessageFormat;

public class Q2OIllegalValueRuntimeException extends Q2ORuntimeException {

	private static final long serialVersionUID = -8414892909391650866L;
	private final static String DEFAULT_MESSAGE = "The value of the attribute/parameter {0} has the value {1}. This value is illegal.";

	/**
	 * MessageFormat puts the name in {0} and the value in {1}, so ("size", "-1") yields
	 * "...parameter size has the value -1...".
	 */
	public Q2OIllegalValueRuntimeException( String aName, String aValue ) {
		super( MessageFormat.format( DEFAULT_MESSAGE, aName, aValue ) );
	}

}
