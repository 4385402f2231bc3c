package de.evrifen.fnd.util.type.formatter;

import de.evrifen.fnd.util.type.GhsDate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Formatiert GhsDate-Objekte.
 */
public class GhsDateFormatter implements IGhsTextFormatter
{

  private final GhsDate date;
  private final int style;
  private final String pattern;

  /**
   * Erzeugt einen GhsDateFormatter mit diesem GhsDate-Objekt. Als Style wird immer java.text.DateFormat.MEDIUM verwendet!
   * @param aDate
   */
  public GhsDateFormatter(GhsDate aDate)
  {
    this(aDate, DateFormat.MEDIUM);
  }

  /**
   * Erzeugt einen GhsDateFormatter mit diesem GhsDate-Objekt. Der übergebene Style wird für die
   * Formatierungen verwendet.
   * @param aDate
   * @param aStyle einer der Formatierungs-Styles der Klasse java.text.DateFormat.
   */
  public GhsDateFormatter(GhsDate aDate, int aStyle)
  {
    date = aDate;
    style = aStyle;
    pattern = null;
  }

  /**
   * Erzeugt einen GhsDateFormatter mit diesem GhsDate-Objekt. Das übergebene Pattern wird für die
   * Formatierungen verwendet.
   *
   * @param aDate
   * @param aPattern das Format-Pattern, vgl Javadoc für java.text.SimpleDateFormat.
   */
  public GhsDateFormatter(GhsDate aDate, String aPattern)
  {
    date = aDate;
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
    String dateString = null;

    // When a pattern is set, it takes precedence and style is ignored.
    if (pattern == null)
    {
      // A new DateFormat is created on every call, so no formatter instance is shared between
      // callers.
      dateFormat = DateFormat.getDateInstance(style, aLocale);
      dateString = dateFormat.format(date.getDate().getTime());
    }
    else
    {
      SimpleDateFormat dateFormat1 = new SimpleDateFormat(pattern, aLocale);
      dateString = dateFormat1.format(date.getDate().getTime());
    }

    return dateString;
  }
}
