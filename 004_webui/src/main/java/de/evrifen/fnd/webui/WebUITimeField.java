/*
 * Holds an optional time of day and converts it both ways with the locale's short time format.
 * toString formats the value for the 0108 layout record and the update keys, and toGhsTime parses
 * the client's reply text back into a GhsTime. The format is built anew on each use from the
 * component locale, or from the default locale when none is set. Parsing is strict, so a text that
 * does not match the format fails.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.util.type.GhsTime;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Feld fuer Uhrzeiten (Satz 0108, Update 0308), im kurzen Zeitformat der Locale (z.B. 14:30).
 */
public class WebUITimeField extends WebUIField {

	private GhsTime value;

	public WebUITimeField() {
		super();
		// "hh:mm" und ein kurzes Zeitformat mit Zusatz passen hinein
		setMaxLength(8);
		setLocale(null);
		// ohne gesetzte Locale wird bei der Ausgabe die aktuelle Default-Locale genutzt
	}

	public WebUITimeField(Locale locale) {
		this();
		setLocale(locale);
	}

	/**
	 * Der Client kann einen leeren Wert nicht lesen; ohne Wert fehlt der Schluessel value daher.
	 */
	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0108");
		retval.append(super.doLayout());
		if (value != null) {
			retval.append("value" + POINT + toString() + TILDE);
		}
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		if (strSuper.length() == 0) {
			return "";
		}
		return "0308" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	public GhsTime getValue() {
		return value;
	}

	public void setValue(GhsTime value) {
		this.value = value;
		// Setting null after layout appends nothing, so the client keeps the time it shows.
		if (isLayoutDone() && value != null) {
			setUpdateStringComponent(getUpdateStringComponent() + "value" + POINT + toString() + TILDE);
		}
	}

	/**
	 * Die Zeit im kurzen Format der Locale; "" ohne Wert.
	 */
	public String toString() {
		if (value == null) {
			return "";
		}
		return getFormat().format(value.getTime().getTime());
	}

	/**
	 * Eingabe ist der Text, dann POINT, dann die Gueltigkeit. Ohne POINT, mit "false" oder mit
	 * leerem Text wird der Wert null. Ein nicht lesbarer Text setzt den Fehler, liefert false
	 * und laesst den alten Wert.
	 */
	public boolean toGhsTime(String web) {
		boolean rc = false;
		try {
			// A null input throws here, and the catch below turns that into the field error and a
			// false result.
			int ind = web.indexOf(POINT);
			if (ind == -1) {
				value = null;
				return true;
			}
			String webValue = web.substring(0, ind).trim();
			String webValid = web.substring(ind + 1, web.length());
			if (webValid.equals("false")) {
				value = null;
				setEditValueValid(false);
			}
			else if (webValue.length() == 0) {
				value = null;
			}
			else {
				Calendar cal = Calendar.getInstance();
				// With a German locale, "14:30" parses to HOUR_OF_DAY 14 and MINUTE 30 and gives a
				// GhsTime with seconds 0. A text such as "abc" throws and leaves the old value.
				cal.setTime(getFormat().parse(webValue));
				value = new GhsTime(DateFormat.SHORT, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), 0);
			}
			rc = true;
		}
		catch (Exception e) {
			setError(true, "Ungültiges Eingabeformat");
		}
		return rc;
	}

	private DateFormat getFormat() {
		Locale locale = getLocale();
		if (locale == null) {
			locale = Locale.getDefault();
		}
		DateFormat format = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
		format.setLenient(false);
		return format;
	}
}
