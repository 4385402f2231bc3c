/*
 * Drives a WebUIFrame end to end without any client. setUp puts one component of each kind on a
 * panel. Each test renders the active page's layout string, sends event arrays through
 * WebUIServletImpl.doEvent and reads the stream that comes back. records, pairs and find parse
 * that stream: they split records on HASH and each record's key/value pairs on POINT and TILDE,
 * and they fail the test on a malformed record or a missing component. The test object is itself
 * the button's action listener, so clicks, the label text and the optional dialog are state shared
 * between actionPerformed and the assertions.
 */
package de.evrifen.fnd.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.evrifen.fnd.webui.controller.WebUIActionEventComponent;
import de.evrifen.fnd.webui.controller.WebUIActionListener;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIDialogController;
import de.evrifen.fnd.webui.controller.WebUIServletImpl;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * Drives a frame the way the Swing client does: layout as WebUIWorkplaceImpl.startDialog,
 * events as the client's arrays through WebUIServletImpl.doEvent, records read back as
 * WebUIWorkplaceView.doCmd reads them.
 */
public class WebUIFrameTest implements WebUIActionListener {

	/**
	 * POINT ends a key or a list item. TILDE ends a value or separates a component name from its
	 * event data. HASH ends a record.
	 */
	static final char P = WebUIContainer.POINT, T = WebUIContainer.TILDE, H = WebUIContainer.HASH;

	/**
	 * Its session id S1 comes back as the first record of each event response. It also holds the
	 * active page, which the dialog test expects a new dialog to replace.
	 */
	WebUIDialogController dc = new WebUIDialogController();
	WebUIFrame frame;
	WebUILabel label = new WebUILabel();
	WebUITextField tf = new WebUITextField();
	WebUINumberField nf = new WebUINumberField();
	WebUIDecimalField df = new WebUIDecimalField(Locale.GERMANY);
	WebUICheckBox cb = new WebUICheckBox();
	WebUIComboBox combo = new WebUIComboBox();
	WebUIButton pb = new WebUIButton(Locale.GERMANY);
	WebUITable table = new WebUITable();
	/**
	 * The only entry of the table's only row; the event data R0C0#7 writes 7 into it.
	 */
	WebUINumberField cell = new WebUINumberField();
	WebUIDialog dialog;
	/**
	 * Set by the dialog test so that actionPerformed also opens a 300 by 200 dialog.
	 */
	boolean openDialog;
	/**
	 * Counts listener calls: button clicks here and, in the tab test, calls to the paging table's
	 * changed listener.
	 */
	int clicks;

	@Before
	public void setUp() {
		dc.setSessionId("S1");
		frame = new WebUIFrame(dc);
		WebUIPanel panel = new WebUIPanel();
		panel.setName("pnlMain");
		panel.setBounds(0, 0, 780, 560);
		frame.add(panel);
		WebUIComponent[] comps = {label, tf, nf, df, cb, combo, pb, table};
		String[] names = {"lbName", "tfName", "nfMenge", "dfPreis", "cbAktiv", "cmbSprache", "pbOk", "tblArtikel"};
		for (int i = 0; i < comps.length; i++) {
			comps[i].setName(names[i]);
			// Rows are 30 apart starting at y 10, so index 7, the table, sits at y 220 and is the
			// only one 200 high instead of 22.
			comps[i].setBounds(10, 10 + i * 30, 200, i == 7 ? 200 : 22);
			panel.add(comps[i]);
		}
		label.setText("Name des Kunden");
		combo.setData(Arrays.asList("de", "en", "fr"));
		pb.setText("OK");
		// The argument submit reappears in the layout's 0190 click record for pbOk.
		pb.addActionListener(this, new String[] {"submit"});
		table.setHeaderColumns(new ArrayList(Arrays.asList(new WebUITableColumn("Menge", 100, 0))));
		table.setColumns(new ArrayList(Arrays.asList(new WebUITableColumn())));
		// One header column, one column and a single row whose only entry is cell, so the layout
		// reports columns 1.
		table.setRows(new ArrayList(Arrays.asList(new Object[][] {{cell}})));
	}

