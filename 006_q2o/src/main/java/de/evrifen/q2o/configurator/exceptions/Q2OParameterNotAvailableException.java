/*
 * Configuration error raised when a named parameter is missing; it records that name and, through
 * a setter, the formula being calculated.
 */
package de.evrifen.q2o.configurator.exceptions;

public class Q2OParameterNotAvailableException extends Q2OConfigurationInvalidException {

	private String formular;

	public String getFormularToCalculate() {
		return formular;
	}

	public void setFormularToCalculate( String calculatedParameter ) {
		formular = calculatedParameter;
	}

	public Q2OParameterNotAvailableException( String aParameterName ) {
		super( "The parameter " + aParameterName + " is not available." );
		setParameterName( aParameterName );
	}

}
