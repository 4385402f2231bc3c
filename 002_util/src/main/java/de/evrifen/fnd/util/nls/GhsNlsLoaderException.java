package de.evrifen.fnd.util.nls;

/**
 * Exception, welche die Ursache beim Laden der Sprachpakete beschreibt.
 */
public class GhsNlsLoaderException extends GhsNlsException {
  /**
   * Erzeugt eine neue Exception mit der übergebenen Ursprungsexception.
   * @param aException Ursprungsexception
   * @throws ClassNotFoundException 
   */
  public GhsNlsLoaderException(Exception aException) throws ClassNotFoundException {
    // The message is the class name of this exception, and the cause stays available through
    // getOriginalException.
    super(getClassName(),aException);
  }

  /**
   * Liefert den Namen dieser Exception-Klasse. Die Klasse wird dabei über ihren Namen geladen und zwischengespeichert.
   */
  private static String getClassName() throws ClassNotFoundException {
		// The class is loaded by name on first use and reused afterwards. A load failure is turned
		// into NoClassDefFoundError.
		Class cl = cachedClass;
		if (cl==null)
			try {
				cl =
					cachedClass = Class.forName("de.evrifen.fnd.util.nls.GhsNlsLoaderException");
			} catch (java.lang.ClassNotFoundException ex) {
				throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}

		String clname = cl.getName();
		return clname;
	}
	static Class cachedClass;

}
