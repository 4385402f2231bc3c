package de.evrifen.fnd.webui.swing;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class WebUISwingTextArea extends JTextArea implements WebUISwingComponentInterface, FocusListener {
	private Hashtable eventList;

	private WebUISwingViewInterface oView;

	private JScrollPane scrollPane;

	public String parent;

	private String cssName;

	private int posx = 0;

	public int getPosx() {
		return posx;
	}

	public void setPosx(int aPosx) {
		posx = aPosx;
	}

	public int getPosy() {
		return posy;
	}

	public void setPosy(int aPosy) {
		posy = aPosy;
	}

	private int posy = 0;

	private int taWidth = 0;

	private int taHeight = 0;

	public WebUISwingTextArea() {
		addFocusListener(this);
	}

	public WebUISwingTextArea(Hashtable pair) {
		setName((String) pair.get("name"));
		setCommon(pair);
		addFocusListener(this);
	}

	public void setCommon(final Hashtable pair) {
		boolean boundsChanged = false;
		if (pair.containsKey("name")) {
			setName((String) pair.get("name"));
		}
		if (pair.containsKey("posx")) {
			boundsChanged = true;
			posx = (new Integer((String) pair.get("posx"))).intValue();
		}
		if (pair.containsKey("posy")) {
			boundsChanged = true;
			posy = (new Integer((String) pair.get("posy"))).intValue();
		}
		if (pair.containsKey("width")) {
			boundsChanged = true;
			taWidth = (new Integer((String) pair.get("width"))).intValue();
		}
		if (pair.containsKey("height")) {
			boundsChanged = true;
			taHeight = (new Integer((String) pair.get("height"))).intValue();
		}
		if (pair.containsKey("cols")) {
			boundsChanged = true;
			taWidth = (new Integer((String) pair.get("cols"))).intValue() * 5;
		}
		if (pair.containsKey("rows")) {
			boundsChanged = true;
			taHeight = (new Integer((String) pair.get("rows"))).intValue() * 14;
		}
		if (boundsChanged) {
			if (getScrollPane() == null) {
				setBounds(posx, posy, taWidth, taHeight);
			}
			if (getScrollPane() != null) {
				getScrollPane().setBounds(posx, posy, taWidth, taHeight);
			}
		}
		if (pair.containsKey("class")) {
			setCssName((String) pair.get("class"));
		}
		if (pair.containsKey("parent")) {
			parent = (String) pair.get("parent");
		}
		if (pair.containsKey("text")) {
			setText((String) pair.get("text"));
		}
		if (pair.containsKey("enabled")) {
			setEnabled("true".equals(pair.get("enabled")));
		}
		if (pair.containsKey("visible")) {
			if (scrollPane != null) {
				scrollPane.setVisible(((String) pair.get("visible")).equalsIgnoreCase("true"));
			} else {
				setVisible(((String) pair.get("visible")).equalsIgnoreCase("true"));
			}
		}
	}

	/**
	 * Sets the CSS values for this component
	 *  
	 */
	public void setCSS(WebUISwingCSS css) {
		setFont(css.getFont());
		setForeground(css.getForeground());
		setDisabledTextColor(css.getForeground());
		if (css.getBackground() != null) {
			setBackground(css.getBackground());
			setOpaque(true);
		} else {
			setOpaque(false);
		}
		if (css.getBorder() != null) {
			setBorder(css.getBorder());
		}
	}

	public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist) {
		oView = view;
		getEventList().put(action, datalist);
	}

	public Hashtable getEventList() {
		if (eventList == null) {
			eventList = new Hashtable();
		}
		return this.eventList;
	}

	public void setEventList(Hashtable eventList) {
		this.eventList = eventList;
	}

	public String getCssName() {
		return cssName;
	}

	public void setCssName(String cssName) {
		this.cssName = cssName;
	}

	public void focusGained(FocusEvent e) {
		if (getCssName().equals("textField")) {
			setCssName("focusField");
			setBackground(new Color(230, 229, 219));
		}
	}

	public void focusLost(FocusEvent e) {
		if (getCssName().equals("focusField")) {
			setCssName("textField");
			setBackground(new Color(255, 255, 255));
		}
	}

	public List getData() {
		List result = new ArrayList();
		String name = getName();
		if (name == null) {
			result.add("");
			return result;
		}
		int ind = name.indexOf("#");
		if (ind > -1) {
			name = name.substring(0, ind);
		}
		result.add(name + '\u0006' + getText());
		return result;
	}

	public void scrollTo(int aValue) {
		int scrollPos = aValue;
		scrollRectToVisible(new Rectangle(new Point(scrollPos, scrollPos)));
	}

	/**
	 * @param scrollPane the scrollPane to set
	 */
	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}

	/**
	 * @return the scrollPane
	 */
	public JScrollPane getScrollPane() {
		return scrollPane;
	}
}
