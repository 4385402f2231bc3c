/*
 * Turns the host's key/value table into a Swing menu entry and passes its activation back to the
 * view. The constructor names the item, applies the shared keys through the static setCommon, and
 * registers the item as its own action listener. Nothing is reported until addEvent has supplied a
 * view and a "click" entry; after that, each activation calls the view's doEvent with the item's
 * name.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JMenuItem;

/**
 * Entry of a menu or of a popup menu. Choosing it is sent to the view as "click", once that event
 * has been registered. The menu places it, so position and size keys are not used.
 */
public class WebUISwingMenuItem extends JMenuItem implements WebUISwingComponentInterface, ActionListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Maps action name to its data list and is created on first use by getEventList;
	 * actionPerformed only checks whether the "click" key is present.
	 */
	private Hashtable eventList;
	/**
	 * Stays null until addEvent runs, so activations before that are dropped.
	 */
	private WebUISwingViewInterface oView;
	private String cssName;
	public String parent;

	public WebUISwingMenuItem(Hashtable pair) {
		this.setName((String) pair.get("name"));
		setCommon(pair);
		// Registered after the keys are applied, so each later activation reaches actionPerformed.
		this.addActionListener(this);
	}

	public void setCommon(Hashtable pair) {
		setCommon(this, pair);
		// Only keys that are present overwrite, so a later call without "class" or "parent" keeps
		// the earlier values.
		if (pair.containsKey("class")) {this.setCssName((String) pair.get("class"));}
		if (pair.containsKey("parent")) {this.parent = (String) pair.get("parent");}
	}

	/**
	 * Keys shared by menus and menu items. As on buttons, "&lt;u&gt;" marks the mnemonic, e.g.
	 * "&lt;u&gt;D&lt;/u&gt;atei" shows "Datei" with mnemonic 'D'; a "mnemonic" key overrides it.
	 * Only "true", in any case, makes the entry visible or enabled.
	 */
	static void setCommon(JMenuItem item, Hashtable pair) {
		if (pair.get("text") != null) {
			String text = (String) pair.get("text");
			int i = text.indexOf("<u>");
			int j = text.indexOf("</u>");
			// The tags need at least one character between them: in "<u>D</u>atei", i is 0 and j
			// is 4 > 3; in "<u></u>x", j is 3, so the text is shown with its tags.
			if (i > -1 && j > i + 3) {
				item.setMnemonic(text.charAt(i + 3));
				// For "<u>D</u>atei" this joins "" + "D" + "atei" into "Datei", and 'D'
				// (charAt(3)) has become the mnemonic.
				text = text.substring(0, i) + text.substring(i + 3, j) + text.substring(j + 4);
			}
			item.setText(text);
		}
		// This runs after the text is handled, so it replaces a "<u>" mnemonic; an empty value is
		// ignored and only the first character counts.
		if (pair.containsKey("mnemonic") && ((String) pair.get("mnemonic")).length() > 0) {
			item.setMnemonic(((String) pair.get("mnemonic")).charAt(0));
		}
		if (pair.containsKey("hover")) {item.setToolTipText((String) pair.get("hover"));}
		if (pair.containsKey("visible")) {
			item.setVisible(((String) pair.get("visible")).equalsIgnoreCase("true"));
		}
		if (pair.containsKey("enabled")) {
			item.setEnabled(((String) pair.get("enabled")).equalsIgnoreCase("true"));
		}
	}

	public void actionPerformed(ActionEvent event) {
		// Both a view and a registered "click" are needed, since oView is set only by addEvent.
		if (oView != null && getEventList().containsKey("click")) {
			oView.doEvent(getName(), "click", this);
		}
	}

	public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist) {
		oView = view;
		getEventList().put(action, datalist);
	}

	public Hashtable getEventList() {
		if (eventList == null) {eventList = new Hashtable();}
		return eventList;
	}

	public List getData() {
		return null;
	}

	public void setCssName(String name) {
		cssName = name;
	}

	public String getCssName() {
		return cssName;
	}
}
