/*
 * TableColumn that also carries a horizontal alignment, an editable flag and a component type;
 * WebUISwingTable.getData uses the editable flag to pick the columns it reports. Constructors
 * taking a column id set the header through getColumnTitle. A width of 0 hides the column by
 * fixing its minimum, maximum and preferred width at 0 and turning off resizing. Constructors
 * taking a String component type map that name case-insensitively to a COMP_TYPE constant.
 */
package de.evrifen.fnd.webui.swing;

import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class WebUISwingTableColumn extends TableColumn implements SwingConstants {
	private static final long serialVersionUID = 1L;

	/**
	 * NORMAL and TEXTFIELD share 0, which is also componentType's default. A column built without
	 * a type, or with an unrecognised type name, therefore counts as a text field.
	 */
	public static final int COMP_TYPE_NORMAL = 0;
	public static final int COMP_TYPE_TEXTFIELD = 0;
	public static final int COMP_TYPE_CHECKBOX = 1;
	public static final int COMP_TYPE_DECIMALFIELD = 2;
	public static final int COMP_TYPE_NUMBERFIELD = 3;
	public static final int COMP_TYPE_IMAGE = 4;
	public static final int COMP_TYPE_DATEFIELD = 5;

	/**
	 * LEFT comes from SwingConstants; constructors without an alignment argument keep it.
	 */
	private int horizontalAlignment = LEFT;

	private boolean editable = false;

	private int componentType = 0;

	public boolean isEditable() {
		return editable;
	}

	public int getComponentType() {
		return componentType;
	}

	public WebUISwingTableColumn() {
		super();
	}

	public WebUISwingTableColumn(int modelIndex) {
		super(modelIndex);
	}

	public WebUISwingTableColumn(int modelIndex, int width) {
		super(modelIndex, width);
	}

	public WebUISwingTableColumn(int modelIndex, int width, int aHorizontalAlignment) {
		super(modelIndex, width);
		horizontalAlignment = aHorizontalAlignment;
	}

	public WebUISwingTableColumn(int aModelIndex, int aWidth, String aColumnID) {
		super(aModelIndex, aWidth);
		// Reassigns TableColumn's protected width, which super has already set to the same value.
		this.width = aWidth;

		// The header is set the same way in both branches. A width of 0 additionally pins min, max
		// and preferred width at 0 and turns off resizing, so the column takes no space.
		if (this.width != 0)

			headerValue = getColumnTitle(aColumnID, aColumnID);
		else {
			headerValue = getColumnTitle(aColumnID, aColumnID);
			setResizable(false);
			setMinWidth(0);
			setMaxWidth(0);
			setPreferredWidth(0);
		}
	}

	public WebUISwingTableColumn(int aModelIndex, int aWidth, String aColumnID, int aHorizontalAlignment) {
		super(aModelIndex, aWidth);
		horizontalAlignment = aHorizontalAlignment;
		this.width = aWidth;
		if (this.width != 0)
			headerValue = getColumnTitle(aColumnID, aColumnID);
		else {
			headerValue = getColumnTitle(aColumnID, aColumnID);
			setResizable(false);
			setMinWidth(0);
			setMaxWidth(0);
			setPreferredWidth(0);
		}
	}

	public WebUISwingTableColumn(int aModelIndex, int aWidth, String aColumnID, int aHorizontalAlignment,
			boolean aEditable, String aCompType) {
		super(aModelIndex, aWidth);
		this.horizontalAlignment = aHorizontalAlignment;
		this.editable = aEditable;

		this.width = aWidth;
		if (this.width != 0)
			headerValue = getColumnTitle(aColumnID, aColumnID);
		else {
			headerValue = getColumnTitle(aColumnID, aColumnID);
			setResizable(false);
			setMinWidth(0);
			setMaxWidth(0);
			setPreferredWidth(0);
		}

		// The match ignores case, so "webuicheckbox" gives COMP_TYPE_CHECKBOX. A name matching
		// none of these leaves componentType at 0, and a null aCompType throws
		// NullPointerException.
		if (aCompType.equalsIgnoreCase("WebUITextField")) {
			this.componentType = COMP_TYPE_NORMAL;
		} else  if (aCompType.equalsIgnoreCase("WebUICheckBox")) {
			this.componentType = COMP_TYPE_CHECKBOX;
		} else if (aCompType.equalsIgnoreCase("WebUIDecimalField")) {
			this.componentType = COMP_TYPE_DECIMALFIELD;
		} else if (aCompType.equalsIgnoreCase("WebUINumberField")) {
			this.componentType = COMP_TYPE_NUMBERFIELD;
		} else if (aCompType.equalsIgnoreCase("WebUIImage")) {
			this.componentType = COMP_TYPE_IMAGE;
		}
	}

	public WebUISwingTableColumn(int aModelIndex, int aWidth, Object[] aHeaderText, int aHorizontalAlignment,
			boolean aEditable, String aCompType) {
		super(aModelIndex, aWidth);
		this.horizontalAlignment = aHorizontalAlignment;
		this.editable = aEditable;

		this.width = aWidth;
		// The header is the given array itself rather than a title from getColumnTitle.
		if (this.width != 0)
			headerValue = aHeaderText;
		else {
			headerValue = aHeaderText;
			setResizable(false);
			setMinWidth(0);
			setMaxWidth(0);
			setPreferredWidth(0);
		}

		if (aCompType.equalsIgnoreCase("WebUITextField")) {
			this.componentType = COMP_TYPE_NORMAL;
		} else  if (aCompType.equalsIgnoreCase("WebUICheckBox")) {
			this.componentType = COMP_TYPE_CHECKBOX;
		} else if (aCompType.equalsIgnoreCase("WebUIDecimalField")) {
			this.componentType = COMP_TYPE_DECIMALFIELD;
		} else if (aCompType.equalsIgnoreCase("WebUINumberField")) {
			this.componentType = COMP_TYPE_NUMBERFIELD;
		} else if (aCompType.equalsIgnoreCase("WebUIImage")) {
			this.componentType = COMP_TYPE_IMAGE;
		}
	}

	public WebUISwingTableColumn(int aModelIndex, int aWidth, String aColumnID, boolean aResizable) {
		super(aModelIndex, aWidth);
		this.width = aWidth;
		if (this.width != 0) {
			// getColumnTitle, as defined here, returns its first argument, so these constructors
			// show "???" as the header.
			headerValue = getColumnTitle("???", aColumnID);
			setResizable(aResizable);
			// A non-resizable column is pinned at aWidth by equal min and max widths; a resizable
			// one keeps TableColumn's limits.
			if (!aResizable) {
				setMinWidth(aWidth);
				setMaxWidth(aWidth);
			}
		} else {
			headerValue = getColumnTitle("???", aColumnID);
			setResizable(false);
			setMinWidth(0);
			setMaxWidth(0);
			setPreferredWidth(0);
		}
	}

	public WebUISwingTableColumn(int aModelIndex, int aWidth, String aColumnID, boolean aResizable,
			int aHorizontalAlignment) {
		super(aModelIndex, aWidth);
		horizontalAlignment = aHorizontalAlignment;
		this.width = aWidth;
		if (this.width != 0) {
			headerValue = getColumnTitle("???", aColumnID);
			setResizable(aResizable);
			if (!aResizable) {
				setMinWidth(aWidth);
				setMaxWidth(aWidth);
			}
		} else {
			headerValue = getColumnTitle("???", aColumnID);
			setResizable(false);
			setMinWidth(0);
			setMaxWidth(0);
			setPreferredWidth(0);
		}
	}

	public WebUISwingTableColumn(int modelIndex, int width, TableCellRenderer cellRenderer, TableCellEditor cellEditor) {
		// Renderer and editor go straight to TableColumn; editable stays false and componentType
		// stays 0.
		super(modelIndex, width, cellRenderer, cellEditor);
	}

	public WebUISwingTableColumn(int modelIndex, int width, TableCellRenderer cellRenderer, TableCellEditor cellEditor,
			int aHorizontalAlignment) {
		super(modelIndex, width, cellRenderer, cellEditor);
		horizontalAlignment = aHorizontalAlignment;
	}

	public String getColumnTitle(String aText, String aName) {
		// Returns aText unchanged and does not read aName.
		return aText;
	}

	public int getHorizontalAlignment() {
		return horizontalAlignment;
	}

	public void setHorizontalAlignment(int newHorizontalAlignment) {
		this.horizontalAlignment = newHorizontalAlignment;
	}

}
