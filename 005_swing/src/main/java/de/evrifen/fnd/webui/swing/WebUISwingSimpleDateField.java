package de.evrifen.fnd.webui.swing;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.swing.JFormattedTextField;

public class WebUISwingSimpleDateField extends WebUISwingField implements
		WebUISwingComponentInterface {
	private WebUISwingCSS css;
	private static final long serialVersionUID = 1L;
	private Date oldValue = null;
	protected DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

	public WebUISwingSimpleDateField() {
		initPaneContents();
		textField.addKeyListener(this);
	}

	public WebUISwingSimpleDateField(Hashtable pair) {
		this.setName((String) pair.get("name"));
		setCommon(pair);
		textField.addKeyListener(this);
	}

    protected Set getAllowedChars(){
    	if (this.allowedChars == null){
    		this.allowedChars = new HashSet();
    		for (char ch = '0'; ch <= '9'; ch++){
    			this.allowedChars.add(new Character(ch));
    		}
    		this.allowedChars.add(new Character((char)8));
    		this.allowedChars.add(new Character('.'));
    		this.allowedChars.add(new Character((char)9));
    		this.allowedChars.add(new Character((char)13));
    	}
    	return this.allowedChars;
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
    	Date newValue = this.getValue();
    	if ((this.oldValue != newValue) && (this.oldValue == null || newValue == null
    			|| this.oldValue.compareTo(newValue) != 0)){
    		return true;
    	} else {
    		return false;
    	}
    }
    
	public List getData() {
		List result = new ArrayList();
		result.add( this.getName() + '\u0006' + textField.getText() + '\u0005' + "true" );
		return result;
	}

	public DateFormat getDateFormat() {
		return this.dateFormat;
	}
	@Override
	protected void initPaneContents(){
		textField = new JFormattedTextField(dateFormat);
		super.initPaneContents();
	}
	public void setCommon(Hashtable pair) {
		if (!(textField instanceof JFormattedTextField)) {
			this.initPaneContents();
		}
		if (pair.containsKey("value")) {
			String time = (String) pair.get("value");
			DateFormat ft = this.dateFormat;
			if (time != null && time.length() > 0) {
				try {
					Date dateTmp = ft.parse(time);
					((JFormattedTextField)textField).setValue(dateTmp);
				} catch (ParseException e) {
					// TODO: Wird jetzt verschluckt. Muss der Flow überhaupt
					// abgebrochen werden?
				}
			}

		}
		if (pair.containsKey("visible")) {
			textField.setVisible(((String) pair.get("visible")).equalsIgnoreCase("true"));
		}
		super.setCommon(pair);
	}

	public Date getValue() {
		try {
			return (Date) ((JFormattedTextField) textField).getFormatter().stringToValue(textField.getText());
		} catch (ParseException e) {
			return (Date) ((JFormattedTextField) textField).getValue();
		}
	}

	public void setValue(Date value) {
		((JFormattedTextField) textField).setValue(value);
	}
}
