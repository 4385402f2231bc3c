package de.evrifen.fnd.util.type.formatter;

import de.evrifen.fnd.util.nls.GhsNlsController;
import de.evrifen.fnd.util.nls.GhsNlsException;

import java.text.MessageFormat;
import java.util.List;
import java.util.Locale;

/**
 * Formatiert Nachrichten.
 */
public class GhsMessageFormatter
{
  private Locale locale;

  /**
   * Erzeugt einen GhsMessageFormatter für Formatierung mit dem Default-Locale.
   */
  public GhsMessageFormatter()
  {
    this(Locale.getDefault());
  }

  /**
   * Erzeugt einen GhsMessageFormatter für Formatierung mit dem spezifizierten Locale.
   * @param aLocale Ein Locale
   */
  public GhsMessageFormatter(Locale aLocale)
  {
    this.locale = aLocale;
  }

  /**
   * Liefert die Nachricht gemäß aMessageId und der Parameterliste aParameterListe.
   * @param aMessageId der Schlüssel für eine MessageTemplate.
   * @param aParameterListe die Liste der einzufügenden Parameter.
   * @return Die formatierte Nachricht.
   * @throws GhsNlsException wenn die Übersetzung fehlschlägt.
   */
  public String format(String aMessageId, IGhsTextFormatter[] aParameterListe) throws GhsNlsException
  {
    // Parameters are formatted with this formatter's locale before the template is translated. A
    // failing parameter throws before the translation lookup.
    Object[] arguments = new Object[aParameterListe.length];
    for (int i = 0; i < aParameterListe.length; i++)
    {
      arguments[i] = aParameterListe[i].format(locale);
    }
    String message = GhsNlsController.getInstance().getTranslation(locale, aMessageId);
    // Placeholder {n} takes the n-th parameter. Single quotes in the template follow MessageFormat
    // quoting rules.
    message = MessageFormat.format(message, arguments);
    return message;
  }

  /**
   * Liefert die Nachricht gemäß aMessageId und der Parameterliste aParameterListe.
   * @param aMessageId der Schlüssel für eine MessageTemplate.
   * @param aParameterListe die Liste der einzufügenden Parameter.
   * @return Die formatierte Nachricht.
   * @throws GhsNlsException wenn die Übersetzung fehlschlägt.
   */
  public String format(String aMessageId, List aParameterListe) throws GhsNlsException
  {
    Object[] arguments = new Object[aParameterListe.size()];
    for (int i = 0; i < aParameterListe.size(); i++)
    {
      // Every element must implement IGhsTextFormatter, otherwise the cast throws
      // ClassCastException.
      arguments[i] = ((IGhsTextFormatter) aParameterListe.get(i)).format(locale);
    }
    String message = GhsNlsController.getInstance().getTranslation(locale, aMessageId);
    message = MessageFormat.format(message, arguments);
    return message;
  }

}
