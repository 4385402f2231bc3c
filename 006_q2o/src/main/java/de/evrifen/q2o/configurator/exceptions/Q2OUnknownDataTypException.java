/*
 * Configuration error for a parameter whose data type is unknown; the constructor puts both into
 * the message and stores them for callers to read back.
 */
package de.evrifen.q2o.configurator.exceptions;

public class Q2OUnknownDataTypException extends Q2OConfigurationInvalidException {

	private String dataType;

	public String getDataType() {
		return dataType;
	}

	public void setDataType( String dataType ) {
		this.dataType = dataType;
	}

	public Q2OUnknownDataTypException( String aParametername, String aDataType ) {
		super( "The data type " + aDataType + " of the parameter " + aParametername + " is unknown." );
		setParameterName( aParametername );
		setDataType( aDataType );
	}

}