	/**
	 * Runs inside doEvent, so the new label text is reported in the same response, as a 0303
	 * record.
	 */
	public void actionPerformed(WebUIActionEventComponent e) {
		clicks++;
		label.setText("Gespeichert");
		if (openDialog) {
			dialog = new WebUIDialog(dc);
			dialog.setWindowWidth(300);
			dialog.setWindowHeight(200);
		}
	}

	/** Splits a stream into records and checks each starts with the 4 digits doCmd parses. */
	static List<String> records(String s) {
		List<String> r = new ArrayList<String>();
		// Any &nbsp; turns back into a space first, so texts such as Name des Kunden compare as
		// plain strings.
		for (String rec : s.replace("&nbsp;", " ").split(String.valueOf(H))) {
			// (?s) lets the dot cross line breaks, so only the four-digit prefix is checked; the
			// record itself is the failure message.
			assertTrue(rec, rec.matches("(?s)\\d{4}.*"));
			r.add(rec);
		}
		return r;
	}

	/** The pairs of a record, read like WebUIWorkplaceView.doGetArray. */
	static Map<String, String> pairs(String rec) {
		Map<String, String> m = new HashMap<String, String>();
		String c = rec.substring(4);
		int j;
		int t;
		// Takes pairs while the next TILDE follows the next POINT, and stops at the first leftover
		// not shaped key POINT value TILDE. For id P cmbSprache T data P 3 T de P en P fr P this
		// yields id=cmbSprache and data=3, then stops at de P en P fr P, which has no TILDE. That
		// is why the layout test checks the combo items as a raw substring.
		while ((j = c.indexOf(P)) >= 0 && (t = c.indexOf(T)) > j) {
			m.put(c.substring(0, j), c.substring(j + 1, t));
			c = c.substring(t + 1);
		}
		return m;
	}

	/**
	 * Returns the pairs of the first record with that code whose name or id equals name. Otherwise
	 * fail throws, so the null return is never reached.
	 */
	static Map<String, String> find(String s, String code, String name) {
		for (String rec : records(s)) {
			Map<String, String> m = pairs(rec);
			if (rec.startsWith(code) && (name.equals(m.get("name")) || name.equals(m.get("id")))) {
				return m;
			}
		}
		fail(code + " " + name + " missing in " + s);
		return null;
	}

	/**
	 * Builds pbOk, click, then each data entry, and returns the response stream.
	 */
	String click(String... data) throws Exception {
		String[] ev = new String[data.length + 2];
		ev[0] = "pbOk";
		ev[1] = "click";
		System.arraycopy(data, 0, ev, 2, data.length);
		return new WebUIServletImpl().doEvent(dc, ev);
	}

	@Test
	public void layoutWritesTheRecordsTheClientReads() {
		// Access key with modifier 1 and character k; the test expects it encoded as 01075.
		pb.setAccessKey(WebUIKeyStroke.getKeyStroke(1, 'k'));
		String s = dc.getActPage().getLayoutString();
		assertTrue(s.startsWith("0100"));
		assertEquals("Frame", find(s, "0101", "pnlMain").get("parent"));
		assertEquals("Name des Kunden", find(s, "0103", "lbName").get("text"));
		assertEquals("pnlMain", find(s, "0104", "tfName").get("parent"));
		assertTrue(Integer.parseInt(find(s, "0105", "nfMenge").get("maxLength")) > 0);
		// dfPreis was built with Locale.GERMANY, so its decimal separator is a comma.
		assertEquals(",", find(s, "0106", "dfPreis").get("deciSep"));
		find(s, "0115", "cbAktiv");
		find(s, "0116", "cmbSprache");
		assertTrue(s.contains("0205id" + P + "cmbSprache" + T + "data" + P + "3" + T + "de" + P + "en" + P + "fr" + P + H));
		assertEquals("OK", find(s, "0102", "pbOk").get("text"));
		assertEquals("01075", find(s, "0102", "pbOk").get("accessKey"));
		assertEquals("1", find(s, "0110", "tblArtikel").get("columns"));
		assertTrue(s.contains("0190click" + T + "pbOk" + T + "submit" + T + H));
	}

