/*
 * Draws a header as a vertical BoxLayout stack of labels, one per line of the header value,
 * rebuilt on every call. Glue before and/or after the labels places the block at the top, centre
 * or bottom. The preferred width is fixed by the constructor, and the height comes from the
 * labels. takeHeaderLook and joinLines are package-level helpers that the single-line renderer
 * shares.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Column header showing each element of the header value (an array of text lines) on a line of
 * its own, stacked at the top, centre or bottom. Colours and font set on the renderer are kept;
 * otherwise the table header's own are used.
 */
public class WebUISwingTableMultiLineHeaderRenderer extends JPanel implements TableCellRenderer {
	private static final long serialVersionUID = 1L;

	/**
	 * Passed to each JLabel; it places the text within the full cell width.
	 */
	private int horizontalAlignment;
	/**
	 * Decides which glue is added around the labels.
	 */
	private int verticalAlignment;
	/**
	 * Returned as the preferred width, whatever the labels need.
	 */
	private int width;

	/**
	 * @param horizontalAlignment SwingConstants LEFT, CENTER or RIGHT for every line
	 * @param verticalAlignment SwingConstants TOP, CENTER or BOTTOM for the block of lines
	 * @param width preferred width of the header cell
	 */
	public WebUISwingTableMultiLineHeaderRenderer(int horizontalAlignment, int verticalAlignment, int width) {
		this.horizontalAlignment = horizontalAlignment;
		this.verticalAlignment = verticalAlignment;
		this.width = width;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		setOpaque(true);
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		takeHeaderLook(this, table);
		// The same panel is reused for every column and every repaint. Without removeAll, labels
		// from earlier calls would pile up.
		removeAll();
		// A non-array value becomes one line of text; null becomes "".
		Object[] lines = (value instanceof Object[]) ? (Object[]) value : new Object[] { joinLines(value) };
		// TOP adds glue only after the labels, BOTTOM only before them, and CENTER or any other
		// value on both sides, so the spare height is shared.
		if (verticalAlignment != SwingConstants.TOP) {
			add(Box.createVerticalGlue());
		}
		for (int i = 0; i < lines.length; i++) {
			// A null element still takes a line, as an empty label.
			JLabel label = new JLabel(lines[i] == null ? "" : lines[i].toString(), horizontalAlignment);
			label.setFont(getFont());
			label.setForeground(getForeground());
			// In a Y_AXIS box, every child must share the same X alignment, or they shift against
			// each other; the text itself is aligned inside each label.
			label.setAlignmentX(Component.LEFT_ALIGNMENT);
			// Unbounded width lets each label span the cell so its horizontal alignment takes
			// effect. Capping the height leaves all spare height to the glue.
			label.setMaximumSize(new Dimension(Integer.MAX_VALUE, label.getPreferredSize().height));
			add(label);
		}
		if (verticalAlignment != SwingConstants.BOTTOM) {
			add(Box.createVerticalGlue());
		}
		return this;
	}

	public Dimension getPreferredSize() {
		// Height is the sum of the label heights plus the border insets, e.g. two 16-pixel labels
		// give 32 plus insets.
		return new Dimension(width, super.getPreferredSize().height);
	}

	/**
	 * Colours and font still at the look and feel's defaults are replaced by the table header's.
	 */
	static void takeHeaderLook(JComponent renderer, JTable table) {
		// Without a table or header, the renderer keeps its own look.
		JTableHeader header = (table == null) ? null : table.getTableHeader();
		if (header == null) {
			return;
		}
		// Look-and-feel values are UIResource instances, while colours or fonts set explicitly
		// (for example from CSS) are not, so only the defaults are replaced.
		if (renderer.getForeground() == null || renderer.getForeground() instanceof UIResource) {
			renderer.setForeground(header.getForeground());
		}
		if (renderer.getBackground() == null || renderer.getBackground() instanceof UIResource) {
			renderer.setBackground(header.getBackground());
		}
		if (renderer.getFont() == null || renderer.getFont() instanceof UIResource) {
			renderer.setFont(header.getFont());
		}
	}

	/**
	 * The lines of an array joined by blanks; any other value as its text.
	 */
	static String joinLines(Object value) {
		if (value instanceof Object[]) {
			StringBuffer text = new StringBuffer();
			Object[] lines = (Object[]) value;
			for (int i = 0; i < lines.length; i++) {
				if (i > 0) {
					text.append(' ');
				}
				// StringBuffer.append prints a null element as "null". {"Kunden", "Nummer"} gives
				// "Kunden Nummer", and an empty array gives "".
				text.append(lines[i]);
			}
			return text.toString();
		}
		return (value == null) ? "" : value.toString();
	}
}
