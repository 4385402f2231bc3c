/*
 * Exception signalling that an input parameter has not been calculated; every constructor passes
 * its arguments unchanged to the matching Q2OException constructor.
 */
package de.evrifen.q2o.configurator.exceptions;

import de.evrifen.q2o.exceptions.Q2OException;

public class Q2OInputParameterNotCalculatedException extends Q2OException {

	private static final long serialVersionUID = -1684033501616664696L;

	public Q2OInputParameterNotCalculatedException() {
		super();
	}

	public Q2OInputParameterNotCalculatedException( String s ) {
		super( s );
	}

	/**
	 * The array names the parameters concerned; showST and the cause are handed on as is, and
	 * their handling lies in Q2OException.
	 */
	public Q2OInputParameterNotCalculatedException( String s, String[] parameter ) {
		super( s, parameter );
	}

	public Q2OInputParameterNotCalculatedException( String s, String[] parameter, boolean showST ) {
		super( s, parameter, showST );
	}

	public Q2OInputParameterNotCalculatedException( String s, String[] parameter, Exception e ) {
		super( s, parameter, e );
	}

	public Q2OInputParameterNotCalculatedException( String s, String[] parameter, Exception e, boolean showST ) {
		super( s, parameter, e, showST );
	}

}