	@Test
	public void clickFillsTheFieldsAndCallsTheListener() throws Exception {
		dc.getActPage().getLayoutString();
		// German grouping turns 1.234,56 into 1234.56, cmbSprache sends index 2, and R0C0#7
		// targets row 0, column 0. The last entry carries the table selection, which is expected
		// to end at row 0.
		String out = click("tfName" + T + "Meier", "nfMenge" + T + "12", "dfPreis" + T + "1.234,56",
			"cbAktiv" + T + "true", "cmbSprache" + T + "2", "tblArtikel" + T + "R0C0#7" + P,
			"tblArtikel" + T + "0" + T + "-1" + P + "tblArtikel" + T + "0" + P);
		// Each response is expected to begin with the session key record for dc.
		assertTrue(out.startsWith("0000key" + P + "S1" + T + H));
		assertEquals(1, clicks);
		assertEquals("Meier", tf.getValue());
		assertEquals(Integer.valueOf(12), nf.getValue());
		assertEquals(new BigDecimal("1234.56"), df.getValue());
		assertTrue(cb.isSelected());
		assertEquals(2, combo.getSelectionIndex());
		assertEquals(Integer.valueOf(7), cell.getValue());
		assertEquals(0, table.getSelectionIndex());
		assertEquals("Gespeichert", find(out, "0303", "lbName").get("text"));
	}

	@Test
	public void removedTabLeavesThePaneAndPagingReportsTheChange() throws Exception {
		WebUITabbedPane tabs = new WebUITabbedPane();
		tabs.setName("tabs");
		tabs.setBounds(300, 10, 300, 200);
		frame.add(tabs);
		WebUIPanel first = new WebUIPanel();
		// Eins is inserted at index 0 and Zwei is appended. Removing index 0 after the first
		// layout must show up in the next layout as a 0210 record naming tabs as its parent.
		tabs.insertTab("Eins", first, 0);
		tabs.insertTab("Zwei", new WebUIPanel());
		WebUIDynTable pages = new WebUIDynTable();
		pages.setName("tblSeiten");
		pages.setBounds(300, 250, 200, 100);
		frame.add(pages);
		pages.setHeaderColumns(new ArrayList(Arrays.asList(new WebUITableColumn("Menge", 100, 0))));
		pages.setColumns(new ArrayList(Arrays.asList(new WebUITableColumn())));
		pages.setRows(new ArrayList(Arrays.asList(new Object[][] {{new WebUINumberField()}})));
		pages.addChangedListener(new WebUIChangedListener() {
			public void actionSelectionChanged(WebUIActionEventComponent e) {
				clicks++;
			}
		}, new String[] {""});
		dc.getActPage().getLayoutString();
		tabs.removeTab(0);
		assertTrue(dc.getActPage().getLayoutString().contains("0210parent" + P + "tabs"));
		// nextDynPage on the paging table must fire its changed listener exactly once.
		new WebUIServletImpl().doEvent(dc, new String[] {"tblSeiten", "nextDynPage", "-1"});
		assertEquals(1, clicks);
	}

	@Test
	public void invalidDecimalSetsTheFieldError() throws Exception {
		dc.getActPage().getLayoutString();
		// 12x cannot be parsed as a decimal; the response is expected to carry a 0202 record for
		// dfPreis with value true.
		String out = click("dfPreis" + T + "12x");
		assertEquals("true", find(out, "0202", "dfPreis").get("value"));
	}

	@Test
	public void dialogOpensOverTheFrameAndClosesAgain() throws Exception {
		dc.getActPage().getLayoutString();
		openDialog = true;
		List<String> r = records(click());
		assertSame(dialog, dc.getActPage());
		// Record 0 is the session key. Record 1 carries the width and height as its second and
		// third TILDE fields. Record 2 begins with the same 0100 code as a layout.
		String open = r.get(1);
		assertTrue(open.startsWith("0150"));
		assertEquals(Arrays.asList("300", "200"), Arrays.asList(open.split(String.valueOf(T))).subList(1, 3));
		assertTrue(r.get(2).startsWith("0100"));
		// After dialogClosed with an empty argument, the second record is the bare code 0151 and
		// the frame is the active page again.
		r = records(new WebUIServletImpl().doEvent(dc, new String[] {"dialogClosed", ""}));
		assertEquals("0151", r.get(1));
		assertSame(frame, dc.getActPage());
	}
}
