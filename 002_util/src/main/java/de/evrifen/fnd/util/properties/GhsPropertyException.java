package de.evrifen.fnd.util.properties;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Wird von einer Property-Implementation geworfen, wenn Fehler beim
 * Bearbeiten einer Property auftreten.
 */
public class GhsPropertyException extends Exception
    {
    /** Die verursachende Exception. */
    private Exception originalException;

    /**
     * Erzeugt eine Exception mit Meldung und verursachender Exception.
     *
     * @param aMessage           Die Meldung.
     * @param aOriginalException Die verursachende Exeption.
     */
    public GhsPropertyException(String aMessage, Exception aOriginalException)
        {
        // The cause is kept in its own field, not handed to Exception, so getCause() returns null
        // and only these overrides print it.
        super(aMessage);
        originalException = aOriginalException;
        }

    /**
     * Liefert die verursachende Exception.
     *
     * @return Die verursachende Exception.
     */
    public Exception getOriginalException()
        {
        return originalException;
        }

    /**
     * Ruft die printStackTrace-Methode der verursachenden Exception auf.
     */
    public void printStackTrace()
        {
        // With a null cause nothing is printed at all, not even this exception's own trace.
        // GhsPropertyFile.getProperty creates it that way.
        if (originalException != null)
            {
            originalException.printStackTrace();
            }
        }

    /**
     * Ruft die printStackTrace-Methode der verursachenden Exception auf.
     *
     * @param s der PrintStream.
     */
    public void printStackTrace(PrintStream s)
        {
        if (originalException != null)
            {
            originalException.printStackTrace(s);
            }
        }

    /**
     * Ruft die printStackTrace-Methode der verursachenden Exception auf.
     *
     * @param s der PrintWriter.
     */
    public void printStackTrace(PrintWriter s)
        {
        if (originalException != null)
            {
            originalException.printStackTrace(s);
            }
        }
    }
