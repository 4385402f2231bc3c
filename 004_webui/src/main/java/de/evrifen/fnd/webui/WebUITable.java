/*
 * Turns a data table into the layout message for the WebUI client. doLayout sends settings, column
 * widths, editor types, the selection, the visible cell values and row style entries as name/value
 * entries: char 5 after a name and after each value, char 6 after each entry, char 7 at the end.
 * Header columns and data columns must be set before layout; rows are Object arrays. In page
 * orientation only one page of rows is sent, and a selected row decides which page. Once laid out,
 * setRows and setActPage resend the whole layout, while setSelectionIndex and setRowClassDirect
 * send smaller updates.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.util.type.GhsTime;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIDefaultActionListener;
import de.evrifen.fnd.webui.controller.WebUITableHeadListener;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A focusable component whose client table is driven by the message doLayout builds; most setters
 * below only take effect on the next layout.
 */
public class WebUITable extends WebUIComponent {

    /**
     * Event names handed to WebUIEvent by the three add...Listener methods, each event carrying
     * this table's name.
     */
    public static final String EventSelectionChanged  = "changed";
    public static final String EventDefaultAction     = "doubleClick";
	public static final String EventTableHeadAction   = "headClick";
	
	//selection model
	public static final int SINGLE_SELECTION    = 0;
	/**
	 * Values of selectionModel, sent as the selectionModel entry; the constructor picks
	 * SINGLE_SELECTION.
	 */
	public static final int MULTIPLE_SELECTION  = 1;
	
	//Orientation model
	public static final int SCROLL_ORIENTATION  = 0;
	/**
	 * Values of orientationModel; PAGE_ORIENTATION sends one page of rows plus paging entries and
	 * reserves no scroll bar width.
	 */
	public static final int PAGE_ORIENTATION    = 1;

    /**
     * WebUITableColumn objects that produce the HC entries; must be set before doLayout, because
     * the getter does not create a list.
     */
    private ArrayList headerColumns; //Liste aller Spaltenüberschriften
    /**
     * Entry j describes cell j of every row, so this list needs at least as many entries as the
     * longest row array.
     */
    private ArrayList columns;       //Spaltendefinitionen der Zeilendaten
    private int headerHeight; //Höhe der Spaltenüberschriften Ansicht
    private int rowHeight; //Höhe einer Zeile
    private int controlHeight; //Höhe des Steuerbereiches
    private int actPage; //Aktuelle Seite
    private int maxPage; //Maximale Anzahl anzuzeigender Seiten
    /**
     * Computed only in page orientation, from the height left after the control and header areas
     * divided by rowHeight.
     */
    private int rowsPerPage; //Anzahl Zeilen pro Seite
    private int cntPages; //Anzahl der benötigten Seiten
	private String classBody;
	private String classHeader;
	private String classHeaderCell;
	private String classControl;
	private String classScrollArea;
	private String classHeaderDummy;
	private String classDummy;
	private String classControlText;
	private String classControlField;
	private String classControlButton;
	private String classRow;
	private String classRowSelected;
	/**
	 * Each entry is an Object[] of cell values; an empty list is created on the first getRows call
	 * if none was set.
	 */
	private ArrayList rows; //Liste aller Zeilen einer Liste
	/**
	 * Strings of the form row#column#className, with -1 as column for a whole row; sent as CN
	 * entries on each layout until clearRowClasses.
	 */
	private ArrayList rowClassNames;
    /**
     * Follows the first entry of selectionIndices; -1 means no selection.
     */
    private int selectionIndex;
    private int selectionModel;
	/**
	 * An empty array means no selection; setSelectionIndex and doLayout keep it in step with
	 * selectionIndex.
	 */
	private int[] selectionIndices;
	/**
	 * Starts at -1; only read and written through its accessors in this class.
	 */
	private int headColumnIndex = -1;
	/**
	 * Drives the showDummy entry and, when percent widths are shared out, reserves 25 pixels.
	 */
	private boolean showSelectionField;
	protected int orientationModel = SCROLL_ORIENTATION; //Scroll oder Seiten orientiert
	protected boolean handleMouseWheelEvent;

	public int getHeadColumnIndex() {
		return headColumnIndex;
	}
	
	public void setHeadColumnIndex(int headColumnIndex) {
		this.headColumnIndex = headColumnIndex;
	}
	
