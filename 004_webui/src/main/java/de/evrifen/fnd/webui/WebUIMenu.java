/*
 * Menu component whose record depends on its parent. Directly under a non-menu parent it is the
 * menu bar (0131); inside another menu it is a submenu (0112). Its text comes from the NLS text
 * when one is set, otherwise from the translated plain text. Changes after layout go out as 0312,
 * for submenus only.
 */
package de.evrifen.fnd.webui;

import java.util.Locale;

/**
 * Menue. Ein Menue in einem Panel ist die Menueleiste (Satz 0131, "GHSMenu"); ein Menue in
 * einem anderen Menue ist ein aufklappbares Menue (Satz 0112, Update 0312). Die Eintraege
 * sind WebUIMenuItems oder weitere WebUIMenus.
 */
public class WebUIMenu extends WebUIComponent {

	private static final long serialVersionUID = 1L;

	private String text = "";

	public WebUIMenu() {
		this(null);
	}

	public WebUIMenu(Locale locale) {
		super();
		setLocale(locale);
		setClassName("druideMenu");
		setIgnoreFocusManager(true);
	}

	/**
	 * Fuegt einen Trennstrich als naechsten Eintrag hinzu.
	 */
	public WebUIMenuItem addSeparator() {
		WebUIMenuItem separator = new WebUIMenuItem();
		separator.setSeparator(true);
		add(separator);
		return separator;
	}

	private boolean isMenuBar() {
		// Decided at call time, so moving a menu changes its record; a menu without a parent
		// counts as a bar, because instanceof is false for null.
		return !(getParent() instanceof WebUIMenu);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append(isMenuBar() ? "0131" : "0112");
		retval.append(super.doLayout());
		retval.append("text" + POINT + getText() + TILDE);
		retval.append(HASH);
		return retval;
	}

	/**
	 * Die Menueleiste kennt beim Client kein Update.
	 */
	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		if (strSuper.length() == 0 || isMenuBar()) {
			return "";
		}
		return "0312" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	public String getText() {
		// An NLS text set on the component wins; otherwise the stored text goes through
		// translateText.
		String ret = getTextNLS();
		if (ret == null) {
			ret = translateText(text);
		}
		return ret;
	}

	public void setText(String text) {
		this.text = text;
		// Clearing the NLS text makes getText fall back to the new plain text.
		super.setTextNLS(null);
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent() + "text" + POINT + getText() + TILDE);
		}
	}
}
