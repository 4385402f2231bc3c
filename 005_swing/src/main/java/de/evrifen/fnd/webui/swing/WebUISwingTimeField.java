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
		x.addKeyListener(this);
	}

	public WebUISwingTimeField(Hashtable pair) {
		setName((String)pair.get("name"));
		initPaneContents();
		setCommon(pair);
		x.addKeyListener(this);
	}
	
	@SuppressWarnings("static-access")
	protected void initPaneContents() {
		
		x = new JFormattedTextField(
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
				((JFormattedTextField) x).setValue(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		if (pair.containsKey("hover")) {
			x.setToolTipText((String)pair.get("hover"));
		}
	}

	public List getData() {
		List result = new ArrayList();
		
		result.add(getName() + '\u0006' + x.getText() + '\u0005' + "true");
		return result;
	}

	public Date getValue() {
		try {
			return (Date)((JFormattedTextField) x).getFormatter().stringToValue(x.getText());
		} catch (ParseException e) {
			return (Date)((JFormattedTextField) x).getValue();
		}
	}

	public void setValue(Date value) {
		((JFormattedTextField) x).setValue(value);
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
			x.setText(x.getText());
		}catch (Exception ex) {
		}
		super.focusGained(event);
	}
	
	@Override
	public void focusLost(FocusEvent event) {
		try {
			x.setText(x.getText());
			if (tableRenderer != null) {
				tableRenderer.setText(x.getText());
			}
		}catch (Exception ex) {
		}
		super.focusLost(event);
	}
}
