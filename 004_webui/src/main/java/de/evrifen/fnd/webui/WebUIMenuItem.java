/*
 * Menu entry that lays out as a 0132 record with its text, or as a bare 0133 separator that names
 * its parent. Click registration adds a "click" event, and text changes after layout go out as
 * 0332, never for separators.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIActionListener;

import java.util.Locale;

/**
 * Eintrag eines WebUIMenu oder WebUIPopUpMenu (Satz 0132, Update 0332); als Trennstrich
 * Satz 0133. Ein Klick loest das Ereignis "click" aus.
 */
public class WebUIMenuItem extends WebUIComponent {

	private static final long serialVersionUID = 1L;

	public static final String EventActionPerformed = "click";

	private String text = "";
	private boolean separator;

	public WebUIMenuItem() {
		this(null);
	}

	public WebUIMenuItem(Locale locale) {
		super();
		setLocale(locale);
		setClassName("druideMenuItem");
	}

	public void addActionListener(WebUIActionListener actionListener, String[] dataList) {
		setActionListener(actionListener);
		WebUIEvent event = new WebUIEvent(EventActionPerformed, getName(), dataList, null);
		getEventList().add(event);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		if (isSeparator()) {
			// Separators carry only the parent's name, so the item must be added to a menu before
			// layout; no component keys and no text are sent.
			retval.append("0133" + "parent" + POINT + getParent().getName() + TILDE + HASH);
			return retval;
		}
		retval.append("0132");
		retval.append(super.doLayout());
		retval.append("text" + POINT + getText() + TILDE);
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		// Separators have no update record, so their queued changes are dropped.
		if (strSuper.length() == 0 || isSeparator()) {
			return "";
		}
		return "0332" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	public String getText() {
		// The same text lookup as WebUIMenu.getText: the NLS text first, otherwise the translated
		// plain text.
		String ret = getTextNLS();
		if (ret == null) {
			ret = translateText(text);
		}
		return ret;
	}

	public void setText(String text) {
		this.text = text;
		super.setTextNLS(null);
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent() + "text" + POINT + getText() + TILDE);
		}
	}

	public boolean isSeparator() {
		return separator;
	}

	public void setSeparator(boolean separator) {
		// Must be set before layout, because doLayout reads it to choose the record type.
		this.separator = separator;
	}
}
