package de.evrifen.fnd.util.type;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Beschreibt einen 'kompletten' Gültigkeitszeitraum von einem Datum bis einem Datum.
 * Der Zeitraum ist immer inklusive des angegebenen Von- und Bis-Datums zu verstehen.
 * Das Von-Datum darf jedoch NIE hinter dem Bis-Datum liegen. Das Von- oder Bis-Datum
 * darf auch explizit null sein, dies ist gleichbedeutend mit offen für das entsprechende
 * Datum.
 */
public final class GhsPeriod implements Serializable
{
  /**
   * Either bound may be null, meaning the period is open on that side; when both are set, from is
   * never after until.
   */
  private final GhsDate from;
  private final GhsDate until;

  /**
   * Erzeugt eine neue Periode für den aktuellen Tag.
   */
  public GhsPeriod()
  {
    // Both bounds refer to the same date object, so this is a one-day period.
    from = new GhsDate();
    until = from;
  }

  /**
   * Erzeugt eine Periode mit den angegebenen Daten.
   * @param aFrom Von-Datum
   * @param anUntil Bis-Datum
   */
  public GhsPeriod(GhsDate aFrom, GhsDate anUntil)
  {
    // The check runs only when both dates are set. Equal dates are allowed and give a one-day
    // period.
    if ((aFrom != null) && (anUntil != null) && (anUntil.before(aFrom)))
    {
      throw new RuntimeException("Bis-Datum (" + anUntil.toString() + ") "
        + " liegt vor dem Von-Datum " + "(" + aFrom.toString() + ")");
    }
    from = aFrom;
    until = anUntil;
  }

  /**
   * Erzeugt eine Periode basierend auf einem Initialdatum und einer Dauer.
   * @param aFrom Initialdatum
   * @param aDuration Dauer, wird von Initialdatum beginnend berechnet.
   */
  public GhsPeriod(GhsDate aFrom, GhsDuration aDuration)
  {
    // The resulting until date is not checked against from.
    from = aFrom;
    until = aFrom.add(aDuration);
  }

  /**
   * Erzeugt eine halboffene Periode.
   * @param aDate Ausgewählter Anfangs- bzw. Endzeitraum
   * @param anIsFromDate Wenn true wird das Datum als Beginn-Datum werwendet,
   * wenn false als Ablauf-Datum.
   */
  public GhsPeriod(GhsDate aDate, boolean anIsFromDate)
  {
    if (anIsFromDate)
    {
      from = aDate;
      until = null;
    }
    else
    {
      until = aDate;
      from = null;
    }
  }

  /**
   * Erzeugt eine Periode, die das gleiche Anfangs- und Enddatum besitzt wie die
   * übergebene Periode.
   *
   * @param aGhsPeriod
   *          Referenz-Periode
   */
  public GhsPeriod(GhsPeriod aGhsPeriod)
  {
    // The new period refers to the same date objects as the given one.
    from = aGhsPeriod.getFrom();
    until = aGhsPeriod.getUntil();
  }

  /**
   * Liefert die Dauer der Periode in der gewünschten Präzision.
   * @param aPrecision Präzision der zurückgelieferten Dauer.
   * @return Dauer der Periode
   */
  public GhsDuration getDuration(int aPrecision)
  {
    // An open bound has no duration, so null is returned.
    if (!hasBegin() || !hasEnd())
    {
      return null;
    }
    GhsDate untilDate = getUntil();
    GhsDate fromDate = getFrom();
    int untilYear = untilDate.getYear();
    int fromYear = fromDate.getYear();
    int untilMonth = untilDate.getMonth();
    int fromMonth = fromDate.getMonth();
    int untilDay = untilDate.getDay();
    int fromDay = fromDate.getDay();
    int years = untilYear - fromYear;

    int months = untilMonth - fromMonth;

    // A month only counts once the until day reaches the from day, unless until is a month's last
    // day. Example: 15.01. to 15.03. gives 2.
    if (!untilDate.isLastDayOfMonth() && untilDay < fromDay)
    {
      months--;
    }
    // unterjähriges Vertragsende
    if ( fromDay == 1 && untilDate.isLastDayOfMonth() )
    {
      months++;
    }
    months += (years * 12);

    GhsDuration duration = null;
    // Präzision: 2 = Monate, 1 = Jahre, 5 = Tage
    if (aPrecision == GhsDuration.UNIT_MONTH)
    {
      duration = new GhsDuration(new BigDecimal(months), aPrecision);
    }
    else if (aPrecision == GhsDuration.UNIT_YEAR)
    {
      // Integer division truncates, so 23 months gives 1 year.
      years = months / 12;
      duration = new GhsDuration(new BigDecimal(years), aPrecision);
    }
    else if (aPrecision == GhsDuration.UNIT_DAY)
    {
      // Counts the months strictly between the start month and the end month, using the raw month
      // and year difference without the day adjustments above. It is negative only when both dates
      // lie in the same month.
      int volleMonate =  untilMonth - fromMonth + (years * 12) - 1;
      int tage = 0;
      if ( volleMonate >= 0)
      {
        // Tage der vollen Monate berechnen
        GhsDate datum = getFrom();
        // Adds the length of each month after the start month and before the end month.
        for (int i = 0; i < volleMonate; i++)
        {
          datum = datum.firstDayOfNextMonth();
          tage += datum.getDaysInMonth();
        }
//      Tage vom EinrückDatum bis zum Ultimo des EinrückDatumMonats dazu addieren
        tage += getFrom().remainingDaysInTheMonth() + 1;
//      Tag des Endedatums dazu addieren
        tage += getUntil().getDay();
      }
      else
      {
        // Same month: inclusive day count. Example: the 10th to the 12th gives 3.
        tage = untilDay - fromDay + 1;
      }
      duration = new GhsDuration(new BigDecimal(tage), aPrecision);
    }
    return duration;
  }
  
