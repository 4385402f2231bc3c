/*
 * Renders table cells as text whose form depends on the value's type. The default renderer first
 * sets colours and selection, and then the text is replaced: strings as they are, Integer and
 * Double through the optional decimal format or their plain string form, and Date through the date
 * format. Values of any other type keep the text the superclass chose. The alignment given at
 * construction is applied to every cell.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Component;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class WebUISwingTextCellRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	private int horizontalAlignment = SwingConstants.LEFT;

	private NumberFormat decimalFormat;

	private DateFormat dateFormat = new SimpleDateFormat("dd.MM.yyyy");

	public WebUISwingTextCellRenderer() {
		super();
	}

	/**	
	 * Construct a TextCellRenderer that uses an given horizontalAlignment
	 * 
	 * @param horizontalAlignment
	 */
	public WebUISwingTextCellRenderer(int horizontalAlignment) {
		this.horizontalAlignment = horizontalAlignment;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.
	 * swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {

		// This must run first: it sets selection and focus colours and a default text, which the
		// type checks below then override.
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

		setFont(table.getFont());
		if (value instanceof String) {
			setText((String) value);
		} else if (value instanceof Integer) {
			if (decimalFormat != null) {
				setText(decimalFormat.format(((Integer) value).intValue()));
			} else {
				setText(Integer.toString(((Integer) value).intValue()));
			}
		} else if (value instanceof Double) {
			if (decimalFormat != null) {
				setText(decimalFormat.format(((Double) value).doubleValue()));
			} else {
				setText(Double.toString(((Double) value).doubleValue()));
			}
		} else if (value instanceof Date) {
			// Unless replaced through setDateFormat, dates show as two-digit day, two-digit month
			// and four-digit year, separated by points.
			setText(dateFormat.format(value));
		}
		// Set again on every call because the renderer component is reused for all cells.
		setHorizontalAlignment(horizontalAlignment);
		return this;
	}

	public void setDecimalFormat(NumberFormat decimalFormat) {
		this.decimalFormat = decimalFormat;
	}

	public NumberFormat getDecimalFormat() {
		return decimalFormat;
	}

	public void setDateFormat(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}
}
