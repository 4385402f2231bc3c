/*
 * Decimal field used as a table cell editor, built the same way as the date editor: the incoming
 * cell value fills the field, and stopCellEditing stores getValue into the model's row array at
 * the remembered row and column.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Component;
import java.text.ParseException;
import java.util.EventObject;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.CellEditorListener;
import javax.swing.table.TableCellEditor;

public class WebUISwingDecimalCellEditor extends WebUISwingDecimalField
							   			   implements TableCellEditor{
	
	private static final long serialVersionUID = 1L;
	
	private JTable  jtable;  
	
	 private int     rowIdx;
	 private int     colIdx;
  
	  public WebUISwingDecimalCellEditor(Hashtable aPair,
						  				 WebUISwingTable aTable){
	    super(aPair);
	    this.setTable(aTable.getTable());
	  }
  
	  /**
	   * A null value clears the field. Unparsable strings, or any string when no
	   * format is set, become 0.0 rather than empty.
	   */
	  public Component getTableCellEditorComponent(JTable aTable, Object aValue, boolean isSelected,
	      int anIndex, int aColumn) {
	    // Row and column are kept for stopCellEditing.
	    this.rowIdx = anIndex;
	    this.colIdx = aColumn;
	    if (aValue == null) {
	      this.setValue(null);
	      return this;
	    } else if (aValue instanceof Double){
	      this.setValue((Double)aValue);
	    }else if (aValue instanceof String) {
			if(this.getDecimalFormat()!=null){
		        try {
					// Parses with the field's own separators, e.g. with decimal comma and grouping
					// dot "1.234,5" gives 1234.5.
					this.setValue(new Double(this.getDecimalFormat().parse((String)aValue).doubleValue()));
				} catch (ParseException e) {
					this.setValue(new Double(0));
				}
			}else this.setValue(new Double(0));
		}
	    if (isSelected) {
	      aTable.setRowSelectionInterval(anIndex, anIndex);
	    }
	    return this;
	  }
	  public void addCellEditorListener(CellEditorListener aListener) {
	  }
	  
	  public void cancelCellEditing() {
	  }
	  
	  /**
	   * Read from the current text, so typing that has not been committed is included.
	   */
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
	   * Same rules as the date editor: the row must exist in the model's data list and be an
	   * Object array.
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
	  
}