	/**
	 * Standardkonstruktor
	 */
	public WebUITable() {
		// Only some style classes get defaults; classRow, classRowSelected, classDummy and the
		// control text, field and button classes stay null, which StringBuffer.append writes as
		// the text null.
		super();
		setFocusable(true);
		setSelectionModel(SINGLE_SELECTION);
		setHandleMouseWheelEvent(false);
		setClassName("druideTableRow");
		setClassBody("druideTableBody");
		setClassHeader("druideTableHeaderBody");
		setClassHeaderCell("druideTableHeader");
		setClassScrollArea("druideTableScrollBody");
		setClassControl("druideTableControlBody");
		setClassHeaderDummy("druideTableHeaderDummy"); 
		controlHeight = 25;
		headerHeight = 25;
		rowHeight = 20;
		actPage = 1;
        selectionIndex = -1;
        showSelectionField = true;
	}
	
    /**
     * Stores the listener through the inherited setter and queues a doubleClick event for this
     * table, passing dataList on unchanged.
     */
    public void addDefaultActionListener(WebUIDefaultActionListener actionListener, String[] dataList) {
        setDefaultActionListener(actionListener);
        WebUIEvent event = new WebUIEvent(EventDefaultAction, getName(), dataList, null);
        getEventList().add(event);
    }
    
    /**
     * Same pattern as addDefaultActionListener, for the selection-changed event.
     */
    public void addChangedListener(WebUIChangedListener actionListener, String[] dataList) {
        setChangedListener(actionListener);
        WebUIEvent event = new WebUIEvent(EventSelectionChanged, getName(), dataList, null);
        getEventList().add(event);
    }
	
    /**
     * Same pattern as addDefaultActionListener, for a click on the table header.
     */
    public void addTableHeadListener(WebUITableHeadListener actionListener, String[] dataList) {
    	setTableHeadListener(actionListener);
        WebUIEvent event = new WebUIEvent(EventTableHeadAction, getName(), dataList, null);
        getEventList().add(event);
    }
     
