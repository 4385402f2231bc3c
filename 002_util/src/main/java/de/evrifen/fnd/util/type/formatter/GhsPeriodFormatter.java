package de.evrifen.fnd.util.type.formatter;

import de.evrifen.fnd.util.type.GhsPeriod;

import java.text.DateFormat;
import java.util.Locale;

/**
 * Formatiert GhsPeriod-Objekte.
 */
public class GhsPeriodFormatter implements IGhsTextFormatter
{

  private final GhsPeriod period;
  private final int style;
  private final String pattern;

  /**
   * Erzeugt einen GhsPeriodFormatter mit diesem GhsPeriod-Objekt. Als Style wird
   * DateFormat.MEDIUM verwendet.
   *
   * @param aPeriod
   */
  public GhsPeriodFormatter(GhsPeriod aPeriod)
  {
    period = aPeriod;
    style = DateFormat.MEDIUM;
    pattern = null;
  }

  /**
   * Erzeugt einen GhsPeriodFormatter mit diesem GhsPeriod-Objekt.
   * @param aPeriod
   * @param aStyle einer der Formatierungs-Styles der Klasse java.text.DateFormat.
   */
  public GhsPeriodFormatter(GhsPeriod aPeriod, int aStyle)
  {
    period = aPeriod;
    style = aStyle;
    pattern = null;
  }

  /**
   * Erzeugt einen GhsPeriodFormatter mit diesem GhsPeriod-Objekt.
   * @param aPeriod
   * @param aPattern das Format-Pattern, vgl Javadoc für java.text.SimpleDateFormat.
   */
  public GhsPeriodFormatter(GhsPeriod aPeriod, String aPattern)
  {
    period = aPeriod;
    style = DateFormat.MEDIUM;
    pattern = aPattern;
  }

  public String format()
  {
    return format(Locale.getDefault());
  }
  
  /**
   * Liefert die formatierte Darstellung "Von - Bis" gemäß Pattern bzw. Style für das übergebene Locale.
   */
  public String format(Locale aLocale)
  {
    String dateString1;
    String dateString2;
    // A pattern takes precedence over style, and both dates use the same setting.
    if (pattern == null)
    {
      // Both bounds must be set, because each is passed on to GhsDateFormatter, which reads the
      // date directly.
      dateString1 = new GhsDateFormatter(period.getFrom(), style).format(aLocale);
      dateString2 = new GhsDateFormatter(period.getUntil(), style).format(aLocale);
    }
    else
    {
      dateString1 = new GhsDateFormatter(period.getFrom(), pattern).format(aLocale);
      dateString2 = new GhsDateFormatter(period.getUntil(), pattern).format(aLocale);
    }
    // The result has the form "<from> - <until>".
    return new StringBuffer(dateString1).append(" - ").append(dateString2).toString();
  }
}
