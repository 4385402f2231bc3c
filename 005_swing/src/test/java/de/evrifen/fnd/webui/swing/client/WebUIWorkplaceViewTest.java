/*
 * Runs the Swing client against a page built on the host. The first test lays out a WebUIFrame
 * with panels, fields, a table, a menu and listeners, and renders it with
 * WebUIWorkplaceImpl.startDialog. It passes the stream to WebUIWorkplaceView.doStart, then checks
 * the client's bounds, css styling, header splitting and number parsing. Finally it clicks
 * components so the host listeners record their names in order. The second test uses client
 * classes alone: the table model under a row sorter, the auto combo box's events and a styled
 * editor key binding. All Swing work runs inside invokeAndWait, which rethrows a failed assertion
 * on the test thread wrapped in an InvocationTargetException.
 */
package de.evrifen.fnd.webui.swing.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUICheckBox;
import de.evrifen.fnd.webui.WebUIComboBox;
import de.evrifen.fnd.webui.WebUIComponent;
import de.evrifen.fnd.webui.WebUIDateField;
import de.evrifen.fnd.webui.WebUIFrame;
import de.evrifen.fnd.webui.WebUIKombiButton;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUIMenu;
import de.evrifen.fnd.webui.WebUIMenuItem;
import de.evrifen.fnd.webui.WebUINumberField;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITable;
import de.evrifen.fnd.webui.WebUITableColumn;
import de.evrifen.fnd.webui.WebUITextField;
import de.evrifen.fnd.webui.controller.WebUIActionEventComponent;
import de.evrifen.fnd.webui.controller.WebUIActionListener;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIDialogController;
import de.evrifen.fnd.webui.controller.WebUIFocusGainedListener;
import de.evrifen.fnd.webui.swing.WebUISwingAutoComboBox;
import de.evrifen.fnd.webui.swing.WebUISwingButton;
import de.evrifen.fnd.webui.swing.WebUISwingComboBox;
import de.evrifen.fnd.webui.swing.WebUISwingMenuItem;
import de.evrifen.fnd.webui.swing.WebUISwingNumberField;
import de.evrifen.fnd.webui.swing.WebUISwingComponentInterface;
import de.evrifen.fnd.webui.swing.WebUISwingTable;
import de.evrifen.fnd.webui.swing.WebUISwingTableModel;
import de.evrifen.fnd.webui.swing.WebUISwingTextField;
import de.evrifen.fnd.webui.swing.WebUISwingViewInterface;
import de.evrifen.fnd.webui.swing.editor.WebUISwingStyledEditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.text.StyleConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The Swing client fed the start stream of a real host page: it builds the components where the
 * host puts them, and clicks go back to the host as events.
 */
public class WebUIWorkplaceViewTest {

	/**
	 * Holds the workplaceCSS.xml written by the first test; its path reaches the client as the
	 * WorkplaceXML system property.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Names of the components whose host listeners fired, in firing order. The list is filled on
	 * the event thread and read on the test thread after invokeAndWait has returned.
	 */
	private final List<String> clicks = new ArrayList<String>();
	private WebUIWorkplaceView view;

	/**
	 * Names, places and attaches comp, and returns it with its own type so a caller can chain
	 * setters such as setClassName or keep it for later checks.
	 */
	private <T extends WebUIComponent> T add(WebUIComponent parent, T comp, String name, int x, int y, int w, int h) {
		comp.setName(name);
		comp.setBounds(x, y, w, h);
		parent.add(comp);
		return comp;
	}

	/**
	 * Action and change events add the component name to clicks. Focus events add nothing, so the
	 * focus listeners on the combo and the check box never appear in the expected list.
	 */
	private class Recorder implements WebUIActionListener, WebUIChangedListener, WebUIFocusGainedListener {
		public void actionPerformed(WebUIActionEventComponent e) {
			clicks.add(e.getComponent().getName());
		}

		public void actionSelectionChanged(WebUIActionEventComponent e) {
			clicks.add(e.getComponent().getName());
		}