	/**
	 * Builds the full message: the 0110 prefix, the inherited layout, then the table entries. Each
	 * call also fixes up the selection, recomputes paging and column widths, and adds the editor
	 * components to the parent, so it changes state as well as returning text.
	 */
	@Override
	protected StringBuffer  doLayout() {
		StringBuffer retval = new StringBuffer();
        //Positions/Unit ID
        retval.append("0110");
        retval.append(super.doLayout());
    	// Brings selectionIndex and selectionIndices into step: a lone index becomes a one-element
    	// array, otherwise the first array entry wins.
    	if (getSelectionIndices().length == 0 && getSelectionIndex() != -1) {
    		setSelectionIndices(new int[1]);
    		getSelectionIndices()[0] = getSelectionIndex();
    	}
    	if (getSelectionIndices().length > 0) {
       		selectionIndex = getSelectionIndices()[0];
    	}
    	// A selection past the last row is cleared, e.g. index 5 after setRows with 3 rows; this
    	// also empties selectionIndices.
    	if (getSelectionIndex() >= getRows().size()) {
    		setSelectionIndex(-1);
    	}
    	//Anzahl der Spalten
        retval.append("columns"); //Name des Parameters
        retval.append((char)5);
        retval.append(new Integer(getHeaderColumns().size()).toString()); //Wert
        retval.append((char)6);
        //Index des aktuell selektierten Eintrages
        retval.append("selectionIndex");
        retval.append((char)5);
        retval.append(new Integer(getSelectionIndex()).toString());
        retval.append((char)6);
        //Selection-Model
        retval.append("selectionModel");
        retval.append((char)5);
        retval.append(new Integer(getSelectionModel()).toString());
        retval.append((char)6);
        //HandleMousWheel
        retval.append("handleMouseWheel");
        retval.append((char)5);
        retval.append((this.isHandleMouseWheelEvent() ? "1" : "0"));
        retval.append((char)6);
        //HeaderHohe
        retval.append("headerHeight");
        retval.append((char)5);
        retval.append(new Integer(this.headerHeight).toString());
        retval.append((char)6);
        //RowHeight
        retval.append("rowHeight");
        retval.append((char)5);
        retval.append(new Integer(this.rowHeight).toString());
        retval.append((char)6);
        retval.append("ISI");
        retval.append((char)5);
        retval.append(" ");
        retval.append((char)6);     
        //Orientationsmodel
        retval.append("orientationModel");
        retval.append((char)5);
        retval.append(new Integer(this.getOrientationModel()).toString());
        retval.append((char)6);
        //Hoehe des Steuereinheit
        retval.append("controlHeight");
        retval.append((char)5);
        retval.append(new Integer(this.controlHeight).toString());
        retval.append((char)6); 
        //Klasse für den Body
        retval.append("classBody");
        retval.append((char)5);
        retval.append(this.getClassBody());
        retval.append((char)6); 
        //Klasse für die Steuerelemente
        retval.append("classControl");
        retval.append((char)5);
        retval.append(this.getClassControl());
        retval.append((char)6); 
        //Klasse für den Table-Header
        retval.append("classHeader");
        retval.append((char)5);
        retval.append(this.getClassHeader());
        retval.append((char)6); 
        //Klasse für Header-Cell
        retval.append("classHeaderCell");
        retval.append((char)5);
        retval.append(this.getClassHeaderCell());
        retval.append((char)6);
        //Klasse für ScrollArea
        retval.append("classScrollArea");
        retval.append((char)5);
        retval.append(this.getClassScrollArea());
        retval.append((char)6); 
        //Klasse für Dummy
        retval.append("classDummy");
        retval.append((char)5);
        retval.append(this.getClassDummy());
        retval.append((char)6); 
        //Klasse für Header-Dummy
        retval.append("classHeaderDummy");
        retval.append((char)5);
        retval.append(this.getClassHeaderDummy());
        retval.append((char)6); 
        //Klasse für Controltext
        retval.append("classControlText");
        retval.append((char)5);
        retval.append(this.getClassControlText());
        retval.append((char)6);
        //Klasse für ControlButton
        retval.append("classControlButton");
        retval.append((char)5);
        retval.append(this.getClassControlButton());
        retval.append((char)6);
        //Klasse für Controlfeld
        retval.append("classControlField");
        retval.append((char)5);
        retval.append(this.getClassControlField());
        retval.append((char)6);
        //Klasse für Rows
        retval.append("classRow");
        retval.append((char)5);
        retval.append(this.getClassRow());
        retval.append((char)6);
        //Klasse für Row(selected)
        retval.append("classRowSelected");
        retval.append((char)5);
        retval.append(this.getClassRowSelected());
        retval.append((char)6);
        //Dummy einblenden 
        retval.append("showDummy");
        retval.append((char)5);
        retval.append((this.showSelectionField() ? "1" : "0"));
        retval.append((char)6);
        
    	// By default every row is sent, as in scroll orientation.
    	int cntRows = getRows().size();
    	int start = 0;
    	int ende = getRows().size();  
        // Width kept free for a vertical scroll bar when percent widths are shared out.
        int platzFuerScrollBar = 28;
    	if (orientationModel == PAGE_ORIENTATION) {
            platzFuerScrollBar = 0;
            //Anzahl Orientierter und berechneten Größe der Table
            this.rowsPerPage = (int)((this.getHeight() - this.controlHeight - this.headerHeight) / this.rowHeight);
            // rowsPerPage uses integer division, e.g. height 300 minus control 25 and header 25
            // leaves 250, and 250 / 20 gives 12. It is used as a divisor below, so the height must
            // leave room for at least one row.
            float fcntRows = cntRows;
            float frowsPerPage = this.rowsPerPage;
            float rounding = 0.5f;
            float fselectionIndex = this.selectionIndex;
            
    		// The page count is rows divided by rows per page, rounded up. An exact multiple is
    		// divided directly, because 2.0 + 0.5 would round to 3. Otherwise, adding 0.5 before
    		// rounding rounds up: 23 rows at 10 per page gives 2.3 + 0.5 = 2.8, which rounds to 3.
    		if (cntRows % rowsPerPage == 0) {
    			cntPages = (int)(cntRows / rowsPerPage);
    		}
    		else {
    			cntPages = Math.round(fcntRows / frowsPerPage + rounding);
    		}
    		
    		//Welche Seite soll angezeigt werden
    		if (this.getSelectionIndex() > -1) {
                // A selected row decides the page, overriding setActPage and the reset in setRows.
                // Index 10 at 10 rows per page divides exactly and gives page 2; index 13 gives
                // 1.3 + 0.5 = 1.8, which rounds to 2.
                if (selectionIndex % rowsPerPage == 0) {
                	actPage = (int)(selectionIndex / rowsPerPage) + 1;
                }
                else {
                	actPage = Math.round(fselectionIndex / frowsPerPage + rounding);
                }         
    		}
    		//Start/Ende 
    		start = (actPage - 1) * rowsPerPage;
    		// Rows start to ende - 1 are sent. With actPage 2 and 10 rows per page these are rows
    		// 10 to 19, cut at the last row. A page past the end leaves ende below start, so no
    		// row data follows.
    		ende = start +  rowsPerPage;
    		//Wenn ende > cntRows, dann wird Auswahl auf cntRows beschränkt
    		if (ende > cntRows) {
    			ende = cntRows;
    		}
    		
    		//Anzahl Zeilen pro Seite
            retval.append("cntRows"); //Name des Parameters
            // The cntRows entry carries rowsPerPage; the total row count goes out as maxRows.
            retval.append((char)5);
            retval.append(new Integer(this.rowsPerPage).toString()); //Wert
            retval.append((char)6);
            
            //Anzahl der Datensätze
            retval.append("maxRows"); //Name des Parameters
            retval.append((char)5);
            retval.append(new Integer(cntRows).toString()); //Wert
            retval.append((char)6);
                 
            //Aktuelle Seite
            retval.append("actPage"); //Name des Parameters
            retval.append((char)5);
            retval.append(new Integer(actPage).toString()); //Wert
            retval.append((char)6);
            
            //Anzahl Seiten
            retval.append("cntPages"); //Name des Parameters
            retval.append((char)5);
            retval.append(new Integer(cntPages).toString()); //Wert
            retval.append((char)6);
    	}
    	// First pass: pixel columns keep their width and add up in fix. Any other unit marks the
    	// layout as variable and leaves that width at 0 for now.
    	int fix = 0;
        boolean isVariable = false;
        int colw[] = new int[getHeaderColumns().size()];
        for (int i = 0; i < getHeaderColumns().size(); i++){
        	WebUITableColumn col = (WebUITableColumn)getHeaderColumns().get(i);
        	if (col.getUnit().equals(WebUITableColumn.UNIT_PX)) {
        		fix += col.getWidth();
        		colw[i] = col.getWidth();
        	}
        	else {
        		isVariable = true;
        	}
        }
        if (isVariable) {
        	// Percent columns share what is left after the scroll bar space, the selection field's
        	// 25 pixels and all pixel columns. For width 500 in scroll orientation with the
        	// selection field and 100 fixed pixels, that leaves 500 - 53 - 100 = 347, so a 50%
        	// column gets 173.
        	int abzug = platzFuerScrollBar + (showSelectionField() ? 25 : 0);
        	int diff = getWidth() - abzug - fix;
        	for (int i = 0; i < getHeaderColumns().size(); i++){
        		WebUITableColumn col = (WebUITableColumn)getHeaderColumns().get(i);
        		// A column whose unit is neither px nor % keeps width 0.
        		if (col.getUnit().equals(WebUITableColumn.UNIT_PRZ)) {
        			int x = (diff * col.getWidth()) / 100;
        			colw[i] = x;
        			fix += x;
        		}
        	}
        }
        // One HC entry per header column, its index in the name, followed by width, text and
        // align, each ended by char 5.
        for (int i = 0; i < getHeaderColumns().size(); i++){
    		WebUITableColumn col = (WebUITableColumn)getHeaderColumns().get(i);
	        //Breite der Spalte
	        retval.append("HC");
	        retval.append(new Integer(i).toString());
	        retval.append("");
	        retval.append((char)5);
	        retval.append(new Integer(colw[i]).toString());
	        retval.append("");
	        
	        retval.append((char)5);
	        //Titel der Spalte
	        retval.append(col.getText());
	        retval.append("");
	        retval.append((char)5);
	        //Ausrichtung der Spalte
	        retval.append(new Integer(col.getAlign()).toString());
	        retval.append("");
	        retval.append((char)5);
	        retval.append((char)6);
        }
        
        WebUITableColumn col = null;
        String temp = null;
		// One R entry per data column: align, editable flag, then the simple class name of its
		// editor component, or an empty field when it has none.
		for (int i = 0; i < getColumns().size(); i++){
			col = (WebUITableColumn)getColumns().get(i);
	        retval.append("R");
	        retval.append(new Integer(i).toString());
	        retval.append((char)5);
	        //Ausrichtung der Spalte
	        retval.append(new Integer(col.getAlign()).toString());
	        retval.append((char)5);
	        //Editierbar?
	        retval.append(col.isEditable() ? "true" : "false");
	        retval.append((char)5);
	        if (col.getUiComponent() != null) {
	        	//Komponenten-Typ
	        	temp = col.getUiComponent().getClass().getName();
	        	// Keeps only the part after the last dot, e.g. de.evrifen.fnd.webui.WebUICheckBox
	        	// becomes WebUICheckBox.
	        	int dot = temp.lastIndexOf(".");
	        	if (dot > -1) {
	        		temp = temp.substring(dot + 1, temp.length());
	        	}
	        	retval.append(temp);
	        	retval.append((char)5);
	        	//Komponenten-Name
	        	col.getUiComponent().setName("TBL#" + getName() + "#C" + i);
	        	// The editor, named TBL#<table>#C<index>, gets this table as parent and is passed
	        	// to the parent's add on every layout, including those run by setRows and
	        	// setActPage.
	        	col.getUiComponent().setParent(this);
	        	col.getUiComponent().setIgnoreFocusManager(true);
	        	getParent().add(col.getUiComponent());
	        }
	        else {
	        	retval.append((char)5);
	        }
	        retval.append((char)6);
		}
        //Selection
        for (int i = 0; i < getSelectionIndices().length; i++){
	        // One S entry per selected index.
	        retval.append("S");
	        retval.append(new Integer(i).toString());
	        retval.append("");
	        retval.append((char)5);
	        retval.append(new Integer(getSelectionIndices()[i]).toString());
	        retval.append((char)5);
	        retval.append((char)6);
        }
        //RowData
        retval.append("Data");
        // The cell values of the page range follow as one flat run, each ended by char 5 with no
        // row separator, so the client splits them by column count.
        retval.append((char)5);
        cntRows = getRows().size();
        String element = null;
		for (int i = start; i < ende; i++) {
			// The length of the row array, not the column count, decides how many cells of this
			// row are sent.
			Object[] cells = (Object[])getRows().get(i);
			//Einzelne Zellen
			for (int j = 0; j < cells.length; j++) {
				col = (WebUITableColumn)getColumns().get(j);
				// BigDecimal, Integer, Boolean and combo cells are first written into the column's
				// single shared component, so after layout it holds the last sent row's value. A
				// null cell becomes a single space only in columns without an editor or with an
				// editor type not listed here.
				if (col.getUiComponent() != null) {
			    	if (col.getUiComponent() instanceof WebUIDecimalField) {
				    	if (cells[j] instanceof WebUIDecimalField) {
				    		element = ((WebUIDecimalField)cells[j]).toString();
				    	}
				    	else if (cells[j] instanceof BigDecimal) {
				    		((WebUIDecimalField)col.getUiComponent()).setValue((BigDecimal)cells[j]);
				    		element = col.getUiComponent().toString();
				    	}
				    	else {
				    		element = cells[j].toString();
				    	}
			    	}
			    	else if (col.getUiComponent() instanceof WebUIDateField) {
				    	if (cells[j] instanceof WebUIDateField) {
				    		element = ((WebUIDateField)cells[j]).toString();
				    	}
				    	else {
				    		element = cells[j].toString();
				    	}
			    	}
			    	else if (col.getUiComponent() instanceof WebUINumberField) {
				    	if (cells[j] instanceof WebUINumberField) {
				    		element = ((WebUINumberField)cells[j]).toString();
				    	}
				    	else if (cells[j] instanceof Integer) {
				    		((WebUINumberField)col.getUiComponent()).setValue((Integer)cells[j]);
				    		element = col.getUiComponent().toString();
				    	}
				    	else {
				    		element = cells[j].toString();
				    	}
			    	}
			    	else if (col.getUiComponent() instanceof WebUITimeField) {
			    		((WebUITimeField)col.getUiComponent()).setValue((GhsTime)cells[j]);
			    		// Time columns take GhsTime cells: the value is set on the column's field,
			    		// and that field's toString is sent.
			    		element = col.getUiComponent().toString();
			    	}
			    	else if (col.getUiComponent() instanceof WebUIComboBox) {
				    	if (cells[j] instanceof WebUIComboBox) {
				    		// A combo cell supplies only its selection index; the text sent is the
				    		// column combo's toString after it takes that index.
				    		col = (WebUITableColumn)getColumns().get(j);
				    		((WebUIComboBox)col.getUiComponent()).setSelectionIndex(((WebUIComboBox)cells[j]).getSelectionIndex());
			    			element = ((WebUIComboBox)col.getUiComponent()).toString();
				    	}
				    	else {
				    		element = cells[j].toString();
				    	}
			    	}
			    	else if (col.getUiComponent() instanceof WebUICheckBox) {
				    	if (cells[j] instanceof WebUICheckBox) {
				    		// Checkbox cells are sent as true or false.
				    		element = new Boolean(((WebUICheckBox)cells[j]).isSelected()).toString();
				    	}
			    		else if (cells[j] instanceof Boolean) {
				    		((WebUICheckBox)col.getUiComponent()).setSelected(((Boolean)cells[j]).booleanValue());
				    		element = cells[j].toString();
				    	}
				    	else {
				    		element = cells[j].toString();
				    	}
			    	}
			    	else {
				    	element = cells[j] == null ? " " : cells[j].toString();
			    	}
				}
				else {
					element = cells[j] == null ? " " : cells[j].toString();
				}
			    retval.append(element + (char)5);
		    }
		}
        // Closes the Data entry; CN entries for row and cell classes follow, then char 7 ends the
        // message.
        retval.append((char)6);
        //ClassNamen
        for (int i = 0; i < getRowClassNames().size(); i++){
	        retval.append("CN");
	        retval.append(new Integer(i).toString());
	        retval.append((char)5);
	        retval.append((String)getRowClassNames().get(i));
	        retval.append((char)5);
	        retval.append((char)6);
        }
        retval.append((char)7);
		return retval;
	}

