package de.evrifen.q2o.exceptions;

/**
 * Es wurde kein Formular definiert.<br>
 *  
 */
public class Q2ONoFormularDefined extends Q2OException {
    /**
     * Only the implicit no-arg constructor exists, so the message and parameters are null and the
     * stack trace is shown.
     */
    private static final long serialVersionUID = 3022514569127850465L;
}
