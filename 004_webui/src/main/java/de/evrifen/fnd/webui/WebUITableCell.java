/*
 * Pairs a cell's text value with a style class name; plain fields without checks, not read by
 * WebUITable's layout code.
 */
package de.evrifen.fnd.webui;

public class WebUITableCell {

	private String value;
	private String cellClassName;
	
	public String getValue() {
		return value;
	}
	
	public void setValue(String value) {
		this.value = value;
	}
	
	public String getCellClassName() {
		return cellClassName;
	}
	
	public void setCellClassName(String cellClassName) {
		this.cellClassName = cellClassName;
	}
}
