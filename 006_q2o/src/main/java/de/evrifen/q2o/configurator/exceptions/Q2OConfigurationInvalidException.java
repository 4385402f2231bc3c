/*
 * Exception for an invalid configuration, carrying a message, an optional cause and the name of
 * the offending parameter.
 */
package de.evrifen.q2o.configurator.exceptions;

import de.evrifen.q2o.exceptions.Q2OException;

public class Q2OConfigurationInvalidException extends Q2OException {

	private String parameterName;

	public String getParameterName() {
		return parameterName;
	}

	/**
	 * Protected so only subclasses set the name; the constructors here leave it null.
	 */
	protected void setParameterName( String aParameterName ) {
		parameterName = aParameterName;
	}

	public Q2OConfigurationInvalidException( String aMessage, Exception aException ) {
		super( aMessage, aException );
	}

	public Q2OConfigurationInvalidException( String aMessage ) {
		super( aMessage );
	}
}
