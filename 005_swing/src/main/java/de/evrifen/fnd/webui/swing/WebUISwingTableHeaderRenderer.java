/*
 * Draws a column header as a single label. Each call first takes the table header's colours and
 * font, wherever the renderer still has look-and-feel defaults, then shows the header value with
 * its lines joined by blanks. For example, {"Kunden", "Nummer"} reads "Kunden Nummer".
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * One-line column header. The header value is the array of its text lines, shown joined by
 * blanks. Colours and font set on the renderer (from the header CSS class) are kept; otherwise the
 * table header's own are used.
 */
public class WebUISwingTableHeaderRenderer extends DefaultTableCellRenderer {
	private static final long serialVersionUID = 1L;

	public WebUISwingTableHeaderRenderer() {
		super();
		// The renderer is opaque so its background fills the cell, and it uses the look and feel's
		// header-cell border.
		setOpaque(true);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		WebUISwingTableMultiLineHeaderRenderer.takeHeaderLook(this, table);
		setText(WebUISwingTableMultiLineHeaderRenderer.joinLines(value));
		// One instance serves every column; each call sets its look and text again.
		return this;
	}
}
