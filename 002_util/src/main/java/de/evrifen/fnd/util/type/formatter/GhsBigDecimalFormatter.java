package de.evrifen.fnd.util.type.formatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formatiert BigDecimal-Objekte.
 */
public class GhsBigDecimalFormatter implements IGhsTextFormatter
{
  private final BigDecimal value;
  private final String pattern;

  /**
   * Erzeugt einen GhsBigDecimalFormatter mit diesem BigDecimal-Objekt und "#0.00" als Pattern.
   * @param aValue der zu formatierende Wert.
   */
  public GhsBigDecimalFormatter(BigDecimal aValue)
  {
    // With "#0.00", 1234.5 is shown as 1234.50 with the locale's decimal separator and no
    // grouping.
    this(aValue, "#0.00");
  }

  /**
   * Erzeugt einen GhsBigDecimalFormatter mit diesem BigDecimal-Objekt und einem Pattern.
   * @param aValue der zu formatierende Wert.
   * @param aPattern das Format-Pattern, vgl Javadoc für java.text.DecimalFormat für eine Erläuterung.
   */
  public GhsBigDecimalFormatter(BigDecimal aValue, String aPattern)
  {
    value = aValue;
    pattern = aPattern;
  }

  /**
   * Liefert die Formatierung unter Berücksichtigung des Default-Locale.
   * @return Die Textformatierung.
   */
  public String format()
  {
    return format(Locale.getDefault());
  }

  /**
   * Liefert die Formatierung unter Berücksichtigung des spezifizierten Locale.
   * @param aLocale das spezifizierte Locale.
   * @return Die Textformatierung.
   */
  public String format(Locale aLocale)
  {
    DecimalFormat decimalFormat = new DecimalFormat(pattern, new DecimalFormatSymbols(aLocale));
    // The BigDecimal is formatted directly, so all of its digits are kept before rounding.
    return decimalFormat.format(value);
  }

}
