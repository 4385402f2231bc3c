/*
 * Uses its string as a key and returns the GhsNlsController translation for the requested locale,
 * or for the default locale when none is given.
 */
package de.evrifen.fnd.util.type.formatter;

import de.evrifen.fnd.util.nls.GhsNlsController;
import de.evrifen.fnd.util.nls.GhsNlsException;

import java.util.Locale;

/**
 * Übersetzt Ressourcen via GhsNlsController.
 */
public class GhsStringFormatter implements IGhsTextFormatter
{
  private final String string;

  /**
   * Erzeugt einen GhsStringFormatter für den übergebenen String.
   * @param aString
   */
  public GhsStringFormatter(String aString)
  {
    this.string = aString;
  }

  public String format() throws GhsNlsException
  {
    return format(Locale.getDefault());
  }

  public String format(Locale aLocale) throws GhsNlsException
  {
    // Lookup failures propagate as GhsNlsException, and nothing is cached, so each call translates
    // anew.
    return GhsNlsController.getInstance().getTranslation(aLocale, string);
  }
}
