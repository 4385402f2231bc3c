package de.evrifen.fnd.webui.swing;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JRadioButton;

public class WebUISwingRadioButton extends JRadioButton implements
		WebUISwingComponentInterface, ItemListener, FocusListener {

	private Hashtable eventList;
	private WebUISwingViewInterface oView;
	public String parent;
	private String cssName;
	private int posx = 0;
	private int posy = 0;
	private int width = 0;
	private int height = 0;

	public WebUISwingRadioButton() {

	}

	public WebUISwingRadioButton(Hashtable pair) {
		this.setName((String) pair.get("name"));
		setCommon(pair);
		addFocusListener(this);
	}

	public void setCommon(Hashtable pair) {
		if (pair.containsKey("posx")) {
			posx = new Integer((String) pair.get("posx")).intValue();
		}
		if (pair.containsKey("posy")) {
			posy = new Integer((String) pair.get("posy")).intValue();
		}
		if (pair.containsKey("width")) {
			width = new Integer((String) pair.get("width")).intValue();
			if (width < 0) {
				this.width = this.width * -1;
			}
		}
		if (pair.containsKey("height")) {
			height = new Integer((String) pair.get("height")).intValue();
		}
		this.setBounds(posx, posy, width, height);
		
		if (pair.containsKey("class")) {
			this.setCssName((String) pair.get("class"));
		}
		if (pair.containsKey("parent")) {
			this.parent = (String) pair.get("parent");
		}
		if (pair.containsKey("text")) {
			this.setText((String) pair.get("text"));
		}
		if (pair.containsKey("selected")){
			this.setSelected(((String) pair.get("selected")).equals("true"));
		}
		if (pair.containsKey("enabled")) {
			this.setEnabled(((String) pair.get("enabled")).equalsIgnoreCase("true"));
		}
		if (pair.containsKey("visible")) {
			this.setVisible(((String) pair.get("visible")).equalsIgnoreCase("true"));
		}
	}

	public void setCSS(WebUISwingCSS css) {
		setFont(css.getFont());
		setForeground(css.getForeground());
		if ( css.getBackground() != null) {
			setBackground(css.getBackground());
			setOpaque(true);
		} else {
			setOpaque(false);
		}
		if ( css.getBorder() != null) {
			setBorder(css.getBorder());
		}
	}

	public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist) {
		oView = view;
		getEventList().put(action, datalist);
		removeItemListener(this);
		addItemListener(this);
	}

	public void focusGained(FocusEvent e) {
		if (getEventList().get("focus") != null) {
			oView.doEvent(this.getName(), "focus");
		}
	}

	public void focusLost(FocusEvent e) {
		if (getEventList().get("blur") != null) {
			oView.doEvent(this.getName(), "blur");
		}
	}
	
	public Hashtable getEventList() {
		if (eventList == null) {
			eventList = new Hashtable();
		}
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
		result.add(this.getName() + '\u0006' + (isSelected() ? "true" : "false"));
		return result;
	}

	public void itemStateChanged(ItemEvent e) {
		if ( getEventList().containsKey("changed")) {
			oView.doEvent( this.getName(), "changed", this);
		}		
	}
}