	@Override
	protected String  doUpdateLayout(){
		// Clears the queued update text, such as the selectionIndex entry added by
		// setSelectionIndex, and returns an empty update.
		getUpdateStringComponent();
		setUpdateStringComponent("");
		return "";
	}

    /**
     * @return Returns the columns.
     */
    public ArrayList  getColumns() {
        // Unlike getRows, no list is created here; this stays null until setColumns.
        return columns;
    }
    /**
     * @return Returns the headerColumns.
     */
    public ArrayList  getHeaderColumns() {
        return headerColumns;
    }
    /**
     * @return Returns the selectionIndex.
     */
    public int getSelectionIndex() {
        return selectionIndex;
    }
    /**
     * @param columns The columns to set.
     */
    public void setColumns(ArrayList columns) {
        this.columns = columns;
    }
    /**
     * @param headerColumns The Columns to set.
     */
    public void setHeaderColumns(ArrayList headerColumns) {
        this.headerColumns = headerColumns;
    }
    /**
     * @param selectionIndex The selectionIndex to set.
     */
    public void setSelectionIndex(int selectionIndex) {
        // -1 clears both the index and the array; any other value becomes a one-element array.
        // There is no range check here, because doLayout clears an index past the last row. After
        // the first layout, the change is also appended to the update text.
        this.selectionIndex = selectionIndex;
    	if (selectionIndex == -1) {
    		selectionIndices = new int[0];
    	}
    	else {
    		setSelectionIndices(new int[] {selectionIndex});
    	}
        if (this.isLayoutDone()) {
        	setUpdateStringComponent(getUpdateStringComponent() +
                "selectionIndex" + (char)5 + new Integer(this.selectionIndex).toString() + (char)6);
        }
    }
    /**
     * @return Returns the rows.
     */
    public ArrayList  getRows() {
    	if (rows == null) {
    		rows = new ArrayList();
    	}
        return rows;
    }
    /**
     * @param rows The rows to set.
     */
    public void setRows(ArrayList rows) {
        // Resets to page 1 and, once laid out, resends the whole layout plus pending events. In
        // page orientation a current selection still moves the view to its own page, and a
        // selection beyond the new rows is cleared there.
        this.rows = rows;
        actPage = 1;
        if (isLayoutDone()) {
        	String retval = this.doLayout().toString();
        	retval += doSendEvents();
       		addUpdate(retval);
        }
    }
    /**
     * @return Returns the selectionModel.
     */
    public int getSelectionModel() {
        return selectionModel;
    }
    /**
     * @param selectionModel The selectionModel to set.
     */
    public void setSelectionModel(int selectionModel) {
        this.selectionModel = selectionModel;
    }

