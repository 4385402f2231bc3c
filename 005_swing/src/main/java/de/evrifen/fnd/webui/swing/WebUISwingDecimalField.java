/*
 * Numeric text field that formats and parses doubles with configurable decimal and grouping
 * separators, grouping on or off and a fixed count of fraction digits. setCommon turns the
 * attributes into a DecimalFormat pattern, builds the formatted text field once through
 * initPaneContents, loads any initial value and then lets the base class place the pane. The base
 * class's key filter uses the allowed-character set built here, and its focus handling calls
 * keepValue and valueChanged to decide when to report a change. On focus changes, text that parses
 * is re-formatted into the pattern's form.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.event.FocusEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.swing.JFormattedTextField;

public class WebUISwingDecimalField extends WebUISwingField implements WebUISwingComponentInterface {

	private static final long serialVersionUID = 1L;
	private Hashtable eventList;
	/**
	 * Created in initPaneContents; the same instance backs textField's formatter.
	 */
	private NumberFormat decimalFormat;
	
	public NumberFormat getDecimalFormat() {
		return decimalFormat;
	}

	private String groupSep = ".";
	private String deciSep = ",";
	
	/**
	 * Value captured by keepValue and compared by valueChanged.
	 */
	private Double oldValue = null;

	public WebUISwingDecimalField(){
		super();
		// Uses the fixed separators, comma for decimals and dot for grouping, instead of the
		// locale's.
		initPaneContents("#,##0.0", deciSep.charAt(0), groupSep.charAt(0), true);
		textField.addKeyListener(this);
	}
	/**
	 * Separators start from the default locale's symbols; attributes may override them. setCommon
	 * creates textField, so the key listener is added after it.
	 */
	public WebUISwingDecimalField (Hashtable pair){
		DecimalFormatSymbols dfs = new java.text.DecimalFormatSymbols();
		this.groupSep = "" + dfs.getGroupingSeparator();
		this.deciSep = "" + dfs.getDecimalSeparator();
		setName((String)pair.get("name"));
		setCommon(pair);
		textField.addKeyListener(this);
	}
	/**
	 * The format and the text field are built only on the first call, while textField is null. Later calls
	 * only add allowed characters. The grouping separator is typeable only when shown.
	 */
	protected void initPaneContents(String aPattern, char aDeciSep, char aGroupSep, boolean aShowPoints){
		boolean create=textField==null;
		if(create){
			// The symbols are replaced so the field shows and parses the given separators whatever
			// the locale.
			this.decimalFormat = new DecimalFormat(aPattern);
			DecimalFormatSymbols dfs = ((DecimalFormat)decimalFormat).getDecimalFormatSymbols();
			dfs.setGroupingSeparator(aGroupSep);
			dfs.setDecimalSeparator(aDeciSep);
			((DecimalFormat)decimalFormat).setDecimalFormatSymbols(dfs);
			textField = new JFormattedTextField(decimalFormat);
		}
		this.getAllowedChars().add(new Character(aDeciSep));
		if(aShowPoints){
			this.getAllowedChars().add(new Character(aGroupSep));
		}
		if(create){
			super.initPaneContents();
		}
	}
	/**
	 * Builds the pattern: deci=2 with dots gives "#,##0.00", and deci=0 without dots gives "#0".
	 * The default of 1 gives "#,##0.0". Only the first character of each separator counts. This
	 * runs before super.setCommon, which dereferences textField.
	 */
	public void setCommon(Hashtable pair) {
		StringBuffer pattern = new StringBuffer("#");
		int deci = 1;
		if(pair.containsKey("groupSep")){
			this.groupSep = (String)pair.get("groupSep");
		}
		if(pair.containsKey("deciSep")){
			this.deciSep = (String)pair.get("deciSep");
		}
		if(pair.containsKey("deci")){
			// deci must be an integer string; zero or a negative number drops the fraction part.
			deci = Integer.parseInt((String)pair.get("deci"));
		}
		boolean dots = true;
		if(pair.containsKey("dots")){
			dots = ((String)pair.get("dots")).equalsIgnoreCase("true");
		}
		if(dots){
			pattern.append(",##");
		}
		pattern.append("0");
		if(deci > 0){
			pattern.append(".");
			for(int i=0; i < deci; i++){
				pattern.append("0");
			}
		}
		initPaneContents(pattern.toString(), deciSep.charAt(0), groupSep.charAt(0), dots);
		if (pair.containsKey("value")){
			String value = (String) pair.get("value");
			// strip grouping separators and normalize the decimal separator for parsing
			if(this.groupSep.trim().length() > 0){
				char groupSep = this.groupSep.charAt(0);
				// Removes every grouping separator, e.g. 1.234.567,8 becomes 1234567,8.
				while(value.indexOf(groupSep)>-1){
					value = value.substring(0,value.indexOf(groupSep)) +
							value.substring(value.indexOf(groupSep)+1,value.length()); 
				}
			}
			if(this.deciSep.trim().length() > 0){
				char deciSep = this.deciSep.charAt(0);
				if(value.indexOf(deciSep) >-1){
					// The decimal separator then becomes a dot, e.g. 1234567,8 becomes 1234567.8
					// for Double.parseDouble; text that still does not parse throws
					// NumberFormatException.
					value = value.replace(deciSep,'.');
				}
			}
			// The hover text goes on textField only when a value is given; the base setCommon sets
			// it on the pane as well.
			if(pair.containsKey("hover"))  
			{textField.setToolTipText((String)pair.get("hover"));}
			setValue(new Double(Double.parseDouble(value)));
		}
		// Signs are allowed unless a sign attribute is present and not true.
		this.getAllowedChars().add(new Character('-'));
		this.getAllowedChars().add(new Character('+'));
		if(pair.containsKey("sign")){
			if(!((String)pair.get("sign")).equalsIgnoreCase("true")){
				this.getAllowedChars().remove(new Character('-'));
				this.getAllowedChars().remove(new Character('+'));
			}
		}
		// Runs last so length, alignment, bounds and flags apply to the field built above.
		super.setCommon(pair);
	}
	
	/**
	 * Sends the raw text, grouping separators included, not the parsed number.
	 */
	public List getData() {
		List result = new ArrayList();
		result.add(getName()+(char)0x06+textField.getText());
		return result;
	}
	/**
	 * Parses the current text with textField's formatter; a whole number can come back as a Long,
	 * e.g. "12" gives 12 which becomes 12.0. If the text does not parse, the last committed value
	 * is returned.
	 */
	public Double getValue(){
		try {
			Object value = ((JFormattedTextField)textField).getFormatter().stringToValue(textField.getText());
			if(value instanceof Double){
				return (Double)value;
			}else {
				return new Double(((Long)((JFormattedTextField)textField).getFormatter().stringToValue(textField.getText())).longValue());
			}
		} catch (ParseException e) {
			return (Double)((JFormattedTextField)textField).getValue();
		}
	}
	public void setValue(Double value){
		((JFormattedTextField)textField).setValue(value);
	}
	/**
	 * Built lazily with the digits 0 to 9 and character 8, backspace, which the base keyTyped also
	 * lets through at the length limit.
	 */
	protected Set getAllowedChars() {
		if (allowedChars == null){
			allowedChars = new HashSet();
			for (char i = '0'; i <= '9'; i++){
				allowedChars.add(new Character (i));
			}
			allowedChars.add(new Character ((char)8));
		}
		return allowedChars;
	}
	protected void keepValue() {
		oldValue = getValue();
	}
	/**
	 * The same object or both null means unchanged, exactly one null means changed, and otherwise
	 * numeric comparison decides, so a kept 1.0 and a read-back 1.0 count as unchanged.
	 */
	protected boolean valueChanged() {
		Double newValue = getValue();
		if (oldValue == newValue){
			return false;
		}
		if (oldValue == null || newValue == null){
			return true;
		}
		if (oldValue.compareTo(getValue())==0){
			return false;
		}
		return true;
	}
	/**
	 * Normalizes the text, e.g. with pattern #,##0.00, decimal comma and grouping dot, 1234,5
	 * becomes 1.234,50; text that does not parse is left as typed.
	 */
	public void focusGained(FocusEvent event) {
		try {
			textField.setText(decimalFormat.format(new Double(decimalFormat.parse(textField.getText()).doubleValue())));
		} catch (ParseException e) {}
		super.focusGained(event);
	}
	public void focusLost(FocusEvent event) {
		try {
			textField.setText(decimalFormat.format(new Double(decimalFormat.parse(textField.getText()).doubleValue())));
			// When set, the cell renderer gets the same formatted text so the table shows what the
			// field shows.
			if(tableRenderer != null){
				tableRenderer.setText(textField.getText());
			}
		} catch (ParseException e) {}
		super.focusLost(event);
	}
}
