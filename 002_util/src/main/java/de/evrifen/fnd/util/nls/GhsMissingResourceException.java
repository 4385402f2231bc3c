package de.evrifen.fnd.util.nls;

/**
 * Exception, welche nicht gefundene Resourcen repräsentiert.
 */
public class GhsMissingResourceException extends GhsNlsException {

  /**
   * Erzeugt eine neue Exception mit der übergebenen Ursprungsexception.
   * @param aException Ursprungsexception
   * @throws ClassNotFoundException
   */
  public GhsMissingResourceException(Exception aException) throws ClassNotFoundException {
    // The class name becomes the message of this exception, and the cause is kept separately as
    // the original exception.
    super(getClassName(),aException);
  }

  /**
   * Liefert den Namen dieser Exception-Klasse. Die Klasse wird dabei über ihren Namen geladen und zwischengespeichert.
   */
  private static String getClassName() throws ClassNotFoundException {
		// The class is loaded by name once and reused from cachedClass. A load failure surfaces as
		// NoClassDefFoundError, not as the declared ClassNotFoundException.
		Class cl = cachedClass;
		if (cl==null)
			try {
				cl =
					cachedClass = Class.forName("de.evrifen.fnd.util.nls.GhsMissingResourceException");
			} catch (java.lang.ClassNotFoundException ex) {
				throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}

		String clname = cl.getName();
		return clname;
	}
	static Class cachedClass;
}
