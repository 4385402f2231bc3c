/*
 * Renders a duration as its whole-number value, a space, and the translation of its precision text
 * for the requested locale or the default one.
 */
package de.evrifen.fnd.util.type.formatter;

import de.evrifen.fnd.util.nls.GhsNlsController;
import de.evrifen.fnd.util.nls.GhsNlsException;
import de.evrifen.fnd.util.type.GhsDuration;

import java.util.Locale;

/**
 * Formatiert GhsDuration-Objekte.
 */
public class GhsDurationFormatter implements IGhsTextFormatter
{

  private final GhsDuration duration;

  /**
   * Erzeugt einen GhsDurationFormatter mit diesem Duration-Objekt. 
   * @param aDuration
   */
  public GhsDurationFormatter(GhsDuration aDuration)
  {
    duration = aDuration;
  }

  public String format() throws GhsNlsException
  {
    return format(Locale.getDefault());
  }

  public String format(Locale aLocale) throws GhsNlsException
  {
    // intValue drops any fraction, so a value of 2.7 prints as 2.
    StringBuffer result = new StringBuffer(Integer.toString(duration.getValue().intValue()));
    result.append(" ");
    // Any GhsNlsException from the lookup propagates to the caller.
    result.append(GhsNlsController.getInstance().getTranslation(aLocale, duration.precisionToString()));
    return result.toString();
  }
}
