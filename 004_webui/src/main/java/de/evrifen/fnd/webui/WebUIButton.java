/*
 * Generates the client records for a button. doLayout sends the full record, with the text and its
 * marked mnemonic. If setText is called after layout, the new text is appended to the pending
 * update string, which doUpdateLayout wraps with the button's name. Clicks reach the listener
 * through an event registered under the component's name.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIActionListener;

import java.util.Locale;

/**
 * Schaltflaeche (Satz 0102, Update 0302). Der Text wird wie bei WebUILabel ueber den
 * NLS-Controller zum Namen der Komponente uebersetzt; ist ein Mnemonic gesetzt, wird sein
 * Buchstabe im Text mit <u>...</u> markiert.
 */
public class WebUIButton extends WebUIComponent {

	public static final String EventActionPerformed = "click";

	private String text = "";

	public WebUIButton() {
		super();
		// A null locale is passed on to WebUIComponent.
		setLocale(null);
		setClassName("druideButton");
		setFocusable(true);
	}

	public WebUIButton(Locale locale) {
		super();
		setLocale(locale);
		setClassName("druideButton");
		setFocusable(true);
	}

	public void addActionListener(WebUIActionListener actionListener, String[] dataList) {
		setActionListener(actionListener);
		// The event carries the component name, so the name must be set before the listener is
		// added.
		WebUIEvent event = new WebUIEvent(EventActionPerformed, getName(), dataList, null);
		getEventList().add(event);
	}

	public String getText() {
		// An NLS text takes precedence; otherwise the stored text is translated, and a null result
		// becomes "".
		String ret = getTextNLS();
		if (ret == null) {
			ret = translateText(text);
		}
		return (ret == null) ? "" : ret;
	}

	public void setText(String text) {
		this.text = text;
		// Clearing the NLS text makes the new text win in getText.
		super.setTextNLS(null);
		// Before the first layout, only the field changes, and doLayout sends the text then;
		// afterwards, the change is queued as an update.
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent() + "text" + POINT + getMarkedText() + TILDE);
		}
	}

	/**
	 * Der Text mit dem ersten Vorkommen des Mnemonic-Buchstabens in <u>...</u>.
	 */
	private String getMarkedText() {
		String t = getText();
		if ((getMnemonic() != null) && (getMnemonic().length() > 0)) {
			// The match ignores case and takes only the first hit; for example, "Calculate" with
			// mnemonic "c" becomes "<u>C</u>alculate", and a letter not in the text leaves it
			// unchanged.
			int index = t.toUpperCase().indexOf(getMnemonic().toUpperCase());
			if (index > -1) {
				return t.substring(0, index) + "<u>" + t.substring(index, index + 1) + "</u>"
						+ t.substring(index + 1, t.length());
			}
		}
		return t;
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0102");
		retval.append(super.doLayout());
		retval.append("text" + POINT + getMarkedText() + TILDE);
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		// When nothing is pending, the result is empty, so no 0302 record is sent.
		if (strSuper.length() == 0) {
			return "";
		}
		return "0302" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}
}
