/*
 * Sends multi-line text as a 0120 record holding the superclass keys and the text key. After
 * layout, setText appends the text to the update string, which doUpdateLayout wraps in a 0320
 * record.
 */
package de.evrifen.fnd.webui;

/**
 * Mehrzeiliges Textfeld (Satz 0120, Update 0320). Die Groesse kommt aus dem Framing; die
 * Schluessel cols und rows, aus denen der Client sonst die Groesse berechnet, entfallen.
 */
public class WebUITextarea extends WebUIComponent {

	private String text = "";

	public WebUITextarea() {
		super();
		setClassName("textArea");
		setFocusable(true);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0120");
		retval.append(super.doLayout());
		retval.append("text" + POINT + getText() + TILDE);
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		if (strSuper.length() == 0) {
			return "";
		}
		return "0320" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	/**
	 * null wird als leerer Text geliefert.
	 */
	public String getText() {
		return (text == null) ? "" : text;
	}

	public void setText(String text) {
		this.text = text;
		if (isLayoutDone()) {
			// getText, not the raw field, is appended, so a null text goes out as an empty value.
			setUpdateStringComponent(getUpdateStringComponent() + "text" + POINT + getText() + TILDE);
		}
	}
}