  /**
   * Liefert die Dauer der Periode in Monaten.
   * @param anIsStartedMonthIncluded Wenn true, wird ein angefangener Monat (Vertrag endet 
   * nicht am letzten Tag im Monat) mit einem vollen Monat gewertet.
   * @return Dauer der Periode
   */
  public GhsDuration getDurationInMonths(boolean anIsStartedMonthIncluded)
  {
    if (!hasBegin() || !hasEnd())
    {
      return null;
    }
    GhsDate untilDate = getUntil();
    GhsDate fromDate = getFrom();
    int untilYear = untilDate.getYear();
    int fromYear = fromDate.getYear();
    int untilMonth = untilDate.getMonth();
    int fromMonth = fromDate.getMonth();
    int untilDay = untilDate.getDay();
    int fromDay = fromDate.getDay();
    int years = untilYear - fromYear;

    int months = untilMonth - fromMonth;
    if (anIsStartedMonthIncluded)
    {
      // Any started month counts as a whole month, with no day comparison. Example: 15.01. to
      // 10.03. gives 3.
      months++;
    }
    else
    {
      if (!untilDate.isLastDayOfMonth() && untilDay < fromDay)
      {
        months--;
      }
      // unterjährige Vertragszeit
      if ( fromDay == 1 && untilDate.isLastDayOfMonth() )
      {
        months++;
      }
    }
    months += (years * 12);

    // The result always has precision 2 (months).
    GhsDuration duration = new GhsDuration(new BigDecimal(months),
        GhsDuration.UNIT_MONTH);
    return duration;
  }

  /**
   * Liefert das Beginn-Datum dieser Periode.
   * @return Das Beginn-Datum
   */
  public GhsDate getFrom()
  {
    return from;
  }

  /**
   * Liefert das Ende-Datum dieser Periode.
   * @return Das Ende-Datum
   */
  public GhsDate getUntil()
  {
    return until;
  }

  /**
   * Stellt fest, ob für diese Periode ein Beginn-Datum definiert ist oder nicht.
   * @return True wenn ein Beginn-Datum vorhanden ist, false sonst.
   */
  public boolean hasBegin()
  {
    return (getFrom() != null);
  }
  
  /**
   * Stellt fest, ob für diese Periode ein Ende-Datum definiert ist oder nicht.
   * @return True wenn ein Ende-Datum vorhanden ist, false sonst.
   */
  public boolean hasEnd()
  {
    return (getUntil() != null);
  }

  /**
   * Prüft, ob das übergebene Datum in der Periode enthalten ist. Das Beginn und Ende-Datum
   * inkludiert die Berechnung (einschliesslich)! D.h. für einen Vertrag vom 01.02.2007-31.03.2007
   * liefert includes(GhsDate(2007,03,31)) speziell NICHT false!
   *
   * @param aDate Zu prüfendes Datum
   * @return true, wenn Contract-Periode nicht definiert ist bzw. das Datum in der
   * Contract-Periode liegt, false sonst.
   */
  public boolean includes(GhsDate aDate)
  {
    // Null bounds are treated as open, so a fully open period includes every date.
    if ((getFrom() == null) && (getUntil() == null))
    {
      return true;
    }
    if (getUntil() == null)
    {
      return !getFrom().after(aDate);
    }
    if (getFrom() == null)
    {
      return !getUntil().before(aDate);
    }
    
    // Both bounds are inclusive, so a date equal to from or until is included.
    return ((getUntil().after(aDate) || getUntil().equals(aDate)) &&
               (getFrom().before(aDate) || getFrom().equals(aDate)));
  }

