package de.evrifen.q2o.exceptions;

/**
 * Allgemeine Q2O-Exception.
 *
 */
public class Q2ORuntimeException extends RuntimeException {
    /** serial version UID */
    private static final long serialVersionUID = 5463337028086402534L;


    /**
     * Konstruktor mit Meldung
     *
     * @param aMessage die Meldung
     */
    public Q2ORuntimeException(String aMessage) {
        // This is unchecked, so callers need not declare it.
        super(aMessage);
    }

    /**
     * Konstruktor mit Meldung und Exception
     *
     * @param aMessage die Meldung
     * @param cause Die eigentliche Exception
     */
    public Q2ORuntimeException(String aMessage, Exception cause) {
        // The cause is typed Exception, so an Error cannot be wrapped here.
        super(aMessage, cause);
    }

    /**
     * Konstruktor mit Exception
     *
     * @param cause Die eigentliche Exception
     */
    public Q2ORuntimeException(Exception cause) {
        // The message becomes the cause's toString.
        super(cause);
    }
}
