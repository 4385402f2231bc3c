/*
 * Holds an optional whole number and writes it as a 0105 layout record, or appends it to the
 * update string when the value changes after a complete layout. The value goes out as its plain
 * decimal text from toString. The grouping separator of the component's locale goes in a key of
 * its own. nullAllowed is only stored and read in this class.
 */
package de.evrifen.fnd.webui;

import java.util.Locale;

/**
 * Feld fuer ganze Zahlen (Satz 0105, Update 0305). Der Wert geht ohne Tausenderpunkte an den
 * Client, da WebUIServletImpl.doForm die Eingabe mit new Integer(...) liest.
 */
public class WebUINumberField extends WebUIField {

	private Integer value;
	/**
	 * Ob ein leeres Feld null ergibt; sonst wird es zu 0.
	 */
	private boolean nullAllowed;

	public WebUINumberField() {
		super();
		// neun Ziffern passen immer in einen Integer
		setMaxLength(9);
		setAlign(ALIGN_RIGHT);
		setLocale(null);
	}

	public WebUINumberField(Locale locale) {
		this();
		setLocale(locale);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0105");
		retval.append(super.doLayout());
		// Tausenderpunkt wie im Dezimalfeld nach dem Locale der Komponente
		retval.append("groupSep" + POINT + getSymbols().getGroupingSeparator() + TILDE);
		retval.append("value" + POINT + toString() + TILDE);
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		if (strSuper.length() == 0) {
			return "";
		}
		return "0305" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
		// Before the first layout the value is only stored, since doLayout writes it in full.
		// After layout the key is appended so the next update carries it; setValue(12), for
		// example, appends value POINT 12 TILDE.
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent() + "value" + POINT + toString() + TILDE);
		}
	}

	public boolean isNullAllowed() {
		return nullAllowed;
	}

	public void setNullAllowed(boolean nullAllowed) {
		this.nullAllowed = nullAllowed;
	}

	/**
	 * Der angezeigte Text; "" ohne Wert.
	 */
	public String toString() {
		return (value == null) ? "" : value.toString();
	}
}