    /**
     * @return Returns the rowClassNames.
     */
    private ArrayList getRowClassNames() {
    	// Created on first use, so doLayout can loop over it when no row class was set.
    	if (rowClassNames == null) {
    		rowClassNames = new ArrayList();
    	}
        return rowClassNames;
    }
    
    /**
     * @param rowsClassNames The rowsClassNames to set.
     */
    private void setRowClassNames(ArrayList rowsClassNames) {
        this.rowClassNames = rowsClassNames;
    }
    
    public void setRowClass(int row, String className) {
        // Queued with -1 in the column slot, e.g. row 3 and class red give 3#-1#red. It takes
        // effect on the next doLayout, and repeated calls add duplicate entries.
        getRowClassNames().add(row + "#-1#" + className);
    }
    
    public void setRowClassDirect(int row, String className) {
    	// Sends a 0225 update at once with value row#className; rowClassNames is not touched, so a
    	// later full layout does not repeat it.
    	addUpdate("0225" +
    		"name" + (char)5 + getName() + (char)6 +
            "value" + (char)5 +  row + "#" + className + (char)6 + (char)7);
    }

    public void setRowColumnClass(int row, int col, String className) {
        // Like setRowClass but for one cell, e.g. row 3, column 2 and class red give 3#2#red.
        getRowClassNames().add(row + "#" + col + "#" + className);
    }
    
