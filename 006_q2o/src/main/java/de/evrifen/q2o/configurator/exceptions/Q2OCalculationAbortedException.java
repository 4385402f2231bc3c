/*
 * Exception for a calculation stopped because its formulas are invalid; it keeps only a message.
 */
package de.evrifen.q2o.configurator.exceptions;

import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OParameterList;

public class Q2OCalculationAbortedException extends RuntimeException {
	
	/**
	 * Both constructors splice the argument's toString into the message, so a null argument prints
	 * as null.
	 */
	public Q2OCalculationAbortedException( Q2OConfigurator aConfigurator ) {
		super( "The calculation of the " + aConfigurator + "is aborted, becaus the formulars are not valid." );
	}
	
	public Q2OCalculationAbortedException( Q2OParameterList aParameterList ) {
		super( "The calculation of the " + aParameterList + "is aborted, becaus the formulars are not valid." );
	}

}
