/*
 * Swing tab pane that is set up from a Hashtable of string properties and reports its state back
 * as delimited strings. setCommon reads position, size, style class and parent. It also reads a
 * series of HC entries that map each panel name to a tab title and a tab position, and insertPage
 * later places a panel at that position. Selection changes are recorded in a static map keyed by
 * component name. Once an event named "changed" has been registered through addEvent, they are
 * also forwarded to the view.
 */
package de.evrifen.fnd.webui.swing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class WebUISwingTabbedPane extends JTabbedPane implements WebUISwingComponentInterface, ChangeListener {

	private Hashtable eventList;

	private WebUISwingViewInterface oView;

	public String parent;

	private String cssName;

	private int posx = 0;

	private int posy = 0;

	private int width = 0;

	private int height = 0;

	/**
	 * These chars separate fields in the strings handled here: getData joins name and index with
	 * TILDE, and setCommon splits HC values at POINT.
	 */
	private static final char TILDE = (char) 6;

	private static final char HASH = (char) 7;

	private static final char POINT = (char) 5;

	/**
	 * Maps a panel name to {title String, tab index Integer}; setCommon fills it and insertPage
	 * reads it.
	 */
	private HashMap pages = new HashMap();

	private boolean ignoreSelectionChanges = false;

	/**
	 * Static, so every instance shares it and entries outlive an instance; panes with the same
	 * name share one entry.
	 */
	private static HashMap<String, Integer> userSelectionIndizes = new HashMap<String, Integer>();

	public WebUISwingTabbedPane() {
		super();
		addChangeListener(this);
	}

	public WebUISwingTabbedPane(Hashtable pair) {
		super();
		addChangeListener(this);
		setName((String) pair.get("name"));
		setCommon(pair);
	}

	public void setCommon(Hashtable pair) {
		try {
			// Every numeric value must parse as an int. A NumberFormatException jumps to the catch
			// and skips the remaining keys, the HC pages and setBounds.
			if (pair.containsKey("posx"))
				posx = new Integer((String) pair.get("posx")).intValue();
			if (pair.containsKey("posy"))
				posy = new Integer((String) pair.get("posy")).intValue();
			if (pair.containsKey("width"))
				width = new Integer((String) pair.get("width")).intValue();
			if (pair.containsKey("height"))
				height = new Integer((String) pair.get("height")).intValue();
			if (pair.containsKey("class"))
				setCssName((String) pair.get("class"));
			if (pair.containsKey("parent"))
				parent = (String) pair.get("parent");

			String content = null;
			String header = null;
			String panel = null;
			int i;

			// Reads HC0, HC1, and so on up to the first missing index, so a gap ends the list.
			// Example, with | standing for POINT: HC0 = "x|Tab A|p1|" gives header "Tab A", panel
			// "p1" and pages p1 -> {"Tab A", 0}. Text before the first POINT is dropped. A missing
			// second or third POINT makes substring throw StringIndexOutOfBoundsException, which
			// this catch does not handle. A repeated panel name keeps only its last entry.
			for (int index = 0; pair.containsKey("HC" + index); index++) {
				content = (String) pair.get("HC" + index);
				i = content.indexOf(POINT);
				content = content.substring(i + 1, content.length());
				i = content.indexOf(POINT);
				header = content.substring(0, i);

				content = content.substring(i + 1, content.length());
				i = content.indexOf(POINT);
				panel = content.substring(0, i);

				Object[] page = new Object[2];
				page[0] = new String(header);
				page[1] = new Integer(index);
				pages.put(panel, page);
			}

			setBounds(posx, posy, width, height);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public void insertPage(WebUISwingPanel panel) {
		// The panel's name must be a key from the HC entries, or page is null and this throws
		// NullPointerException. insertTab rejects an index above the current tab count, so each
		// stored index must not exceed the number of tabs already inserted (ascending order
		// works).
		Object[] page = (Object[]) pages.get(panel.getName());
		insertTab((String) page[0], null, panel, null, (Integer) page[1]);
	}

	public void setCSS(WebUISwingCSS css) {
		setForeground(css.getForeground());
		setFont(css.getFont());
		setOpaque(true);
		setBackground(css.getBackground());
	}

	public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist) {
		oView = view;
		getEventList().put(action, datalist);
	}


	public List getData() {
		List result = new ArrayList();

		// Example: pane "tabs" with its second tab selected gives "tabs" + TILDE + "1"; the index
		// is -1 when no tab is selected.
		String temp = getName() + TILDE + getSelectedIndex();

		result.add(temp);
		return result;
	}

	public Hashtable getEventList() {
		if (eventList == null) {
			eventList = new Hashtable();
		}
		return eventList;
	}

	public String getCssName() {
		return cssName;
	}

	public void setCssName(String string) {
		cssName = string;
	}

	public void stateChanged(ChangeEvent e) {
		// While the flag is set, a selection change is neither recorded in userSelectionIndizes
		// nor sent to the view.
		if (ignoreSelectionChanges) {
			return;
		}

		setUserSelectedIndex(getSelectedIndex());

		// addEvent sets oView and adds the key in one call, so oView is non-null whenever this
		// branch runs.
		if (getEventList().containsKey("changed")) {
			oView.doEvent(getName(), "changed", this);
		}

	}

	public void setIgnoreSelectionChanges(boolean ignoreSelectionChanges) {
		this.ignoreSelectionChanges = ignoreSelectionChanges;
	}

	public int getUserSelectedIndex() {
		// An unknown name is stored with -1 and -1 is returned, so later iteration over the map
		// also sees that entry.
		if (userSelectionIndizes.get(getName()) == null) {
			userSelectionIndizes.put(getName(), -1);
		}
		return userSelectionIndizes.get(getName());
	}

	public void setUserSelectedIndex(int userSelectedIndex) {
		userSelectionIndizes.put(getName(), userSelectedIndex);
	}

	public static void setUserSelectedIndex(String id, int userSelectedIndex) {
		userSelectionIndizes.put(id, userSelectedIndex);
	}

	/**
	 * Iterates the live shared map: its remove deletes the entry for every instance, and changing
	 * the map during iteration makes HashMap's iterator throw ConcurrentModificationException.
	 */
	public static Iterator<Map.Entry<String, Integer>> getUserSelectionIndexIterator() {
		return userSelectionIndizes.entrySet().iterator();
	}
}
