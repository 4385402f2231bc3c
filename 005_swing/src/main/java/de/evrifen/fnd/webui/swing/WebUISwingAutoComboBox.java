/*
 * A combo box built from a map of string attributes, which reports selection changes to a view and
 * exposes its selected index as data. The constructor applies the map through setCommon, installs
 * a key selection manager for typed-prefix search and listens to its own focus. addEvent stores
 * the view and registers the box as its own action listener. After that, actionPerformed calls the
 * view only when a "changed" event was registered. Gaining and losing focus swaps between the
 * "textField" and "focusField" style names, with a shaded or white background.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JComboBox;

public class WebUISwingAutoComboBox extends JComboBox implements
		WebUISwingComponentInterface, FocusListener {

	private Hashtable eventList;

	private WebUISwingViewInterface oView;

	public String parent;

	private String cssName;

	private int posx = 0;

	private int posy = 0;

	private int width = 0;

	private int height = 0;

	public WebUISwingAutoComboBox(Hashtable pair) {
		setName((String) pair.get("name"));
		setCommon(pair);
		setFont(new Font("Arial", Font.BOLD, 12));

		setKeySelectionManager(new WebUISwingAutoComboBoxKeyManager(this));

		addFocusListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		if (getEventList().containsKey("changed")) {
			oView.doEvent(getName(), "changed", this);
		}
	}

	public void addEvent(WebUISwingViewInterface view, String action,
			ArrayList datalist) {
		oView = view;
		getEventList().put(action, datalist);
		// Removing before adding keeps exactly one registration, so calling addEvent for several
		// actions still sends one doEvent per change.
		removeActionListener(this);
		addActionListener(this);
	}

	public Hashtable getEventList() {
		if (eventList == null)
			eventList = new Hashtable();

		return eventList;
	}

	public void setEventList(Hashtable events) {
		eventList = events;
	}

	public String getCssName() {
		return cssName;
	}

	public void setCssName(String name) {
		cssName = name;
	}

	public void setCSS(WebUISwingCSS css) {
		setFont(css.getFont());
		setForeground(css.getForeground());
	}

	/**
	 * Numbers are parsed from strings, so a non-number throws NumberFormatException out of the
	 * constructor. Absent keys keep their earlier values, which start at zero. A negative width is
	 * flipped, e.g. "-120" becomes 120, while a negative height is kept as given.
	 */
	public void setCommon(Hashtable pair) {
		if (pair.containsKey("posx"))
			posx = new Integer((String) pair.get("posx")).intValue();
		if (pair.containsKey("posy"))
			posy = new Integer((String) pair.get("posy")).intValue();
		if (pair.containsKey("width")) {
			width = new Integer((String) pair.get("width")).intValue();
			if (width < 0)
				width = width * -1;
		}
		if (pair.containsKey("height"))
			height = new Integer((String) pair.get("height")).intValue();

		setBounds(posx, posy, width, height);

		if (pair.containsKey("class"))
			setCssName((String) pair.get("class"));
		if (pair.containsKey("parent"))
			parent = (String) pair.get("parent");

		// Only "true", in any case, enables the box; any other text disables it, and visible works
		// the same way.
		if (pair.containsKey("enabled"))
			setEnabled(((String) pair.get("enabled")).equalsIgnoreCase("true") ? true
					: false);

		if (pair.containsKey("visible"))
			setVisible(((String) pair.get("visible")).equalsIgnoreCase("true") ? true
					: false);
	}

	/**
	 * Only the "textField" style is swapped for "focusField", and focusLost swaps it back.
	 */
	public void focusGained(FocusEvent e) {
		if ("textField".equals(this.getCssName())) {
			this.setCssName("focusField");
			this.setBackground(new Color(230, 229, 219));
		}
	}

	public void focusLost(FocusEvent e) {
		if ("focusField".equals(this.getCssName())) {
			this.setCssName("textField");
			this.setBackground(new Color(255, 255, 255));
		}
	}

	public List getData() {
		List result = new ArrayList();
		// E.g. a box named "country" with its third item selected yields "country~2"; with no
		// selection the index is -1.
		result.add(getName() + "~"
				+ new Integer(getSelectedIndex()).toString());
		return result;
	}

}
