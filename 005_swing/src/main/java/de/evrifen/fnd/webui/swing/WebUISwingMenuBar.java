/*
 * Swing menu bar that reads position, size and display keys from a record's key-value table. The
 * constructor takes the name and then applies the same setCommon that later updates use.
 */
package de.evrifen.fnd.webui.swing;

import java.util.Hashtable;

import javax.swing.JMenuBar;

/**
 * Menu bar placed by absolute bounds in its parent panel. The menus are added to it by name.
 */
public class WebUISwingMenuBar extends JMenuBar {
	private static final long serialVersionUID = 1L;
	private int posx = 0;
	private int posy = 0;
	private int width = 0;
	private int height = 0;
	private String cssName;
	public String parent;

	public WebUISwingMenuBar(Hashtable pair) {
		this.setName((String) pair.get("name"));
		setCommon(pair);
	}

	/**
	 * Keys absent from this call keep their earlier values, initially 0. A negative width is made
	 * positive.
	 */
	public void setCommon(Hashtable pair) {
		// Numbers are parsed with new Integer, so a non-numeric text throws NumberFormatException
		// and the remaining keys of this call are not applied.
		if (pair.containsKey("posx")) {posx = new Integer((String) pair.get("posx")).intValue();}
		if (pair.containsKey("posy")) {posy = new Integer((String) pair.get("posy")).intValue();}
		if (pair.containsKey("width")) {
			width = new Integer((String) pair.get("width")).intValue();
			if (width < 0) {width = width * -1;}
		}
		if (pair.containsKey("height")) {height = new Integer((String) pair.get("height")).intValue();}
		// Bounds are applied again on every call, even one without position keys. For example, a
		// first call with posx 5 and width -100, then a call with only height 20, gives bounds 5,
		// 0, 100, 20.
		this.setBounds(posx, posy, width, height);
		if (pair.containsKey("class")) {this.setCssName((String) pair.get("class"));}
		if (pair.containsKey("parent")) {this.parent = (String) pair.get("parent");}
		if (pair.containsKey("hover")) {this.setToolTipText((String) pair.get("hover"));}
		if (pair.containsKey("visible")) {
			this.setVisible(((String) pair.get("visible")).equalsIgnoreCase("true"));
		}
		if (pair.containsKey("enabled")) {
			this.setEnabled(((String) pair.get("enabled")).equalsIgnoreCase("true"));
		}
	}

	public void setCssName(String name) {
		cssName = name;
	}

	public String getCssName() {
		return cssName;
	}
}
