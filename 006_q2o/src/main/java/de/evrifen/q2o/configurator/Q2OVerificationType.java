/*
 * Enumerates the two verification kinds, E and W; getText maps each to the one-letter text written
 * as the type attribute in XML.
 */
package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;

/**
 * Enum für den Typ eines Prüfcodes.
 */
public enum Q2OVerificationType 
{ 
    E, 
    W;
    
    public String getText() {
        String result;
        switch (this) {
            case E: result = "E"; break;
            case W: result = "W"; break;
            default: throw new Q2OIllegalValueRuntimeException("Q2OVerificationType", String.valueOf(this));
        }
        return result;
    }
}
