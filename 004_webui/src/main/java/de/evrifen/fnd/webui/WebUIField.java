/*
 * Common base of the input fields. It adds the maxLength and align keys to a subclass's layout
 * record, registers focus and changed events and tracks an error state. Two error states are kept:
 * error and errorText hold what the server wants shown, and clientError and clientErrorText hold
 * what the client last received. doLayout resets the client side because the field is created
 * anew, and doUpdateLayout sends a 0202 record only when the two states differ.
 */
package de.evrifen.fnd.webui;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIFocusGainedListener;

/**
 * Basisklasse der Eingabefelder (Text, Zahl, Dezimal, Datum, Zeit, Passwort). Sie schreibt
 * keinen eigenen Satz: doLayout liefert die gemeinsamen Schluessel der Felder (maxLength,
 * align) ohne Satzkennung und ohne HASH, die Unterklasse setzt Kennung und Abschluss.
 */
public class WebUIField extends WebUIComponent {

	/**
	 * Event types written into the registration records.
	 */
	public static final String EventFocusGained = "focus";
	public static final String EventChanged = "changed";

	// Ausrichtung des Textes im Feld
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;

	/**
	 * Der Client sperrt jede Eingabe, wenn die Laenge 0 ist oder fehlt; daher immer groesser 0.
	 */
	private int maxLength = 255;
	private int align = ALIGN_LEFT;
	/**
	 * Ob der zuletzt vom Client gelieferte Wert gueltig war.
	 */
	private boolean editValueValid = true;
	private boolean error;
	private String errorText = "";
	/**
	 * Die Fehleranzeige, die der Client zeigt.
	 */
	private boolean clientError;
	private String clientErrorText = "";

	public WebUIField() {
		super();
		setClassName("textField");
		// Focusable by default, so the field takes part in the tab order.
		setFocusable(true);
	}

	/**
	 * Each call adds another event entry, so registering twice sends two registrations for the
	 * same type.
	 */
	public void addChangedListener(WebUIChangedListener listener, String[] dataList) {
		setChangedListener(listener);
		WebUIEvent event = new WebUIEvent(EventChanged, getName(), dataList, null);
		getEventList().add(event);
	}

	public void addFocusGainedListener(WebUIFocusGainedListener listener, String[] dataList) {
		setFocusGainedListener(listener);
		WebUIEvent event = new WebUIEvent(EventFocusGained, getName(), dataList, null);
		getEventList().add(event);
	}

	/**
	 * Gemeinsame Schluessel aller Felder, ohne Satzkennung und HASH. Ein schon gesetzter Fehler
	 * folgt dem Satz des Feldes als eigener Satz 0202.
	 */
	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append(super.doLayout());
		retval.append("maxLength" + POINT + getMaxLength() + TILDE);
		retval.append("align" + POINT + getAlign() + TILDE);
		// das Feld wird beim Client neu angelegt, also ohne Fehler
		clientError = false;
		clientErrorText = "";
		return retval;
	}

	/**
	 * Liefert nur die gesammelten Aenderungen, ohne Satzkennung und HASH. Weicht die
	 * Fehleranzeige vom Stand des Clients ab, folgt dem Satz ein eigener Satz 0202. Er wird erst
	 * hier erzeugt, weil WebUIServletImpl.doForm die Ausgaben der Felder verwirft, nachdem es
	 * ihre Werte gesetzt hat; ein Fehler aus toBigDecimal oder toGhsDate kaeme sonst nie an.
	 */
	protected String doUpdateLayout() {
		// A change of the flag always sends a record, and while in error a changed text also sends
		// one. Example: after (true, "A") was sent, setError(true, "B") sends again, and
		// setError(false, "") then sends the clearing record.
		if ((error != clientError) || (error && !errorText.equals(clientErrorText))) {
			addUpdate(getErrorRecord(error));
			clientError = error;
			clientErrorText = errorText;
		}
		return super.doUpdateLayout();
	}

	/**
	 * Satz 0202: Fehler setzen oder loeschen; danach setzt der Client den Focus auf das Feld.
	 */
	private String getErrorRecord(boolean error) {
		// The text is sent even when the error is cleared.
		return "0202" + "id" + POINT + getName() + TILDE + "value" + POINT + (error ? "true" : "false") + TILDE
				+ "text" + POINT + getErrorText() + TILDE + HASH;
	}

	public int getMaxLength() {
		return maxLength;
	}

	/**
	 * Werte kleiner 1 werden ignoriert, da der Client sonst keine Eingabe mehr zulaesst.
	 */
	public void setMaxLength(int maxLength) {
		// Example: 0 or -5 keep the old length and queue nothing.
		if (maxLength < 1) {
			return;
		}
		this.maxLength = maxLength;
		// After layout the key is queued for the subclass's update record; before layout doLayout
		// sends it.
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent() + "maxLength" + POINT + maxLength + TILDE);
		}
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent() + "align" + POINT + align + TILDE);
		}
	}

	public boolean isEditValueValid() {
		return editValueValid;
	}

	public void setEditValueValid(boolean editValueValid) {
		this.editValueValid = editValueValid;
	}

	public boolean isError() {
		return error;
	}

	public String getErrorText() {
		return errorText;
	}

	/**
	 * Setzt oder loescht die Fehleranzeige des Feldes; (false, "") loescht. Gesendet wird nur
	 * ein Wechsel (siehe doUpdateLayout), da der Client mit jedem Fehlersatz auch den Focus
	 * setzt.
	 */
	public void setError(boolean error, String text) {
		this.error = error;
		// Null becomes "", so doUpdateLayout can compare the texts with equals.
		this.errorText = (text == null) ? "" : text;
	}

	/**
	 * Trennzeichen der Zahlenfelder nach dem Locale der Komponente, sonst dem Standard-Locale.
	 */
	protected DecimalFormatSymbols getSymbols() {
		Locale locale = getLocale();
		if (locale == null) {
			locale = Locale.getDefault();
		}
		// Built anew on each call, so a changed locale takes effect at the next formatting or
		// parsing.
		return new DecimalFormatSymbols(locale);
	}
}
