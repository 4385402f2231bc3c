package de.evrifen.fnd.util.type;

import java.util.ArrayList;
import java.util.List;

public final class GhsSeverity extends GhsEnum
{
  /**
   * idListe and nextOrdinal must be declared before the constants, because static initializers run
   * in textual order and each constructor uses both.
   */
  private static final List idListe = new ArrayList();

  private static int nextOrdinal = 0;

  /**
   * Ordinals follow declaration order: NONE 0, INFO 1, WARNING 2, ERROR 3, FATALERROR 4.
   */
  public static final GhsSeverity NONE = new GhsSeverity("N"); //$NON-NLS-1$
  public static final GhsSeverity INFO = new GhsSeverity("I"); //$NON-NLS-1$
  public static final GhsSeverity WARNING = new GhsSeverity("W"); //$NON-NLS-1$
  public static final GhsSeverity ERROR = new GhsSeverity("E"); //$NON-NLS-1$
  public static final GhsSeverity FATALERROR = new GhsSeverity("F"); //$NON-NLS-1$

  /**
   * Erzeugt ein GhsSeverity-Objekt
   */
  private GhsSeverity(String aDescription)
  {
    super(aDescription, nextOrdinal);
    idListe.add(nextOrdinal++, this);
  }

  /*
   * @see de.evrifen.fnd.util.type.GhsEnum#getIdListe()
   */
  protected List getIdListe()
  {
    return idListe;
  }

  /**
   * Liefert das GhsEnum-Objekt der Id
   * 
   * @param aId
   *          Id
   * @return GhsEnum mit aId
   */
  public static GhsEnum getEnum(int aId)
  {
    // An id outside 0..4 makes ArrayList.get throw IndexOutOfBoundsException.
    return (GhsEnum) idListe.get(aId);
  }

  /**
   * Liefert das GhsEnum-Objekt mit dem passenden Severity-Kennzeichen
   * 
   * @param parmSeverity
   *          Severity in Textform
   * @return Severity
   */
  public static GhsSeverity getWithSeverity(String parmSeverity)
  {
    // Matching ignores case. A null argument throws NullPointerException.
    if (parmSeverity.equalsIgnoreCase(NONE.getDescription()))
    {
      return NONE;
    }
    else if (parmSeverity.equalsIgnoreCase(INFO.getDescription()))
    {
      return INFO;
    }
    else if (parmSeverity.equalsIgnoreCase(WARNING.getDescription()))
    {
      return WARNING;
    }
    else if (parmSeverity.equalsIgnoreCase(ERROR.getDescription()))
    {
      return ERROR;
    }
    else if (parmSeverity.equalsIgnoreCase(FATALERROR.getDescription()))
    {
      return FATALERROR;
    }
    // Unknown codes map to NONE rather than failing.
    return NONE;
  }
}
