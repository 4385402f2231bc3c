/*
 * Whole-number input on top of WebUISwingField. The first setCommon builds a JFormattedTextField
 * around a DecimalFormat that uses the configured grouping separator. Typed characters are limited
 * to the set from getAllowedChars, and the text is re-formatted whenever focus changes. getValue
 * reads the text through the field's formatter. getData strips grouping separators before the
 * value goes to the host. keepValue stores the parsed Integer so that valueChanged can later
 * compare against it. textField does not exist until setCommon has run, so the constructor adds
 * its key listener only afterwards.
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

/**
 * Whole-number field, the integer sibling of WebUISwingDecimalField. It shows the value with
 * grouping separators and sends the bare digits to the host.
 */
public class WebUISwingNumberField extends WebUISwingField implements WebUISwingComponentInterface {

	private static final long serialVersionUID = 1L;
	/**
	 * Created once in initPaneContents; the field's formatter, focusGained and focusLost all use
	 * it.
	 */
	private NumberFormat decimalFormat;

	/**
	 * Only its first character is ever used.
	 */
	private String groupSep = ".";

	/**
	 * The snapshot taken by keepValue; it is null when the field is empty or cannot be read and
	 * has no committed value.
	 */
	private Integer oldValue = null;

	/**
	 * The grouping separator starts from the default locale; "groupSep" may override it.
	 * setCommon creates textField, so the key listener is added after it.
	 */
	public WebUISwingNumberField(Hashtable pair) {
		// For example, this gives ',' under Locale.US and '.' under Locale.GERMAN.
		this.groupSep = "" + new DecimalFormatSymbols().getGroupingSeparator();
		setName((String) pair.get("name"));
		setCommon(pair);
		textField.addKeyListener(this);
	}

	public NumberFormat getDecimalFormat() {
		return decimalFormat;
	}

	/**
	 * Format and text field are built only on the first call, while textField is null. The grouping
	 * separator is typeable only when shown.
	 */
	protected void initPaneContents(char aGroupSep, boolean aShowPoints) {
		boolean create = textField == null;
		if (create) {
			// "#,##0" groups by thousands, so with '.' as the separator 1234567 shows "1.234.567";
			// "#0" shows "1234567".
			this.decimalFormat = new DecimalFormat(aShowPoints ? "#,##0" : "#0");
			DecimalFormatSymbols dfs = ((DecimalFormat) decimalFormat).getDecimalFormatSymbols();
			dfs.setGroupingSeparator(aGroupSep);
			// A DecimalFormat cannot tell the two separators apart when they are equal. A
			// '.'-grouped field on a client whose decimal point is also '.' therefore gets ',' as
			// its decimal separator.
			if (dfs.getDecimalSeparator() == aGroupSep) {
				dfs.setDecimalSeparator(aGroupSep == '.' ? ',' : '.');
			}
			((DecimalFormat) decimalFormat).setDecimalFormatSymbols(dfs);
			// Parsing stops at the decimal separator, so with ',' as decimal separator "12,5"
			// parses as 12.
			decimalFormat.setParseIntegerOnly(true);
			textField = new JFormattedTextField(decimalFormat);
		}
		// This also runs on later calls that do not rebuild the format; the set ignores
		// duplicates.
		if (aShowPoints) {
			this.getAllowedChars().add(new Character(aGroupSep));
		}
		if (create) {
			super.initPaneContents();
		}
	}

