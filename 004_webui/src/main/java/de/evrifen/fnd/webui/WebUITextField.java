/*
 * Sends a single line of text as a 0104 record. After layout each setValue appends the new text to
 * the update string, which doUpdateLayout wraps in a 0304 record with the field's name.
 */
package de.evrifen.fnd.webui;

/**
 * Einzeiliges Textfeld (Satz 0104, Update 0304).
 */
public class WebUITextField extends WebUIField {

	private String value = "";

	public WebUITextField() {
		super();
		setLocale(null);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0104");
		retval.append(super.doLayout());
		retval.append("value" + POINT + toString() + TILDE);
		retval.append(HASH);
		return retval;
	}

	/**
	 * Liefert "", wenn sich nichts geaendert hat.
	 */
	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		if (strSuper.length() == 0) {
			return "";
		}
		return "0304" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	public String getValue() {
		return value;
	}

	/**
	 * null wird als leerer Text angezeigt.
	 */
	public void setValue(String value) {
		this.value = value;
		if (isLayoutDone()) {
			// toString, not the raw value, is appended, so setValue(null) sends an empty value
			// key.
			setUpdateStringComponent(getUpdateStringComponent() + "value" + POINT + toString() + TILDE);
		}
	}

	/**
	 * Der angezeigte Text.
	 */
	public String toString() {
		return (value == null) ? "" : value;
	}
}
