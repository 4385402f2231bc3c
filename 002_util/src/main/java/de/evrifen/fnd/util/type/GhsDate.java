package de.evrifen.fnd.util.type;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * This class has been developed to represent a simple date.
 * <p>
 * The class includes methods for:
 * <ul>
 * <li>add, subtract or modify data</li>
 * <li>String conversions</li>
 * <li>Output of the last day of the month</li>
 * <li>Calculating the remaining days in a month, year or period</li>
 * </ul>
 *
 * The objects are not changed by the methods; modifying methods return new objects.
 * <p>
 * GhsDate cannot represent time data.
 */
public final class GhsDate
	implements Comparable, Serializable
{
    /**
     * This object is used to determine the last day of the month
     * using the <code>isLastDayOfMonth()</code> - method.
     */
    private static final int[] MONTH_LENGTH =
    { 31, 28, 31, 30, 31, 30,
      31, 31, 30, 31, 30, 31 };

    /**
     * This object is used to determine the last day of the month
     * using the <code>isLastDayOfMonth()</code> - method.
     */
    private static final int[] LEAP_MONTH_LENGTH =
    { 31, 29, 31, 30, 31, 30,
      31, 31, 30, 31, 30, 31 };

  /**
   * The precision values are ordered YEAR < MONTH < DAY; the comparisons with < and >= below
   * depend on that order.
   */
  public static final transient int PRECISION_YEAR = 0;
  public static final transient int PRECISION_MONTH = 1;
  public static final transient int PRECISION_DAY = 2;

    /**
     * Zero-based like Calendar.JANUARY to Calendar.DECEMBER, so they can be passed to
     * GregorianCalendar directly.
     */
    public static final transient int JANUAR = 0;
    public static final transient int FEBRUAR = 1;
    public static final transient int MAERZ = 2;
    public static final transient int APRIL = 3;
    public static final transient int MAI = 4;
    public static final transient int JUNI = 5;
    public static final transient int JULI = 6;
    public static final transient int AUGUST = 7;
    public static final transient int SEPTEMBER = 8;
    public static final transient int OKTOBER = 9;
    public static final transient int NOVEMBER = 10;
    public static final transient int DEZEMBER = 11;


    /**
     * This Object represents the date.
     */
    private final GregorianCalendar myDate;

    /**
   * Accuracy of the date. The accuracty is given as an integer.
   * The accuracy for a date may vary from year and month to day.
     */
    private final int myPrecision;

    /**
   * Creates a date with the current date of day.
   * <p>
   * The accuracy is set to 2 (corresponding to the date of day).
     */
    public GhsDate()
    {
  		// Rebuilding from year, month and day drops the time of day, leaving midnight.
  		final GregorianCalendar date = new GregorianCalendar();
  		myDate = new GregorianCalendar(date.get(Calendar.YEAR),
  																	 date.get(Calendar.MONTH),
  																	 date.get(Calendar.DAY_OF_MONTH));
    	myPrecision = PRECISION_DAY;
    }

    /**
   * Creates a date with January 1 of the selected input.
   * <p>
   * The accuracy is set to 0 (corresponding to the year).
   *
   * @param aYear
   *          Year of the date
     */
    public GhsDate(final int aYear)
  	{
    	// Month and day are fixed at January 1; methods check the precision before reading them.
    	myDate   = new GregorianCalendar (aYear, JANUAR, 1);
      myPrecision = PRECISION_YEAR;
  	}

    /**
   * Creates an application date for the first day of the specified input.
   * <p>
   * The accuracy is accuracy to month.
   *
   * @param aYear
   *          Year of the date
   * @param aMonth
   *          The month of the data. Only entire values are allowed
   *           (January = 0, February = 1, ...). The specification is aligned
   *           to the GregorianCalendar-Object
     */
    public GhsDate(final int aYear, final int aMonth)
    {
    	myDate   = new GregorianCalendar (aYear, aMonth, 1);
      myPrecision = PRECISION_MONTH;
    }

    /**
   * Creates an application date with day accuracy.
   * <p>
   * The accuracy is accuracy to day.
   *
   * @param aYear
   *          Year of the date
   * @param aMonth
   *          The month of the data.
   *          Only entire values are allowed
   *           (January = 0, February = 1, ...).
   *           The specification is aligned to the GregorianCalendar-Object.
   * @param aDay
   *          The day of the date.
     */
    public GhsDate(final int aYear, final int aMonth, final int aDay)
      {
          // Unlike the other constructors, this calendar keeps the current time of day; only year,
          // month and day are replaced. Out-of-range values roll over, e.g. (2000, FEBRUAR, 30)
          // gives 01.03.2000.
          myDate = new GregorianCalendar();
          myDate.set( Calendar.YEAR, aYear );
          myDate.set( Calendar.MONTH, aMonth );
          myDate.set( Calendar.DAY_OF_MONTH, aDay );
          myPrecision = PRECISION_DAY;
      }


  	/**
   * Creates an instance of a GhsDate with the specifications of the specified
   * GhsDate. A new GhsDate object is created.
   *
   * @param aDate
   *          The date whose specifications are used for the creation
     */
    public GhsDate(final GhsDate aDate)
    {
  		this.myDate = cloneGregorianCalendar(aDate.getDate());
    		this.myPrecision = aDate.getPrecision();
    	}

  	/**
   * 	Creates an application date for a specified calendar entry.
   *
   * @param aValue
   *          Value for date and time
   *
   * @see  java.util.Calendar
     */
  	public GhsDate(final GregorianCalendar aValue)
    {
  		// Only year, month and day of aValue are copied, so later changes to aValue do not affect
  		// this date. Precision is always day.
  		this.myDate = cloneGregorianCalendar( aValue );
  		this.myPrecision = PRECISION_DAY;
    	}

    /**
     * Creates an application date for the specified calendar entry.
     *
     * @param aValue
     *          Value for date and time
     * @param aPrecision
     *          Accuracy of the date. The accuracy is given as an integer.
     *          The accuracy for a date may vary from year and month to day.
     * @see  java.util.Calendar
     */
    private GhsDate( final GregorianCalendar aValue,
                   		final int aPrecision )
    {
  		// Used by the modifying methods so that the result keeps this date's precision.
  		this.myDate = cloneGregorianCalendar( aValue );
  		this.myPrecision = aPrecision;
    }

   /**
   * Creates a new GhsDate-object. The new date is created by adding the
   * specified duration to this date.
   * <p>
   * The duration may be given in years, months or days; its precision
   * must not be finer than the precision of this date.
   * For a duration with base 2 the result is moved to the last day
   * of the resulting month.
   *
   * @param aDuration
   *          Duration of composition
   * @return Date is built by adding the periods
   *
     */
    public GhsDate add(final GhsDuration aDuration)
    {
  		// The duration's precision is a Calendar field constant (YEAR, MONTH or DAY_OF_MONTH); it
  		// is mapped here onto this class's 0..2 scale.
  		int calendarUnit;
  		int genauigkeitDuration;
  		switch(aDuration.getPrecision())
  		{
  				case Calendar.YEAR:
  						calendarUnit = Calendar.YEAR;
  						genauigkeitDuration = PRECISION_YEAR;
  						break;
  				case Calendar.MONTH:
  						calendarUnit = Calendar.MONTH;
  						genauigkeitDuration = PRECISION_MONTH;
  						break;
  				case Calendar.DAY_OF_MONTH:
  						calendarUnit = Calendar.DAY_OF_MONTH;
  						genauigkeitDuration = PRECISION_DAY;
  						break;
    			default:
    					throw new IllegalArgumentException( "Precision of the Duration is not supported" );
  		}

  		// A duration finer than the date is rejected, e.g. adding months to a year-precision date
  		// throws IllegalArgumentException.
  		if( genauigkeitDuration > myPrecision )
  					throw new IllegalArgumentException( "Precision of the Duration is smaller than the date's one" );

  		final GregorianCalendar date = cloneGregorianCalendar( myDate );

  		// Calendar.add keeps the day in range: 31 January plus one month gives the last day of
  		// February.
  		date.add( calendarUnit, aDuration.getValue().intValue() );
  		// base 2: move to the last day of the resulting month
  		if( aDuration.getBase() == GhsDuration.BASE_LAST_DAY_OF_MONTH )
  		{
  				// Steps to the next month, its first day, then one day back: 10.02.2001 becomes
  				// 10.03.2001, then 01.03.2001, and finally 28.02.2001.
  				date.add( Calendar.MONTH, 1);
  				date.set( Calendar.DAY_OF_MONTH, 1 );
  				date.add( Calendar.DAY_OF_MONTH, -1 );
  		}

  		// The result keeps this date's precision, not the duration's.
  		return new GhsDate(date, getPrecision());
    }

    /**
     * Checks whether this date is in the future of the
     * specified reference data.
     *
     * @param aVergleichsdatum
     *          Reference to date
     *
     * @return Is the date future tense?
     *
     */
    public boolean after(final GhsDate aVergleichsdatum)
    {

    		// Identical calendars are never after each other; this also skips the field
    		// comparisons.
    		if( myDate.equals( aVergleichsdatum.getDate() ) )
    				return false;

      	// Only fields down to the coarser of the two precisions are compared, so the year 2000 is
      	// neither after nor before 15.06.2000.
      	int precision = myPrecision;
  		if( aVergleichsdatum.getPrecision() < myPrecision )
  				precision = aVergleichsdatum.getPrecision();

    	if( myDate.get(Calendar.YEAR) > aVergleichsdatum.getDate().get(Calendar.YEAR) )		
          	return true;
    	else if( myDate.get(Calendar.YEAR) < aVergleichsdatum.getDate().get(Calendar.YEAR)	)
        	return false;

    	// The years are equal and year is as far as the comparison goes, so the dates count as
    	// equal.
    	if( precision < PRECISION_MONTH )
    			return false;

    	if( myDate.get(Calendar.MONTH) > aVergleichsdatum.getDate().get(Calendar.MONTH) )		
          	return true;
    	else if( myDate.get(Calendar.MONTH) < aVergleichsdatum.getDate().get(Calendar.MONTH)	)
        	return false;

    	if( precision < PRECISION_DAY )
    			return false;

    	if( myDate.get(Calendar.DAY_OF_MONTH) > aVergleichsdatum.getDate().get(Calendar.DAY_OF_MONTH) )		
        	return true;
    	else if( myDate.get(Calendar.DAY_OF_MONTH) < aVergleichsdatum.getDate().get(Calendar.DAY_OF_MONTH) )	
        	return false;
    
    	return false;
    }

    /**
     * Checks whether this date is in the past of the
     * specified reference data.
     *
     * @param aVergleichsdatum
     *          Reference to date
     *
     * @return Is the date past tense?
     *
     */
    public boolean before(final GhsDate aVergleichsdatum)
    {

    		if( myDate.equals( aVergleichsdatum.getDate() ) )
    				return false;

      	// Mirrors after() with the comparisons reversed. Dates equal at the coarser precision are
      	// not before each other.
      	int precision = myPrecision;
  		if( aVergleichsdatum.getPrecision() < precision )
  				precision = aVergleichsdatum.getPrecision();

    	if( myDate.get(Calendar.YEAR) < aVergleichsdatum.getDate().get(Calendar.YEAR) )		
          	return true;
    	else if( myDate.get(Calendar.YEAR) > aVergleichsdatum.getDate().get(Calendar.YEAR)	)
        	return false;

    	if( precision < PRECISION_MONTH )
    			return false;

    	if( myDate.get(Calendar.MONTH) < aVergleichsdatum.getDate().get(Calendar.MONTH) )		
          	return true;
    	else if( myDate.get(Calendar.MONTH) > aVergleichsdatum.getDate().get(Calendar.MONTH)	)
        	return false;

    	if( precision < PRECISION_DAY )
    			return false;

    	if( myDate.get(Calendar.DAY_OF_MONTH) < aVergleichsdatum.getDate().get(Calendar.DAY_OF_MONTH) )		
        	return true;
    	else if( myDate.get(Calendar.DAY_OF_MONTH) > aVergleichsdatum.getDate().get(Calendar.DAY_OF_MONTH) )	
        	return false;

    	return false;
    }

    /**
     *	creates a copy of this datum
     */
    public Object clone()
    {
    		// The copy is rebuilt at midnight of the same day and keeps the precision.
    		final GregorianCalendar newCalendar = new GregorianCalendar(myDate.get(Calendar.YEAR),
																																										myDate.get(Calendar.MONTH),
																																										myDate.get(Calendar.DAY_OF_MONTH));
    		final GhsDate newDate = new GhsDate( newCalendar, myPrecision );
				return newDate;
    }

    /**
     *	Makes a new instance of a reference object
     */
    private GregorianCalendar cloneGregorianCalendar( final GregorianCalendar aCalendar )
    {
   			// Copies only year, month and day into a new calendar in the default time zone, so no
   			// caller ever shares myDate with this object.
   			final GregorianCalendar newCalendar = new GregorianCalendar(aCalendar.get(Calendar.YEAR),
																																														aCalendar.get(Calendar.MONTH),
																							aCalendar.get(Calendar.DAY_OF_MONTH));
				return newCalendar;
    }

    /**
     * Compares this date with the specified date.
     * <p>
     * Dates with different accuracy are compared in the lower accuracy.
     * If they are equal there, the date with the lower accuracy is
     * considered the smaller one.
     *
     * @param aDate
     *          An object to be compared with this object.
     *
     * @return -1, 0 or 1 if this date is before, equal to or after the specified one
     *
     */
  	public int compareTo(final Object aDate)
  	{
  			// A null argument throws NullPointerException, and any other type throws
  			// ClassCastException.
  			final GhsDate vergleichsdatum = (GhsDate) aDate;

  			int result;

  			if( vergleichsdatum.getPrecision() == getPrecision() )
  			{
  					result = compareToWithSamePrecision( vergleichsdatum );
  			}
  			else
  			{
  					final GhsDate date1;
  					final GhsDate date2;

  					// The finer date is compared at the coarser precision. The private constructor
  					// keeps the calendar but lowers the precision that after and before look at.
  					if( vergleichsdatum.getPrecision() < getPrecision() )
  					{
  							date1 = new GhsDate( getDate(), vergleichsdatum.getPrecision() );
  							date2 = vergleichsdatum;
  					}
  					else
  					{
  							date1 = this;
  							date2 = new GhsDate( vergleichsdatum.getDate(), getPrecision() );
  					}

  					result = date1.compareToWithSamePrecision( date2 );

   					// A tie at the coarser precision is broken by precision, so 2000 sorts before
   					// 01.2000, which sorts before 01.01.2000. Thus compareTo gives 0 only where
   					// equals is true.
   					if( result == 0 )//Datum gleich, Genauigkeit aber unterschiedlich
   					{
  							if( vergleichsdatum.getPrecision() < getPrecision() )
  									result = 1;
  							else
  									result = -1;
   					}
  			}

  			return result;
    	}

      	/**
     * Compares this date with a date of the same accuracy.
     * <p>
     *
     * @param aDate
     *          An object to be compared with this object.
     *
     * @return -1, 0 or 1 if this date is before, equal to or after the specified one
     *
     */
    private int compareToWithSamePrecision( final GhsDate aDate )
    {
    			int result;

        	// Neither after nor before means equal at that precision.
        	if( after( aDate ) )
    				result = 1;
    			else if( before( aDate ) )
    				result =  -1;
    			else
    				result = 0;

    			return result;
    }


    /**
     * Checks whether the specified object are identical.
     *<br>
     * @param aVergleichsdatum
     *          An object to be compared with this object.
     *
     * @return Whether the objects are identical?
     *
     */
    public boolean equals(final Object aVergleichsdatum)
    {
    		if( this == aVergleichsdatum )
    				return true;
    		if( !( aVergleichsdatum instanceof GhsDate ) )
    				return false;
    		final GhsDate vergleichsdatum = (GhsDate) aVergleichsdatum;

        // Dates of different precision are never equal, even in the same year; compareTo likewise
        // never returns 0 for them.
        if( vergleichsdatum.getPrecision() != myPrecision )
        		return false;

        switch( myPrecision )
        {
      		case PRECISION_YEAR:
      		    break;
      		case PRECISION_DAY:
      		    if( myDate.get(Calendar.DAY_OF_MONTH) != vergleichsdatum.getDate().get(Calendar.DAY_OF_MONTH) )
      		        return false;
      		    // day accuracy also checks the month
      		case PRECISION_MONTH:
      		    if( myDate.get(Calendar.MONTH) != vergleichsdatum.getDate().get(Calendar.MONTH) )
      		        return false;
      		    break;
 	        default: 
 	            return false;
        }    		 
   		// The year is compared at every precision.
   		if( myDate.get(Calendar.YEAR) != vergleichsdatum.getDate().get(Calendar.YEAR) )
   		    return false;       
        
   		return true;
    }

    /**
     * Returns the first day of the next month
     *
     * @return The first day of the next month
     */
    public final GhsDate firstDayOfNextMonth()
    {
    		final GregorianCalendar date = cloneGregorianCalendar( myDate );
  			// Adding first is harmless because the day is reset afterwards: 31.01.2001 goes to
  			// 28.02.2001 and then to 01.02.2001.
  			date.add(Calendar.MONTH, 1 );
  			date.set(Calendar.DAY_OF_MONTH, 1);
    		return new GhsDate( date, getPrecision() );
    }

  /**
   * Output of the date in the form dd.MM.yyyy, MM.yyyy or yyyy,
   * depending on the accuracy.
   *
   * @return Formatted date
   */
    public final String format()
  	{
  	  SimpleDateFormat dateFormat;

  	  if (getPrecision() == PRECISION_DAY)
  		  dateFormat = new SimpleDateFormat("dd.MM.yyyy");
  	  else if (getPrecision() == PRECISION_MONTH)
  	      dateFormat = new SimpleDateFormat("MM.yyyy");
  	  else
  		  dateFormat = new SimpleDateFormat("yyyy");
           
      // Formats in the default time zone, the same zone in which myDate was built.
      String dateString = dateFormat.format(
                  myDate.getTime() );
      return dateString;
  	}

    /**
     * Returns a copy of the calendar of this date.
     *
     * @return The cloned calendar
     */
    public GregorianCalendar getDate()
    {
        // A copy, so callers cannot change this date through the returned calendar.
        return cloneGregorianCalendar(myDate);
    }

  /**
   * issues the day of the date.
   *
   * @return The day of the date, 0 if the accuracy is lower than day
   */
    public int getDay()
    {
    		// 0 marks a day that the precision does not carry; it is never a real day.
    		if( myPrecision >= PRECISION_DAY )
    				return myDate.get(Calendar.DAY_OF_MONTH);
    		else
    				return 0;
    }

    /**
     * Returns the number of days in a month.
     *
     * We do not determine the day of the month, rather the "last" day of the month.
     * For example, the return value is 29 for the date 1 February of the year 2000.
     *
     * @return Number of days
     *
     */
    public int getDaysInMonth()
    {
      // Reads the stored calendar regardless of precision, so a year-precision date reports 31,
      // the length of January.
      return getDate().getActualMaximum( Calendar.DAY_OF_MONTH );
    }

  /**
   * Returns the month of the date.
   *
   * @return
   * 	The month of the date in the form GhsDate#JANUAR, GhsDate#FEBRUAR, [...].
   * 	In this manner the result is compatible with Calendar.JANUARY,
   * 	Calendar.FEBRUARY, [...]. 0 if the accuracy is lower than month.
   */
    public int getMonth()
    {
    		if( myPrecision >= PRECISION_MONTH )
    				return myDate.get(Calendar.MONTH);
    		else
    				return 0;
    }

  /**
   * Output of the specified precision of the date.
   *
   * @return The accuracy of the date (year, month, day)
   */
    public int getPrecision()
    {
  		return myPrecision;
    }

    /**
     * Issue the year the Date.
     *
     * @return The year of the date
     */
    public int getYear()
    {
    		if( myPrecision >= PRECISION_YEAR )
    				return myDate.get(Calendar.YEAR);
    		else
    				return 0;
    }

    /**
     *  hashcode() returns the same hash code for two objects if they are equal.
     * @return hashcode for this object.
     */
    public int hashCode()
    {
    		// Unset month and day count as 0, so fields that equals ignores do not change the
    		// hash. Year 2000 in year precision gives ((17*37+2000)*37+0)*37+0 = 3599101. 01.2000
    		// in month precision gives the same value, which is allowed because equals separates
    		// them by precision.
    		int result = 17;
    		result = 37 * result + getYear();
    		result = 37 * result + getMonth();
    		result = 37 * result + getDay();
    		return result;
    }


    /**
     *	Issue a date of the same year in the predefined accuracy.
     *
     *	Reducing the accuracy drops the finer parts: 04.01.2000 becomes 01.2000 in month accuracy
     *	and 2000 in year accuracy.
     *	Increasing the accuracy fills in the first month or day: 01.2000 becomes 01.01.2000 in day accuracy,
     *	although this day was not given in the original date.
     *
     * @param	aPrecision GhsDate#PRECISION_YEAR, GhsDate#PRECISION_MONTH or GhsDate#PRECISION_DAY
     *
     * @return the date in the chosen precision
     */
    public GhsDate inPrecision(final int aPrecision)
    {
    		final GhsDate date;

    		// Returns this itself when the precision already matches; sharing is harmless because
    		// a GhsDate is never changed.
    		if( getPrecision() == aPrecision )
    			date = this;
    		else if( getPrecision() > aPrecision )
    		{
      			switch( aPrecision )
      			{
      				case PRECISION_YEAR:
      			    		date = new GhsDate( getYear() );
      						break;
      				case PRECISION_MONTH:
      						date = new GhsDate( getYear(), getMonth() );
      						break;
	        		default:
    			    		date = this;
      			}
    		}
    			else //this.Genauigkeit < Genauigkeit
    			{
    	  			switch( getPrecision() )
          			{
    					case PRECISION_YEAR:
        			    		// Missing parts are filled with the first one: 2000 becomes
        			    		// 01.2000, or 01.01.2000 in day precision.
        			    		if( aPrecision == PRECISION_MONTH)
                          			date = new GhsDate( getYear(), JANUAR );
                          		else
                          			date = new GhsDate( getYear(), JANUAR, 1);
                          		break;
    					case PRECISION_MONTH:
                				date = new GhsDate( getYear(), getMonth(), 1 );
    							break;
      				    default:
      				            date = this;
          			}
    			}

    			return date;
    }


    /**
     * Checks whether the date is the last day of the month.
     *
     * @return Is the valid date of the last day of the month?
     *
     */
    public final boolean isLastDayOfMonth()
    {
    		int monatsLetzter=0;
    		// Uses the calendar's Gregorian leap rule. 29.02.2000 and 28.02.2001 are last days;
    		// 28.02.2000 is not.
    		if ( myDate.isLeapYear(myDate.get(Calendar.YEAR) ) )
    				monatsLetzter = LEAP_MONTH_LENGTH[  myDate.get(Calendar.MONTH) ];
    		else
    				monatsLetzter = MONTH_LENGTH[ myDate.get(Calendar.MONTH) ];

    		if (myDate.get(Calendar.DAY_OF_MONTH) == monatsLetzter)
        		return true;
    		else
    			return false;
    }

    /**
   * Returnes the last date in the specified period
   * <p>
   * A duration of one year ends on December 31. Durations of
   * 1, 2, 3, 4, 6 or 12 months divide the year into periods; the
   * last day of the period containing this date is returned.
   *
   * @param aDuration
   *          Period
   * @return The last day of this period
   *
   */
    public GhsDate lastDayOfDuration(final GhsDuration aDuration)
    {
    		final GregorianCalendar date = cloneGregorianCalendar( myDate );

    		// The duration's precision is a Calendar field constant. This branch handles a one-year
    		// duration, and the next one a duration in months.
    		if( aDuration.getPrecision() == GhsDuration.UNIT_YEAR &&
    		    aDuration.getValue().intValue() == 1 )
    		{
    				  date.set( Calendar.MONTH, Calendar.DECEMBER );
    				  date.set( Calendar.DAY_OF_MONTH, 31 );
    		}
    		else if( aDuration.getPrecision() == GhsDuration.UNIT_MONTH &&
    		         aDuration.getValue().intValue() != 5 && (
    		         aDuration.getValue().intValue() <= 6 ||
    		         aDuration.getValue().intValue() == 12 ))
    		{
    				// The following lines calculate the last month of the
    				// period in which this date lies.

    				int month = getMonth();

    				final int durationValue = aDuration.getValue().intValue();

    				// Months are 0-based, so month+1 is 1..12. If it is not a multiple of the
    				// duration, the month moves to the end of its period. For 3 months and May
    				// (4): (4+1)%3=2, so month = 3*(5/3+1)-1 = 5, June, and the result is 30.06. A
    				// value of 0 passes the check above and throws ArithmeticException here.
    				if( ( month + 1 ) % durationValue != 0 )
    						month = durationValue * ( ( month + 1) / durationValue + 1) - 1;

    				date.set(Calendar.DATE, 1);
    				date.set(Calendar.MONTH, month); //date is now in the last month of the relevant period.
    				date.add(Calendar.MONTH, 1); //now date is in the first month of the next period.
    				date.set(Calendar.DATE, 1);
    				date.add(Calendar.DATE, -1); //as a result, date the last day of the current period.
    		}
    		else
    				throw new IllegalArgumentException(  "Wert der Zeitspanne ist nicht g\u00fcltig" +
                                                         "\nDie Dauer der Zeitspanne darf nur" +
                                                         "\nin 1,2,3,4, 6 Monaten oder 12 Monaten (bzw. 1 Jahr) angegeben werden.");

    		// Keeps this date's precision.
    		return new GhsDate( date, getPrecision() );
    }


  /**
   * Returnes the last day of the existing month
   *
   * @return The last day of this month
   */
    public final GhsDate lastDayOfMonth()
    {
    		final GregorianCalendar date = cloneGregorianCalendar( myDate );
  			// Example: 15.02.2000 goes to 15.03.2000, then 01.03.2000, and back to 29.02.2000.
  			date.add( Calendar.MONTH, 1 );
  			date.set( Calendar.DAY_OF_MONTH, 1 );
  			date.add( Calendar.DAY_OF_MONTH, -1 );

  			return new GhsDate( date, getPrecision() );
    }


  /**
   * Returnes the last day of the next month
   *
   * @return The last day of the next month
   */
    public final GhsDate lastDayOfNextMonth()
    {
    		final GregorianCalendar date = cloneGregorianCalendar( myDate );
  		  // Example: 31.01.2001 goes to 01.01.2001, then 01.03.2001, and back to 28.02.2001.
  		  date.set( Calendar.DAY_OF_MONTH, 1 );
  			date.add( Calendar.MONTH, 2 );//+2, because 1 leads to the end of the current month.
  			date.add( Calendar.DAY_OF_MONTH, -1 );
    		return new GhsDate( date, getPrecision() );
    }


  /**
   * Returnes the last day of the previous month
   *
   * @return The last day of the previous month
   */
    public final GhsDate lastDayOfPreviousMonth()
    {
    		final GregorianCalendar date = cloneGregorianCalendar( myDate );
  			// Example: 15.03.2000 goes to 01.03.2000 and back to 29.02.2000.
  			date.set( Calendar.DAY_OF_MONTH, 1 );
  			date.add(Calendar.DAY_OF_MONTH, -1);
    		return new GhsDate( date, getPrecision() );
    }

    /**
   * Returnes the next day
   *
   * @return The day after this day.
     */
    public GhsDate nextDay()
    {
    		final GregorianCalendar date = cloneGregorianCalendar( myDate );
  			// Rolls over month and year ends, e.g. 31.12.1999 gives 01.01.2000; the precision is
  			// kept.
  			date.add(Calendar.DATE, 1);
    		return new GhsDate( date, getPrecision() );
    }

    /**
   * Creates an object from a string.
   * <p>
   * The string must have the format DDMMYYYY.
     *
     * @param aDateString
     *          Date as a string
     *
     * @return a date constructed of the parameters
     *
     */
    public final static GhsDate parseDDMMYYYY( final String aDateString )
    {
      	// Day and month are exactly two characters each; the year is the rest and may have any
      	// length. Fewer than four characters throw StringIndexOutOfBoundsException; an empty year
      	// or non-digits throw NumberFormatException.
      	final String dayStr = aDateString.substring( 0, 2 );
      	final String monthStr  = aDateString.substring( 2, 4 );
      	final String yearStr = aDateString.substring( 4);

      	// Calendar months are 0-based, hence the -1. The calendar is lenient, so "31022001" gives
      	// 03.03.2001.
      	final GregorianCalendar date = new GregorianCalendar(new Integer(yearStr).intValue(),
      																															 new Integer(monthStr).intValue()-1,
      																															 new Integer(dayStr).intValue());

      	return new GhsDate( date );
    }


    /**
   * Creates an object from a string.
   * <p>
   * The string must have the format DD MM YYYY, separated by the delimiter.
   * An empty delimiter means the format DDMMYYYY.
     *
     * @param aDateString
     *          Date as a string
     * @param aDelimiterString
     *          delimiter between day, month and year
     *
     * @return a date constructed of the parameters
     *
     */
    public final static GhsDate parseDDMMYYYY( final String aDateString,
                               								   final String aDelimiterString )
    {
     	  	final GhsDate date;

        	// A null delimiter throws NullPointerException; an empty one falls back to the fixed
        	// positions.
        	if( aDelimiterString.length() > 0)
        	{

          			// Every character of the delimiter separates, and empty fields are skipped, so
          			// "1..2.2000" reads as day 1, month 2. One-digit fields are accepted. Fewer
          			// than three fields throw NoSuchElementException; extra ones are ignored.
          			final StringTokenizer st = new StringTokenizer( aDateString, aDelimiterString );

          			final String dayStr = (String) st.nextElement();
          			final String monthStr  = (String) st.nextElement();
          			final String yearStr = (String) st.nextElement();

          			final GregorianCalendar calendar = new GregorianCalendar(new Integer(yearStr).intValue(),
        					       																		new Integer(monthStr).intValue()-1,
        					       																		new Integer(dayStr).intValue());
          			date = new GhsDate( calendar );
        	}
        	else
          			date = parseDDMMYYYY( aDateString );

        	return date;
    }


   /**
   * Returnes the previous day
   *
   * @return The day before this day.
     */
    public GhsDate previousDay()
    {
    		final GregorianCalendar date = cloneGregorianCalendar( myDate );
  			date.add(Calendar.DATE, -1);

    		return new GhsDate( date, getPrecision() );
    }

    /**
   * The number of days that remain in a given period will
   * be calculated starting from the current date.
   *
   * @param aDuration
   *          Period of 1, 2, 3, 4, 6 or 12 months
   * @return
   * 	Number of days in the period
     */
    public final int remainingDaysInTheDuration( final GhsDuration aDuration )
    {

    		// Accepts only month durations (Calendar.MONTH) of 1, 2, 3, 4,
    		// 6 or 12, the month branch of lastDayOfDuration. A one-year duration is rejected
    		// here.
    		if( aDuration.getPrecision() != GhsDuration.UNIT_MONTH  ||
    		    aDuration.getValue().intValue() == 5 ||
    		    (    aDuration.getValue().intValue() > 6  &&
    	 	 	 	  	 aDuration.getValue().intValue() != 12 ) )
    				throw new IllegalArgumentException(  "Wert der Zeitspanne ist nicht g\u00fcltig" +
                                                         "\nDie Dauer der Zeitspanne darf nur" +
                                                         "\nin 1,2,3,4, 6 Monaten oder 12 Monaten (bzw. 1 Jahr) angegeben werden.");


    		//The end date of the period containing this date.
    		GhsDate endeDatum = new GhsDate(this);
    		endeDatum = endeDatum.lastDayOfDuration( aDuration );

    		// Difference in days from this date until the end of the period.
    		return new GhsPeriod(this, endeDatum).getDuration(Calendar.DAY_OF_MONTH).getValue().intValue();
    }

    /**
     * Returns the number of days left from the current day
     * up to the end of the month.
     *
     * thus, if the date is 01.03.1970, the result is 30.
     *
     * @return The number of days left
     */
    public final int remainingDaysInTheMonth()
    {
      // The last day of a month gives 0, e.g. 29.02.2000. A year-precision date counts from 1
      // January, giving 30.
      if ( myDate.isLeapYear( myDate.get(Calendar.YEAR) ) )
          return LEAP_MONTH_LENGTH[  myDate.get(Calendar.MONTH) ] -
    		 myDate.get(Calendar.DAY_OF_MONTH);
      else
    	  return MONTH_LENGTH[ myDate.get(Calendar.MONTH) ] -
			 myDate.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Returns the number of days remaining in the year of this date.
   *
   * @return
   * 	Number of remaining days
     */
    public final int remainingDaysInTheYear()
    {
        // DAY_OF_YEAR starts at 1, so 31.12. gives 0 and 01.01.2000 gives 365.
        return
            ((( myDate.isLeapYear( myDate.get( Calendar.YEAR )) ) ? 366 : 365 ) - myDate.get( Calendar.DAY_OF_YEAR ));
    }

    /**
     * Sets the day of the month.
     *
     * @param aDay
     *          New day of the month.
     * @return
     *          The modified date object with day accuracy
     */

    public GhsDate setDay (final int aDay )
    {
      	// The result always has day precision. Below month precision getMonth gives 0, so the day
      	// lands in January.
      	final GhsDate newDate = new GhsDate(getYear(),
      										 getMonth(),
      										 aDay);

      	return newDate;
    }

    /**
     * Sets the month of the date.
     *
     * @param aMonth
     *          New month of the date.
     * @return
     *          The modified date object with day accuracy
     */
    public GhsDate setMonth (final int aMonth)
    {
      	// The day is kept and rolls over if the new month is shorter: 31.01.2000 with month 1
      	// gives 02.03.2000.
      	final GhsDate newDate = new GhsDate(getYear(),
                       						 aMonth,
                       						 Math.max(getDay(), 1));

      	return newDate;
    }


  /**
   * Sets the year of the date.
   *
   * @param aYear
   *          New year of the date
   * @return
   *          The modified date object with day accuracy
   */
    public GhsDate setYear(final int aYear)
    {
      	// Same roll-over: 29.02.2000 with year 2001 gives 01.03.2001.
      	final GhsDate newDate = new GhsDate(aYear,
      										 getMonth(),
      										 Math.max(getDay(), 1));

      	return newDate;
    }


    /**
     * Output of values as a string.
     */
  	public String toString()
  	{
  			String dateString="";
  			// Cases fall through: each appends its part and continues with the coarser ones. So
  			// day precision gives "05.03.2000" and month precision "03.2000".
  			switch (myPrecision)
  			{
  				case PRECISION_DAY:
  						final int day = myDate.get(Calendar.DAY_OF_MONTH);
  						if( day < 10 )
  								dateString += "0";
  						dateString += Integer.toString(day );
  						dateString += ".";
  				case PRECISION_MONTH:
	  					// Calendar months are 0-based, hence +1.
	  					final int month = myDate.get(Calendar.MONTH) + 1;
	  					if( month < 10 )
	  							dateString += "0";
  						dateString += Integer.toString( month );
  						dateString += ".";
  				case PRECISION_YEAR:
						dateString += Integer.toString(myDate.get(Calendar.YEAR));
  			}
  			return dateString;
  	}
}