		public void actionGainedFocus(WebUIActionEventComponent e) {
		}
	}

	/**
	 * Each registration gets its own Recorder, but all of them write to the test's one clicks
	 * list.
	 */
	private Recorder recorder() {
		return new Recorder();
	}

	/**
	 * Depth-first search by getName that returns null when nothing matches. A JMenu keeps its
	 * items in its popup menu, so its children come from getMenuComponents; without that, items
	 * such as miEnde would not be found.
	 */
	private Component find(Container c, String name) {
		if (name.equals(c.getName())) {
			return c;
		}
		Component[] comps = (c instanceof javax.swing.JMenu) ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents();
		for (Component child : comps) {
			Component found = (child instanceof Container) ? find((Container) child, name) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * The client must place each component at exactly the bounds set on the host side.
	 */
	private void assertBounds(String name, int x, int y, int w, int h) {
		assertEquals(name, new Rectangle(x, y, w, h), find(view.getContentPane(), name).getBounds());
	}

	@Test
	public void buildsTheHostPageAndSendsClicks() throws Exception {
		// Class red sets a 255,0,0 foreground, which the lbName check reads as Color.RED. Class
		// scrolled, with scroll auto, makes panScroll a JScrollPane.
		FileWriter css = new FileWriter(new File(tmp.getRoot(), "workplaceCSS.xml"));
		css.write("<css><class name=\"red\"><foreground><color><r>255</r><g>0</g><b>0</b></color></foreground></class>"
				+ "<class name=\"scrolled\"><scroll>auto</scroll></class></css>");
		css.close();
		System.setProperty("WorkplaceXML", tmp.getRoot().getPath());
		// the client runs in English, a host field in German: its grouping point is the client's decimal point
		Locale.setDefault(Locale.US);

		WebUIDialogController ctrl = new WebUIDialogController();
		ctrl.setSessionId("00");
		WebUIFrame page = new WebUIFrame(ctrl);
		WebUIPanel pan = add(page, new WebUIPanel(), "panMain", 10, 30, 700, 500);
		add(pan, new WebUILabel(), "lbName", 5, 5, 100, 20).setClassName("red");
		WebUITextField tf = add(pan, new WebUITextField(), "tfName", 110, 5, 150, 20);
		WebUINumberField nf = add(pan, new WebUINumberField(), "nfMenge", 110, 30, 80, 20);
		// A German number field on an English client: its text 1.234 must parse as 1234, because
		// the point is German grouping.
		add(pan, new WebUINumberField(Locale.GERMAN), "nfStueck", 200, 30, 80, 20);
		add(pan, new WebUIDateField(), "dfDatum", 110, 55, 100, 20);
		// lbUnten sits at y 150 with height 20 inside this 100-high panel, so the scrolled view
		// must grow to 150 + 20 = 170.
		WebUIPanel scrolled = add(pan, new WebUIPanel(), "panScroll", 450, 300, 100, 100);
		scrolled.setClassName("scrolled");
		add(scrolled, new WebUILabel(), "lbUnten", 0, 150, 50, 20);
		WebUIButton pb = add(pan, new WebUIButton(), "pbOk", 300, 5, 80, 22);
		pb.setText("OK");
		pb.addActionListener(recorder(), new String[] { "submit" });
		// a second event on the same component must not send each click or change twice
		pb.addEvent("focus", null, new String[] { "" });
		WebUIComboBox cmb = add(pan, new WebUIComboBox(), "cmbArt", 300, 30, 80, 20);
		cmb.setData(Arrays.asList("a", "b", "c"));
		cmb.addChangedListener(recorder(), new String[] { "" });
		cmb.addFocusGainedListener(recorder(), new String[] { "" });
		WebUICheckBox cbx = add(pan, new WebUICheckBox(), "cbxAktiv", 300, 55, 80, 20);
		cbx.addChangedListener(recorder(), new String[] { "" });
		cbx.addFocusGainedListener(recorder(), new String[] { "" });
		// Both images are the same file; the test later checks that the disabled icon has a
		// positive width.
		WebUIKombiButton kb = add(pan, new WebUIKombiButton(), "kbDruck", 400, 5, 80, 22);
		kb.setImage("imgDruide/error.gif");
		kb.setDisabledImage("imgDruide/error.gif");
		// The menu bar is added to the page, not to the panel, and nests menu and item inside it.
		WebUIMenu bar = add(page, new WebUIMenu(), "mbMain", 0, 0, 300, 22);
		WebUIMenu menu = add(bar, new WebUIMenu(), "meDatei", 0, 0, 60, 20);
		menu.setText("Datei");
		WebUIMenuItem mi = add(menu, new WebUIMenuItem(), "miEnde", 0, 0, 100, 20);
		mi.setText("Ende");
		mi.addActionListener(recorder(), new String[] { "" });
		WebUITable tbl = add(pan, new WebUITable(), "tblMotor", 5, 100, 400, 200);
		tbl.setHeaderHeight(40);
		ArrayList cols = new ArrayList();
		// The _#_ in the title splits the header into two labels, Kunden and Nummer. The same list
		// serves as header and body columns.
		cols.add(new WebUITableColumn("Kunden_#_Nummer", 100, WebUITableColumn.LEFT));
		tbl.setHeaderColumns(cols);
		tbl.setColumns(cols);

		// The host renders the page on the test thread; the stream is final so the event-thread
		// runnable can read it.
		final String stream = new WebUIWorkplaceImpl().startDialog(ctrl);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// The controller is set before doStart so the view can send click events back to
				// ctrl.
				view = new WebUIWorkplaceView();
				view.setDialogController(ctrl);
				view.doStart(stream);
			}
		});
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				assertBounds("panMain", 10, 30, 700, 500);
				assertBounds("lbName", 5, 5, 100, 20);
				assertEquals(Color.RED, find(view.getContentPane(), "lbName").getForeground());
				assertBounds("tfName", 110, 5, 150, 20);
				assertBounds("nfMenge", 110, 30, 80, 20);
				assertBounds("dfDatum", 110, 55, 100, 20);
				assertBounds("mbMain", 0, 0, 300, 22);
				assertBounds("tblMotor", 5, 100, 400, 200);
				// a scroll area reaches its lowest child
				assertEquals(170, ((JScrollPane) find(view.getContentPane(), "panScroll")).getViewport().getView().getPreferredSize().height);