	/**
	 * "dots" (default true) shows grouping separators. A value the host sends is read without
	 * them; a value that is no whole number is shown as sent. Signs are typeable unless "sign" is
	 * present and not "true". This runs before super.setCommon, which dereferences textField.
	 */
	public void setCommon(Hashtable pair) {
		// An empty value is ignored, which keeps groupSep non-empty for the charAt(0) calls below.
		if (pair.containsKey("groupSep") && ((String) pair.get("groupSep")).length() > 0) {
			this.groupSep = (String) pair.get("groupSep");
		}
		boolean dots = true;
		if (pair.containsKey("dots")) {
			dots = ((String) pair.get("dots")).equalsIgnoreCase("true");
		}
		// Only the first call builds the format. Later calls with another "dots" or "groupSep"
		// value change only the typeable characters.
		initPaneContents(groupSep.charAt(0), dots);
		if (pair.containsKey("value")) {
			// With '.' as separator, " 1.234 " becomes "1234" and then 1234. Text such as "12a"
			// fails Integer.parseInt and is shown unchanged.
			String value = removeGroupSep((String) pair.get("value")).trim();
			if (value.length() == 0) {
				setValue(null);
			} else {
				try {
					setValue(new Integer(Integer.parseInt(value)));
				} catch (NumberFormatException e) {
					textField.setText((String) pair.get("value"));
				}
			}
		}
		// Signs are added back on every call, so a later call without "sign" makes them typeable
		// again.
		this.getAllowedChars().add(new Character('-'));
		this.getAllowedChars().add(new Character('+'));
		if (pair.containsKey("sign")) {
			if (!((String) pair.get("sign")).equalsIgnoreCase("true")) {
				this.getAllowedChars().remove(new Character('-'));
				this.getAllowedChars().remove(new Character('+'));
			}
		}
		super.setCommon(pair);
		if (pair.containsKey("hover")) {
			// The tooltip goes on the inner text field, where the mouse actually rests.
			textField.setToolTipText((String) pair.get("hover"));
		}
	}

	/**
	 * Drops every occurrence of the separator character, wherever it stands, not only between
	 * digit groups.
	 */
	private String removeGroupSep(String text) {
		StringBuffer result = new StringBuffer();
		char sep = groupSep.charAt(0);
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) != sep) {
				result.append(text.charAt(i));
			}
		}
		return result.toString();
	}

	/**
	 * The host reads the text as an Integer, so "1.234" goes out as "1234".
	 */
	public List getData() {
		List result = new ArrayList();
		// Name and bare digits are joined by the character with code 6. For example, "nfMenge"
		// holding "12,345" with ',' grouping sends "nfMenge", code 6, then "12345".
		result.add(getName() + (char) 0x06 + removeGroupSep(textField.getText()).trim());
		return result;
	}

	/**
	 * On a parse failure, the field's last committed value is returned.
	 */
	public Integer getValue() {
		Object value;
		try {
			// Uses the field's formatter, which wraps decimalFormat.
			value = ((JFormattedTextField) textField).getFormatter().stringToValue(textField.getText());
		} catch (ParseException e) {
			value = ((JFormattedTextField) textField).getValue();
		}
		if (value == null) {
			return null;
		}
		// Narrows the parsed Number with intValue, so a long outside the int range wraps around.
		return new Integer(((Number) value).intValue());
	}

	public void setValue(Integer value) {
		((JFormattedTextField) textField).setValue(value);
	}

	/**
	 * Digits plus character code 8, which keyTyped also exempts from the length limit.
	 */
	protected Set getAllowedChars() {
		// Built on first use. setCommon and initPaneContents add the signs and the grouping
		// separator afterwards.
		if (allowedChars == null) {
			allowedChars = new HashSet();
			for (char i = '0'; i <= '9'; i++) {
				allowedChars.add(new Character(i));
			}
			allowedChars.add(new Character((char) 8));
		}
		return allowedChars;
	}

	protected void keepValue() {
		oldValue = getValue();
	}

	protected boolean valueChanged() {
		Integer newValue = getValue();
		// Two nulls count as unchanged, and exactly one null counts as changed.
		if (oldValue == null || newValue == null) {
			return oldValue != newValue;
		}
		return oldValue.compareTo(newValue) != 0;
	}

	/**
	 * Normalizes the text through the format: "1234" shows "1.234". Unparsable text stays as
	 * typed.
	 */
	public void focusGained(FocusEvent event) {
		try {
			// DecimalFormat.parse reads a leading number and ignores the rest, so "12x" becomes
			// "12", and "1234" becomes "1.234" with '.' grouping. Text with no leading number
			// throws, and the text is left as it is.
			textField.setText(decimalFormat.format(decimalFormat.parse(textField.getText()).longValue()));
		} catch (ParseException e) {}
		super.focusGained(event);
	}

	public void focusLost(FocusEvent event) {
		try {
			// The table renderer is updated only when parsing succeeds. super.focusLost runs in
			// either case.
			textField.setText(decimalFormat.format(decimalFormat.parse(textField.getText()).longValue()));
			// Keeps the table cell's rendered text in step with the edited field.
			if (tableRenderer != null) {
				tableRenderer.setText(textField.getText());
			}
		} catch (ParseException e) {}
		super.focusLost(event);
	}
}