  /**
   * Prüft, ob die übergebene Periode komplett in der Contract-Periode liegt
   * (Beide definierten Endpunkte der Periode entsprechen nicht dem leeren Datum,
   * sind zueinander passend und die Contract-Periode entspricht diesen Endpunkten
   * oder liegt außerhalb davon).
   *
   * @param aPeriod Periode, die geprüft werden soll
   * @return true, wenn die Contract-Periode nicht definiert ist oder die übergebene Periode
   * innerhalb der Contract-Periode liegt, in allen anderen Fällen false.
   */
  public boolean includes(GhsPeriod aPeriod)
  {
    if ((this.getFrom() == null) && (this.getUntil() == null))
    {
      return true;
    }
    else if ((this.getUntil() == null) && (aPeriod.getFrom() != null))
    {
      return (this.getFrom().before(aPeriod.getFrom()) || this.getFrom().equals(aPeriod.getFrom()));
    }
    else if ((this.getFrom() == null) && (aPeriod.getUntil() != null))
    {
      return (this.getUntil().after(aPeriod.getUntil()) || this.getUntil().equals(aPeriod.getUntil()));
    }
    else if ((aPeriod.getFrom() == null) || (aPeriod.getUntil() == null))
    {
      return false;
    }
    return ((this.getUntil().after(aPeriod.getUntil()) || this.getUntil().equals(aPeriod.getUntil())) &&
            (this.getFrom().before(aPeriod.getFrom()) || this.getFrom().equals(aPeriod.getFrom())));
  }

  /**
   * Prüft, ob diese Periode nach der übergebenen Periode liegt (d.h. Von-Datum von
   * diesem Objekt liegt nach dem Bis-Datum der übergebenen Periode).
   * @param aPeriod Periode
   * @return True wenn das Von-Datum dieses Objektes nach dem Bis-Datum
   * der übergebenen Periode liegt, sonst false.
   * Es wird auch false zurückgegeben, wenn eines der Daten null ist.
   */
  public boolean isAfter(GhsPeriod aPeriod)
  {
    if (getFrom() != null && aPeriod.getUntil() != null)
    {
      // The comparison is strict: a period starting on the other period's until date is not after
      // it.
      return getFrom().after(aPeriod.getUntil());
    }
    return false;
  }

  /**
   * Prüft, ob die Periode nach dem übergebenen Datum beginnt (d.h. Von-Datum ist nach diesem Datum).
   * @param aDate Datum
   * @return True wenn das Datum vor dem Beginn der Periode liegt, sonst false.
   * Es wird auch false zurückgegeben, wenn eines der Daten null ist.
   */
  public boolean isAfterPeriodBegin(GhsDate aDate)
  {
    if (getFrom() != null && aDate != null)
    {
      return getFrom().after(aDate);
    }
    return false;
  }

  /**
   * Prüft, ob diese Periode vor der übergebenen Periode liegt (d.h. Bis-Datum von
   * diesem Objekt liegt vor dem Von-Datum der übergebenen Periode).
   * @param aPeriod Periode
   * @return True wenn das Bis-Datum dieses Objektes vor dem Beginn-Datum
   * der übergebenen Periode liegt, sonst false.
   * Es wird auch false zurückgegeben, wenn eines der Daten null ist.
   */
  public boolean isBefore(GhsPeriod aPeriod)
  {
    if (getUntil() != null && aPeriod.getFrom() != null)
    {
      // The comparison is strict: touching periods sharing one day are not before each other.
      return getUntil().before(aPeriod.getFrom());
    }
    return false;
  }

  /**
   * Prüft, ob die Periode vor dem übergebenen Datum liegt (d.h. Bis-Datum ist vor diesem Datum).
   * @param aDate Datum
   * @return True wenn das Datum nach dem Ende der Periode liegt, sonst false.
   * Es wird auch false zurückgegeben, wenn eines der Daten null ist.
   */
  public boolean isBeforePeriodEnd(GhsDate aDate)
  {
    if (getUntil() != null && aDate != null)
    {
      return getUntil().before(aDate);
    }
    return false;
  }

  /**
   * Erzeugt eine String-Repräsentation dieser Periode.
   * @return String-Repräsentation
   */
  public String toString()
  {
    StringBuffer strPeriod = new StringBuffer();
    if (getFrom() != null)
    {
      strPeriod.append(getFrom().toString());
    }
    else
    {
      // An open bound is shown as " - ", so the output always has the form "<from> / <until>".
      strPeriod.append(" - ");
    }
    strPeriod.append(" / ");
    if (getUntil() != null)
    {
      strPeriod.append(getUntil().toString());
    }
    else
    {
      strPeriod.append(" - ");
    }
    return strPeriod.toString();
  }
}
