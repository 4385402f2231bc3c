/*
 * Decimal input field that holds a BigDecimal, sends it to the client as locale-formatted text in
 * record 0106 and parses the client's text back in toBigDecimal. doLayout, toString and
 * toBigDecimal all take their separators from getSymbols. The decimal and grouping characters sent
 * as deciSep and groupSep are therefore the same ones that toBigDecimal converts and strips. A
 * value set after layout is appended to the component's pending update string, and doUpdateLayout
 * wraps that string in a 0306 record.
 */
package de.evrifen.fnd.webui;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Feld fuer Dezimalzahlen (Satz 0106, Update 0306). Der Wert wird mit den Trennzeichen der
 * Locale formatiert gesendet; dieselben Trennzeichen gehen als deciSep und groupSep an den
 * Client, der damit formatiert und den Text so zurueckschickt (siehe toBigDecimal).
 */
public class WebUIDecimalField extends WebUIField {

	/**
	 * Null means no value: toString then gives "", and neither doLayout nor setValue sends a value
	 * key.
	 */
	private BigDecimal value;
	/**
	 * Anzahl der Nachkommastellen
	 */
	private int decimals = 2;
	/**
	 * Read by toBigDecimal to choose between null and 0 for empty client text.
	 */
	private boolean nullAllowed;

	public WebUIDecimalField(Locale locale) {
		super();
		// Room for 20 characters of formatted text, including grouping separators and sign.
		setMaxLength(20);
		setAlign(ALIGN_RIGHT);
		setLocale(locale);
	}

	/**
	 * Der Client kann einen leeren Wert nicht lesen (er rechnet ihn in eine Zahl um); ohne Wert
	 * fehlt der Schluessel value daher.
	 */
	protected StringBuffer doLayout() {
		DecimalFormatSymbols dfs = getSymbols();
		StringBuffer retval = new StringBuffer();
		// Record id comes first, because super.doLayout returns only the common field keys, with
		// no id and no HASH.
		retval.append("0106");
		retval.append(super.doLayout());
		// Number of fraction digits the client formats with, taken from the same getDecimals that
		// toString uses.
		retval.append("deci" + POINT + getDecimals() + TILDE);
		retval.append("deciSep" + POINT + dfs.getDecimalSeparator() + TILDE);
		retval.append("groupSep" + POINT + dfs.getGroupingSeparator() + TILDE);
		// mit Tausenderpunkten und Vorzeichen
		retval.append("dots" + POINT + "true" + TILDE);
		retval.append("sign" + POINT + "true" + TILDE);
		if (value != null) {
			retval.append("value" + POINT + toString() + TILDE);
		}
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		// No pending change in the base class means no 0306 record at all, so an unchanged field
		// adds nothing to the stream.
		if (strSuper.length() == 0) {
			return "";
		}
		// The update record names the field first, then carries the queued keys such as value,
		// maxLength or align, and is closed by HASH.
		return "0306" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	public BigDecimal getValue() {
		return value;
	}

	public void setValue(BigDecimal value) {
		this.value = value;
		// Before layout the value is only stored, and doLayout sends it later; setting null after
		// layout queues nothing, so the client keeps its old text.
		if (isLayoutDone() && value != null) {
			setUpdateStringComponent(getUpdateStringComponent() + "value" + POINT + toString() + TILDE);
		}
	}

	/**
	 * Liest den formatierten Text des Clients: Tausendertrennzeichen entfallen, das
	 * Dezimaltrennzeichen wird zum Punkt. Leerer Text ergibt null, oder 0 wenn null nicht
	 * erlaubt ist. Ein ungueltiger Text setzt den Fehler, liefert false und laesst den Wert.
	 */
	public boolean toBigDecimal(String web) {
		DecimalFormatSymbols dfs = getSymbols();
		StringBuffer text = new StringBuffer();
		// Example with German symbols: "1.234,50" drops the '.' and turns ',' into '.', giving
		// "1234.50".
		for (int i = 0; i < web.length(); i++) {
			char c = web.charAt(i);
			if (c == dfs.getDecimalSeparator()) {
				text.append('.');
			}
			else if (c != dfs.getGroupingSeparator()) {
				text.append(c);
			}
		}
		// Trimming makes blank input count as empty.
		String str = text.toString().trim();
		try {
			if (str.length() == 0) {
				value = isNullAllowed() ? null : new BigDecimal(0);
			}
			else {
				// Any leftover character, such as a letter or a second decimal point as in
				// "1.2.3", makes BigDecimal throw NumberFormatException.
				value = new BigDecimal(str);
			}
			return true;
		}
		catch (NumberFormatException e) {
			// The old value stays; the error reaches the client later through
			// WebUIField.doUpdateLayout.
			setEditValueValid(false);
			setError(true, "Ungültiges Eingabeformat");
		}
		return false;
	}

	/**
	 * Der angezeigte Text, z.B. "1.234,50" bei deutscher Locale und 2 Nachkommastellen; "" ohne
	 * Wert.
	 */
	public String toString() {
		if (value == null) {
			return "";
		}
		// Grouped pattern with at least one integer digit: 2 decimals give "#,##0.00", and 0
		// decimals give "#,##0" without a decimal point.
		StringBuffer pattern = new StringBuffer("#,##0");
		if (getDecimals() > 0) {
			pattern.append('.');
			for (int i = 0; i < getDecimals(); i++) {
				pattern.append('0');
			}
		}
		DecimalFormat format = new DecimalFormat(pattern.toString(), getSymbols());
		// DecimalFormat rounds extra fraction digits HALF_EVEN by default, so 1.005 with 2
		// decimals is shown as "1.00".
		return format.format(value);
	}

	public int getDecimals() {
		return decimals;
	}

	/**
	 * Vor dem Layout zu setzen: der Client legt sein Format beim Anlegen fest.
	 */
	public void setDecimals(int decimals) {
		this.decimals = decimals;
	}

	public boolean isNullAllowed() {
		return nullAllowed;
	}

	public void setNullAllowed(boolean nullAllowed) {
		this.nullAllowed = nullAllowed;
	}
}
