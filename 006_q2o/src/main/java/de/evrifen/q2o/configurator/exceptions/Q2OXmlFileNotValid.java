/*
 * Exception wrapping the cause when the XML file at a given path is not valid.
 */
package de.evrifen.q2o.configurator.exceptions;

import de.evrifen.q2o.exceptions.Q2ORuntimeException;

public class Q2OXmlFileNotValid extends Q2ORuntimeException {

	public Q2OXmlFileNotValid( String aPath, Exception e ) {
		super( "The XML-File " + aPath + " is not valid.", e );
	}

}
