package de.evrifen.q2o.exceptions;

/**
 * Es wurde keine Position fuer die Formularzeile gefunden.<br>
 *  
 */
public class Q2ONoPositionForFormularLine extends Q2OException {
    /**
     * Only the implicit no-arg constructor exists, so the message and parameters are null and the
     * stack trace is shown.
     */
    private static final long serialVersionUID = 3022514569127850465L;
}
