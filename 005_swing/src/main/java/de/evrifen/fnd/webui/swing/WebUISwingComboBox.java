/*
 * Non-editable drop-down set up from a string attribute table and wired to a view. addEvent stores
 * the view and an event key, and the action and focus handlers check that table before calling the
 * view, so addEvent must run before a listed event fires. Typed keys go to a prefix-search key
 * manager, and getData reports the selected index.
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

public class WebUISwingComboBox extends JComboBox implements WebUISwingComponentInterface, FocusListener {

	/**
	 * Maps event keys such as changed, focus and blur to the list given in addEvent; the handlers
	 * only check whether a key has an entry and never read the list.
	 */
	private Hashtable eventList;
	/**
	 * View that receives forwarded events; set by addEvent.
	 */
	private WebUISwingViewInterface oView;
	private int posx = 0, posy = 0, width = 0, height = 0;
	public String parent;
	public WebUISwingComboBox (Hashtable pair){
		setName((String)pair.get("name"));
		setCommon(pair);
		setFont(new Font("Arial",Font.BOLD,12));
		setKeySelectionManager(new WebUISwingComboBoxKeyManager(this));
		addFocusListener(this);
	}
	/**
	 * Runs on selection changes once addEvent has registered this listener; the view is told only
	 * when a changed entry exists, and it gets the box itself as third argument.
	 */
	public void actionPerformed(ActionEvent e){
		if(getEventList().containsKey("changed")){
			oView.doEvent(getName(),"changed",this);
		}
		
	}

	public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist) {
		oView = view;
		getEventList().put(action,datalist);
		// Removing first stops the box from being registered twice when several events are added,
		// so each selection change is forwarded once.
		removeActionListener(this);
		addActionListener(this);
	}

	/**
	 * Created lazily so the handlers can query it before any event is added.
	 */
	public Hashtable getEventList() {
		if (eventList == null){
			eventList = new Hashtable();
		}
		return eventList;
	}

	public void setEventList(Hashtable hashtable) {
		eventList = hashtable;
	}
	
	private String cssName;

	public String getCssName() {
		return cssName;
	}

	public void setCssName(String cssName) {
		this.cssName = cssName;
	}
	public void setCSS(WebUISwingCSS oCSS){
		setFont(oCSS.getFont());
		setForeground(oCSS.getForeground());
	}
	/**
	 * Numeric attributes must be integer strings or a NumberFormatException escapes; a negative
	 * width is made positive, e.g. -120 becomes 120, while a negative height is kept.
	 */
	public void setCommon(Hashtable pair){
		if (pair.containsKey("posx")){posx = new Integer((String)pair.get("posx")).intValue();}
		if (pair.containsKey("posy")){posy = new Integer((String)pair.get("posy")).intValue();}
		if (pair.containsKey("width")){
			width = new Integer((String)pair.get("width")).intValue();
				if (width < 0){
					width = width * -1;
				}
		}
		if (pair.containsKey("height")){height = new Integer((String)pair.get("height")).intValue();}
		setBounds(posx,posy,width,height);
		if (pair.containsKey("class")){
			setCssName((String)pair.get("class"));
		}
		if (pair.containsKey("parent")) {
			parent = (String)pair.get("parent");
		}
		if (pair.containsKey("enabled")) {
			setEnabled(((String)pair.get("enabled")).equalsIgnoreCase("true"));
		}
		if (pair.containsKey("visible")) {
			setVisible(((String)pair.get("visible")).equalsIgnoreCase("true"));
		}
		// With the box not editable, typed keys go to the key selection manager instead of a text
		// editor.
		setEditable(false);
	}
	
	/**
	 * Only the druideComboBox style switches to focusField with a shaded background; focusLost
	 * switches it back, and other styles are left alone.
	 */
	public void focusGained(FocusEvent event) {
		if(this.getCssName() != null && this.getCssName().equals("druideComboBox")){
			this.setCssName("focusField");
			this.setBackground(new Color(230,229,219));
		}
		if(getEventList().get("focus")!=null){
			oView.doEvent(getName(),"focus");
		}
	}

	public void focusLost(FocusEvent event) {
		if(this.getCssName() != null && this.getCssName().equals("focusField")){
			this.setCssName("druideComboBox");
			this.setBackground(new Color(255,255,255));
		}
		if(getEventList().get("blur")!=null){
			oView.doEvent(getName(),"blur");
		}
	}
	// name and selected index, separated by the control character 0x06
	public List getData() {
		List result = new ArrayList();
		// getSelectedIndex gives -1 when nothing is selected, so the entry then ends in -1.
		result.add(getName()+(char)0x06+new Integer(getSelectedIndex()).toString());
		return result;
	}
}
