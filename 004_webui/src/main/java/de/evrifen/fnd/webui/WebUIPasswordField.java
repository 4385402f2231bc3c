/*
 * Carries a password text to the client as a 0111 record and appends a changed value to the update
 * string once layout is done. doUpdateLayout emits a 0311 record only when the superclass reports
 * changes.
 */
package de.evrifen.fnd.webui;

/**
 * Passwortfeld (Satz 0111, Update 0311); der Client zeigt die Eingabe verdeckt.
 */
public class WebUIPasswordField extends WebUIField {

	private String value = "";

	public WebUIPasswordField() {
		super();
		setLocale(null);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0111");
		retval.append(super.doLayout());
		// A null value is written as an empty text, so the record never contains the word null.
		retval.append("value" + POINT + (value == null ? "" : value) + TILDE);
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		if (strSuper.length() == 0) {
			return "";
		}
		return "0311" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent() + "value" + POINT + (value == null ? "" : value) + TILDE);
		}
	}
}