    /**
     * @return Returns the headerHeight.
     */
    public int getHeaderHeight() {
        return headerHeight;
    }
    /**
     * @param headerHeight The headerHeight to set.
     */
    public void setHeaderHeight(int headerHeight) {
        // Also changes rowsPerPage in page orientation; applied on the next doLayout.
        this.headerHeight = headerHeight;
    }
    /**
     * @return Returns the rowHeight.
     */
    public int getRowHeight() {
        return rowHeight;
    }
    /**
     * @param rowHeight The rowHeight to set.
     */
    public void setRowHeight(int rowHeight) {
        // Changes rowsPerPage in page orientation; nothing is resent here.
        this.rowHeight = rowHeight;
    }
    /**
     * Löscht alle Markierungen
     *
     */
    public void clearRowClasses() {
    	// Row and cell classes vanish on the next doLayout; the client is not updated here.
    	rowClassNames = new ArrayList();
    }

	public int[] getSelectionIndices() {
		// Created empty on first use, so callers never see null.
		if (selectionIndices == null) {
			selectionIndices = new int[0];
		}
		return selectionIndices;
	}

	public void setSelectionIndices(int[] selectionIndices) {
		// An empty array also sets selectionIndex to -1. A non-empty one leaves selectionIndex
		// unchanged until doLayout copies the first entry. The argument must not be null, because
		// its length is read.
		this.selectionIndices = selectionIndices;
		if (selectionIndices.length == 0) {
			selectionIndex = - 1;
		}
	}

