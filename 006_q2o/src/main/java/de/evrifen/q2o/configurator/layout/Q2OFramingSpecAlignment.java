/*
 * Names the four sides a framing spec can attach to, and getText turns each side into its
 * lowercase text, for example LEFT into "left".
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;

public enum Q2OFramingSpecAlignment
{
  TOP, BOTTOM, LEFT, RIGHT;

  public String getText()
  {
    String result;
    switch (this)
    {
    case TOP:
      result = "top";
      break;
    case BOTTOM:
      result = "bottom";
      break;
    case LEFT:
      result = "left";
      break;
    case RIGHT:
      result = "right";
      break;
    default:
      // Reached only by a constant without a case, and names the enum and the value.
      throw new Q2OIllegalValueRuntimeException("Q2OFramingSpecAlignment", String.valueOf(this));
    }
    return result;
  }
}
