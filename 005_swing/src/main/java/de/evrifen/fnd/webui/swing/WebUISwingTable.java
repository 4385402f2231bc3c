/*
 * Table panel that holds a JTable and reports its selection and the values of its editable columns
 * as delimited strings. The constructor reads the name and the tab index from "selectionIndex" and
 * passes the pair to setCommon. setTable must supply the JTable before getData runs. Once addEvent
 * has registered the "changed" action, a finished list-selection change is forwarded to the view.
 */
package de.evrifen.fnd.webui.swing;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

public class WebUISwingTable extends WebUISwingPanel implements WebUISwingComponentInterface, ListSelectionListener,
		CellEditorListener {

	public static final String NORMAL_TABLE = "0";
	public static final String DYN_TABLE = "1";

	private int tabIndex;

	private int headIndex;

	private JTable table;

	private WebUISwingViewInterface oView;

	public WebUISwingTable(Hashtable pair) {
		super();
		setName((String) pair.get("name"));
		setCommon(pair);
		// The value is converted with toString and then parsed, so both "3" and Integer 3 give 3;
		// a non-numeric value throws NumberFormatException out of the constructor.
		if (pair.containsKey("selectionIndex"))
			this.tabIndex = new Integer(pair.get("selectionIndex").toString()).intValue();
		// The head index is -1 until setHeadIndex is called.
		this.setHeadIndex(-1);
	}

	public void setTabIndex(int nIndex) {
		this.tabIndex = nIndex;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	public int getHeadIndex() {
		return headIndex;
	}

	public void setHeadIndex(int headIndex) {
		this.headIndex = headIndex;
	}

	public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist) {
		getEventList().put(action, datalist);
		oView = view;
	}

	public List getData() {
		List result = new ArrayList();

		// The first string holds name, tabIndex and headIndex joined by (char) 6 and closed by
		// (char) 5, followed by one name/row pair per selected view row. Example, with / for
		// (char) 6 and ; for (char) 5: table "t", tabIndex 2, headIndex -1 and rows 0 and 3
		// selected give "t/2/-1;t/0;t/3;".
		String temp = getName() + (char) 6 + getTabIndex() + (char) 6 + getHeadIndex() + (char) 5;

		int[] rows = getTable().getSelectedRows();
		for (int i = 0; i < rows.length; ++i)
			temp += getName() + (char) 6 + rows[i] + (char) 5;

		result.add(temp);

		TableModel model = getTable().getModel();

		int rowCount = model.getRowCount();

		Enumeration<TableColumn> columns = getTable().getColumnModel().getColumns();

		WebUISwingTableColumn col;
		while (columns.hasMoreElements()) {
			// Every column in the column model must be a WebUISwingTableColumn, or this cast
			// throws ClassCastException.
			col = (WebUISwingTableColumn) columns.nextElement();

			if (col.isEditable()) {
				// Adds one string per row of each editable column. Example: "t" + (char) 6 +
				// "R4C1#abc" for value abc at model row 4, column 1. A null value appears as
				// "null".
				for (int rowIdx = 0; rowIdx < rowCount; rowIdx++) {
					// The model column index of the column is reported, so dragged columns keep
					// their values.
					temp = getName() + (char) 6 + "R" + rowIdx + "C" + col.getModelIndex() + "#"
							+ model.getValueAt(rowIdx, col.getModelIndex());
					result.add(temp);
				}
			}
		}
		return result;
	}

	public JTable getTable() {
		return table;
	}

	public void setTable(JTable table) {
		this.table = table;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Skips the intermediate events of an ongoing selection gesture, so a change is reported
		// once it settles.
		if (e.getValueIsAdjusting())
			return;

		if (getEventList().containsKey("changed"))
			oView.doEvent(getName(), "changed", this);
	}

	public void editingCanceled(ChangeEvent event) {
	}

	public void editingStopped(ChangeEvent event) {
	}
}
