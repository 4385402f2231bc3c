package de.evrifen.fnd.webui.swing;

import java.awt.event.FocusEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.swing.JFormattedTextField;

public class WebUISwingTimeField extends WebUISwingField implements WebUISwingComponentInterface {
	
	private static final long serialVersionUID = 1L;
	
	public WebUISwingTimeField() {
		initPaneContents();
		textField.addKeyListener(this);
	}

	public WebUISwingTimeField(Hashtable pair) {
		setName((String)pair.get("name"));
		initPaneContents();
		setCommon(pair);
		textField.addKeyListener(this);
	}
	
	@SuppressWarnings("static-access")
	protected void initPaneContents() {
		
		textField = new JFormattedTextField(
				DateFormat.getTimeInstance(DateFormat.SHORT));
		super.initPaneContents();
	}


	@SuppressWarnings("unchecked")
	public void setCommon(final Hashtable pair) {
		super.setCommon(pair);
		if (pair.containsKey("value")) {
			String time = (String)pair.get("value");
			DateFormat ft = DateFormat.getTimeInstance(DateFormat.SHORT);
			try {
				Date date = ft.parse(time);
				((JFormattedTextField) textField).setValue(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (pair.containsKey("hover")) {
			textField.setToolTipText((String)pair.get("hover"));
		}
	}

	public List getData() {
		List result = new ArrayList();
		
		result.add(getName() + '\u0006' + textField.getText() + '\u0005' + "true");
		return result;
	}

	public Date getValue() {
		try {
			return (Date)((JFormattedTextField) textField).getFormatter().stringToValue(textField.getText());
		} catch (ParseException e) {
			return (Date)((JFormattedTextField) textField).getValue();
		}
	}

	public void setValue(Date value) {
		((JFormattedTextField) textField).setValue(value);
	}

	protected Set getAllowedChars() {
		if (allowedChars == null) {
			allowedChars = new HashSet();
			for (char ch = '0'; ch<='9'; ch++) {
				allowedChars.add(new Character(ch));
			}
			allowedChars.add(new Character((char) 8));
			allowedChars.add(new Character(':'));
		}
		return allowedChars;
	}
	
	private Date oldValue = null;
	@Override
	protected void keepValue() {
		oldValue = getValue();
	}
	@Override
	protected boolean valueChanged() {
		Date newValue = getValue();
		if (oldValue != newValue) {
			if (oldValue == null || newValue == null || oldValue.compareTo(newValue) != 0) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public void focusGained(FocusEvent event) {
		try {
			textField.setText(textField.getText());
		}catch (Exception ex) {
		}
		super.focusGained(event);
	}
	
	@Override
	public void focusLost(FocusEvent event) {
		try {
			textField.setText(textField.getText());
			if (tableRenderer != null) {
				tableRenderer.setText(textField.getText());
			}
		}catch (Exception ex) {
		}
		super.focusLost(event);
	}
}
