/*
 * Describes one option field. doLayout writes a 0119 record with the text, the selection as true
 * or false and, if set, the group name. Text and selection changes after layout are appended to
 * the update string and end up in a 0319 record. The group name is assigned by
 * WebUIRadioButtonGroup.addRadioButton.
 */
package de.evrifen.fnd.webui;

/**
 * Optionsfeld (Satz 0119, Update 0319). Optionsfelder mit gleichem Gruppennamen schliessen sich
 * im Client gegenseitig aus; der Client meldet "true" oder "false" zurueck.
 */
public class WebUIRadioButton extends WebUIComponent {

	private String text = "";
	private boolean selected;
	/**
	 * Name der Gruppe; null, wenn das Feld zu keiner Gruppe gehoert.
	 */
	private String group;

	public WebUIRadioButton() {
		super();
		setClassName("druideRadioButton");
		setFocusable(true);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0119");
		retval.append(super.doLayout());
		retval.append("text" + POINT + getText() + TILDE);
		retval.append("selected" + POINT + (isSelected() ? "true" : "false") + TILDE);
		if (getGroup() != null) {
			retval.append("group" + POINT + getGroup() + TILDE);
		}
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		if (strSuper.length() == 0) {
			return "";
		}
		return "0319" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	public String getText() {
		// A text from getTextNLS takes precedence over the field's own text, which is passed
		// through translateText; if both give null, the result is an empty string.
		String ret = getTextNLS();
		if (ret == null) {
			ret = translateText(text);
		}
		return (ret == null) ? "" : ret;
	}

	public void setText(String text) {
		this.text = text;
		// Clearing the NLS text makes the text just set win in getText.
		super.setTextNLS(null);
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent() + "text" + POINT + getText() + TILDE);
		}
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent() + "selected" + POINT + (selected ? "true" : "false") + TILDE);
		}
	}

	public String getGroup() {
		return group;
	}

	/**
	 * Only doLayout writes the group, so a change after layout is not appended to the update
	 * string.
	 */
	public void setGroup(String group) {
		this.group = group;
	}
}
