/*
 * Describes one column for WebUITable: header text, width with its unit, alignment, and for data
 * columns an optional editor component with an editable flag. doLayout reads width and unit to
 * size header columns, and reads the component to render cells and set up editing.
 */
package de.evrifen.fnd.webui;

public class WebUITableColumn {
	public static final String UNIT_PX = "px";
	public static final String UNIT_PRZ = "%";

	// Ausrichtung
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int CENTER = 2;

	private int width; // Breite der Spalte
	private int align; // Ausrichtung
	private String text; // Anzeigetext

	private boolean editable;
	/**
	 * Set to 0 by the text constructors; WebUITable's layout does not read it.
	 */
	private int fieldType;
	private String unit;
	private WebUIComponent uiComponent;

	public WebUITableColumn() {
		super();
	}

	/**
	 * Pixel width, not editable.
	 */
	public WebUITableColumn(String text, int width, int align) {
		this.text = text;
		this.width = width;
		this.align = align;
		this.editable = false;
		this.fieldType = 0;
		this.unit = UNIT_PX;
	}

	/**
	 * WebUITable sizes only UNIT_PX and UNIT_PRZ columns and sends width 0 for any other unit.
	 * With UNIT_PRZ, width is a percentage of the space left after the pixel columns.
	 */
	public WebUITableColumn(String text, int width, int align, String unit) {
		this.text = text;
		this.width = width;
		this.align = align;
		this.editable = false;
		this.fieldType = 0;
		this.unit = unit;
	}

	/**
	 * Data column with an editor: text empty and width 0. During layout WebUITable names the
	 * component, sets its parent and adds it to the table's parent.
	 */
	public WebUITableColumn(int align, WebUIComponent uiComponent, boolean editable) {
		this.text = "";
		this.align = align;
		this.unit = UNIT_PX;
		this.uiComponent = uiComponent;
		this.editable = editable;
	}
	
	public int getAlign() {
		return align;
	}

	public String getText() {
		return text;
	}

	public int getWidth() {
		return width;
	}

	public void setAlign(int align) {
		this.align = align;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * @return Returns the fieldType.
	 */
	public int getFieldType() {
		return fieldType;
	}

	/**
	 * @param fieldType The fieldType to set.
	 */
	public void setFieldType(int fieldType) {
		this.fieldType = fieldType;
	}

	/**
	 * @return Returns the unit.
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * @param unit The unit to set.
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}
	
	protected WebUIComponent getUiComponent() {
		return uiComponent;
	}

	protected void setUiComponent(WebUIComponent uiComponent) {
		this.uiComponent = uiComponent;
	}

	/**
	 * @return Returns the editable.
	 */
	public boolean isEditable() {
		return editable;
	}

	/**
	 * @param editable The editable to set.
	 */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}
}