    /**
     * @return Returns the actPage.
     */
    public int getActPage() {
        return actPage;
    }
    /**
     * @param actPage The actPage to set.
     */
    public void setActPage(int actPage) {
        // Once laid out, resends the full layout; in page orientation a selected row replaces this
        // page with the page holding that row.
        this.actPage = actPage;
        if (isLayoutDone()) {
        	String retval = this.doLayout().toString();
        	retval += doSendEvents();
       		addUpdate(retval);
        }
    }
	/**
	 * @return Returns the orientationModel.
	 */
	public int getOrientationModel() {
		return orientationModel;
	}
	/**
	 * @param orientationModel The orientationModel to set.
	 */
	public void setOrientationModel(int orientationModel) {
		// Takes effect on the next doLayout only, which then switches row range, paging entries
		// and scroll bar space.
		this.orientationModel = orientationModel;
	}

	/**
	 * @return Returns the classBody.
	 */
	public String getClassBody() {
		return classBody;
	}
	/**
	 * @param classBody The classBody to set.
	 */
	public void setClassBody(String classBody) {
		this.classBody = classBody;
	}
	/**
	 * @return Returns the classHeader.
	 */
	public String getClassHeader() {
		return classHeader;
	}
	/**
	 * @param classHeader The classHeader to set.
	 */
	public void setClassHeader(String classHeader) {
		this.classHeader = classHeader;
	}

