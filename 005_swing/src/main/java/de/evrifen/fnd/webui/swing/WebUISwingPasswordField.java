package de.evrifen.fnd.webui.swing;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.swing.JPasswordField;

public class WebUISwingPasswordField extends WebUISwingField implements
		WebUISwingComponentInterface {
	private static final long serialVersionUID = 1L;
	private Hashtable eventList;
	private String oldValue;

	public WebUISwingPasswordField() {
		initPaneContents();
		textField.addKeyListener(this);
	}

	public WebUISwingPasswordField(Hashtable pair) {
		this.setName((String) pair.get("name"));
		this.initPaneContents();
		setCommon(pair);
		textField.addKeyListener(this);
	}

	@Override
	protected void initPaneContents() {
		setFocusable(false);
		textField = new JPasswordField();
		super.initPaneContents();
	}

	public void setCommon(Hashtable pair) {
		super.setCommon(pair);
		if (pair.containsKey("value")) {
			textField.setText((String) pair.get("value"));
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
	
	public List getData(){
		String text = textField.getText();
		List result = new ArrayList();
		result.add( this.getName() + '\u0006' + text);
		return result;
	}

	public void setText(String text) {
		this.setValue(text);
	}

	public String getValue() {
		return textField.getText();
	}

	public void setValue(String value) {
		textField.setText(value);
	}
	
	protected Set getAllowedChars(){
		return null;
	}
	
    /**
     * 
     * @see de.evrifen.fnd.webui.swing.WebUISwingField#keepValue()
     */
    protected void keepValue(){
    	this.oldValue = this.getValue();
    }
    
    /**
     * This method detects whether the value of the text field changed.
     * @return true, if the value changed, false otherwise
     * @see de.evrifen.fnd.webui.swing.WebUISwingField#valueChanged()
     */
    protected boolean valueChanged(){
    	String newValue = textField.getText();
		if (this.oldValue != newValue && !this.oldValue.equalsIgnoreCase(newValue)){
			return true;
		} else {
			return false;
		}
    }
}
