/*
 * Describes a popup menu that starts hidden. doLayout writes a 0129 record with just the
 * superclass keys, and doUpdateLayout writes a 0329 record named after the menu only when the
 * superclass reports changes.
 */
package de.evrifen.fnd.webui;

/**
 * Popup-Menue (Satz 0129, Update 0329). Komponenten verweisen mit dem Schluessel
 * "popupmenu" darauf; die Eintraege sind WebUIMenuItems mit dem Popup als Parent.
 * WebUIComponent.doLayout fuegt das Popup dem Parent der Komponente hinzu.
 */
public class WebUIPopUpMenu extends WebUIComponent {

	private static final long serialVersionUID = 1L;

	public WebUIPopUpMenu() {
		super();
		setClassName("druidePopupMenu");
		// erst die rechte Maustaste zeigt das Menue
		setVisible(false);
		setIgnoreFocusManager(true);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0129");
		retval.append(super.doLayout());
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String retval = "0329" + "name" + POINT + getName() + TILDE;
		String strSuper = super.doUpdateLayout();
		// An empty superclass result suppresses the whole record, so an unchanged menu sends
		// nothing.
		if (strSuper.length() == 0) {
			return "";
		}
		return retval + strSuper + HASH;
	}
}
