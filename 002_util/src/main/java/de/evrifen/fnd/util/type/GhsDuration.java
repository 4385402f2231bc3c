package de.evrifen.fnd.util.type;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Holds a duration as a value in one unit, the precision. Conversions go through milliseconds with
 * a fixed 30-day month and 360-day year. No arithmetic, equals or hashCode here uses base.
 */
public final class GhsDuration implements Serializable {

	private final BigDecimal value;
	private final int precision;
	/**
	 * Only non-final field, so setBase can change it after construction. It takes no part in
	 * equals or hashCode.
	 */
	private int base;
	
	public static final int BASE_DAY_OF_MONTH 		= 0;
	public static final int BASE_FIRST_DAY_OF_MONTH 	= 1;
	public static final int BASE_LAST_DAY_OF_MONTH 	= 2;
	
	public static final int UNIT_YEAR =	1;
	public static final int UNIT_MONTH =	2;
	public static final int UNIT_WEEK =	3;
	public static final int UNIT_DAY =	5;
	public static final int UNIT_HOUR =	10;
	public static final int UNIT_MINUTE =	12;
	public static final int UNIT_SECOND =	13;
	public static final int UNIT_MILLISECOND = 14;
	
	/**
	 * Names follow the ascending order of the unit constants but are not indexed by them: UNIT_DAY
	 * is 5, yet its name sits at index 3.
	 */
	public static final String [] UNITS =
		{"UNIT_YEAR", "UNIT_MONTH", "UNIT_WEEK", "UNIT_DAY", "UNIT_HOUR", "UNIT_MINUTE", "UNIT_SECOND", "UNIT_MILLISECOND" };
	
	private static final BigDecimal multdivSecond  = 
		new BigDecimal(1000);
	
	private static final BigDecimal multdivMinute  = 
		multdivSecond.multiply(new BigDecimal(60));
	
	private static final BigDecimal multdivHour  = 
		multdivMinute.multiply(new BigDecimal(60));
	
	private static final BigDecimal multdivDay  = 
		multdivHour.multiply(new BigDecimal(24));
	
	/**
	 * A month counts as 30 days, so 1 month is 2,592,000,000 ms. A year of 12 such months is 360
	 * days, or 31,104,000,000 ms.
	 */
	private static final BigDecimal multdivMonth  = 
		multdivDay.multiply(new BigDecimal(30));
	
	private static final BigDecimal multdivYear  = 
		multdivMonth.multiply(new BigDecimal(12));
	
	private static final BigDecimal multdivWeek = 
		multdivDay.multiply(new BigDecimal(7));
 

	public GhsDuration(int aYears, int aMonths){
		this(aYears, aMonths, BASE_DAY_OF_MONTH);
	}
	
	
	public GhsDuration(int aYears, int aMonths, int aBase){
		// Stored as total months, e.g. (1, 3) gives 15 at UNIT_MONTH.
		int monthsTotal = aYears*12 + aMonths;
		this.value = new BigDecimal(monthsTotal);
		this.precision = UNIT_MONTH;
		this.setBase(aBase);
	}
	
	/**
	* Kopiert die übergebene Dauer (richtiges Kopieren der Werte)
	* @param aDuration Quelle
	*/
	public GhsDuration(GhsDuration aDuration){
		// BigDecimal is immutable, so sharing the reference cannot let one copy change the other.
		this.value = aDuration.getValue();
		this.precision = aDuration.getPrecision();
		this.setBase(aDuration.getBase());
	}

	/**
	* Konstruktor für die Dauer
	* @param aValue Wert
	* @param aPrecision Präzision
	*/
	public GhsDuration (BigDecimal aValue, int aPrecision){
		this(aValue, aPrecision, BASE_DAY_OF_MONTH);
	}
	
	/**
	* Konstruktor für die Dauer
	* @param newValue Wert
	* @param newPrecision Präzision
	* @param newBase Basis
	*/
	public GhsDuration (BigDecimal newValue, int newPrecision, int newBase){
		this.value = newValue;
		this.precision = newPrecision;
		this.setBase(newBase);
	}
	
	/**
	* Addition zweier Dauerwerte; das Ergebnis hat die Präzision dieser Instanz
	* @param aDuration Duration
	* @return Duration
	*/
	public GhsDuration add(GhsDuration aDuration){

		// The result keeps this precision and floors fractions: 1 hour plus 30 minutes at
		// UNIT_HOUR is 5,400,000 ms, stored as 1. The result's base is always BASE_DAY_OF_MONTH.
		GhsDuration tempDuration =  new GhsDuration(inMilliseconds().add(aDuration.inMilliseconds()),UNIT_MILLISECOND);
		return new GhsDuration(tempDuration.inPrecision(this.getPrecision()), this.getPrecision());
	}

