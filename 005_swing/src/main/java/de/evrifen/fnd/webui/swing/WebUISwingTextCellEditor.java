package de.evrifen.fnd.webui.swing;

import java.awt.Component;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

/**
 * A text field used as a table cell editor. On stop it writes edits straight into the model's row
 * arrays, and the listener methods keep no listeners.
 */
public class WebUISwingTextCellEditor extends WebUISwingTextField implements TableCellEditor {
    
	private static final long serialVersionUID = 1L;

	private JTable jtable;
	
	private int rowIdx;
	private int colIdx;
    
    public WebUISwingTextCellEditor(Hashtable pair, WebUISwingTable table) {
    	setCommon(pair);
    	setTable(table.getTable());
    }

public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column) {
	// Kept for stopCellEditing, which writes back into this row and column.
	rowIdx = row;
	colIdx = column;
	// A null value returns with the field cleared.
	if (value == null) {
		this.setValue("");
		return this;
	}
	if (value instanceof String) {
		this.setValue((String)value);
	} else {
		// Non-string values, such as numbers, start as their string form.
		this.setValue(value.toString());
	}
	if (isSelected) {
		table.setRowSelectionInterval(row, row);
	}
	return this;
}

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#addCellEditorListener(javax.swing.event.CellEditorListener)
     */
    public void addCellEditorListener(CellEditorListener listener) {
        // Nothing to do
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#cancelCellEditing()
     */
    public void cancelCellEditing() {
        // Nothing to do
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#getCellEditorValue()
     */
    public Object getCellEditorValue() {
        return getValue();
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#isCellEditable(java.util.EventObject)
     */
    public boolean isCellEditable(EventObject event) {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#removeCellEditorListener(javax.swing.event.CellEditorListener)
     */
    public void removeCellEditorListener(CellEditorListener listener) {
        // Nothing to do
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#shouldSelectCell(java.util.EventObject)
     */
    public boolean shouldSelectCell(EventObject event) {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.swing.CellEditor#stopCellEditing()
     */
    public boolean stopCellEditing() {
    	// Assumes a WebUISwingTableModel whose data list holds one Object[] per row, indexed by
    	// rowIdx as given by the table. Any other model throws ClassCastException.
    	WebUISwingTableModel model = (WebUISwingTableModel)jtable.getModel();
    	List data = model.getData();
    	Object[] row = (Object[])data.get(rowIdx);
    	// The edited value is always stored as a String, whatever type the cell held before.
    	row[colIdx] = this.getValue();
        return true;
    }

	/**
	 * @param jtable the jtable to set
	 */
	public void setTable(JTable jtable) {
		this.jtable = jtable;
	}

	/**
	 * @return the jtable
	 */
	public JTable getTable() {
		return jtable;
	}
}
