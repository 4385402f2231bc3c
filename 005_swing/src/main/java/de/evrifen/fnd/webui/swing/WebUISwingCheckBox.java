/*
 * A check box built from a map of string attributes, which reports state changes and focus moves
 * to a view and exposes its checked state as data. setCommon reads position, size, style class,
 * text, checked, enabled, visible and text side; setCSS applies colors, font and border. addEvent
 * stores the view and registers the box as its own item listener. Each handler calls the view only
 * for events registered under "changed", "focus" or "blur".
 */
package de.evrifen.fnd.webui.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class WebUISwingCheckBox extends JCheckBox implements
		WebUISwingComponentInterface, ItemListener, FocusListener {

	private Hashtable eventList;

	private WebUISwingViewInterface oView;

	public String parent;

	private String cssName;

	private int posx = 0;

	private int posy = 0;

	private int width = 0;

	private int height = 0;

	public WebUISwingCheckBox() {
	
	}

	public WebUISwingCheckBox(Hashtable pair) {
		setName((String) pair.get("name"));
		setCommon(pair);
		this.addFocusListener(this);

	}


	public void setCommon(Hashtable pair) {
		if (pair.containsKey("posx"))
			posx = new Integer((String) pair.get("posx")).intValue();
		if (pair.containsKey("posy"))
			posy = new Integer((String) pair.get("posy")).intValue();
		if (pair.containsKey("width"))
			width = new Integer((String) pair.get("width")).intValue();
		if (pair.containsKey("height"))
			height = new Integer((String) pair.get("height")).intValue();
		// Bounds use the values read so far, zero for absent keys; a non-numeric value throws
		// NumberFormatException out to the caller.
		setBounds(posx, posy, width, height);
		if (pair.containsKey("class"))
			setCssName((String) pair.get("class"));
		if (pair.containsKey("parent"))
			parent = (String) pair.get("parent");
		if (pair.containsKey("text"))
			setText((String) pair.get("text"));		
		// Checked needs an exact lowercase "true", while enabled and visible accept any case.
		if (pair.containsKey("selected"))
			setSelected(((String) pair.get("selected")).equals("true") ? true
					: false);
		if (pair.containsKey("enabled"))
			setEnabled(((String) pair.get("enabled")).equalsIgnoreCase("true") ? true
					: false);

		if (pair.containsKey("visible"))
			setVisible(((String) pair.get("visible")).equalsIgnoreCase("true") ? true
					: false);

		// 0 puts the text left of the box and any other number puts it right; an absent key means
		// left.
		if (pair.containsKey("textAlign")) {			
			int textAlign = Integer.parseInt((String) pair.get("textAlign"));
			setHorizontalTextPosition((textAlign == 0) ? SwingConstants.LEFT
					: SwingConstants.RIGHT);
		}
		else
			setHorizontalTextPosition(SwingConstants.LEFT);

	}

	/**
	 * Always resets the text to the left, overriding any textAlign read earlier.
	 */
	public void setCSS(WebUISwingCSS css) {
		setFont(css.getFont());
		setForeground(css.getForeground());
		if (css.getBackground() != null) {
			setBackground(css.getBackground());
			setOpaque(true);
		}
		else
			setOpaque(false);
		if (css.getBorder() != null)
			setBorder(css.getBorder());
		setHorizontalTextPosition(SwingConstants.LEFT);
	}

	public void addEvent(WebUISwingViewInterface view, String action,
			ArrayList datalist) {
		oView = view;
		getEventList().put(action, datalist);
		removeItemListener(this);
		addItemListener(this);
	}

	public void focusGained(FocusEvent e) {
		if (getEventList().get("focus") != null) {
			oView.doEvent(getName(), "focus");
		}
	}

	public void focusLost(FocusEvent e) {
		if (getEventList().get("blur") != null) {
			oView.doEvent(getName(), "blur");
		}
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

	public List getData() {
		List result = new ArrayList();
		// Name and state are joined by character code 6, e.g. "agree", char 6, "true".
		result.add(getName() + (char) 6 + (this.isSelected() ? "true" : "false"));
		return result;
	}

	/**
	 * Check boxes fire an item event both when selected and when deselected, so the view hears
	 * about each toggle.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (getEventList().containsKey("changed"))
			oView.doEvent(getName(), "changed", this);
	}

}