	/**
	* Vergleich zweier Durationen
	* @param aDuration Duration
	* @return int
	*/
	public int compareTo(final GhsDuration aDuration){
		GhsDuration duration = aDuration;

		if ( this == duration ) {
	    	return 0;
    	} else {
    		// The argument is floored into this precision before comparing. So 1 hour compared
    		// with 90 minutes gives 0, while 90 minutes compared with 1 hour gives 1. A null
    		// argument throws NullPointerException here.
    		if(aDuration.getPrecision() != this.getPrecision())
   				duration = new GhsDuration(aDuration.inPrecision(this.getPrecision()),this.getPrecision());
   			return this.getValue().compareTo(duration.getValue());
    	}
	}

	/**
	* Vergleich zweier Durationen
	* @param aVergleichsduration Duration
	* @return boolean
	*/
	public boolean equals(Object aVergleichsduration){
	  	/** liegt schon eine gleiche Duration Instanz vor? */
		if ( this == aVergleichsduration ) {
	    	return true;
    	}

	 	/** ist die Vergleichsduration nicht instanziert */
		if ( !(aVergleichsduration instanceof GhsDuration)) {
			return false;
	 	}

	  	/** Auf gleiche Präzision prüfen */
	   	GhsDuration vergleichsduration = (GhsDuration)aVergleichsduration;
    	// Equal lengths in different units are unequal here: 1 hour and 60 minutes differ, though
    	// compareTo returns 0. Values compare with compareTo, so 1 and 1.00 are equal.
    	if(vergleichsduration.getPrecision() != this.getPrecision())
    			return false;

    	/** Vergleich der Duration */
    	if(this.getValue().compareTo(vergleichsduration.getValue()) != 0)
    		return false;

		return true;
	}
	
	
	public int getBase(){
		return base;
	}

	public int getMonths(){
		// Floors: 45 days is 1.5 months and yields 1.
		return this.inPrecision(UNIT_MONTH).intValue();
	}
	
	public int getMonthsWithoutYears(){
		// Java's % keeps the sign, so -27 months yields -3 and 27 months yields 3.
		return (this.inPrecision(UNIT_MONTH).intValue())% 12;
	}
	
	/**
	* Liefert die Präzision des GhsDuration Objektes
	* @return int
	*/
	public int getPrecision(){
		return this.precision;
	}

	/**
	* Liefert den Wert des GhsDuration Objektes
	* @return BigDecimal
	*/
	public BigDecimal getValue(){
		return this.value;
	}

	public int getYears(){
		// A year counts as 360 days here, so 400 days yields 1.
		return this.inPrecision(UNIT_YEAR).intValue();
	}

	/**
	* Hash-Code des Objektes. Ein Wert, welche anhand bestimmter Eigenschaften eines Objektes
	* eindeutig identifiziert werden kann (z.B. bei einer Map)
	* @return int
	*/
	public int hashCode()
	{
		int     	hashValue;
		hashValue   = 17;

		// intValue drops fraction and scale, so values that equals treats as equal (1 and 1.00)
		// hash alike.
		hashValue = 37*hashValue + this.value.intValue();
		hashValue = 37*hashValue + this.precision;

		return hashValue;
	}

	/**
	* Wandelt den Dauerwert in Millisekunden
	* @return BigDecimal
	*/
	public BigDecimal inMilliseconds(){
		BigDecimal milliseconds = this.getValue();
		switch(this.getPrecision()){
		case(UNIT_MILLISECOND):
			break;
		case(UNIT_SECOND):
			milliseconds = milliseconds.multiply(multdivSecond);
			break;
   		case(UNIT_MINUTE):
			milliseconds = milliseconds.multiply(multdivMinute);
			break;          				
		case(UNIT_HOUR):
			milliseconds = milliseconds.multiply(multdivHour);
			break;
		case(UNIT_DAY):
			milliseconds = milliseconds.multiply(multdivDay);
			break;
		case(UNIT_WEEK):
			milliseconds = milliseconds.multiply(multdivWeek);
			break;
		case(UNIT_MONTH):
			milliseconds = milliseconds.multiply(multdivMonth);
			break;
		case(UNIT_YEAR):
			milliseconds = milliseconds.multiply(multdivYear);
			break;
		default:
			 // An unknown precision yields -1 ms, not an exception.
			 milliseconds = new BigDecimal(-1);
		}
		return milliseconds;	
	}



