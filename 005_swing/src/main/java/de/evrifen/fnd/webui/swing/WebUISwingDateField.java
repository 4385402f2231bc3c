/*
 * Swing date field that applies layout and update records through setCommon. It creates its pane
 * contents only once, clears the value when the value key is empty, and sets whether the field is
 * editable from readOnly.
 */
package de.evrifen.fnd.webui.swing;

import java.util.Hashtable;

/**
 * Date field of the host's date records (dd.MM.yyyy). It adds to WebUISwingSimpleDateField that
 * an update keeps the one text field, that an empty value clears it, and the "readOnly" key.
 */
public class WebUISwingDateField extends WebUISwingSimpleDateField {

	private static final long serialVersionUID = 1L;

	public WebUISwingDateField(Hashtable pair) {
		super(pair);
	}

	/**
	 * setCommon builds the contents on every call; only the first call creates them.
	 */
	protected void initPaneContents() {
		if (textField == null) {
			super.initPaneContents();
		}
	}

	public void setCommon(Hashtable pair) {
		super.setCommon(pair);
		if (pair.containsKey("value") && ((String) pair.get("value")).length() == 0) {
			setValue(null);
		}
		if (pair.containsKey("readOnly")) {
			// readOnly true, in any letter case, makes the field read-only; any other text makes
			// it editable.
			textField.setEditable(!((String) pair.get("readOnly")).equalsIgnoreCase("true"));
		}
	}
}
