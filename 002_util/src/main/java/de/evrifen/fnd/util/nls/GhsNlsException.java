package de.evrifen.fnd.util.nls;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Basisklasse für alle Exceptions dieses Packets.
 */
public class GhsNlsException extends Exception {

  /**
   * Ursprungsexception.
   */
  private Exception originalException;

  /**
   * Liefert die Ursprungsexception zurück.
   * @return Ursprungsexception
   */
  public Exception getOriginalException() { return originalException; };

  /**
   * Erzeugt eine neue Exception mit übergebenen Aufrufzusammenhang und der Ursprungsexception.
   * @param aContext Aufrufzusammenhang
   * @param aOriginalException Ursprungsexception
   */
  public GhsNlsException(String aContext, Exception aOriginalException) {
    // The context string becomes the message of this exception.
    super(aContext);
		originalException = aOriginalException;
	}

  
	/**
	 * All three overloads print only the stack trace of the original exception, not that of this
	 * wrapper, so the trace shows where the cause arose.
	 */
	public void printStackTrace() {
		originalException.printStackTrace();
	}

	public void printStackTrace(PrintStream aStream) {
		originalException.printStackTrace(aStream);
	}

	public void printStackTrace(PrintWriter aWriter) {
		originalException.printStackTrace(aWriter);
	}

	

}
