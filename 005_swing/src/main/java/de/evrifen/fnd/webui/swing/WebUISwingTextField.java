package de.evrifen.fnd.webui.swing;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.swing.JTextField;

public class WebUISwingTextField extends WebUISwingField implements WebUISwingComponentInterface {
	
	private static final long serialVersionUID = 1L;
	private Hashtable eventList;
	private WebUISwingLabel descriptionTextLabel = null;
	private String descriptionText;
	
	public WebUISwingTextField() {
		initPaneContents();
		textField.addKeyListener(this);
	}

	public WebUISwingTextField(Hashtable pair) {
		setName((String)pair.get("name"));
		initPaneContents();
		setCommon(pair);
		textField.addKeyListener(this);
	}
	
	protected void initPaneContents() {
		textField = new JTextField();
		descriptionTextLabel = new WebUISwingLabel();
		descriptionTextLabel.setForeground(new Color(130,130,130));
		// layer 2, above the text field
		this.add(descriptionTextLabel, new Integer(2));
		descriptionTextLabel.setVisible(false);
		super.initPaneContents();
	}


	@SuppressWarnings("unchecked")
	public void setCommon(final Hashtable pair) {
		super.setCommon(pair);
		if (pair.containsKey("value")) {
			textField.setText((String)pair.get("value"));
		}
		if (pair.containsKey("hover")) {
			textField.setToolTipText((String)pair.get("hover"));
		}
		if (pair.containsKey("descrText")) {
			descriptionText = (String)pair.get("descrText");
			FontMetrics fm = textField.getFontMetrics(textField.getFont());
			int textWidth = fm.stringWidth(textField.getText());
			textWidth += 10;
			descriptionTextLabel.setBounds(textWidth, 0, width - textWidth, height-2);
			descriptionTextLabel.setVisible(true);
			descriptionTextLabel.setText(descriptionText);
		}
	}

	public List getData() {
		List result = new ArrayList();
		result.add(getName() + '\u0006' + textField.getText());
		return result;
	}

	
	public void setText(String text) {
		setValue(text);
	}

	
	public String getValue() {
		return textField.getText();
	}

	
	public void setValue(String value) {
		textField.setText(value);
	}
	
	@Override
	public void focusGained(FocusEvent arg0) {
		if (getCssName() != null && getCssName().equals("textField")) {
			descriptionTextLabel.setVisible(false);
		}
		super.focusGained(arg0);
	}
	
	@Override
	public void focusLost(FocusEvent arg0) {
		if (getCssName() != null && getCssName().equals("focusField")) {
			descriptionTextLabel.setVisible(true);
		}
		super.focusLost(arg0);
	}

	protected Set getAllowedChars() {
		return null;
	}
	private String oldValue;
	protected void keepValue() {
		oldValue = getValue();
	}
	
	protected boolean valueChanged() {
		String newValue = textField.getText();
		if (oldValue != newValue) {
			if (!oldValue.equalsIgnoreCase(newValue)) {
				return true;
			}
		}
		return false;
	}

	
}
