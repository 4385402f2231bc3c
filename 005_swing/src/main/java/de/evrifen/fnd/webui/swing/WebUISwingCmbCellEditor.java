/*
 * A combo box that serves as a JTable cell editor and writes its choice straight into the table
 * model's data. Editing starts in getTableCellEditorComponent, which records row and column and
 * preselects the matching item. stopCellEditing, which also runs on focus loss, stores the
 * selected item into that row's array in the WebUISwingTableModel.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class WebUISwingCmbCellEditor extends WebUISwingComboBox implements TableCellEditor {

    private static final long serialVersionUID = 1L;

    private JTable jtable;

    private int rowIdx;

    private int colIdx;

    private List listeners = new ArrayList();

    public WebUISwingCmbCellEditor(Hashtable pair, WebUISwingTable table) {
        super(pair);

        setTable(table.getTable());
        
        doAddFocusAdapter();
    }
    
    private void doAddFocusAdapter(){
    	this.addFocusListener(new FocusAdapter(){
    		public void focusLost(FocusEvent fe){
    			stopCellEditing();
    		}
    	});
    }

    /**
     * Row and column are kept for stopCellEditing. The first item equal to the value, ignoring
     * case, is selected; a null value or no match keeps the current selection. Model items must be
     * strings.
     */
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        rowIdx = row;
        colIdx = column;
        if (value == null)
            return this;
        ComboBoxModel model = this.getModel();
        int count = model.getSize();
        for (int i = 0; i < count; i++) {
            String element = (String) model.getElementAt(i);
            if (element.equalsIgnoreCase((String) value)) {
                setSelectedIndex(i);
                break;
            }
        }
        if (isSelected)
            table.setRowSelectionInterval(row, row);
        
        return this;
    }

    public void addCellEditorListener(CellEditorListener listener) {
    }

    public void cancelCellEditing() {
        int i = 5;
    }

    public Object getCellEditorValue() {
        return (String) getSelectedItem();
    }

    public boolean isCellEditable(EventObject event) {
        return true;
    }

    public void removeCellEditorListener(CellEditorListener listener) {
    }

    public boolean shouldSelectCell(EventObject event) {
        return true;
    }

    /**
     * Needs getTableCellEditorComponent to have run first, and needs the table model to be a
     * WebUISwingTableModel of Object[] rows. E.g. editing row 2, column 1 with "Yes" chosen sets
     * element 1 of row 2 to "Yes".
     */
    public boolean stopCellEditing() {

        WebUISwingTableModel model = (WebUISwingTableModel) jtable.getModel();
        List data = model.getData();
        Object[] row = (Object[]) data.get(rowIdx);
        row[colIdx] = (String) getSelectedItem();
        return true;
    }

    public void setTable(JTable table) {
        jtable = table;
    }

    public JTable getTable() {
        return jtable;
    }

    public boolean isManagingFocus() {
        return true;
    }

}
