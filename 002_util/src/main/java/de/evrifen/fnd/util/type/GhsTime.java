/*
 * Holds a time of day in a Calendar, with a DateFormat style that only toString uses. Constructors
 * take the current time, set hour, minute and second on a cleared Calendar, or parse text in the
 * given style and default locale. Comparison, equality and hashing use only hour of day, minute
 * and second, ignoring date and milliseconds.
 */
package de.evrifen.fnd.util.type;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Klasse fuer Uhrzeiten.
 */
public class GhsTime implements Serializable
{
  /**
   * Created lazily by getTime when no constructor set it, as happens in the hour/minute/second
   * constructor.
   */
  private Calendar    myTime             = null;
  private int         myStyle            = DateFormat.MEDIUM;
  /**
   * toString and hashCode cache their first result, so later changes to the Calendar returned by
   * getTime are not reflected.
   */
  private String      myTimeAsString     = null;
  private int         myHashCode         = 0;

  public GhsTime()
  {
    this(DateFormat.MEDIUM);
  }

  public GhsTime(int aStyle)
  {
    myStyle = aStyle;
    myTime = Calendar.getInstance(Locale.getDefault());
    myTime.set(Calendar.MILLISECOND, 0);
  }

  public GhsTime(int aHour, int aMinute, int aSecond)
  {
    this(DateFormat.MEDIUM, aHour, aMinute, aSecond);
  }

  public GhsTime(int aStyle, int aHour, int aMinute, int aSecond)
  {
    myStyle = aStyle;
    // clear also resets the date and milliseconds, so only the given time fields remain.
    getTime().clear();
    getTime().set(Calendar.HOUR_OF_DAY, aHour); // Nicht die alternative Stundenmessung benutzen.
    getTime().set(Calendar.MINUTE, aMinute);
    getTime().set(Calendar.SECOND, aSecond);
  }

  public GhsTime(int aStyle, String aTime)
  {
    // Any parse failure is rethrown as IllegalArgumentException naming the input.
    try
    {
      myStyle = aStyle;
      myTime = Calendar.getInstance(Locale.getDefault());
      myTime.setTime(DateFormat.getTimeInstance(aStyle, Locale.getDefault()).parse(aTime));
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException("Ungueltige Uhrzeit: " + aTime, e);
    }
  }

  public GhsTime(String aTime)
  {
    this(DateFormat.MEDIUM, aTime);
  }

  public boolean after(Object aGhsTime)
  {
    // The same instance gives false, and so does any argument that is not a GhsTime, including
    // null.
    if (aGhsTime == this)
    {
      return false;
    }
    if (!(aGhsTime instanceof GhsTime))
    {
      return false;
    }
    GhsTime time = (GhsTime) aGhsTime;
    return secondOfDay() > time.secondOfDay();
  }

  public boolean before(Object aGhsTime)
  {
    if (aGhsTime == this)
    {
      return false;
    }
    if (!(aGhsTime instanceof GhsTime))
    {
      return false;
    }
    GhsTime time = (GhsTime) aGhsTime;
    return secondOfDay() < time.secondOfDay();
  }

  public boolean equals(Object aGhsTime)
  {
    if (aGhsTime == this)
    {
      return true;
    }
    if (!(aGhsTime instanceof GhsTime))
    {
      return false;
    }
    GhsTime time = (GhsTime) aGhsTime;

    return ((getHourOfDay() == time.getHourOfDay()) && (getMinute() == time.getMinute()) && (getSecond() == time
        .getSecond()));
  }

  public int getHour()
  {
    // HOUR is the 12-hour field, running from 0 to 11.
    return getTime().get(Calendar.HOUR);
  }

  public int getHourOfDay()
  {
    return getTime().get(Calendar.HOUR_OF_DAY);
  }

  public int getMinute()
  {
    return getTime().get(Calendar.MINUTE);
  }

  public int getSecond()
  {
    return getTime().get(Calendar.SECOND);
  }

  private int secondOfDay()
  {
    // For 10:05:30 this gives (10*60+5)*60+30 = 36330.
    return (getHourOfDay() * 60 + getMinute()) * 60 + getSecond();
  }

  public Calendar getTime()
  {
    if (myTime == null)
    {
      myTime = Calendar.getInstance(Locale.getDefault());
    }
    return myTime;
  }

  public int hashCode()
  {
    // Zero means not yet computed, and a computed value is never zero. For example, 10:05:30 gives
    // ((7*13+10)*13+5)*13+30 = 17164.
    if (myHashCode == 0)
    {
      int result = 7;
      result = 13 * result + getHourOfDay();
      result = 13 * result + getMinute();
      result = 13 * result + getSecond();
      myHashCode = result;
    }
    return myHashCode;
  }

  public String toString()
  {
    if (myTimeAsString == null)
    {
      DateFormat dateFormat = DateFormat.getTimeInstance(myStyle, Locale.getDefault());
      myTimeAsString = dateFormat.format(myTime.getTime());
    }
    return myTimeAsString;
  }
}
