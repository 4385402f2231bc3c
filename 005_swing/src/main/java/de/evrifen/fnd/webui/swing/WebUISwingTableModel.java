/*
 * Table model whose rows are Object[] arrays held in a List. Per-cell editability and per-cell
 * foreground and background colors sit in arrays parallel to the rows. setData installs the list
 * and sizes those arrays from the row count and the first row's length. addRow, removeRow,
 * replaceRow and setRowAt change rows and fire matching TableModelEvents. Column count and names
 * come from setHeaders, independent of row width. Column editability defaults come from
 * colEditable, applied by setData, by setColEditable and when the first row goes into an empty
 * list.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Color;
import java.util.Arrays;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

public class WebUISwingTableModel extends AbstractTableModel {
	
	/**
	 * The list is kept by reference, so row changes made here also show in the caller's list.
	 */
	private List data = null;
	private String[] headers = null;
	/**
	 * Indexed [row][column], with the first row's width; colEditable holds the per-column
	 * defaults.
	 */
	private boolean[][] cellEditableInfo = null;
	private boolean[] colEditable = null;
	private Class[] columnClasses = null;
	/**
	 * A null entry means no color has been set for that cell.
	 */
	private Color[][] cellForegroundColor = null;
	private Color[][] cellBackgroundColor = null;

	public WebUISwingTableModel() {
		super();
	}

	public WebUISwingTableModel(List aData) {
		super();
		setData(aData);
	}

	/**
	 * setData must be called first. A new row copies the editability of the previous last row, and
	 * the very first row takes the colEditable defaults. It starts without colors.
	 */
	public void addRow(Object[] aRow) {
		data.add(aRow);
		int rows = data.size();
		// The width is taken from row 0, so a new row longer than row 0 gets flags and colors only
		// for row 0's width.
		int cols = ((Object[])data.get(0)).length;
		// rows == 1 means the list was empty before this call. Example: with 2 rows, adding one
		// makes rows 3; rows 0 and 1 are copied and row 2 takes row 1's flags.
		if (rows != 1) {
			boolean[][] cellEditableInfoTmp = new boolean[data.size()][cols];
			for (int i=0; i < rows - 1; i++)
				for (int j=0; j < cols; j++)
					cellEditableInfoTmp[i][j] = cellEditableInfo[i][j];
			for (int j=0; j < cols; j++)
				cellEditableInfoTmp[rows - 1][j] = cellEditableInfo[rows - 2][j];
			cellEditableInfo = cellEditableInfoTmp;
		}
		else {
			cellEditableInfo = new boolean[1][cols];		
			doFillColEditable();
		}
		// Arrays.copyOf keeps the existing row arrays and adds one slot for the new row.
		cellForegroundColor = Arrays.copyOf(cellForegroundColor, rows);
		cellForegroundColor[rows - 1] = new Color[cols];
		cellBackgroundColor = Arrays.copyOf(cellBackgroundColor, rows);
		cellBackgroundColor[rows - 1] = new Color[cols];
		fireTableChanged(new TableModelEvent(this, rows - 1, rows - 1, TableModelEvent.ALL_COLUMNS, TableModelEvent.INSERT));
	}

	/**
	 * Without colEditable, creates an all-false array as wide as the first row. Otherwise copies
	 * each column's default into every row, so colEditable must be at least as long as the first
	 * row.
	 */
	private void doFillColEditable() {
		int rows = data.size();
		int cols = data.size() > 0 ? ((Object[])data.get(0)).length : 0;

		if (colEditable == null) {
			colEditable = new boolean[cols];
			for (int j=0; j < cols; j++) {
				colEditable[j] = false;
				for (int i=0; i < rows; i++)
					cellEditableInfo[i][j] = false;
			}
		} else {
			for (int j=0; j < cols; j++) 
				for (int i=0; i < rows; i++)
					cellEditableInfo[i][j] = colEditable[j];
		}
	}

	/**
	 * Works like the variant above but over aNumColumns columns. When there are rows, aNumColumns
	 * must not exceed the first row's length.
	 */
	private void doFillColEditable(int aNumColumns) {
		int rows = data.size();

		if (colEditable == null) {
  		colEditable = new boolean[aNumColumns];
 			for (int j=0; j < aNumColumns; j++) {
				colEditable[j] = false;
				for (int i=0; i < rows; i++)
					cellEditableInfo[i][j] = false;
			}
		} else {
			for (int j=0; j < aNumColumns; j++) 
				for (int i=0; i < rows; i++)
					cellEditableInfo[i][j] = colEditable[j];
		}
	}

	public Color getBackgroundAt(int rowIndex, int columnIndex) {
		return cellBackgroundColor[rowIndex][columnIndex];
	}

	@SuppressWarnings("rawtypes")
	public Class getColumnClass(int aColumn) {
    // Columns beyond columnClasses, or all columns while it is unset, report String.class.
    if ((columnClasses == null) || (columnClasses.length - 1 < aColumn))
      return String.class;
    else
      return columnClasses[aColumn];
	}

	public int getColumnCount() {
		// The column count follows headers, not the data width, and is 0 until setHeaders is
		// called.
		return headers != null ? headers.length : 0;
	}

	public String getColumnName(int aColumn) {
		return headers[aColumn];
	}

	public List getData() {
		return data;
	}

	public Color getForegroundAt(int rowIndex, int columnIndex) {
		return cellForegroundColor[rowIndex][columnIndex];
	}

	public int getRowCount() {
		return data != null ? data.size() : 0;
	}

	@SuppressWarnings("unchecked")
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Returns null for a row index past the end or for a row too short for columnIndex, so
		// missing cells of ragged rows read as null.
		if(data.size() > rowIndex && ((Object[])data.get(rowIndex)).length > columnIndex)			
			return data != null ? ((Object[])data.get(rowIndex))[columnIndex] : "";
		else
			return null;
	}

	@SuppressWarnings("unchecked")
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return cellEditableInfo[rowIndex][columnIndex];
	}

	public void removeRow(int aRowIndex) {
		
		if(data == null)
			return;
		
		// An index past the end is ignored and no event is fired.
		if((data.size()-1) < aRowIndex) {
			return;
		}
		
		data.remove(aRowIndex);
		// Colors and editability of the rows below move up with them.
		System.arraycopy(cellForegroundColor, aRowIndex + 1, cellForegroundColor, aRowIndex, data.size() - aRowIndex);
		cellForegroundColor = Arrays.copyOf(cellForegroundColor, data.size());
		System.arraycopy(cellBackgroundColor, aRowIndex + 1, cellBackgroundColor, aRowIndex, data.size() - aRowIndex);
		cellBackgroundColor = Arrays.copyOf(cellBackgroundColor, data.size());
		if (data.size() != 0) {
			int rows = data.size(); 
			int cols = ((Object[])data.get(0)).length;
	  	boolean[][] cellEditableInfoTmp = new boolean[data.size()][cols];
  	  // Old rows at or after aRowIndex sit one index higher, hence i + 1.
  	  for (int i=0; i < rows; i++)
  	  	for (int j=0; j < cols; j++)
  	  		cellEditableInfoTmp[i][j] = cellEditableInfo[i < aRowIndex ? i : i + 1][j];
  	  cellEditableInfo = cellEditableInfoTmp;
		}
		else cellEditableInfo = new boolean[0][0];
		fireTableChanged(new TableModelEvent(this, aRowIndex, aRowIndex, TableModelEvent.ALL_COLUMNS, TableModelEvent.DELETE));
	}
	
	public void replaceRow(Object[] aRow, int aRowIndex) {
		
		if(data == null)
			return;
		
		if((data.size()-1) < aRowIndex) {
			return;
		}
		
		// Only data changes; the new row keeps the old row's colors and editability.
		data.remove(aRowIndex);
		data.add(aRowIndex, aRow);
		fireTableChanged(new TableModelEvent(this, aRowIndex, aRowIndex, TableModelEvent.ALL_COLUMNS));
	}
	
	public void setBackgroundAt(Color aColor, int rowIndex, int columnIndex) {
		cellBackgroundColor[rowIndex][columnIndex] = aColor;
	}

	public void setCellEditable(int rowIndex, int columnIndex, boolean aCellEditable) {
		cellEditableInfo[rowIndex][columnIndex] = aCellEditable;
	}

	public void setColEditable(boolean[] aData) {
		int cols = aData.length;

		// The caller's array becomes the default read by later setData and addRow calls. Existing
		// flags in columns 0 to aData.length - 1 are overwritten, including any set per cell.
		colEditable = aData;		
		if (cellEditableInfo != null)
			for (int j=0; j < cols ; j++)
				for (int i=0; i < cellEditableInfo.length; i++)
					cellEditableInfo[i][j] = colEditable[j];
	}

	/**
	 * Changes only the cell flags, not colEditable. The next setData, or the first row added to an
	 * empty list, brings back the column default, while addRow copies the changed flag from the
	 * last row.
	 */
	public void setColEditable(int aColIdx, boolean aEditable) {
		if (cellEditableInfo != null)
			for (int i=0; i < cellEditableInfo.length; i++)
				cellEditableInfo[i][aColIdx] = aEditable;
	}
	
	public void setColumnClasses(Class[] aColumnClasses) {
		columnClasses = aColumnClasses;
	}

	public void setData(List aData) {
		data = aData;
		int rows = aData.size();
		int cols = aData.size() > 0 ? ((Object[])aData.get(0)).length : 0;
		cellEditableInfo = new boolean[rows][cols];
		doFillColEditable();
		// The event covers rows 0 to rows - 1, which for an empty list is 0 to -1.
		fireTableChanged(new TableModelEvent(this, 0, rows - 1, TableModelEvent.ALL_COLUMNS));
		cellForegroundColor = new Color[rows][cols];
		cellBackgroundColor = new Color[rows][cols];
	}

	public void setData(List aData, int aNumColumns) {
		data = aData;
		int rows = aData.size();
		int cols = aData.size() > 0 ? ((Object[])aData.get(0)).length : 0;
		cellEditableInfo = new boolean[rows][cols];
		// Editability is filled for aNumColumns columns, while flags and colors are sized by the
		// first row.
		doFillColEditable(aNumColumns);
		fireTableChanged(new TableModelEvent(this, 0, rows - 1, TableModelEvent.ALL_COLUMNS));
		cellForegroundColor = new Color[rows][cols];
		cellBackgroundColor = new Color[rows][cols];
	}

	public void setForegroundAt(Color aColor, int rowIndex, int columnIndex) {
		cellForegroundColor[rowIndex][columnIndex] = aColor;
	}

	public void setHeaders(String[] aHeaders) {
		headers = aHeaders;
	}
	
  public void setRowAt(Object[] aRow, int aRowIndex) {
  	
  	if(data == null)
  		return;
  	
 		if((data.size()-1) < aRowIndex) {
 			// Any index past the end appends. Example: setRowAt(r, 7) on 3 rows adds r as row 3.
 			addRow(aRow);
  	} else {
  		replaceRow(aRow, aRowIndex);
  	}
  }

	public void setRowBackgroundAt(Color aColor, int rowIndex) {
		// The width is taken from row 0, and no TableModelEvent is fired.
		int count = 0;
		if(getData() != null){
			Object[] o = (Object[])(getData()).get(0);
			count = (o != null) ? o.length : 0;  
		}
		
	    for (int i = 0; i < count ; i++){
			cellBackgroundColor[rowIndex][i] = aColor;
	    }
	}

	public void setRowForegroundAt(Color aColor, int rowIndex) {
		int count = 0;
		if(getData() != null){
			Object[] o = (Object[])(getData()).get(0);
			count = (o != null) ? o.length : 0;  
		}
	    for (int i = 0; i < count ; i++){
			cellForegroundColor[rowIndex][i] = aColor;
	    }

	}

	/**
	 * Does nothing for null or empty data. Otherwise it overwrites every cell flag while
	 * colEditable keeps its defaults.
	 */
	public void setTableEditable(boolean aEditable) {
		
		if(data == null || data.size() == 0)
			return;
		
		int rows = data.size();
		int cols = ((Object[])data.get(0)).length;
		
		if (cellEditableInfo != null)
	  	for (int j=0; j < cols ; j++)
		  	for (int i=0; i < rows; i++)
			  	cellEditableInfo[i][j] = aEditable;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		if(data != null){
			((Object[])data.get(rowIndex))[columnIndex] = aValue;
		}
		// Fires a one-cell update event even when data is null.
		fireTableChanged(new TableModelEvent(this, rowIndex, rowIndex, columnIndex));
	}
}
