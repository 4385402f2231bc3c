package de.evrifen.fnd.util.type.formatter;

import de.evrifen.fnd.util.nls.GhsNlsException;

import java.util.Locale;

/**
 * Interface für Textformatierer.
 */
public interface IGhsTextFormatter
{
  /**
   * Liefert die Formatierung unter Berücksichtigung des Default-Locale.
   * @return Die Textformatierung.
   * @throws GhsNlsException wenn die Übersetzung fehlschlägt.
   */
  String format() throws GhsNlsException;

  /**
   * Liefert die Formatierung unter Berücksichtigung des übergebenen Locale.
   * @param aLocale Ein Locale
   * @return Die Textformatierung.
   * @throws GhsNlsException wenn die Übersetzung fehlschlägt.
   */
  String format(Locale aLocale) throws GhsNlsException;
}
