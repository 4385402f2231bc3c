package de.evrifen.fnd.util.type.formatter;

import de.evrifen.fnd.util.type.GhsTime;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formatiert GhsTime-Objekte.
 */
public class GhsTimeFormatter implements IGhsTextFormatter
{
  private final GhsTime time;
  private final int style;
  private final String pattern;

  /**
   * Erzeugt einen GhsTimeFormatter mit diesem GhsTime-Objekt. Als Style wird immer java.text.DateFormat.MEDIUM verwendet!
   * @param aTime
   */
  public GhsTimeFormatter(GhsTime aTime)
  {
    time = aTime;
    style = DateFormat.MEDIUM;
    pattern = null;
  }

  /**
   * Erzeugt einen GhsTimeFormatter mit diesem GhsTime-Objekt. Der übergebene Style wird für die
   * Formatierungen verwendet.
   * @param aTime
   * @param aStyle einer der Formatierungs-Styles der Klasse java.text.DateFormat.
   */
  public GhsTimeFormatter(GhsTime aTime, int aStyle)
  {
    time = aTime;
    style = aStyle;
    pattern = null;
  }

  /**
   * Erzeugt einen GhsTimeFormatter mit diesem GhsTime-Objekt. Das übergebene Pattern wird für die
   * Formatierungen verwendet.
   *
   * @param aTime
   * @param aPattern das Format-Pattern, vgl Javadoc für java.text.SimpleDateFormat.
   */
  public GhsTimeFormatter(GhsTime aTime, String aPattern)
  {
    time = aTime;
    style = DateFormat.MEDIUM;
    pattern = aPattern;
  }

  public String format()
  {
    return format(Locale.getDefault());
  }

  /**
   * Liefert die formatierte Darstellung gemäß Pattern bzw. Style für das übergebene Locale.
   */
  public String format(Locale aLocale)
  {
    DateFormat dateFormat;
    String timeString = null;

    // When a pattern is set, it takes precedence and style is ignored.
    if (pattern == null)
    {
      dateFormat = DateFormat.getTimeInstance(style, aLocale);
      // getTime() returns the time's Calendar, and its Date is what gets formatted.
      timeString = dateFormat.format(time.getTime().getTime());
    }
    else
    {
      SimpleDateFormat dateFormat1 = new SimpleDateFormat(pattern, aLocale);
      timeString = dateFormat1.format(time.getTime().getTime());
    }
    return timeString;
  }
}
