package de.evrifen.fnd.util.type.formatter;

import de.evrifen.fnd.util.nls.GhsNlsController;
import de.evrifen.fnd.util.nls.GhsNlsException;
import de.evrifen.fnd.util.type.GhsEnum;

import java.util.Locale;

/**
 * Übersetzt Enums via GhsNlsController.
 */
public class GhsEnumFormatter implements IGhsTextFormatter
{
  private final GhsEnum enumValue;

  /**
   * Erzeugt einen GhsEnumFormatter für die übergebene Enumeration.
   * @param aEnum Ein GhsEnum-Objekt
   */
  public GhsEnumFormatter(GhsEnum aEnum)
  {
    this.enumValue = aEnum;
  }

  public String format() throws GhsNlsException
  {
    return format(Locale.getDefault());
  }

  public String format(Locale aLocale) throws GhsNlsException
  {
    // The enum description is used as the translation key.
    return GhsNlsController.getInstance().getTranslation(aLocale, enumValue.getDescription());
  }
}
