/*
 * Lists the four kinds of framing spec, and getText maps each kind to its lowercase text, for
 * example SELFOPPOSITE to "selfopposite".
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;

public enum Q2OFramingSpecType
{
  FORM, CENTER, WIDGET, SELFOPPOSITE;

  public String getText()
  {
    String result;
    switch (this)
    {
    case FORM:
      result = "form";
      break;
    case CENTER:
      result = "center";
      break;
    case WIDGET:
      result = "widget";
      break;
    case SELFOPPOSITE:
      result = "selfopposite";
      break;
    default:
      // Reached only by a constant without a case, which then throws naming the enum and the
      // value.
      throw new Q2OIllegalValueRuntimeException("Q2OFramingSpecType", String.valueOf(this));
    }
    return result;
  }
}