	/**
	* Umrechnung eines Dauerwertes in eine
	* andere Präzision
	* @param aPrecision neue Präzision
	* @return BigDecimal Wert in der neuen Präzision
	*/
	public BigDecimal inPrecision(int aPrecision){
		// The same precision returns the value untouched and keeps any fraction. Every other path
		// rounds.
		if(aPrecision == this.getPrecision())
			return this.getValue();
			
		BigDecimal returnValue = inMilliseconds();
		
		switch(aPrecision){
		case(UNIT_MILLISECOND):
			break;
		case(UNIT_SECOND):
			// At scale 0 rounding goes toward negative infinity: -90 minutes in hours is -2.
			returnValue = returnValue.divide(multdivSecond,0, BigDecimal.ROUND_FLOOR);
			break;
 		case(UNIT_MINUTE):
			returnValue = returnValue.divide(multdivMinute,0, BigDecimal.ROUND_FLOOR);
			break;          				
		case(UNIT_HOUR):
			returnValue = returnValue.divide(multdivHour,0, BigDecimal.ROUND_FLOOR);
			break;
		case(UNIT_DAY):
			returnValue = returnValue.divide(multdivDay,0, BigDecimal.ROUND_FLOOR);
			break;
		case(UNIT_WEEK):
			returnValue = returnValue.divide(multdivWeek,0, BigDecimal.ROUND_FLOOR);
			break;
		case(UNIT_MONTH):
			returnValue = returnValue.divide(multdivMonth,0, BigDecimal.ROUND_FLOOR);
			break;
		case(UNIT_YEAR):
			returnValue = returnValue.divide(multdivYear,0, BigDecimal.ROUND_FLOOR);
			break;
		default:
			// An unknown target unit yields 0.
			returnValue = new BigDecimal(0);
		}
				
		return returnValue;
	}

	public GhsDuration getInPrecision(int aPrecision) {
		// The new instance gets BASE_DAY_OF_MONTH, not this instance's base.
		return new GhsDuration(this.inPrecision(aPrecision), aPrecision);
		
	}
    /**
	* Liefert die Dauerpräzision als String
    * @return String
	*/
    public String precisionToString(){
    	String precision;
    	// Singular only when the integer part is exactly 1, so 1.5 takes the singular and 0 the
    	// plural. An unknown precision yields "".
    	if(this.getValue().intValue() == 1) {
    		switch(this.getPrecision()){
    		case(UNIT_MILLISECOND):
    			precision = "Millisekunde";
    			break;
    		case(UNIT_SECOND):
    			precision = "Sekunde";
    			break;
     		case(UNIT_MINUTE):
    			precision = "Minute";
    			break;          				
    		case(UNIT_HOUR):
    			precision = "Stunde";
    			break;
    		case(UNIT_DAY):
    			precision = "Tag";
    			break;
    		case(UNIT_WEEK):
    			precision = "Woche";
    			break;
    		case(UNIT_MONTH):
    			precision = "Monat";
    			break;
    		case(UNIT_YEAR):
    			precision = "Jahr";
    			break;
    		default:
    			 precision = "";
    		}
    	} else {
    		switch(this.getPrecision()){
    		case(UNIT_MILLISECOND):
    			precision = "Millisekunden";
    			break;
    		case(UNIT_SECOND):
    			precision = "Sekunden";
    			break;
     		case(UNIT_MINUTE):
    			precision = "Minuten";
    			break;          				
    		case(UNIT_HOUR):
    			precision = "Stunden";
    			break;
    		case(UNIT_DAY):
    			precision = "Tage";
    			break;
    		case(UNIT_WEEK):
    			precision = "Wochen";
    			break;
    		case(UNIT_MONTH):
    			precision = "Monate";
    			break;
    		case(UNIT_YEAR):
    			precision = "Jahre";
    			break;
    		default:
    			 precision = "";
    		}
    	}
		return precision;
    	
    }
	
	/**
	* Setzt die Basis des GhsDuration Objektes
	* @param newBase Basis
	*/
	public void setBase(int newBase){
		// Changing base leaves hashCode and equals unaffected.
		this.base = newBase;
	}

	/**
	* Differenz von zwei Durationen
	* @param aDuration
	* @return GhsDuration Differenz
	*/

	public GhsDuration subtract(GhsDuration aDuration){
		BigDecimal durationInMillies = aDuration.inMilliseconds();
		BigDecimal valueInMillies = this.inMilliseconds();
		// Floors like add: 1 hour minus 90 minutes at UNIT_HOUR is -1,800,000 ms, stored as -1.
		GhsDuration tempDuration = new GhsDuration(valueInMillies.subtract(durationInMillies),UNIT_MILLISECOND);
		return new GhsDuration(tempDuration.inPrecision(this.getPrecision()), this.getPrecision());
	}
	
	
	/**
	* Liefert Wert und Präzision als String
    * @return String
	*/
    public String toString(){
		// E.g. "3 Stunden" for value 3 at UNIT_HOUR.
		return new StringBuffer().append(this.getValue()).append(" ").append(this.precisionToString()).toString();
    }
    
}
