/*
 * Swing menu built from a record's key-value table. The constructor takes the name and hands the
 * table to setCommon, which reuses WebUISwingMenuItem's static key handling and then keeps class
 * and parent. addEvent stores each action's data list under its action name, along with the view.
 */
package de.evrifen.fnd.webui.swing;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JMenu;

/**
 * Menu of a menu bar or a submenu of another menu. Its items sit in its popup menu. The menu bar
 * places it, so position and size keys are not used.
 */
public class WebUISwingMenu extends JMenu implements WebUISwingComponentInterface {
	private static final long serialVersionUID = 1L;
	private Hashtable eventList;
	private WebUISwingViewInterface oView;
	private String cssName;
	public String parent;

	public WebUISwingMenu(Hashtable pair) {
		this.setName((String) pair.get("name"));
		setCommon(pair);
	}

	/**
	 * Same keys as WebUISwingMenuItem: text (mnemonic as "&lt;u&gt;x&lt;/u&gt;"), mnemonic,
	 * hover, class, parent, visible and enabled.
	 */
	public void setCommon(Hashtable pair) {
		WebUISwingMenuItem.setCommon(this, pair);
		if (pair.containsKey("class")) {this.setCssName((String) pair.get("class"));}
		if (pair.containsKey("parent")) {this.parent = (String) pair.get("parent");}
	}

	public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist) {
		oView = view;
		// A second addEvent for the same action replaces its data list, and the view from the last
		// call is the one kept.
		getEventList().put(action, datalist);
	}

	public Hashtable getEventList() {
		if (eventList == null) {eventList = new Hashtable();}
		return eventList;
	}

	public List getData() {
		// A menu has no data list, so callers get null.
		return null;
	}

	public void setCssName(String name) {
		cssName = name;
	}

	public String getCssName() {
		return cssName;
	}
}