	/**
	 * @return Returns the classControl.
	 */
	public String getClassControl() {
		return classControl;
	}
	/**
	 * @param classControl The classControl to set.
	 */
	public void setClassControl(String classControl) {
		this.classControl = classControl;
	}

	/**
	 * @return Returns the classScrollArea.
	 */
	public String getClassScrollArea() {
		return classScrollArea;
	}
	/**
	 * @param classScrollArea The classScrollArea to set.
	 */
	public void setClassScrollArea(String classScrollArea) {
		this.classScrollArea = classScrollArea;
	}

	/**
	 * @return Returns the classHeaderDummy.
	 */
	public String getClassHeaderDummy() {
		return classHeaderDummy;
	}
	/**
	 * @param classHeaderDummy The classHeaderDummy to set.
	 */
	public void setClassHeaderDummy(String classHeaderDummy) {
		this.classHeaderDummy = classHeaderDummy;
	}

	/**
	 * @return Returns the classDummy.
	 */
	public String getClassDummy() {
		return classDummy;
	}
	/**
	 * @param classDummy The classDummy to set.
	 */
	public void setClassDummy(String classDummy) {
		this.classDummy = classDummy;
	}
	/**
	 * @return Returns the classControlText.
	 */
	public String getClassControlText() {
		return classControlText;
	}
	/**
	 * @param classControlText The classControlText to set.
	 */
	public void setClassControlText(String classControlText) {
		this.classControlText = classControlText;
	}
	/**
	 * @return Returns the classControlField.
	 */
	public String getClassControlField() {
		return classControlField;
	}
	/**
	 * @param classControlField The classControlField to set.
	 */
	public void setClassControlField(String classControlField) {
		this.classControlField = classControlField;
	}
	/**
	 * @return Returns the classControlButton.
	 */
	public String getClassControlButton() {
		return classControlButton;
	}
	/**
	 * @param classControlButton The classControlButton to set.
	 */
	public void setClassControlButton(String classControlButton) {
		this.classControlButton = classControlButton;
	}
	/**
	 * @return Returns the classRow.
	 */
	public String getClassRow() {
		return classRow;
	}
	/**
	 * @param classRow The classRow to set.
	 */
	public void setClassRow(String classRow) {
		this.classRow = classRow;
	}
	/**
	 * @return Returns the classRowSelected.
	 */
	public String getClassRowSelected() {
		return classRowSelected;
	}
	/**
	 * @param classRowSelected The classRowSelected to set.
	 */
	public void setClassRowSelected(String classRowSelected) {
		this.classRowSelected = classRowSelected;
	}
	/**
	 * @return Returns the classHeaderCell.
	 */
	public String getClassHeaderCell() {
		return classHeaderCell;
	}
	/**
	 * @param classHeaderCell The classHeaderCell to set.
	 */
	public void setClassHeaderCell(String classHeaderCell) {
		this.classHeaderCell = classHeaderCell;
	}
	
	public boolean showSelectionField() {
		return showSelectionField;
	}
	
	public void setShowSelectionField(boolean showSelectionField) {
		// Read by the next doLayout for showDummy and the 25-pixel reserve.
		this.showSelectionField = showSelectionField;
	}
	/**
	 * @return Returns the handleMouseWheelEvent.
	 */
	public boolean isHandleMouseWheelEvent() {
		return handleMouseWheelEvent;
	}
	/**
	 * Setzt, dass das Mausrad verarbeitet werden soll
	 * @param handleMouseWheelEvent The handleMouseWheelEvent to set.
	 */
	public void setHandleMouseWheelEvent(boolean handleMouseWheelEvent) {
		// Sent as handleMouseWheel 1 or 0 on the next layout; the constructor turns it off.
		this.handleMouseWheelEvent = handleMouseWheelEvent;
	}
}