				// The header renderer returns a container whose two child labels hold the parts of
				// the title.
				JTable table = ((WebUISwingTable) find(view.getContentPane(), "tblMotor")).getTable();
				TableColumn col = table.getColumnModel().getColumn(0);
				Container header = (Container) col.getHeaderRenderer().getTableCellRendererComponent(table, col.getHeaderValue(), false, false, -1, 0);
				assertEquals("Kunden", ((javax.swing.JLabel) header.getComponent(0)).getText());
				assertEquals("Nummer", ((javax.swing.JLabel) header.getComponent(1)).getText());

				((WebUISwingTextField) find(view.getContentPane(), "tfName")).setValue("Meier");
				// The text comes from the field's own DecimalFormat, so it follows the client's US
				// default; the host must still end up with 12345.
				WebUISwingNumberField swingNf = (WebUISwingNumberField) find(view.getContentPane(), "nfMenge");
				swingNf.getTextField().setText(swingNf.getDecimalFormat().format(12345));
				WebUISwingNumberField nfDe = (WebUISwingNumberField) find(view.getContentPane(), "nfStueck");
				nfDe.getTextField().setText("1.234");
				assertEquals(Integer.valueOf(1234), nfDe.getValue());
				assertTrue(((WebUISwingButton) find(view.getContentPane(), "kbDruck")).getDisabledIcon().getIconWidth() > 0);
				((WebUISwingMenuItem) find(view.getContentPane(), "miEnde")).doClick();
				((AbstractButton) find(view.getContentPane(), "pbOk")).doClick();
				((WebUISwingComboBox) find(view.getContentPane(), "cmbArt")).setSelectedIndex(1);
				((AbstractButton) find(view.getContentPane(), "cbxAktiv")).doClick();
			}
		});
		// Each component appears once and in click order, although pbOk also has a focus event and
		// the combo and the check box have focus listeners.
		assertEquals("[miEnde, pbOk, cmbArt, cbxAktiv]", clicks.toString());
		// Text and number typed on the client are read back from the host fields after the clicks
		// were handled.
		assertEquals("Meier", tf.getValue());
		assertEquals(Integer.valueOf(12345), nf.getValue());
	}

	@Test
	public void tableRowsAutoComboBoxAndEditorKeys() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				// added and removed rows take their colours and editability along, and a sorted table follows
				WebUISwingTableModel model = new WebUISwingTableModel();
				model.setHeaders(new String[] { "A" });
				model.setData(new ArrayList(Arrays.asList(new Object[] { "r0" }, new Object[] { "r1" })));
				JTable table = new JTable(model);
				// A row sorter sits between model and view, so the row counts and the selection
				// checked below are seen through it.
				table.setAutoCreateRowSorter(true);
				model.setCellEditable(1, 0, true);
				model.addRow(new Object[] { "r2" });
				model.setRowBackgroundAt(Color.RED, 2);
				assertEquals(3, table.getRowCount());
				table.setRowSelectionInterval(2, 2);
				// Before the removal the rows are r0, r1 and r2; r1 is editable, r2 is red and
				// view row 2 is selected. Removing row 0 leaves r1 and r2, so r1 becomes row 0 and
				// is still editable, r2 becomes row 1 and is still red, and the selection moves
				// from 2 to 1.
				model.removeRow(0);
				assertEquals(2, table.getRowCount());
				assertEquals(1, table.getSelectedRow());
				assertTrue(model.isCellEditable(0, 0));
				assertEquals(Color.RED, model.getBackgroundAt(1, 0));

				// a box without css class reports a changed selection once
				Hashtable pair = new Hashtable();
				// The only property is the name, so neither the box nor the editor has a css
				// class.
				pair.put("name", "acbLand");
				WebUISwingAutoComboBox box = new WebUISwingAutoComboBox(pair);
				box.addItem("a");
				box.addItem("b");
				final List<String> events = new ArrayList<String>();
				// Records each event the box sends as component id and event name.
				WebUISwingViewInterface recorder = new WebUISwingViewInterface() {
					public void doEvent(String componentId, String eventName) {
						events.add(componentId + " " + eventName);
					}

					public void doEvent(String componentId, String eventName, WebUISwingComponentInterface component) {
						doEvent(componentId, eventName);
					}
				};
				box.addEvent(recorder, "changed", new ArrayList());
				box.addEvent(recorder, "focus", new ArrayList());
				// focusGained is called directly with null and must add no entry; the selection
				// change must add exactly one changed entry.
				box.focusGained(null);
				box.setSelectedIndex(1);
				assertEquals("[acbLand changed]", events.toString());

				// menu shortcut + R aligns the paragraph right
				WebUISwingStyledEditor editor = new WebUISwingStyledEditor(pair);
				// The editor's first child is a scroll pane whose view is the JTextPane that holds
				// the key bindings.
				JTextPane pane = (JTextPane) ((JScrollPane) editor.getComponent(0)).getViewport().getView();
				// The menu shortcut mask is the platform's menu modifier. The action bound to it
				// plus R is run directly instead of dispatching a key event.
				Object name = pane.getInputMap().get(KeyStroke.getKeyStroke(KeyEvent.VK_R, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
				pane.getActionMap().get(name).actionPerformed(new ActionEvent(pane, 0, ""));
				assertEquals(StyleConstants.ALIGN_RIGHT, StyleConstants.getAlignment(pane.getParagraphAttributes()));
			}
		});
	}
}
