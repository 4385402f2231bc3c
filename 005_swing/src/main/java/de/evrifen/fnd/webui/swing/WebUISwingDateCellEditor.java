/*
 * Date field used as a table cell editor. The table hands it a cell value, the user edits it, and
 * stopCellEditing writes the field's value back into the row array of the table's model. The table
 * comes from the given WebUISwingTable at construction, and the row and column recorded by
 * getTableCellEditorComponent pick the cell, so that call must come before stopCellEditing.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.text.ParseException;
import java.util.Date;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class WebUISwingDateCellEditor extends WebUISwingSimpleDateField
								   implements TableCellEditor{
	
	private static final long serialVersionUID = 1L;
	
	private JTable  jtable;  
	
	 private int     rowIdx;
	 private int     colIdx;
  
	  public WebUISwingDateCellEditor(Hashtable aPair,
			  						  WebUISwingTable aTable){
	    super(aPair);
	    this.setTable(aTable.getTable());
	  }
  
	  /**
	   * Row and column are kept for stopCellEditing. A null value clears the field and returns at
	   * once. Unparsable strings, or any string when no format is set, clear
	   * the value.
	   */
	  public Component getTableCellEditorComponent(JTable aTable, Object aValue, boolean isSelected,
	      int anIndex, int aColumn) {
	    this.rowIdx = anIndex;
	    this.colIdx = aColumn;
	    if (aValue == null) {
	      this.setValue(null);
	      return this;
	    } else if (aValue instanceof Date){
	      this.setValue((Date)aValue);
	    }else if (aValue instanceof String) {
			if(getDateFormat()!=null){
		        try {
					this.setValue(getDateFormat().parse((String)aValue));
				} catch (ParseException e) {
					this.setValue(null);
				}
			}else this.setValue(null);
		}
	    // Keeps the table selection on the row being edited.
	    if (isSelected) {
	      aTable.setRowSelectionInterval(anIndex, anIndex);
	    }
	    return this;
	  }
	  /**
	   * Listener registration and cancel do nothing, so cancelling leaves the field's value and
	   * the model as they are.
	   */
	  public void addCellEditorListener(CellEditorListener aListener) {
	  }
	  
	  public void cancelCellEditing() {
	  }
	  
	  public Object getCellEditorValue() {
	    return this.getValue();
	  }
	  
	  public boolean isCellEditable(EventObject anEvent) {
	    return true;
	  }
	  
	  public void removeCellEditorListener(CellEditorListener aListener) {
	  }
	  
	  public boolean shouldSelectCell(EventObject anEvent) {
	    return true;
	  }
	  
	  /**
	   * Expects a WebUISwingTableModel whose data list holds one Object array per row; the value
	   * goes straight into that array, e.g. row 2 column 3 sets element 3 of data.get(2). Always
	   * reports success.
	   */
	  public boolean stopCellEditing() {
	    WebUISwingTableModel model = (WebUISwingTableModel)this.jtable.getModel();
	    List data = model.getData();
	    Object[] cellData = (Object[])data.get(this.rowIdx);
	    cellData[this.colIdx] = this.getValue();
	    return true;
	  }
	  
	  public void setTable(JTable aTable) {
	    this.jtable = aTable;
	  }
	  
	  public JTable getTable() {
	    return this.jtable;
	  }


	@Override
	public boolean isManagingFocus() {
		return true;
	}

	@Override
	public void keyTyped(KeyEvent aKeyEvent) {
		super.keyTyped(aKeyEvent);
	}
	  
}
